/*
 * Draws a fan of lines from each new touch point back to the most recent points. touchDown clears
 * the history and starts the path. touchMove extends the path to the current point, appends it to
 * the history and trims the history, then adds a spoke from the current point to every stored
 * point in both the path and a per-move subPath, drawing only the subPath. finish stores a copy of
 * the path, and draw replays the stored copies.
 */
package garteto.brush2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.TypedValue;

import java.util.ArrayList;

public class TrailBrush implements BrushPainter {
	private Paint paint;

	private int alpha = 200;

	private Path path;
	private float scale = 1.0f;

	private float originX;
	private float originY;

	private Canvas canvas;
	private int color;

	private ArrayList strokes = new ArrayList();
	private ArrayList points = new ArrayList();

	private float smoothing = 0.5f;

	private static int pointCount = 10;

	private static int maxAlpha = 200;
	private final int historySize = 8;

	public TrailBrush(Context con, Canvas canvas, int color, float percentage, int alpha, float scale,
			float originX, float originY) {
		this.scale = scale;
		this.originX = originX;
		this.originY = originY;
		this.canvas = canvas;
		this.alpha = alpha;
		this.color = color;

		// percentage / 20 becomes the stroke width in dp, so 10 gives 0.5 dp.
		smoothing = percentage / 20;
		pointCount = (int) percentage;

		// The static values are overwritten by each constructor, so the static getters report the
		// most recently built brush.
		maxAlpha = this.alpha;

		paint = new Paint();
		paint.setDither(true);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, smoothing, con
				.getResources().getDisplayMetrics()));
		paint.setColor(this.color);
		paint.setAlpha(this.alpha);
		paint.setAntiAlias(true);
		path = new Path();
	}

	@Override
	public void touchDown(float x, float y) {
		float xx = (x - originX) * scale;
		float yy = (y - originY) * scale;
		points.clear();
		Point p = new Point();
		p.x = (int) xx;
		p.y = (int) yy;
		points.add(p);
		path.reset();
		path.moveTo(xx, yy);
	}

	@Override
	public void touchMove(float x, float y) {
		float xx = (x - originX) * scale;
		float yy = (y - originY) * scale;
		Path subPath = new Path();
		subPath.moveTo(xx, yy);
		path.lineTo(xx, yy);
		path.moveTo(xx, yy);
		Point p = new Point();
		p.x = (int) xx;
		p.y = (int) yy;
		points.add(p);
		// Once the history reaches 8 the oldest point is dropped, so at most 7 points are kept,
		// including the current one.
		if (points.size() >= historySize) {
			points.remove(0);
		}
		// The moveTo back to the current point after each lineTo makes every segment a spoke from
		// there. The last stored point is the current point itself, so its spoke has zero length.
		for (int i = 0; i < points.size(); i++) {
			path.lineTo(((Point) points.get(i)).x, ((Point) points.get(i)).y);
			subPath.lineTo(((Point) points.get(i)).x, ((Point) points.get(i)).y);
			path.moveTo(xx, yy);
			subPath.moveTo(xx, yy);
		}
		// The subPath is not kept. Only finish stores the accumulated path for later replays.
		this.canvas.drawPath(subPath, paint);
	}

	@Override
	public void finish() {
		saveStroke();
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
	}

	public static int getMaxPoints() {
		return pointCount;
	}

	public static int getMaxAlpha() {
		return maxAlpha;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);

	}

	@Override
	public void setWidth(int width) {
		
	}

}
