/*
 * Shows a photo scaled to fit the screen above a bottom bar and applies every edit to it. Color
 * tools build 4×5 color matrices that are concatenated into bitmapPaint's filter, so
 * displayBitmap's pixels stay unchanged until a snapshot is taken. Pixel effects copy
 * displayBitmap into native buffers and run on a shared background AsyncImageOp, and the result
 * returns through onBufferAvailable. Brush effects go through a PaintEngine. Stamps, cliparts,
 * texts, callouts and frames are drawn through workCanvas onto baseBitmap, a same-sized layer that
 * can be backed up to a cache file and reloaded by restoreBitmap. Static flags on MainActivity
 * pick which mode touches, drawing and saving follow, and srcRect, zoom, offsets and scaled sizes
 * are kept in step for pan and zoom.
 */
package com.taldetor.android.photo.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.taldetor.android.AppLog;
import com.taldetor.android.AppSettings;
import com.taldetor.android.photo.AppState;
import com.taldetor.android.photo.ItemManager;
import com.taldetor.android.photo.MainActivity;
import com.taldetor.android.photo.R;
import com.taldetor.android.photo.callout.CalloutView;
import com.taldetor.android.photo.clipart.ClipartSticker;
import com.taldetor.android.photo.imgop.AsyncImageOp;
import com.taldetor.android.photo.imgop.BufferListener;
import com.taldetor.android.photo.imgop.ColorFilterFactory;
import com.taldetor.android.photo.imgop.ImageOp;
import com.taldetor.android.photo.shop.ShopDataLoader;
import com.taldetor.android.photo.textart.TextArtLayer;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import garteto.ads.AdConfig;
import garteto.brush.PaintEngine;
import garteto.effects.EffectStyles;
import garteto.gesture.BitmapLoader;
import garteto.gesture.BitmapUtil;
import garteto.util.BitmapUtils;
import garteto.util.ToastUtils;

public class MainView extends View implements BufferListener {
	
    public static boolean touchEnabled = false;
    /**
     * Shared by every instance. onTouchEvent pans the picture through handleDrag only when this
     * equals TOUCH_DRAW (1), and resetLayout sets it back to TOUCH_MOVE (2).
     */
    public static int touchMode = 2;    
    private static final int TOUCH_DRAW = 1;
    private static final int TOUCH_MOVE  = 2;
    /**
     * The values 1 and 3 route apply, cancel, undo and touch strokes to effectRunner, the brush
     * engine. Any other value uses the color matrices or the native buffers.
     */
    public int editMode = TOUCH_MOVE;
    /**
     * TOUCH_DRAW makes applyEffect set up the brush engine at once. TOUCH_MOVE makes it run the
     * pixel effect in the background behind a progress dialog first.
     */
    public int applyMode = TOUCH_DRAW;
    /**
     * Static, so it outlives each view. The first constructor creates it and starts its thread,
     * and later views reuse it and only update its context.
     */
    static AsyncImageOp effectProcessor;
    /**
     * Native pixel buffers of width*4*height bytes for displayBitmap. srcBuffer keeps the pixels
     * from before an effect so undoOperation can copy them back.
     */
    private ByteBuffer srcBuffer, dstBuffer;
    private float saturation = 1f;
    /**
     * Static sign factors (±1) and rotation click count. loadDisplayBitmap applies them when
     * MainActivity reports a flip or rotate, and the preview builders reset them.
     */
    public static float flipX = 1, flipY = 1;
    public static int rotationStepDegrees = 90, rotationSteps = 0;
    /**
     * A null matrix means that tool is off. composeColorMatrix skips null entries and concatenates
     * the rest in a fixed order.
     */
    private float[] brightnessMatrix = null;
    private float[] hueMatrix = null;
    private float[] lightMatrix = null;
    private float[] darkMatrix = null;
    private float[] scaleMatrix = null;
    private float[] warmMatrix = null;
    private float[] sepiaMatrix = null;
    private float[] coolMatrix = null;
    private float[] warmToneMatrix = null;
    private float[] levelMatrix = null;
    private float[] colorizeMatrix = null;
    /**
     * Transparent ARGB_8888 layer the size of the image. workCanvas draws stamps, items and frames
     * onto it, and onDraw and createSnapshot paint it over displayBitmap.
     */
    private Bitmap baseBitmap = null;
    /**
     * The picture itself. Color tools only change the paint it is drawn with, so its pixels change
     * only through loads, previews, effects and the brush engine.
     */
    public Bitmap displayBitmap = null;
    private Canvas workCanvas = null;
    /**
     * The bitmap whose pixels effects read and loadFromBuffer overwrites. prepareEffectSource
     * points it at displayBitmap, and applyEffect may point it at the engine's bitmap.
     */
    Bitmap effectSource = null;
    public int imageWidth = 0, imageHeight = 0;
    /**
     * fitWidth and fitHeight are the image size scaled to fit the area above the bar.
     * bottomBarHeight starts in dp and the constructor turns it into pixels.
     */
    private int fitWidth = 0, fitHeight = 0, bottomBarHeight = 50;
    /**
     * Screen position of the image's top-left corner. Each layout change writes the same values
     * into srcRect's left and top.
     */
    public int offsetX = 0, offsetY = 0;
    private Bitmap stampBitmap = null;
    /**
     * moveX and moveY hold the distance from the image corner to the finger at touch down, so a
     * pan keeps that point under the finger.
     */
    private float halfStampW = 0, halfStampH = 0, moveX = 0, moveY = 0;
    public float zoom = 1f;
    /**
     * scaleFactor is the step of zoomIn and zoomOut. The FitScreen limits replace the normal ones
     * while a frame is applied, and loadFrame lowers the step to 0.12.
     */
    private float scaleFactor = .25f, maxZoom = 20.0f, maxZoomFitScreen = 5.0f, minZoom = 1f, minZoomFitScreen = 0.2f;
    private int scaledWidth = 0, scaledHeight = 0;
    /**
     * strokeCounter is zero or negative and counts undone stamp points. undoPoints maps stamp x to
     * y in the order the stamps were placed.
     */
    private int strokeCounter = 0;
    private LinkedHashMap redoPoints = new LinkedHashMap(), undoPoints = new LinkedHashMap();
    private float lastX = 0, lastY = 0;
    /**
     * Set true on each touch up. The next saveStrokePoint or undoStroke resets strokeCounter to 0
     * and clears it.
     */
    private boolean isFirstPoint = true;
    public Paint bitmapPaint = new Paint();
    private Paint overlayPaint = new Paint();
    public PaintEngine effectRunner = new PaintEngine();
    private boolean hideOverlay = false;
    /**
     * useBackup and useTmpBackup decide whether restoreBitmap reloads the layer from backupPath or
     * starts a blank one.
     */
    private boolean useBackup = false;
    private boolean useTmpBackup = false;
    /**
     * While a preview is shown, this holds the real picture swapped out of displayBitmap.
     * undoOperation swaps it back and applyOperation drops it.
     */
    private Bitmap previewBitmap = null;
    /**
     * srcRect is where the picture is drawn on screen. originRect is the fitted rect at zoom 1,
     * which pinch zoom measures against.
     */
    private RectF srcRect = new RectF(), originRect = new RectF();
    private String backupPath = null, currentTempPrefix = "tmp";
    private CalloutView calloutView = null;
    private ClipartSticker clipartItem = null;
    private TextArtLayer textItem = null;
    /**
     * Screen pixels per image pixel at fit. drawStamp divides by it, and flattened items and
     * callouts receive it to map screen positions into image pixels.
     */
    private float scale = 0f; //scale factor for both width and height of image    
    /**
     * Layout of the frame overlay fitted to the screen, computed the same way as the image fit.
     * overlayRect is built from these and saveFramed maps back through them.
     */
    private int rotatedWidth = 0, rotatedHeight = 0;
    private int rotatedOffsetX = 0, rotatedOffsetY = 0;
    private float rotatedScale = 0f;    
    private Bitmap overlayBitmap = null; //Bitmap for frame
    private Rect overlayRect = new Rect(); //Rect of frame
    private int overlayWidth = 0, overlayHeight = 0; //frame/overlay bitmap width and height info    
    /**
     * The picture and layer are drawn rotated by frameRotationCount*degreesPerClick degrees around
     * srcRect's centre, so three clicks give 30 degrees.
     */
    private int degreesPerClick = 10; //Rotation angle per click
    private int frameRotationCount = 0; //Rotation steps of the image inside a frame
    /**
     * Background frame drawn over the picture in srcRect while MainActivity.backgroundApplied is
     * set. applyBackgroundFrame bakes it into the layer.
     */
    private Bitmap frameBitmap = null;    
    public String frameName = null;

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainView(Context context, int imageWidth, int imageHeight, int samplingFactor) {
        super(context);        
        try {
            // With ads off, the reserve drops to 0 dp. Otherwise 50 dp becomes pixels on the next
            // line, so at density 2 the bar takes 100 px.
            if (!AdConfig.isAdEnabled())
                bottomBarHeight -= 50;
            bottomBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomBarHeight, context.getResources().getDisplayMetrics());
            // A pending resize from MainActivity overrides the requested size. The parameters
            // shadow the fields, which are set only by loadDisplayBitmap.
            if (MainActivity.resizeWidth != 0 && MainActivity.resizeHeight != 0){
                imageWidth = MainActivity.resizeWidth;
                imageHeight = MainActivity.resizeHeight;
            }
            // Must run before the fit math, because it sets this.imageWidth and this.imageHeight
            // from the decoded picture.
            loadDisplayBitmap(imageWidth, imageHeight, samplingFactor);
            // Takes the smaller of the width and height ratios so the whole picture fits. Screen
            // 1080×1920 with a 100 px bar and a 2000×1500 image gives min(0.54, 1.213) = 0.54, so
            // the fit is 1080×810.
            scale = Math.min((float)getContext().getResources().getDisplayMetrics().widthPixels / (float)this.imageWidth, 
            		 (float)(getContext().getResources().getDisplayMetrics().heightPixels - bottomBarHeight) / (float)this.imageHeight);
            fitWidth = (int)((float)this.imageWidth * scale);
            fitHeight = (int)((float)this.imageHeight * scale);
            resetLayout();
            // After the first OutOfMemoryError, up to two more tries follow, each after
            // System.gc(). If all of them fail, baseBitmap stays null.
            int attempts = 2;
            try {
                baseBitmap = Bitmap.createBitmap(this.imageWidth, this.imageHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e1) {
                while(attempts != 0) {
                    try {
                        System.gc();
                        baseBitmap = Bitmap.createBitmap(this.imageWidth, this.imageHeight, Bitmap.Config.ARGB_8888);
                        break;
                    } catch (OutOfMemoryError e2) {
                        attempts--;
                    }
                }
            } 
            workCanvas = new Canvas(baseBitmap);
            overlayPaint.setFilterBitmap(true);
            bitmapPaint.setFilterBitmap(true);
            // The processor thread is started only once per process. The context is refreshed on
            // every construction so it refers to the current activity.
            if (effectProcessor == null) {
                effectProcessor = new AsyncImageOp();
                new Thread(effectProcessor).start();
            }
            effectProcessor.context = getContext();
            System.gc();
        }
        catch (Exception e) {        	
            ToastUtils.showToast((Activity)getContext(), R.string.issue_failed_loading_image);
            ((MainActivity)getContext()).finish();
        }
    }

    /**
     * Returns to the fitted layout: zoom 1, panning off, and the picture centred in the area above
     * the bar.
     */
    public void resetLayout() {
        zoom = 1f;
        scaleFactor = .25f;
        touchMode = TOUCH_MOVE;
        scaledWidth = fitWidth;
        scaledHeight = fitHeight;
        offsetX = (getContext().getResources().getDisplayMetrics().widthPixels - fitWidth) / 2;
        // With a 1080×810 fit on a 1920 px screen and a 100 px bar, offsetY = (1820 − 810) / 2 =
        // 505.
        offsetY = (getContext().getResources().getDisplayMetrics().heightPixels - bottomBarHeight - fitHeight) / 2;
        srcRect.set(offsetX, offsetY, offsetX + fitWidth, offsetY + fitHeight);
        // originRect is reset too, so the next pinch measures its zoom from this fitted rect.
        originRect.set(srcRect);
        invalidate();
    }
    
    /**
     * Recomputes the fit from the current image size and recentres, then setZoomRect reapplies the
     * current zoom around the centre. Live items are moved by the change in scale around the old
     * and new offsets.
     */
    public void fitScreen() {
        // The old scale and offsets are kept so items can be scaled by scale/backupScale. Going
        // from 0.5 to 0.6 gives a ratio of 1.2.
        float backupScale = scale;
        int backupOffsetX = offsetX;
        int backupOffsetY = offsetY;
        scale = Math.min((float)getContext().getResources().getDisplayMetrics().widthPixels / (float)imageWidth, 
                (float)(getContext().getResources().getDisplayMetrics().heightPixels - bottomBarHeight) / (float)imageHeight);
        fitWidth = (int)((float)imageWidth * scale);
        fitHeight = (int)((float)imageHeight *scale);
        scaledWidth = fitWidth;
        scaledHeight = fitHeight;
        offsetX = (getContext().getResources().getDisplayMetrics().widthPixels - fitWidth) / 2;
        offsetY = (getContext().getResources().getDisplayMetrics().heightPixels - bottomBarHeight - fitHeight) / 2;
        srcRect.set(offsetX, offsetY, offsetX + fitWidth, offsetY + fitHeight);
        originRect.set(srcRect);
        setZoomRect();
        // With a frame on, the overlay is refitted the same way as in loadFrame.
        if(MainActivity.frameApplied)
        {
            rotatedScale = Math.min((float)getContext().getResources().getDisplayMetrics().widthPixels / (float)overlayWidth, 
                     (float)(getContext().getResources().getDisplayMetrics().heightPixels - bottomBarHeight) / (float)overlayHeight);
            rotatedWidth = (int)((float)overlayWidth * rotatedScale);
            rotatedHeight = (int)((float)overlayHeight * rotatedScale);
            rotatedOffsetX = (getContext().getResources().getDisplayMetrics().widthPixels - rotatedWidth) / 2;
            rotatedOffsetY = (getContext().getResources().getDisplayMetrics().heightPixels - bottomBarHeight - rotatedHeight)/2;
            overlayRect.set(rotatedOffsetX, rotatedOffsetY, rotatedOffsetX + rotatedWidth, rotatedOffsetY + rotatedHeight);
        }
        if(null != clipartItem && (MainActivity.clipartApplied || MainActivity.collageApplied))
        {
            // In this branch every item in ItemManager is cast to ClipartSticker, and in the text
            // branch below each is cast to TextArtLayer, so the list must hold only the active
            // kind.
            for(int i = 0; i < ItemManager.getInstance().getItems().size(); i++)
            {
            	ClipartSticker currentSticker=(ClipartSticker)ItemManager.getInstance().getItems().get(i);
            	currentSticker.scaleAround(offsetX, offsetY, backupOffsetX, backupOffsetY, scale/backupScale);   
            }            
        }
        if(MainActivity.textArtApplied && textItem != null)
        {
            for(int i = 0; i < ItemManager.getInstance().getItems().size(); i++)
            {
            	TextArtLayer layer = ((TextArtLayer)ItemManager.getInstance().getItems().get(i));
                layer.applyZoom(offsetX, offsetY, backupOffsetX, backupOffsetY, scale/backupScale);
            }                		
        }
        if(null != calloutView && MainActivity.calloutApplied)
        {
            calloutView.scaleAround(offsetX, offsetY, backupOffsetX, backupOffsetY, scale/backupScale);
        }
        invalidate();
    }
    
    /**
     * Decodes the picture into a mutable ARGB_8888 displayBitmap and sets imageWidth and
     * imageHeight from it. On an exception it logs and returns, leaving the fields as they stood
     * at that point.
     */
    private void loadDisplayBitmap(int imageWidth, int imageHeight,int samplingFactor) {
        try {            
        	String path = AppSettings.getInstance().getImagePath();
            AppLog.debug("path from MainView********" + path);            
            // After a flip, rotate, free crop or resize, the activity's current image path is read
            // instead of the saved path, so the edit builds on the last result.
            if(MainActivity.flipChanged || MainActivity.rotateChanged || MainActivity.freeCropped || (MainActivity.resizeHeight != 0 && MainActivity.resizeWidth != 0) || MainActivity.resized) {
            	path = ((MainActivity)getContext()).getCurrentImagePath();
            }
            // The resized flag is consumed here so the next load does not repeat it.
            if((MainActivity.resizeHeight != 0 && MainActivity.resizeWidth != 0) || MainActivity.resized)
            	MainActivity.resized = false;           
            // A crop in progress that is not a free crop loads the pending crop file. When no
            // resize is set, it is decoded at full size without sampling.
            if(MainActivity.cropActive && !MainActivity.freeCropped){
            	path = MainActivity.pendingCropPath;            	
            }
            Bitmap loadedBitmap = null;                     
            if(MainActivity.cropActive && !MainActivity.freeCropped && (MainActivity.resizeHeight == 0 || MainActivity.resizeWidth == 0))
                loadedBitmap = BitmapFactory.decodeFile(MainActivity.pendingCropPath);                
            else {
            	// The sampling factor applies only to the image that AppState.path names. Any
            	// other file is decoded with factor 0.
            	if (!path.equals(AppState.path))
            		samplingFactor = 0;
            	try{
                    System.gc();
            		loadedBitmap = BitmapUtils.decodeSampled(path, imageWidth, imageHeight, samplingFactor);
            	}
            	catch(Exception e){
            		e.printStackTrace();
            	}
            }
            // The old picture is recycled before the new one is assigned, so nothing may hold on
            // to the previous displayBitmap.
            if (null != displayBitmap) {
                displayBitmap.recycle();
                displayBitmap = null;
            }
            // Flip and rotate use the static factors. Rotation is
            // rotationSteps*rotationStepDegrees, so −1 step gives −90 degrees.
            if(MainActivity.flipChanged)
                displayBitmap = BitmapUtils.flip(loadedBitmap, flipX, flipY);
            else if(MainActivity.rotateChanged)
                displayBitmap = BitmapUtils.rotate(loadedBitmap, rotationSteps * rotationStepDegrees);
            else {
            	try {
            		// The copy is needed because decoded bitmaps are not guaranteed to be mutable
            		// or ARGB_8888. On OutOfMemoryError it tries once more after System.gc().
            		displayBitmap = loadedBitmap.copy(Bitmap.Config.ARGB_8888, true);
            		
                } catch(OutOfMemoryError e) {
                	System.gc();
                	displayBitmap = loadedBitmap.copy(Bitmap.Config.ARGB_8888, true); 
                }
            } 
            this.imageWidth = displayBitmap.getWidth();
            this.imageHeight = displayBitmap.getHeight();

            // The decoded bitmap is recycled only when flip or rotate returned a different object,
            // so displayBitmap is never recycled here.
            if (loadedBitmap != displayBitmap)
                loadedBitmap.recycle();
            System.gc();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	float x = event.getX();
        float y = event.getY();
        // Pinch zoom applies only while no text, clipart or callout is live. With a frame on, the
        // limits become the FitScreen ones.
        if (BitmapLoader.getInstance().isMultiTouch() 
            && !MainActivity.textArtApplied
            && !MainActivity.clipartApplied
            && !MainActivity.calloutApplied
            && !MainActivity.clipartApplied)
        {
            float currentMaxZoom = maxZoom;
            if (MainActivity.frameApplied) 
                currentMaxZoom = maxZoomFitScreen;
            float currentMinZoom = minZoom;
            if (MainActivity.frameApplied)
                currentMinZoom = minZoomFitScreen;
            if (BitmapUtil.getInstance().handleZoom(event, 
                                  this.srcRect,
                                  this.originRect,
                                  currentMaxZoom,
                                  currentMinZoom)) 
            {
                // A zoom gesture consumed by handleZoom updates zoom and offsets from the new
                // srcRect and returns at once, skipping every other branch.
                updateZoomFromRect(currentMaxZoom);
                invalidate();
                return false;
            }
        }
        boolean handled = true;        
        
        // A live callout takes every touch, and its own handler decides the return value.
        if (MainActivity.calloutApplied)
        {
            handled = this.calloutView.handleTouch(event);
            invalidate();
            return handled;        
        }
        // Brush strokes get coordinates relative to the picture's top-left on screen and pass
        // through handleBrushTouch on every action.
        if (MainActivity.effectApplied && (this.editMode == 3 || this.editMode == 1) && touchMode == TOUCH_MOVE) {
            handleBrushTouch(event.getAction(), (int)(x - this.offsetX), (int)(y - this.offsetY));
        }

        if (touchMode == TOUCH_DRAW) {
            handleDrag(event.getAction(), x, y);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	 // On touch down, the live text gets the touch first. If it stays unselected, a
            	 // hit test picks another text, and the advanced settings show only for a selected
            	 // horizontal text.
            	 if(MainActivity.textArtApplied && textItem != null)
                 {
                	 handled = textItem.onTouchDown(x, y);
                     if(!textItem.selected)
                         selectTextAt(x, y);
                     if(!textItem.selected)
                     {
                         ((MainActivity)getContext()).findViewById(R.id.advanced_text_settings).setVisibility(View.INVISIBLE);
                         return handled;
                     }
	                 if(textItem.horizontal)
	                     ((MainActivity)getContext()).findViewById(R.id.advanced_text_settings).setVisibility(View.VISIBLE);	                    
                     
                     return handled; 
                 }
                 // Clipart follows the same pattern: keep the hit on the current item, otherwise
                 // select by hit test, and show its settings only when something is selected.
                 if(MainActivity.clipartApplied && clipartItem != null)
                 {
                	 handled = clipartItem.onTouchDown(x, y);
                     if(!clipartItem.selected)
                         selectClipartAt(x, y);
                     if(!clipartItem.selected)
                     {
                         ((MainActivity)getContext()).findViewById(R.id.clipart_settings).setVisibility(View.INVISIBLE);
                         return handled;
                     }
                     ((MainActivity)getContext()).findViewById(R.id.clipart_settings).setVisibility(View.VISIBLE);
                     return handled; 
                 }
                 // A sticker stamp is placed on touch down only, at the point relative to the
                 // picture's top-left.
                 if (MainActivity.stickerApplied) 
                     drawStamp(x - this.offsetX, y - this.offsetY);
                break;
            case MotionEvent.ACTION_UP:
            	// Touch up records the placed stamp for undo and ends any text or clipart drag.
            	commitBrush();
            	if(MainActivity.textArtApplied && textItem != null)
                    textItem.onTouchUp();
                if(MainActivity.clipartApplied && clipartItem != null)
                    clipartItem.endDrag();
                break;
            case MotionEvent.ACTION_MOVE:
                if(MainActivity.textArtApplied && textItem != null)
                    textItem.onTouchMove(x, y);
                if(MainActivity.clipartApplied && clipartItem != null)
                    clipartItem.onDrag(x, y);
        }
        invalidate();
        return handled;
    }
    
    /**
     * Code 2 adds a step and code 1 removes one. Other codes only redraw. The change reaches the
     * pixels on the next loadDisplayBitmap with rotateChanged set.
     */
    public void rotateImage(int angle) {
        if (angle == 2) 
            rotationSteps++;
        if (angle == 1)
            rotationSteps--;
        invalidate();
    }

    /**
     * Affects only drawing, through onDraw, and saveFramed. Each step is degreesPerClick (10)
     * degrees.
     */
    public void rotateFrame(int angle) { //Frame rotation
        if (angle == 2) 
            this.frameRotationCount++;
        if (angle == 1)
            this.frameRotationCount--;
        invalidate();
    }
    
    /**
     * Code 1 toggles flipX and code 2 toggles flipY. These are static fields, so every instance
     * sees the change.
     */
    public void flipImage(int mirrorType) {
        if (mirrorType == 1)//horizontal
            this.flipX = -this.flipX;
        if (mirrorType == 2)//vertical
            this.flipY = -this.flipY;
        this.invalidate();
    }    

    
    private void handleDrag(int moveType, float x, float y) {
        switch (moveType) {
            case MotionEvent.ACTION_DOWN:
                // Example: with the picture at x 100 and a touch at 150, moveX is 50. Moving the
                // finger to 300 puts offsetX at 250.
                this.moveX = (x - this.offsetX);
                this.moveY = (y - this.offsetY);
                break;
            case MotionEvent.ACTION_MOVE:

            	this.offsetX = (int)(x - this.moveX);
            	this.offsetY = (int)(y - this.moveY);
                break;
        }
        // Runs for every action, including up, so srcRect always follows the offsets at the
        // current scaled size.
        this.srcRect.set(offsetX, offsetY, scaledWidth + offsetX, scaledHeight + offsetY);
        invalidate();
    }
    
    public void updateZoomFromRect(float maxZoom) {
        // A pinch past maxZoom leaves zoom and offsets unchanged. The +0.5 rounds the float rect
        // to whole pixels.
        if ((this.srcRect.width() + 0.5f) / this.originRect.width() > maxZoom) 
            return;
        this.scaledWidth = (int)(this.srcRect.width() + 0.5f);
        this.scaledHeight = (int)(this.srcRect.height() + 0.5f);
        // Zoom is measured against the fitted width. A 2160.2 px rect over a 1080 px origin gives
        // scaledWidth 2160 and zoom 2.0.
        this.zoom = (float)this.scaledWidth / this.originRect.width();
        this.offsetX = (int)(this.srcRect.left + 0.5f);
        this.offsetY = (int)(this.srcRect.top + 0.5f);
    }
    
    public void zoomIn() {
        float max = this.maxZoom;
        if (MainActivity.frameApplied)
            max = this.maxZoomFitScreen;
        // Clamped to the limit: 19.9 + 0.25 gives 20. With a frame the cap is 5 and the step is
        // 0.12 after loadFrame.
        this.zoom = this.zoom + this.scaleFactor > max ? max : this.zoom + this.scaleFactor;
        setZoomRect();
        invalidate();
    }

    public void zoomOut() {
        float min = this.minZoom;
        if (MainActivity.frameApplied)
            min = this.minZoomFitScreen;
        this.zoom = this.zoom - this.scaleFactor < min ? min : this.zoom - this.scaleFactor;
        setZoomRect();
        invalidate();
    }
    
    /**
     * Resizes around the current centre by moving the offsets half the size change. Fit 1080×810
     * going from zoom 1 to 1.25 gives 1350×1012, so offsetX drops by 135 and offsetY by 101, with
     * integer division.
     */
    private void setZoomRect() {
        int oldWidth = 0;
        int oldHeight = 0;
        oldWidth = this.scaledWidth;
        oldHeight = this.scaledHeight;
        this.scaledWidth = (int)(this.fitWidth * this.zoom);
        this.scaledHeight = (int)(this.fitHeight * this.zoom);
        this.offsetX += (oldWidth - this.scaledWidth) / 2;
        this.offsetY += (oldHeight - this.scaledHeight) / 2;
        this.srcRect.set(this.offsetX, this.offsetY, scaledWidth + offsetX, scaledHeight + offsetY);
    }

    /**
     * Commits operation n. For the preview codes, the stashed picture in previewBitmap is recycled
     * so the preview stays as the result, and the layer is rebuilt with useTmpBackup off.
     */
    public void applyOperation(int n) {
        this.resetLayout();
        switch (n) {
            case 9:
            case 10:
            case 38:
                if (this.previewBitmap != null) {
                    this.previewBitmap.recycle();
                    this.previewBitmap = null;
                    this.useTmpBackup = false;
                    this.restoreBitmap();
                }
                break;
        }

        if (editMode == 3 || editMode == 1) 
            this.effectRunner.clear();
        
        // The native buffers are no longer needed once the result is kept. Undo of pixel effects
        // needs them, so it is only possible before this point.
        this.freeBuffers();
    }

    /**
     * Ends the live effect n once MainActivity.exportImage has saved the picture with it: the
     * effect's preview state goes and the editor shows the saved picture, so the effect stays.
     */
    public void cancelEffect(int n) {
        cancelOperation(n);
        ((MainActivity)getContext()).rebuildMainView();
    }

    /**
     * Brush modes restore the engine's saved pixels. Other modes undo operation n through
     * undoOperation.
     */
    public void cancelOperation(int n) {
        this.resetLayout();
        if (editMode == 3 || editMode == 1) {
        	this.effectRunner.restoreOriginal();
        	this.effectRunner.clear();
            this.invalidate();
        } 
        else 
            this.undoOperation(n);
        
        this.freeBuffers();
    }
    
    /**
     * Clears only the matrix for code n. Code 5 resets saturation to 1, which leaves colors
     * unchanged, and unknown codes just recompose the filter.
     */
    public void resetColorTool(int n) {
        switch (n) {
            case 1:
                this.levelMatrix = null;
                break;
            case 2:
                this.hueMatrix = null;
                break;
            case 3:
                this.lightMatrix = null;
                break;
            case 4:
                this.darkMatrix = null;
                break;
            case 5:
                this.saturation = 1.0f;
                break;
            case 6:
                this.brightnessMatrix = null;
                break;
            case 7:
                this.scaleMatrix = null;
                break;
            case 8:
                this.warmMatrix = null;
                break;
            case 34:
                this.sepiaMatrix = null;
                break;
            case 35:
                this.coolMatrix = null;
                break;
            case 36:
                this.warmToneMatrix = null;
                break;
            case 37:  
                this.colorizeMatrix = null;
                break;
            default:
                break;
        }
        this.updateColorFilter();
    }    

    /**
     * Undoes operation n by group: color codes, preview codes and pixel effect codes.
     */
    public void undoOperation(int n) {
        switch (n) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 34:
            case 35:
            case 36:
            case 37:  
                // In brush modes the engine steps back. Otherwise the tool's matrix is cleared,
                // because the picture's pixels were never changed.
                if (this.editMode == 3 || this.editMode == 1)
                    this.effectRunner.undo();
                else 
                	this.resetColorTool(n);
                break;

            case 9:
            case 10:
            case 38:
            	// Swaps the stashed real picture back into displayBitmap and recycles the preview
            	// grid that was being shown.
            	if (this.previewBitmap != null) {
                    this.displayBitmap.recycle();
                    this.displayBitmap = this.previewBitmap;
                    this.previewBitmap = null;
                }
            	break;
        
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 30:
            case 31:
            case 33:
            case 39:
                if (this.editMode == 3 || this.editMode == 1) {
                	this.effectRunner.undo();
                }
                else if(null != this.dstBuffer && null != this.srcBuffer) {
                    this.dstBuffer.position(0);
                    this.dstBuffer.put(this.srcBuffer);
                    this.dstBuffer.position(0);
                    this.srcBuffer.position(0);
                    this.loadFromBuffer(srcBuffer);
                }
                else
                    return;
            	break;
            default:
                break;
        }
        this.invalidate();
    }
    
    public void loadFromBuffer(Buffer buffer) {
        // copyPixelsFromBuffer reads from the buffer's current position, so it is rewound first.
        // The buffer must hold effectSource's full pixel data.
        buffer.position(0);
        this.effectSource.copyPixelsFromBuffer(buffer);
        this.invalidate();
    }

    public void setHideOverlay(boolean hide) {
        this.hideOverlay = hide;
        this.invalidate();
    }
    
    /**
     * Flattens the current look, including the color filter and the layer, and saves it as PNG. A
     * save name from AppSettings replaces the time-based name, and the saved path is stored in
     * settings and preferences.
     */
    public void saveRecent() {
    	// Creating snapshot here
        Bitmap operationBitmap = createSnapshot();
        if(null == operationBitmap)
            ToastUtils.showToast((Activity)this.getContext(), R.string.fail_saving_image);
        else {
            String fileName = "recent_" + System.currentTimeMillis();
            if(null != AppSettings.getInstance().getSaveName())
                fileName = AppSettings.getInstance().getSaveName();
            File file = BitmapUtils.saveToFile(this.getResources().getString(R.string.directory_saved_images),
            		                fileName, 
            		                operationBitmap, 
            		                (Activity)this.getContext(), 
            		                getCompressFormat(),
            		                false);
            if(null != file)
            {
                String filePath = file.getAbsolutePath();
                AppSettings.getInstance().setRecentPath(filePath);
                ((MainActivity)getContext()).preferences.setRecentImagePath(filePath);
            }
            operationBitmap.recycle();
        }
    }

    
    /**
     * Renders the picture at image resolution through bitmapPaint, so the color matrices end up in
     * the pixels, then draws the layer on top. Returns null when it cannot allocate.
     */
    private Bitmap createSnapshot() {
        Bitmap btm = null;
        float currentScale = 1f;
        try {
        	btm = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
        	// After the first OutOfMemoryError, currentScale runs from 1 up to 4, which allows
        	// three more tries, each after System.gc(), at the same size.
        	while(currentScale < 4 && btm == null ) {
        		currentScale++;
        		btm = null;
        		try {
        			System.gc();
        			btm = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        		} catch (OutOfMemoryError e2) {
        		}        			        			
        	}
        }
        if (null == btm)
            return null;
        Canvas btmCanvas = new Canvas(btm);
        btmCanvas.drawBitmap(this.displayBitmap, 0, 0, this.bitmapPaint);
        // DST_OVER paints black only under transparent or translucent pixels. The dark tint matrix
        // sets alpha from pixel brightness, so this keeps the tinted picture solid.
        if (darkMatrix != null)
            btmCanvas.drawColor(Color.BLACK, PorterDuff.Mode.DST_OVER);
        if (null != baseBitmap)
            btmCanvas.drawBitmap(this.baseBitmap, 0, 0, this.overlayPaint);

        return btm;
    }
    
    /**
     * Frees the bitmaps this view owns. effectSource is only dropped, not recycled, because it
     * points at displayBitmap or the engine's bitmap.
     */
    public void release() {
        if (null != this.displayBitmap) {
            this.displayBitmap.recycle();
            this.displayBitmap = null;
        }
        if (null != this.previewBitmap) {
            this.previewBitmap.recycle();
            this.previewBitmap = null;
        }
        if (null != this.baseBitmap) {
            this.baseBitmap.recycle();
            this.baseBitmap = null;
        }
        if (null != this.effectRunner)
            this.effectRunner.clear();
        this.effectSource = null;
        System.gc();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != displayBitmap) {
            // The frame rotation applies only to the picture and the layer, which sit between save
            // and restore. Items, the overlay and the callout are drawn unrotated.
            if (MainActivity.frameApplied) {
            	canvas.save();
                float px = srcRect.centerX();
                float py = srcRect.centerY();
                canvas.rotate(frameRotationCount * degreesPerClick, px, py);
            }
            // Scaling into srcRect gives pan and zoom. bitmapPaint carries the composed color
            // filter.
            canvas.drawBitmap(displayBitmap, null, srcRect, this.bitmapPaint);
            if (!hideOverlay && null != baseBitmap)
                canvas.drawBitmap(baseBitmap, null, srcRect, this.overlayPaint);
            if (MainActivity.frameApplied)
                canvas.restore();
            if(MainActivity.textArtApplied && textItem != null)
                textItem.draw(canvas, 0, 0, 1);
            if(MainActivity.clipartApplied && clipartItem != null)
                    clipartItem.draw(canvas, 0, 0, 1, clipartItem.bitmapPaint);
            // The frame overlay uses its own fitted rect, not srcRect, and is drawn over the
            // picture and the items.
            if (MainActivity.frameApplied && overlayBitmap != null)
                canvas.drawBitmap(overlayBitmap, null,overlayRect, null);
            if(MainActivity.calloutApplied && calloutView != null) 
                calloutView.draw(canvas);
            if (MainActivity.backgroundApplied) {
                if (frameBitmap != null) { 
                    canvas.drawBitmap(frameBitmap, null, srcRect, this.overlayPaint);
                }
            }
        }
    }

    /**
     * Writes the layer as PNG to the cache directory under currentTempPrefix and remembers the
     * path. If the save fails, both backup flags are cleared, so restoreBitmap then starts a blank
     * layer.
     */
    private void saveTempBitmap() {
        File file;
        if (null != this.baseBitmap) {
            file = BitmapUtils.saveToFile(this.getResources().getString(R.string.cache_directory), 
            		                this.currentTempPrefix, 
            		                this.baseBitmap, 
            		                (Activity)this.getContext(), 
            		                Bitmap.CompressFormat.PNG, 
            		                false);
            if (null != file)            	
            	this.backupPath = file.getAbsolutePath();
            else {
            	this.useBackup = false;
            	this.useTmpBackup = false;
            }  
        }
    }

    /**
     * undoPoints is keyed by x. A point at an x already present overwrites that entry's y and
     * keeps its old place in the order. strokeCounter is zero or negative and counts undone
     * points. The rebuild keeps the first size + strokeCounter entries, counted before the new
     * point, and then appends the
     * new point, which drops the undone ones. Example: 5 points with 2 undone (counter -2) and a
     * new x give size 6; the loop keeps 3 and the new point makes 4.
     */
    private void saveStrokePoint() {
        int keptCount = this.undoPoints.size() + strokeCounter;
        this.undoPoints.put(lastX, lastY);
        redoPoints = new LinkedHashMap();
        for (int i = 0; i < keptCount; i++) {
            float x = (Float) undoPoints.keySet().toArray()[i];
            float y = (Float) undoPoints.get(x);
            redoPoints.put(x, y);
        }
        redoPoints.put(lastX, lastY);
        // Makes the rebuilt map the undo list, and resets strokeCounter when this is the first
        // point since touch up.
        swapRedoToUndo();
    }

	/**
	 * Replaces the layer with a blank one or with a copy of the backup file, then points
	 * workCanvas at it so later drawing lands on the new layer.
	 */
	private void restoreBitmap() {
        if (null != this.baseBitmap) {
            this.baseBitmap.recycle();
            this.baseBitmap = null;
        }

        if (!useBackup && ! useTmpBackup) {
        	// Same retry pattern as the constructor: up to two more tries after System.gc(). If
        	// all fail, baseBitmap stays null and the canvas is not re-pointed.
        	int attempts = 2;
        	try {
                this.baseBitmap = Bitmap.createBitmap(this.imageWidth, this.imageHeight, Bitmap.Config.ARGB_8888);
        	} catch (OutOfMemoryError e) {
        		while(attempts != 0) {
        			try {
        				System.gc();
        				this.baseBitmap = Bitmap.createBitmap(this.imageWidth, this.imageHeight, Bitmap.Config.ARGB_8888);
        				break;
        			} catch (OutOfMemoryError e2) {
        				attempts--;
        			}
        		}
        	}
        } else {        
	        // With a backup flag on but no saved path, it returns with baseBitmap null and
	        // workCanvas still on the recycled layer.
	        if (backupPath == null)
	        	return;
	        Bitmap tmp = BitmapFactory.decodeFile(backupPath);   
        	int attempts = 2;
        	try {
        		
        		// The decoded file is copied to get a mutable ARGB_8888 bitmap that workCanvas can
        		// draw on. The decoded bitmap is then recycled.
        		baseBitmap = tmp.copy(Bitmap.Config.ARGB_8888, true);
        		
			} catch (OutOfMemoryError e) {
				while(attempts != 0) {
					try {
						System.gc();
						baseBitmap = tmp.copy(Bitmap.Config.ARGB_8888, true);
						break;
					} catch (OutOfMemoryError e2) {
						attempts--;
					}
				}
			}
	        tmp.recycle();
        }
        if (this.baseBitmap != null && !this.baseBitmap.isRecycled())
        	this.workCanvas.setBitmap(this.baseBitmap);
    }

    /**
     * Forgets every stamp point and recycles the stamp, so setBrush must run again before more
     * stickers.
     */
    private void clearStroke() {
        this.undoPoints = new LinkedHashMap();        
        if (null != stampBitmap) {
            stampBitmap.recycle();
            stampBitmap = null;
        }        
    }

    /**
     * useBackup is cleared first, so restoreBitmap starts a blank layer unless useTmpBackup is
     * still set.
     */
    public void resetStrokes() {
        this.useBackup = false;
        this.restoreBitmap();
        this.clearStroke();
        this.strokeCounter = 0;
        this.invalidate();
    }

    private void swapRedoToUndo() {
        if (isFirstPoint) {
            strokeCounter = 0;
            isFirstPoint = false;
        }
        this.undoPoints = redoPoints;
    }
    
    /**
     * Rebuilds the layer from its backup, or a blank one, and replays the first size +
     * strokeCounter stamps with the same 1/zoom scale as drawStamp. With 5 points and a counter of
     * −2, three stamps are drawn.
     */
    private void redrawStrokes() {
        this.restoreBitmap();
        float x = 0, y = 0;
        workCanvas.save();
        workCanvas.scale(1f / zoom, 1f / zoom);
        for (int i = 0; i < this.undoPoints.size() + strokeCounter; i++) {
            x = (Float) undoPoints.keySet().toArray()[i];
            y = (Float) undoPoints.get(x);
            if (this.stampBitmap != null && !this.stampBitmap.isRecycled())
            	this.workCanvas.drawBitmap(this.stampBitmap, x, y, new Paint());
        }
        workCanvas.restore();
        this.invalidate();
    }    
    
    /**
     * −1 keeps the current value. Both branches reduce to value/50, mapping 0..100 onto 0..2: 50
     * gives 1, 75 gives 1.5 and 20 gives 0.4.
     */
    public void setSaturation(int brightness) {
    	float Scale;
    	if (brightness != -1) {
    		if(brightness >= 50)
    			Scale = 1f + (((float)brightness - 50) / 50f);
    		else
    			Scale = 1f - (((float)50 - (float)brightness) / 50f);
    		this.saturation = Scale;
    	}
        this.updateColorFilter();
     }
    
    public void setBrightness(int brightness) {
        if(brightness != -1) {
        	// Adds brightness − 100 to each of R, G and B, with alpha untouched. 130 gives +30 and
        	// 70 gives −30.
        	float value = brightness - 100;
        	this.brightnessMatrix = new float[] { 1, 0f, 0f, 0f, value,
                                                  0f, 1, 0f, 0f, value,
                                                  0f, 0f, 1, 0f, value,
                                                  0f, 0f, 0f, 1, 0f };
        }
        this.updateColorFilter();
    }
    
    /**
     * Replaces the view with a 2×2 grid of the half-size snapshot on dark grey, each cell drawn
     * with filter code 4 at a different level. The real picture is swapped into previewBitmap so
     * undo or apply can pick.
     */
    public void buildQuadPreview() { 
        Bitmap tmp = this.createSnapshot();
        if(null == tmp) {
            ToastUtils.showToast((Activity)this.getContext(), R.string.fail_saving_image);
            return;
        }
        Bitmap resized = BitmapUtils.resize(tmp, (int)((float)tmp.getWidth() / 2),(int)((float)tmp.getHeight() / 2));
        int width = resized.getWidth();
        int height = resized.getHeight();

        this.previewBitmap = Bitmap.createBitmap(width * 2, height * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(this.previewBitmap);
        canvas.drawColor(0xFF292929);
        Paint p = new Paint();
        ColorFilterFactory.applyColorFilter(4, 255, p);
        canvas.drawBitmap(resized, 0, 0, p);
        ColorFilterFactory.applyColorFilter(4, 27, p);
        canvas.drawBitmap(resized, width, 0, p);
        ColorFilterFactory.applyColorFilter(4, 120, p);
        canvas.drawBitmap(resized, 0, height, p);
        ColorFilterFactory.applyColorFilter(4, 200, p);
        canvas.drawBitmap(resized, width, height, p);
        // The grid is a new picture, so the static flip and rotation state is reset and is not
        // applied to it.
        rotationSteps = 0;
        flipX = flipY = 1;
        tmp.recycle();
        resized.recycle();
        
        Bitmap btm = this.displayBitmap;
        this.displayBitmap = previewBitmap;
        previewBitmap = btm;
        this.invalidate();
     }
    
    /**
     * Same grid as buildQuadPreview, but every cell uses filter code 37 at its own level.
     */
    public void buildLightQuadPreview() { 
    	Bitmap tmp = this.createSnapshot();
        if(null == tmp) {
            ToastUtils.showToast((Activity)this.getContext(), R.string.fail_saving_image);
            return;
        }
        Bitmap resized = BitmapUtils.resize(tmp, (int)((float)tmp.getWidth() / 2),(int)((float)tmp.getHeight() / 2));
        int width = resized.getWidth();
        int height = resized.getHeight();

        this.previewBitmap = Bitmap.createBitmap(width * 2, height * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(this.previewBitmap);
        canvas.drawColor(0xFF292929);
        Paint p = new Paint();
        ColorFilterFactory.applyColorFilter(37, 207, p);
        canvas.drawBitmap(resized, 0, 0, p);
        ColorFilterFactory.applyColorFilter(37, 140, p);
        canvas.drawBitmap(resized, width, 0, p);
        ColorFilterFactory.applyColorFilter(37, 45, p);
        canvas.drawBitmap(resized, 0, height, p);
        ColorFilterFactory.applyColorFilter(37, 170, p);
        canvas.drawBitmap(resized, width, height, p);
        rotationSteps = 0;
        flipX = flipY = 1;
        tmp.recycle();
        resized.recycle();
        
        Bitmap btm = this.displayBitmap;
        this.displayBitmap = previewBitmap;
        previewBitmap = btm;
        this.invalidate();
     }
    
    /**
     * Builds a strip of four copies of the pending crop image, each a quarter of the image width
     * and drawn with filter code 4 at the listed levels. A 1200 px wide image gives four 300 px
     * cells.
     */
    public void buildStripPreview() {
        int[] alpha = { 216, 110, 83, 27 };
        int width = this.imageWidth/alpha.length;
        int height = this.imageHeight;
        Bitmap tmp = BitmapFactory.decodeFile(MainActivity.pendingCropPath);
        Bitmap resized = BitmapUtils.resize(tmp, (int)((float)width), (int)((float)height));
        tmp.recycle(); 
        width = resized.getWidth();
        height = resized.getHeight();
        this.previewBitmap = Bitmap.createBitmap(width * alpha.length, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(this.previewBitmap);
        canvas.drawColor(0xFF292929);
        Paint p = new Paint();
        for (int i = 0; i < alpha.length; i++) {
            ColorFilterFactory.applyColorFilter(4, alpha[i], p);
            canvas.drawBitmap(resized, width * i, 0, p);
        }
        rotationSteps = 0;
        flipX = flipY = 1;
        resized.recycle();
        
        Bitmap btm = this.displayBitmap;
        this.displayBitmap = previewBitmap;
        previewBitmap = btm;
        this.invalidate();
    }
    
    public void applyWarm() {
        // Fixed 4×5 matrix: each RGB output row mixes the three inputs and alpha passes through.
        this.warmMatrix = new float[] { .14f, .45f, .05f, 0, 0, .12f, .39f, .04f, 0, 0,.08f, .28f, .03f, 0, 0,0, 0, 0, 1, 0 };
        this.updateColorFilter();
    }

    public void setLevels(int levelValue) {
        float opacity = levelValue;
        // Each RGB output is levelValue × (R+G+B) − 30720, clamped to 0..255 by the filter. With
        // 120, a sum of 300 gives 5280 and becomes 255, and a sum of 256 gives 0.
        this.levelMatrix = new float[] { opacity, opacity, opacity, 0, -30720, 
                                         opacity, opacity, opacity, 0, -30720, 
                                         opacity, opacity, opacity, 0, -30720, 
                                         0, 0, 0, 1, 0 };
        this.updateColorFilter();
    }
    
    public void setColorize(int opacity) {
    	// Picks a color from the gradient at opacity/255. Each channel's row uses that channel's
    	// weight in integer math: r = 255 gives 100 per input and an offset of −30000, and r = 0
    	// gives a zero channel.
    	int color = interpolateColor(ColorFilterFactory.gradientColors, (float)opacity / 255f );
        int a = (color >> 24) & 0xFF;
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        this.colorizeMatrix = new float[] { r*100/255, r*100/255, r*100/255, 0, r*-30000/255, 
                                            g*100/255, g*100/255, g*100/255, 0, g*-30000/255, 
                                            b*100/255, b*100/255, b*100/255, 0, b*-30000/255, 
                                            0, 0, 0, 1, 0 };
        this.updateColorFilter();
    }    
    
    /**
     * −1 keeps the last matrix. Otherwise 0..100 maps onto a 0..2 multiplier on R, G and B the
     * same way as setSaturation, so 50 leaves colors unchanged.
     */
    public void setContrast(int contrastLevel) {
        float contrastValue = 0.6f;
        if(contrastLevel != -1) {
            if(contrastLevel >= 50)
            	contrastValue = 1f + (((float)contrastLevel - 50) / 50f);
            else
            	contrastValue = 1f - (((float)50 - (float)contrastLevel) / 50f);
            this.scaleMatrix = new float[] { contrastValue, 0f, 0f, 0f, 0f, 
                                             0f, contrastValue, 0f, 0f, 0f, 
                                             0f, 0f, contrastValue, 0f, 0f, 
                                             0f, 0f, 0f, 1f, 0f };
        }
        this.updateColorFilter();
    }

    /**
     * Light and dark tints use separate slots, so both can be active together.
     */
    public void setTint(int opacity, boolean isLight) {
        if (isLight) 
            lightMatrix = buildTintMatrix(opacity, isLight);
        else
            this.darkMatrix = this.buildTintMatrix(opacity, isLight);
        this.updateColorFilter();
    }

    /**
     * Builds a tint matrix from the gradient color at alpha/255. The RGB rows add that color to
     * each channel, negated first for white, and the alpha row makes alpha depend on the input
     * channels.
     */
    private float[] buildTintMatrix(int alpha, boolean isWhite) {
        int color = interpolateColor(ColorFilterFactory.gradientColors, (float)alpha / 255f );
        int a = (color >> 24) & 0xFF;
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;

        // Dark: alpha = a/255 × (R+G+B)/3, so dark pixels turn transparent and createSnapshot
        // fills black behind them. White: alpha = a − a/255 × 0.001 × (R+G+B), which stays close
        // to a.
        float multiplier = (float)a / 255f * (isWhite ? -0.001f : 0.333333f);
        float defOffset = (float)a * (isWhite ? 1 : 0);
        float contrastSign = (isWhite ? -1 : 1);

        return new float[] { contrastSign, 0f, 0f, 0f, r,
                             0f, contrastSign, 0f, 0f, g, 
                             0f, 0f, contrastSign, 0f, b, 
                             multiplier, multiplier, multiplier, 0f, defOffset };
    }
    
    public void applySepia() {
        // Each RGB row sums to 1, so a grey pixel (v,v,v) stays (v,v,v). The cool and warm tone
        // matrices below keep the same rule.
        this.sepiaMatrix = new float[] { 0.817f, 0.183f, 0f, 0f, 0f,
                                         0.333f, 0.667f, 0f, 0f, 0f, 
                                         0f, 0.125f, 0.875f, 0f, 0f, 
                                         0f, 0f, 0f, 1f, 0f };
        this.updateColorFilter();
    }

    public void applyCool() {
        this.coolMatrix = new float[] { 0.950f, 0.050f, 0f, 0f, 0f, 
                                        0f, 0.433f, 0.567f, 0f, 0f, 
                                        0f, 0.475f, 0.525f, 0f, 0f, 
                                        0f, 0f, 0f, 1f, 0f };
        this.updateColorFilter();
    }

    public void applyWarmTone() {
        this.warmToneMatrix = new float[] { 0.625f, 0.375f, 0f, 0f, 0f, 
                                            0.700f, 0.300f, 0f, 0f, 0f, 
                                            0f, 0.300f, 0.700f, 0f, 0f, 
                                            0f, 0f, 0f, 1f, 0f };
        this.updateColorFilter();
    }

    public void setHue(int value) {
        this.hueMatrix = buildHueMatrix(value);
        this.updateColorFilter();
    }
    
    
    private float[] buildHueMatrix(int value) {
        // Turns degrees into radians. The matrix rotates hue around the grey axis using the
        // luminance weights, and 0 degrees gives the identity.
        float angle = (float) (3.14159 * (float)value / 180.0);
        float cosValue = (float)Math.cos(angle);
        float sinValue = (float)Math.sin(angle);
        float lumR = 0.2130f;
        float lumG = 0.7150f;
        float lumB = 0.0720f;
         return new float[] { lumR + cosValue * (1 - lumR) + sinValue * (-lumR), lumG + cosValue * (-lumG) + sinValue * (-lumG), lumB + cosValue * (-lumB) + sinValue * (1 - lumB), 0, 0,
                              (float)(lumR + cosValue * (-lumR) + sinValue * (0.143)), (float)(lumG + cosValue * (1 - lumG) + sinValue * (0.140)), (float)(lumB + cosValue * (-lumB) + sinValue * (-0.283)), 0, 0, 
                              lumR + cosValue * (-lumR) + sinValue * (-(1 - lumR)), lumG + cosValue * (-lumG) + sinValue * (lumG), lumB + cosValue * (1 - lumB) + sinValue * (lumB), 0, 0, 
                              0, 0, 0, 1, 0, 
                              0, 0, 0, 0, 1}; 
    }
    
    /**
     * Rebuilds the whole filter from every active matrix on each change. onDraw and createSnapshot
     * both read it through bitmapPaint.
     */
    private void updateColorFilter() {
        ColorMatrixColorFilter p = new ColorMatrixColorFilter(this.composeColorMatrix());
        this.bitmapPaint.setColorFilter(p);
        this.invalidate();
    }

    private ColorMatrix composeColorMatrix() {
        ColorMatrix colorMatrix = new ColorMatrix();                 
        float[][] matrixList = {this.brightnessMatrix, this.hueMatrix, this.lightMatrix,
                                this.darkMatrix, this.scaleMatrix, this.warmMatrix, this.sepiaMatrix,
                                this.warmToneMatrix, this.coolMatrix,
                                this.levelMatrix, this.colorizeMatrix};
        ColorMatrix m = new ColorMatrix();
        // Starts from the saturation matrix. Because setConcat(a, b) applies b before a, the
        // listed matrices run on the pixels from last to first, and saturation runs last.
        m.setSaturation(this.saturation);
        colorMatrix.set(m);

        for (int i = 0; i < matrixList.length; i++) {
            if (null == matrixList[i])
                continue;
            m = new ColorMatrix();
            m.set(matrixList[i]);
            colorMatrix.setConcat(colorMatrix, m);
        }

        return colorMatrix;
    }

    /**
     * Clamps the fraction to the palette ends, otherwise blends the two neighbours. With 5 colors,
     * 0.6 gives position 2.4, so colors 2 and 3 are blended at 0.4.
     */
    private int interpolateColor(int[] palette, float fraction ) {
        int color = 0;
        if(fraction <= 0)
        	color = palette[0];
        else if(fraction >= 1)
        	color = palette[palette.length - 1];
        else {
            float position = fraction * (palette.length - 1);
            int i = (int) position;
            fraction = position - i;
            int color1 = palette[i];
            int color2 = palette[i + 1];
        	color = Color.argb(lerpInt(Color.alpha(color1), Color.alpha(color2), fraction), 
        					   lerpInt(Color.red(color1),   Color.red(color2),   fraction), 
        					   lerpInt(Color.green(color1), Color.green(color2), fraction), 
        					   lerpInt(Color.blue(color1),  Color.blue(color2),  fraction));            
        }
        return color;
    }
    
	private int lerpInt(int v1, int v2, float t) {    
		// Rounds the step, so blending 10 to 20 at 0.25 gives 13 (2.5 rounded up).
		return Math.round(t * (v2 - v1)) + v1;
	}
    
    /**
     * Frees old buffers, allocates new ones for displayBitmap, and copies the pixels into both.
     * srcBuffer becomes the undo copy and dstBuffer the working copy.
     */
    private void prepareEffectSource() {
        effectSource = this.displayBitmap;
        this.freeBuffers();
        this.allocBuffers();
        effectSource.copyPixelsToBuffer(srcBuffer);
        effectSource.copyPixelsToBuffer(dstBuffer);        
    }
    
    public void runEffect(int effectCode) {
        AppLog.debugTag("photoid","before effect:");
        // This view is registered as the listener, so a finished effect is loaded through
        // onBufferAvailable.
        effectProcessor.setListener(this);
        this.prepareEffectSource();
        final int width = effectSource.getWidth(), height = effectSource.getHeight();
        AppLog.debugTag("setEffects ","src: ", this.srcBuffer, " dst: ", this.dstBuffer);
        switch (effectCode) {
            case 11:
                effectProcessor.startEffect(11, this.srcBuffer, this.dstBuffer, width, height);
                break;
            case 12:
                effectProcessor.startEffect(12, this.srcBuffer, this.dstBuffer, width, height);
                break;
            case 13:
                effectProcessor.startEffect(13, this.srcBuffer, this.dstBuffer, width, height);
                break;
            case 14:
            	// Codes 14, 19 and 31 pass only dstBuffer. It is rewound here because
            	// copyPixelsToBuffer left its position at the end.
            	this.dstBuffer.position(0);
                effectProcessor.startEffect(14, this.dstBuffer, null, width, height);
                break;
            case 15:
            	// Passes the image centre, here width/2 and height/2, plus 0 as extra parameters.
            	effectProcessor.startEffectParams(15, this.srcBuffer, this.dstBuffer, width, height, (int)(width / 2), (int)(height / 2), 0);
                break;   
            case 16:
                effectProcessor.startEffect(16, this.srcBuffer, this.dstBuffer, width, height);
                break;
            case 17:
                effectProcessor.startEffect(17, this.srcBuffer, this.dstBuffer, width, height);
                break;
            case 18:
                effectProcessor.startEffect(18, this.srcBuffer, this.dstBuffer, width, height);
                break;
            case 19:
                effectProcessor.startEffect(19, this.dstBuffer, null, width, height);
                break;
            case 20:
                effectProcessor.startEffect(20, this.srcBuffer, this.dstBuffer, width, height);
                break;
            case 21:
                int radiusBlur = 3;
                effectProcessor.startEffectRadius(21, this.srcBuffer, this.dstBuffer, width, height, radiusBlur);
                break;
            case 22:
            	effectProcessor.startEffectRadius(22, this.srcBuffer, this.dstBuffer, width, height, 6);
            	break;
            case 23:
            	// Kernel with −1 at the top-left and +1 at the bottom-right, summing to 0, passed
            	// with 1 and 128 as the last two arguments.
            	int[] conMatrix = new int[9];
            	conMatrix[0] = -1;
            	conMatrix[8] = 1;
                effectProcessor.startConvolution(this.srcBuffer, this.dstBuffer, width, height, conMatrix, 1, 128 );                	
            	break;  
            case 24:
            	// Four-neighbour kernel: −4 in the centre and 1 above, below, left and right,
            	// summing to 0.
            	int[] eMatrix = new int[9];
            	eMatrix[1] = 1;
            	eMatrix[3] = 1;
            	eMatrix[4] = -4;
            	eMatrix[5] = 1;
            	eMatrix[7] = 1;
                effectProcessor.startConvolution(this.srcBuffer, this.dstBuffer, width, height, eMatrix, 1, 0);                	
            	break;
            case 25:
            	// Weights sum to 1 (9 − 8), so flat areas keep their value while edges are
            	// amplified.
            	int[] sharpenMatrix = new int[] {
                                        -1, -1, -1,
                                        -1, 9, -1,
                                        -1, -1, -1
            	};
                effectProcessor.startConvolution(this.srcBuffer, this.dstBuffer, width, height, sharpenMatrix, 1, 0 );                	
            	break;
            case 30:
            	effectProcessor.startEffect(30, this.srcBuffer, this.dstBuffer, width, height);
            	break;
            case 31:
            	this.dstBuffer.position(0);
            	effectProcessor.startEffect(31, this.dstBuffer, null, width, height);
            	break;        	
            case 33:
            	effectProcessor.startEffect(33, this.srcBuffer, this.dstBuffer, width, height);
            	break;
            case 39:
            	effectProcessor.startEffect(39, this.srcBuffer, this.dstBuffer, width, height);
            	break;
            // Other codes start nothing, but the buffers stay allocated until freeBuffers.
            default:
                break;
        }
    }
    
    /**
     * Prepares a brush effect. The ratios convert fitted screen pixels to image pixels, so a 2000
     * px image fitted to 1080 px gives about 1.85.
     */
    public void applyEffect(int type, int effectID) {
        this.effectRunner.setMode(type);
        this.prepareEffectSource();
        float widthRatio = (float)effectSource.getWidth() / (float)this.fitWidth;
        float heightRatio = (float)effectSource.getHeight() / (float)this.fitHeight;
        Bitmap tmp = null;
        int attempts = 2;
        
    	// A mutable copy for the engine, with up to two more tries after System.gc(). It stays
    	// null if every try fails.
    	try {
    		tmp = effectSource.copy(Bitmap.Config.ARGB_8888, true);     		
		} catch (OutOfMemoryError e) {
			while(attempts != 0) {
				try {
					System.gc();
					tmp = effectSource.copy(Bitmap.Config.ARGB_8888, true);
					break;
				} catch (OutOfMemoryError e2) {
					attempts--;
				}
			}
		}
        // Draw mode shows the engine's base bitmap at once and sets the seek bar to the middle to
        // pick the overlay filter level.
        if (this.applyMode == TOUCH_DRAW) {//Don't show progress dialog
            this.effectRunner.setup(tmp, effectSource, widthRatio, heightRatio, this.srcBuffer, this, this.srcBuffer, effectID);
            Bitmap btm = this.effectRunner.getBaseBitmap();
            this.displayBitmap = btm;
            effectSource = btm;
            ((MainActivity)this.getContext()).seekBar.setProgress(((MainActivity)this.getContext()).seekBar.getMax()/2);
            ColorFilterFactory.applyColorFilter(effectID, ((MainActivity)this.getContext()).seekBar.getProgress(), this.effectRunner.getOverlayPaint());
        }
        else if (this.applyMode == TOUCH_MOVE){
            ((MainActivity)this.getContext()).progressDialog = ProgressDialog.show(this.getContext(), "", "Working...", true, true);
            // runEffect frees the buffers and allocates new ones, so it runs before the brush
            // keeps them: the engine's redo, undo and restore read its savedPixels/originalPixels.
            this.runEffect(effectID);
            // For code 33, effectSource and the copy swap roles and dstBuffer is passed in place
            // of srcBuffer.
            if (effectID == 33)
            	this.effectRunner.setup(effectSource, tmp, widthRatio, heightRatio, this.dstBuffer, this, this.srcBuffer, effectID);
            else
            	this.effectRunner.setup(tmp, effectSource, widthRatio, heightRatio, this.srcBuffer, this, this.srcBuffer, effectID);
            // Replaces the listener set by runEffect, so the finished effect reaches
            // MainViewOperationCallback instead of onBufferAvailable here.
            effectProcessor.setListener(new MainViewOperationCallback(this));
        }
    }

    /**
     * step and index are the x and y of the touch relative to the picture. Action 0 (down) starts
     * a stroke, every action moves it, and action 1 (up) saves the engine state.
     */
    private void handleBrushTouch(int touchAction, int step, int index) {
    	if (touchAction == 0)
    		this.effectRunner.startStroke(step, index);
    	this.effectRunner.moveStroke(step, index); 
    	if (touchAction == 1)
    		this.effectRunner.saveState();
    	this.invalidate();
    }

    /**
     * Converts the touch from screen pixels to image pixels and centres the stamp on it. With x =
     * 200, scale 0.5 and a 48 px stamp, lastX = 400 − 24 = 376.
     */
    private void drawStamp(float x, float y) {
        if (this.stampBitmap != null && MainActivity.stickerApplied) {
            this.halfStampW = this.stampBitmap.getWidth() / 2;
            this.halfStampH = this.stampBitmap.getHeight() / 2;
            this.lastX = x / this.scale - this.halfStampW;
            this.lastY = y / this.scale - this.halfStampH;
            if (this.stampBitmap != null && !this.stampBitmap.isRecycled()) {
            	workCanvas.save();
            	workCanvas.scale(1f / zoom, 1f / zoom);
            	workCanvas.drawBitmap(this.stampBitmap, this.lastX, this.lastY, null);
            	workCanvas.restore();
            }
            this.invalidate();
        }
    }
    
    /**
     * Marks the stroke as ended and records the last stamp position for undo.
     */
    private void commitBrush() {
        this.isFirstPoint = true;
        if (this.stampBitmap != null && MainActivity.stickerApplied) {
            this.saveStrokePoint();
            this.invalidate();
        }
    }
    
    /**
     * Types 0 and 1 resize the decoded image to 48 and 74 px squares, and type 2 uses it as
     * decoded. Any other type leaves stampBitmap unchanged.
     */
    public void setBrush(String path, int type) { //This sets the drawing brush
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        switch (type){
            case 0:
            	try {
            		this.stampBitmap = BitmapUtils.resize(bitmap, 48, 48);           
            		bitmap.recycle();
            	} catch (Exception e) {
            		AppLog.log("setBrush", e);
            	}
                break;
            case 1:                
            	try {
            		this.stampBitmap = BitmapUtils.resize(bitmap, 74, 74);
            		bitmap.recycle();
            	} catch (Exception e) {
            		AppLog.log("setBrush", e);
            	}
                break;
            case 2:
                try {
                this.stampBitmap = bitmap;
                } catch (Exception e) {
                	AppLog.log("setBrush", e);
                }               
                break;
            default:
                break;
        }
    }
    
    /**
     * Hides one more stamp while any stay visible, then redraws the layer from its backup.
     */
    public void undoStroke() {
        if(isFirstPoint) {
            this.strokeCounter = 0;
            isFirstPoint = false;
        }
        if (this.undoPoints.size() + strokeCounter > 0) {
            strokeCounter--;
            this.redrawStrokes();
        }
    }

    /**
     * The flag is set before the save, so a failed save clears it again.
     */
    public void commitWithTmpBackup() {
        this.useTmpBackup = true;
        this.saveTempBitmap();
        this.clearStroke();
    }

    /**
     * useBackup is set after the save, so it stays on even if saveTempBitmap cleared it on
     * failure.
     */
    public void commitWithBackup() {
        this.saveTempBitmap();
        this.useBackup = true;
        this.clearStroke();
    }

    /**
     * Draws the live cliparts, texts and callout onto the layer, which becomes the backup, and
     * saves the picture with every edit as the current image: the next item starts from it and
     * an export holds it.
     */
    public void mergeItems() {
        if (MainActivity.clipartApplied || MainActivity.collageApplied)
            flattenCliparts();
        flattenTexts();
        drawCallout();
        ItemManager.getInstance().clear();
        clipartItem = null;
        textItem = null;
        // Clearing every item flag stops onDraw and onTouchEvent from handling items, which are
        // now pixels on the layer.
        MainActivity.clipartApplied = MainActivity.collageApplied = MainActivity.textArtApplied = MainActivity.calloutApplied = false;
        commitWithBackup();
        saveRecent();
    }

    /**
     * Loads a frame overlay from a shop package stream or a file at a 600/AppState.scale square,
     * so AppState.scale 1.5 gives 400×400. It then fits it to the screen.
     */
    public void loadFrame(String path, boolean fromExternal, String packageName) {
    	this.scaleFactor = 0.12f;
        if(null != overlayBitmap) {
            overlayBitmap.recycle();
            overlayBitmap = null;
        }
        try {
            if ( fromExternal ) {
            	Bitmap tmpBtmPgn = BitmapFactory.decodeStream(ShopDataLoader.
                		                                        openJsonEntryStream(
                		                                            path,
                		                                            packageName));                		
                this.overlayBitmap = BitmapUtils.resize(tmpBtmPgn, 
                                                     (int)(600f / AppState.scale), 
                                                     (int)(600f / AppState.scale));
                tmpBtmPgn.recycle();
            }
            else if (path != null) {
                this.overlayBitmap = BitmapUtils.decodeScaled(path, 
                                                     (int)(600f / AppState.scale), 
                                                     (int)(600f / AppState.scale), 0);
            }
        }
        catch (Exception ex)
        {
            AppLog.log("loadFrame", ex);
        }
        catch (OutOfMemoryError outOfMem) {       	
            // On OutOfMemoryError, AppState.scale grows by 10% and the load is tried once more at
            // the smaller size. Later loads keep the reduced size.
            AppState.scale *= 1.1f;
            try {
                if ( fromExternal ) {
                	Bitmap tmpBtmPgn = BitmapFactory.decodeStream(
                	    	ShopDataLoader.openJsonEntryStream(
                	    	    path,
                	    	    packageName));                	    
                    this.overlayBitmap = 
                            BitmapUtils.resize(tmpBtmPgn, (int)(600f / AppState.scale), (int)(600f / AppState.scale));
                    tmpBtmPgn.recycle();
                }
                else if (path != null) {
                    this.overlayBitmap = BitmapUtils.decodeScaled(path, 
                                                    (int)(600f / AppState.scale), 
                                                    (int)(600f / AppState.scale), 0);
                }
            }
            catch (Exception e) {
            }
            AppLog.debug(outOfMem.toString());
        }

        // Same fit rule as the picture. A 400 px overlay on a 1080 px wide screen gives
        // rotatedScale 2.7 when width is the limit.
        if(null != overlayBitmap)
        {
        	overlayWidth = overlayBitmap.getWidth();
            overlayHeight = overlayBitmap.getHeight();
            rotatedScale = Math.min((float)getContext().getResources().getDisplayMetrics().widthPixels / (float)overlayWidth, 
                     (float)(getContext().getResources().getDisplayMetrics().heightPixels - bottomBarHeight) / (float)overlayHeight);
            rotatedWidth = (int)((float)overlayWidth * rotatedScale);
            rotatedHeight = (int)((float)overlayHeight * rotatedScale);
            rotatedOffsetX = (getContext().getResources().getDisplayMetrics().widthPixels - rotatedWidth) / 2;
            rotatedOffsetY = (getContext().getResources().getDisplayMetrics().heightPixels - bottomBarHeight - rotatedHeight)/2;
            overlayRect.set(rotatedOffsetX, rotatedOffsetY, rotatedOffsetX + rotatedWidth, rotatedOffsetY + rotatedHeight);
        }
    }

    
    /**
     * Renders the framed result at the overlay's own size: the snapshot at its on-screen place and
     * size mapped into overlay pixels, rotated like the screen, with the overlay on top. Then
     * saves it.
     */
    public void saveFramed() {
    	if (null == overlayBitmap) {
    		ToastUtils.showToast((Activity)this.getContext(), R.string.fail_saving_image);
    		return;
    	}
    	Bitmap btm = null;
    	try {
    		btm = Bitmap.createBitmap(overlayWidth, overlayHeight, Bitmap.Config.ARGB_8888);
    	} catch (OutOfMemoryError e) {
    		System.gc();
    		btm = Bitmap.createBitmap(overlayWidth, overlayHeight, Bitmap.Config.ARGB_8888);
    	}
        Canvas btmCanvas = new Canvas(btm);
        int x = this.offsetX, y = this.offsetY;
        // The image's screen position and size are converted into overlay pixels by removing the
        // overlay's screen offset and dividing by rotatedScale.
        int width = (int)((float)this.scaledWidth / this.rotatedScale);
        int height = (int)((float)this.scaledHeight / this.rotatedScale);
        if (rotatedOffsetX != 0)
            x -= rotatedOffsetX;
        if (rotatedOffsetY != 0)
            y -=rotatedOffsetY;
        x = (int)((float)x / rotatedScale);
        y = (int)((float)y / rotatedScale);

        float px = x + (int)(width / 2);
        float py = y + (int)(height / 2);
        
    	boolean problem = false;
    	Bitmap resized = createSnapshot();
    	try {
    		// Above zoom 2.5 the resize is skipped and the fallback below scales the full snapshot
    		// with the canvas instead.
    		if (zoom > 2.5) throw new OutOfMemoryError();
    		Bitmap scaled = BitmapUtils.resize(resized, width, height);
    		resized.recycle();
    		resized = scaled;
		} catch (OutOfMemoryError e) {
			problem = true;
            // Fallback: keeps the snapshot at full size and scales the canvas around the target
            // corner so it fits width×height.
            float fitScale = Math.min((float)width / (float)this.imageWidth, 
                    (float)height / (float)this.imageHeight);
            btmCanvas.save();
            btmCanvas.rotate(this.frameRotationCount * degreesPerClick, px, py); 
            btmCanvas.scale(fitScale, fitScale, x, y);
            e.printStackTrace();
		} 
        if (!problem) {
            btmCanvas.save();
            btmCanvas.rotate(this.frameRotationCount * degreesPerClick, px, py);
        }
 
        btmCanvas.drawBitmap(resized, x, y, new Paint());
        btmCanvas.restore();
        // The overlay is drawn last at its own size, so it covers the picture. It is recycled
        // after, so the frame must be loaded again before another save.
        btmCanvas.drawBitmap(overlayBitmap, 0, 0,null);
        resized.recycle();
        overlayBitmap.recycle(); 
        overlayBitmap = null;
        String fileName = "recent_" + System.currentTimeMillis();
        if(null != AppSettings.getInstance().getSaveName())
        	fileName = AppSettings.getInstance().getSaveName();
        File framedFile = BitmapUtils.saveToFile(this.getResources().getString(R.string.directory_saved_images),
        		                          fileName, 
        		                          btm, 
        		                          (Activity)this.getContext(), 
        		                          getCompressFormat(),
        		                          false);
        if (null != framedFile)
            AppSettings.getInstance().setFramedImagePath(framedFile.getAbsolutePath());
        else
            ToastUtils.showToast((Activity)this.getContext(), R.string.fail_saving_image);
        btm.recycle();
        // Clears the pending resize and the frame rotation so the next load starts clean.
        MainActivity.resizeWidth = 0;
        MainActivity.resizeHeight = 0;
        frameRotationCount = 0;
        System.gc();
    }

    
    public void removeFrame() {
        MainActivity.frameApplied = false;
        if (null != this.overlayBitmap) {
            this.overlayBitmap.recycle();
            this.overlayBitmap = null;
        }
        this.resetLayout();
        this.invalidate();
    } 

    
    /**
     * Always PNG, so saved images and layer backups keep transparency.
     */
    private Bitmap.CompressFormat getCompressFormat() {
        return Bitmap.CompressFormat.PNG;        
    }

    public void createCallout(int[] arrayOfInts, String text, HashMap params, int anchorPoint) {
        // Padding of 200 dp and seed of 50 dp are converted to pixels. The callout starts at the
        // picture's on-screen centre.
        int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
        int speechSeed = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        this.calloutView = new CalloutView(getContext(), 
                                             arrayOfInts, 
                                             params, 
                                             text, 
                                             padding, 
                                             speechSeed, 
                                             (int)this.srcRect.centerX(), 
                                             (int)this.srcRect.centerY(), 
                                             true, 
                                             anchorPoint);
    }

    public void updateCallout(int[] arrayOfInts, HashMap params, String text, int anchorPoint){
    	// createCallout must have run first, because this calls into calloutView directly.
    	this.calloutView.update(arrayOfInts, params, text, anchorPoint);
        this.invalidate();
    }
    
    /**
     * Horizontally centred on screen. The vertical start subtracts the image's offsetY from the
     * space above the bar and halves it.
     */
    public void addTextArt(String text, HashMap params, boolean isHorizontal) {
    	textItem = new TextArtLayer(getContext(), params,  text, this, 0, false, isHorizontal);
    	textItem.offsetX = (getContext().getResources().getDisplayMetrics().widthPixels - textItem.textWidth) / 2;
        textItem.offsetY = (getContext().getResources().getDisplayMetrics().heightPixels - bottomBarHeight - offsetY) /2;
        // A remembered index from an edit replaces that item in place and is then cleared.
        // Otherwise the text is appended.
        if (ItemManager.getInstance().getLastIndex() > -1) {
        	ItemManager.getInstance().replace(textItem, ItemManager.getInstance().getLastIndex(), true);
        	ItemManager.getInstance().setLastIndex(-1);
        } else 
        	ItemManager.getInstance().add(textItem, true);        
    }
    
    public void updateTextArt(HashMap params, String text, boolean isHorizontal) {
        if (textItem != null) {
        	textItem.setHorizontal(isHorizontal);
            textItem.params = params;
            textItem.applyParams(text);
            if (isHorizontal)
            	((MainActivity)this.getContext()).showTextArtSlider();
            else
            	((MainActivity)this.getContext()).resetTextArtSlider();
            this.invalidate();
        }
         
    }
    
    
    /**
     * −1 as the resource skips the tip. In mode 1 the item's bitmap is recycled right away.
     */
    public void addClipart(int elineRecource, int mode, int opacity, String assetName, boolean splitShape, String shopItemName) {
        if(elineRecource != -1)
            ToastUtils.showTip((Activity)this.getContext(), R.string.tutorial_adding_clipart);
        clipartItem = new ClipartSticker(getContext(), elineRecource, assetName, mode, opacity, splitShape, shopItemName, this );
        clipartItem.x = (getContext().getResources().getDisplayMetrics().widthPixels - clipartItem.baseWidth) / 2f;
        clipartItem.y = (getContext().getResources().getDisplayMetrics().heightPixels - bottomBarHeight - offsetY) /2;
        
        if(clipartItem.mode == 1 && null != clipartItem.bitmap) {
            clipartItem.bitmap.recycle();
            clipartItem.bitmap = null;
        }
        // Same replace-or-append rule as addTextArt, using the index kept by editClipart.
        if (ItemManager.getInstance().getLastIndex() > -1) {
        	ItemManager.getInstance().replace(clipartItem, ItemManager.getInstance().getLastIndex(), true);
        	ItemManager.getInstance().setLastIndex(-1);
        } else 
        	ItemManager.getInstance().add(clipartItem, true);
    }
    
    
    public void setTextArc(int arcProgress) {
        if(textItem != null) {
        	textItem.setArcProgress(arcProgress);
            this.invalidate();
        }
    }
    
    /**
     * Draws the text onto the layer with the current offsets and scale so screen positions map
     * into image pixels. The selection marker is turned off first so it is not baked in.
     */
    public void drawTextItem() {            
        if(textItem != null) {
        	textItem.selected = false;
        	textItem.draw(this.workCanvas,offsetX,offsetY,scale);
        }
    }
    
    /**
     * Bakes the text into the layer and saves a temp backup so later restores keep it. Then the
     * live items are dropped.
     */
    public void applyTextArt() {    
    	drawTextItem();
    	useTmpBackup = true;
    	saveTempBitmap();
        
    	ItemManager.getInstance().clear();
    }

    /**
     * Drops the live texts and reloads the layer from its last backup, discarding the unsaved
     * text.
     */
    public void cancelTextArt() {        
        MainActivity.textArtApplied = false;
        ItemManager.getInstance().clear(); 
        this.restoreBitmap();
        this.invalidate(); 
    }
    
    /**
     * Reloads the layer first so items already baked in are not drawn twice.
     */
    public void flattenCliparts() {
        if(null != clipartItem) {
            this.restoreBitmap();
            flattenClipartItems(true);
        }
    }
      
	/**
	 * Draws every clipart onto the layer. The current one is drawn only when the flag is true, so
	 * it can stay live while the rest are baked. Drawn items lose their bitmap.
	 */
	public void flattenClipartItems (boolean  isSplitShape) {		
		ArrayList items = ((ArrayList)ItemManager.getInstance().getItems());
		if(items.size() > 0){
			//draw all items
			for (int i = 0; i < items.size(); i++) {
				ClipartSticker item=(ClipartSticker)items.get(i);
				if(i == ItemManager.getInstance().getCurrentIndex()){
					if (isSplitShape){
						item.selected = false;						
						item.draw(this.workCanvas, offsetX, offsetY, scale, item.paint);
						if(null != item.bitmap) {
							item.bitmap.recycle();
							item.bitmap = null;
						}
					}					
				}				
				else{
					item.selected = false;
					item.draw(this.workCanvas, offsetX, offsetY, scale, item.paint);
					if(null != item.bitmap) {
						item.bitmap.recycle();
						item.bitmap = null;
					}
				}
			}			
		}
	}


    /**
     * Bakes all cliparts, saves a temp backup, frees the current item's bitmap and empties the
     * list.
     */
    public void applyClipart() {
        flattenCliparts();
        useTmpBackup = true;
        saveTempBitmap();
        if(clipartItem != null && null != clipartItem.bitmap) {
            clipartItem.bitmap.recycle();
            clipartItem.bitmap = null;
        }        
        ItemManager.getInstance().clear();
    }
   
    /**
     * Drops all live cliparts and reloads the layer from its backup, discarding unsaved ones.
     */
    public void cancelClipart() {       
    	ItemManager.getInstance().clear();
    	MainActivity.clipartApplied = false;
    	MainActivity.collageApplied = false;
    	this.restoreBitmap();
        this.invalidate();
        if(null != clipartItem && null != clipartItem.bitmap) {
            clipartItem.bitmap.recycle();
            clipartItem.bitmap = null;
        }
    }
  
    public void setClipartAlpha(int alpha) {
        if(null != clipartItem) {
        	clipartItem.setAlpha(alpha);
            this.invalidate();
        }
    }    
    
    public void setClipartBorderColor(int opacity) {
        if (null != clipartItem) {
        	clipartItem.setBorderColor(opacity);
            this.invalidate();
        }
    }

    /** Shows or hides the selection outline of the current clipart. */
    public void setOutlined(boolean outlined) {
        if (null != clipartItem) {
            clipartItem.selected = outlined;
            this.invalidate();
        }
    }

    /**
     * Returns −1 when no clipart is live.
     */
    public int getClipartAlpha() {
        return null != clipartItem ? clipartItem.alpha : -1;
    }
    
    /**
     * The callout is positioned from the picture's offsets and scale, then drawn onto the layer.
     */
    public void drawCallout() {
        if(MainActivity.calloutApplied) {
            calloutView.setPosition(offsetX,offsetY, scale);
            calloutView.draw(this.workCanvas);
        }
    }
    
    public void applyCallout() {
        if(MainActivity.calloutApplied) {
            this.drawCallout();
            this.useTmpBackup = true;
            this.saveTempBitmap();
        }
    }
    
    public void hideCallout() {
        MainActivity.calloutApplied = false;
        this.invalidate();
    }
    
    public void cancelCallout() {
        MainActivity.calloutApplied = false;
        this.restoreBitmap();
        this.invalidate();
    }

    @Override
    public void onBufferAvailable(int i, Buffer buffer) {
        this.loadFromBuffer(buffer); 
        try {
            ((MainActivity)getContext()).progressDialog.dismiss();            
        }
        catch (Exception e) {
        }
        effectProcessor.setListener(null);
    }
    
    public void selectClipartAt(float absX, float absY)
    {
        ArrayList items =ItemManager.getInstance().getItems();
        if((items == null)||(items.size() == 0)) return;
        int index = -1;
        ClipartSticker tItem;
        // Scans from the end so the topmost item wins. The hit test uses the negated rotation to
        // check the point against the item's rotated rect.
        for( int i = items.size() - 1; i >= 0; i--)
        {
        	tItem = ((ClipartSticker)items.get(i));
        	Rect rect = new Rect((int)tItem.x, (int)tItem.y, (int)(tItem.x + tItem.width), (int)(tItem.y + tItem.height));
            if(TransformUtils.containsPoint(rect, absX, absY, -tItem.rotation))
            {
            	ItemManager.getInstance().moveToTop(i);
            	index = i;
                break;
            }
        }
		// Every item except the current one is deselected.
		for (int i = 0; i < items.size(); i++) {
			if (i != ItemManager.getInstance().getCurrentIndex()) {
				((ClipartSticker) ItemManager.getInstance().get(i)).selected = false;
			}
		}
		if (index >= 0
				&& index != ItemManager.getInstance().getCurrentIndex()) {
			activateClipart();
		}
    }
    
    /**
     * Makes the current clipart the live one. When it differs from the previous one, the layer is
     * reloaded and the other items are baked so only this one stays movable.
     */
    public void activateClipart() {
    	//Retrieve the last clipart
    	MainActivity.clipartApplied = true;    	
    	if (ItemManager.getInstance().getItems() != null
    			&& !ItemManager.getInstance().getItems().isEmpty()) {
			if (ItemManager.getInstance().getCurrentIndex() != ItemManager
					.getInstance().getPreviousIndex()) {
				// Check that the tapped layer is not the one being worked on.				
				clipartItem = (ClipartSticker) ItemManager.getInstance()
						.getCurrent();				
				if (clipartItem != null)
					clipartItem.selected = true;				
				this.restoreBitmap();				
				
				if (ItemManager.getInstance().getItems().size() > 1)
					flattenClipartItems(false); // don't apply current clipart.
					
				((MainActivity) this.getContext()).showClipartSlider();
				this.invalidate();
			}
    	} else {
    		((MainActivity) this.getContext()).resetClipartSlider();
    		clipartItem = (ClipartSticker)ItemManager.getInstance().getCurrent();
    		this.restoreBitmap();
    		this.invalidate();
    	}
    }
    
    /**
     * Removing needs a selected clipart, otherwise a tip is shown. After removal the next clipart
     * becomes active.
     */
    public void removeClipart() {
        if(null != clipartItem)
        {
            if(!clipartItem.selected)
                ToastUtils.showMessage((Activity)this.getContext(), this.getContext().getString(R.string.clipart_tutorial));
            else
            {
            	MainActivity.clipartApplied = false;
            	clipartItem.selected = false;
                this.invalidate();
                ClipartSticker clip = this.clipartItem;
                if(ItemManager.getInstance().remove(clip))
                {
                	activateClipart();
                }
            }
        }
    }    
    
    /**
     * Remembers the current index so the next addClipart replaces this item, and ends live
     * editing.
     */
    public void editClipart() {
        if(null != clipartItem)
        {
        	ItemManager.getInstance().setLastIndex(ItemManager.getInstance().getCurrentIndex());
        	MainActivity.clipartApplied = false;
        	clipartItem.selected = false;
            this.invalidate();
        }
    }
    
    /**
     * Same topmost-first hit test as selectClipartAt, using the text layer's offset and layer
     * size.
     */
    public void selectTextAt(float absX, float absY)
    {
        ArrayList items =ItemManager.getInstance().getItems();
        if((items == null)||(items.size() == 0)) return;
        int index = -1;
        TextArtLayer tItem;
        for( int i = items.size() - 1; i >= 0; i--)
        {
        	tItem = ((TextArtLayer)items.get(i));
        	Rect rect = new Rect((int)tItem.offsetX, (int)tItem.offsetY, (int)(tItem.offsetX + tItem.layerWidth), (int)(tItem.offsetY + tItem.layerHeight));
            if(TransformUtils.containsPoint(rect, absX, absY, -tItem.rotation))
            {
            	ItemManager.getInstance().moveToTop(i);
            	index = i;
                break;
            }
        }
		for (int i = 0; i < items.size(); i++) {
			if (i != ItemManager.getInstance().getCurrentIndex()) {
				((TextArtLayer) ItemManager.getInstance().get(i)).selected = false;
			}
		}
		if (index >= 0
				&& index != ItemManager.getInstance().getCurrentIndex()) {
			activateTextItem();
		}
    }
    
    /**
     * Text counterpart of activateClipart: bake the other texts and keep the current one live. The
     * slider shown depends on whether the text is horizontal.
     */
    public void activateTextItem() {
    	// Retrieve the last text
    	MainActivity.textArtApplied = true;
    	if (ItemManager.getInstance().getItems() != null
    			&& !ItemManager.getInstance().getItems().isEmpty()) {
			if (ItemManager.getInstance().getCurrentIndex() != ItemManager
					.getInstance().getPreviousIndex()) {
				// Check that the tapped layer is not the one being worked on.
				textItem = (TextArtLayer)ItemManager
						.getInstance().getCurrent();
				if (textItem != null)
					textItem.selected = true;		
				this.restoreBitmap();				
				
				if (ItemManager.getInstance().getItems().size() > 1)
					flattenTextItems(false); // don't apply current text.					
				if (textItem.horizontal)
					((MainActivity)this.getContext()).showTextArtSlider();
				else
					((MainActivity)this.getContext()).resetTextArtSlider();
				this.invalidate();
			}		
			// When the list is empty after the switch, the slider is reset and the layer reloaded.
			if (ItemManager.getInstance().getItems() == null
					|| ItemManager.getInstance().getItems().isEmpty()) {
				((MainActivity)this.getContext()).resetTextArtSlider();
				this.restoreBitmap();
				this.invalidate();	    		    						
			}
		} else {
			((MainActivity)this.getContext()).resetTextArtSlider();
            textItem = (TextArtLayer)ItemManager.getInstance().getCurrent();
            this.restoreBitmap();
    		this.invalidate();

    	}    	
    }
    
    /**
     * Same rule as removeClipart: only a selected text is removed, and then the next one becomes
     * active.
     */
    public void removeTextItem() {
        if(null != textItem)
        {
            if(!textItem.selected)
                ToastUtils.showMessage((Activity)this.getContext(), this.getContext().getString(R.string.clipart_tutorial));
            else
            {
            	MainActivity.textArtApplied = false;
            	textItem.selected = false;
                this.invalidate();
                if(ItemManager.getInstance().remove(this.textItem))
                {
                	activateTextItem();
                }
            }
        }
    }    

    /**
     * Runs only when texts are live and a current item exists. The layer is reloaded first so
     * nothing is drawn twice.
     */
    public void flattenTexts() {
    	
        if (MainActivity.textArtApplied &&  ItemManager.getInstance().getCurrent() != null)
        {
            this.restoreBitmap();
            flattenTextItems(true);
        }    	
    }
    
	/**
	 * The flag decides whether the current text is drawn too. All other texts are always baked
	 * onto the layer.
	 */
	public void flattenTextItems (boolean isHorizontal) {	
		ArrayList items = ((ArrayList)ItemManager.getInstance().getItems());
		if(items.size() > 0){	
			//draw all items
			for (int i = 0; i < items.size(); i++){
				TextArtLayer item = ((TextArtLayer)items.get(i));
				if(i == ItemManager.getInstance().getCurrentIndex()){
					if (isHorizontal){
						item.selected = false;		
						item.draw(this.workCanvas, offsetX, offsetY, scale);

					}
					
				} else {
					item.selected = false;		
					item.draw(this.workCanvas, offsetX, offsetY, scale);
				}
			}			
			this.invalidate();
		}
	}
    
    /**
     * Returns −1 when no text is live.
     */
    public int getTextArc() {    	
    	return textItem != null ? textItem.arcProgress : -1;    	
    }
    
    public void allocBuffers() {
        int width = this.displayBitmap.getWidth();
        int height = this.displayBitmap.getHeight();
        AppLog.debug("width: " + width + " height: " + height);
        // Four bytes per ARGB_8888 pixel, so 2000×1500 needs 12,000,000 bytes for each buffer.
        this.srcBuffer = ImageOp.allocNativeBuffer(width*4*height);
        this.dstBuffer = ImageOp.allocNativeBuffer(width*4*height);
    }
    
    /**
     * Each buffer is freed at most once, and the field is nulled so a repeat call does nothing.
     */
    public void freeBuffers()  {
        if (null != srcBuffer) {
        	ImageOp.freeNativeBuffer(srcBuffer);
        	srcBuffer = null;
        }
        if (null != dstBuffer) {
            ImageOp.freeNativeBuffer(dstBuffer);
            dstBuffer = null;
        }
    }
    
    public void setBackgroundFrame(int operationCode, int style, int frameID, String framePath) {        
        if (null != this.frameBitmap) {
            this.frameBitmap.recycle();
            this.frameBitmap = null;
        }
        // TYPE_NONE loads a bundled resource. Any other code loads the file and remembers its path
        // in frameName.
        if (operationCode == EffectStyles.TYPE_NONE)        
        	this.frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameID);
        else {
        	this.frameBitmap = BitmapFactory.decodeFile(framePath);
        	frameName = framePath;
        }
        if(null == this.frameBitmap)
            this.invalidate();
        else {
            // For portrait pictures the frame is turned 90 degrees unless the style is TYPE_EMPTY.
            // The old bitmap is recycled only when rotate returned a new one.
            if (style != EffectStyles.TYPE_EMPTY) {
                if (this.imageHeight > this.imageWidth) {
                    Bitmap tmp = BitmapUtils.rotate(this.frameBitmap, 90);
                    if (tmp != this.frameBitmap) {
                        this.frameBitmap.recycle();
                        this.frameBitmap = null;
                        this.frameBitmap = tmp;
                    }
                }
            }
            this.invalidate();
        }
    }
    
    /**
     * Draws the frame over the whole layer at image size, frees it, and saves a temp backup so
     * later restores keep it.
     */
    public void applyBackgroundFrame() {
        if (this.frameBitmap != null && !this.frameBitmap.isRecycled()) {
            Rect sourceRect = new Rect(
                0,
                0,
                this.imageWidth,
                this.imageHeight);
            workCanvas.drawBitmap(this.frameBitmap, null, sourceRect, overlayPaint);
            this.frameBitmap.recycle();
            this.frameBitmap = null;
        }
        this.useTmpBackup = true;
        this.saveTempBitmap();

    }

    /**
     * Drops the frame preview without touching the layer.
     */
    public void clearBackgroundFrame() {
        if (null != this.frameBitmap) {
            this.frameBitmap.recycle();
            this.frameBitmap = null;
        }
        this.invalidate();
    }

    
}
