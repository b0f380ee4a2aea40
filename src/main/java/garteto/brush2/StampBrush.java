/*
 * Stamps a shape at jittered positions and sizes along a touch. The constructor picks the shape
 * from mode: a square, a rounded square, a circle, or a path parsed from the SVG file named by
 * stampName. Each touchMove scales a copy of the shape by a random factor, places it at a random
 * offset, saves it, draws it at once and clears the path. draw replays every saved stamp with the
 * shared paint, and finish saves the path and records the stroke count.
 */
package garteto.brush2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Random;

import garteto.s.SvgParser;

public class StampBrush implements BrushPainter {
	private Path path = null;
	private Paint paint = null;
	private int color = Color.BLUE;
	private int alpha = 20;
	private int strokeSize = 12;
	private float scale = 1.0f;
	private Path stamp;

	private float lastJitter = 0;
	private int lastX = 0;
	private int lastY = 0;

	private ArrayList strokes = new ArrayList();
	private ArrayList strokeIndices = new ArrayList();
	private float maxJitter = 50;
	private float originX;
	private float originY;
	private float baseSize = 30;

	private Canvas canvas;

	private static int sampleCount = 30;

	private static int maxStampCount = 80;

	private final float ratio = 0.6f;

	public StampBrush(Context con, Canvas canvas, int color, float percentage, int alpha, float scale, float originX, float originY, String stampName, int mode, boolean isStroke) {
		this.color = color;
		this.scale = scale;
		this.originX = originX;
		this.originY = originY;
		this.alpha = alpha;
		// Modes 1 to 3 build 34-unit built-in shapes, and any other mode loads stampName as an
		// SVG.
		switch (mode) {
		case 1:
			stamp = new Path();
			stamp.addRect(0, 0, 34, 34, Path.Direction.CW);
			break;
		case 2:
			stamp = new Path();
			stamp.addRoundRect(new RectF(0, 0, 34, 34), 3, 3, Path.Direction.CW);
			break;
		case 3:
			stamp = new Path();
			// The circle is centred on the origin, while both rectangles have their corner there.
			stamp.addCircle(0, 0, 17, Path.Direction.CW);
			break;
		default:
			SvgParser parser = new SvgParser();
			File file = new File(stampName);
			FileInputStream istr = null;
			try {
				istr = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			parser.parse(istr, null);
			// The parsed shape is read from the static SvgParser.parsedPath after parse returns.
			stamp = SvgParser.parsedPath;
			break;
		}
		maxStampCount = alpha;

		// strokeSize is truncated to whole pixels. Percentage 10 at scale 1 and density 2 gives 20
		// px, which makes maxJitter 30 and baseSize 12.
		strokeSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, percentage * scale, con.getResources().getDisplayMetrics());
		
		sampleCount = (int) percentage;
		
		maxJitter = strokeSize * 1.5f;

		baseSize = strokeSize * ratio;
		paint = new Paint();
		paint.setDither(true);

		// isStroke chooses between an outlined stamp and a filled one.
		if (isStroke) {
			paint.setStyle(Paint.Style.STROKE);
		}
		else {
			paint.setStyle(Paint.Style.FILL);
		}

		// Outline width is baseSize / 10 + 1, so a baseSize of 12 gives 2.2 px.
		paint.setStrokeWidth(baseSize / 10 + 1);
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
		// The jitter falls in [baseSize/2, baseSize/2 + (baseSize+1)/2). A baseSize of 12 gives
		// [6, 12.5).
		float jitter = (baseSize / 2 + ( (baseSize + 1) * rand.nextFloat() ) / 2);
		xx -= jitter * 2;
		yy -= jitter * 2;
		for (int i = 0; (lastJitter == jitter) && i < 10; ++i) {
			jitter = (baseSize / 2 + ( (baseSize + 1) * rand.nextFloat() ) / 2);
		}

		lastJitter = jitter;

		// Offsets are drawn from [0, maxJitter + 1) and truncated, so a maxJitter of 30 gives 0 to
		// 30. Up to ten redraws avoid repeating the previous move's offset.
		int offsetX = (int) (rand.nextFloat() * (maxJitter + 1));
		for (int i = 0; lastX == offsetX && i < 10; i++) {
			offsetX = (int) (rand.nextFloat() * (maxJitter + 1));
		}
		lastX = offsetX;
		xx += offsetX;
		int offsetY = (int) (rand.nextFloat() * (maxJitter + 1));
		for (int i = 0; lastY == offsetY && i < 10; i++) {
			offsetY = (int) (rand.nextFloat() * (maxJitter + 1));
		}
		lastY = offsetY;
		Matrix transformer = new Matrix();
		// The shape is scaled by jitter/10. A jitter of 10 keeps a 34-unit square at 34, and a
		// jitter of 6 shrinks it to 20.4.
		transformer.setScale(jitter / 10, jitter / 10);
		Path transformedStamp = new Path();
		transformedStamp.addPath(stamp, transformer);
		// The scaled shape is translated so its own origin lands at (xx, yy + offsetY).
		path.addPath(transformedStamp, xx, yy + offsetY);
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
		recordIndex();
	}

	public static int getSampleCount() {
		return sampleCount;
	}

	public static int getMaxStampCount() {
		return maxStampCount;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setWidth(int width) {
		// The outline width is set directly in pixels and only shows when the paint style is
		// STROKE.
		paint.setStrokeWidth(width);
	}

}
