/*
 * Paints onto a transparent layer bitmap drawn over a loaded photo, and keeps a history of every
 * stroke that can be replayed. Each touch goes through startStroke, continueStroke and endStroke.
 * These branch on DrawingActivity.currentDrawingType to draw a freehand path, text along a path,
 * repeated bitmap stamps, a shape or a brush object into layerCanvas, and commitStroke then
 * records the result under the next history index. A screen point maps to a layer pixel by
 * subtracting offsetX/offsetY and multiplying by baseScale / zoom; onDraw stretches both the photo
 * and the layer into canvasRect. Undo rebuilds the layer from the latest snapshot saved at a
 * multiple of 20 strokes, or from empty, and replays the stored strokes after it.
 */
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
import com.taldetor.android.photo.AppState;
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

import garteto.ads.AdConfig;
import garteto.brush2.BrushPainter;
import garteto.brush2.CircleBrush;
import garteto.brush2.ParticleBrush;
import garteto.brush2.ScribbleBrush;
import garteto.brush2.SketchBrush;
import garteto.brush2.StampBrush;
import garteto.brush2.TrailBrush;
import garteto.brush2.Trail;
import garteto.gesture.BitmapLoader;
import garteto.gesture.BitmapUtil;
import garteto.util.BitmapUtils;
import garteto.util.FileCache;
import garteto.util.ToastUtils;

/**
 * Implements the BrushTool callbacks, through which the host screen sets the mode, colour, size,
 * alpha, font and zoom and calls undo, save and release. The static
 * DrawingActivity.currentDrawingType and DrawingActivity.tool are read on every touch and decide
 * what a stroke draws.
 */
public class DrawingView
extends View
implements BrushTool {
    /**
     * Filters bitmaps when onDraw stretches the photo and the layer into canvasRect.
     */
    private Paint bitmapPaint = new Paint();
    /**
     * Layer-space start of the current path; the Y value is also the vertical offset for styled
     * text gradients.
     */
    private float pathStartX = 0.0f;
    private float pathStartY = 0.0f;
    /**
     * Parallel history: entry i is the layer-space path of stroke i and a copy of its paint. Every
     * commit adds to both lists and undo removes from both, so their size matches strokeCount.
     */
    private ArrayList strokePaths = new ArrayList(20);
    private ArrayList strokePaintList = new ArrayList(20);
    /**
     * Text history. textByIndex maps a stroke index to its string; textPaints, textStyles and
     * textOffsets are plain lists in the insertion order of textByIndex's keys, so the data of the
     * n-th key sits at position n.
     */
    private ArrayList textPaints = new ArrayList(20);
    private LinkedHashMap textByIndex = new LinkedHashMap(20);
    private ArrayList textStyles = new ArrayList(20);
    private ArrayList textOffsets = new ArrayList(20);
    /**
     * Stamp history on the same scheme: imagePaths, imageScales and imageAlphaMap are keyed by
     * stroke index; imageAlphas and imagePointLists follow the order of imagePaths' keys.
     */
    private LinkedHashMap imagePaths = new LinkedHashMap(20);
    private ArrayList imageAlphas = new ArrayList(20);
    private LinkedHashMap imageScales = new LinkedHashMap(20);
    private ArrayList imagePointLists = new ArrayList(20);
    private LinkedHashMap imageAlphaMap = new LinkedHashMap();
    /**
     * Points of the stamp stroke in progress, keyed 0, 1, 2… to the layer-space top-left of each
     * stamp; touch down replaces it, so a committed map is not changed by later strokes.
     */
    private LinkedHashMap currentImagePoints = new LinkedHashMap();
    /**
     * Keyed by stroke index; during replay, the presence of a key decides how that stroke is
     * redrawn.
     */
    private LinkedHashMap brushObjects = new LinkedHashMap(20);
    private LinkedHashMap glowPaints = new LinkedHashMap(20);
    private LinkedHashMap shapeObjects = new LinkedHashMap(20);
    private LinkedHashMap extraMap = new LinkedHashMap(20);
    /**
     * Layer-space top-left of the last stamp placed; stamp spacing is measured from here.
     */
    private float stampStartX = 0.0f;
    private float stampStartY = 0.0f;
    private BrushPainter currentBrush = null;
    /**
     * The photo. It is only ever drawn from; saveImage composites the layer onto it.
     */
    private Bitmap sourceBitmap;
    private int sourceWidth = 0;
    private int sourceHeight = 0;
    /**
     * Holds all committed drawing at baseScale times the fitted photo size. layerCanvas draws into
     * it and is rebound to a new bitmap by recreateLayer and undo.
     */
    private Bitmap layerBitmap;
    private Canvas layerCanvas;
    private int layerWidth = 0;
    private int layerHeight = 0;
    /**
     * scaledWidth/scaledHeight are the photo fitted to the screen at zoom 1.
     * displayWidth/displayHeight are that size times zoom, offsetX/offsetY are its top-left on
     * screen, and rightEdge/bottomEdge are its far edges.
     */
    int scaledWidth = 0;
    int scaledHeight = 0;
    int displayWidth = 0;
    int displayHeight = 0;
    float offsetX = 0.0f;
    float offsetY = 0.0f;
    float rightEdge = 0.0f;
    float bottomEdge = 0.0f;
    /**
     * zoom stays between minZoom and maxZoom; onResume and onPause move it by zoomStep.
     */
    private float zoom = 1.0f;
    private float zoomStep = 0.25f;
    private float maxZoom = 10.0f;
    private float minZoom = 1.0f;
    private int unusedMode = 0;
    /**
     * Layer pixels per screen pixel at zoom 1, so baseScale / zoom converts any current screen
     * distance to layer pixels.
     */
    private float baseScale = 1.5f;
    /**
     * Height reserved below the photo, in dp until the constructor converts it to pixels.
     */
    private int bottomBarHeight = 100;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * The same curve twice: strokePath in screen coordinates for the live preview,
     * strokePathScaled in layer coordinates for drawing to the layer and for the history.
     */
    private Path strokePath;
    private Path strokePathScaled;
    private Paint strokePaint = null;
    private Paint textPaint = null;
    private Paint glowStrokePaint = null;
    private int strokeCount;
    private Paint filterPaint;
    private int opacity = 255;
    private int brushSize = 12;
    private int brushAlpha = 255;
    private int shapeSize = 12;
    /**
     * Blur and emboss filters; the strong variants are sized for the layer's higher resolution.
     */
    private MaskFilter embossMask;
    private MaskFilter blurMask;
    private MaskFilter strongEmboss;
    private MaskFilter strongBlur;
    private String textValue = null;
    private TextArtLayer textStyle = null;
    /**
     * Added to the requested size when a styled text layer is built.
     */
    private int textSizeOffset = 20;
    /**
     * Set once a move passes the 4 px threshold; endStroke requires it before text is drawn.
     */
    private boolean hasStroke = false;
    /**
     * Square stamp image built by onIntParams; stampPaint carries its alpha.
     */
    private Bitmap brushBitmap = null;
    private Paint stampPaint = new Paint();
    private String imagePath = null;
    private int imageAlpha = 0;
    /**
     * Screen point of the last touch down; text needs the lift point at least 4 px away on both
     * axes.
     */
    private float downX = 0.0f;
    private float downY = 0.0f;
    /**
     * Screen point that maps to the layer's origin shifted back by half a stamp, so stamps centre
     * on the finger.
     */
    float stampX = 0.0f;
    float stampY = 0.0f;
    /**
     * Static, so it is shared by every instance; while true, touches pan the picture instead of
     * drawing.
     */
    public static boolean dragMode = false;
    /**
     * Grab point relative to the photo's top-left, kept so panning does not jump.
     */
    float dragOffsetX = 0.0f;
    float dragOffsetY = 0.0f;
    float fitScale = 1.0f;
    /**
     * Shape being placed; setMirrorMode finishes and commits it before the mode changes.
     */
    private ShapeItem currentShape = null;
    /**
     * Path of the first snapshot up to its last underscore; adding "_" and a count rebuilds any
     * snapshot path.
     */
    private String undoFilePrefix = null;
    /**
     * canvasRect is where the photo and layer are drawn now and changes with pan and zoom;
     * baseRect is the zoom 1 rectangle, used as the reference width for zoom.
     */
    private RectF canvasRect = new RectF();
    private RectF baseRect = new RectF();
    /**
     * Font handed to StampBrush for tools 12 and 14.
     */
    private String fontName = null;
    private int fontStyle = 0;

    /**
     * Loads the photo, fits it above the bottom bar, allocates the layer at baseScale times the
     * fitted size and builds the paints. Any Exception shows a toast and finishes the context cast
     * to DrawingActivity, so the view must be created by that activity.
     */
    public DrawingView(Context context, String sourcePath, int sampleSize) {
        super(context);
        try {
            // The reserve drops from 100 to 50 dp when AdConfig.isEnabled() is false; at density 3
            // that becomes 300 or 150 px.
            if (!AdConfig.isEnabled()) {
                this.bottomBarHeight -= 50;
            }
            this.bottomBarHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.bottomBarHeight, context.getResources().getDisplayMetrics());
            this.strokePaint = new Paint();
            this.strokePaint.setAntiAlias(true);
            this.strokePaint.setDither(true);
            this.strokePaint.setColor(Color.GREEN);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
            this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
            this.strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, this.getResources().getDisplayMetrics()));
            this.strokePaint.setTypeface(Typeface.SERIF);
            this.glowStrokePaint = new Paint();
            // The glow core is one fifth of the stroke width and takes the stroke's alpha.
            this.glowStrokePaint.setStrokeWidth(this.strokePaint.getStrokeWidth() / 5.0f);
            this.glowStrokePaint.setAntiAlias(true);
            this.glowStrokePaint.setColor(-1);
            this.glowStrokePaint.setStyle(Paint.Style.STROKE);
            this.glowStrokePaint.setStrokeCap(Paint.Cap.ROUND);
            this.glowStrokePaint.setAlpha(this.strokePaint.getAlpha());
            // Size bounds are divided by AppState.scale; sampleSize is passed straight to the
            // loader.
            this.sourceBitmap = BitmapUtils.loadBitmap(sourcePath, (int)(600.0f / AppState.scale), (int)(450.0f / AppState.scale), sampleSize);
            this.sourceWidth = this.sourceBitmap.getWidth();
            this.sourceHeight = this.sourceBitmap.getHeight();
            // Largest scale that fits both width and the height above the bar: a 600x450 photo on
            // 1080x1920 with a 300 px bar gives min(1.8, 3.6) = 1.8, so 1080x810.
            this.fitScale = Math.min((float)this.getContext().getResources().getDisplayMetrics().widthPixels / this.sourceWidth, (float)(this.getContext().getResources().getDisplayMetrics().heightPixels - this.bottomBarHeight) / this.sourceHeight);
            this.scaledWidth = (int)(this.sourceWidth * this.fitScale);
            this.scaledHeight = (int)(this.sourceHeight * this.fitScale);
            this.resetView();
            // Counts the extra attempts; break leaves the loop on the first success, and after
            // three failures layerBitmap stays null.
            int tries = 3;
            try {
                // With baseScale 1.5, the 1080x810 example gives a 1620x1215 layer.
                this.layerBitmap = Bitmap.createBitmap((int)(this.scaledWidth * this.baseScale), (int)(this.scaledHeight * this.baseScale), Bitmap.Config.ARGB_8888);
            }
            catch (OutOfMemoryError e) {
                // retry a few times after asking for a garbage collection
                while (tries != 0) {
                    try {
                        System.gc();
                        this.layerBitmap = Bitmap.createBitmap((int)(this.scaledWidth * this.baseScale), (int)(this.scaledHeight * this.baseScale), Bitmap.Config.ARGB_8888);
                        break;
                    }
                    catch (OutOfMemoryError e1) {
                        --tries;
                    }
                }
            }
            // When allocation failed, layerWidth and layerHeight stay 0.
            if (this.layerBitmap != null) {
                this.layerWidth = this.layerBitmap.getWidth();
                this.layerHeight = this.layerBitmap.getHeight();
            }
            this.layerCanvas = new Canvas(this.layerBitmap);
            this.strokePath = new Path();
            this.strokePathScaled = new Path();
            this.bitmapPaint.setFilterBitmap(true);
            this.filterPaint = new Paint(4);
            this.filterPaint.setFilterBitmap(true);
            // The strong variants multiply the size-dependent arguments by baseScale, so with 1.5
            // the blur radius is 12 instead of 8.
            this.embossMask = new EmbossMaskFilter(new float[]{1.0f, 1.0f, 1.0f}, 0.4f, 6.0f, 3.5f);
            this.blurMask = new BlurMaskFilter(8.0f, BlurMaskFilter.Blur.NORMAL);
            this.strongEmboss = new EmbossMaskFilter(new float[]{1.0f, 1.0f, 1.0f}, 0.4f, this.baseScale * 6.0f, this.baseScale * 3.5f);
            this.strongBlur = new BlurMaskFilter(this.baseScale * 8.0f, BlurMaskFilter.Blur.NORMAL);
        }
        catch (Exception e2) {
            e2.printStackTrace();
            ToastUtils.show((Activity)this.getContext(), "Something was wrong.");
            ((DrawingActivity)context).finish();
        }
    }

    /**
     * Refits the photo after the screen size changes, without touching the layer. baseScale is
     * taken from the existing layer so the screen-to-layer mapping still fits its pixels.
     */
    @Override
    public void updateSize() {
        this.fitScale = Math.min((float)this.getContext().getResources().getDisplayMetrics().widthPixels / this.sourceWidth, (float)(this.getContext().getResources().getDisplayMetrics().heightPixels - this.bottomBarHeight) / this.sourceHeight);
        // The same fit computed for the layer: the 1620x1215 layer on a 1920x1080 screen with a
        // 300 px bar gives min(1.185, 0.642) = 0.642.
        float fitHeight = Math.min((float)this.getContext().getResources().getDisplayMetrics().widthPixels / this.layerWidth, (float)(this.getContext().getResources().getDisplayMetrics().heightPixels - this.bottomBarHeight) / this.layerHeight);
        this.scaledWidth = (int)(this.sourceWidth * this.fitScale);
        this.scaledHeight = (int)(this.sourceHeight * this.fitScale);
        // In that example the new baseScale is about 1.558, matching 1620 layer pixels over 1040
        // fitted screen pixels.
        this.baseScale = 1.0f / fitHeight;
        this.displayWidth = this.scaledWidth;
        this.displayHeight = this.scaledHeight;
        this.offsetX = (this.getContext().getResources().getDisplayMetrics().widthPixels - this.scaledWidth) / 2;
        this.offsetY = (this.getContext().getResources().getDisplayMetrics().heightPixels - this.bottomBarHeight - this.scaledHeight) / 2;
        this.rightEdge = this.scaledWidth + this.offsetX;
        this.bottomEdge = this.scaledHeight + this.offsetY;
        this.canvasRect.set(this.offsetX, this.offsetY, this.scaledWidth + this.offsetX, this.scaledHeight + this.offsetY);
        this.baseRect.set(this.canvasRect);
        // Reapplies the current zoom around the centre of the new fitted size.
        this.updateScaleLayout();
        this.invalidate();
    }

    /**
     * Handles touch down by branching on the drawing type; it always returns true.
     */
    private boolean startStroke(float x, float y) {
        this.downX = x;
        this.downY = y;
        if (DrawingActivity.currentDrawingType == 3) {
            this.currentImagePoints = new LinkedHashMap();
            // Half the stamp's on-screen size plus the offset. With a 100 px stamp and a factor of
            // 1.5, stampX is offsetX + 33.3; a touch at offsetX + 100 gives (66.7) * 1.5 = 100,
            // which is layer x 150 minus half the stamp.
            this.stampX = this.brushBitmap.getWidth() / (this.baseScale / this.zoom * 2.0f) + this.offsetX;
            this.stampY = this.brushBitmap.getHeight() / (this.baseScale / this.zoom * 2.0f) + this.offsetY;
            this.layerCanvas.save();
            float tempX = (x - this.stampX) * (this.baseScale / this.zoom);
            float tempY = (y - this.stampY) * (this.baseScale / this.zoom);
            this.stampStartX = tempX;
            this.stampStartY = tempY;
            this.layerCanvas.drawBitmap(this.brushBitmap, tempX, tempY, this.stampPaint);
            this.layerCanvas.restore();
            // The first stamp is stored under key 0; continueStroke appends with the map size as
            // key.
            this.currentImagePoints.put(this.currentImagePoints.size(), new float[]{tempX, tempY});
        } else if (DrawingActivity.currentDrawingType == 4 && this.currentShape != null) {
            // The shape receives the layer mapping. When it produces deferredDraw, the shape is
            // committed at once and the field is cleared so the same sticker is not committed
            // twice.
            this.currentShape.drawWithTouch(this.layerCanvas, x, y, this.offsetX, this.offsetY, this.baseScale / this.zoom);
            if (this.currentShape.deferredDraw != null) {
                this.commitStroke();
                this.currentShape.deferredDraw = null;
            }
        } else {
            // The brush object is chosen by tool; tools 12 and 14 both build StampBrush and differ
            // only in the last flag. If tool matches none of these, currentBrush keeps whichever
            // object it held.
            if (DrawingActivity.currentDrawingType == 6) {
                if (DrawingActivity.tool == 9) {
                    this.currentBrush = new CircleBrush(this.getContext(), this.layerCanvas, this.strokePaint.getColor(), this.shapeSize, this.brushAlpha, this.baseScale / this.zoom, this.offsetX, this.offsetY);
                }
                if (DrawingActivity.tool == 8) {
                    this.currentBrush = new SketchBrush(this.getContext(), this.layerCanvas, this.strokePaint.getColor(), this.shapeSize, this.brushAlpha, this.baseScale / this.zoom, this.offsetX, this.offsetY);
                }
                if (DrawingActivity.tool == 7) {
                    this.currentBrush = new ScribbleBrush(this.getContext(), this.layerCanvas, this.strokePaint.getColor(), this.shapeSize, this.brushAlpha, this.baseScale / this.zoom, this.offsetX, this.offsetY);
                }
                if (DrawingActivity.tool == 6) {
                    this.currentBrush = new Trail(this.getContext(), this.layerCanvas, this.strokePaint.getColor(), this.shapeSize, this.brushAlpha, this.baseScale / this.zoom, this.offsetX, this.offsetY);
                }
                if (DrawingActivity.tool == 10) {
                    this.currentBrush = new ParticleBrush(this.getContext(), this.layerCanvas, this.strokePaint.getColor(), this.shapeSize, this.brushAlpha, this.baseScale / this.zoom, this.offsetX, this.offsetY);
                }
                if (DrawingActivity.tool == 5) {
                    this.currentBrush = new TrailBrush(this.getContext(), this.layerCanvas, this.strokePaint.getColor(), this.shapeSize, this.brushAlpha, this.baseScale / this.zoom, this.offsetX, this.offsetY);
                }
                if (DrawingActivity.tool == 12) {
                    this.currentBrush = new StampBrush(this.getContext(), this.layerCanvas, this.strokePaint.getColor(), this.shapeSize, this.brushAlpha, this.baseScale / this.zoom, this.offsetX, this.offsetY, this.fontName, this.fontStyle, false);
                }
                if (DrawingActivity.tool == 14) {
                    this.currentBrush = new StampBrush(this.getContext(), this.layerCanvas, this.strokePaint.getColor(), this.shapeSize, this.brushAlpha, this.baseScale / this.zoom, this.offsetX, this.offsetY, this.fontName, this.fontStyle, true);
                }
                this.currentBrush.touchDown(x, y);
            }
            // Starts the path in both spaces; with a factor of 1.5 and offsets (0, 405), a touch
            // at (100, 505) starts the layer path at (150, 150).
            this.strokePath.reset();
            this.strokePathScaled.reset();
            this.strokePath.moveTo(x, y);
            this.pathStartX = this.baseScale / this.zoom * (x - this.offsetX);
            this.pathStartY = this.baseScale / this.zoom * (y - this.offsetY);
            this.strokePathScaled.moveTo(this.pathStartX, this.pathStartY);
            this.lastTouchX = x;
            this.lastTouchY = y;
        }
        return true;
    }

    private void continueStroke(float x, float y, MotionEvent event) {
        if (DrawingActivity.currentDrawingType == 3) {
            // Only the historical samples of the move event are used, not the current x and y.
            int n = event.getHistorySize();
            float brushWidth = this.brushBitmap.getWidth();
            float brushHeight = this.brushBitmap.getHeight();
            // Squared stamp spacing, 0.53 times the squared diagonal: a 100x100 stamp gives 10600,
            // about 103 px apart.
            float threshold = (brushWidth * brushWidth + brushHeight * brushHeight) * 0.53f;
            for (int i = 0; i < n; ++i) {
                float tempX = event.getHistoricalX(i) - this.stampX;
                float tempY = event.getHistoricalY(i) - this.stampY;
                float scurrX = tempX * (this.baseScale * 0.1f / (this.zoom * 0.1f));
                float scurrY = tempY * (this.baseScale * 0.1f / (this.zoom * 0.1f));
                float alter = (this.stampStartX - scurrX) * (this.stampStartX - scurrX) + (this.stampStartY - scurrY) * (this.stampStartY - scurrY);
                // The 0.1 factors cancel. Once alter reaches threshold, scale is at most 1, so the
                // next stamp lands exactly the spacing distance from the last one, on the line
                // toward the sample.
                float scale = (float)Math.sqrt(threshold * 0.1f / (alter * 0.1f));
                // only stamp again once the pointer has moved far enough from the last stamp
                if (alter < threshold) continue;
                // Example: a sample 200 px away gives alter 40000, scale 0.515, and a step of
                // about 103 px. Each sample adds at most one stamp.
                this.stampStartX += (scurrX - this.stampStartX) * scale;
                this.stampStartY += (scurrY - this.stampStartY) * scale;
                this.layerCanvas.save();
                this.layerCanvas.drawBitmap(this.brushBitmap, this.stampStartX, this.stampStartY, this.stampPaint);
                this.layerCanvas.restore();
                this.currentImagePoints.put(this.currentImagePoints.size(), new float[]{this.stampStartX, this.stampStartY});
            }
        } else if (DrawingActivity.currentDrawingType == 4 && this.currentShape != null) {
            this.currentShape.onTouchMove(x, y);
        } else if (DrawingActivity.currentDrawingType == 6) {
            // The brush object draws on its own from the screen point it is given.
            this.currentBrush.touchMove(x, y);
        } else {
            // Moves under 4 px on both axes are ignored, which thins out the points.
            float dx = Math.abs(x - this.lastTouchX);
            float dy = Math.abs(y - this.lastTouchY);
            if (dx >= 4.0f || dy >= 4.0f) {
                this.hasStroke = true;
                // Midpoint smoothing: the previous point is the control point and the midpoint is
                // the end point, built the same way in screen and layer space.
                this.strokePath.quadTo(this.lastTouchX, this.lastTouchY, (this.lastTouchX + x) / 2.0f, (this.lastTouchY + y) / 2.0f);
                this.strokePathScaled.quadTo(this.baseScale / this.zoom * (this.lastTouchX - this.offsetX), this.baseScale / this.zoom * (this.lastTouchY - this.offsetY), this.baseScale / this.zoom * ((this.lastTouchX + x) / 2.0f - this.offsetX), this.baseScale / this.zoom * ((this.lastTouchY + y) / 2.0f - this.offsetY));
                this.lastTouchX = x;
                this.lastTouchY = y;
            }
        }
    }

    private void endStroke(float x, float y) {
        if (DrawingActivity.currentDrawingType == 3) {
            // Stamps were already drawn while moving, so the stroke only needs recording.
            this.commitStroke();
        } else if (DrawingActivity.currentDrawingType == 6) {
            this.currentBrush.finish();
            this.commitStroke();
            this.invalidate();
        } else if (DrawingActivity.currentDrawingType == 4 && this.currentShape != null) {
            // Committing happens later, through deferredDraw, in startStroke or setMirrorMode.
            this.currentShape.onTouchEnd();
        } else if (DrawingActivity.currentDrawingType == 2) {
            float dx = Math.abs(x - this.downX);
            float dy = Math.abs(y - this.downY);
            // Without enough movement, nothing is drawn or recorded; onTouchEvent resets the paths
            // on the next touch down.
            if (!this.hasStroke || dx < 4.0f || dy < 4.0f) return;
            if (this.textStyle != null) {
                this.drawStyledText(this.layerCanvas, this.textStyle, this.textValue, this.strokePathScaled, this.pathStartY);
            } else {
                this.layerCanvas.drawTextOnPath(this.textValue, this.strokePathScaled, 0.0f, 0.0f, this.textPaint);
            }
            this.commitStroke();
            this.strokePathScaled.reset();
            this.strokePath.reset();
        } else {
            // When zoom is below baseScale a screen pixel covers more than one layer pixel, so the
            // filter is swapped for its enlarged variant while drawing to the layer.
            if (this.strokePaint.getMaskFilter() == this.embossMask && this.zoom < this.baseScale) {
                this.strokePaint.setMaskFilter(this.strongEmboss);
            }
            if (this.strokePaint.getMaskFilter() == this.blurMask && this.zoom < this.baseScale) {
                this.strokePaint.setMaskFilter(this.strongBlur);
            }
            // Width in layer pixels: brushSize 12, baseScale 1.5, zoom 1 and density 3 give 18 dp
            // = 54 px, shown as 36 px once the layer is scaled to the screen.
            this.strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.baseScale * (this.brushSize / this.zoom), this.getResources().getDisplayMetrics()));
            // Only the preview path gets the final segment; the layer path ends at the last
            // midpoint.
            this.strokePath.lineTo(this.lastTouchX, this.lastTouchY);
            this.layerCanvas.drawPath(this.strokePathScaled, this.strokePaint);
            // Tool 13 adds a white core at one fifth of the width on top of the stroke.
            if (DrawingActivity.tool == 13) {
                this.glowStrokePaint.setStrokeWidth(this.strokePaint.getStrokeWidth() / 5.0f);
                this.glowStrokePaint.setAlpha(this.strokePaint.getAlpha());
                this.layerCanvas.drawPath(this.strokePathScaled, this.glowStrokePaint);
            }
            // Commit happens after drawing but before the filter is swapped back, so the recorded
            // paint still carries the strong filter and layer width.
            this.commitStroke();
            this.strokePath.reset();
            this.strokePathScaled.reset();
            // Restores the normal filter so the next stroke starts from the plain choice.
            if (this.strokePaint.getMaskFilter() == this.strongEmboss) {
                this.strokePaint.setMaskFilter(this.embossMask);
            }
            if (this.strokePaint.getMaskFilter() != this.strongBlur) return;
            this.strokePaint.setMaskFilter(this.blurMask);
        }
    }

    /**
     * Records the stroke just drawn. Each per-type map is keyed by strokePaths.size() before the
     * add, which is the index the new entry will get.
     */
    private void commitStroke() {
        if (DrawingActivity.currentDrawingType == 2) {
            this.textStyles.add(this.textStyle);
            this.textOffsets.add(this.pathStartY);
            this.textByIndex.put(this.strokePaths.size(), this.textValue);
            // A copy, so later changes to textPaint leave the recorded text unchanged.
            this.textPaints.add(new Paint(this.textPaint));
        }
        if (DrawingActivity.currentDrawingType == 4 && this.currentShape != null) {
            // deferredDraw is what replay later draws as a ShapeSticker.
            this.shapeObjects.put(this.strokePaths.size(), this.currentShape.deferredDraw);
        }
        if (DrawingActivity.currentDrawingType == 3) {
            this.imagePaths.put(this.strokePaths.size(), this.imagePath);
            this.imageAlphaMap.put(this.strokePaths.size(), this.stampPaint.getAlpha());
            this.imageAlphas.add(this.imageAlpha);
            // Keeps the screen-to-layer factor in force when the stamps were placed.
            this.imageScales.put(this.strokePaths.size(), this.baseScale / this.zoom);
            this.imagePointLists.add(this.currentImagePoints);
        }
        if (DrawingActivity.currentDrawingType == 6) {
            this.brushObjects.put(this.strokePaths.size(), this.currentBrush);
        }
        // Depends only on tool, so any committed stroke made while tool is 13 is replayed as a
        // glow stroke.
        if (DrawingActivity.tool == 13) {
            this.glowPaints.put(this.strokePaths.size(), new Paint(this.strokePaint));
        }
        // Even text, stamp, shape and brush strokes add a path and paint copy, so every index
        // lines up with the keyed maps.
        this.strokePaths.add(new Path(this.strokePathScaled));
        this.strokePaintList.add(new Paint(this.strokePaint));
        ++this.strokeCount;
        // Called after the count is increased, so the snapshot at 20 holds strokes 0 to 19.
        this.autoSaveUndo();
    }

    /**
     * setMirrorMode(4) first finishes and commits a shape still being placed, then the new shape
     * takes the current stroke colour.
     */
    @Override
    public void onRectChanged(String label, int color, int value, int alpha, int strokeSize, int glow) {
        this.setMirrorMode(4);
        this.currentShape = new ShapeItem(this.getContext(), color, label, value, this, alpha);
        this.currentShape.setColor(this.strokePaint.getColor());
        // strokeSize 30 gives a shape stroke width of 4; glow becomes the shape's alpha.
        this.currentShape.setStrokeWidth(strokeSize / 6 - 1);
        this.currentShape.setAlpha(glow);
    }

    /**
     * A null styleData means plain text drawn with textPaint; otherwise a TextArtLayer is built at
     * size + textSizeOffset.
     */
    @Override
    public void onMapChanged(String label, int size, HashMap styleData) {
        this.setMirrorMode(2);
        this.textStyle = null;
        if (styleData != null) {
            this.textStyle = new TextArtLayer(this.getContext(), styleData, label, this, size + this.textSizeOffset, true);
        }
        this.textValue = label;
        // textPaint is created once and refreshed on each call.
        if (this.textPaint == null) {
            this.textPaint = new Paint();
            this.textPaint.setAntiAlias(true);
            this.textPaint.setStyle(Paint.Style.STROKE);
            this.textPaint.setStrokeJoin(Paint.Join.ROUND);
            this.textPaint.setStrokeCap(Paint.Cap.ROUND);
            this.textPaint.setTypeface(Typeface.SERIF);
        }
        this.textPaint.setColor(this.strokePaint.getColor());
        this.textPaint.setMaskFilter(this.strokePaint.getMaskFilter());
        // Sizes go to layer pixels: size 36 with a factor of 1.5 gives text size 54 and outline
        // width 6.
        this.textPaint.setTextSize(this.baseScale / this.zoom * size);
        this.textPaint.setStrokeWidth(this.baseScale / this.zoom * size / 9.0f);
    }

    /**
     * Fills, then outlines, text along the path. The gradients span the text bounds shifted by
     * startY; a top colour equal to TextArtConstants.yellowColor leaves that paint's shader
     * unchanged.
     */
    private void drawStyledText(Canvas canvas, TextArtLayer style, String text, Path path, float startY) {
        float top = style.textBounds.top + startY;
        float bottom = style.textBounds.bottom + startY;
        if (style.borderGradTopColor != TextArtConstants.yellowColor) {
            LinearGradient gradient = new LinearGradient(0.0f, top, 0.0f, bottom, style.borderGradTopColor, style.borderGradBottomColor, Shader.TileMode.CLAMP);
            style.borderPaint.setShader(gradient);
        }
        if (style.textGradTopColor != TextArtConstants.yellowColor) {
            LinearGradient gradient = new LinearGradient(0.0f, top, 0.0f, bottom, style.textGradTopColor, style.textGradBottomColor, Shader.TileMode.CLAMP);
            style.textPaint.setShader(gradient);
        }
        canvas.drawTextOnPath(text, path, 0.0f, 0.0f, style.textPaint);
        canvas.drawTextOnPath(text, path, 0.0f, 0.0f, style.borderPaint);
    }

    /**
     * Resizes to a square of size by size pixels.
     */
    private Bitmap scaleBitmap(Bitmap source, int size) {
        return BitmapUtils.resizeBitmap(source, size, size);
    }

    /**
     * width becomes both the stamp's square size and the value stored in imageAlpha, which replay
     * passes back to scaleBitmap as the size; height becomes the stamp alpha.
     */
    @Override
    public void onIntParams(String path, int width, int height) {
        this.setMirrorMode(3);
        this.imagePath = path;
        this.imageAlpha = width;
        this.stampPaint.setAlpha(height);
        if (this.brushBitmap != null) {
            // Recycles the previous stamp image before it is replaced.
            this.brushBitmap.recycle();
            this.brushBitmap = null;
        }
        this.brushBitmap = this.scaleBitmap(BitmapFactory.decodeFile(path), width);
    }

    /**
     * Derives zoom and offsets from canvasRect after a gesture has changed it: a rect twice
     * baseRect's width gives zoom 2. Adding 0.5 before truncating rounds to whole pixels.
     */
    public void updateZoomFromRect() {
        this.displayWidth = (int)(this.canvasRect.width() + 0.5f);
        this.displayHeight = (int)(this.canvasRect.height() + 0.5f);
        this.zoom = this.displayWidth / this.baseRect.width();
        this.offsetX = (int)(this.canvasRect.left + 0.5f);
        this.offsetY = (int)(this.canvasRect.top + 0.5f);
    }

    /**
     * Back to zoom 1, centred above the bottom bar; baseRect is reset to match.
     */
    public void resetView() {
        this.zoom = 1.0f;
        this.zoomStep = 0.25f;
        this.displayWidth = this.scaledWidth;
        this.displayHeight = this.scaledHeight;
        this.offsetX = (this.getContext().getResources().getDisplayMetrics().widthPixels - this.scaledWidth) / 2;
        this.offsetY = (this.getContext().getResources().getDisplayMetrics().heightPixels - this.bottomBarHeight - this.scaledHeight) / 2;
        this.rightEdge = this.scaledWidth + this.offsetX;
        this.bottomEdge = this.scaledHeight + this.offsetY;
        this.canvasRect.set(this.offsetX, this.offsetY, this.scaledWidth + this.offsetX, this.scaledHeight + this.offsetY);
        this.baseRect.set(this.canvasRect);
        this.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled;
        float x = event.getX();
        float y = event.getY();
        // The gesture helper receives both rects and the zoom limits. When it reports the event as
        // handled, the view reads zoom from the changed rect and returns false.
        if (BitmapLoader.getInstance().isEnabled() && BitmapUtil.getInstance().handleTouch(event, this.canvasRect, this.baseRect, this.maxZoom, this.minZoom)) {
            this.updateZoomFromRect();
            this.invalidate();
            handled = false;
        } else {
            // Action values follow MotionEvent: 0 is down, 1 is up, 2 is move.
            switch (event.getAction()) {
                case 0: {
                    if (!dragMode) {
                        // While KaleidoscopeConfig.isFirstRun is set, each stroke starts with a
                        // random colour.
                        if (KaleidoscopeConfig.isFirstRun) {
                            this.setRandomColor();
                        }
                        this.strokePath.reset();
                        this.strokePathScaled.reset();
                        handled = this.startStroke(x, y);
                        this.invalidate();
                        return handled;
                    }
                    // Stores where the photo was grabbed, so a move keeps that point under the
                    // finger.
                    this.dragOffsetX = x - this.offsetX;
                    this.dragOffsetY = y - this.offsetY;
                    break;
                }
                case 1: {
                    if (dragMode) break;
                    this.endStroke(x, y);
                    this.invalidate();
                    break;
                }
                case 2: {
                    if (!dragMode) {
                        this.continueStroke(x, y, event);
                    } else {
                        // Panning keeps the display size and moves only the top-left, truncated to
                        // whole pixels.
                        this.offsetX = (int)(x - this.dragOffsetX);
                        this.offsetY = (int)(y - this.dragOffsetY);
                        this.rightEdge = this.displayWidth + this.offsetX;
                        this.bottomEdge = this.displayHeight + this.offsetY;
                        this.canvasRect.set(this.offsetX, this.offsetY, this.displayWidth + this.offsetX, this.displayHeight + this.offsetY);
                    }
                    this.invalidate();
                    break;
                }
            }
            handled = true;
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn when the layer failed to allocate.
        if (this.layerBitmap != null) {
            canvas.save();
            canvas.drawBitmap(this.sourceBitmap, null, this.canvasRect, this.bitmapPaint);
            canvas.drawBitmap(this.layerBitmap, null, this.canvasRect, this.bitmapPaint);
            canvas.restore();
            // The live path is in screen coordinates, so it gets the screen width; endStroke sets
            // the layer width itself before drawing to the layer.
            this.strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.brushSize, this.getResources().getDisplayMetrics()));
            canvas.drawPath(this.strokePath, this.strokePaint);
            if (DrawingActivity.tool == 13) {
                this.glowStrokePaint.setStrokeWidth(this.strokePaint.getStrokeWidth() / 5.0f);
                this.glowStrokePaint.setAlpha(this.strokePaint.getAlpha());
                canvas.drawPath(this.strokePath, this.glowStrokePaint);
            }
            // A shape being dragged is previewed on screen at scale 1 until it is committed.
            if (DrawingActivity.currentDrawingType == 4 && this.currentShape != null && this.currentShape.pending && this.currentShape.dragging) {
                this.currentShape.draw(canvas, 1.0f, 0.0f, 0.0f);
            }
        }
    }

    /**
     * Writes the photo with the layer scaled down to the photo's loaded size as a PNG, then
     * records the path of the saved file.
     */
    @Override
    public void saveImage() {
        float attempt = 1.0f;
        Bitmap output = null;
        try {
            output = Bitmap.createBitmap(this.sourceWidth, this.sourceHeight, Bitmap.Config.ARGB_8888);
        }
        catch (OutOfMemoryError e) {
            // attempt starts at 1 and the loop runs while it is below 4, so there are three
            // fallback tries, each making a scaled copy of the layer.
            while (attempt < 4.0f && output == null) {
                attempt += 1.0f;
                output = null;
                try {
                    System.gc();
                    output = Bitmap.createScaledBitmap(this.layerBitmap, this.sourceWidth, this.sourceHeight, true);
                }
                catch (OutOfMemoryError outOfMemoryError) {
                }
            }
        }
        Canvas c = new Canvas(output);
        float attempt2 = 1.0f;
        Bitmap s = null;
        try {
            // Shrinks the layer to photo size; the 1620x1215 example becomes 600x450.
            s = Bitmap.createScaledBitmap(this.layerBitmap, this.sourceWidth, this.sourceHeight, true);
        }
        catch (OutOfMemoryError e) {
            while (attempt2 < 4.0f && s == null) {
                attempt2 += 1.0f;
                s = null;
                try {
                    System.gc();
                    s = Bitmap.createScaledBitmap(this.layerBitmap, this.sourceWidth, this.sourceHeight, true);
                }
                catch (OutOfMemoryError outOfMemoryError) {}
            }
        }
        c.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, this.filterPaint);
        c.drawBitmap(s, 0.0f, 0.0f, this.filterPaint);
        // The path still on screen is drawn in screen coordinates with the current paint.
        c.drawPath(this.strokePath, this.strokePaint);
        String ImageName = "recent_" + System.currentTimeMillis();
        // A save path already held by AppSettings replaces the timestamp name, so later saves
        // reuse it.
        ImageName = AppSettings.getInstance().getSavePath() != null ? AppSettings.getInstance().getSavePath() : ImageName;
        File recentFile = BitmapUtils.saveBitmap(this.getResources().getString(2131230853), ImageName, output, (Activity)this.getContext(), Bitmap.CompressFormat.PNG, false);
        output.recycle();
        s.recycle();
        System.gc();
        String filePath = recentFile.getAbsolutePath();
        // Stored in AppSettings and the activity's preferences, so the next save reuses it.
        AppSettings.getInstance().setSavePath(filePath);
        ((DrawingActivity)this.getContext()).preferences.setRecentImagePath(filePath);
    }

    @Override
    public void useEmbossFilter() {
        if (this.strokePaint.getMaskFilter() != this.embossMask) {
            this.strokePaint.setMaskFilter(this.embossMask);
        }
        this.strokePaint.setAlpha(this.opacity);
    }

    @Override
    public void useBlurFilter() {
        if (this.strokePaint.getMaskFilter() != this.blurMask) {
            this.strokePaint.setMaskFilter(this.blurMask);
        }
        this.strokePaint.setAlpha(this.opacity);
    }

    @Override
    public void useNoFilter() {
        this.strokePaint.setMaskFilter(null);
        this.strokePaint.setAlpha(this.opacity);
    }

    /**
     * In brush-object mode the width goes to shapeSize; otherwise brushSize is stored, and onDraw
     * and endStroke turn it into a paint width.
     */
    @Override
    public void setStrokeWidth(int width) {
        if (DrawingActivity.currentDrawingType == 6) {
            this.shapeSize = width;
        } else {
            this.strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.brushSize, this.getResources().getDisplayMetrics()));
            this.brushSize = width;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (DrawingActivity.currentDrawingType == 6) {
            this.brushAlpha = alpha;
        } else {
            this.opacity = alpha;
            this.strokePaint.setAlpha(this.opacity);
        }
    }

    /**
     * With a shape being placed, only the shape is recoloured and redrawn; the other branches go
     * through setMirrorMode. Either way strokePaint takes the colour, and opacity is reapplied
     * because Paint.setColor also sets alpha.
     */
    @Override
    public void setColor(int color) {
        if (DrawingActivity.currentDrawingType == 4 && this.currentShape != null) {
            this.currentShape.setColor(color);
            this.invalidate();
        } else if (DrawingActivity.currentDrawingType == 2 && this.textStyle == null) {
            this.setMirrorMode(2);
        } else {
            this.setMirrorMode(DrawingActivity.currentDrawingType);
        }
        this.strokePaint.setColor(color);
        this.strokePaint.setAlpha(this.opacity);
    }

    private void setRandomColor() {
        Random generator = new Random();
        new Color();
        // Each channel is drawn uniformly from 0 to 255.
        int r = generator.nextInt(256);
        int g = generator.nextInt(256);
        int b = generator.nextInt(256);
        this.strokePaint.setColor(Color.rgb(r, g, b));
        this.strokePaint.setAlpha(this.opacity);
    }

    @Override
    public Paint getPaint() {
        return this.strokePaint;
    }

    @Override
    public void release() {
        if (this.layerBitmap != null) {
            this.layerBitmap.recycle();
            this.layerBitmap = null;
        }
        if (this.sourceBitmap != null) {
            this.sourceBitmap.recycle();
            this.sourceBitmap = null;
        }
        if (this.brushBitmap != null) {
            this.brushBitmap.recycle();
            this.brushBitmap = null;
        }
        System.gc();
    }

    @Override
    public void resetBitmap() {
        this.recreateLayer();
        this.strokePaths = new ArrayList(20);
        this.strokePaintList = new ArrayList(20);
        this.textByIndex = new LinkedHashMap(20);
        this.shapeObjects = new LinkedHashMap(20);
        this.extraMap = new LinkedHashMap(20);
        this.brushObjects = new LinkedHashMap(20);
        this.glowPaints = new LinkedHashMap(20);
        this.textStyles = new ArrayList(20);
        this.textPaints = new ArrayList();
        this.textOffsets = new ArrayList(20);
        this.imagePaths = new LinkedHashMap(20);
        this.imageAlphas = new ArrayList(20);
        this.imageScales = new LinkedHashMap(20);
        this.imagePointLists = new ArrayList(20);
        this.imageAlphaMap = new LinkedHashMap();
        this.strokeCount = 0;
        this.invalidate();
    }

    /**
     * Replaces the layer with a new transparent bitmap of the current baseScale size and rebinds
     * layerCanvas to it; a shape still being placed has its touch cancelled.
     */
    private void recreateLayer() {
        if (this.layerBitmap != null) {
            this.layerBitmap.recycle();
            this.layerBitmap = null;
        }
        this.layerBitmap = Bitmap.createBitmap((int)(this.baseScale * this.scaledWidth), (int)(this.baseScale * this.scaledHeight), Bitmap.Config.ARGB_8888);
        this.layerCanvas.setBitmap(this.layerBitmap);
        System.gc();
        if (DrawingActivity.currentDrawingType == 4 && this.currentShape != null) {
            this.currentShape.cancelTouch();
        }
    }

    // every 20 strokes the layer is written to a file so undo does not have to replay everything
    private void autoSaveUndo() {
        String UndoFileName;
        // Saves only when the file cache is available and the count is a non-zero multiple of 20,
        // as undo_file_20, undo_file_40 and so on.
        if (FileCache.isAvailable() && this.strokeCount != 0 && this.strokeCount % 20 == 0) {
            UndoFileName = "undo_file_" + this.strokeCount;
            File recentFile = BitmapUtils.saveBitmap(this.getResources().getString(2131230854), UndoFileName, this.layerBitmap, (Activity)this.getContext(), Bitmap.CompressFormat.PNG, false);
            if (this.undoFilePrefix == null) {
                // From a path ending in undo_file_20 the prefix keeps everything before "_20".
                this.undoFilePrefix = recentFile.getAbsolutePath().substring(0, recentFile.getAbsolutePath().lastIndexOf("_"));
            }
        }
    }

    // reloads the nearest saved layer, replays the strokes after it and drops the last one
    private void restoreUndoState() {
        // Called after undo has already lowered strokeCount, so mark is the index of the stroke to
        // drop; lower indices are redrawn.
        int mark = this.strokeCount;
        // Rounds down to a multiple of 20: with 45 strokes, undo gives mark 44 and index 40, so
        // snapshot 40 is loaded, strokes 40 to 43 are replayed and entry 44 is removed.
        int nearestSaveIndex = this.strokeCount / 20 * 20;
        if (mark < 0) {
            return;
        }
        // Below 20 there is no snapshot, and the new layer from recreateLayer is used as it is.
        if (nearestSaveIndex != 0) {
            this.layerBitmap.recycle();
            this.layerBitmap = null;
            System.gc();
            try {
                String filePath = String.valueOf(this.undoFilePrefix) + "_" + nearestSaveIndex;
                // If loading fails, a toast is shown, a new layer is made and replay starts again
                // from index 0.
                Bitmap temp = BitmapFactory.decodeFile(filePath);
                // A mutable copy, since a Canvas can only draw into a mutable bitmap.
                this.layerBitmap = temp.copy(Bitmap.Config.ARGB_8888, true);
                temp.recycle();
                this.layerCanvas.setBitmap(this.layerBitmap);
                System.gc();
            }
            catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show((Activity)this.getContext(), this.getContext().getString(2131230825));
                this.recreateLayer();
                nearestSaveIndex = 0;
            }
            if (DrawingActivity.currentDrawingType == 4 && this.currentShape != null) {
                this.currentShape.cancelTouch();
            }
        }
        while (nearestSaveIndex < mark) {
            Path path = (Path)this.strokePaths.get(nearestSaveIndex);
            Paint paint = (Paint)this.strokePaintList.get(nearestSaveIndex);
            if (this.textByIndex.containsKey(nearestSaveIndex)) {
                int drawIndex = 0;
                for (int i = 0; i < this.textByIndex.size(); ++i) {
                    // Finds the rank of the key in textByIndex, which is its position in the text
                    // lists.
                    drawIndex = (Integer)this.textByIndex.keySet().toArray()[i] == nearestSaveIndex ? i : drawIndex;
                }
                if (this.textStyles.get(drawIndex) != null) {
                    this.drawStyledText(this.layerCanvas, (TextArtLayer)this.textStyles.get(drawIndex), (String)this.textByIndex.get(nearestSaveIndex), path, (Float)this.textOffsets.get(drawIndex));
                } else {
                    this.layerCanvas.drawTextOnPath((String)this.textByIndex.get(nearestSaveIndex), path, 0.0f, 0.0f, (Paint)this.textPaints.get(drawIndex));
                }
            } else {
                if (this.imagePaths.containsKey(nearestSaveIndex) && this.imagePaths.get(nearestSaveIndex) != null) {
                    int drawIndex = 0;
                    for (int i = 0; i < this.imagePaths.size(); ++i) {
                        drawIndex = (Integer)this.imagePaths.keySet().toArray()[i] == nearestSaveIndex ? i : drawIndex;
                    }
                    String imagePath = (String)this.imagePaths.get(nearestSaveIndex);
                    int alpha = (Integer)this.imageAlphas.get(drawIndex);
                    // The stored width is passed as the stamp size, and each point is drawn with
                    // the alpha kept for that stroke.
                    Bitmap scaledBitmap = this.scaleBitmap(BitmapFactory.decodeFile(imagePath), alpha);
                    for (int i = 0; i < ((LinkedHashMap)this.imagePointLists.get(drawIndex)).size(); ++i) {
                        float tempX = ((float[])((LinkedHashMap)this.imagePointLists.get(drawIndex)).get(i))[0];
                        float tempY = ((float[])((LinkedHashMap)this.imagePointLists.get(drawIndex)).get(i))[1];
                        this.layerCanvas.save();
                        if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                            Paint alphaPaint = new Paint();
                            alphaPaint.setAlpha((Integer)this.imageAlphaMap.get(nearestSaveIndex));
                            this.layerCanvas.drawBitmap(scaledBitmap, tempX, tempY, alphaPaint);
                        }
                        this.layerCanvas.restore();
                    }
                } else if (this.glowPaints.containsKey(nearestSaveIndex)) {
                    // Redraws the stroke with its stored paint, then the white core at one fifth
                    // of its width.
                    Paint glowP = (Paint)this.glowPaints.get(nearestSaveIndex);
                    Path glowPath = (Path)this.strokePaths.get(nearestSaveIndex);
                    this.layerCanvas.save();
                    this.layerCanvas.drawPath(glowPath, glowP);
                    Paint paint1 = new Paint();
                    paint1.setStrokeWidth(glowP.getStrokeWidth() / 5.0f);
                    paint1.setAntiAlias(true);
                    paint1.setColor(-1);
                    paint1.setStyle(Paint.Style.STROKE);
                    paint1.setAlpha(glowP.getAlpha());
                    paint1.setStrokeCap(Paint.Cap.ROUND);
                    this.layerCanvas.drawPath(glowPath, paint1);
                    this.layerCanvas.restore();
                } else if (this.shapeObjects.containsKey(nearestSaveIndex)) {
                    ((ShapeSticker)this.shapeObjects.get(nearestSaveIndex)).draw(this.layerCanvas);
                }
                // Brush objects redraw themselves; plain strokes get their stored path and paint,
                // and glow strokes are skipped here because they were drawn above.
                if (this.brushObjects.containsKey(nearestSaveIndex)) {
                    ((BrushPainter)this.brushObjects.get(nearestSaveIndex)).draw(this.layerCanvas);
                } else if (!this.glowPaints.containsKey(nearestSaveIndex)) {
                    this.layerCanvas.drawPath(path, paint);
                }
            }
            ++nearestSaveIndex;
        }
        // Removes the dropped stroke from whichever history it belongs to, using the same key-rank
        // lookup for the positional lists.
        if (this.textByIndex.containsKey(mark)) {
            int drawIndex = 0;
            for (int i = 0; i < this.textByIndex.size(); ++i) {
                drawIndex = (Integer)this.textByIndex.keySet().toArray()[i] == mark ? i : drawIndex;
            }
            this.textStyles.remove(drawIndex);
            this.textPaints.remove(drawIndex);
            this.textOffsets.remove(drawIndex);
            this.textByIndex.remove(mark);
        } else if (this.imagePaths.containsKey(mark) && this.imagePaths.get(mark) != null) {
            int drawIndex = 0;
            for (int i = 0; i < this.imagePaths.size(); ++i) {
                drawIndex = (Integer)this.imagePaths.keySet().toArray()[i] == mark ? i : drawIndex;
            }
            this.imagePaths.remove(mark);
            this.imageAlphas.remove(drawIndex);
            this.imagePointLists.remove(drawIndex);
        } else {
            if (this.shapeObjects.containsKey(mark)) {
                this.shapeObjects.remove(mark);
            }
            if (this.extraMap.containsKey(mark)) {
                this.extraMap.remove(mark);
            }
            if (this.brushObjects.containsKey(mark)) {
                this.brushObjects.remove(mark);
            }
            if (this.glowPaints.containsKey(mark)) {
                this.glowPaints.remove(mark);
            }
        }
        // mark is an int, so these remove by index, taking the last entry of each parallel list.
        this.strokePaths.remove(mark);
        this.strokePaintList.remove(mark);
        this.invalidate();
    }

    @Override
    public void undo() {
        if (this.strokePaths.size() == 0) {
            return;
        }
        --this.strokeCount;
        this.recreateLayer();
        this.restoreUndoState();
    }

    /**
     * Resizes the display to the current zoom while keeping its centre still: scaledWidth 1080 at
     * zoom 1.25 gives 1350, and offsetX moves by (1080 - 1350) / 2 = -135.
     */
    private void updateScaleLayout() {
        int scaledToWidth = this.displayWidth;
        int scaledToHeight = this.displayHeight;
        this.displayWidth = (int)(this.scaledWidth * this.zoom);
        this.displayHeight = (int)(this.scaledHeight * this.zoom);
        this.offsetX = this.offsetX + (scaledToWidth - this.displayWidth) / 2;
        this.offsetY = this.offsetY + (scaledToHeight - this.displayHeight) / 2;
        this.rightEdge = this.offsetX + this.displayWidth;
        this.bottomEdge = this.offsetY + this.displayHeight;
        this.canvasRect.set(this.offsetX, this.offsetY, this.displayWidth + this.offsetX, this.displayHeight + this.offsetY);
    }

    @Override
    public void onResume() {
        // Zooms in one step, clamped at maxZoom: from 9.9 it goes to 10, not 10.15.
        this.zoom = this.zoom + this.zoomStep > this.maxZoom ? this.maxZoom : this.zoom + this.zoomStep;
        this.updateScaleLayout();
        this.invalidate();
    }

    @Override
    public void onPause() {
        // Zooms out one step, clamped at minZoom, so zoom never drops below 1.
        this.zoom = this.zoom - this.zoomStep < this.minZoom ? this.minZoom : this.zoom - this.zoomStep;
        this.updateScaleLayout();
        this.invalidate();
    }

    @Override
    public void setCanvasBackgroundColor(int color) {
    }

    @Override
    public void setMirrorMode(int nextMode) {
        if (DrawingActivity.currentDrawingType == 4 && this.currentShape != null) {
            this.currentShape.finishEditing(this.layerCanvas, this.offsetX, this.offsetY, this.baseScale / this.zoom);
            if (this.currentShape.deferredDraw != null) {
                this.commitStroke();
                this.currentShape.deferredDraw = null;
            }
        }
        DrawingActivity.currentDrawingType = nextMode;
    }

    @Override
    public int getBackgroundColor() {
        return 0;
    }

    @Override
    public float getScale() {
        return this.baseScale / this.zoom;
    }

    @Override
    public void onValueChanged(String fontName, int fontStyle) {
        this.fontName = fontName;
        this.fontStyle = fontStyle;
    }
}
