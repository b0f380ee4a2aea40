package com.taldetor.android.wall.photo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Random;

/**
 * Wallpaper Engine: replaces any running DrawThread on creation, paces and draws frames, and adds
 * ColorLines on touch.
 */
public class ColorLinesEngine extends WallpaperService.Engine {
	final ColorLinesWallpaper wallpaper;
	
	public ColorLinesEngine(ColorLinesWallpaper wallpaper) {
		// Engine is an inner class of WallpaperService and needs its enclosing instance for the
		// super constructor.
		wallpaper.super();
		this.wallpaper = wallpaper;
		
		if(ColorLinesWallpaper.drawThread != null) {
			ColorLinesWallpaper.drawThread.requestStop();
			ColorLinesWallpaper.drawThread = null;
			// The Canvas is unlocked here so the new thread's lockCanvas is not blocked by the old
			// thread's lock.
			if(ColorLinesWallpaper.canvasLocked) {
				try {
					wallpaper.holder = this.getSurfaceHolder();
					wallpaper.holder.unlockCanvasAndPost(ColorLinesWallpaper.canvas);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		if(ColorLinesWallpaper.drawThread == null) {
			ColorLinesWallpaper.drawThread = new DrawThread(this);
			ColorLinesWallpaper.drawThread.start();			
		}
	}
	
	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		setTouchEventsEnabled(true); // Required to receive any touch events
	}
	
	@Override
	public void onVisibilityChanged(boolean visible) {
		this.wallpaper.spawnEnabled = visible;
		super.onVisibilityChanged(visible);
		
		if(ColorLinesWallpaper.drawThread != null) {
			if(!visible) {
				// If the wallpaper is not visible any more: clear all ColorLines and stop the DrawThread
				this.wallpaper.lines.clear();
				ColorLinesWallpaper.drawThread.requestStop();
			}
			
			if(visible) {
				// A fresh thread is needed because the previous one left its loop while the engine
				// was hidden.
				ColorLinesWallpaper.drawThread.requestStop();
				ColorLinesWallpaper.drawThread = new DrawThread(this);
				ColorLinesWallpaper.drawThread.start();
			}
		}
	}
	
	/**
	 * wait() requires owning this monitor and releases it while waiting, so synchronized
	 * onTouchEvent can add lines during the delay.
	 */
	public synchronized void drawFrame(Canvas c) {
		int lines = wallpaper.lines.size();
		if(lines != 0) {
			// Spread the frame delay over the ColorLines
			try {
				// frameDelay 60 with 4 lines waits 15 ms; with 36 lines it waits 1 ms.
				this.wait(wallpaper.frameDelay/lines);  
			} catch(InterruptedException e) {
				e.printStackTrace();
			}
			
			if(c != null) {
				c.drawColor(Color.parseColor("#222222")); // Background color
			}
			
			try {
				// The list may be changed by other threads while this loop iterates over it,
				// so an IndexOutOfBoundsException is caught below
				for(int i = 0; i < wallpaper.lines.size(); i++) {
					// Remove finished ColorLines, update and draw the others
					if(((ColorLine)wallpaper.lines.get(i)).finished) {
						wallpaper.lines.remove(i);
						// Step back so the element shifted into slot i is not skipped.
						i--;
					} else {
						if(c != null) {
							((ColorLine)wallpaper.lines.get(i)).draw(c);
						}
					}	
				}				
			} catch(IndexOutOfBoundsException e) {
				// ignore it, the next frame will be drawn completely
			}
		}
	}
	
	public int randomColor() {
		Random rand = new Random();
		// nextInt(255) yields 0..254 per channel.
		return Color.rgb(rand.nextInt(255), rand.nextInt(255), rand.nextInt(255));
	}
	
	@Override
	public synchronized void onTouchEvent(MotionEvent event) {
		// On any action but ACTION_UP, add a new ColorLine at the touch position if there are not too many yet
		super.onTouchEvent(event);
		// ACTION_DOWN and every ACTION_MOVE add a line; the size check lets the list reach
		// maxLines + 1 (36).
		if(event.getAction() != MotionEvent.ACTION_UP && wallpaper.lines.size() <= wallpaper.maxLines) {
			ColorLine line = new ColorLine(event.getX(), event.getY(), randomColor());
			
			wallpaper.lines.add(line);
		}
	}
}
