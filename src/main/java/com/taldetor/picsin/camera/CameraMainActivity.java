/*
 * Hosts a camera preview chosen by platform level, plus a control bar. A shot goes through
 * cameraController.takePicture; the JPEG arrives in onPictureTaken and is saved on a
 * PhotoSaveThread, and the viewer's result later finishes the screen. The settings panel is a
 * flipper: child 0 lists the settings built by refreshSettings, and child 1 lists the values of
 * the one picked in openSetting. A picked value goes through applySetting. pictureSize is static,
 * so the chosen resolution outlives this activity for as long as the process runs.
 */
package com.taldetor.picsin.camera;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.taldetor.picsin.camera.view.CameraViewCupcake;
import com.taldetor.picsin.camera.view.CameraViewDonut;
import com.taldetor.picsin.camera.view.CameraViewEclair;
import com.taldetor.picsin.camera.view.CameraViewFroyo;
import com.taldetor.picsin.camera.view.CameraViewGingerbread;

import java.io.File;
import java.util.ArrayList;

import garteto.util.BitmapUtils;

/**
 * Camera screen. Opened "from.launcher" it saves each shot under photoDir and shows it in
 * PhotoViewActivity; opened "from.other.app" it saves to the caller's MediaStore.EXTRA_OUTPUT
 * target when one is given and hands the path back ("path") once the viewer is done. Buttons: shot,
 * flash (auto / on / off), settings (resolution, colour effect, scene, white balance).
 */
public class CameraMainActivity extends Activity implements View.OnClickListener, Camera.PictureCallback {

	public static final String photoDir = StorageDirs.photoDir;
	public static final int photoViewRequestCode = 1;
	/**
	 * Static and shared; pictureSize below starts as a copy of its first entry.
	 */
	static final ResolutionList resolutions = new ResolutionList();
	public static PictureSize pictureSize = new PictureSize(resolutions.get(0).label, resolutions.get(0).width,
			resolutions.get(0).height);

	int rotation = 0;
	int orientationOffset = 0;
	View settingsView;
	/**
	 * Whatever the caller put under MediaStore.EXTRA_OUTPUT, kept untyped; null when absent.
	 */
	Object saveTarget = null;
	String savedFilePath = null;
	ProgressDialog progressDialog;
	String openedFrom = "from.launcher";
	/**
	 * Typed as the base view, so every platform variant is driven through the same methods.
	 */
	CameraViewCupcake cameraController;

	private CameraOrientationListener orientationListener;
	/**
	 * Rebuilt by refreshSettings. Its order matches the rows of the settings list, so a row
	 * position indexes straight into it.
	 */
	final ArrayList<CameraSetting> settings = new ArrayList<CameraSetting>();
	CameraSetting selectedSetting;
	private final Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, as the platform requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.camera_container);

		if (getIntent().getStringExtra("from.where.opened") != null) {
			openedFrom = getIntent().getStringExtra("from.where.opened");
		}
		if (getIntent().getExtras() != null) {
			saveTarget = getIntent().getExtras().get(MediaStore.EXTRA_OUTPUT);
		}
		// Creates the photo folder if needed; an existing folder is left alone.
		new File(photoDir).mkdirs();

		cameraController = createCameraView();
		((FrameLayout) findViewById(R.id.cameraContainer)).addView(cameraController);

		settingsView = findViewById(R.id.contentLayout);
		findViewById(R.id.btnShot).setOnClickListener(this);
		findViewById(R.id.btnSettings).setOnClickListener(this);
		findViewById(R.id.btnFlashLightAuto).setOnClickListener(this);
		findViewById(R.id.btnFlashLightEnabled).setOnClickListener(this);
		findViewById(R.id.btnFlashLightDisabled).setOnClickListener(this);
		settingsView.findViewById(R.id.txtSettingsName).setOnClickListener(new FlipBackClickListener(this));
		((ListView) settingsView.findViewById(R.id.settingsContainer)).setOnItemClickListener(new SettingOpenClickListener(this));
		((ListView) settingsView.findViewById(R.id.settingsSelected)).setOnItemClickListener(new SettingValueClickListener(this));

		orientationListener = new CameraOrientationListener(this, this, 3);
	}

	/** The newest preview class the platform supports. */
	private CameraViewCupcake createCameraView() {
		ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		int sdk = Build.VERSION.SDK_INT;
		// Picks the newest subclass the SDK level allows: 9 and up gets Gingerbread, 8 gets Froyo,
		// 5 to 7 get Eclair, and lower gets Donut. For example, level 7 gets CameraViewEclair.
		if (sdk >= 9) {
			return new CameraViewGingerbread(this, params);
		} else if (sdk >= 8) {
			return new CameraViewFroyo(this, params);
		} else if (sdk >= 5) {
			return new CameraViewEclair(this, params);
		}
		return new CameraViewDonut(this, params);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Enabled only when a sensor can report orientation. onPause disables it, so no callbacks
		// arrive while paused.
		if (orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		}
		// the "initializing" cover goes once the preview had time to start
		handler.postDelayed(new HideViewsRunnable(this), 500);
	}

	@Override
	protected void onPause() {
		orientationListener.disable();
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnShot:
				// The saving dialog appears only when a shot really started, that is, when the
				// camera is open and no earlier picture is still processing. The dialog is
				// indeterminate and cannot be cancelled.
				if (cameraController.takePicture(this)) {
					progressDialog = ProgressDialog.show(this, "", getString(R.string.camera_saving), true, false);
				}
				break;
			case R.id.btnSettings:
				if (settingsView.getVisibility() == View.VISIBLE) {
					settingsView.setVisibility(View.GONE);
				} else {
					// Rebuilt on each opening, so the rows show the camera's current values.
					refreshSettings();
					settingsView.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.btnFlashLightAuto:
				setFlash(1);
				break;
			case R.id.btnFlashLightEnabled:
				setFlash(0);
				break;
			case R.id.btnFlashLightDisabled:
				setFlash(2);
				break;
		}
	}

	/**
	 * Flash modes: 1 on, 0 off, 2 auto. The flipper shows the button of the mode that is set.
	 */
	private void setFlash(int mode) {
		// The base view returns null here. On the oldest platforms any flash button therefore just
		// shows a message and leaves the flash as it is.
		if (cameraController.getSupportedFlashModeCodes() == null) {
			showMessage(getString(R.string.camera_no_flash), false);
			return;
		}
		cameraController.setFlashMode(mode);
		cameraController.applySettings();
		showFlash(mode);
	}

	private void showFlash(int mode) {
		// Mode 1 shows flipper child 1, mode 0 shows child 2, and any other mode shows child 0.
		int child = (mode == 1) ? 1 : (mode == 0 ? 2 : 0);
		((ViewFlipper) findViewById(R.id.flipperFlash)).setDisplayedChild(child);
	}

	public void onPictureTaken(byte[] data, Camera camera) {
		// Saving is handed to a thread so the callback returns at once. data holds the JPEG, since
		// this activity is passed as takePicture's jpeg callback.
		new PhotoSaveThread(this, data).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// result 11: the viewer is done with the photo ("image.name")
		if (requestCode == photoViewRequestCode && resultCode == 11) {
			// Only a caller app gets the path back. With no data, the screen finishes with the
			// default cancelled result.
			if ("from.other.app".equals(openedFrom) && data != null) {
				Intent result = new Intent();
				result.putExtra("path", data.getStringExtra("image.name"));
				setResult(RESULT_OK, result);
			}
			finish();
		}
	}

	/**
	 * Turns a view from one angle to another, keeping the end position.
	 */
	void rotateView(int fromDegrees, int toDegrees, View view) {
		if (view == null) {
			return;
		}
		// Pivots on the view's centre.
		RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(300);
		// An animation does not move the view itself, so fill-after keeps it drawn at the end
		// angle.
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

	/**
	 * Rebuilds the settings list from what the camera supports.
	 */
	void refreshSettings() {
		// Resolution is always the first setting. Effect, scene and white balance are added only
		// when the camera is open and reports values for them.
		settings.clear();
		String[] labels = new String[resolutions.size()];
		int selected = 0;
		for (int i = 0; i < resolutions.size(); i++) {
			labels[i] = resolutions.get(i).label;
			// Marks the entry whose label matches the current size; with no match, the first entry
			// stays marked.
			if (labels[i].equals(pictureSize.label)) {
				selected = i;
			}
		}
		settings.add(new CameraSetting(this, "resolution", getString(R.string.camera_resolution), true,
				new SelectableArrayAdapter(this, this, R.layout.camera_settings_item, labels, selected)));
		if (cameraController.isReady()) {
			addSetting("effect", R.string.camera_color_effect, cameraController.getSupportedColorEffects());
			addSetting("scene", R.string.camera_scene, cameraController.getSupportedSceneModes());
			addSetting("whitebalance", R.string.camera_white_balance, cameraController.getSupportedWhiteBalance());
		}
		// Each row reads "label: value", in the same order as settings.
		String[] rows = new String[settings.size()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = settings.get(i).label + ": " + currentValue(settings.get(i));
		}
		((ListView) settingsView.findViewById(R.id.settingsContainer)).setAdapter(new ArrayAdapter<String>(this,
				R.layout.camera_settings_item, rows));
	}

	private void addSetting(String key, int label, String[] values) {
		// Null or empty lists are skipped. The base view reports none, so it yields only the
		// resolution row.
		if (values != null && values.length > 0) {
			settings.add(new CameraSetting(this, key, getString(label), true,
					new IndexedArrayAdapter(this, this, R.layout.camera_settings_item, values)));
		}
	}

	private String currentValue(CameraSetting setting) {
		if (setting.key.equals("resolution")) {
			return pictureSize.label;
		} else if (setting.key.equals("effect")) {
			return cameraController.getColorEffect();
		} else if (setting.key.equals("scene")) {
			return cameraController.getSceneMode();
		}
		// Any key besides the three above is treated as white balance.
		return cameraController.getWhiteBalance();
	}

	void openSetting(CameraSetting setting) {
		// A setting flagged as not clickable leaves the panel unchanged.
		if (!setting.displayClickable) {
			return;
		}
		// Kept for SettingValueClickListener, which applies the picked value to this setting.
		selectedSetting = setting;
		((ListView) settingsView.findViewById(R.id.settingsSelected)).setAdapter(setting.values);
		((ViewFlipper) settingsView.findViewById(R.id.viewswitcherSettings)).setDisplayedChild(1);
	}

	void applySetting(CameraSetting setting, String value) {
		if (setting.key.equals("resolution")) {
			// Copies the matching entry, so the static field never aliases a list item. An unknown
			// label keeps the old size.
			for (PictureSize size : resolutions) {
				if (size.label.equals(value)) {
					pictureSize = new PictureSize(size.label, size.width, size.height);
				}
			}
			// The size goes to parameters only when the camera is open, since parameters is set
			// only once the surface has opened the camera.
			if (cameraController.isReady()) {
				cameraController.setPictureSize(pictureSize.width, pictureSize.height);
			}
		} else if (setting.key.equals("effect")) {
			cameraController.setColorEffect(value);
		} else if (setting.key.equals("scene")) {
			cameraController.setSceneMode(value);
		} else {
			cameraController.setWhiteBalance(value);
		}
		// The effect, scene and white balance setters run regardless, but the change reaches the
		// camera only when it is open.
		if (cameraController.isReady()) {
			cameraController.applySettings();
		}
	}

	/**
	 * A dialog with the message; with finish set its button closes the camera.
	 */
	void showMessage(String message, boolean finish) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		if (finish) {
			builder.setPositiveButton(android.R.string.ok, new FinishOnClickListener(this, true));
		} else {
			builder.setPositiveButton(android.R.string.ok, new EmptyClickListener(this));
		}
		builder.show();
	}

	/**
	 * The JPEG at path decoded to at most width x height (ARGB_8888) and turned by rotation degrees.
	 */
	public static Bitmap getScaledBitmapFromRealPath(String path, int width, int height, int rotation) {
		Bitmap bitmap = BitmapUtils.loadScaledBitmap(path, width, height, rotation);
		// A decode in another format, such as RGB_565, is copied to an immutable ARGB_8888 bitmap,
		// and the original is recycled at once to free its memory. A null result passes through
		// unchanged.
		if (bitmap != null && bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
			Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
			bitmap.recycle();
			bitmap = copy;
		}
		return bitmap;
	}
}
