/*
 * Sprays filled circles around a touch: each move maps the screen point into canvas space with
 * origin and scale, picks a random radius and random offsets, and adds one circle to the path. It
 * then stores a copy of that path, draws it at once on the canvas given to the constructor, and
 * clears it. draw replays every stored path with the one shared paint, so a later setAlpha also
 * changes how earlier circles replay. finish stores the current path and then records the stroke
 * count as a gesture boundary.
 */
package garteto.brush2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.Random;

public class CircleBrush implements BrushPainter {
	private Path path = null;
	private Paint paint = null;
	private int color = Color.BLUE;
	private int alpha = 20;
	private float size = 12;
	private float scale = 1.0f;

	private float lastJitter = 0;
	private int lastX = 0;
	private int lastY = 0;

	private ArrayList strokes = new ArrayList();
	private ArrayList strokeIndices = new ArrayList();
	private int spread = 50;
	private float radius = 30;
	private float originX;
	private float originY;

	private Canvas canvas;

	private static int baseCount = 30;

	private static int maxCount = 80;

	public CircleBrush(Context con, Canvas canvas, int color, float percentage, int alpha, float scale, float originX, float originY) {
		this.color = color;
		this.scale = scale;
		this.originX = originX;
		this.originY = originY;
		this.alpha = alpha;
		maxCount = alpha;
		// The size is (percentage + 1) * scale in dp, converted to pixels. For example, percentage
		// 9 and scale 1 give 10 dp, which is 20 px at density 2.
		size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (percentage + 1) * scale, con.getResources().getDisplayMetrics());
		
		baseCount = (int) percentage;
		
		// Offsets are drawn from [0, spread), so circles land only to the right of and below the
		// mapped point. A size of 20 gives a spread of 30.
		spread = (int) (size * 1.5);

		radius = size;

		radius += 1;
		paint = new Paint();
		paint.setDither(true);

		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(color);
		paint.setAntiAlias(true);
		paint.setAlpha(this.alpha);
		path = new Path();
		this.canvas = canvas;
	}

	@Override
	public void touchDown(float x, float y) {
		path.reset();
	}

	@Override
	public void touchMove(float x, float y) {
		Random rand = new Random();
		float xx = (x - originX) * scale;
		float yy = (y - originY) * scale;
		// A spread of 0 would pin every offset at 0. Forcing it to 2 lets offsets be 0 or 1.
		if (spread == 0) {
			spread = 2;
		}
		// The radius is drawn from [0, (int)(radius + 1)), so a radius of 21 gives [0, 22). Up to
		// ten redraws avoid repeating the previous radius exactly, and the cap guarantees the loop
		// ends.
		float jitter = (rand.nextFloat() * (int) (radius + 1));
		for (int i = 0; (lastJitter == jitter) && i < 10; ++i) {
			jitter = (rand.nextFloat() * ((int) (radius + 1)));
		}

		lastJitter = jitter;

		// Offsets are truncated to whole pixels and redrawn at most ten times while they equal the
		// previous move's offset.
		int offsetX = (int) (rand.nextFloat() * (spread));
		for (int i = 0; lastX == offsetX && i < 10; i++) {
			offsetX = (int) (rand.nextFloat() * (spread));
		}
		lastX = offsetX;
		xx += offsetX;
		int offsetY = (int) (rand.nextFloat() * (spread));
		for (int i = 0; lastY == offsetY && i < 10; i++) {
			offsetY = (int) (rand.nextFloat() * (spread));
		}
		lastY = offsetY;

		path.addCircle(xx, yy + offsetY, jitter, Path.Direction.CW);
		// The copy is taken before the reset below, so each move adds exactly one circle to
		// strokes.
		saveStroke();
		drawCurrent(canvas);
		path.reset();
	}

	private void recordIndex() {
		strokeIndices.add(strokes.size());
	}

	private void saveStroke() {
		strokes.add(new Path(path));
	}

	public void drawCurrent(Canvas canvas) {
		canvas.drawPath(path, paint);
	}

	@Override
	public void draw(Canvas canvas) {
		for (int i = 0; i < strokes.size(); ++i) {
			canvas.drawPath((Path) strokes.get(i), paint);
		}
	}

	@Override
	public void finish() {
		saveStroke();
		// The index is taken after the save, so it counts every path stored up to and including
		// this gesture's final one.
		recordIndex();
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setWidth(int width) {
		// This only bounds the random radius of later moves. Circles already stored keep their
		// size.
		this.radius = width;
	}

}
