package com.taldetor.android.wall.photo;

import java.util.Random;

/**
 * The loop ends as soon as the engine is hidden, so a new DrawThread must be started when it
 * becomes visible again.
 */
public class DrawThread extends Thread {
	final ColorLinesEngine engine; 	// The WallpaperEngine this thread is created on
	private volatile boolean running = true; // True if the app is running, false if the thread is supposed to stop
	private Random random = new Random();
	
	public DrawThread(ColorLinesEngine engine) {
		super();
		this.engine = engine;
		this.setPriority(Thread.MIN_PRIORITY); // As low as possible
	}
	
	public void requestStop() {
		running = false;
	}
	
	@Override
	public void run() {
		super.run();
		while(running && engine.isVisible()) {
			if(engine.wallpaper.lines.size() != 0) {
				// There is already one or more ColorLines on the Canvas => draw it
				try {
					if(engine.wallpaper.holder == null) {
						engine.wallpaper.holder = engine.getSurfaceHolder();
					}
					try {
						// The flag lets a later Engine release this Canvas if this thread stops
						// before unlocking it.
						ColorLinesWallpaper.canvas = engine.wallpaper.holder.lockCanvas();	
						ColorLinesWallpaper.canvasLocked = true;
					} catch(Exception e) {
						// ignore
					}
					
					if(ColorLinesWallpaper.canvas != null) {
						engine.drawFrame(ColorLinesWallpaper.canvas);
					}
				} catch(Throwable t) {
					// Release the Canvas before passing the error on
					try {
						engine.wallpaper.holder.unlockCanvasAndPost(ColorLinesWallpaper.canvas);
						ColorLinesWallpaper.canvasLocked = false;
					} catch(Exception e) {
						// ignore
					}
					// The exception ends this thread; a new one is only created by the Engine.
					throw t;
				}
				try {
					engine.wallpaper.holder.unlockCanvasAndPost(ColorLinesWallpaper.canvas);
					ColorLinesWallpaper.canvasLocked = false;
				} catch(Exception e) {
					// ignore
				}
			} else {
				// No ColorLines on the Canvas => randomly spawn two ColorLines
				if(random.nextInt(engine.wallpaper.spawnChance) == 1 && engine.wallpaper.spawnEnabled) {
					// Spawn a ColorLine at random x and y coordinates with a random color
					
					ColorLine line = new ColorLine(random.nextInt(engine.wallpaper.screenWidth), random.nextInt(engine.wallpaper.screenHeight), engine.randomColor());
					
					engine.wallpaper.lines.add(line);
					
					// Add a second line
					line = new ColorLine(random.nextInt(engine.wallpaper.screenWidth), random.nextInt(engine.wallpaper.screenHeight), engine.randomColor());
					
					engine.wallpaper.lines.add(line);
					
				}
			}
		}
		
	}
	
}
