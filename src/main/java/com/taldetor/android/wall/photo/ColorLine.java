package com.taldetor.android.wall.photo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.Random;

/**
 * One wave-shaped line: it adds a point each frame until maxAge, then shortens its tail by one
 * point per frame and marks itself finished at zero.
 */
public class ColorLine {
	public Paint strokePaint;
	private Paint glowPaint;
	private Paint dotPaint;
	public Path path;
	public float rangeX = 30, rangeY = 80;
	private int strokeWidth = 10, outlineExtra = 4;	
	private int tailLength = 10;
	public boolean finished = false; 			// True once the ColorLine has faded out and needs to be removed
	private boolean fadingStarted = false;		// If the ColorLine is aging and fading out, this is true
	private int maxAge = 40; 					// The number of frames before the ColorLine starts fading
	private int amplitude = 60; 				// Maximum Y difference between the start and any point of the ColorLine
	private int speed = 40; 					// (Virtual) horizontal ColorLine speed
	private int age = 0;
	private float originX, originY, lastX, lastY;  // originX, originY: Point where the ColorLine starts
	public float waveY, curX;
	private float angle = 0;
	private ArrayList yValues = new ArrayList();
	private ArrayList xValues = new ArrayList();
	private float dotRadius = 1; 				// The size of the dot that is drawn at the end of the ColorLine
	private int tilt = 0;						// The ColorLine is drawn, rotated by this number of degrees
	private float angleStep = 0.28f;				// The agility of the ColorLine; i.e. how sharply the ColorLine oscillates.
	
	public ColorLine(float x, float y, int color) {
		Random rand = new Random();
		
		// Slight changes to the parameters of colorline
		this.strokeWidth += rand.nextInt(this.strokeWidth+5);
		
		path = new Path(); // Set up the Path
		strokePaint = new Paint(); 
		
		strokePaint.setAntiAlias(true); 
		strokePaint.setStrokeWidth(strokeWidth); // This property changes everything: The size of the dot, both the colorline width and the glow width and so on...
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeMiter(180f);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(color);
		
		glowPaint = new Paint();
		glowPaint.setAntiAlias(true);
		glowPaint.setStrokeWidth(strokeWidth+this.outlineExtra); // The glow of a colorline is nothing else than a wider, white colorline in the background
		glowPaint.setStrokeCap(Paint.Cap.ROUND);
		glowPaint.setStrokeJoin(Paint.Join.ROUND);
		glowPaint.setStrokeMiter(180f);
		glowPaint.setStyle(Paint.Style.STROKE);
		glowPaint.setColor(Color.WHITE);
		
		dotPaint = new Paint();
		dotPaint.setColor(Color.WHITE);
		
		// Set initial values
		originX = x;
		originY = y;
		path.moveTo(x, y);
		yValues.add(y);
		xValues.add(x);
		// rangeX ends in 30..59, rangeY in 80..159 and maxAge in 40..79 frames.
		rangeX += rand.nextInt((int)rangeX);
		rangeY += rand.nextInt((int)rangeY);
		maxAge += rand.nextInt(maxAge);
		curX = originX;
		fadingStarted = false;
		// Integer division, e.g. strokeWidth 17 gives a radius of 5.
		dotRadius = strokeWidth/3;
		tilt = rand.nextInt(360);
	}
	
	public void draw(Canvas c) {
		if(!fadingStarted) {
			update();
		}
		
		// Rebuild the path from the last tailLength points only
		drawTail(tailLength);
		
		// Draw the ColorLine
		c.rotate(this.tilt, originX, originY);
		c.drawPath(path, glowPaint);
		c.drawPath(path, strokePaint);
		// lastX/lastY are set only by update, so the dot stays put once fading has started.
		if(xValues.size() > 3) {
			c.drawCircle(lastX, lastY, dotRadius, dotPaint);
		}
		// Undo the rotation so the next line on the same Canvas is not tilted by this one.
		c.rotate(-this.tilt, originX, originY);
		
		// Once the ColorLine has reached its maximum age, stop growing and shorten the tail every frame.
		age++;
		// With tailLength 10, a line is finished 10 frames after it reaches maxAge.
		if(age >= maxAge) {
			fadingStarted = true;
			tailLength--; 
			if(tailLength <= 0) {
				this.finished = true; // Remove this ColorLine
			}
		}
	}
	
	/**
	 * The path is only rebuilt once there are more than length points, because the first moveTo
	 * reads index size-length-1; before that, the path built incrementally in update is drawn.
	 */
	private void drawTail(int length) {
		if(xValues.size() > length) {
			path.reset();
			
			path.moveTo((float)xValues.get(xValues.size()-length-1), (float)yValues.get(yValues.size()-length-1));
			
			// Smooth quadratic curves through the midpoints of successive points
			for(int i = xValues.size()-length; i < xValues.size()-1; i++) {
				path.quadTo((float)xValues.get(i), (float)yValues.get(i), ((float)xValues.get(i)+(float)xValues.get(i+1))/2, ((float)yValues.get(i)+(float)yValues.get(i+1))/2);
			}
		}
	}
	
	public void update() {
		angle += angleStep;
		lastX = curX;
		lastY = waveY;
		// With angleStep 0.28 one period takes about 22 steps, each moving curX by 40*0.28 = 11.2
		// px.
		if(angle < 6.083185307179586) { // First period (up to 2*PI - 0.2): move forward
			if(Math.abs(((double)Math.PI*2) - angle) > 0.2) {
				curX += (float)speed*angleStep;
			}
		} else if(angle > ((double)Math.PI*2) && angle < 12.366370614359173) { // Second period (up to 4*PI - 0.2): move back
			if(Math.abs(((double)Math.PI*2)+((double)Math.PI*2) - angle) > 0.2) {
				curX -= (float)speed*angleStep;
			}
		} else if(angle >= ((double)Math.PI*2)+((double)Math.PI*2)) { // Two full periods: start over
			// Reset to exactly 0 rather than subtracting 4*PI, so every cycle starts at the same
			// phase.
			angle = 0;
		}
		// waveY always stays within originY ± amplitude (±60).
		waveY = (float)(originY+amplitude*Math.sin(angle));
		// Continue the path with a quadratic curve towards the midpoint of the last and the new point
		path.quadTo((float)xValues.get(xValues.size()-1), (float)yValues.get(yValues.size()-1), ((float)xValues.get(xValues.size()-1)+curX)/2, ((float)yValues.get(yValues.size()-1)+waveY)/2);
		// Remember the new point
		xValues.add(curX);
		yValues.add(waveY);
	}
	
}
