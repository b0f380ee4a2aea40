/*
 * Shows a loaded photo, lets the user preview color effects on it, and saves the chosen result
 * before running a follow-up action such as editing or finishing. Slow work runs on a
 * HandlerThread through WorkerHandler, which calls processImage, createThumbs, applyEffect,
 * saveThen and deleteImage. Results return to the main thread as UiHandler messages. onCreate
 * queues PROCESS_IMAGE before CREATE_THUMBS on the one worker looper, so the copy at outputPath
 * exists before thumbnails are decoded from it. currentBitmap is the base image, effectBitmap the
 * latest effect result, and outputPath an untouched copy used to restore the original.
 */
package com.taldetor.android.camera;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldetor.android.AppLog;
import com.taldetor.android.ads.AdManager;
import com.taldetor.android.ads.TaldetorAdView;
import com.taldetor.android.photo.AdHelper;
import com.taldetor.android.photo.dialog.ChoosePicsinEditType;
import com.taldetor.android.photo.imgop.ImageOp;
import com.taldetor.picsin.camera.StorageDirs;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import garteto.account.Session;
import garteto.account.SessionState;
import garteto.account.UserDetailLoader;
import garteto.ads.AdConfig;
import garteto.social2.SocialIntents;
import garteto.util.Analytics;
import garteto.util.BitmapUtils;
import garteto.util.FileCache;
import garteto.util.InstallDialog;
import garteto.util.NetworkUtils;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

public class PhotoViewActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, StorageDirs {

	private static final String TAG = "PhotoViewActivity";
	/**
	 * Set by worker-thread code just before an ALERT message; read when dialog 1 is built.
	 */
	private String errorMessage = "";
	/**
	 * Read by DismissListener; UiHandler sets it true before every alert.
	 */
	boolean finishOnDismiss = true;
	/**
	 * Working file: taken from the intent or a returned path. processImage and saveThen overwrite
	 * it with JPEG data, and editing and sharing receive it.
	 */
	String imagePath = null;
	/**
	 * Timestamped copy of the unmodified image. processImage writes it; thumbnails are decoded
	 * from it and saveThen copies it back for the original.
	 */
	private String outputPath = null;
	/**
	 * Integer.MIN_VALUE means the original with no effect; otherwise it holds the id last passed
	 * to applyEffect.
	 */
	private int currentEffect = Integer.MIN_VALUE;

	ProgressDialog progressDialog = null;
	private Handler workerHandler = null;
	private String openedFrom = null;
	/**
	 * Bitmaps from ThumbnailLoader, index-aligned with the effects array in createThumbs; recycled
	 * in onDestroy.
	 */
	private ArrayList thumbnails = null;
	/**
	 * Started in onCreate and quit in onDestroy; its looper runs WorkerHandler jobs one at a time.
	 */
	HandlerThread workerThread = new HandlerThread("");

	/**
	 * Base image that every effect is applied to; EffectFilter restores its pixels after each
	 * pass.
	 */
	private Bitmap currentBitmap = null;
	/**
	 * Latest effect result: shown in the preview and written to imagePath by saveThen.
	 */
	private Bitmap effectBitmap = null;
	/**
	 * Hands the replaced effect result to ClearPreviewTask for recycling on the UI thread.
	 */
	Bitmap previousBitmap = null;
	boolean libraryReady = false;

	/**
	 * Starts at -1, which never equals Integer.MIN_VALUE, so the first save of the original still
	 * copies the file.
	 */
	private int savedEffect = -1;

	/**
	 * Built during field initialization on the thread that creates the activity, so its messages
	 * run on the main looper.
	 */
	Handler uiHandler = new UiHandler(this);

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_view_new);

		Analytics.forContext(this).track("photoView:onCreate");

		// Must be non-null: loadImage and onKeyDown call equals on it.
		openedFrom = getIntent().getStringExtra("from.where.opened");
		// Has the form external storage root / base dir / image dir / prefix_millis.jpg, so each
		// launch gets a new name.
		outputPath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.external_storage_base_dir) + "/"
				+ getResources().getString(R.string.external_storage_img_dir) + "/" + getString(R.string.save_image_prefix) + "_"
				+ System.currentTimeMillis() + ".jpg";

		workerThread.start();

		// getLooper waits until the started thread has prepared its looper.
		workerHandler = new WorkerHandler(this, workerThread.getLooper());

		// comingFrom 2 selects the raw-pixel path in processImage; the extra may be a Uri or a
		// String path.
		loadImage(getIntent().getExtras().get("image.name"), 2);
		// Worker results reach UiHandler only after onCreate returns, so this dialog exists before
		// they try to dismiss it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.com_taldetor_loading));
		progressDialog.setCancelable(false);
		progressDialog.show();

		RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.ad_view_photo_view);
		// The ad slot is optional in the layout; it is hidden when ads are disabled.
		if (adContainer != null) {

			if (AdConfig.isAdsEnabled()) {
				adContainer.setVisibility(View.VISIBLE);
				TaldetorAdView adView = new TaldetorAdView(this);
				
				adContainer.addView(adView);

				AdManager.init(this);
				AdHelper.showAd(adView);
			} else {
				adContainer.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Sets imagePath, queues decoding, binds the layout for the caller type, then queues thumbnail
	 * creation; the worker runs the two jobs in that order.
	 */
	private void loadImage(Object newImageObject, int comingFrom) {
		// Any other object type leaves imagePath unchanged.
		if (newImageObject instanceof Uri) {
			imagePath = ToastUtils.pathFromUri((Uri) newImageObject, this);
		} else if (newImageObject instanceof String) {
			imagePath = (String) newImageObject;
		}

		Message message = workerHandler.obtainMessage();

		message.arg1 = comingFrom;
		message.what = WorkerHandler.PROCESS_IMAGE;
		workerHandler.sendMessage(message);

		// setContentView inflates fresh views, so listeners are attached to the new instances;
		// other openedFrom values bind no buttons.
		if (openedFrom.equals("from.launcher")) {
			setContentView(R.layout.photo_view_new);
			findViewById(R.id.photo_view_new_btn_edit).setOnClickListener(this);
			findViewById(R.id.photo_view_new_btn_camera).setOnClickListener(this);
			findViewById(R.id.photo_view_new_btn_sh).setOnClickListener(this);
			findViewById(R.id.photo_view_new_btn_sd).setOnClickListener(this);
			findViewById(R.id.photo_view_new_btn_delete).setOnClickListener(this);

		} else if (openedFrom.equals("from.other.app")) {
			setContentView(R.layout.photo_view_from_other_app);
			findViewById(R.id.photo_view_btn_done).setOnClickListener(this);
			findViewById(R.id.photo_view_other_btn_new_camera).setOnClickListener(this);
		}

		workerHandler.sendEmptyMessage(WorkerHandler.CREATE_THUMBS);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The session is reset before checkLicense decides whether to reload user details.
		Session.getInstance().setState(SessionState.INITIAL);
		checkLicense();
	}

	/**
	 * Recycles thumbnails, the base bitmap and the effect bitmap, nulling each slot so none is
	 * recycled twice.
	 */
	private void recycleBitmaps() {
		for (int i = 0; i < thumbnails.size(); i++) {
			if (thumbnails.get(i) != null) {
				((Bitmap) thumbnails.get(i)).recycle();
				thumbnails.set(i, null);
			}
		}

		if (currentBitmap != null) {
			currentBitmap.recycle();
			currentBitmap = null;
		}

		if (effectBitmap != null) {
			effectBitmap.recycle();
			effectBitmap = null;
		}
	}

	@Override
	protected void onDestroy() {
		Log.d(TAG, "onDestroy");
		try {
			// Any exception, such as thumbnails not yet loaded, is only logged, so super.onDestroy
			// still runs.
			recycleBitmaps();
			// quit stops the worker looper; queued jobs that have not started are dropped.
			workerThread.quit();
			System.gc();
		} catch (Exception e) {
			Log.d(TAG, "e: " + e);
		}
		
		super.onDestroy();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog d = null;

		switch (id) {
		// Id 1 is the error alert requested by UiHandler.ALERT; it shows errorMessage as it stood
		// when the dialog was built.
		case 1:
			d = new AlertDialog.Builder(this).setMessage(errorMessage)
					.setNeutralButton("Ok", new DismissListener(this)).create();
			break;
		default:
			d = super.onCreateDialog(id);
			break;
		}

		return d;
	}

	/**
	 * Runs on the worker thread. Deletes the file named by the image.name extra, which must be a
	 * String here; any failure raises the error alert. Returns true only after finish() was
	 * called.
	 */
	final boolean deleteImage() {
		boolean result = false;

		try {
			FileCache.delete((String) getIntent().getExtras().get("image.name"), false);

			UpdateDialogs.dismissDialogSafely(this, progressDialog);
			finish();
			result = true;
		} catch (Exception e) {
			errorMessage = "Error deleting file";
			uiHandler.sendEmptyMessage(UiHandler.ALERT);
		}

		return result;
	}

	/**
	 * Runs on the worker thread. It loads the image into currentBitmap, keeps a copy at
	 * outputPath, and posts DISPLAY_IMAGE. comingFrom 1 decodes an image file scaled to the
	 * display. Any other value reads raw pixel bytes sized by the width and height extras. Any
	 * exception shows the error alert.
	 */
	void processImage(int comingFrom) {
		try {
			Message message;

			if (comingFrom == 1) {
				Bitmap bitmap = BitmapUtils.decodeDisplay(imagePath, getResources().getDisplayMetrics().widthPixels,
						getResources().getDisplayMetrics().heightPixels, 0);

				// The copy at outputPath keeps the unmodified image for thumbnails and for
				// restoring the original.
				FileCache.copy(imagePath, outputPath);

				// Mutable copy, required because EffectFilter writes pixels back into
				// currentBitmap.
				currentBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

				bitmap.recycle();

				message = uiHandler.obtainMessage();
				message.what = UiHandler.DISPLAY_IMAGE;

				message.obj = currentBitmap;

			} else {
				Log.d(TAG, imagePath);

				int width = getIntent().getIntExtra("width", -1);
				int height = getIntent().getIntExtra("height", -1);

				// 4 bytes per ARGB_8888 pixel; a 640x480 image needs 1228800 bytes.
				ByteBuffer memBuff = ImageOp.allocNativeBuffer(width * 4 * height);
				try {

				Log.d(TAG, "capasity: " + width * 4 * height);					
				
				FileCache.readToBuffer(imagePath, memBuff);

				Bitmap bitmapColor = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				currentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				bitmapColor.copyPixelsFromBuffer(memBuff);
				// The first copy advanced the buffer to its end; rewinding lets the same bytes
				// fill currentBitmap.
				memBuff.position(0);
				currentBitmap.copyPixelsFromBuffer(memBuff);
								
				// Replaces the raw bytes at imagePath with JPEG data, then writes the same image
				// to outputPath.
				BitmapUtils.saveBitmap(new File(imagePath), currentBitmap, Bitmap.CompressFormat.JPEG, this);
				BitmapUtils.saveBitmap(new File(outputPath), currentBitmap, Bitmap.CompressFormat.JPEG, this);

				message = uiHandler.obtainMessage();
				message.what = UiHandler.DISPLAY_IMAGE;

				message.obj = currentBitmap;

				bitmapColor.recycle();
				} finally {
					// Runs whether or not decoding succeeded, so the native buffer is always
					// released.
					ImageOp.freeNativeBuffer(memBuff);
				}
			}

			uiHandler.sendMessage(message);
		} catch (Exception e) {
			errorMessage = "Error loading image";
			uiHandler.sendEmptyMessage(UiHandler.ALERT);
		}
	}

	/**
	 * Runs on the worker thread. It builds the gallery items and posts the adapter so the strip
	 * appears at once. Then it renders thumbnails from outputPath and posts FILL_GALERY_ADAPTER to
	 * refresh the UI. Any failure logs and shows the error alert.
	 */
	final void createThumbs() {
		// Order here sets the gallery order; labels must stay aligned with it by index, and
		// Integer.MIN_VALUE is the original.
		int[] effects = new int[] { Integer.MIN_VALUE, 
				39, 
				40, 
				41, 
				42,
				45, 
				43, 
				44,
				46};

		String[] labels = new String[] { "Original", 
				"Vignette", 
				"Vignette Grayscale", 
				"Vignette Sepia", 
				"Vignette Frame", 
				"Grayscale",
				"Vignette Blue", 
				"Vignette Film", 
				"PicsIn Magic Effects" };

		try {
			ArrayList<EffectItem> items = new ArrayList<EffectItem>();

			for (int i = 0; i < effects.length; i++) {
				EffectItem effect = new EffectItem();
				effect.position = i + 1;
				effect.effectId = effects[i];
				effect.label = labels[i];
				
				// This entry opens another app instead of applying an effect, so its thumbnail
				// comes from a drawable.
				if (effect.effectId == 46) {
					effect.thumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.b_effects_picsin);
				}

				items.add(effect);
			}

			GalleryAdapter adapter = new GalleryAdapter(this, items);

			Message message = uiHandler.obtainMessage();
			message.what = UiHandler.SET_GALARY_ADAPTER;
			message.obj = adapter;

			uiHandler.sendMessage(message);

			// Requests 80x80 thumbnails; the returned list is index-aligned with effects.
			thumbnails = ThumbnailLoader.loadThumbs(effects, outputPath, 80, 80);
			
			// Item size is taken from the first thumbnail, the original.
			adapter.setItemSize(((Bitmap) thumbnails.get(0)).getWidth(), ((Bitmap) thumbnails.get(0)).getHeight());
			
			// The bound is one below getCount(); when the adapter counts every item, the last
			// entry keeps its drawable thumbnail and each other item takes the thumbnail at its
			// own index.
			for (int i = 0; i < adapter.getCount() - 1; i++) {

				adapter.setItemSize(((Bitmap) thumbnails.get(0)).getWidth(), ((Bitmap) thumbnails.get(0)).getHeight());
				items.get(i).thumbnail = (Bitmap) thumbnails.get(i);
			}

			message = uiHandler.obtainMessage();
			message.what = UiHandler.FILL_GALERY_ADAPTER;
			message.obj = adapter;

			uiHandler.sendMessage(message);

		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			errorMessage = "Error creating thumbs";
			uiHandler.sendEmptyMessage(UiHandler.ALERT);
		}
	}

	@Override
	public void onClick(View view) {
		// Most buttons save the current effect first through showProgressThen; delete and the
		// second new-camera button do not save.
		switch (view.getId()) {
		case R.id.photo_view_btn_done:
			showProgressThen(new ReturnResultAction(this));
			Analytics.forContext(this).track("photoView:done");
			break;

		case R.id.photo_view_new_btn_edit:
			showProgressThen(new EditAction(this));
			Analytics.forContext(this).track("photoView:editDialog");
			break;

		case R.id.photo_view_new_btn_camera:
			showProgressThen(new CloseActivityAction(this));
			Analytics.forContext(this).track("photoView:newCamera");
			break;

		case R.id.photo_view_new_btn_sd:
			showProgressThen(new RetakeAction(this));
			Analytics.forContext(this).track("photoView:export");
			break;

		case R.id.photo_view_new_btn_sh:
			showProgressThen(new ShareAction(this));
			Analytics.forContext(this).track("photoView:publish");
			break;

		case R.id.photo_view_new_btn_delete:
			// Reuses the existing progress dialog, which deleteImage dismisses on success.
			UpdateDialogs.showDialogSafely(this, progressDialog);
			workerHandler.sendEmptyMessage(WorkerHandler.DELETE_IMAGE);
			Analytics.forContext(this).track("photoView:delete");
			break;

		case R.id.photo_view_other_btn_new_camera:
			finish();
			Analytics.forContext(this).track("photoView:newCamera2");
			break;

		default:
			break;
		}

	}

	/**
	 * Shows a fresh progress dialog, then queues SAVE_IMAGE so saveThen runs newAction on the
	 * worker thread after saving. Jobs run in order, so any pending effect finishes first.
	 */
	private void showProgressThen(ActionCallback newAction) {
		try {
			if (!isFinishing())
				progressDialog = ProgressDialog.show(this, "", getString(R.string.com_taldetor_loading), false, false);
		} catch (Exception e) {
			// the progress dialog is optional
		}

		Message msg = workerHandler.obtainMessage(WorkerHandler.SAVE_IMAGE, newAction);
		workerHandler.sendMessage(msg);
	}

	/**
	 * Request code 0: a RESULT_OK reply makes onActivityResult return imagePath with result 11,
	 * then finish.
	 */
	final void openEditChooser() {
		Intent navigateToEditorIntent = new Intent(this, ChoosePicsinEditType.class);
		navigateToEditorIntent.putExtra("path", imagePath);
		navigateToEditorIntent.putExtra("comingFrom", 4);
		startActivityForResult(navigateToEditorIntent, 0);
	}

	/**
	 * Shares whatever is currently in the file at imagePath.
	 */
	final void saveAndShare() {
		UpdateDialogs.dismissDialogSafely(this, progressDialog);
		SocialIntents.shareImage(this, imagePath, "Camera");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Non-OK results are ignored for every request code.
		if (resultCode == Activity.RESULT_OK){
			switch (requestCode) {
			case 0:
				Intent intent = new Intent();
				intent.putExtra("image.name", imagePath);
				setResult(11, intent);
				finish();
				break;
			
			case 3:
				// comingFrom 1 decodes the returned file path; this reloads the image and rebuilds
				// the thumbnails.
				loadImage(data.getExtras().getString("path"), 1);
				break;
					
			case 4567:
				ToastUtils.showToast(this, R.string.com_taldetor_effect_applied_opening_editor);
				break;

			default:
				break;
			}

		}

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		GalleryAdapter galleryAdapter = (GalleryAdapter) parent.getAdapter();
		EffectItem item = (EffectItem) galleryAdapter.getItem(position);
		
		if (item.effectId == 46) {
			openEffectsMarket();
		} else {
			((Gallery) findViewById(R.id.cameraBottomPanel)).setOnItemClickListener(null);

			TextView effNameText = ((TextView) findViewById(R.id.photo_view_effect_name_text));
			effNameText.setText(item.label);
			progressDialog = ProgressDialog.show(this, "", getString(R.string.com_taldetor_loading), false, false);

			Message msg = workerHandler.obtainMessage();
			msg.arg1 = item.effectId;
			msg.what = WorkerHandler.APLY_EFFECT;

			workerHandler.sendMessage(msg);
		}
	}

	/**
	 * If the effects app package is missing, shows an install dialog with a referrer string.
	 * Otherwise it saves, then hands off through EditInPicsAction.
	 */
	private void openEffectsMarket() {
		if (!ToastUtils.isAppInstalled(this, "com.bramerel.picsineffects")) {
			UpdateDialogs.dismissDialogSafely(this, progressDialog);

			String referrer = "from=" + getString(R.string.app_name) + "_" + getString(R.string.app_edition) + "&to=picsineffects&campaign=camera_effect_bar&action=1";
			Dialog dlg = new InstallDialog(this, "com.bramerel.picsineffects", null, "Install PicsIn Effects from Market.", referrer, getString(R.string.app_name), getString(R.string.app_edition));

			dlg.show();
		} else {
			Analytics.forContext(this).track("camera:go_to_picsin_effects");
			Analytics.forContext(this).trackEvent("click", "camera:go_to_picsin_effects", "open_picsin_effects", 1);
			showProgressThen(new EditInPicsAction(this));
		}
	}
	
	/**
	 * Runs on the worker thread. The old result goes to ClearPreviewTask, which clears the preview
	 * before recycling it. A new result is then rendered from currentBitmap and posted for
	 * display.
	 */
	void applyEffect(int effect) {
		currentEffect = effect;
		previousBitmap = effectBitmap;
		if (effectBitmap != null)
			runOnUiThread(new ClearPreviewTask(this));

		effectBitmap = EffectFilter.applyColorEffect(effect, currentBitmap);
		
		Message message = uiHandler.obtainMessage();
		message.what = UiHandler.DISPLAY_IMAGE;
		message.obj = effectBitmap;

		uiHandler.sendMessage(message);
	}

	/**
	 * Writing is skipped when imagePath already holds currentEffect. For the original, the file is
	 * copied back and savedEffect is reset, so every save copies again. The action runs only
	 * if the write succeeds; on failure the alert closes the activity.
	 */
	void saveThen(ActionCallback action) {
		// Called on the worker thread for each SAVE_IMAGE message.
		boolean exists = savedEffect == currentEffect;

		if (exists) {
			action.execute();
		} else {
			try {
				if (currentEffect == Integer.MIN_VALUE) {
					FileCache.copy(outputPath, imagePath);
					savedEffect = -1;
					action.execute();
				} else {
					BitmapUtils.saveBitmap(new File(imagePath), effectBitmap, Bitmap.CompressFormat.JPEG, this);
					savedEffect = currentEffect;
					action.execute();
				}
			} catch (Exception e) {
				AppLog.log(e.toString());
				errorMessage = "Error saving image";
				uiHandler.sendEmptyMessage(UiHandler.ALERT);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// From the launcher, Back saves the current effect and then finishes through
			// FinishAction.
			if (openedFrom.equals("from.launcher")) {
				showProgressThen(new FinishAction(this));
				handled = true;
				break;
			}
			// not opened from the launcher: falls through to the default handling

		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		} // end switch (keyCode)

		return handled;
	}

	/**
	 * Needs network; without it only a toast is shown. The loader reloads only when the session is
	 * not authenticated, and LoadCallback sets libraryReady on success.
	 */
	private void checkLicense() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.showToast(this, R.string.com_taldetor_network_is_unavailable);
			return;
		}

		UserDetailLoader loader = new UserDetailLoader(new LoadCallback(this));
		if (!Session.getInstance().isAuthenticated()) {
			loader.reload();
		}
	}

	private Paint paint = new Paint();
}
