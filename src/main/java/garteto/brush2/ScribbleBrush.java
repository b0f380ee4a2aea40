/*
 * Draws a scribble of jittered line segments around each touch point, driven by a history of
 * recent points. touchDown seeds the history with two points and starts the path. Each touchMove
 * appends the current point and trims the history. For every consecutive pair it adds one
 * randomized segment through the area of the current point, both to the persistent path and to a
 * per-move subPath that is drawn at once. finish stores a copy of the path, and draw replays the
 * stored copies with the shared paint.
 */
package garteto.brush2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.Random;

public class ScribbleBrush implements BrushPainter {
	private Paint paint;

	private int alpha = 100;

	private Path path;
	private float scale = 1.0f;

	private float originX;
	private float originY;

	private ArrayList strokes = new ArrayList();
	private ArrayList points = new ArrayList();
	private final int historySize = 50;

	private Canvas canvas = null;

	private static int pointLimit = 9;
	private static int strokeLimit = 60;

	private float width = 0.3f;

	private int color;

	public ScribbleBrush(Context con, Canvas canvas, int color, float percentage, int alpha, float scale,
			float originX, float originY) {
		this.canvas = canvas;
		this.color = color;
		this.scale = scale;
		this.originX = originX;
		this.originY = originY;
		// The width is (percentage / 50) * scale in dp. Percentage 25 with scale 1 gives 0.5 dp
		// before conversion.
		width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ( percentage / 50 ) * scale, con
				.getResources().getDisplayMetrics());
		paint = new Paint();
		paint.setDither(true);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(width);
		paint.setColor(this.color);
		// This uses the field's default alpha. The alpha argument replaces it a few lines below
		// through strokeLimit.
		paint.setAlpha(this.alpha);
		paint.setAntiAlias(true);
		path = new Path();
		this.alpha = alpha;
		strokeLimit = alpha;
		paint.setAlpha(strokeLimit);
		
		pointLimit = (int) percentage;
		paint.setStrokeWidth(width);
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
		// The second seed point sits 10 px right and down, so the first move already has a pair of
		// points with a nonzero step.
		p = new Point();
		p.x = (int) xx + 10;
		p.y = (int) yy + 10;
		points.add(p);
		path.reset();
		path.moveTo(xx, yy);
	}

	@Override
	public void touchMove(float x, float y) {
		float xx = (x - originX) * scale;
		float yy = (y - originY) * scale;

		Random rand = new Random();
		Path subPath = new Path();
		subPath.moveTo(xx, yy);
		path.moveTo(xx, yy);
		Point p = new Point();
		p.x = (int) xx;
		p.y = (int) yy;
		points.add(p);
		// Once the history reaches 50 the oldest point is dropped, so at most 49 points are kept.
		if (points.size() >= historySize) {
			points.remove(0);
		}
		for (int i = 1; i < points.size(); i++) {
			// The jitter range is three times the step between neighbouring points, so a 7 px step
			// gives 21. A zero step falls back to 20 so the jitter does not collapse to nothing.
			int maxRangeX = Math.abs(((Point) points.get(i)).x - ((Point) points.get(i - 1)).x) * 3;
			int maxRangeY = Math.abs(((Point) points.get(i)).y - ((Point) points.get(i - 1)).y) * 3;

			if (maxRangeX == 0) {
				maxRangeX = 20;
			}
			if (maxRangeY == 0) {
				maxRangeY = 20;
			}

			// The segment runs from current + 2·diff + jitter to current − diff − jitter. For a
			// point 10 px to the left, it starts about 20 px left and ends about 10 px right.
			float diffX = ((Point) points.get(i)).x - xx;
			float diffY = ((Point) points.get(i)).y - yy;

			int randX = (int) (rand.nextFloat() * maxRangeX);
			int randY = (int) (rand.nextFloat() * maxRangeY);
			// add jitter
			path.moveTo(xx + 2 * diffX + randX, yy + 2 * diffY + randY);
			subPath.moveTo(xx + 2 * diffX + randX, yy + 2 * diffY + randY);
			randX = (int) (rand.nextFloat() * maxRangeX);
			randY = (int) (rand.nextFloat() * maxRangeY);
			path.lineTo(xx - diffX - randX, yy - diffY - randY);
			path.moveTo(xx, yy);
			subPath.lineTo(xx - diffX - randX, yy - diffY - randY);
			subPath.moveTo(xx, yy);
			subPath.moveTo(xx, yy);
		}
		// Only this move's segments are drawn now. The accumulated path is kept for finish and
		// draw.
		this.canvas.drawPath(subPath, paint);
		subPath.reset();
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

	public static int getPointLimit() {
		return pointLimit;
	}

	public static int getStrokeLimit() {
		return strokeLimit;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);

	}

	@Override
	public void setWidth(int width) {
		// Widths below 1 are ignored. Width 25 with scale 2 gives a stroke of 1.0 px, applied
		// without dp conversion.
		if (width >= 1) {
			paint.setStrokeWidth( ( width * 1.0f / 50 ) * scale);
		}
	}

}
