package garteto.drawing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.taldetor.android.AppSettings;
import com.taldetor.android.photo.clipart.ClipartSticker;
import com.taldetor.android.photo.draw.DrawingActivity;
import com.taldetor.android.photo.draw.KaleidoscopeConfig;
import com.taldetor.android.photo.draw.shape.ShapeItem;
import com.taldetor.android.photo.draw.shape.ShapeSticker;
import com.taldetor.android.photo.textart.TextArtConstants;
import com.taldetor.android.photo.textart.TextArtLayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;

import garteto.brush2.BrushPainter;
import garteto.brush2.CircleBrush;
import garteto.brush2.ParticleBrush;
import garteto.brush2.ScribbleBrush;
import garteto.brush2.SketchBrush;
import garteto.brush2.StampBrush;
import garteto.brush2.Trail;
import garteto.brush2.TrailBrush;
import garteto.ads.AdConfig;
import garteto.gesture.BitmapLoader;
import garteto.gesture.BitmapUtil;
import garteto.util.BitmapUtils;
import garteto.util.FileCache;
import garteto.util.ToastUtils;

/**
 * Drawing surface that paints every committed action into one off-screen bitmap and undoes by
 * replaying them. Each action has an index in strokePaths and strokePaints. The maps below are
 * keyed by that index for actions of their kind. The text and image lists are kept in the same
 * order as their maps' keys.
 */
public class DrawingView2 extends View implements BrushTool{
	private Bitmap drawBitmap;			// MAIN BITMAP. ALL PATHS ARE DRAWN INTO THIS.
	private Canvas drawCanvas;			// DRAWING CANVAS ( for drawing onto MAIN BITMAP)
	
	private Paint bitmapPaint = new Paint(); // PAINT FOR BITMAP
	
	private Path strokePath;			// CURRENT PATH, NOT YET COMMITTED TO LAYER OR CANVAS
	private Path strokeTracePath;		// PATH TRACE. FOLLOWS PATH TAKEN WITH TOUCH MOVEMENT, IN BITMAP COORDINATES
	private float pathStartX = 0, pathStartY = 0;
	private ArrayList strokePaths = new ArrayList(20);   // list of paths
	private ArrayList strokePaints = new ArrayList(20);  // list of paints (per path)
	private ArrayList textPaints = new ArrayList(20);	  // list of paints (per text item)
	private LinkedHashMap textItemIndex = new LinkedHashMap(20); // text index  key == pathIndex, value == text
	private ArrayList textItems = new ArrayList(20);       // real text items (TextArtLayer)
	private ArrayList textOffsets = new ArrayList(20);    // offsets for vertical gradient on texts
	private LinkedHashMap imagePaths = new LinkedHashMap(20); // image file paths, key == pathIndex
	private ArrayList imageRotations = new ArrayList(20);
	private LinkedHashMap imageTransforms = new LinkedHashMap(20);
	private ArrayList imagePoints = new ArrayList(20);
	private LinkedHashMap imageAlphas = new LinkedHashMap(); ;
	private LinkedHashMap imageStamps = new LinkedHashMap();
	private LinkedHashMap brushEffects = new LinkedHashMap(20);
	private LinkedHashMap layerPaints = new LinkedHashMap(20);
	private LinkedHashMap shapeItems = new LinkedHashMap(20);
	private LinkedHashMap unusedItems = new LinkedHashMap(20);
	
	
	private float stampX = 0, stampY = 0; // current stamp position (for stamps that require movement)
		
	private float lastTouchX; // last movement point (screen coordinates, not actual drawing position)
	private float lastTouchY;
	
	private BrushPainter currentBrush = null; // current brush effect object for some brushes
	
	private int scaledWidth = 0;       // scaled Width (before zooming etc.)
	private int scaledHeight = 0;      // scaled Height (before zooming etc.)
		
	private int viewWidth = 0; // view port dimensions in pixels (dynamic, from zoom etc)
	private int viewHeight = 0;
	
	private float zoomLevel = 1.0f; // zoom level - 1.0 == normal
	private float zoomStep = 0.25f; // zoom step
	private float maxZoom = 10;    // maximum zoom level
	private float minZoom = 1;     // minimum zoom level
	
	private int unusedInt = 0; // unused
	
	private float bitmapScale = 1.5f; // scaling factor at which the full view is initially stretched into the full bitmap
	private int toolbarHeight = 90;
	
	float canvasLeft = 0;  		// active fullcanvas rectangle, auto updated
	float canvasTop = 0;   		// active fullcanvas rectangle, auto updated
	float canvasRight = 0; 		// active fullcanvas rectangle, auto updated
	float canvasBottom = 0;		// active fullcanvas rectangle, auto updated

	private Paint strokePaint = null;  // currently active paint parameters
	private Paint textPaint = null;  // currently active text paint parameters
	private Paint highlightPaint = null;  // paint parameters for highlighting
	private int opacity = 255; 			// currently active opacity
	public static boolean touchLocked = false; // lock touch input	

	private int strokeSize = 12;		// currently active strokeSize
	private int brushOpacity = 255; 			// opacity declarations for brushes
	private int brushSize = 12;			// brush size
	
	private MaskFilter embossFilter; // paint effect atom
	private MaskFilter blurFilter;	 // paint effect atom
	
	private MaskFilter embossFilterScaled;	// paint effect atom	
	private MaskFilter blurFilterScaled;// paint effect atom
	
	private String textContent = null; // current text content to be stamped
	private TextArtLayer textArtItem = null; // current text item to be stamped
	
	private int textPadding = 20;			// padding added to the text art size
	
	private boolean hasStrokeMoved = false; // set once the dead zone has been breached
	private Bitmap stampBitmap = null;      // the image/clipart (IMG stamp) bitmap
	private Paint stampPaint = new Paint(); // stamp paint properties
	private String imagePath = null;        // image/clipart filepath - for IMG stamp and stored in map as text reference to rebuild undo items from scratch
	private int imageSize = 0;              // image/clipart size - for IMG stamp and stored in list to rebuild undo items from scratch
	private float startTouchX = 0;          // original touch point start coordinates  (for dead zone checks)
	private float startTouchY = 0;

	float dragOffsetX = 0;				// dragging offsets for photo stamps etc.
	float dragOffsetY = 0;
	float gestureOffsetX = 0;           // same, for gestures
	float gestureOffsetY = 0;
	private ShapeItem shapeStroke = null;   // current shape stroke object	
	private ClipartSticker clipArtItem = null; // current clippart item object	
	private int backgroundColor = 0xFFFFFFFF; // background color: a white page
	private Paint backgroundPaint = new Paint();
	private int actionCount;				// action counter (for undo)	
	private String undoFilePrefix = null; // undo file path prefix
	private RectF viewRect = new RectF(); // on-screen rectangle of the bitmap (zoomed and dragged)
	private RectF bitmapRect = new RectF(); // on-screen rectangle of the bitmap at zoom level 1
	private float fitScale = 0;
	
	private int bitmapWidth = 0; // main bitmap width in pixels (1.5 times the expected display resolutions full screen)
	private int bitmapHeight = 0; // main bitmap height 
	private String fontName = null; // current font selection for stamp brushes
	private int fontSize = 0; // current font size selection for stamp brushes
	
	private Paint bitmapSavePaint;
	
	// =======================================
	// SETUP
	// =======================================
	
	public DrawingView2(Context ctx) {
		super(ctx);

		// smaller toolbar without ads
		if (!AdConfig.shouldHaveAds()) {
			toolbarHeight -= 50;
		}
		
		// convert all config pixel values to isotropic pixel values (dp)
		toolbarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toolbarHeight, ctx.getResources().getDisplayMetrics());
				
		// initialize default paint parameters (dynamic colour)
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setDither(true);
		strokePaint.setColor(0xFF00FF00);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
		strokePaint.setTypeface(Typeface.SERIF);
		
		// initialize highlighter paint parameters
		highlightPaint = new Paint();
		// instrument width factor
		highlightPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokePaint.getStrokeWidth()/5, getResources().getDisplayMetrics()));
		highlightPaint.setAntiAlias(true);
		highlightPaint.setColor(0xFFFFFFFF);
		highlightPaint.setStyle(Paint.Style.STROKE);
		highlightPaint.setStrokeCap(Paint.Cap.ROUND);
		highlightPaint.setAlpha(strokePaint.getAlpha());

		// initialize main bitmap and bitmap canvas
		final int canvasWidth = getContext().getResources().getDisplayMetrics().widthPixels, canvasHeight = getContext().getResources().getDisplayMetrics().heightPixels-toolbarHeight;
		// The bitmap is 1.5 times the area below the toolbar in each dimension. 1080x1650 becomes
		// 1620x2475, and fitScale of about 0.667 then fits it back on screen.
		drawBitmap = Bitmap.createBitmap((int)(canvasWidth*this.bitmapScale), (int)(canvasHeight*this.bitmapScale), Bitmap.Config.ARGB_8888);
		drawCanvas = new Canvas(drawBitmap);
		
		bitmapWidth = drawBitmap.getWidth();
		bitmapHeight = drawBitmap.getHeight();

		fitScale = Math.min((float)canvasWidth/(float)bitmapWidth, (float)canvasHeight/(float)bitmapHeight); // use to pre-stretch to center-fit the view
		scaledWidth = (int) (bitmapWidth*fitScale);                  // this is the actual scaled, view-fit pixel dimension (before zooming and dynamic scaling etc.)
		scaledHeight = (int) (bitmapHeight*fitScale);

		resetView(); // inits and updates bounds

		// initialize path and paint state for the first paint stroke
		strokePath = new Path();
		strokeTracePath = new Path();
				
		// quality setting
		bitmapSavePaint = new Paint(Paint.DITHER_FLAG);
		
		// bitmap filtering
        bitmapSavePaint.setFilterBitmap(true);

		// MASK FILTER SETUP
        embossFilter = new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.4f, 6, 3.5f);
        blurFilter = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);
        embossFilterScaled = new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.4f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6*bitmapScale, getResources().getDisplayMetrics()), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bitmapScale * 3.5f, getResources().getDisplayMetrics()));
        blurFilterScaled = new BlurMaskFilter(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bitmapScale*8, getResources().getDisplayMetrics()), BlurMaskFilter.Blur.NORMAL);
    }
	
	// =======================================
	// VIEW STUFF
	// =======================================

	@Override
	public void updateSize(){
		 // Recomputes the centred fit for the current display metrics. zoomLevel is kept, and
		 // updateBounds re-applies it around the new fit rectangle.
		 final int canvasWidth = getContext().getResources().getDisplayMetrics().widthPixels, canvasHeight = getContext().getResources().getDisplayMetrics().heightPixels-toolbarHeight;
			
		 fitScale = Math.min((float)canvasWidth/(float)bitmapWidth, (float)canvasHeight/(float)bitmapHeight); // use to pre-stretch to center-fit the view
		 scaledWidth = (int) (bitmapWidth*fitScale);                  // this is the actual scaled, view-fit pixel dimension (before zooming and dynamic scaling etc.)
		 scaledHeight = (int) (bitmapHeight*fitScale);
		 
		 // bitmapScale becomes the inverse of the new fit, so the screen-to-bitmap mapping matches
		 // the resized view.
		 bitmapScale = 1.0f/fitScale;
		 
		 viewWidth = scaledWidth;
		 viewHeight = scaledHeight;
		 
		 canvasLeft = (getContext().getResources().getDisplayMetrics().widthPixels-scaledWidth)/2;  	// fullcanvas rectangle - center align for fit
		 canvasTop = ((getContext().getResources().getDisplayMetrics().heightPixels-toolbarHeight)-scaledHeight)/2; 
		 canvasRight = scaledWidth+canvasLeft;
		 canvasBottom = scaledHeight+canvasTop;
		 
		 viewRect.set(canvasLeft, canvasTop, scaledWidth+canvasLeft, scaledHeight+canvasTop);
		 bitmapRect.set(viewRect); 	
		 
		 updateBounds();
		 invalidate();
	}
	
	// start a new stroke
	private boolean beginStroke(float normalisedX, float normalisedY){
		startTouchX = normalisedX; // save original starting point coordinates
		startTouchY = normalisedY;
		
		if(DrawingActivity.currentDrawingType == 3){ // image stamp
			
			// A fresh map for each stamp action, since commitStroke keeps this exact object in
			// imagePoints.
			imageStamps = new LinkedHashMap();
			// Anchor that centres the stamp under the finger: half the stamp size in screen pixels
			// plus the canvas origin. A 120 px wide stamp at bitmapScale/zoomLevel 1.5 gives 40
			// screen px.
			dragOffsetX = stampBitmap.getWidth()/((bitmapScale/zoomLevel)*2)+canvasLeft ;
			dragOffsetY = stampBitmap.getHeight()/((bitmapScale/zoomLevel)*2)+canvasTop;
			
			drawCanvas.save();
			stampX = (normalisedX-dragOffsetX)*(bitmapScale/zoomLevel);
			stampY = (normalisedY-dragOffsetY)*(bitmapScale/zoomLevel);
			
			drawCanvas.drawBitmap(stampBitmap, stampX, stampY,  stampPaint);
			drawCanvas.restore();
			imageStamps.put(imageStamps.size(), new float[]{stampX, stampY});
			
		} else if(DrawingActivity.currentDrawingType == 4 && shapeStroke != null){ // shape
			
			shapeStroke.drawWithTouch(drawCanvas, normalisedX, normalisedY, canvasLeft, canvasTop, bitmapScale/zoomLevel);
			// A shape that completes on touch down is committed here. Clearing deferredDraw stops
			// setMirrorMode from committing it a second time.
			if(shapeStroke.deferredDraw != null) {
				commitStroke(); // if one-touch
				shapeStroke.deferredDraw = null;
			}
		} else {
			
			if(DrawingActivity.currentDrawingType == 6){ // brush
				
				// With a tool number not listed here, currentBrush keeps the previous stroke's
				// object (null before the first brush), and touchDown is still called on it.
				if(DrawingActivity.tool == 9)
					currentBrush = new CircleBrush(getContext(), drawCanvas, strokePaint.getColor(), brushSize, brushOpacity, bitmapScale / zoomLevel, canvasLeft, canvasTop);

				if(DrawingActivity.tool == 8)
					currentBrush = new SketchBrush(getContext(), drawCanvas, strokePaint.getColor(), brushSize, brushOpacity, bitmapScale / zoomLevel, canvasLeft, canvasTop);

				if(DrawingActivity.tool == 7)
					currentBrush = new ScribbleBrush(getContext(), drawCanvas, strokePaint.getColor(), brushSize, brushOpacity, bitmapScale / zoomLevel, canvasLeft, canvasTop);
				
				if(DrawingActivity.tool == 6)
					currentBrush = new Trail(getContext(), drawCanvas, strokePaint.getColor(), brushSize, brushOpacity, bitmapScale / zoomLevel, canvasLeft, canvasTop);
				
				if(DrawingActivity.tool == 10)
					currentBrush = new ParticleBrush(getContext(), drawCanvas, strokePaint.getColor(), brushSize, brushOpacity, bitmapScale / zoomLevel, canvasLeft, canvasTop);
				
				if(DrawingActivity.tool == 5)
					currentBrush = new TrailBrush(getContext(), drawCanvas, strokePaint.getColor(), brushSize, brushOpacity, bitmapScale / zoomLevel, canvasLeft, canvasTop);
										
				if(DrawingActivity.tool == 12)
					currentBrush = new StampBrush(getContext(), drawCanvas, strokePaint.getColor(), brushSize, brushOpacity, bitmapScale / zoomLevel, canvasLeft, canvasTop, fontName, fontSize, false);
				
				if(DrawingActivity.tool == 14)
					currentBrush = new StampBrush(getContext(), drawCanvas, strokePaint.getColor(), brushSize, brushOpacity, bitmapScale / zoomLevel, canvasLeft, canvasTop, fontName, fontSize, true);
				
				currentBrush.touchDown(normalisedX, normalisedY);
				
			}
			
			strokePath.reset();
			strokeTracePath.reset();
	
			strokePath.moveTo(normalisedX, normalisedY);

			// Screen-to-bitmap mapping used throughout: subtract the canvas origin, then multiply
			// by bitmapScale/zoomLevel. With scale 1.5, zoom 2 and canvasLeft -200, x = 100
			// becomes (100+200)*0.75 = 225. strokePath stays in screen pixels for the live
			// preview. strokeTracePath is what gets drawn into the bitmap and stored.
			pathStartX = (bitmapScale/zoomLevel)*(normalisedX-canvasLeft);
			pathStartY = (bitmapScale/zoomLevel)*(normalisedY-canvasTop);
			strokeTracePath.moveTo(pathStartX, pathStartY);
			
	        lastTouchX = normalisedX;
	        lastTouchY = normalisedY;
		}
		return true;
	}
	
	// add movement to active stroke
	private void continueStroke(float normalisedX, float normalisedY, MotionEvent event){
		
		if(DrawingActivity.currentDrawingType == 3){ // image stamp
			
			// Only the batched historical samples of a move event are walked. The event's current
			// point is not used here.
			int historySize = event.getHistorySize();
		    for (int i = 0; i < historySize; i++) {
		    
		       float imageW = stampBitmap.getWidth();
		       float imageH = stampBitmap.getHeight();
		    	
		       // Finger position relative to the centring anchor, converted to bitmap pixels (the
		       // 0.1 factors cancel), minus the last stamp position. The result is the vector from
		       // the last stamp to where the next would go.
		       float xDiff = event.getHistoricalX(i)-dragOffsetX;
		       float yDiff = event.getHistoricalY(i)-dragOffsetY;
		       
		       // move to next increment
		       float diffX = xDiff*(bitmapScale*0.1f/(zoomLevel*0.1f))-stampX;
		       float diffY = yDiff*(bitmapScale*0.1f/(zoomLevel*0.1f))-stampY;
		     
		       float actualDiff = (diffX*diffX+diffY*diffY);

		       // A new stamp is placed only once the finger is at least sqrt(0.53), about 0.73, of
		       // the stamp's diagonal from the last one. diffFactor then shortens the step to
		       // exactly that distance, so stamps stay evenly spaced. For a 100x100 stamp the
		       // threshold squared is 10600 (about 103 px). A 150 px move gives a factor of
		       // sqrt(10600/22500), about 0.69, so the step is 103 px. With no movement diffFactor
		       // is infinite but unused, since the check fails.
		       float safeDistanceSquare = (imageW*imageW + imageH*imageH)*0.53f;
		       float diffFactor = (float)Math.sqrt(safeDistanceSquare*0.1f/(actualDiff*0.1f));
		    		   
		       if(actualDiff >= safeDistanceSquare){
		    	   stampX += diffX*diffFactor;
		    	   stampY += diffY*diffFactor;

		    	   drawCanvas.save();
		    	   drawCanvas.drawBitmap(stampBitmap, stampX, stampY, stampPaint );
		    	   drawCanvas.restore();
		    	   imageStamps.put(imageStamps.size(), new float[]{stampX, stampY});
		       }
		      
		    }
		    
		} else if(DrawingActivity.currentDrawingType == 4 && shapeStroke != null){ // shape
			
			shapeStroke.onTouchMove(normalisedX, normalisedY);
		
		} else if(DrawingActivity.currentDrawingType == 6){ // brush
			
			currentBrush.touchMove(normalisedX, normalisedY);
		
		} else {
			
			// Moves under 3 px on both axes are ignored. Each accepted point becomes the control
			// point of a quadratic ending at the midpoint to the new point, which smooths the
			// line. The trace path gets the same curve in bitmap coordinates.
			final float dx = Math.abs(normalisedX - lastTouchX);
	        final float dy = Math.abs(normalisedY - lastTouchY);
	        
	        // check if deadzone is breached
	        if (dx >= 3 || dy >= 3) {
	        	hasStrokeMoved = true;
	        	
	        	strokePath.quadTo(lastTouchX, lastTouchY, (lastTouchX + normalisedX)/2, (lastTouchY + normalisedY)/2);
	        	

	        	strokeTracePath.quadTo((bitmapScale/zoomLevel)*(lastTouchX-canvasLeft), (bitmapScale/zoomLevel)*(lastTouchY-canvasTop), (bitmapScale/zoomLevel)*((lastTouchX + normalisedX)/2-canvasLeft), (bitmapScale/zoomLevel)*((lastTouchY + normalisedY)/2-canvasTop));
	        	
	            lastTouchX = normalisedX;
	            lastTouchY = normalisedY;
	         
	        }


		}
		
	}
	
	// finish a stroke
	private void endStroke(float normalisedX, float normalisedY) {

		
		if(DrawingActivity.currentDrawingType == 3){ // image stamp
			
			commitStroke();
			
		} else if(DrawingActivity.currentDrawingType == 6){ // brush
			
			currentBrush.finish();
			commitStroke();
			invalidate();
			
		} else if(DrawingActivity.currentDrawingType == 4 && shapeStroke != null){ // shape
			
			shapeStroke.onTouchEnd();
			
		} else if(DrawingActivity.currentDrawingType == 2){ // text
			
			float diffX = Math.abs(normalisedX - startTouchX);
	        float diffY = Math.abs(normalisedY - startTouchY);
	        
	    	// Text is placed only if the drag breached the dead zone and ended at least 3 px from
	    	// its start on both axes. Otherwise nothing is committed and the paths stay until the
	    	// next touch down resets them.
	    	if(hasStrokeMoved && !(diffX < 3) && !(diffY < 3)){
	        
				if (textArtItem != null) {
					drawGradientText(drawCanvas, textArtItem, textContent, strokeTracePath, pathStartY);
				} else {
					drawCanvas.drawTextOnPath(textContent, strokeTracePath, 0, 0, textPaint);
				}
				commitStroke();
	    		
				// reset text
				strokeTracePath.reset();
				strokePath.reset();
			}
		} else {
		
	        // The bitmap is larger than the screen by bitmapScale. For the final draw into it,
	        // blur and emboss are swapped for versions whose radii were scaled by bitmapScale (1.5
	        // at construction; updateSize does not rebuild them). Only the exact filter objects
	        // set by useEmbossFilter and useBlurFilter are recognised.
	        if(strokePaint.getMaskFilter() == embossFilter && zoomLevel < bitmapScale)
	        	strokePaint.setMaskFilter(embossFilterScaled);
	        
	        if(strokePaint.getMaskFilter() == blurFilter && zoomLevel < bitmapScale)
	        	strokePaint.setMaskFilter(blurFilterScaled);
			
	        // Width in bitmap terms: 12 dp at bitmapScale 1.5 and zoom 1 becomes 18 dp.
	        strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bitmapScale * (strokeSize / zoomLevel), getResources().getDisplayMetrics()));
			strokePath.lineTo(lastTouchX, lastTouchY);
			
		// start tool
		drawCanvas.drawPath(strokeTracePath, strokePaint);
        if(DrawingActivity.tool == 13){ // highlighter
        	highlightPaint.setStrokeWidth(strokePaint.getStrokeWidth()/5); // instrument width factor
        	highlightPaint.setAlpha(strokePaint.getAlpha());
        	drawCanvas.drawPath(strokeTracePath, highlightPaint);
        }
			// commitStroke copies strokePaint here, after the draw, so history keeps the scaled filter
			// and widened stroke. The unscaled filters are restored only afterwards.
			commitStroke();
		
		// reset stroke
			strokePath.reset();
			strokeTracePath.reset();
			
			if(strokePaint.getMaskFilter() == embossFilterScaled)
	        	strokePaint.setMaskFilter(embossFilter);
	        
	        if(strokePaint.getMaskFilter() == blurFilterScaled)
	        	strokePaint.setMaskFilter(blurFilter);
			
		}
		
		
	}
	
	// commit the stroke actually created to a layer and list it for undo feasibility etc.
	private void commitStroke(){
        // Every map here is keyed by strokePaths.size() read before the add at the end, which is
        // the index this action will get in strokePaths and strokePaints. Adding to strokePaths
        // first would shift every key by one.
        if(DrawingActivity.currentDrawingType == 2){ // text
        	textItems.add(textArtItem);
            textOffsets.add(pathStartY);
        	
            textItemIndex.put(strokePaths.size(), textContent);
            // The paint is copied so later colour or size changes do not alter committed text.
            textPaints.add(new Paint(textPaint));
            
        } 
        else if(DrawingActivity.currentDrawingType == 4){ // shape
	        	
        	if(shapeStroke != null){
        		shapeItems.put(strokePaths.size(), shapeStroke.deferredDraw);
        	}
        	
        } else if(DrawingActivity.currentDrawingType == 3){ // image stamp
        	
        	imagePaths.put(strokePaths.size(), imagePath);
        	imageAlphas.put(strokePaths.size(), stampPaint.getAlpha());
        	imageRotations.add(imageSize);
        	imageTransforms.put(strokePaths.size(), bitmapScale/zoomLevel);
        	imagePoints.add(imageStamps);
        	
        } else if(DrawingActivity.currentDrawingType == 6){ // brush
        	
        	brushEffects.put(strokePaths.size(), currentBrush);
        	
        }
        
        if(DrawingActivity.tool == 13) // highlighter
        	layerPaints.put(strokePaths.size(), new Paint(strokePaint));
        
		// Copies are stored because strokeTracePath and strokePaint are reset or changed for the
		// next stroke.
		strokePaths.add(new Path(strokeTracePath));
		strokePaints.add(new Paint(strokePaint));

		
		actionCount++;
		
		autoSaveUndoState(); // snapshot
		
	}
	
	// receive shape from shape creation activity
	@Override
	public void onRectChanged(String subPath, int category, int itemID, int color, int strokeWidth, int alpha) {
		
	    // Switching to mode 4 first commits any shape still being edited, before shapeStroke is
	    // replaced.
	    setMirrorMode(4);
	    this.shapeStroke = new ShapeItem(getContext(), category, subPath, itemID, this, color);
	    this.shapeStroke.setColor(strokePaint.getColor());
	    // A width of 60 from the shape selection becomes 9.
	    this.shapeStroke.setStrokeWidth((strokeWidth/6)-1); // instrument width factor
	    this.shapeStroke.setAlpha(alpha);
	}
	
	@Override
	public void onMapChanged(String text, int fontSize, HashMap paramMap){
			setMirrorMode(2);
			// Without paramMap no text art is built and the text is drawn with textPaint alone. A
			// null textArtItem is how commit and replay tell the two apart.
			this.textArtItem = null;
			// TEXTART
			if(paramMap != null) this.textArtItem = new TextArtLayer(getContext(), paramMap, text, this, fontSize+textPadding, true);
		
			// TEXT PATH
			this.textContent = text;
			if(this.textPaint == null){
				// initialize text path paint parameters (dynamic colour/font/size)
				this.textPaint = new Paint();
				this.textPaint.setAntiAlias(true);
				this.textPaint.setStyle(Paint.Style.STROKE);
				this.textPaint.setStrokeJoin(Paint.Join.ROUND);
				this.textPaint.setStrokeCap(Paint.Cap.ROUND);
				this.textPaint.setTypeface(Typeface.SERIF);
			}
			this.textPaint.setColor(strokePaint.getColor());
			this.textPaint.setMaskFilter(strokePaint.getMaskFilter());
		    // Text size is in bitmap pixels. fontSize 40 at scale 1.5 and zoom 1 gives 60, with a
		    // stroke of about 6.7.
		    this.textPaint.setTextSize((bitmapScale/zoomLevel)*fontSize);
		    this.textPaint.setStrokeWidth(((bitmapScale/zoomLevel)*fontSize)/9); // instrument width factor
	}
	
	private void drawGradientText(Canvas drawCanvas, TextArtLayer textArtItem, String textContent, Path textPath, float pathHeight) {
        // drawing the text(path) gradient if precalculated
        Shader tempTextGradient;
        
        // The gradient spans the text bounds shifted to the path's starting Y, so it runs
        // vertically across the glyphs. A top colour equal to TextArtConstants.yellowColor leaves
        // that paint's shader as it was. Fill is drawn before the border, so the border ends up on
        // top.
        float topBound = textArtItem.textBounds.top + pathHeight;
        float bottomBound = textArtItem.textBounds.bottom + pathHeight;

        if(textArtItem.borderGradTopColor != TextArtConstants.yellowColor) {
            tempTextGradient = new LinearGradient(0, topBound, 0, bottomBound, textArtItem.borderGradTopColor, textArtItem.borderGradBottomColor, Shader.TileMode.CLAMP);
            textArtItem.borderPaint.setShader(tempTextGradient);
        }
        
        if(textArtItem.textGradTopColor != TextArtConstants.yellowColor) {
            tempTextGradient = new LinearGradient(0, topBound, 0, bottomBound, textArtItem.textGradTopColor, textArtItem.textGradBottomColor, Shader.TileMode.CLAMP);
            textArtItem.textPaint.setShader(tempTextGradient);
        }
        
        drawCanvas.drawTextOnPath(textContent, textPath, 0, 0, textArtItem.textPaint);
        drawCanvas.drawTextOnPath(textContent, textPath, 0, 0, textArtItem.borderPaint);
    }
	
	private Bitmap resizeBitmap(Bitmap stampBitmap, int imageSize){
		return BitmapUtils.scaleBitmap(stampBitmap, imageSize, imageSize);
	}
	
	// receive image stamp from image selection
	@Override
	public void onIntParams(String imagePath, int imageSize, int alpha) {
		setMirrorMode(3);
		this.imagePath = imagePath;
		this.imageSize = imageSize;
		stampPaint.setAlpha(alpha);
		if (stampBitmap != null) {
			stampBitmap.recycle();
			stampBitmap = null;
		}
		stampBitmap = resizeBitmap(BitmapFactory.decodeFile(imagePath), imageSize);
	}
	
	public void syncZoomFromRect(){
		viewWidth = (int) (viewRect.width()+0.5f);
		viewHeight = (int) (viewRect.height()+0.5f);
		// zoomLevel is re-derived from the gesture-resized rectangle. A 2160 px wide viewRect over
		// a 1080 px bitmapRect gives 2.0. Width, height and origin are rounded to whole pixels.
		this.zoomLevel = (float)(viewWidth/bitmapRect.width());
		this.canvasLeft = (int) (viewRect.left+0.5f);  	// fullcanvas rectangle - center align for fit
		this.canvasTop = (int) (viewRect.top+0.5f);
	}
	
	public void resetView(){
		this.zoomLevel = 1.0f;
		zoomStep = 0.25f; // zoom step
		viewWidth = scaledWidth;
		viewHeight = scaledHeight;
		canvasLeft = (getContext().getResources().getDisplayMetrics().widthPixels-scaledWidth)/2;  	// fullcanvas rectangle - center align for fit
		canvasTop = (getContext().getResources().getDisplayMetrics().heightPixels-toolbarHeight-scaledHeight)/2; 
		canvasRight = scaledWidth+canvasLeft;
		canvasBottom = scaledHeight+canvasTop;
		viewRect.set(canvasLeft, canvasTop, scaledWidth+canvasLeft, scaledHeight+canvasTop);
		bitmapRect.set(viewRect); 	
		invalidate();
	}
	
	// =======================================
	// TOUCH MANAGEMENT
	// =======================================
	
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent){
		boolean eventHandled = true;
		
		final float normalisedX = motionEvent.getX();
	    final float normalisedY = motionEvent.getY();
	    
	    	// zoom gesture
	    	if(BitmapLoader.getInstance().isEnabled() && BitmapUtil.getInstance().handleTouch(motionEvent, viewRect, bitmapRect, maxZoom, minZoom)) {
	    		// A zoom gesture consumes the event: the rectangles are resynced and false is
	    		// returned, so no stroke code runs.
	    		syncZoomFromRect(); 
	    		invalidate(); 
	    		return false;
	    	}

	    
	 
		// getAction is not masked, so secondary-pointer down and up events match none of these
		// cases.
		switch (motionEvent.getAction()) {
		 case MotionEvent.ACTION_MOVE:
			 // In touchLocked mode a drag pans the canvas. ACTION_DOWN records the finger's offset
			 // from the canvas origin, and each move re-places the origin at that offset.
			 if (touchLocked) {
				 // drag move
				 
				 canvasLeft = (int)(normalisedX-gestureOffsetX);
				 canvasTop = (int)(normalisedY-gestureOffsetY);
				 
				 canvasRight = viewWidth+canvasLeft;
				 canvasBottom = viewHeight+canvasTop; 
				 viewRect.set(canvasLeft, canvasTop, viewWidth+canvasLeft, viewHeight+canvasTop);
			 } else {
				 // stroke, stamp or other paint movement
				 continueStroke(normalisedX, normalisedY, motionEvent);
			 }
			 invalidate();
		     break;
		 case MotionEvent.ACTION_UP:
			 if(!touchLocked) {
				 endStroke(normalisedX, normalisedY);
				 invalidate();
			 }
			 break;
		 case MotionEvent.ACTION_DOWN:
			 if (touchLocked) {
				 // drag - snapshot abs offset
				 gestureOffsetX = normalisedX-canvasLeft;
				 gestureOffsetY = normalisedY-canvasTop;
			 } else {
				 // The random colour is picked before beginStroke, so a brush created there
				 // already uses it.
				 if(KaleidoscopeConfig.isFirstRun){
					 pickRandomColor();	
				 }
				 strokePath.reset();
				 strokeTracePath.reset();
				 eventHandled = beginStroke(normalisedX, normalisedY);
				 invalidate();
			 }
			 
		     break;
		 }
		return eventHandled;
		
	}
	// =======================================
	// DYNAMIC RENDERING
	// =======================================
	
	
	
	
	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		if (drawBitmap != null) {
				// draw view
				canvas.save();
				// The background colour is painted only behind the bitmap on screen. The bitmap
				// stays transparent where nothing was drawn.
				backgroundPaint.setColor(this.backgroundColor);
				canvas.drawRect(viewRect, backgroundPaint);
				canvas.drawBitmap(drawBitmap, null, viewRect, bitmapPaint);
				canvas.restore();
				
				// start tool
				strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.strokeSize, getResources().getDisplayMetrics()));
				// strokePaint was just set back to strokeSize dp, because endStroke widens it for
				// the bitmap. The live stroke is drawn in screen pixels.
				canvas.drawPath(strokePath, strokePaint);
		        if(DrawingActivity.tool == 13){ // highlighter
		        	highlightPaint.setStrokeWidth(strokePaint.getStrokeWidth()/5);
		        	highlightPaint.setAlpha(strokePaint.getAlpha());
		        	canvas.drawPath(strokePath, highlightPaint);
		        }
		        
		        if(DrawingActivity.currentDrawingType == 4 && shapeStroke != null && shapeStroke.pending){
		        	if(shapeStroke.dragging){
		        		shapeStroke.draw(canvas, 1f, 0, 0);
		        	}
		        }
		}
	}
	

	// =======================================
	// HELPER METHODS
	// =======================================
	@Override
	public void saveImage(){

		final String mainTag = "recent_";
		final String MAIN_TAG = mainTag + System.currentTimeMillis();
		// Saves under the stored image name, or under "recent_" plus the current time when none is
		// set.
		final String someTag = (AppSettings.getInstance().getImageName() != null) ? AppSettings.getInstance().getImageName() : MAIN_TAG;
		
		Bitmap n = Bitmap.createBitmap(drawBitmap.getWidth(), drawBitmap.getHeight(), drawBitmap.getConfig());
		Canvas c = new Canvas(n);
		// Because the background exists only in onDraw, it is painted under a copy of the drawing
		// before saving.
		c.drawColor(this.backgroundColor);
		c.drawBitmap(drawBitmap, 0, 0, bitmapSavePaint);

		// 2131230853: folder name string resource
		File savedFile = BitmapUtils.saveBitmap(getResources().getString(2131230853), someTag, n, (Activity) getContext(), Bitmap.CompressFormat.PNG, false);

		if(n != null) n.recycle();

		String file = savedFile.getAbsolutePath();
		AppSettings.getInstance().setSavePath(file);
	}
	
	@Override
	public void useEmbossFilter(){
		// endStroke recognises filters by reference, so these exact instances must be the ones
		// set.
		if(strokePaint.getMaskFilter() != embossFilter) strokePaint.setMaskFilter(embossFilter);
		strokePaint.setAlpha(opacity);
		
	}
	
	@Override
	public void useBlurFilter(){
		if(strokePaint.getMaskFilter() != blurFilter) strokePaint.setMaskFilter(blurFilter);		
		strokePaint.setAlpha(opacity);
	}
	
	@Override
	public void useNoFilter(){
		strokePaint.setMaskFilter(null);
		strokePaint.setAlpha(opacity);
	}
	
	@Override
	public void setStrokeWidth(int width){
		if(DrawingActivity.currentDrawingType == 6){ // brush
			// In brush mode only brushSize changes. It reaches a brush when the next one is
			// created in beginStroke.
			brushSize = width;
		} else {
			strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.strokeSize, getResources().getDisplayMetrics()));
			strokeSize = width;
		}
	}
	
	@Override
	public void setAlpha(int alpha){
		if(DrawingActivity.currentDrawingType == 6){ // brush
			brushOpacity = alpha;
		} else {
			opacity = alpha;
			strokePaint.setAlpha(opacity);
		}
		
	}
	
	@Override
	public void setColor(int strokeColor){
		if(DrawingActivity.currentDrawingType == 4 && shapeStroke != null) {
			shapeStroke.setColor(strokeColor);
			invalidate();
		} else if(DrawingActivity.currentDrawingType == 2 && textArtItem == null){
			setMirrorMode(2);
		} else {
			setMirrorMode(DrawingActivity.currentDrawingType);
		}
		strokePaint.setColor(strokeColor);
		strokePaint.setAlpha(opacity);
	}
	
	private void pickRandomColor(){
		Random cloudRandom = new Random();
		Color colour = new Color();
		// Color.rgb is fully opaque, so the current opacity is reapplied afterwards.
		strokePaint.setColor(Color.rgb(cloudRandom.nextInt(256),cloudRandom.nextInt(256) ,cloudRandom.nextInt(256)));
		strokePaint.setAlpha(opacity);
	}
	
	@Override
	public Paint getPaint() {
		return strokePaint;
	}
	
	@Override
	public void release(){
		
		 if (drawBitmap != null) {
			 drawBitmap.recycle();
			 drawBitmap = null;
		 }
			 System.gc();
	}
	
	@Override
	public void resetBitmap(){
		
		recreateCanvas();
		strokePaths = new ArrayList(20);
		strokePaints = new ArrayList(20);
		textItemIndex = new LinkedHashMap(20);
		shapeItems = new LinkedHashMap(20);
		unusedItems = new LinkedHashMap(20);
        textItems = new ArrayList(20);
        textPaints = new ArrayList();
        textOffsets = new ArrayList(20);
        imagePaths = new LinkedHashMap(20);
        imageRotations = new ArrayList(20);
        imageTransforms = new LinkedHashMap(20);
        imagePoints = new ArrayList(20);
        imageAlphas = new LinkedHashMap();
        brushEffects = new LinkedHashMap(20);
        layerPaints = new LinkedHashMap(20);
        actionCount = 0;
        invalidate();
	}
	
	private void recreateCanvas() {
		if (drawBitmap != null) {
			drawBitmap.recycle();
			drawBitmap = null;
		}

		// create bitmap, initialize canvas
		drawBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		// The existing Canvas is re-pointed rather than replaced, so every holder of drawCanvas
		// now draws into the new bitmap.
		drawCanvas.setBitmap(drawBitmap);
		
		System.gc();
		
		if(DrawingActivity.currentDrawingType == 4 && shapeStroke != null)
			this.shapeStroke.cancelTouch();
		
		resetView();
	}
	
	// every 20 actions the bitmap is saved to a file, so undo only has to replay from there
	private void autoSaveUndoState(){
		// Runs on every commit but writes only when actionCount is a non-zero multiple of 20 and
		// the file cache is available. The prefix is taken once, from the first snapshot path, cut
		// at its last "_". redrawHistory appends "_" and the snapshot count to it.
		int seed = 20;
		if(FileCache.isAvailable()){
			if(actionCount != 0 && actionCount % seed == 0){
				 
				final String saveTag = "undo_file_"+actionCount;
				// 2131230854: cache folder name string resource
				File undoSave = BitmapUtils.saveBitmap(getResources().getString(2131230854), saveTag, drawBitmap, (Activity) getContext(), Bitmap.CompressFormat.PNG, false);
				if(undoFilePrefix == null && undoSave != null) undoFilePrefix = undoSave.getAbsolutePath().substring(0 ,undoSave.getAbsolutePath().lastIndexOf("_"));
				
			}
		}
	}
	
	/**
	 * Rebuilds the bitmap after an undo. actionCount was already decremented, so it equals the
	 * index of the action being dropped. Replay starts at the last multiple of 20 at or below it.
	 * With actionCount 45, snapshot 40 is loaded, actions 40 to 44 are redrawn and index 45 is
	 * removed. Below 20, replay starts from index 0 on the canvas recreateCanvas just cleared.
	 */
	private void redrawHistory(){

		int currentAction = actionCount;
		int seed = 20;
		int loopStart = (actionCount/seed) * seed;
		
		if(currentAction < 0) return;
		
		if(loopStart != 0){
			
			drawBitmap.recycle();
			drawBitmap = null;
			System.gc();
			
			try {
				// The name rebuilds the tag written by autoSaveUndoState. The decoded image is
				// copied as a mutable ARGB_8888 bitmap so the canvas can draw into it. A missing
				// or undecodable file (decodeFile returns null) ends in the catch, which starts
				// over on a blank bitmap and replays from index 0.
				Bitmap unfrozen = BitmapFactory.decodeFile(undoFilePrefix+"_"+loopStart);
				drawBitmap = unfrozen.copy(Bitmap.Config.ARGB_8888, true);
				unfrozen.recycle();
				
			    // reset canvas bitmap
				drawCanvas.setBitmap(drawBitmap);
				
				System.gc();
			} catch (Exception undoLoadError){
				undoLoadError.printStackTrace();
				// 2131230825: error message string resource
				ToastUtils.showToast((Activity) getContext(), getContext().getString(2131230825));
				drawBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
				drawCanvas.setBitmap(drawBitmap);
				loopStart = 0;
			}
			
			if(DrawingActivity.currentDrawingType == 4 && shapeStroke != null)
				this.shapeStroke.cancelTouch();
		}
		
	    // redraw pathList
	  
	    Path drawPath;
	    Paint drawPaint;
	    
	    // replay all actions from the last snapshot up to the current one
	    for (int i = loopStart; i < currentAction; i++) {
	        drawPath = (Path)strokePaths.get(i);
	        drawPaint = (Paint)strokePaints.get(i);
	        
	        if (textItemIndex.containsKey(i)) { // if it was a text or text art item
	        	
	        	// Text items sit in three lists in commit order. The list position equals the
	        	// position of this action's key in textItemIndex, found by scanning the key set.
	        	int textIndex = 0;
	        	for(int j = 0; j < textItemIndex.size(); j++)
	        		if((Integer)textItemIndex.keySet().toArray()[j] == i)
	        			textIndex = j;

		   	            	
	        	if(textItems.get(textIndex) != null)
	        		drawGradientText(drawCanvas, (TextArtLayer) textItems.get(textIndex), (String) textItemIndex.get(i), drawPath, (Float) textOffsets.get(textIndex));	        	
	        	else
	        		drawCanvas.drawTextOnPath((String) textItemIndex.get(i), drawPath, 0, 0, (Paint) textPaints.get(textIndex));
	        	
	        } else {
	        	if(imagePaths.containsKey(i) && imagePaths.get(i) != null){
	        	
					// Same positional lookup for the image lists. imageRotations holds the stamp
					// size passed to onImageChanged. The file is decoded and resized again on
					// every replay.
					int imgIndex = 0;
					for(int j = 0; j < imagePaths.size(); j++)
						if((Integer)imagePaths.keySet().toArray()[j] == i)
							imgIndex = j;
					
					Bitmap stampImage;
					
					String tempS = (String) imagePaths.get(i);
					int tempI = (Integer) imageRotations.get(imgIndex);
					stampImage = resizeBitmap(BitmapFactory.decodeFile(tempS), tempI);
					
		        	for(int k = 0; k < ((LinkedHashMap)imagePoints.get(imgIndex)).size(); k++){
		        		float tempX = ((float[])((LinkedHashMap)imagePoints.get(imgIndex)).get(k))[0];
		        		float tempY = ((float[])((LinkedHashMap)imagePoints.get(imgIndex)).get(k))[1];
	     		      	drawCanvas.save();
		        		
		        		if (stampImage != null && !stampImage.isRecycled()) {
		        			final Paint history = new Paint();
		        			history.setAlpha((Integer)imageAlphas.get(i));
		        			drawCanvas.drawBitmap(stampImage, tempX, tempY, history);
		        		}
		        		drawCanvas.restore();
			        }
		        	
		        } else if(layerPaints.containsKey(i)){
		        	// Highlighter strokes are drawn with their stored paint, then overlaid in
		        	// white at one fifth of the width with the same alpha. The final branch below
		        	// skips the plain path redraw for them.
		        	Paint lastUsedPaint = (Paint) (Paint)layerPaints.get(i);
		        	Path lastUsedPath = (Path) strokePaths.get(i);
		            drawCanvas.save();
		            drawCanvas.drawPath(lastUsedPath, lastUsedPaint);
		            Paint highlightPaintHistory = new Paint();
		            // instrument width factor
		            highlightPaintHistory.setStrokeWidth(lastUsedPaint.getStrokeWidth()/5);
		            highlightPaintHistory.setAntiAlias(true);
		            highlightPaintHistory.setColor(0xFFFFFFFF);
		            highlightPaintHistory.setStyle(Paint.Style.STROKE);
		            highlightPaintHistory.setAlpha(lastUsedPaint.getAlpha());
		            highlightPaintHistory.setStrokeCap(Paint.Cap.ROUND);
		            drawCanvas.drawPath(lastUsedPath, highlightPaintHistory);
		            drawCanvas.restore();
		        	
		        } else if(shapeItems.containsKey(i)){
		        		final ShapeSticker sticker = (ShapeSticker) shapeItems.get(i); 
		        		
		        		sticker.draw(drawCanvas);     
		        }
		        
		        //BRUSHES
		        if(brushEffects.containsKey(i)){
	        	    ((BrushPainter)brushEffects.get(i)).draw(drawCanvas);
	        	    
		        } else if (!layerPaints.containsKey(i)){ // if it was free (hand) path
		            // Reached for any action that has neither a stored brush nor a highlighter
		            // paint. Brush actions replay through their stored object instead of this
		            // path.
		            drawCanvas.drawPath(drawPath, drawPaint);
		        }
	        }
	          
	    }
	  
	    // drop the undone action from the history
	    if (textItemIndex.containsKey(currentAction)) { // if it was a text or text art item
	    	
	        int textIndex = 0;
	        for(int j = 0; j < textItemIndex.size(); j++)
	        	if((Integer)textItemIndex.keySet().toArray()[j] == currentAction)
	        		textIndex = j;
		
	    	
	        // Removal uses the same position as the lookup, so textItems, textPaints and
	        // textOffsets stay aligned with the key order of textItemIndex.
	        textItems.remove(textIndex);
	        textPaints.remove(textIndex);
	        textOffsets.remove(textIndex);
	        textItemIndex.remove(currentAction);
	        
        } else if(imagePaths.containsKey(currentAction) && imagePaths.get(currentAction) != null){
        	
        	int imgIndex = 0;
        	for(int j = 0; j < imagePaths.size(); j++)
        		if((Integer)imagePaths.keySet().toArray()[j] == currentAction)
        			imgIndex = j;
	    	
	    	imagePaths.remove(currentAction);
	    	imageRotations.remove(imgIndex);
	    	imagePoints.remove(imgIndex);
	    	
        } else {
	        
	        if(shapeItems.containsKey(currentAction))
	        	shapeItems.remove(currentAction);
	        
	        if(unusedItems.containsKey(currentAction))
	        unusedItems.remove(currentAction);
        
        if(brushEffects.containsKey(currentAction))
	        	brushEffects.remove(currentAction);
        
        if(layerPaints.containsKey(currentAction))
        	layerPaints.remove(currentAction);
        
        }

        
	    // ArrayList.remove(int) removes by position, so this drops exactly the undone action's
	    // path and paint. The maps above take a boxed Integer and remove by key.
	    strokePaths.remove(currentAction);
	    strokePaints.remove(currentAction);
	    
	    invalidate();
	}
	
	@Override
	public void undo(){
		if (strokePaths.size() != 0){
			// recreateCanvas clears the bitmap and resets zoom and pan before the replay.
			actionCount--;
			recreateCanvas();
			redrawHistory();
		}
	}
	
	/**
	 * Resizes the view rectangle for the current zoom while keeping its centre. Going from 1.0 to
	 * 1.25 on a 1080 px fit widens it to 1350 and moves canvasLeft 135 px left. The int halving
	 * rounds toward zero.
	 */
	private void updateBounds(){
	  	 int oldViewWidth = viewWidth;
	  	 int oldViewHeight = viewHeight;
	  	 viewWidth = (int) (scaledWidth*zoomLevel);
	  	 viewHeight = (int) (scaledHeight*zoomLevel);
	  	 canvasLeft += (oldViewWidth-viewWidth)/2;
	  	 canvasTop += (oldViewHeight-viewHeight)/2;
	  	 canvasRight = viewWidth+canvasLeft;
	  	 canvasBottom = viewHeight+canvasTop; 
	  	viewRect.set(canvasLeft, canvasTop, viewWidth+canvasLeft, viewHeight+canvasTop);
	}

	@Override
	public void onResume() {
		// Zoom in and out by zoomStep, clamped here to maxZoom and in onPause to 1.0.
		zoomLevel = zoomLevel+zoomStep > maxZoom ? maxZoom : zoomLevel+zoomStep;
		updateBounds();
		invalidate();
	}
	
	@Override 
	public void onPause(){
		zoomLevel = zoomLevel-zoomStep < 1.0f ? 1.0f : zoomLevel-zoomStep;
		updateBounds();
		invalidate();
	}

	@Override
	public void setCanvasBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
		invalidate();
	}
	
	@Override
	public void setMirrorMode(int mirrorMode){
        // Before the mode changes, a pending shape is finalized and committed. This must run while
        // currentDrawingType is still 4, because commitStroke picks the shape branch from it.
        if(DrawingActivity.currentDrawingType == 4 && shapeStroke != null) {
        		
        	shapeStroke.finishEditing(drawCanvas, canvasLeft, canvasTop, bitmapScale/zoomLevel);
        	if(shapeStroke.deferredDraw != null) {
         		commitStroke(); // commit
         		shapeStroke.deferredDraw = null;
         	}
        }
        DrawingActivity.currentDrawingType = mirrorMode;

	}

	@Override
	public int getBackgroundColor() {
		return this.backgroundColor;
	}
	
	/**
	 * Bitmap pixels per screen pixel at the current zoom, e.g. 1.5 / 2 = 0.75.
	 */
	@Override
	public float getScale(){
		return bitmapScale/zoomLevel;
	}

	@Override
	public void onValueChanged(String fontPath, int fontSize) {
		System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaa");
		this.fontName = fontPath;
		this.fontSize =fontSize;
	}

}
