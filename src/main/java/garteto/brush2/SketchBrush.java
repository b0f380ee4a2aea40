/*
 * Draws a smoothed main stroke plus random vertical hatch lines. touchDown starts the path at the
 * mapped point. Each touchMove extends the path with a quadratic curve toward the midpoint between
 * the previous and current points. It also creates one downward line of random length with its own
 * paint of random alpha and width, stores that line and paint in parallel lists, and draws both.
 * finish closes the path to the last point, stores it and draws it. draw replays the stored
 * strokes with the shared paint and each hatch line with its own paint.
 */
package garteto.brush2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.Random;

public class SketchBrush implements BrushPainter {
    private static int lineCount = 15;
    private static int maxAlpha = 140;
    private float scale = 1.0f;

    private float lastX;

    private float lastY;

    private Context context;

    private ArrayList strokes = new ArrayList();
    private ArrayList linePaths = new ArrayList();
    private ArrayList linePaints = new ArrayList();

    private float width = 12;
    private int alpha = 125;
    private int color = 0;

    private float originX;

    private float originY;

    private Canvas canvas;

    private int lineLength = 200;

    public SketchBrush(Context con, Canvas canvas, int color, float size, int alpha, float scale,
            float originX, float originY) {
        this.color = color;
        this.scale = scale;
        this.originX = originX;
        this.originY = originY;
        this.canvas = canvas;
        this.context = con;

        // The main stroke width is size * scale in dp, converted to pixels.
        this.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size * scale,
                con.getResources().getDisplayMetrics());
        paint = new Paint();
        paint.setDither(true);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // This width from lineCount is replaced by width below, so the main stroke always ends up
        // at width. The static lineCount and maxAlpha are overwritten by each constructor, so
        // their getters report the most recently built brush.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineCount, con
                .getResources().getDisplayMetrics()));
        paint.setAlpha(maxAlpha);
        paint.setColor(this.color);
        paint.setAntiAlias(true);
        path = new Path();

        this.alpha = alpha;
        maxAlpha = alpha;
        // The main stroke is drawn fully opaque. The alpha argument only affects the hatch lines.
        paint.setAlpha(255);
        lineCount = (int) size;
        paint.setStrokeWidth(width);

    }

    private Paint paint;

    private Path path;

    @Override
    public void touchDown(float x, float y) {
        float xx = (x - originX) * scale;
        float yy = (y - originY) * scale;
        path.reset();
        path.moveTo(xx, yy);

        lastX = xx;
        lastY = yy;
    }

    @Override
    public void touchMove(float x, float y) {
        float xx = (x - originX) * scale;
        float yy = (y - originY) * scale;
        Random random = new Random();

        // The previous point is the control point and the midpoint is the end point. For example,
        // last (0,0) and current (10,4) end the curve at (5,2).
        path.quadTo(lastX, lastY, (lastX + xx) / 2, (lastY + yy) / 2);

        // randomlines
        Path outline = new Path();
        Paint myPaint = new Paint();

        myPaint.setStyle(Paint.Style.STROKE);
        myPaint.setColor(color);
        // The alpha is int 2a/5 + 1 plus a random value in [0, 2a/5). For a = 125 this gives 51 up
        // to just under 101, truncated to an int.
        myPaint.setAlpha((int) ((2 * alpha / 5) + (random.nextFloat() * 2 * alpha / 5) + 1));

        myPaint.setStrokeCap(Paint.Cap.ROUND);
        myPaint.setStrokeJoin(Paint.Join.ROUND);
        // Each line starts 3 px below the touch and drops a random length of up to lineLength (200
        // px).
        outline.moveTo(xx, yy + 3);
        outline.lineTo(xx, (yy + (lineLength * random.nextFloat())));

        // width is already in pixels and is treated as dp again here, scaled by a random factor in
        // [0, 1).
        myPaint.setStrokeWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                (width * 2f / 3 + 1) * random.nextFloat(), context
                        .getResources().getDisplayMetrics()));

        linePaths.add(outline);
        linePaints.add(myPaint);
        // The whole accumulated path is redrawn on every move, not just the new curve.
        canvas.drawPath(path, paint);
        canvas.drawPath(outline, myPaint);
        // ~randomlines

        lastX = xx;
        lastY = yy;
    }

    @Override
    public void finish() {
        // Saved after the closing lineTo, so the stored stroke also contains the last segment.
        path.lineTo(lastX, lastY);
        saveStroke();
        canvas.drawPath(path, paint);
        path.reset();

    }

    private void saveStroke() {
        strokes.add(new Path(path));
    }

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < strokes.size(); ++i) {
            canvas.drawPath((Path) strokes.get(i), paint);
        }

        for (int i = 0; i < linePaths.size(); ++i) {
            canvas.drawPath((Path) linePaths.get(i), (Paint) linePaints.get(i));
        }
    }

    public static int getLineCount() {
        return lineCount;
    }

    public static int getMaxAlpha() {
        return maxAlpha;
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the stored hatch paints change. The main paint keeps its alpha, and new hatch lines
        // still derive their alpha from the alpha field.
        for (int i = 0; i < linePaints.size(); i++) {
            Paint p = (Paint) linePaints.get(i);
            p.setAlpha(alpha);
        }
    }

    @Override
    public void setWidth(int width) {
    }

}
