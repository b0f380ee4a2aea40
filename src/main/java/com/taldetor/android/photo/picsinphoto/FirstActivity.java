package com.taldetor.android.photo.picsinphoto;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import garteto.social2.SocialIntents;
import garteto.util.Analytics;
import garteto.util.BitmapUtils;

/**
 * Image picker: recent images of the app's folder, the system gallery, a blank canvas, a photo
 * from Flickr, Picasa, Google image search, Dropbox, the PicsIn gallery or Facebook (each source screen
 * hands back "path", a file or a URL), or an image another app sends. The choice goes back to the
 * caller as extras path, type and degree
 * (type 1 = sent by another app, 2 = recent or gallery image, 4 = blank canvas), or, when the
 * caller named a screen in "className", that screen is started with the path.
 */
public class FirstActivity extends Activity implements View.OnClickListener {

	static final int PICK_IMAGE = 1;

	/** The request code of the login-name screen the gallery source may open first. */
	static final int LOGIN_NAME = 1237;

	static final int[] SOURCE_BUTTONS = { R.id.flickrLayoutId, R.id.first_button_flickr_search,
			R.id.picasaLayoutId, R.id.first_button_picasa_search, R.id.googleLayoutId,
			R.id.dropboxLayoutId, R.id.picsInGalleryLayoutId, R.id.facebookLayoutId };

	ArrayList recentBitmaps = new ArrayList();
	ArrayList recentPaths = new ArrayList();
	int thumbnailSize = 100;
	File tempImageFile = null;
	ImageFileManager fileManager;

	private String className = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first);
		fileManager = new ImageFileManager(this);
		className = getIntent().getStringExtra("className");
		thumbnailSize = (int) (80 * getResources().getDisplayMetrics().density);

		findViewById(R.id.galleryButtonId).setOnClickListener(this);
		findViewById(R.id.first_button_blank).setOnClickListener(this);
		for (int id : SOURCE_BUTTONS) {
			findViewById(id).setOnClickListener(this);
		}

		// an image handed over by another app is opened right away
		if (getIntent().getExtras() != null && getIntent().getExtras().get(Intent.EXTRA_STREAM) != null) {
			Analytics.getInstance(this).trackPage("first:imgFromIntent");
			new ImageIntentThread(this, getIntent()).start();
		} else {
			new GalleryLoader(this).start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.galleryButtonId:
				Analytics.getInstance(this).trackPage("first:imgFromGallery");
				Intent pick = new Intent(Intent.ACTION_PICK);
				pick.setType("image/*");
				startActivityForResult(pick, PICK_IMAGE);
				break;
			case R.id.first_button_blank:
				Analytics.getInstance(this).trackPage("first:blank");
				openImage(saveBlankCanvas(), 0, 4);
				break;
			case R.id.flickrLayoutId:
				SocialIntents.startFlickrOAuth(this);
				break;
			case R.id.first_button_flickr_search:
				SocialIntents.startFlickrSearch(this);
				break;
			case R.id.picasaLayoutId:
				SocialIntents.startPicasaAuth(this);
				break;
			case R.id.first_button_picasa_search:
				SocialIntents.startPicasaSearch(this);
				break;
			case R.id.googleLayoutId:
				SocialIntents.startGoogleImageSearch(this);
				break;
			case R.id.dropboxLayoutId:
				SocialIntents.startDropboxAuth(this);
				break;
			case R.id.picsInGalleryLayoutId:
				SocialIntents.startPublicGallery(this, new Intent());
				break;
			case R.id.facebookLayoutId:
				SocialIntents.startFacebookLogin(this);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
			new IntentHandlerThread(this, data).start();
		} else if (requestCode == LOGIN_NAME && resultCode == RESULT_OK) {
			// the login name is chosen: the gallery opens now
			SocialIntents.startPublicGallery(this, new Intent());
		} else if (resultCode == RESULT_OK && data != null && data.getStringExtra("path") != null) {
			new PickedImageThread(this, data.getStringExtra("path")).start();
		}
	}

	/**
	 * A white picture the size of the screen, written once.
	 */
	private String saveBlankCanvas() {
		File file = new File(fileManager.getBlankImagePath());
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		boolean saved = BitmapUtils.saveBitmap(file, bitmap, Bitmap.CompressFormat.PNG, this);
		bitmap.recycle();
		return saved ? file.getAbsolutePath() : null;
	}

	/**
	 * Checks a picked image (may run off the UI thread) and opens it, or tells the user it cannot
	 * be read.
	 */
	void processImage(String path, int degree, int type) {
		File file = path == null ? null : new File(path);
		if (file == null || !file.canRead()) {
			runOnUiThread(new ImageNotFoundToast(this));
			return;
		}
		openImage(path, degree, type);
	}

	/**
	 * Hands the image to the caller (or to the screen named by className) and closes the picker.
	 */
	void openImage(String path, int degree, int type) {
		if (path == null) {
			processImage(null, degree, type);
			return;
		}
		Intent result = new Intent();
		result.putExtra("path", path);
		result.putExtra("type", type);
		result.putExtra("degree", degree);
		if (className != null) {
			result.setClassName(this, className);
			startActivity(result);
		} else {
			setResult(RESULT_OK, result);
		}
		finish();
	}
}
