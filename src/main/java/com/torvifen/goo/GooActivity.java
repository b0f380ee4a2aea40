/*
 * Lets the user pick and crop a photo, shows it in a goo view that deforms it by touch or tilt,
 * and passes the result on for export. On the first launch onCreate opens cropping, and the crop
 * result stores the image path. dropBitmap then asks the view to reload its texture, and getBitmap
 * decodes and rotates the file, retrying once at a smaller size. The busy flag locks the buttons
 * from a successful dropBitmap until onTextureLoaded or onTextureLoadFailed. Export buttons record
 * a pendingAction code, and a frame capture made on the render thread later reaches dispatchAction
 * with a file path, which routes it to the editor, drawing, sharing or the gallery.
 */
package com.torvifen.goo;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldetor.android.AppLog;
import com.taldetor.android.AppSettings;
import com.taldetor.android.ads.AdManager;
import com.taldetor.android.ads.TaldetorAdView;
import com.taldetor.android.photo.AdHelper;
import com.taldetor.android.photo.AppState;
import com.taldetor.android.photo.MainActivity;
import com.taldetor.android.photo.crop.CropImage;
import com.taldetor.android.photo.crop.CropImageVer3;
import com.taldetor.android.photo.dialog.CancelDialogActivity;
import com.taldetor.android.photo.draw.DrawingActivity;
import com.taldetor.android.photo.draw.KaleidoscopeConfig;
import com.taldetor.android.photo.picsinphoto.FirstActivity;

import garteto.social2.SocialIntents;
import garteto.ads.AdConfig;
import garteto.util.Analytics;
import garteto.util.BitmapUtils;
import garteto.util.FileCache;
import garteto.util.Reflection;
import garteto.util.ToastUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Observer;

public class GooActivity extends Activity implements View.OnClickListener,
		PointListener, BitmapCallback, BitmapSource {
	/**
	 * Static, so it outlives recreation of the activity; it is set from the crop and picker
	 * results and read by reloadPendingImage.
	 */
	static String pendingImagePath;
	GooView gooView;
	View topPanel;
	View bottomPanel;
	View resultView;
	/**
	 * Set true at the end of initViews, so onClick rejects every button until the first texture
	 * load ends.
	 */
	boolean busy;
	String imagePath;
	/**
	 * Reduced in onCreate by the static AppState.scale, and lowered by 200 in decodeImage's retry;
	 * the lowered value stays for later loads.
	 */
	int maxWidth = 1024;
	int maxHeight = 1024;
	/**
	 * Always one of 0, 90, 180 or 270.
	 */
	private int rotationDegrees = 0;
	private ImageView progressImage;
	private Bitmap progressBitmap;
	private TextView progressText;
	private String progressMessage = "";
	boolean autoLoad = true;
	public View sensorButton;
	public View stopButton;
	TextView titleText;
	ProgressDialog progressDialog = null;
	private Handler handler = new Handler();
	/**
	 * 50 dip while an ad is shown, then converted to pixels and subtracted from the renderer's
	 * height.
	 */
	private int bottomPadding = 0;
	/**
	 * True only while tilt input feeds the goo; it is per instance, so it starts false after
	 * recreation.
	 */
	private boolean sensorsActive = false;
	/**
	 * Static, so a restart of the activity keeps whether onTextureLoaded should start the
	 * simulation.
	 */
	private static boolean sensorsWanted = true;
	private int screenWidth = 0;
	/**
	 * Holds a code that dispatchAction interprets; -1 matches no case there, so nothing happens.
	 */
	private int pendingAction = -1;
	/**
	 * When true, onCreate opens cropping; when false, it reloads the current image.
	 * finishAndReturn sets it back to true.
	 */
	static boolean initialLoad = true;
	Handler gooHandler = new MainHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppLog.logInfo(AppLog.TAG, "Goo onCreate");
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.goo_main);

		Intent intent = getIntent();
		if (intent.hasExtra("path")) {
			imagePath = intent.getStringExtra("path");
		}

		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.ad);
		if (AdConfig.isAdEnabled() && relativeLayout != null) {
			relativeLayout.setVisibility(View.VISIBLE);
			bottomPadding = 50;

			TaldetorAdView adview = new TaldetorAdView(this);
			relativeLayout.addView(adview);

			AdManager.init(this);
			AdHelper.showAd(adview);
		} else {
			relativeLayout.setVisibility(View.GONE);
			bottomPadding = 0;
		}
		// Converts the dip value to pixels; for example, 50 dip at a density of 1.5 gives 75 px.
		bottomPadding = (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, bottomPadding, getResources()
						.getDisplayMetrics()));

		// Must follow the padding calculation, because initGooView sizes the renderer with
		// bottomPadding.
		initViews();

		if (initialLoad)
			setImagePath(imagePath, false);
		else
			reloadImage(false);

		// Integer division to megabytes. A heap under 24 MB switches the app to a 1.3 scale and a
		// sample size of 2.
		long memoryLimitMB = Runtime.getRuntime().maxMemory() / 1024 / 1024;
		if (memoryLimitMB < 24) {
			AppState.scale = 1.3f;
			AppState.sampleSize = 2;
		}

		// Compound assignment truncates back to int: 1024 / 1.3 gives 787.
		maxWidth /= AppState.scale;
		maxHeight /= AppState.scale;
	}

	/**
	 * Posts a FadeOutViewsRunnable to run after 6000 ms on this activity's handler.
	 */
	final void scheduleRetry() {
		handler.postDelayed(new FadeOutViewsRunnable(this), 6000);
	}

	private void initViews() {
		progressBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.progress_texture);

		topPanel = findViewById(R.id.topPanel);
		bottomPanel = findViewById(R.id.bottomPanel);

		topPanel.setVisibility(View.VISIBLE);
		bottomPanel.setVisibility(View.VISIBLE);

		titleText = (TextView) findViewById(R.id.good_title);

		sensorButton = findViewById(R.id.button_sensor);
		stopButton = findViewById(R.id.button_stop);
		sensorButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);

		findViewById(R.id.button_crop).setOnClickListener(this);

		findViewById(R.id.button_reload).setOnClickListener(this);
		findViewById(R.id.button_select).setOnClickListener(this);
		findViewById(R.id.button_info).setOnClickListener(this);

		findViewById(R.id.btnEdit).setOnClickListener(this);
		findViewById(R.id.btnDraw).setOnClickListener(this);
		findViewById(R.id.btnPaint).setOnClickListener(this);
		findViewById(R.id.btnEditor).setOnClickListener(this);
		findViewById(R.id.btnSend).setOnClickListener(this);

		progressText = (TextView) findViewById(R.id.progressText);
		resultView = findViewById(R.id.result);
		progressImage = (ImageView) findViewById(R.id.progressImage);
		progressMessage = getString(R.string.progress_title);

		// The goo view must exist before it is added to the preview container and given the
		// handler.
		initGooView();

		((ViewGroup) findViewById(R.id.preview)).addView(gooView);
		gooView.setHandler(gooHandler);
		gooView.setInputLocked(true);
		gooView.requestFocus();
		gooView.setFocusableInTouchMode(true);
		DisplayMetrics dm = new DisplayMetrics();
		Display displayInputStream = getWindowManager().getDefaultDisplay();
		displayInputStream.getMetrics(dm);
		// Kept for updateProgress, which scales the progress bar to this width.
		screenWidth = dm.widthPixels;

		TiltSensorManager.setSensorManager((SensorManager) getSystemService(SENSOR_SERVICE));
		busy = true; // buttons stay locked until the image is loaded
	}

	private void initGooView() {
		// Parses the SDK string; level 5 and above gets the multitouch subclass.
		int ver = Integer.parseInt(Build.VERSION.SDK);
		if (ver >= 5) {
			AppLog.logInfo(AppLog.TAG, "gooView created with multitouch mode...");
			gooView = new GooViewMultitouch(this);
		} else {
			AppLog.logInfo(AppLog.TAG,
					"gooView created with singletouch mode...");
			gooView = new GooView(this);
		}

		DisplayMetrics dm = new DisplayMetrics();
		Display dis = getWindowManager().getDefaultDisplay();
		dis.getMetrics(dm);
		// The height excludes the ad strip's pixel padding, so the renderer matches the area left
		// for the goo.
		GooRenderer2 renderer = new GooRenderer2(getApplicationContext(),
				dm.widthPixels, dm.heightPixels - bottomPadding, true);

		gooView.setRenderer(renderer);
		gooView.setListener(this);
		gooView.setBitmapListener(this);

	}

	/**
	 * Reads the progress fraction from the view. For example, 0.42 on a 480 px screen shows 42%
	 * and a bar round(201.6) + 1 = 203 px wide. The +1 keeps the width positive at zero progress.
	 */
	final void updateProgress() {
		float progress = gooView.getProgress();
		String statusMessage = progressMessage + "\n" + "( "
				+ Math.round(progress * 100) + "% ) completed.";
		if (progressText != null)
			progressText.setText(statusMessage);
		Bitmap progressTexture = Bitmap.createScaledBitmap(progressBitmap,
				(int) Math.round(progress * screenWidth) + 1, 30, false);
		BitmapDrawable progressDrawable = new BitmapDrawable(progressTexture);
		if (progressImage != null)
			progressImage.setImageDrawable(progressDrawable);
	}

	@Override
	protected void onStart() {
		super.onStart();
		gooView.refresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (sensorsActive) {
			TiltSensorManager.setSensorManager((SensorManager) getSystemService(SENSOR_SERVICE));
			TiltSensorManager.startListening(this);
		}

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(GooActivity.this);
		// The renderer is notified and the preferences are applied before the view resumes, so the
		// settings from PreferencesActivity take effect.
		gooView.renderer.notifyFrame();
		gooView.applyPreferences(prefs);
		gooView.onResume();
	}

	@Override
	protected void onPause() {
		// The view is paused before the superclass call, and tilt listening stops only if it was
		// on.
		gooView.onPause();
		super.onPause();
		if (sensorsActive) {
			TiltSensorManager.stopListening();
		}
	}

	@Override
	protected void onDestroy() {
		// Native buffers are released before the activity is torn down, once the GL thread that
		// draws from them has exited.
		if (gooView != null && gooView.renderer != null) {
			gooView.renderThread.requestExitAndWait();
			gooView.renderer.releaseNativeBuffers();
		}

		AdManager.release(this);

		if (sensorsActive) {
			TiltSensorManager.stopListening();
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens a confirm screen under request 113, whose chosen button onActivityResult
		// handles; the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivityForResult(new Intent(this, CancelDialogActivity.class),
					113);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Clears the menu on every preparation so the single settings item is never added twice.
		menu.clear();
		toggleBars(menu);
		// The menu also holds the goo's settings; onResume applies them on the way back.
		menu.add(0, 1, 0, R.string.settings).setIcon(android.R.drawable.ic_menu_preferences);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item opens the preferences, since the menu holds only one.
		startActivity(new Intent(this, PreferencesActivity.class));
		return true;
	}

	/**
	 * Flips the top and bottom panels separately; the menu argument is unused.
	 */
	private void toggleBars(Menu menu) {
		if (topPanel.getVisibility() == View.VISIBLE) {
			topPanel.setVisibility(View.GONE);
		} else {
			topPanel.setVisibility(View.VISIBLE);
		}

		if (bottomPanel.getVisibility() == View.VISIBLE) {
			bottomPanel.setVisibility(View.GONE);
		} else {
			bottomPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Cycles the angle 0, 90, 180, 270, 0. The non-cancelable dialog shown here is dismissed in
	 * getBitmap.
	 */
	private void rotateImage() {
		ToastUtils.dismissToast();

		Runtime.getRuntime().gc();
		rotationDegrees += 90;
		if (rotationDegrees == 360) {
			rotationDegrees = 0;
		}
		// Shown with cancelable false, so only code can close it.
		progressDialog = ProgressDialog.show(this, "",
				getString(R.string.loading), false, false);
		// A successful drop marks the activity busy. onTextureLoadFailed and onTextureLoaded clear it.
		if (!busy)
			if (gooView.dropBitmap(true))
				busy = true;
		AppLog.logDebug(AppLog.TAG, "after rotated done");

		ToastUtils.dismissToast();
	}

	public void reloadImage(boolean orientationChanged) {
		// A changed orientation resets rotation and is also passed to dropBitmap.
		if (orientationChanged)
			rotationDegrees = 0;

		if (!busy)
			if (gooView.dropBitmap(orientationChanged))
				busy = true;
	}

	private void startCrop() {
		Intent intent = null;
		// The older crop activity is chosen when Reflection reports SDK_INT missing.
		if (Reflection.isSdkIntMissing()) {
			intent = new Intent(this, CropImageVer3.class);
		} else {
			intent = new Intent(this, CropImage.class);
		}
		intent.putExtra("imagePath", imagePath);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("degree",
				AppSettings.getInstance().getDegree());
		intent.putExtra("scale", true);
		// Float division then a cast: at a 1.3 scale this gives 787 by 787, with a 2:3 aspect.
		intent.putExtra("width", (int) (1024 / AppState.scale));
		intent.putExtra("height", (int) (1024 / AppState.scale));
		intent.putExtra("aspectX", 2);
		intent.putExtra("aspectY", 3);

		startActivityForResult(intent, 111);
	}

	/**
	 * Acts only while isFrozen is false and flips it through toggleFrozen, so repeated calls do
	 * nothing.
	 */
	public void startSimulation() {
		if (gooView.isFrozen()) {
			return;
		}
		runOnUiThread(new ShowSecondaryViewRunnable(this));

		if (sensorsActive) {
			TiltSensorManager.setSensorManager((SensorManager) getSystemService(SENSOR_SERVICE));
			TiltSensorManager.startListening(this);
		}
		// Static, so onTextureLoaded restarts the simulation after recreation too.
		sensorsWanted = true;
		gooView.toggleFrozen();
	}

	/**
	 * The mirror of startSimulation: it acts only while isFrozen is true, and it also turns tilt
	 * listening off and clears sensorsActive.
	 */
	public void stopSimulation() {
		if (!gooView.isFrozen()) {
			return;
		}
		runOnUiThread(new ShowPrimaryViewRunnable(this));
		sensorsWanted = false;
		gooView.toggleFrozen();
		if (sensorsActive) {
			TiltSensorManager.stopListening();
			sensorsActive = false;
		}
	}

	/**
	 * Does nothing when checkSensor fails. startSimulation runs in both branches, so switching the
	 * sensor off resets the goo and then restarts it without tilt input.
	 */
	private void toggleSimulation() {
		if (TiltSensorManager.checkSensor()) {
			sensorsActive = !sensorsActive;
			if (sensorsActive) {
				TiltSensorManager.setSensorManager((SensorManager) getSystemService(SENSOR_SERVICE));
				TiltSensorManager.startListening(this);
			} else {
				TiltSensorManager.stopListening();
				// reset goo when stopping sensor
				resetGoo();
			}
			startSimulation();
		}
	}

	/**
	 * Stops the simulation, reinitialises the view and leaves it in Freeze mode; the order matters
	 * because stopSimulation depends on the current frozen state.
	 */
	final void resetGoo() {
		stopSimulation();
		gooView.init();
		gooView.setMode(GooMode.Freeze);
	}

	final void reloadPendingImage() {
		resetGoo();
		// An empty or null pending path only resets the goo.
		if (pendingImagePath != null && !pendingImagePath.equals("")) {
			imagePath = pendingImagePath;
			rotationDegrees = 0;
			if (!busy)
				if (gooView.dropBitmap(true))
					busy = true;
		}
	}

	/**
	 * While busy, every button only shows a toast. Draw and Edit go through askQualityThenLoad on
	 * low-memory devices (sample size 2), and through renderPreview otherwise.
	 */
	public void onClick(View v) {
		if (busy) {
			ToastUtils.showToast(this, getString(R.string.please_wait));
			return;
		}
		switch (v.getId()) {
		case R.id.btnDraw:
			if (busy) {
				ToastUtils.showToast(this, getString(R.string.please_wait));
				return;
			}
			pendingAction = 4;

			if (AppState.sampleSize == 2) {
				askQualityThenLoad();
			} else {
				renderPreview();
			}
			break;
		case R.id.btnEdit:
			if (busy) {
				ToastUtils.showToast(this, getString(R.string.please_wait));
				return;
			}
			pendingAction = 3;

			if (AppState.sampleSize == 2) {
				askQualityThenLoad();
			} else {
				renderPreview();
			}
			break;
		case R.id.btnPaint:
			if (busy) {
				ToastUtils.showToast(this, getString(R.string.please_wait));
				return;
			}
			pendingAction = 5;
			renderPreview();
			break;
		case R.id.btnEditor:
			pendingAction = 6;
			renderPreview();
			break;
		case R.id.btnSend:
			if (busy) {
				ToastUtils.showToast(this, getString(R.string.please_wait));
				return;
			}

			pendingAction = 10;
			showDialog(1); // "choose image quality" dialog
			break;
		case R.id.button_sensor:
			Runtime.getRuntime().gc();
			ToastUtils.dismissToast();
			toggleSimulation();
			break;
		case R.id.button_stop:
			stopSimulation();
			break;
		case R.id.button_crop:
			Runtime.getRuntime().gc();
			ToastUtils.dismissToast();
			resetGoo();
			break;
		case R.id.button_reload: {
			resetGoo();
			rotateImage();
			AppLog.logDebug("rotate");
			break;
		}
		case R.id.button_select: {
			// Cancelable, unlike the loading dialogs; onActivityResult dismisses it.
			progressDialog = ProgressDialog.show(GooActivity.this, "",
					getString(R.string.loading), true, true);
			new FirstActivityLauncher(this).start();
			break;
		}
		case R.id.button_info:
			Runtime.getRuntime().gc();
			ToastUtils.dismissToast();

			showDialog(2);
			break;
		}
	}

	/**
	 * Captures the current frame without writing a file and reports it to an UpdateObserver.
	 */
	final void askQualityThenLoad() {
		loadBitmap(new UpdateObserver(this), false);
	}

	/**
	 * Codes 3 and 4 both open the editor; MainActivity still tells them apart through the mode
	 * extra. Code 11 saves to the gallery and then finishes. Any other value does nothing.
	 */
	final void dispatchAction(String path) {
		switch (pendingAction) {
		case 3:
			openEditorFromCamera(path);
			break;
		case 4:
			openEditorFromCamera(path);
			break;
		case 5:
			openDrawing(path, 0);
			break;
		case 6:
			openEditor(path);
			break;
		case 10:
			SocialIntents.shareImage(this, path, "Goo");
			break;
		case 11:
			saveToGallery(path);

			finishAndReturn();

			break;

		case 12:
			Analytics.getTracker(this).trackEvent("clicks",
					"cancel_dialog_upload_picsin", "clicked", 1);
			SocialIntents
					.shareViaTaldetor(this, path, "Goo");
			break;
		case 13:
			Analytics.getTracker(this).trackEvent("clicks",
					"cancel_dialog_post_fb", "clicked", 1);
			SocialIntents.startFacebookWallPost(path,
					1230, "Goo", this);
			break;
		}
	}

	/**
	 * Resets the static flags so the next launch starts again with cropping.
	 */
	private void finishAndReturn() {
		AppState.isPaused = false;
		initialLoad = true;
		GooActivity.this.finish();
	}

	public void renderPreview() {
		if (!FileCache.isSdCardAvailable()) {
			ToastUtils.showToast(this, R.string.no_sd_card);
		} else {
			ToastUtils.dismissToast();
			Runtime.getRuntime().gc();

			// Shows the progress and the result overlay only when startGame accepts the capture.
			if (gooView.startGame(maxWidth, maxHeight)) {
				updateProgress();
				resultView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The capture runs as a queued event on the render thread. The non-cancelable dialog is handed
	 * to that runnable, which must close it.
	 */
	public void loadBitmap(Observer observ, boolean writeToFile) {
		if (!FileCache.isSdCardAvailable()) {
			ToastUtils.showToast(this, R.string.no_sd_card);
		} else {
			ProgressDialog progDialog = ProgressDialog.show(GooActivity.this,
					"", getString(R.string.loading), false, false);
			gooView.queueEvent(new BitmapCaptureRunnable(this, writeToFile,
					observ, progDialog));
			// Called after queuing, so the render thread is prompted to draw while the event is
			// pending.
			gooView.renderer.notifyFrame();
		}
	}

	public void onBitmapReady(Bitmap bmp) {
		Runtime.getRuntime().gc();
		// Hands the bitmap to a separate thread, so the caller returns at once.
		new BitmapLoadThread(this, bmp).start();
		ToastUtils.dismissToast();
	}

	public void onPoint(float ax, float ay, float az) {
		// Passes the tilt readings straight to the view as its offset.
		gooView.setOffset(ax, ay, az);
	}

	/**
	 * Always decodes at full resolution within the current bounds. It closes rotateImage's dialog,
	 * and the finally block runs even if decoding throws.
	 */
	public Bitmap getBitmap() {
		AppLog.logDebug(AppLog.TAG,
				"requestBitmap() - callback for loading bitmap after dropBitmap() was called - loading with "
						+ maxWidth + "x" + maxHeight + " resolution");
		try {
			Bitmap bmp = decodeImage(false);

			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}

			return bmp;

		} finally {
			Runtime.getRuntime().gc();
			ToastUtils.dismissToast();
		}

	}

	/**
	 * Returns null after two failed attempts or when no path is set. forceLowerResolution adds
	 * half-size bounds to the load call.
	 */
	private Bitmap decodeImage(boolean forceLowerResolution) {
		ToastUtils.dismissToast();

		Runtime.getRuntime().gc();

		if (rotationDegrees == 360) {
			rotationDegrees = 0;
		}

		Bitmap decodedTmpBitmap = null;
		Bitmap rotatedBitmap = null;

		DisplayMetrics dm = new DisplayMetrics();
		Display dis = getWindowManager().getDefaultDisplay();
		dis.getMetrics(dm);

		try {
			AppLog.logDebug(AppLog.TAG,
					"rotate() loading bitmap from path:", imagePath);

			if (imagePath == null) {
				// With no image, the picker is opened with this class's name, this activity
				// finishes, and null is returned.
				Intent intent = new Intent(this, FirstActivity.class);
				intent.putExtra("className", "com.torvifen.goo.GooActivity");
				startActivity(intent);
				finish();
				decodedTmpBitmap = null;
			} else {

				if (forceLowerResolution) {
					decodedTmpBitmap = BitmapUtils.loadScaledBitmap(imagePath,
							maxWidth, maxHeight, maxWidth / 2, maxHeight / 2,
							AppSettings.getInstance().getDegree());
				} else {
					decodedTmpBitmap = BitmapUtils.loadScaledBitmap(imagePath,
							maxWidth, maxHeight, AppSettings.getInstance()
									.getDegree());
				}

				if (rotationDegrees != 0) {
					rotatedBitmap = BitmapUtils.rotateBitmap(decodedTmpBitmap,
							rotationDegrees);
					// rotateBitmap can return its input; recycling the source then would destroy
					// the result, so it is recycled only when a new bitmap was made.
					if (rotatedBitmap != decodedTmpBitmap) {
						decodedTmpBitmap.recycle();
						decodedTmpBitmap = rotatedBitmap;
					}
				}

			}

		} catch (Throwable t) {

			// Frees any partial bitmaps before retrying.
			if (decodedTmpBitmap != null) {
				decodedTmpBitmap.recycle();
			}
			if (rotatedBitmap != null) {
				rotatedBitmap.recycle();
			}
			Runtime.getRuntime().gc();
			t.printStackTrace();

			decodedTmpBitmap = null;
			rotatedBitmap = null;

			// retry with a smaller resolution
			try {
				// One smaller attempt only: for example, 787 becomes 587 in both directions, and
				// the field keeps the lowered value.
				maxWidth = maxWidth - 200;
				maxHeight = maxHeight - 200;

				if (forceLowerResolution) {
					decodedTmpBitmap = BitmapUtils.loadScaledBitmap(imagePath,
							maxWidth, maxHeight, maxWidth / 2, maxHeight / 2,
							AppSettings.getInstance().getDegree());
				} else {
					decodedTmpBitmap = BitmapUtils.loadScaledBitmap(imagePath,
							maxWidth, maxHeight, AppSettings.getInstance()
									.getDegree());
				}

				if (rotationDegrees != 0) {
					rotatedBitmap = BitmapUtils.rotateBitmap(decodedTmpBitmap,
							rotationDegrees);

					if (rotatedBitmap != decodedTmpBitmap) {
						decodedTmpBitmap.recycle();
						decodedTmpBitmap = rotatedBitmap;
					}
				}

			} catch (Throwable t2) {
				if (decodedTmpBitmap != null) {
					decodedTmpBitmap.recycle();
				}
				if (rotatedBitmap != null) {
					rotatedBitmap.recycle();
				}
				Runtime.getRuntime().gc();
				t2.printStackTrace();
				decodedTmpBitmap = null;
			}
		}

		return decodedTmpBitmap;
	}

	public void onTextureLoaded() {
		Runtime.getRuntime().gc();
		// sensorsWanted starts true, so the first load starts the simulation.
		if (sensorsWanted) {
			startSimulation();
		}
		// busy clears last, once the simulation is set: a reset let in before it found the goo
		// unfrozen and the freeze undid it, and a drag begun then lost its moves after the freeze.
		busy = false;

		ToastUtils.dismissToast();
	}

	public void onTextureLoadFailed() {
		Runtime.getRuntime().gc();
		// Unlocks the buttons and hands the recovery to a ForceLoadRunnable on the UI thread.
		busy = false;
		runOnUiThread(new ForceLoadRunnable(this));
	}

	private void openEditor(String path) {
		Intent intent = new Intent(this, MainActivity.class);
		// The pendingAction code goes to MainActivity as its mode; AppState.isPaused is set before
		// this activity finishes.
		intent.putExtra("mode", pendingAction);

		intent.putExtra("path", path);
		AppState.isPaused = true;
		startActivity(intent);
		finish();
	}

	private void openEditorFromCamera(String path) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("mode", pendingAction);
		intent.putExtra("path", path);
		// Differs from openEditor only by marking the origin with comingFrom 3.
		intent.putExtra("comingFrom", 3);
		AppState.isPaused = true;
		startActivity(intent);
		finish();
	}

	private void openDrawing(String path, int degree) {
		Intent intent = null;

		intent = new Intent(this, DrawingActivity.class);
		intent.putExtra("drawingType", KaleidoscopeConfig.MODE_NONE);
		intent.putExtra("path", path);
		// The only caller passes 0.
		intent.putExtra("imageDegree", degree);
		intent.putExtra("comingFrom", 3);
		AppState.isPaused = true;
		startActivity(intent);

		finish();
	}

	private void setImagePath(String path, boolean imageLoaded) {
		imagePath = path;
		// Once an image is set, the follow-up runs through a PostInitRunnable on the UI thread;
		// without one, cropping starts first.
		if (imageLoaded) {
			runOnUiThread(new PostInitRunnable(this));
		} else {
			startCrop();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// Quality choice: Low Res goes to RetryClickListener and Hi Res to ConfirmClickListener.
		// pendingAction must already be set.
		case 1: {
			return new AlertDialog.Builder(this)
					.setTitle("Choose image quality")
					.setNegativeButton("Low Res", new RetryClickListener(this))
					.setPositiveButton("Hi Res", new ConfirmClickListener(this))
					.create();
		}
		// Asks whether to load a new image.
		case 2: {
			return new AlertDialog.Builder(this)
					.setTitle(R.string.dialog_load_new_image_title)
					.setNegativeButton(
							getResources().getString(android.R.string.cancel),
							new CancelClickListener(this))
					.setPositiveButton(
							getResources().getString(R.string.ok),
							new LoadClickListener(this)).create();
		}
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Any result closes an open progress dialog, such as the one from the select button.
		if (progressDialog != null)
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

		if (resultCode == RESULT_OK) {
			Bundle extras = null;
			if (data != null) {
				extras = data.getExtras();
			}
			switch (requestCode) {
			case 111: {
				String croppedImagePath = extras.getString("path");
				if (croppedImagePath != null) {
					// Also stored in the static pendingImagePath, and the stored degree is reset
					// to 0 for the cropped file.
					pendingImagePath = croppedImagePath;
					System.gc();
					AppSettings.getInstance().setDegree(0);
					setImagePath(croppedImagePath, true);
				} else {
					// A crop that returns no path falls back to the current image.
					setImagePath(imagePath, true);
				}
			}
				break;
			case 112: {
				imagePath = extras.getString("path");
				pendingImagePath = imagePath;
				rotationDegrees = 0;
				autoLoad = true;
				// A newly picked image goes straight to cropping with the rotation reset.
				startCrop();
			}
				break;
			case 113: {
				// The confirm screen's button string picks the next step; every export choice
				// first shows the quality dialog.
				String buttonCode = data.getExtras().getString("button");
				if (buttonCode.equals("button_ok")) {
					finishAndReturn();
				} else if (buttonCode.equals("button_saveSD")) {
					pendingAction = 11;
					showDialog(1);
				} else if (buttonCode.equals("button_uploadToPicsinId")) {
					pendingAction = 12;
					showDialog(1);
				} else if (buttonCode.equals("button_postFB")) {
					pendingAction = 13;
					showDialog(1);
				} else if (buttonCode.equals("button_share")) {
					pendingAction = 10;
					showDialog(1);
				}
			}
				break;
			}
		}

		if (resultCode == RESULT_CANCELED) {
			switch (requestCode) {
			case 111: {
				// A cancelled crop keeps the current path and goes on as if it had loaded.
				autoLoad = false;
				setImagePath(imagePath, true);
			}
				break;
			case 112: {
				autoLoad = false;
			}
				break;
			}
		}

		if (Reflection.isSdkIntMissing()) {
		}
		// Compares the result code, not the request code, with 111; when it matches, an error is
		// logged and the activity finishes.
		if (resultCode == 111) {
			AppLog.logError(
					AppLog.TAG,
					getString(R.string.crop_error) + maxWidth + "x"
							+ maxHeight + "\n"
							+ getString(R.string.next_step));
			finishAndReturn();
		}
	}

	private void saveToGallery(String path) {
		String extension = "";

		// Low-memory mode saves with a .jpg name and the normal mode with .png; the title ends in
		// the current time in milliseconds.
		if (AppState.sampleSize == 2) {
			extension = ".jpg";
		} else {
			extension = ".png";
		}

		String title = getString(R.string.save_to_gallery_title)
				+ System.currentTimeMillis() + extension;
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(path);
			boolean showNotification = true;
			BitmapUtils.insertImage(getApplicationContext(), null, title,
					inputStream, showNotification);

			// Posted through runOnUiThread, so the toast is shown safely when this runs off the UI
			// thread.
			runOnUiThread(new ToastRunnable(this));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed whether or not the insert succeeds.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
