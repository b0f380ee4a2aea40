package com.taldetor.android.wall.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * Redraw thread, Canvas and lock flag are static so that a newly created Engine can stop the
 * previous thread and release a Canvas it left locked.
 */
public class ColorLinesWallpaper extends WallpaperService {
	public static DrawThread drawThread; // Redraw-thread
	
	public static Canvas canvas = null;  	// The current drawable Canvas
	public static boolean canvasLocked = false;	// Is the Canvas currently locked? If it is, a new Engine unlocks it before starting its own DrawThread
	
	SurfaceHolder holder;
	ArrayList lines = new ArrayList(); // ArrayList for the ColorLines
	int screenWidth, screenHeight; 	// Dimensions of the Screen
	int frameDelay = 60; 			// Delay per frame in ms, spread over all ColorLines
	int maxLines = 35;  			// No more ColorLines are added by touch beyond this number
	int spawnChance = 200;  		// A new pair of ColorLines spawns with a chance of 1 in spawnChance
	boolean spawnEnabled = true; 	// ColorLines do not spawn while the wallpaper is not visible
	
	@Override
	public void onCreate() {
		super.onCreate();
		DisplayMetrics metric = new DisplayMetrics();
		Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		display.getMetrics(metric);
		// These bounds feed Random.nextInt for spawn positions in DrawThread, so both must be
		// positive.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
	}
	
	@Override
	public void onDestroy() {
		// Stop the DrawThread
		drawThread.requestStop();
		drawThread = null;
		
		super.onDestroy();
	}
	
	@Override
	public Engine onCreateEngine() {
		// Create a new Engine - it will handle incoming touch events
		return new ColorLinesEngine(this);
	}
	
}
