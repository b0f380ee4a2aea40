/*
 * Hosts a full-screen, portrait GL view that deforms an image decoded from the configured image
 * path. It acts as both the bitmap source handed to the renderer and the callback the view reports
 * to. The busy flag gates the save, back and refresh buttons until a texture-loaded or
 * texture-failed callback clears it. Finished bitmaps are handed to a ScreenshotThread.
 */
package com.torvifen.goo;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import com.taldetor.android.AppLog;
import com.taldetor.android.AppSettings;
import garteto.util.BitmapUtils;
import garteto.util.FileCache;
import garteto.util.ToastUtils;

public class GooEffectActivity extends Activity implements View.OnClickListener, BitmapCallback, BitmapSource {
	GooMainView mainView;
	boolean busy;
	/**
	 * Kept as the context for busy toasts shown from the click handler.
	 */
	Activity activity = this;
	/**
	 * Target size used both for the scaled decode and for the tiled load started by saveImage.
	 */
	int bitmapWidth = 1024;
	int bitmapHeight = 1024;
	private int rotation = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppLog.info("GooActivity - ", "onCreate");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.pshopgooeffect);
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.pshopRootLayout);
		Button saveButton = (Button) findViewById(R.id.pshopwavesaveButton);
		Button backButton = (Button) findViewById(R.id.pshopwavebackButton);
		Button refreshButton = (Button) findViewById(R.id.pshopwaverefreshButton);
		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		// Must run before addView, because setupView is what creates mainView.
		setupView();
		mainLayout.addView(mainView);
		mainView.setTouchBlocked(true);
		mainView.requestFocus();
		mainView.setFocusableInTouchMode(true);
		// busy starts true, so every button only shows the busy toast until onTextureLoaded or
		// onTextureLoadFailed clears it.
		busy = true;
	}

	private void setupView() {
		mainView = new GooMainView(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The renderer is sized to the physical screen in pixels.
		GooRenderer2 renderer = new GooRenderer2(getApplicationContext(), dm.widthPixels, dm.heightPixels, true);
		mainView.setRenderer(renderer);
		mainView.setBitmapProvider(this);
		mainView.setBitmapListener(this);
	}
	@Override
	protected void onStart() {
		super.onStart();
	
		mainView.resetWaves();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Preferences are re-read on every resume, so changed settings apply when the activity
		// returns to the foreground.
		mainView.renderer.notifyFrame();
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		mainView.applyPreferences(settings);
		mainView.onResume();
	}

	@Override
	protected void onPause() {
		mainView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The render thread is waited out before native buffers are released, so no frame can
		// still be drawing from them.
		if (mainView != null && mainView.renderer != null) {
			mainView.renderThread.requestExitAndWait();
			mainView.renderer.releaseNativeBuffers();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		if (busy) {
			ToastUtils.showToast(activity, getString(R.string.pshopwaveBusyLoadingImageTxt));
			return;
		}
		switch (view.getId()) {
		case R.id.pshopwaverefreshButton:
			// Refresh resets the effect and returns to Freeze mode. busy is set only if
			// requestSave reports that the renderer accepted the surface invalidation.
			mainView.init();
			mainView.setMode(GooMode.Freeze);
			if (!busy) {
				if (mainView.requestSave(true)) {
					busy = true;
				}
			}
			break;
		case R.id.pshopwavesaveButton:
			saveImage();
			break;
		case R.id.pshopwavebackButton:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Refuses to start when the cache has no free space; otherwise it frees memory and starts a
	 * tiled load at 1024x1024.
	 */
	private void saveImage() {
		if (!FileCache.hasFreeSpace()) {
			ToastUtils.showToast(this, R.string.pshopDiscIsFullMessage);
			return;
		}

		ToastUtils.releaseMemory();
		Runtime.getRuntime().gc();
		mainView.startLoad(bitmapWidth, bitmapHeight);
	}

	@Override
	public void onBitmapReady(Bitmap bitmap) {
		// The screenshot work runs on its own thread, not on the thread that delivered the bitmap.
		final ScreenshotThread thread = new ScreenshotThread(this, bitmap);
		thread.start();
	}

	@Override
	public Bitmap getBitmap() {
		AppLog.debug("GooActivity - ",
				"requestBitmap() - callback for loading bitmap after dropBitmap() was called - loading with "
						+ bitmapWidth + "x" + bitmapHeight + " resolution");

		// Returns null when decoding failed. The finally block releases memory whether or not the
		// decode succeeded.
		try {
			final Bitmap bitmap = loadBitmap(rotation);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			return bitmap;
		} finally {
			ToastUtils.releaseMemory();
			Runtime.getRuntime().gc();
			ToastUtils.releaseMemory();
		}
	}

	ProgressDialog progressDialog = null;

	/**
	 * Decodes the image scaled to bitmapWidth x bitmapHeight. Any Throwable, including
	 * OutOfMemoryError, is caught, and null is returned.
	 */
	private Bitmap loadBitmap(int rotation) {
		ToastUtils.releaseMemory();
		Runtime.getRuntime().gc();

		Bitmap bitmap = null;
		try {
			AppLog.debug("GooActivity - ", "rotate() loading bitmap from path:",
					AppSettings.getInstance().getImagePath());

			bitmap = BitmapUtils.decodeScaled(AppSettings.getInstance()
					.getImagePath(), bitmapWidth, bitmapHeight, 0);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	@Override
	public void onTextureLoaded() {
		busy = false;
	}

	@Override
	public void onTextureLoadFailed() {
		// Clearing busy re-enables the buttons. The failure handler is posted to the UI thread
		// because it may touch views.
		busy = false;
		runOnUiThread(new LoadFailedHandler(this));
	}

}
