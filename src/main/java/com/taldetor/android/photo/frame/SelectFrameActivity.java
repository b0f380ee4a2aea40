/*
 * Grid screen for picking one frame. The grid is filled either from the built-in frame tables for
 * a chosen category or from a shop package cached on external storage. onCreate picks the source
 * by whether the intent carries packageName, builds an ImageAdapter of FeedEntry items and wires
 * the grid, ok and cancel listeners. A built-in frame is fetched by downloadFrame on a
 * DownloadThread; FrameDownloadObserver then sets resultPath and posts the finish to the UI
 * thread. Results of launched sub-activities return through onActivityResult, and background icon
 * loads come back through onIconLoaded.
 */
package com.taldetor.android.photo.frame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.taldetor.android.ads.AdManager;
import com.taldetor.android.ads.TaldetorAdView;
import com.taldetor.android.photo.AdHelper;
import com.taldetor.android.photo.R;
import com.taldetor.android.photo.shop.ShopDataLoader;

import java.util.ArrayList;

import garteto.ads.AdConfig;
import garteto.imageloader.BitmapDisplayTask;
import garteto.imageloader.FeedEntry;
import garteto.imageloader.IconLoadCallback;
import garteto.imageloader.ImageAdapter;
import garteto.util.Analytics;
import garteto.util.UpdateDialogs;

public class SelectFrameActivity extends Activity implements IconLoadCallback {
    /**
     * Set by downloadFrame from a grid position. It is 0-based, while the URLs and file names use
     * frameIndex + 1.
     */
    private int frameIndex = 0;
    private int categoryIndex = 0;
    ProgressDialog progressDialog;
    private final int requestCode = 13;
    private int[] categoryIds = null;
    private int[] frameResIds = null;
    public final Handler handler = new Handler();
    /**
     * Both stay -1 unless the intent sets them. selectedPosition is the adapter's marker argument
     * on the built-in path, and freeCount takes that role on the package path.
     */
    int selectedPosition = -1;
    int freeCount = -1;

    private ImageAdapter adapter = null;
    /**
     * Items loaded by ShopDataLoader. It stays null on the built-in path.
     */
    ArrayList packageFrames = null;
    
    /**
     * When non-null, a request 13 OK result uses its caption as the result path and its data as
     * the file name.
     */
    FeedEntry selectedItem;
    /**
     * Written by FrameDownloadObserver or by onActivityResult, then sent as the path extra by
     * finishWithResult.
     */
    String resultPath = null;
    String packageName = null;
       
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent i = getIntent();
        Bundle b = i.getExtras();

        Analytics.getInstance(this).sendEvent("frame:onCreate");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.processing));
        progressDialog.setCancelable(true);
        // Cancelling the progress dialog, for example with back during a download, hands control
        // to FinishOnCancelListener.
        progressDialog.setOnCancelListener(new FinishOnCancelListener(this));
       
        packageName = b.getString("packageName");
        // The extra is read only when present, so a missing key stays -1 instead of getInt's
        // default 0.
        freeCount = i.hasExtra("freeCount") ?  b.getInt("freeCount") : -1;
        if(packageName == null) {
	        // Built-in category index from the category screen. It indexes FrameData.frameIds
	        // directly and FrameData.folderNames at index + 1, because entry 0 is the first folder
	        // segment of every URL.
	        categoryIndex = b.getInt("selectedCategory");
	        categoryIds = FrameData.selectedPositions;
	        if (categoryIds != null) {
	        	// When FrameData.selectedPositions exists, this category's entry becomes the
	        	// adapter's marked position.
	        	selectedPosition = categoryIds[categoryIndex];
	        }
	
	        frameResIds = FrameData.frameIds[categoryIndex];
        }

        setContentView(R.layout.grid_panel);
     
        if(packageName == null) {
	        adapter = new ImageAdapter(this, this, frameResIds.length, R.layout.grid_item, selectedPosition, -1, null);
	        // Items are added in reverse, so grid position 0 shows the last frame, and
	        // downloadFrame undoes this with (length - 1) - position. With 10 frames, position 0
	        // becomes frameIndex 9 and is fetched as frame_10.png.
	        for (int i1 = frameResIds.length - 1; i1 >= 0 ; i1--) {
	            FeedEntry item = new FeedEntry();
	
	            int frameResId = frameResIds[i1];
	            // -256 marks a frame whose icon is loaded from the server
	            if (frameResId != -256) {
	                item.setType(frameResId);
	            } else {
	                // The icon number is the 1-based table index, so i1 = 3 loads the icon ending
	                // in _4.jpg.
	                item.setPicUrl("http://content.example/android/photo/picsin_photo/" + FrameData.folderNames[0] + "/" + FrameData.folderNames[categoryIndex + 1]
	                        + "/icons/frame_" + FrameData.folderNames[categoryIndex + 1] + "_" + (i1 + 1) + ".jpg");
	            }
	
	            adapter.addItem(item);
	        }
	
        } else {
        	
        	// The package is cached at app_data/package_s/type_frame/<packageName> under external
        	// storage. The same path is passed to ImageAdapter as its last argument.
        	String cachePath = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/" + getString(R.string.app_data) + "/"
			+ getString(R.string.package_s) + "/"
			+ getString(R.string.type_frame);
		
	        cachePath = cachePath + "/" + packageName;
	        packageFrames = ShopDataLoader.loadCategoryItems(this, cachePath, packageName, 2);
        
	        // On this path freeCount, not selectedPosition, goes in the adapter's marker argument.
	        adapter = new ImageAdapter(this, this, packageFrames.size(), R.layout.grid_item, freeCount, -1, cachePath);
	        for (int i1 = 0; i1 < packageFrames.size(); i1++) {
		         adapter.addItem((FeedEntry) packageFrames.get(i1));
		    }
        }
        
        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new FrameItemClickListener(this));

        View ok = findViewById(R.id.ok);
        ok.setOnClickListener(new OkClickListener(this));

        View cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(new CancelClickListener(this));
        
        RelativeLayout adViewRl = (RelativeLayout)findViewById(R.id.adview);

        // The ad banner appears only when ads are enabled. AdManager is initialised before
        // AdHelper shows the ad.
        if(AdConfig.isAdEnabled() && adViewRl != null) {
        	adViewRl.setVisibility(View.VISIBLE);
        	  TaldetorAdView adView = new TaldetorAdView(this);
              adViewRl.addView(adView);
              AdManager.init(this);        
              
              AdHelper.showAd(adView);
        } else {
        	adViewRl.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a background download of the built-in frame at a grid position and shows the progress
     * dialog that FrameDownloadObserver later dismisses. This depends on frameResIds, which is set
     * only on the built-in path.
     */
    void downloadFrame(int position) {
        UpdateDialogs.showDialogSafely(this, progressDialog);

        frameIndex = (frameResIds.length - 1) - position;

        String str = "http://content.example/android/photo/picsin_photo/" +
                FrameData.folderNames[0] + "/" + FrameData.folderNames[categoryIndex + 1] + "/frame_" + (frameIndex + 1) + ".png";
        // The local file name drops the extension. For example, frameIndex 3 gives
        // <folder>_frame_4, saved under app_data/package_s.
        String outputFile = FrameData.folderNames[categoryIndex + 1] + "_" + "frame_" + (frameIndex + 1);
        String saveFolder = getString(R.string.app_data) + "/" + getString(R.string.package_s);
        
        DownloadThread downloadThread = new DownloadThread(this, str, saveFolder, outputFile);
        downloadThread.start();
    }

    /**
     * Closes the picker with an OK result. The path extra comes from the resultPath field, not a
     * parameter, so callers must set it first. frameResId is always -1 here, and the adapter's
     * bitmap cache is flushed before finishing.
     */
    final void finishWithResult(String fileName, boolean selectedFromPicsin) {
        UpdateDialogs.dismissDialogSafely(this, progressDialog);

        Analytics.getInstance(this).sendEvent("frame:done");
        
        if (adapter != null) {
        	adapter.flushCache();
        }
        
        Intent intent = new Intent();
        intent.putExtra("frameResId", -1);
        intent.putExtra("path", resultPath);
        intent.putExtra("fileName", fileName);
        intent.putExtra("fromPicsinFile", selectedFromPicsin);
        setResult(RESULT_OK, intent);
        finish();
        System.gc();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
      // Key code 4 is KEYCODE_BACK. Result code 1 equals RESULT_FIRST_USER, which is distinct from
      // OK and cancelled. The key event is still passed to super afterwards.
      if (keyCode == 4) {
        setResult(1);
        finish();
        Analytics.getInstance(this).sendEvent("frame:exit");
      }
      return super.onKeyDown(keyCode, event);
    }

      @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // If the request 111 child is cancelled, this picker also returns cancelled with an empty
        // intent.
        if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case 111:
                    setResult(Activity.RESULT_CANCELED, new Intent());
                    finish();
                    Analytics.getInstance(this).sendEvent("frame:cancel");
                    break;
                default:
                    break;
            }
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    // Request 111 returns a path extra that is passed straight through to this
                    // activity's caller.
                    String frameMagic = data.getExtras().getString("path");
                    Intent intent = new Intent();
                    intent.putExtra("path", frameMagic);
                    setResult(RESULT_OK, intent);
                    finish();
                    Analytics.getInstance(this).sendEvent("frame:done");
                    break;
                case 13:
                	// Request 13 closes the picker only when selectedItem is set. Otherwise the
                	// picker stays open.
                	if(selectedItem != null) {
                			resultPath = selectedItem.getCaption();
                			finishWithResult(selectedItem.getData(), true);
                	}
                	break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's cache is flushed again here, because leaving by back or cancel never
        // reaches finishWithResult.
        if (adapter != null) {
        	adapter.flushCache();
        }
    }

    @Override
    public void onIconLoaded(BitmapDisplayTask bitmapDisplayTask) {
        runOnUiThread(bitmapDisplayTask);
    }
}
