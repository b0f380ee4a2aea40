/*
 * A GL surface view that turns touches into deformations of an image grid by calling a
 * GooRenderer2 according to the current GooMode. It also loads tuning values from shared
 * preferences, clamping each one into a fixed range. Touch positions are normalised to fractions
 * of the view size, and y is flipped (1 - y) before it reaches the renderer. Touch handlers record
 * changes by setting dirty flags under lock objects. Pausing and resuming toggle running and drop
 * or create the animation thread, while startLoad and requestSave coordinate tiled export and
 * surface resets with the renderer.
 */
package com.torvifen.goo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;

public class GooMainView extends GLSurfaceView {

	/**
	 * Public because the activity reaches into it directly for frames and native buffer release.
	 */
	public GooRenderer2 renderer = null;
	private float touchX = 0.0f;
	private float touchY = 0.0f;
	private float lastTouchX = 0.0f;
	private float lastTouchY = 0.0f;
	protected GooMode mode = GooMode.Freeze;
	/**
	 * Cleared by onPause and set by onResume, each time under its own monitor.
	 */
	Boolean running = true;
	Boolean paused = false;
	Boolean surfaceReady = true;
	/**
	 * Set by a successful startLoad. While true, touches are swallowed and further startLoad calls
	 * return false.
	 */
	Boolean loaded = false;
	/**
	 * Reset to 0 when a load starts. setPendingValue stores a new value and signals the handler
	 * with message 0.
	 */
	private Float pendingValue = 0.0f;
	Thread animThread;
	private Handler handler;
	private BitmapCallback bitmapListener = null;

	/**
	 * freezeWaves switches Freeze-mode drags from vertex moves to an attractor. keepWaves
	 * suppresses the wave release when a finger lifts in Play mode.
	 */
	protected boolean freezeWaves = false;
	protected boolean keepWaves = false;
	protected boolean touchBlocked = false;

	/**
	 * Grid dimensions default to 20 and are clamped to 10..40 by applyPreferences.
	 */
	final int defaultGridWidth = 20;
	final int minGridWidth = 10;
	final int maxGridWidth = 40;
	final int defaultGridHeight = 20;
	final int minGridHeight = 10;
	final int maxGridHeight = 40;
	int gridWidth = defaultGridWidth;
	int gridHeight = defaultGridHeight;
	boolean fullScreen = true;
	boolean strongBorders = true;

	ArrayList waves = new ArrayList();
	final int defaultMaxWaves = 15;
	final int minMaxWaves = 1;
	final int maxMaxWaves = 50;
	final int defaultSubWaves = 3;
	final int minSubWaves = 1;
	final int maxSubWaves = 5;
	final float defaultWaveRadius = 0.5f;
	final float minWaveRadius = 0.1f;
	final float maxWaveRadius = 1.6f;
	final float defaultWaveSpeed = 0.02f;
	final float minWaveSpeed = 0.005f;
	final float maxWaveSpeed = 0.1f;
	final float defaultWavePower = 0.3f;
	final float minWavePower = 0.1f;
	final float maxWavePower = 0.5f;
	final float defaultWaveForm = 0.8f;
	final float minWaveForm = 0.5f;
	final float maxWaveForm = 0.9f;
	int waveCount = 15;
	int subWaveCount = 3;
	float waveRadius = 0.5f;
	float waveSpeed = 0.02f;
	float wavePower = 0.3f;
	float waveForm = 0.8f;
	/**
	 * In Rubber mode this holds a Splat from the press point to the lift point. It is cleared on
	 * each press and whenever preferences are applied.
	 */
	Splat trail;
	Boolean waveDirty = false;

	final float defaultDispRadius = 0.15f;
	final float minDispRadius = 0.05f;
	final float maxDispRadius = 0.3f;
	final float defaultDispLimit = 0.02f;
	final float minDispLimit = 0.005f;
	final float maxDispLimit = 0.05f;
	/**
	 * Radius and limit passed to every vertex move in Displacement and Freeze modes, and the
	 * radius also to attractor start.
	 */
	float dispRadius = 0.15f;
	float dispLimit = 0.02f;

	Boolean playDirty = false;
	final float defaultRubberMaxTime = 3.6f;
	final float minRubberMaxTime = 1.0f;
	final float maxRubberMaxTime = 8.0f;
	final float defaultRubberSpeed = 0.15f;
	final float minRubberSpeed = 0.05f;
	final float maxRubberSpeed = 0.3f;
	final float defaultEffectThreshold = 0.7f;
	final float minEffectThreshold = 0.05f;
	final float maxEffectThreshold = 0.95f;
	final float defaultRubberWaveForce = 0.07f;
	final float minRubberWaveForce = 0.0f;
	final float maxRubberWaveForce = 1.0f;
	final int defaultRubberSteps = 5;
	final int minRubberSteps = 1;
	final int maxRubberSteps = 30;
	final int defaultRubberBackSteps = 5;
	final int minRubberBackSteps = 1;
	final int maxRubberBackSteps = 30;
	final float defaultDestructionForce = 0.2f;
	final float minDestructionForce = 0.0f;
	final float maxDestructionForce = 1.0f;
	final float defaultDestructionRadius = 0.3f;
	final float minDestructionRadius = 0.0f;
	final float maxDestructionRadius = 1.0f;
	final float defaultAccelSpeedX = 0.5f;

	final float minAccelSpeedX = 0.0f;
	final float maxAccelSpeedX = 1.0f;
	float rubberMaxTime = defaultRubberMaxTime;
	float rubberSpeed = defaultRubberSpeed;
	float effectThreshold = defaultEffectThreshold;
	float rubberWaveForce = defaultRubberWaveForce;
	int rubberSteps = defaultRubberSteps;
	int rubberBackSteps = defaultRubberBackSteps;
	float destructionForce = defaultDestructionForce;
	float destructionRadius = defaultDestructionRadius;

	/**
	 * Sensitivity is bounded by the AccelSpeedX default and limits, not by bounds of its own.
	 */
	float accelSensitivity = defaultAccelSpeedX;
	final float defaultAccelMaxX = 0.5f;
	final float minAccelMaxX = 0.1f;
	final float maxAccelMaxX = 0.9f;
	final float defaultAccelMaxY = 0.5f;
	final float minAccelMaxY = 0.1f;
	final float maxAccelMaxY = 0.9f;
	final float defaultAccelMinX = 0.05f;
	final float minAccelMinX = 0.01f;
	final float maxAccelMinX = 0.1f;
	final float defaultAccelMinY = 0.05f;
	final float minAccelMinY = 0.01f;
	final float maxAccelMinY = 0.1f;
	float accelMaxX = defaultAccelMaxX;
	float accelMaxY = defaultAccelMaxY;
	float accelMinX = defaultAccelMinX;
	float accelMinY = defaultAccelMinY;
	float tiltX = 0.0f;
	float tiltY = 0.0f;

	/**
	 * tiltOffset is written by setTilt. keyOffset is stepped by the A and S keys and fed into
	 * setTilt.
	 */
	float tiltOffsetX = 0.0f;
	float tiltOffsetY = 0.0f;
	float keyOffsetX = 0.0f;
	float keyOffsetY = 0.0f;
	Boolean dirty = false;
	/** Guards dirty, which is reassigned, so its own value cannot serve as the lock. */
	final Object dirtyLock = new Object();
	/** Guard loaded, waveDirty and playDirty in the same way. */
	final Object loadedLock = new Object(), waveDirtyLock = new Object(), playDirtyLock = new Object();
	Boolean pendingReset = false;

	final int defaultInertiaDepth = 1;
	final int minInertiaDepth = 0;
	final int maxInertiaDepth = 1000;
	final float defaultInertiaCoef = 0.9f;
	final float minInertiaCoef = 0.0f;
	final float maxInertiaCoef = 100.0f;
	final float defaultStopThreshold = 0.0001f;
	final float minStopThreshold = 0.0f;
	final float maxStopThreshold = 0.1f;
	float inertiaCoef = defaultInertiaCoef;
	int inertiaDepth = defaultInertiaDepth;
	float stopThreshold = defaultStopThreshold;

	/**
	 * The same runnable is handed to a fresh thread on every resume.
	 */
	Runnable animRunnable = new GooMainViewLoop(this);

	public GooMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GooMainView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
	}

	/**
	 * The renderer is stored before super.setRenderer so touch handlers and preference code can
	 * reach it. Mode 1 requests continuous rendering.
	 */
	public void setRenderer(GooRenderer2 renderer) {
		this.renderer = renderer;
		super.setRenderer(renderer);
		// continuous rendering
		setRenderMode(1);
		renderer.physicsSetParams(600, 10.0f);
	}

	/**
	 * As written it returns false, so a touch-blocked view still processes every event.
	 */
	public boolean shouldHandleTouch(MotionEvent event) {

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While a tiled load is running, touches are consumed without affecting the grid.
		if (loaded)
			return true;
		
		if (touchBlocked) {
			if (shouldHandleTouch(event))
				return true;
		}

		// In Displacement mode, each move drags from the previous point to the current one, and a
		// press only records the starting point. Example: on a 1080x1920 view, a touch at (540,
		// 480) becomes (0.5, 0.25), and the renderer receives y = 0.75.
		if (mode == GooMode.Displacement) {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				touchX = normalizeX(event.getX());
				touchY = normalizeY(event.getY());

				synchronized (waveDirtyLock) {
					renderer.startVertexMove(lastTouchX, 1f - lastTouchY, touchX,
							1f - touchY, dispRadius, dispLimit);
					waveDirty = true;
					dirty = true;
				}

				lastTouchX = touchX;
				lastTouchY = touchY;
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				lastTouchX = normalizeX(event.getX());
				lastTouchY = normalizeY(event.getY());
			}
		} else if (mode == GooMode.Play) {
			// lastTouch is not updated on moves here, so each move passes the total offset from
			// the press point, with y negated for the renderer.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				touchX = normalizeX(event.getX());
				touchY = normalizeY(event.getY());
				synchronized (dirtyLock) {
					renderer.physicsRubberMove(touchX - lastTouchX,
							-(touchY - lastTouchY), 0f);
					playDirty = true;
					dirty = true;
				}
			}

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				lastTouchX = normalizeX(event.getX());
				lastTouchY = normalizeY(event.getY());
				synchronized (dirtyLock) {
					trail = null;
					renderer.resetRubber();

					// Starts the rubber at the press point with the current threshold, step count
					// and wave force, after clearing any earlier rubber state and trail.
					renderer.physicsRubberStart(lastTouchX, 1.0f - lastTouchY,
							0.50f, effectThreshold, rubberSteps, rubberWaveForce);
					playDirty = true;
					dirty = true;
				}
			}

			if (event.getAction() == MotionEvent.ACTION_UP) {
				lastTouchX = normalizeX(event.getX());
				lastTouchY = normalizeY(event.getY());
				synchronized (dirtyLock) {
					// On lift, the rubber springs back over rubberBackSteps. Unless keepWaves is
					// set, a wave is released at the lift point using the destruction radius and
					// force.
					renderer.physicsResetRubber(rubberBackSteps);
					if (!keepWaves)
						renderer.physicsWaveRelease(lastTouchX, 1f - lastTouchY,
								destructionRadius, destructionForce);
					dirty = true;
				}
			}
		}

		else if (mode == GooMode.Freeze) {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				touchX = normalizeX(event.getX());
				touchY = normalizeY(event.getY());

				// Without freezeWaves the drag moves vertices; with it the attractor follows the
				// finger instead. Both paths mark the wave state dirty.
				synchronized (dirtyLock) {
					if (!freezeWaves)
						renderer.physicsVertexMove(lastTouchX, 1f - lastTouchY,
								touchX, 1f - touchY, dispRadius, dispLimit,
								false, 1.0f);
					else
						renderer.physicsSetAttractor(touchX, 1.0f - touchY, 0);
					waveDirty = true;
					dirty = true;
				}

				lastTouchX = touchX;
				lastTouchY = touchY;
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				lastTouchX = normalizeX(event.getX());
				lastTouchY = normalizeY(event.getY());
				// Attractors are started only when freezeWaves is set. Lifting the finger resets
				// them in either case.
				if (freezeWaves) {
					synchronized (dirtyLock) {
						renderer.physicsAttractorsStart(lastTouchX,
								1.0f - lastTouchY, dispRadius, 0f, 0);
					}
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				synchronized (dirtyLock) {
					renderer.physicsAttractorsReset(0);
				}
			}
		}

		else if (mode == GooMode.Wave) {
			// touches are ignored in wave mode
		} else if (mode == GooMode.Rubber) {
			// As in Play mode, moves pass the cumulative offset from the press point rather than
			// per-event steps.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				touchX = normalizeX(event.getX());
				touchY = normalizeY(event.getY());
				synchronized (playDirtyLock) {
					renderer.moveRubber(touchX - lastTouchX, -(touchY
							- lastTouchY), 0f);

					playDirty = true;
				}
			}

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				lastTouchX = normalizeX(event.getX());
				lastTouchY = normalizeY(event.getY());
				synchronized (playDirtyLock) {
					trail = null;
					renderer.resetRubber();

					renderer.startRubber(lastTouchX, 1.0f - lastTouchY, 0.50f);
					playDirty = true;
				}
			}

			if (event.getAction() == MotionEvent.ACTION_UP) {
				touchX = normalizeX(event.getX());
				touchY = normalizeY(event.getY());
				synchronized (playDirtyLock) {
					// The trail spans from the press point to the lift point in unflipped,
					// normalised coordinates.
					trail = new Splat(lastTouchX, lastTouchY, touchX, touchY);
					playDirty = true;
				}
			}
		}

		return true;
	}

	/**
	 * Gives the touch as a fraction of the view width, so points inside the view fall in 0..1.
	 */
	protected float normalizeX(float x) {
		return x / getWidth();
	}

	protected float normalizeY(float y) {
		return y / getHeight();
	}

	/**
	 * Resets and reapplies the effect, then requests a frame so the reset becomes visible.
	 */
	public void init() {
		renderer.resetEffect();
		renderer.applyEffect();
		renderer.notifyFrame();
	}

	/**
	 * Play and Freeze ask the renderer to reset its play state and mark the view dirty. Every
	 * other mode clears dirty.
	 */
	public void setMode(GooMode mode) {
		this.mode = mode;
		synchronized (dirtyLock) {
			boolean needReset = mode == GooMode.Play || mode == GooMode.Freeze;
			renderer.setResetPlay(needReset);
			dirty = needReset;
		}
	}

	/**
	 * Space toggles wireframe through dropBitmap. A and S step the X and Y offsets by 0.5,
	 * wrapping from past 9.5 to -9.5; for example, 9.5 + 0.5 = 10 wraps to -9.5. Every key is
	 * still passed on to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SPACE)
			dropBitmap();
		if (keyCode == KeyEvent.KEYCODE_A) {
			keyOffsetX += 0.5f;
			if (keyOffsetX > 9.5f)
				keyOffsetX = -9.5f;
			setTilt(keyOffsetX, keyOffsetY, 0f);
		}

		if (keyCode == KeyEvent.KEYCODE_S) {
			keyOffsetY += 0.5f;
			if (keyOffsetY > 9.5f)
				keyOffsetY = -9.5f;
			setTilt(keyOffsetX, keyOffsetY, 0f);
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void checkRenderThreadState() {
	}

	protected void setPendingValue(Float value) {
		synchronized (pendingValue) {
			pendingValue = value;
			if (handler != null)
				handler.sendEmptyMessage(0);
		}
	}

	public void setBitmapListener(BitmapCallback listener) {
		bitmapListener = listener;
	}

	/**
	 * The listener receives the bitmap first, then the handler is signalled with message 1 if one
	 * is set.
	 */
	protected void onBitmapDone(Bitmap bmp) {
		if (bitmapListener != null)
			bitmapListener.onBitmapReady(bmp);

		if (handler != null)
			handler.sendEmptyMessage(1);
	}

	/**
	 * The z component is ignored.
	 */
	public void setTilt(float x, float y, float z) {
		tiltOffsetX = x;
		tiltOffsetY = y;
		dirty = true;
	}

	public void resetWaves() {
		renderer.notifyFrame();
	}

	/**
	 * Despite its name, this only toggles wireframe rendering and requests a frame.
	 */
	public void dropBitmap() {
		renderer.toggleWireframe();
		renderer.notifyFrame();
	}

	/**
	 * Preferences are stored as strings. A non-numeric stored value falls back to the default
	 * before clamping. The full-screen preference drives the
	 * horizontal flip and strong borders drives the vertical flip.
	 */
	public void applyPreferences(SharedPreferences preferences) {
		// Example: a stored "abc" falls back to 20, and a stored "55" is clamped to 40.
		gridWidth = readInt(preferences, "pref_width",
        		defaultGridWidth);
		gridWidth = clamp(gridWidth, minGridWidth, maxGridWidth);

		gridHeight = readInt(preferences, "pref_height",
        		defaultGridHeight);
		gridHeight = clamp(gridHeight, minGridHeight, maxGridHeight);

		renderer.setGridSize(gridWidth, gridHeight);
		boolean oldFullScreen = fullScreen;
		fullScreen = preferences.getBoolean("pref_full_screen", true);
		renderer.setFlipHorizontal(fullScreen);

		boolean oldStrongBorders = strongBorders;
		strongBorders = preferences.getBoolean("pref_strong_borders", true);
		renderer.setFlipVertical(strongBorders);

		// A change to either flip setting triggers requestSave with a restart. Unchanged values
		// skip it.
		if (oldFullScreen != fullScreen || oldStrongBorders != strongBorders)
			requestSave(true);
		
		boolean debugMode = preferences.getBoolean("pref_debug", false);
		renderer.setWireframe(debugMode);

		// Wave, trail and rubber state are discarded before the new parameters take effect.
		waves.clear();
		renderer.resetWave();
		trail = null;

		renderer.resetRubber();

		waveCount = readInt(preferences, "pref_wave_max_count",
        		defaultMaxWaves);
		waveCount = clamp(waveCount, minMaxWaves, maxMaxWaves);
		subWaveCount = readInt(preferences, "pref_wave_sub_wave_count",
        		defaultSubWaves);
		subWaveCount = clamp(subWaveCount, minSubWaves, maxSubWaves);
		// The sub-wave count is also capped by the wave count. For example, waveCount 2 with a
		// stored 5 becomes 5 after the first clamp and 2 after the second.
		subWaveCount = clamp(subWaveCount, 1, waveCount);
		waveRadius = readFloat(preferences, "pref_wave_max_radius",
        		defaultWaveRadius);
		waveRadius = clampFloat(waveRadius, minWaveRadius, maxWaveRadius);
		waveSpeed = readFloat(preferences, "pref_wave_speed",
        		defaultWaveSpeed);
		waveSpeed = clampFloat(waveSpeed, minWaveSpeed, maxWaveSpeed);
		wavePower = readFloat(preferences, "pref_wave_power",
        		defaultWavePower);
		wavePower = clampFloat(wavePower, minWavePower, maxWavePower);
		waveForm = readFloat(preferences, "pref_wave_form",
        		defaultWaveForm);
		waveForm = clampFloat(waveForm, minWaveForm, maxWaveForm);
		
		rubberMaxTime = readFloat(preferences, "pref_rubber_max_time",
        		defaultRubberMaxTime);
		rubberMaxTime = clampFloat(rubberMaxTime, minRubberMaxTime, maxRubberMaxTime);
		rubberSpeed = readFloat(preferences, "pref_rubber_speed",
        		defaultRubberSpeed);
		rubberSpeed = clampFloat(rubberSpeed, minRubberSpeed, maxRubberSpeed);
		effectThreshold = readFloat(preferences, "pref_rubber_effect_treshold",
        		defaultEffectThreshold);
		effectThreshold = clampFloat(effectThreshold, minEffectThreshold, maxEffectThreshold);
		rubberWaveForce = readFloat(preferences, "pref_rubber_wave_force",
        		defaultRubberWaveForce);
		rubberWaveForce = clampFloat(rubberWaveForce, minRubberWaveForce, maxRubberWaveForce);

		rubberBackSteps = readInt(preferences, "pref_rubber_wave_back_steps",
        		defaultRubberBackSteps);
		rubberBackSteps = clamp(rubberBackSteps, minRubberBackSteps, maxRubberBackSteps);
		rubberSteps = readInt(preferences, "pref_rubber_wave_steps",
        		defaultRubberSteps);
		rubberSteps = clamp(rubberSteps, minRubberSteps, maxRubberSteps);
		destructionForce = readFloat(preferences, "pref_wave_detruction_force",
        		defaultDestructionForce);
		destructionForce = clampFloat(destructionForce, minDestructionForce, maxDestructionForce);
		destructionRadius = readFloat(preferences, "pref_wave_detruction_radius",
        		defaultDestructionRadius);
		destructionRadius = clampFloat(destructionRadius, minDestructionRadius, maxDestructionRadius);

		accelMaxX = readFloat(preferences, "pref_max_accelerometer_speed_x",
        		defaultAccelMaxX);
		accelMaxX = clampFloat(accelMaxX, minAccelMaxX, maxAccelMaxX);
		accelMaxY = readFloat(preferences, "pref_max_accelerometer_speed_y",
        		defaultAccelMaxY);
		accelMaxY = clampFloat(accelMaxY, minAccelMaxY, maxAccelMaxY);
		accelMinX = readFloat(preferences, "pref_min_accelerometer_speed_x",
        		defaultAccelMinX);
		accelMinX = clampFloat(accelMinX, minAccelMinX, maxAccelMinX);
		accelMinY = readFloat(preferences, "pref_min_accelerometer_speed_y",
        		defaultAccelMinY);
		accelMinY = clampFloat(accelMinY, minAccelMinY, maxAccelMinY);

		accelSensitivity = readFloat(preferences, "pref_accelerometer_sensivity",
        		defaultAccelSpeedX);
		accelSensitivity = clampFloat(accelSensitivity, minAccelSpeedX,
				maxAccelSpeedX);

		dispRadius = readFloat(preferences, "pref_disp_radius",
        		defaultDispRadius);
		dispRadius = clampFloat(dispRadius, minDispRadius, maxDispRadius);
		dispLimit = readFloat(preferences, "pref_disp_limit",
        		defaultDispLimit);
		dispLimit = clampFloat(dispLimit, minDispLimit, maxDispLimit);

		inertiaDepth = readInt(preferences, "pref_physics_inertia_depth",
        		defaultInertiaDepth);
		inertiaDepth = clamp(inertiaDepth, minInertiaDepth, maxInertiaDepth);
		inertiaCoef = readFloat(preferences, "pref_physics_inertia_coef",
        		defaultInertiaCoef);
		inertiaCoef = clampFloat(inertiaCoef, minInertiaCoef, maxInertiaCoef);
		stopThreshold = readFloat(preferences, "pref_physics_stop_threshold",
        		defaultStopThreshold);
		stopThreshold = clampFloat(stopThreshold, minStopThreshold, maxStopThreshold);
		// Touch, tilt and key offsets restart from zero, so the next gesture does not continue
		// from a stale point.
		touchX = 0.0f;
		touchY = 0.0f;
		lastTouchX = 0.0f;
		lastTouchY = 0.0f;
		waveDirty = false;
		playDirty = false;
		tiltX = 0.0f;
		tiltY = 0.0f;

		tiltOffsetX = 0;
		tiltOffsetY = 0;

		keyOffsetX = 0.0f;
		keyOffsetY = 0.0f;

		renderer.notifyFrame();
	}

	/**
	 * Clears running and drops the animation thread reference. The thread is not joined here.
	 */
	@Override
	public void onPause() {
		super.onPause();

		synchronized (running) {
			running = false;
		}

		animThread = null;
		renderer.invalidateFrame();
	}

	/**
	 * Each resume starts a new Thread, because a finished Java thread cannot be restarted.
	 */
	@Override
	public void onResume() {
		super.onResume();
		synchronized (running) {
			running = true;
		}
		animThread = new Thread(animRunnable);
		animThread.start();
	}

	/**
	 * The default is passed as a string, so a missing key parses back to the default, and a
	 * non-numeric value returns it through the catch.
	 */
	private int readInt(SharedPreferences preferences, String key, int defaultValue) {
		try {
			return Integer.parseInt(preferences.getString(key, String.valueOf(defaultValue)));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	private float readFloat(SharedPreferences preferences, String key, float defaultValue) {
		try {
			return Float.parseFloat(preferences.getString(key, String.valueOf(defaultValue)));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * Both bounds are inclusive. For example, clamp(45, 10, 40) gives 40 and clamp(5, 10, 40)
	 * gives 10.
	 */
	private int clamp(int val, int min, int max) {
		if (val >= max)
			val = max;
		else if (val <= min)
			val = min;
		return val;
	}

	private float clampFloat(float val, float min, float max) {
		if (val >= max)
			val = max;
		else if (val <= min)
			val = min;
		return val;
	}

	public void setTouchBlocked(boolean touchBlocked) {
		this.touchBlocked = touchBlocked;
	}

	/**
	 * Returns false if a load is already active or if the renderer rejects the tile size or the
	 * start of tiling. loaded is set only after both calls succeed.
	 */
	public boolean startLoad(int width, int height) {
		if (!loaded) {
			synchronized (loadedLock) {
				checkRenderThreadState();
				if (!renderer.setMaxTileSize(width, height)) {
					return false;
				}
				pendingValue = 0.0f;
				if (!renderer.beginTiling()) {
					return false;
				}
				loaded = true;
				return true;
			}
		}
		return false;
	}

	/**
	 * When the renderer accepts the surface invalidation, this optionally pauses, spins until
	 * paused is true, then waits on the renderer. It then resumes if asked, marks the view dirty
	 * and returns true. Otherwise it returns false and changes nothing.
	 */
	public synchronized boolean requestSave(boolean needRestart) {
		if (renderer.invalidateSurface()) {
			if (needRestart) {
				onPause();
			}
			// busy-wait until the render side reports it has paused
			while (true) {
				synchronized (paused) {
					if (paused) {
						break;
					}
				}
			}

			renderer.awaitWait();

			if (needRestart) {
				onResume();
			}
			dirty = true;
			return true;
		}
		return false;
	}

	/**
	 * Has no effect unless setRenderer has already been called, because the provider is handed
	 * straight to the renderer.
	 */
	public void setBitmapProvider(BitmapSource bitmapProvider) {
		if (renderer != null) {
			renderer.setListener(bitmapProvider);
		}
	}
}
