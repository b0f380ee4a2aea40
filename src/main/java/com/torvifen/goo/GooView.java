/*
 * Custom surface view that turns touch and key input into calls on a GooRenderer2 and holds the
 * tuning values read from shared preferences. Touch positions are divided by the view size, and
 * positions handed to the renderer have Y flipped so that 0 is the bottom edge; the current
 * GooMode decides which renderer effect a press or drag drives. Handlers set flags such as redraw,
 * touchDirty and moved under small lock objects for the render loop thread started in onResume;
 * onPause clears running. setRenderer has to run before touch handling, init or applyPreferences,
 * since those paths dereference renderer without a null check. Once startGame succeeds, finished
 * is true and all touches are ignored.
 */
package com.torvifen.goo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;

public class GooView extends GLSurfaceView
{
	public GooView(Context context)
	{
		super(context);
		bindActivity(context);
	}

	public GooView(Context context, AttributeSet set)
	{
		super(context, set);
		bindActivity(context);
	}

	/**
	 * The cast throws ClassCastException during construction unless the context is a GooActivity.
	 */
	private void bindActivity(Context context)
	{
		activity = (GooActivity) context;
	}

	protected GooActivity activity = null;
	public GooRenderer2 renderer = null;

	private float touchX = 0f;
	private float touchY = 0f;
	private float lastTouchX = 0f;
	private float lastTouchY = 0f;
	protected GooMode mode = GooMode.Freeze;
	Boolean running = true;
	Boolean dropPending = false;
	Boolean spinEnabled = true;
	/**
	 * Set to true only by a successful startGame; from then on onTouchEvent ignores every event
	 * and startGame returns false.
	 */
	Boolean finished = false;
	private Float progress = 0.0f;
	private Handler handler;
	private BitmapCallback bitmapListener = null;
	/**
	 * frozen switches Freeze mode between vertex dragging and attractor control; rubberLocked
	 * suppresses the wave on release in Play mode.
	 */
	protected boolean frozen = false;
	protected boolean rubberLocked = false;
	protected boolean inputLocked = false;
	Thread renderThread2;


	/**
	 * The renderer is stored before it is passed to the superclass, and the physics is given 600
	 * steps (60*10) and a scale of 10 on every call.
	 */
	public void setRenderer(GooRenderer2 renderer)
	{
		this.renderer = renderer;
		super.setRenderer(renderer);
		setRenderMode(1);
		renderer.physicsSetParams(60*10,10f);

	}

	/**
	 * Returning false here means the inputLocked test below always passes in this class;
	 * inputLocked filters events only where an override returns true.
	 */
	public boolean acceptsTouch(MotionEvent eventData)
	{
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent eventData)
	{
		if (!finished)
		{
			// An event is dropped only when input is locked and acceptsTouch returns true.
			if (!inputLocked || !acceptsTouch(eventData))
			{
				if (mode == GooMode.Displacement)
				{
					if (eventData.getAction() == MotionEvent.ACTION_MOVE)
					{
						// On a 1000x2000 view, a touch at (250, 500) becomes (0.25, 0.25), and the
						// renderer receives y = 1 - 0.25 = 0.75.
						touchX = toNormalizedX(eventData.getX());
						touchY = toNormalizedY(eventData.getY());
						synchronized (touchDirtyLock)
						{
							// The segment runs from the previous sample to this one, so a drag is
							// sent as a chain of short moves; the anchor is advanced below after
							// each one.
							renderer.startVertexMove(lastTouchX, 1.0f-lastTouchY, touchX, 1.0f-touchY, dispRadius, dispLimit);
							touchDirty = true;
							redraw = true;
						}
						lastTouchX = touchX;
						lastTouchY = touchY;
					}
					else if (eventData.getAction() == MotionEvent.ACTION_DOWN)
					{
						lastTouchX = toNormalizedX(eventData.getX());
						lastTouchY = toNormalizedY(eventData.getY());
					}
				}
				else if (mode == GooMode.Play)
				{
					if (eventData.getAction() == MotionEvent.ACTION_MOVE)
					{
						touchX = toNormalizedX(eventData.getX());
						touchY = toNormalizedY(eventData.getY());
						synchronized (redrawLock)
						{
							// lastTouch is not updated on MOVE, so the offset is measured from the
							// press point rather than the previous sample; Y is negated to match
							// the flipped axis.
							renderer.physicsRubberMove(touchX-lastTouchX, -(touchY-lastTouchY),0.0f);
							moved = true;
							redraw = true;
						}
					}
					if (eventData.getAction() == MotionEvent.ACTION_DOWN)
					{
						lastTouchX = toNormalizedX(eventData.getX());
						lastTouchY = toNormalizedY(eventData.getY());
						synchronized (redrawLock)
						{
							// A press clears any stored stroke and the previous rubber before a
							// new one starts at the press point with amplitude 0.5.
							rubberStroke = null;
							renderer.resetRubber();
							renderer.physicsRubberStart(lastTouchX, 1.0f-lastTouchY, 0.5f, rubberThreshold, rubberSteps, rubberWaveForce);
							moved = true;
							redraw = true;
						}
					}
					if (eventData.getAction() == MotionEvent.ACTION_UP)
					{
						lastTouchX = toNormalizedX(eventData.getX());
						lastTouchY = toNormalizedY(eventData.getY());
						synchronized (redrawLock)
						{
							// The rubber is first rolled back over rubberBackSteps steps, and only
							// then is a wave released at the lift point with the detruction radius
							// and force.
							renderer.physicsResetRubber(rubberBackSteps);
							if (!rubberLocked)
								renderer.physicsWaveRelease(lastTouchX, 1.0f - lastTouchY, detructionRadius, detructionForce);
							redraw = true;
						}
					}
				}
				else if (mode == GooMode.Freeze)
				{
					if (eventData.getAction() == MotionEvent.ACTION_MOVE)
					{
						touchX = toNormalizedX(eventData.getX());
						touchY = toNormalizedY(eventData.getY());
						synchronized (redrawLock)
						{
							// While unfrozen a drag dents the grid along the segment; while frozen
							// it only moves attractor 0 to the finger.
							if (!frozen)
								renderer.physicsVertexMove(lastTouchX, 1.0f - lastTouchY, touchX, 1.0f - touchY, dispRadius, dispLimit, false,1.0f);
							else
								renderer.physicsSetAttractor(touchX, 1.0f - touchY,0);
							touchDirty = true;
							redraw = true;
						}
						lastTouchX = touchX;
						lastTouchY = touchY;
					}
					else if (eventData.getAction() == MotionEvent.ACTION_DOWN)
					{
						lastTouchX = toNormalizedX(eventData.getX());
						lastTouchY = toNormalizedY(eventData.getY());
						if (frozen)
							synchronized (redrawLock)
							{
								// Attractors start only when frozen, using amplitude 0 and 0
								// steps.
								renderer.physicsAttractorsStart(lastTouchX, 1.0f - lastTouchY, dispRadius, 0f,0);
							}
					}
					else
					if (eventData.getAction() == MotionEvent.ACTION_UP)
					{
						synchronized (redrawLock)
						{
							// A lift resets the attractors with 0 recovery steps whether or not
							// the view is frozen.
							renderer.physicsAttractorsReset(0);
						}
					}
				}
				else if (mode == GooMode.Wave)
				{
					// no touch handling in wave mode
				}
				else if (mode == GooMode.Rubber)
				{
					// Rubber mode sets moved but not redraw, and guards with movedLock instead of
					// redrawLock.
					if (eventData.getAction() == MotionEvent.ACTION_MOVE)
					{
						touchX = toNormalizedX(eventData.getX());
						touchY = toNormalizedY(eventData.getY());
						synchronized (movedLock)
						{
							renderer.moveRubber(touchX-lastTouchX, -(touchY-lastTouchY),0.0f);
							moved = true;
						}
					}
					if (eventData.getAction() == MotionEvent.ACTION_DOWN)
					{
						lastTouchX = toNormalizedX(eventData.getX());
						lastTouchY = toNormalizedY(eventData.getY());
						synchronized (movedLock)
						{
							rubberStroke = null;
							renderer.resetRubber();
							renderer.startRubber(lastTouchX, 1.0f-lastTouchY, 0.5f);
							moved = true;
						}
					}
					if (eventData.getAction() == MotionEvent.ACTION_UP)
					{
						touchX = toNormalizedX(eventData.getX());
						touchY = toNormalizedY(eventData.getY());
						synchronized (movedLock)
						{
							// The stroke keeps the unflipped normalized coordinates of the press
							// and lift points.
							rubberStroke = new Splat(lastTouchX, lastTouchY, touchX, touchY);
							moved = true;
						}
					}
				}
			}
		}
		// Every event is reported as consumed, including those ignored while finished or locked.
		return true;
	}

	/**
	 * Both use float division, so a view with zero width or height yields Infinity or NaN rather
	 * than an exception.
	 */
	protected float toNormalizedX(float x)
	{
		return x / (float)getWidth();
	}

	protected float toNormalizedY(float y)
	{
		return y / (float)getHeight();
	}

	protected void checkRenderThreadState()
	{
	}

	/**
	 * The grid is reset before the effect is applied, and only then is a frame requested.
	 */
	public void init()
	{
		renderer.resetEffect();
		renderer.applyEffect();
		renderer.notifyFrame();
	}

	public void setMode(GooMode mode)
	{
		this.mode = mode;
	 	synchronized (redrawLock)
		{
		 	// Play and Freeze are the only modes that enable game reset; switching to any other
		 	// mode also clears a pending redraw.
		 	boolean resetPlay = (GooMode.Play == this.mode) || (GooMode.Freeze == this.mode);
		 	renderer.setResetPlay(resetPlay);


			redraw = resetPlay;
		}
	}

	public float getProgress()
	{
		synchronized (progress)
		{
			return progress;
		}
	}

	/**
	 * Message 0 tells the handler that progress changed; onBitmapReady sends message 1.
	 */
	protected void setProgress(Float progress)
	{
		synchronized (this.progress)
		{
			this.progress = progress;
			if (handler != null)
				handler.sendEmptyMessage(0);

		}
	}

 	public void setBitmapListener(BitmapCallback listener)
	{
		bitmapListener = listener;
	}

	protected void onBitmapReady(Bitmap bitmap)
	{
		// The listener receives the bitmap before the handler is notified.
		if (bitmapListener != null)
			bitmapListener.onBitmapReady(bitmap);
		if (handler != null)
			handler.sendEmptyMessage(1);
	}

	/**
	 * Grid size bounds in cells, applied by applyPreferences to both axes.
	 */
	final int defaultWidth = 20;
	final int minWidth = 10;
	final int maxWidth = 40;
	final int defaultHeight = 20;
	final int minHeight = 10;
	final int maxHeight = 40;
	int gridWidth = 20;
	int gridHeight = 20;
	boolean fullScreen = true;
	boolean strongBorders = true;

	/**
	 * In this class the list is only cleared, in applyPreferences.
	 */
	ArrayList waves = new ArrayList();

	final int defaultMaxWaves = 15;
	final int minWaves = 1;
	final int maxWaves = 50;
	final int defaultSubWaves = 3;
	final int minSubWaves = 1;
	final int maxSubWaves = 5;
	final float defaultMaxRadius = 0.5f;
	final float minMaxRadius = 0.1f;
	final float maxMaxRadius = 1.6f;
	final float defaultWaveSpeed = 0.02f;
	final float minWaveSpeed = 0.005f;
	final float maxWaveSpeed = 0.1f;
	final float defaultWavePower = 0.3f;
	final float minWavePower = 0.1f;
	final float maxWavePower = 0.5f;
	final float defaultWaveForm = 0.8f;
	final float minWaveForm = 0.5f;
	final float maxWaveForm = 0.9f;
	/**
	 * Live wave settings; applyPreferences also caps waveSubCount at waveMaxCount.
	 */
	int waveMaxCount = 15;
	int waveSubCount = 3;
	float waveMaxRadius = 0.5f;
	float waveSpeed = 0.02f;
	float wavePower = 0.3f;
	float waveForm = 0.8f;
	Boolean touchDirty = false;
	final float defaultDispRadius = 0.15f;
	final float minDispRadius = 0.05f;
	final float maxDispRadius = 0.3f;
	final float defaultDispLimit = 0.02f;
	final float minDispLimit = 0.005f;
	final float maxDispLimit = 0.05f;
	float dispRadius = 0.15f;
	float dispLimit = 0.02f;
	Boolean moved = false;
	final float defaultRubberMaxTime = 3.6f;
	final float minRubberMaxTime = 1.0f;
	final float maxRubberMaxTime = 8.0f;
	final float defaultRubberSpeed = 0.15f;
	final float minRubberSpeed = 0.05f;
	final float maxRubberSpeed = 0.3f;
	final float defaultRubberThreshold = 0.7f;
	final float minRubberThreshold = 0.05f;
	final float maxRubberThreshold = 0.95f;

	final float defaultRubberWaveForce = 0.07f;
	final float minRubberWaveForce = 0.0f;
	final float maxRubberWaveForce = 1.0f;

	/**
	 * Back steps set how many steps the rubber takes to recover on release in Play mode; rubber
	 * steps are passed to the rubber start.
	 */
	final int defaultRubberBackSteps = 5;
	final int minRubberBackSteps = 1;
	final int maxRubberBackSteps = 30;
	final int defaultRubberSteps = 5;
	final int minRubberSteps = 1;
	final int maxRubberSteps = 30;

	final float defaultDetructionForce = 0.2f;
	final float minDetructionForce = 0.0f;
	final float maxDetructionForce = 1.0f;
	final float defaultDetructionRadius = 0.3f;
	final float minDetructionRadius = 0.0f;
	final float maxDetructionRadius = 1.0f;
	final float defaultSensitivity = 0.5f;
	final float minSensitivity = 0.0f;
	final float maxSensitivity = 1.0f;
	float rubberMaxTime = 3.6f;
	float rubberSpeed = 0.15f;
	float detructionForce = 0.2f;
	float detructionRadius = 0.3f;
	float sensitivity = 0.5f;
	float rubberThreshold = 0.7f;
	float rubberWaveForce = 0.07f;
	int rubberSteps = 5;

	int rubberBackSteps = 5;

	Splat rubberStroke;
	final float defaultMaxAccelX = 0.5f;
	final float minMaxAccelX = 0.1f;
	final float maxMaxAccelX = 0.9f;
	final float defaultMaxAccelY = 0.5f;
	final float minMaxAccelY = 0.1f;
	final float maxMaxAccelY = 0.9f;
	final float defaultMinAccelX = 0.05f;
	final float minMinAccelX = 0.01f;
	final float maxMinAccelX = 0.1f;
	final float defaultMinAccelY = 0.05f;
	final float minMinAccelY = 0.01f;
	final float maxMinAccelY = 0.1f;
	float maxAccelX = 0.5f;
	float maxAccelY = 0.5f;
	float minAccelX = 0.05f;
	float minAccelY = 0.05f;
	float accelerometerX = 0;
	float accelerometerY = 0;
	/**
	 * offset is written by setOffset; keyOffset holds the position stepped by the A and S keys.
	 */
	float offsetX = 0, offsetY = 0;
	float keyOffsetX = 0, keyOffsetY = 0;
	Boolean redraw = false;
	/** Guards redraw, which is reassigned, so its own value cannot serve as the lock. */
	final Object redrawLock = new Object();
	/** Guard finished, touchDirty and moved in the same way. */
	final Object finishedLock = new Object(), touchDirtyLock = new Object(), movedLock = new Object();
	Boolean dirtyFlag = false;

	final int defaultInertiaDepth = 1;
	final int minInertiaDepth = 0;
	final int maxInertiaDepth = 1000;

	final float defaultInertiaCoef = 0.9f;
	final float minInertiaCoef = 0f;
	final float maxInertiaCoef = 100f;

	/**
	 * Inertia and stop settings are read and clamped here, but in this class they are not passed
	 * to the renderer.
	 */
	final float defaultStopThreshold = 0.0001f;
	final float minStopThreshold = 0f;
	final float maxStopThreshold = 0.1f;

	float inertiaCoef = 0.9f;
	int inertiaDepth = 1;
	float stopThreshold = 0.0001f;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Space calls resetGame, which toggles wireframe drawing and requests a frame.
		if (keyCode == KeyEvent.KEYCODE_SPACE)
			resetGame();
		if (keyCode == KeyEvent.KEYCODE_A)
		{
			keyOffsetX += 0.5f;
			// Each press adds 0.5 and wraps past 9.5: starting from 0, the 20th press reaches 10.0
			// and is set to -9.5.
			if (keyOffsetX > 9.5f)
				keyOffsetX = -9.5f;
			setOffset(keyOffsetX, keyOffsetY, 0.0f);
		}
		if (keyCode == KeyEvent.KEYCODE_S)
		{
			keyOffsetY += 0.5f;
			if (keyOffsetY > 9.5f)
				keyOffsetY = -9.5f;
			setOffset(keyOffsetX, keyOffsetY, 0.0f);
		}
		// The event is always passed on to the superclass, even after handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * z is ignored; only X and Y are stored, and a redraw is flagged without taking redrawLock.
	 */
	public void setOffset(float x, float y, float z)
	{
		offsetX = x;
		offsetY = y;
		redraw = true;
	}

	public void refresh()
	{
		renderer.notifyFrame();
	}

	public void resetGame()
	{
		renderer.toggleWireframe();
		renderer.notifyFrame();
	}

	public void applyPreferences(SharedPreferences prefs)
	{
		// Values are stored as strings. A non-numeric value falls back to the default before
		// being clamped.
		int oldGridWidth = gridWidth;
		int oldGridHeight = gridHeight;
		// "55" is clamped to 40, and "abc" falls back to 20, which lies within the range.
		gridWidth = clampInt(readInt(prefs, "pref_width", defaultWidth), minWidth, maxWidth);
		gridHeight = clampInt(readInt(prefs, "pref_height", defaultHeight), minHeight, maxHeight);
		renderer.setGridSize(gridWidth, gridHeight);
		boolean oldFullScreen = fullScreen;
		fullScreen = prefs.getBoolean("pref_full_screen", true);
		// fullScreen drives horizontal flipping and strongBorders drives vertical flipping in the
		// renderer.
		renderer.setFlipHorizontal(fullScreen);
		boolean oldStrongBorders = strongBorders;
		strongBorders = prefs.getBoolean("pref_strong_borders", true);
		renderer.setFlipVertical(strongBorders);
		// Capture buffers are dropped only when the grid size or one of these two flags actually
		// changed: the grid is rebuilt with the next surface.
		if (oldFullScreen != fullScreen || oldStrongBorders != strongBorders
				|| oldGridWidth != gridWidth || oldGridHeight != gridHeight)
			dropBitmap(true);
		// Waves and rubber are cleared on every call, even when no setting changed.
		renderer.setWireframe(prefs.getBoolean("pref_debug", false));
		waves.clear();
		renderer.resetWave();
		rubberStroke = null;
		renderer.resetRubber();
		waveMaxCount = clampInt(readInt(prefs, "pref_wave_max_count", defaultMaxWaves), minWaves, maxWaves);
		waveSubCount = clampInt(readInt(prefs, "pref_wave_sub_wave_count", defaultSubWaves), minSubWaves, maxSubWaves);
		// With a max count of 2 and a sub count of 5, the first clamp gives 5 and this one gives
		// 2.
		waveSubCount = clampInt(waveSubCount, 1, waveMaxCount);
		waveMaxRadius = clampFloat(readFloat(prefs, "pref_wave_max_radius", defaultMaxRadius), minMaxRadius, maxMaxRadius);
		waveSpeed = clampFloat(readFloat(prefs, "pref_wave_speed", defaultWaveSpeed), minWaveSpeed, maxWaveSpeed);
		wavePower = clampFloat(readFloat(prefs, "pref_wave_power", defaultWavePower), minWavePower, maxWavePower);
		waveForm = clampFloat(readFloat(prefs, "pref_wave_form", defaultWaveForm), minWaveForm, maxWaveForm);

		rubberMaxTime = clampFloat(readFloat(prefs, "pref_rubber_max_time", defaultRubberMaxTime), minRubberMaxTime, maxRubberMaxTime);
		rubberSpeed = clampFloat(readFloat(prefs, "pref_rubber_speed", defaultRubberSpeed), minRubberSpeed, maxRubberSpeed);
		rubberThreshold = clampFloat(readFloat(prefs, "pref_rubber_effect_treshold", defaultRubberThreshold), minRubberThreshold, maxRubberThreshold);
		rubberWaveForce = clampFloat(readFloat(prefs, "pref_rubber_wave_force", defaultRubberWaveForce), minRubberWaveForce, maxRubberWaveForce);
		rubberBackSteps = clampInt(readInt(prefs, "pref_rubber_wave_back_steps", defaultRubberBackSteps), minRubberBackSteps, maxRubberBackSteps);
		rubberSteps = clampInt(readInt(prefs, "pref_rubber_wave_steps", defaultRubberSteps), minRubberSteps, maxRubberSteps);
		detructionForce = clampFloat(readFloat(prefs, "pref_wave_detruction_force", defaultDetructionForce), minDetructionForce, maxDetructionForce);
		detructionRadius = clampFloat(readFloat(prefs, "pref_wave_detruction_radius", defaultDetructionRadius), minDetructionRadius, maxDetructionRadius);


		maxAccelX = clampFloat(readFloat(prefs, "pref_max_accelerometer_speed_x", defaultMaxAccelX), minMaxAccelX, maxMaxAccelX);
		maxAccelY = clampFloat(readFloat(prefs, "pref_max_accelerometer_speed_y", defaultMaxAccelY), minMaxAccelY, maxMaxAccelY);
		minAccelX = clampFloat(readFloat(prefs, "pref_min_accelerometer_speed_x", defaultMinAccelX), minMinAccelX, maxMinAccelX);
		minAccelY = clampFloat(readFloat(prefs, "pref_min_accelerometer_speed_y", defaultMinAccelY), minMinAccelY, maxMinAccelY);
		sensitivity = clampFloat(readFloat(prefs, "pref_accelerometer_sensivity", defaultSensitivity), minSensitivity, maxSensitivity);

		dispRadius = clampFloat(readFloat(prefs, "pref_disp_radius", defaultDispRadius), minDispRadius, maxDispRadius);
		dispLimit = clampFloat(readFloat(prefs, "pref_disp_limit", defaultDispLimit), minDispLimit, maxDispLimit);

		inertiaDepth = clampInt(readInt(prefs, "pref_physics_inertia_depth", defaultInertiaDepth), minInertiaDepth, maxInertiaDepth);
		inertiaCoef = clampFloat(readFloat(prefs, "pref_physics_inertia_coef", defaultInertiaCoef), minInertiaCoef, maxInertiaCoef);
		stopThreshold = clampFloat(readFloat(prefs, "pref_physics_stop_threshold", defaultStopThreshold), minStopThreshold, maxStopThreshold);



		// Touch, accelerometer and key offset state restart from zero, so the next drag has no
		// stale anchor.
		touchX = 0f;
		touchY = 0f;
		lastTouchX = 0f;
		lastTouchY = 0f;
		touchDirty = false;
		moved = false;
		accelerometerX = 0;
		accelerometerY = 0;
		offsetX = 0;
		offsetY = 0;
		keyOffsetX = 0;
		keyOffsetY = 0;
		renderer.notifyFrame();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		synchronized (running)
		{
			running = false;
		}
		// Only the reference is cleared; the thread is not joined here.
		renderThread2=null;
		renderer.invalidateFrame();

	}

	@Override
	public void onResume()
	{
		super.onResume();
		synchronized (running)
		{
			running = true;
		}

		// Each resume starts a new thread that runs the same renderLoop instance, which was built
		// with this view.
		renderThread2 = new Thread(renderLoop);
		renderThread2.start();
	}

	Runnable renderLoop = new GooViewLoop(this);

	public boolean toggleFrozen()
	{
		frozen = !frozen;
		// Freezing always requests a redraw, while unfreezing keeps whatever redraw was already
		// pending.
		redraw = redraw || frozen;
		return frozen;
	}

	public boolean isFrozen()
	{
	 	return frozen;
	}

	public void setInputLocked(boolean inputLocked)
	{
	 	this.inputLocked = inputLocked;
	}

	/**
	 * Inclusive bounds: a value equal to either bound returns that bound, which gives the same
	 * result as leaving it unchanged.
	 */
	private int clampInt(int value, int min, int max)
	{
		if (value>=max)
		 	return max;
	 	else if  (value <=min)
			return min;
		else
			return value;
	}

	private float clampFloat(float value, float min, float max)
	{
		// Both comparisons are false for NaN, so a stored "NaN", which Float.parseFloat accepts,
		// passes through unclamped.
		if (value>=max)
		 	return max;
	 	else if  (value <=min)
			return min;
		else
			return value;
	}

	private int readInt(SharedPreferences prefs, String key, int defaultValue)
	{
		try
		{
			// An integer setting stored as "3.5" fails to parse and yields the default.
			return Integer.parseInt(prefs.getString(key, String.valueOf(defaultValue)));
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	private float readFloat(SharedPreferences prefs, String key, float defaultValue)
	{
		try
		{
			return Float.parseFloat(prefs.getString(key, String.valueOf(defaultValue)));
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	public boolean startGame(int tileWidth, int tileHeight)
	{
		// finished is read before finishedLock is taken.
		if (finished)
			return false;
		synchronized (finishedLock)
		{
			checkRenderThreadState();
			// Each failure returns false with finished left false, so the call can be retried.
			if (!renderer.setMaxTileSize(tileWidth, tileHeight))
				return false;
			// Progress is reset before tiling begins, without going through setProgress, so the
			// handler gets no message for it.
			progress = 0.0f;
			if (!renderer.beginTiling())
				return false;
			finished = true;
			return true;
		}
	}

	public void setHandler(Handler handler)
	{
		this.handler = handler;
	}

	/**
	 * Does nothing and returns false unless the renderer's surface could be invalidated, which
	 * makes its next creation ask for the bitmap again. With resume true the view is paused
	 * around the buffer drop and resumed afterwards.
	 */
	public synchronized boolean dropBitmap(boolean resume)
	{
		Log.i("goo", "dropBitmap <--");
		// When invalidation fails, nothing is paused and no flag is changed.
		if (renderer.invalidateSurface())
		{
			if (resume)
				onPause();
			// busy-wait until dropPending is set
			while (true)
			{
				// The view's monitor stays held during the spin, so any other synchronized call on
				// this view, such as a second dropBitmap, waits until it ends.
				synchronized (dropPending)
				{
					if (dropPending)
						break;
				}
			}

			// As in GooMainView.requestSave: wait until the render thread has let its surface go.
			// The buffers are freed and made again when it creates the next one.
			renderer.awaitWait();
			// After the wait the render thread is restarted when resume is true, and a redraw is
			// flagged either way.
			if (resume)
				onResume();
			redraw = true;
			return true;
		}
		return false;
	}

	public void setListener(BitmapSource bitmapSource)
	{
		// With no renderer yet, the source is not stored anywhere and the call has no effect.
		if (renderer != null)
		 	renderer.setListener(bitmapSource);
	}
}
