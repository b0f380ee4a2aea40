package com.taldetor.android.photo.collage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.GridView;

import com.taldetor.android.photo.R;
import com.taldetor.android.photo.dialog.ColorPickerDialog;
import com.taldetor.android.photo.shop.ShopDataLoader;

import java.io.File;
import java.util.ArrayList;

import garteto.ads.AdConfig;
import garteto.imageloader.BitmapDisplayTask;
import garteto.imageloader.FeedEntry;
import garteto.imageloader.IconLoadCallback;
import garteto.imageloader.ImageAdapter;
import garteto.model2.Purchase;
import garteto.model2.ShopCategoryInfo;
import garteto.util.Analytics;
import garteto.util.BitmapUtils;
import garteto.util.FileCache;
import garteto.util.UpdateDialogs;

/**
 * Picks a collage background: a solid color, a background of a bought shop package, or one of
 * the downloadable backgrounds. The chosen background is saved as a file whose path is returned
 * under "path".
 */
public class SelectCollageBgActivity extends Activity implements IconLoadCallback {

	/** Where the downloadable backgrounds and their thumbnails are served. */
	static final String BACKGROUNDS_URL = "http://content.example/android/photo/" + CollageResources.backgroundPathPrefix;

	ProgressDialog progressDialog = null;
	int selectedColor = Color.WHITE;
	FeedEntry selectedItem = null;
	/** Backgrounds of bought shop packages; the grid shows them first. */
	ArrayList shopItems = new ArrayList();
	int shopItemCount = 0;
	ArrayList<ShopCategoryInfo> shopCategories = new ArrayList<ShopCategoryInfo>();
	/** The shop item category shown: 3 is collage backgrounds. */
	int currentCategory = 3;
	/** The path of the background file, once saved. */
	String downloadResult = null;
	String backgroundFolder = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_collage_background);

		backgroundFolder = getString(R.string.dataFolder) + "/" + CollageResources.backgroundPathPrefix;

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait));
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new CollageBgCancelListener(this));

		findViewById(R.id.collage_backId).setOnClickListener(new CollageBgBackListener(this));
		findViewById(R.id.collageBgReloadId).setOnClickListener(new CollageBgReloadListener(this));
		findViewById(R.id.customBgPanelId).setOnClickListener(new ColorPanelClickListener(this));
		((GridView) findViewById(R.id.collageBgGrid)).setOnItemClickListener(new CollageBgItemClickListener(this));

		reloadBackgrounds(currentCategory);
		Analytics.getInstance(this).trackEvent("collageBg:onCreate");
	}

	/**
	 * Fills the grid with the backgrounds of the tried and the bought shop packages of this category,
	 * then the downloadable ones.
	 */
	void reloadBackgrounds(int category) {
		currentCategory = category;
		shopItems = new ArrayList();
		try {
			shopCategories = AdConfig.getCategories();
		} catch (Exception e) {
			e.printStackTrace();
			shopCategories = new ArrayList<ShopCategoryInfo>();
		}
		String shopDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.media_path)
				+ "/" + getString(R.string.sub_path) + "/" + getString(R.string.shop);
		ArrayList<String> packages = new ArrayList<String>();
		for (ShopCategoryInfo info : shopCategories) {
			packages.add(info.getId());
		}
		// getCategories lists the offered packages the user does not own; the bought ones are the purchases.
		try {
			for (Purchase purchase : AdConfig.getPurchases()) {
				packages.add(purchase.getItemType());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (String id : packages) {
			String packagePath = shopDir + "/" + id;
			File packageDir = new File(packagePath);
			if (packageDir.exists()) {
				shopItems.addAll(ShopDataLoader.loadCategoryItems(this, packagePath, id, category));
			}
		}
		shopItemCount = shopItems.size();

		ImageAdapter adapter = new ImageAdapter(this, this, shopItemCount + CollageResources.defaultIndex,
				R.layout.collage_adapter_item, -1, -1, null);
		for (int i = 0; i < shopItemCount; i++) {
			adapter.addItem((FeedEntry) shopItems.get(i));
		}
		for (int i = 1; i <= CollageResources.defaultIndex; i++) {
			FeedEntry entry = new FeedEntry();
			entry.setPicUrl(BACKGROUNDS_URL + "thumb_" + i + ".jpg");
			adapter.addItem(entry);
		}
		((GridView) findViewById(R.id.collageBgGrid)).setAdapter(adapter);
	}

	@Override
	public void onIconLoaded(BitmapDisplayTask displayTask) {
		runOnUiThread(displayTask);
	}

	void showColorPicker() {
		new ColorPickerDialog(this, new CollageBgColorListener(this), selectedColor, false).show();
	}

	/**
	 * Saves a screen-sized background of one color; scale divides the screen size.
	 */
	void applyColorBackground(int color, int scale) {
		int width = getResources().getDisplayMetrics().widthPixels / scale;
		int height = getResources().getDisplayMetrics().heightPixels / scale;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = BitmapUtils.saveBitmap(backgroundFolder, "color_" + Integer.toHexString(color), bitmap, this,
				Bitmap.CompressFormat.PNG, false);
		bitmap.recycle();
		downloadResult = (file == null) ? null : file.getAbsolutePath();
		if (downloadResult != null) {
			onBackgroundLoaded();
		}
	}

	/**
	 * Takes the item from the package file at caption, off the UI thread.
	 */
	void loadShopItem(String caption, String extra, String data) {
		UpdateDialogs.showDialogSafely(this, progressDialog);
		new CollageBgApplyThread(this, caption, data, extra).start();
	}

	/**
	 * Copies the entry fileName of the package file at url into the background folder under the
	 * package's folder. False when the entry cannot be read or saved.
	 */
	boolean loadBackground(boolean save, String url, String fileName, String folder) {
		File file = null;
		if (save) {
			file = FileCache.saveFile(backgroundFolder + folder, fileName, ShopDataLoader.openJsonEntryStream(url, fileName));
		}
		downloadResult = (file == null) ? null : file.getAbsolutePath();
		return downloadResult != null;
	}

	/**
	 * Downloads the downloadable background at this index.
	 */
	void startDownload(int index) {
		UpdateDialogs.showDialogSafely(this, progressDialog);
		String name = (index + 1) + ".jpg";
		new CollageBgDownloadThread(this, BACKGROUNDS_URL + name, name, backgroundFolder).start();
	}

	/**
	 * Returns the saved background to the caller.
	 */
	void onBackgroundLoaded() {
		Intent data = new Intent();
		data.putExtra("path", downloadResult);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Back from the shop (13): a bought package brings its backgrounds.
		if (requestCode == 13 && resultCode == RESULT_OK) {
			reloadBackgrounds(currentCategory);
		}
	}
}
