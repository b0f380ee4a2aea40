/*
 * Erases pixels from a mutable base bitmap by drawing touch strokes onto it through a Canvas with
 * a CLEAR paint. After each stroke segment, the overlay bitmap is drawn behind the result with
 * DST_OVER, so only the just-cleared pixels take the overlay's content. setup must run before
 * startStroke, and startStroke before moveStroke; saveState closes a stroke. Undo works in one of
 * two ways: mode 1 copies the savedPixels buffer back into both bitmaps, while mode 2 restores
 * savedPixels and replays the recorded paths minus the last.
 */
package garteto.brush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.taldetor.android.photo.view.MainView;

import java.nio.Buffer;
import java.util.ArrayList;

public class PaintEngine {
	
	// 1: undo restores a bitmap snapshot, 2: undo replays the recorded path history
	private int mode = 1;
	/**
	 * baseBitmap is the Canvas target, and overlayBitmap is composited under it after every drawn
	 * segment.
	 */
	private Bitmap baseBitmap = null,overlayBitmap = null;
	private Canvas canvas = null;
	private Paint strokePaint = null,overlayPaint;
	private Path currentPath = null;
	/**
	 * paths and paints are parallel lists: entry i of each belongs to the same stroke, and only
	 * mode 2 adds to them.
	 */
	private ArrayList paths = new ArrayList(20);
	private ArrayList paints = new ArrayList(20);
	private MainView view = null;
	private int pathCount = 0;
    private float lastX,lastY;
    /**
     * These scale factors map view touch coordinates to bitmap coordinates before the division by
     * view.zoom.
     */
    private float scaleX,scaleY;
    private int strokeSize = 30;
    /**
     * savedPixels is always read from position 0 and copied straight into bitmaps, so it must hold
     * pixel data matching their size and config.
     */
    private Buffer savedPixels;
    private Buffer originalPixels;
    

    public PaintEngine()  {
    	this.strokePaint = new Paint();
    	strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
      	strokePaint.setColor(Color.RED);
      	strokePaint.setStrokeWidth(strokeSize);
    	strokePaint.setAntiAlias(true);
        // Under CLEAR the red colour never reaches the bitmap; every stroke turns the pixels it
        // covers fully transparent.
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
     }

	public void setup(Bitmap baseBitmap,Bitmap overlayBitmap,float scaleX,float scaleY,Buffer savedPixels,MainView view,Buffer originalPixels, int strokeSize) {
		this.view = view;
		this.baseBitmap = baseBitmap;
		this.overlayBitmap = overlayBitmap;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.savedPixels = savedPixels;
		this.originalPixels = originalPixels;
		overlayPaint = new Paint();
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));

        // A Canvas needs a mutable bitmap, so an immutable input is swapped for a mutable
        // ARGB_8888 copy and the passed-in bitmap is recycled. The caller must not use it
        // afterwards.
        if (!this.baseBitmap.isMutable()) {
        	Bitmap tmp = this.baseBitmap.copy(Bitmap.Config.ARGB_8888,true);
        	this.baseBitmap.recycle();
        	this.baseBitmap = tmp;
        }
        if (canvas != null) {
            canvas.setBitmap(this.baseBitmap);        	
        } else {
        	canvas = new Canvas(this.baseBitmap);
        }
	}
	

	public void startStroke(float x, float y) {
		// The width is divided by zoom so a stroke keeps its on-screen size; for example, size 30
		// at zoom 2 gives 15.
		strokePaint.setStrokeWidth(strokeSize/view.zoom);
		currentPath = new Path(); 
		lastX = x * scaleX;
		lastY = y * scaleY;
    	currentPath.moveTo(lastX/view.zoom,lastY/view.zoom);
	}
	
	public Bitmap moveStroke(float x, float y) {
		if (overlayBitmap == null) return null;
		float _x = x * scaleX;
		float _y = y * scaleY;
		// The previous point is the control point and the midpoint to the new point is the end,
		// which smooths the line. With last (100,100), new (120,80) and zoom 1, this gives control
		// (100,100) and end (110,90).
		currentPath.quadTo(lastX/view.zoom, lastY/view.zoom,(lastX + _x) / 2.0F / view.zoom,(lastY + _y) / 2.0F / view.zoom);
		lastX = _x;
		lastY = _y;
		// The whole path from startStroke is redrawn on every call; repeating CLEAR over pixels
		// already cleared changes nothing.
		canvas.drawPath(currentPath,strokePaint);  
      	if (overlayBitmap != null) canvas.drawBitmap(overlayBitmap,0,0,overlayPaint);
      	return baseBitmap;
      	
	}

	/**
	 * In mode 2 the finished path is recorded; in mode 1 the current base pixels become the new
	 * overlay.
	 */
	public void saveState() {
		if (mode == 2) commitPath();
		else if (mode == 1) {
      		if (overlayBitmap != null) {
      			overlayBitmap.recycle();
      			overlayBitmap = null;
      		}
      		overlayBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888,true); 
		}
	}

	public void undo() {
		if (mode == 2) {
			if (paths.size() == 0) return;
			pathCount--;
			// Buffer position is reset so the copy reads from the start; a buffer left at its end
			// by an earlier copy would not fill the bitmap.
			savedPixels.position(0);
			baseBitmap.copyPixelsFromBuffer(savedPixels);
	    	// Every path except the newest is replayed over the saved pixels, then the newest is
	    	// dropped from both lists.
	    	int s = paths.size() - 1;
	    	for (int i=0; i<s; i++) {
	    		canvas.drawPath((Path)paths.get(i), (Paint)paints.get(i));
	    	}
			canvas.drawBitmap(overlayBitmap,0,0,overlayPaint);
	    	paths.remove(s);
	    	paints.remove(s);
		} else if (mode == 1) {
			// Both bitmaps are reset to the same saved pixels, so mode 1 offers a single undo
			// level.
			savedPixels.position(0);
			baseBitmap.copyPixelsFromBuffer(savedPixels);
			savedPixels.position(0);
			overlayBitmap.copyPixelsFromBuffer(savedPixels);
		}
	}
	
	public void redo() {
		// Replays every path still in the list over the saved pixels; it does nothing outside mode
		// 2 or before setup.
		if (mode != 2 || baseBitmap == null || savedPixels == null) return;
		savedPixels.position(0);
		baseBitmap.copyPixelsFromBuffer(savedPixels);
    	int s= paths.size();
    	for (int i=0; i<s; i++) {
    		canvas.drawPath((Path)paths.get(i), (Paint)paints.get(i));
    	}
		canvas.drawBitmap(overlayBitmap,0,0,overlayPaint);
	}
	public void restoreOriginal() {
		if (baseBitmap == null || originalPixels == null) return;
		originalPixels.position(0);
		baseBitmap.copyPixelsFromBuffer(originalPixels);
	}
	
	/**
	 * Drops all state; only the overlay is recycled. setup must be called again before any stroke.
	 */
	public void clear() {
		savedPixels = null;
		originalPixels = null;
		paths = new ArrayList(20);
		paints = new ArrayList(20);
		if (overlayBitmap != null) {
			overlayBitmap.recycle();
			overlayBitmap = null;
		}
		baseBitmap = null;
		canvas = null;
		currentPath = null;
	}
	
	public void setStrokeSize(int size) {
		strokeSize = size;
	}
	
	/**
	 * 1 selects a round cap and 2 a square cap; any other value leaves the paint unchanged.
	 */
	public void setCapStyle(int style) {
    	if (style == 1) { 
          	strokePaint.setStrokeCap(Paint.Cap.ROUND);
          	strokePaint.setStrokeJoin(Paint.Join.ROUND);
    	} else if (style == 2) {
          	strokePaint.setStrokeCap(Paint.Cap.SQUARE);
          	strokePaint.setStrokeJoin(Paint.Join.ROUND);
    	}

	}
  	private void commitPath() {
       	paths.add(currentPath);
      	// The paint is copied so later size or cap changes do not alter strokes already recorded.
      	paints.add(new Paint(strokePaint));
      	pathCount++;
	}

	public Bitmap getBaseBitmap() {
		return baseBitmap;
	}

	public Paint getOverlayPaint() {
		return overlayPaint;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
	
	
	
}
