package garteto.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Snowflake mode of the kaleidoscope: each stroke is repeated on evenly spaced arms around the
 * centre and mirrored across every arm's own axis. The whole figure can be turned and scaled.
 * Drawing, undo, saving and the BrushTool calls are those of KaleidoscopeView.
 *
 * The three settings belong to the view, not to single strokes, so strokes replayed by undo are
 * drawn with the settings current at that time.
 */
public class SnowflakeDrawingView extends KaleidoscopeView {

	/** Number of arms (1 to 24); set from the dialog's first bar (seek_hardness), the activity's angle bar. */
	private int segments = 6;
	/** Degrees the whole figure is turned (0 to 359); set from the second bar (seek_line_width), the offset bar. */
	private int rotationAngle = 0;
	/** Size of the figure in percent (10 to 200); set from the third bar (seek_line_count), the size bar. */
	private int zoom = 100;

	public SnowflakeDrawingView(Context c) {
		super(c);
	}

	@Override
	void drawSymmetric(Path path, Paint paint, int segsCount, Canvas canvas, int shiftX, int shiftY) {
		float scale = zoom / 100f;
		for (int i = 0; i < segments; i++) {
			float degrees = rotationAngle + i * 360f / segments;

			canvas.save();
			canvas.translate(centerX - shiftX, centerY - shiftY);
			canvas.rotate(degrees);
			canvas.scale(scale, scale);
			canvas.drawPath(path, paint);
			// The mirrored copy is reflected across the arm's axis, which gives each arm the
			// two-sided symmetry of a snowflake.
			canvas.scale(1, -1);
			canvas.drawPath(path, paint);
			canvas.restore();
		}
	}

	/**
	 * The arm count; the line settings dialog shows it on its angle bar.
	 */
	public int getAngle() {
		return segments;
	}

	@Override
	public void setSegments(int segs) {
		segments = segs;
		invalidate();
	}

	/**
	 * The turn of the figure in degrees; shown on the dialog's offset bar.
	 */
	public int getOffset() {
		return rotationAngle;
	}

	public void setRotationAngle(int degrees) {
		rotationAngle = degrees;
		invalidate();
	}

	/**
	 * The size of the figure in percent; shown on the dialog's size bar.
	 */
	public int getSize() {
		return zoom;
	}

	public void setZoom(int percent) {
		zoom = percent;
		invalidate();
	}
}
