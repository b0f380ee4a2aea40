/*
 * Stroke contract that BrushView drives as touchDown, repeated touchMove, finish, then draw, with
 * alpha and width adjustable.
 */
package garteto.brush2;

import android.graphics.Canvas;

public interface BrushPainter {

	public abstract void touchDown(float x, float y);

	public abstract void touchMove(float x, float y);

	public abstract void draw(Canvas canvas);

	public abstract void finish();
	
	public abstract void setAlpha(int alpha);
	
	public abstract void setWidth(int width);
}
