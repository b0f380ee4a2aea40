/*
 * Declares the operations a drawing view offers its host: sizing, brush paint, colour and alpha,
 * mask filters, mirror mode, background colour, undo, saving, bitmap reset and release, lifecycle
 * hooks and keyed parameter callbacks. Both views in this package implement it and leave the
 * operations they don't use empty.
 */
package garteto.drawing;

import android.graphics.Paint;

import java.util.HashMap;

public interface BrushTool {

	void updateSize();
	
	void setStrokeWidth(int width);
	
	public void onValueChanged(String key, int value);
	
	void onIntParams(String key, int value, int index);
	
	public void onRectChanged(String key, int l, int t, int r, int b, int value);
	
	public void onMapChanged(String key, int value, HashMap params);

	public void saveImage();

	public void setAlpha(int alpha);
	
	public Paint getPaint();
	
	public void setColor(int color);
	
	public void release();
	
	public void setCanvasBackgroundColor(int color);
	
	public void resetBitmap();
	
	public void useEmbossFilter();

	public void setMirrorMode(int mode);
	
	public void useBlurFilter();
	
	public void useNoFilter();
	
	public void undo();
	
	public void onResume();
	
	public void onPause();
	
	public int getBackgroundColor();
	
	public float getScale();
}
