/*
 * Paints a brush stroke from several Particle segments, each trailing the touch point at its own
 * speed and scale. touchDown maps the point into canvas space and collapses every segment onto it.
 * Each touchMove stores the new target and runs updateSegments, which moves each segment and
 * extends its paths. draw then strokes the accumulated outlines.
 */
package garteto.brush2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;

public class Trail implements BrushPainter {

	private Particle[] segments;
	private float lastX, lastY;
	
	private Path path;
	private int segmentCount = 12;
	
	private int color;
	int alpha = 150;
	static int savedSize = 45;
	private static int savedAlpha = 220;
	private Canvas canvas;
	Context context;
	
	private float scale = 1f;
	private float offsetX;
	private float offsetY;
	
	/**
	 * size is truncated to the segment count, so 12.7 gives 12 segments. It is also stored with
	 * alpha in the static saved fields that the getters return.
	 */
	public Trail(Context context, Canvas c, int color, float size, int alpha, float scale, float offsetX, float offsetY) {
		super();
		this.alpha = alpha;
		segmentCount = (int)size;
		Trail.savedAlpha = alpha;
		savedSize = (int) size;
		this.scale = scale;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		
		this.color = color;
		this.context = context;
		
		segments = new Particle[segmentCount];
		
		canvas = c;
		
		createSegments();

		path = new Path();
	}
	
	public static int getSavedSize() {
		return savedSize;
	}

	public static int getSavedAlpha() {
		return savedAlpha;
	}
	
	@Override
	public void touchDown(float x, float y) {
		
		// Maps a screen point to canvas space, offset first and then scale: x 150 with offsetX 100
		// and scale 2 gives 100.
		x = (x - offsetX)*scale;
		y = (y - offsetY)*scale;
		
		lastX = x;
		lastY = y;
		
		// Both paths of every segment restart at the touch point, so updateSegments has a starting
		// point for its first curve.
		int segmentsCount = segments.length;
		for (int i=0; i<segmentsCount; i++) {
			segments[i].centerX = x;
			segments[i].centerY = y;
			segments[i].posX = x;
			segments[i].posY = y;
			
			segments[i].outline.reset();
			segments[i].fill.reset();
			
			segments[i].outline.moveTo(x, y);
			segments[i].fill.moveTo(x, y);
		}
		
		path.moveTo(x, y);
	}
	
	@Override
	public void touchMove(float x, float y) {
		
		x = (x - offsetX)*scale;
		y = (y - offsetY)*scale;
		
		lastX = x;
		lastY = y;

		updateSegments();
	}
	
	@Override
	public void draw(Canvas canvas) {
		for(int i=0; i<segmentCount; i++) {
			canvas.drawPath(segments[i].outline, segments[i].paint);
		}
	}	
	
	private void createSegments() {
		// Builds a gradient from half the base color: each channel grows by 1/segmentCount of
		// itself over the first half, then shrinks. Red 200 with 12 segments gives 108, 117, 126,
		// 136, 147, 159, then 146, 134, 123, 113, 104, 96.
		int r = Color.red(color)/2;
		int g = Color.green(color)/2;
		int b = Color.blue(color)/2;
		
		for (int i=0; i<segmentCount/2; i++) {
			r += r/segmentCount;
			g += g/segmentCount;
			b += b/segmentCount;
			
			segments[i] = new Particle(this, Color.rgb(r, g, b), i);
		}
		
		for (int i=segmentCount/2; i<segmentCount; i++) {
			r -= r/segmentCount;
			g -= g/segmentCount;
			b -= b/segmentCount;
			
			segments[i] = new Particle(this, Color.rgb(r, g, b), i);
		}
	}

	public void updateSegments() {
		for (int i=0; i<segments.length; i++) {
				
			// The new offset is the old offset plus the speed-weighted gap to the target, times
			// the segment's scale, so motion carries over between moves. With offset 0, center 10,
			// target 0, speed 0.5 and scale 0.9, the offset becomes 4.5 and the center 5.5.
			segments[i].offsetX = (segments[i].offsetX + (segments[i].centerX - lastX) * segments[i].speed) * segments[i].scale; 
			segments[i].offsetY = (segments[i].offsetY + (segments[i].centerY - lastY) * segments[i].speed) * segments[i].scale;  
			
			segments[i].centerX -= segments[i].offsetX;
			segments[i].centerY -= segments[i].offsetY;
			
			segments[i].outline.quadTo(segments[i].posX, segments[i].posY, (segments[i].centerX+segments[i].posX)/2, (segments[i].centerY + segments[i].posY)/2);
			segments[i].fill.quadTo(segments[i].posX, segments[i].posY, (segments[i].centerX+segments[i].posX)/2, (segments[i].centerY + segments[i].posY)/2);
			
			// The fill fragment is painted at once onto the constructor's canvas and restarted at
			// the curve's end point. The outline keeps growing until the next touchDown.
			canvas.drawPath(segments[i].fill, segments[i].paint);
			segments[i].fill.reset();
			
			segments[i].fill.moveTo((segments[i].centerX+segments[i].posX)/2, (segments[i].centerY + segments[i].posY)/2);
			
			segments[i].posX = segments[i].centerX;
			segments[i].posY = segments[i].centerY;
		}
	}

	@Override
	public void setAlpha(int alpha) {
		this.alpha = alpha;
		
		// Replaces every Particle with a new one of the same color, so segment state set by
		// touchDown is discarded.
		createSegments();
	}

	@Override
	public void setWidth(int width) {
		// left unimplemented
		
	}
	
	@Override
	public void finish() {
		
	}
}
