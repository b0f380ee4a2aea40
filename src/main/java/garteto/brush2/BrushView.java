/*
 * Renders a brush preview. The constructor parses a raw resource with SvgParser into a path and
 * shifts it by 15 dp. onDraw then picks what to draw from brushStyle: plain styles stroke that
 * path through a mask filter, style 11 stamps a decoded image along a sine wave, and painter
 * styles build a BrushPainter on the current canvas and feed it a synthetic sine stroke. Once a
 * painter style sets customDrawing, later draws only repaint the existing painter. setBrushSize
 * clears the flag for most painter styles, so the next draw rebuilds the painter with the new
 * size, and setCustomDrawing lets callers clear it too.
 */
package garteto.brush2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.View;

import garteto.s.SvgParser;
import garteto.util.BitmapUtils;

public class BrushView extends View {
    private Path brushPath = null;
    /**
     * Selects the onDraw branch; there are cases for 1 to 8 and 10 to 14.
     */
    private int brushStyle = 0;
    private int brushColor = 0;
    /**
     * Horizontal span in pixels for each 2π of theta; the constructor converts the 170 dp default
     * to pixels.
     */
    private int waveWidth = 170;
    private float strokeSize = 20;
    private int waveAmplitude = 35;
    private float waveCycles = 2f;
    private int startX = 5;
    private int startY = 35;
    private float waveStep = 1f;
    /**
     * Spacing between stamps in style 11, where it is divided by scaleFactor; setBrushSize sets it
     * to 2.5 × (size + 2) while a stamp bitmap exists.
     */
    private float brushRadius = 50;
    private String text = null;
    /**
     * When true, onDraw only calls strokePainter.draw and skips rebuilding the painter and
     * replaying the wave stroke.
     */
    private boolean customDrawing = false;
    /**
     * Chooses between feeding strokePainter a wave stroke and drawing the path or stamps; case 4
     * and unlisted styles do not set it.
     */
    private boolean animated = false;
    private Path textPath = null;
    private Bitmap textBitmap = null;
    private Paint shadowPaint = null;
    private BrushPainter strokePainter = null;
    private Paint paint = new Paint();
    private EmbossMaskFilter embossFilter = null;
    private BlurMaskFilter blurFilter = null;
    /**
     * Both are passed to StampBrush for styles 12 and 14 when that painter is next built.
     */
    private int frameCount = 0;
    private String frameName = null;
    private int alpha;
    private float scaleFactor;

    public BrushView(Context context, int color, int style, int al, float strokeSize, float scale) {
        super(context);
        SvgParser svgParser = new SvgParser();
        // The shape is read from the static parsedPath, which the parse call just set.
        svgParser.parse(getContext().getResources().openRawResource(2131099648), null);
        brushPath = SvgParser.parsedPath;
        // A zero color argument is replaced by green, so fully transparent black cannot be chosen.
        if (color == 0)
            color = Color.GREEN;
        waveWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, waveWidth,
                getResources().getDisplayMetrics());
        this.strokeSize = strokeSize;
        alpha = al;
        brushStyle = style;
        this.brushColor = color;
        scaleFactor = scale;

        // Both filters are built once here and swapped into paint by onDraw according to the
        // style.
        embossFilter = new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.4f, 6, 3.5f);
        blurFilter = new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        // The stroke is half the brush size wide; setBrushSize later uses size / 2 + 1.
        paint.setStrokeWidth(strokeSize / 2);
        paint.setColor(color);
        paint.setAlpha(al);
        shadowPaint = new Paint();
        // The white highlight used in style 13 is a fifth of the main stroke width, e.g. 2 px for
        // a 10 px stroke.
        shadowPaint.setStrokeWidth(paint.getStrokeWidth() / 5);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeCap(Paint.Cap.ROUND);
        shadowPaint.setAlpha(paint.getAlpha());
        textPath = new Path();
        // Offsets the parsed shape by 15 dp on both axes into textPath, leaving brushPath itself
        // unchanged.
        Matrix transf = new Matrix();
        transf.preTranslate(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                        getResources().getDisplayMetrics()),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                        getResources().getDisplayMetrics()));
        textPath.addPath(brushPath, transf);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reuses the painter built on an earlier draw; strokePainter must already be non-null
        // whenever customDrawing is true.
        if (customDrawing) {
            strokePainter.draw(canvas);
        } else {
            switch (brushStyle) {
                // Styles 1 to 3 only pick the mask filter (none, blur, emboss), then stroke
                // textPath in the non-animated branch below.
                case 1:
                    animated = false;
                    paint.setMaskFilter(null);
                    break;

                case 2:
                    animated = false;
                    paint.setMaskFilter(blurFilter);
                    break;

                case 3:
                    animated = false;
                    paint.setMaskFilter(embossFilter);
                    break;

                // Draws a gray outline with its own paint, stretched by 2.5 and 1.5 times the
                // screen density; the early return skips super.onDraw and everything below.
                case 4:
                    Paint outlinePaint = new Paint();
                    outlinePaint.setStyle(Paint.Style.STROKE);
                    outlinePaint.setStrokeWidth(strokeSize / 2);
                    outlinePaint.setAntiAlias(true);
                    outlinePaint.setColor(Color.GRAY);
                    outlinePaint.setStrokeJoin(Paint.Join.ROUND);
                    outlinePaint.setStrokeCap(Paint.Cap.ROUND);
                    canvas.scale(
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f,
                                    getResources().getDisplayMetrics()),
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f,
                                    getResources().getDisplayMetrics()));
                    canvas.drawPath(textPath, outlinePaint);
                    return;

                // Painter styles set the wave origin, amplitude, length and step, then build a
                // painter bound to this draw's canvas with scale 1, x origin 0 and waveAmplitude
                // as the last argument.
                case 5:
                    startX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35,
                            getResources().getDisplayMetrics());
                    startY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                            getResources().getDisplayMetrics());
                    waveAmplitude = 15;
                    waveCycles = 2f;
                    waveStep = 0.7f;
                    animated = true;
                    strokePainter = new TrailBrush(getContext(), canvas, brushColor, strokeSize,
                            alpha, 1, 0, waveAmplitude);
                    customDrawing = true;
                    break;

                // Unlike the other painter styles, this one leaves customDrawing false, so every
                // draw builds a new Trail and replays the wave.
                case 6:
                    startX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35,
                            getResources().getDisplayMetrics());
                    startY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
                            getResources().getDisplayMetrics());
                    waveAmplitude = 17;
                    waveCycles = 2.5f;
                    waveStep = 0.6f;
                    animated = true;
                    strokePainter = new Trail(getContext(), canvas, brushColor, strokeSize, alpha,
                            1, 0, waveAmplitude);
                    break;

                // A non-positive size draws nothing at all for this style.
                case 7:
                    if (!(strokeSize <= 0)) {
                        startX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35,
                                getResources().getDisplayMetrics());
                        startY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                                getResources().getDisplayMetrics());
                        waveAmplitude = 10;
                        waveCycles = 2f;
                        waveStep = 1f;
                        animated = true;
                        strokePainter = new ScribbleBrush(getContext(), canvas, brushColor,
                                strokeSize, alpha, 1, 0, waveAmplitude);
                        customDrawing = true;
                    } else
                        return;
                    break;

                case 8:
                    startX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                            getResources().getDisplayMetrics());
                    startY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                            getResources().getDisplayMetrics());
                    waveAmplitude = 10;
                    waveCycles = 2f;
                    waveStep = 1f;
                    animated = true;
                    strokePainter = new SketchBrush(getContext(), canvas, brushColor, strokeSize,
                            alpha, 1, 0, waveAmplitude);
                    customDrawing = true;
                    break;

                case 10:
                    startX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35,
                            getResources().getDisplayMetrics());
                    startY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
                            getResources().getDisplayMetrics());
                    waveAmplitude = 17;
                    waveCycles = 2.5f;
                    waveStep = 0.6f;
                    animated = true;
                    strokePainter = new ParticleBrush(getContext(), canvas, brushColor, strokeSize,
                            alpha, 1, 0, waveAmplitude);
                    customDrawing = true;
                    break;

                // Stamp style: there is no painter, only the wave settings that the stamping loop
                // below reads.
                case 11:
                    animated = false;
                    waveAmplitude = 10;
                    waveCycles = 2f;
                    waveStep = 1f;
                    paint.setMaskFilter(null);
                    break;

                case 12:
                    // Here startX and startY are raw pixels, not converted from dp.
                    startX = 35;
                    startY = 10;
                    waveAmplitude = 10;
                    waveCycles = 2f;
                    waveStep = 1f;
                    animated = true;
                    strokePainter = new StampBrush(getContext(), canvas, brushColor, strokeSize,
                            alpha, 1, 0, waveAmplitude, frameName, frameCount, false);
                    customDrawing = true;
                    break;

                // Same blur as style 2, plus a thin white stroke over the path further below.
                case 13:
                    animated = false;
                    paint.setMaskFilter(blurFilter);
                    break;

                case 14:
                    startX = 35;
                    startY = 10;
                    waveAmplitude = 10;
                    waveCycles = 2f;
                    waveStep = 1f;
                    animated = true;
                    strokePainter = new StampBrush(getContext(), canvas, brushColor, strokeSize,
                            alpha, 1, 0, waveAmplitude, frameName, frameCount, true);
                    customDrawing = true;
                    break;

                // Unlisted styles such as 9 keep animated, the wave settings and strokePainter
                // from the previous draw.
                default:
                    break;
            }
            super.onDraw(canvas);
            // The stroke starts at (startX, startY + 20), which equals the first move point
            // because waveY(0) is 20.
            if (animated) {
                strokePainter.touchDown(startX, startY + 20);
                // theta runs from 0 up to but not including π × waveCycles, in steps of π ×
                // waveStep / 5, and x advances waveWidth per 2π of theta; for style 5 (cycles 2,
                // step 0.7) that gives 15 points, the last at theta 1.96π.
                for (float theta = 0; theta < Math.PI * waveCycles; theta += Math.PI * waveStep / 5) {
                    strokePainter.touchMove((float) (startX + waveWidth * theta / (2 * Math.PI)),
                            startY + waveY(theta));
                }
                strokePainter.finish();
                strokePainter.draw(canvas);
            } else {
                // Style 11 frees the previous stamp and re-decodes it on every draw, at
                // brushRadius / scaleFactor pixels square.
                if (brushStyle == 11) {
                    recycleTextBitmap();
                    textBitmap = loadScaledBitmap(text, (int) (brushRadius / scaleFactor));
                    if (textBitmap != null) {
                        float pointX = 0;
                        // The first stamp sits at x 35 and y waveY(0) − 10, which is 10; pointX
                        // and pointY track the last stamp without the 35 offset.
                        float pointY = waveY(0) - 10;
                        canvas.drawBitmap(textBitmap, 35 + pointX, pointY, paint);
                        // Walks the wave in π/50 steps and stamps again once the straight-line
                        // distance from the last stamp reaches the radius, comparing squares to
                        // avoid a root; with radius 50 and scale 1 the stamps land about 50 px
                        // apart.
                        for (float theta = 0; theta < Math.PI * waveCycles; theta += Math.PI / 50) {
                            double temp = Math.pow(
                                    pointX - waveWidth * theta / (2 * Math.PI), 2)
                                    + Math.pow(pointY - (waveY(theta) - 10), 2);
                            if (temp >= (float) Math.pow(brushRadius / scaleFactor, 2)) {
                                pointX = (float) (waveWidth * theta / (2 * Math.PI));
                                pointY = (waveY(theta) - 10);
                                canvas.drawBitmap(textBitmap,
                                        (float) (waveWidth * theta / (2 * Math.PI)) + 35,
                                        waveY(theta) - 10, paint);
                            }
                        }
                    }
                } else {
                    // Stretches the canvas by 2.5 and 1.2 times the screen density, then strokes
                    // the path with the style's mask filter.
                    canvas.scale(
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f,
                                    getResources().getDisplayMetrics()),
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.2f,
                                    getResources().getDisplayMetrics()));
                    canvas.drawPath(textPath, paint);
                    if (brushStyle == 13) {
                        // Re-syncs the highlight with the current stroke width and alpha, which
                        // setBrushSize and setBrushAlpha change on paint only.
                        shadowPaint.setStrokeWidth(paint.getStrokeWidth() / 5);
                        shadowPaint.setAlpha(paint.getAlpha());
                        canvas.drawPath(textPath, shadowPaint);
                    }
                }
            }
        }
    }

    /**
     * Decodes the file named by the text field, scales it to requiredSize on both sides and
     * recycles the full-size decode; returns null when decoding yields nothing.
     */
    private Bitmap loadScaledBitmap(String filePath, int requiredSize) {
        Bitmap bitmap = BitmapFactory.decodeFile(text);
        if (bitmap == null)
            return null;
        Bitmap scaledBitmap = BitmapUtils.scaleBitmap(bitmap, requiredSize, requiredSize);
        bitmap.recycle();
        return scaledBitmap;
    }

    /**
     * Does not clear customDrawing, so a painter drawn earlier keeps being repainted until
     * setBrushSize or setCustomDrawing clears the flag.
     */
    public void setBrushStyle(int style) {
        this.brushStyle = style;
        invalidate();
    }

    /**
     * Only stores the path; a style 11 draw or setBrushSize decodes it later, and no redraw is
     * requested here.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Updates the live painter and paint; the style 13 highlight picks up the new alpha on its
     * next draw.
     */
    public void setBrushAlpha(int alpha) {
        this.alpha = alpha;
        if (strokePainter != null)
            strokePainter.setAlpha(alpha);
        paint.setAlpha(alpha);
        invalidate();
    }

    /**
     * Takes effect only when a stamp painter is next built, and requests no redraw.
     */
    public void setFrame(String newFrameName, int newFrameCount) {
        frameCount = newFrameCount;
        frameName = newFrameName;
    }

    public void setBrushSize(float newSize) {
        // Clearing the flag makes the next draw rebuild the painter from the new strokeSize for
        // these styles.
        if (brushStyle == 8 || brushStyle == 6 || brushStyle == 10 || brushStyle == 5
                || brushStyle == 9 || brushStyle == 11 || brushStyle == 12 || brushStyle == 14)
            customDrawing = false;
        // For example, newSize 18 gives a stroke width of 10 and strokeSize 19, and brushRadius
        // 2.5 × 20 = 50 if a stamp exists.
        paint.setStrokeWidth(newSize / 2 + 1);
        if (strokePainter != null)
            strokePainter.setWidth((int) newSize);
        strokeSize = newSize + 1;
        if (textBitmap != null)
            brushRadius = 2.5f * (newSize + 2);
        if (textBitmap != null) {
            textBitmap.recycle();
            textBitmap = null;
        }
        // Reloads the stamp at brushRadius when a path is set; a style 11 draw recycles it and
        // loads it again at brushRadius / scaleFactor.
        if (text != null)
            textBitmap = loadScaledBitmap(text, (int) brushRadius);
        invalidate();
    }

    /**
     * Sine of x scaled by waveAmplitude and raised by 20 px; with amplitude 10 the result ranges
     * from 10 to 30.
     */
    private float waveY(float x) {
        return (float) Math.sin(x) * waveAmplitude + 20;
    }

    /**
     * Setting false makes the next draw rebuild the painter; setting true requires strokePainter
     * to be built already.
     */
    public void setCustomDrawing(boolean isCustomDrawing) {
        customDrawing = isCustomDrawing;
    }

    /**
     * Frees the stamp bitmap; a second call does nothing because the field is cleared.
     */
    public void recycleTextBitmap() {
        if (textBitmap != null) {
            textBitmap.recycle();
            textBitmap = null;
        }
    }
}
