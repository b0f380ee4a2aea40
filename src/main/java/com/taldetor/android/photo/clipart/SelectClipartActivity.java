/*
 * Shows a grid of clipart to choose from and returns the choice to the caller as intent extras.
 * Without a packageName extra, the grid comes from a built-in ClipArtTable category: entries typed
 * -256 get remote icon URLs, and startDownload fetches the chosen file on a ClipartDownloadThread,
 * whose observer stores clipartPath and calls finishWithResult. With a packageName, the items are
 * loaded from that package's folder on external storage, and a result for request 13 is mapped
 * from selectedItem before finishing.
 */
package com.taldetor.android.photo.clipart;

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
import android.widget.Button;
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

public class SelectClipartActivity extends Activity implements IconLoadCallback
{
	ProgressDialog progressDialog;
	private ImageAdapter clipartAdapter;
	private int selectedCategory = 0;
	/**
	 * Rows of [type, fill] for each grid cell of the selected built-in category.
	 */
	int[][] clipartItems = null;
	private int[] categoryFlags = null; 
	int selectedFill = -1;
	/**
	 * Number of free items passed to the adapter in package mode, or -1 when the extra is absent.
	 */
	int freeCount = -1;
    FeedEntry selectedItem;
    String clipartPath = null;
    private String packageName = null;
    public final Handler handler = new Handler();
    private final int requestCode = 13;
    /**
     * Either empty or "_" plus the category offset, for example "_2" for offset 2. It is added to
     * the remote folder and to the download id.
     */
    private String pathSuffix = "";    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Analytics.getInstance(this).logEvent("clipart:onCreate");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.com_picsin_loading));
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new ClipartCancelListener(this));

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        packageName = extras.getString("packageName");
        freeCount = intent.hasExtra("freeCount") ? extras.getInt("freeCount") : -1;
        
        if(packageName == null)
        {
	        selectedCategory = extras.getInt("selectedCategory");
	        
	        // categoryNames is shifted by one against the category index: entry 0 is the root
	        // folder and entry index+1 is this category's name.
	        categoryFlags = ClipArtTable.categoryIndices;
	        
	        categoryFlags = ClipArtTable.categoryIndices; 
			
			if(categoryFlags != null)
				selectedFill = categoryFlags[selectedCategory ];				
			clipartItems = ClipArtTable.categoryGrids[selectedCategory];				
			if(ClipArtTable.categoryOffsets[selectedCategory] != -1)
				pathSuffix = "_" + ClipArtTable.categoryOffsets[selectedCategory];
        }  
        
        setContentView(R.layout.clipart_main);
        
        // This compares array identity, not contents. selectedCategory stays 0 in package mode, so
        // there it checks the first grid.
        if(ClipArtTable.categoryGrids[selectedCategory] == ClipArtTable.clipartVer2Grid)
        {
        	View v = findViewById(R.id.footer_footer);
        	v.setBackgroundColor(0xFF666666);
        }
        
        GridView gridView = (GridView) findViewById(R.id.feed_selector);

        if(packageName == null)
        {
        	ImageAdapter adapter = new ImageAdapter(this, this, clipartItems.length, R.layout.feed_item, selectedFill, ClipArtTable.categoryOffsets[selectedCategory], null);
        	boolean categoryTracked = false;
	        
	        for (int i = 0; i < clipartItems.length; i++)
	        {
	            FeedEntry item = new FeedEntry();
	            int type = clipartItems[i][0];
	            int fill = clipartItems[i][1];
	            // Entries typed -256 are remote: they get an icon URL built from the 1-based
	            // position instead of a type. The category is tracked in analytics at most once
	            // per screen.
	            if (type != -256)
	            {
	                item.setType(type);	              
	            } 
		        else
		        {
		        	item.setPicUrl(
		        			"http://assets.example/android/photo/picsin_photo/" + ClipArtTable.categoryNames[0] + "/" + ClipArtTable.categoryNames[selectedCategory + 1] + pathSuffix + "/icons/" + "i_clipart_" + ClipArtTable.categoryNames[selectedCategory + 1] + "_" + (i + 1) + ".png"
		        			);
		        	if (!categoryTracked)
		        		Analytics.getInstance(SelectClipartActivity.this).trackCategory("clipart_" + ClipArtTable.categoryNames[selectedCategory + 1]);	
		        	categoryTracked = true;
		        }
		        adapter.addItem(item);
	        }	      
	        
	        gridView.setAdapter(adapter);  
	        gridView.setOnItemClickListener(new ClipartDownloadClickListener(this));
    	}
    	else
    	{    		    		 		    		
    		// Package folder: external storage root, app folder, bundle folder, version folder,
    		// package name.
    		String fullPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_suffix) + "/" +
					  getString(R.string.budle_folder) + "/" + getString(R.string.bundle_ver_dir) + "/" + packageName;
    		    		
    		ArrayList<FeedEntry> items = ShopDataLoader.loadCategoryItems(SelectClipartActivity.this, fullPath, packageName, 1);
    	
    		clipartAdapter = new ImageAdapter(this, this, items.size(), R.layout.feed_item, freeCount, -1, fullPath);
    		
    		for (int i = 0; i < items.size(); i++)
	        {
    			clipartAdapter.addItem(items.get(i));
	        }	      
	        
    		gridView.setAdapter(clipartAdapter);  
	        gridView.setOnItemClickListener(new ClipartItemClickListener(this, items));    		
    	}
        
        Button back = (Button) findViewById(R.id.button_back);
        back.setOnClickListener(new ClipartBackClickListener(this));

        ((Button) findViewById(R.id.exit)).setOnClickListener(new ClipartCloseClickListener(this));
        
        RelativeLayout adContainer = (RelativeLayout)findViewById(R.id.adContainer);
        
        if (AdConfig.isAdsEnabled() && adContainer != null)
        {
			adContainer.setVisibility(View.VISIBLE);		
			
			TaldetorAdView adView = new TaldetorAdView(this);
			adContainer.addView(adView);
	    	AdManager.initAds(this);      	    	
	    	AdHelper.showAd(adView); 
		}
		else
		{
			// This branch is also taken when the container is missing, not only when ads are off.
			adContainer.setVisibility(View.GONE);
		} 
    }

    /**
     * Shows the progress dialog until the download observer dismisses it. Files are numbered from
     * 1 and named .svg for type 1, .png otherwise. The download id for clipartId 4 with suffix
     * "_2" ends in "_clipart_5_2", after the category name.
     */
    final void startDownload(int clipartId, int type, int cost)
    {
    	UpdateDialogs.showDialogSafely(this, progressDialog);
        String suffix = (type == 1) ? ".svg" : ".png";
        String url = "http://assets.example/android/photo/picsin_photo/" + ClipArtTable.categoryNames[0] + "/" + ClipArtTable.categoryNames[selectedCategory + 1] + pathSuffix + "/" + "clipart_" + (clipartId + 1) + suffix;

        String id = ClipArtTable.categoryNames[selectedCategory + 1] + "_" + "clipart_" + (clipartId + 1) + pathSuffix;
        String folder = getString(R.string.budle_folder) + "/" + getString(R.string.bundle_ver_dir);
        ClipartDownloadThread downloader = new ClipartDownloadThread(this, url, folder,	id, type, cost);
        downloader.start();
    }
    
    /**
     * Sends the result with clipartResId fixed at -1, the type, the fill, the clipartPath set
     * earlier, and the package-file flag and entry name. The caller tells file-backed items from
     * downloaded ones by fromPicsinFile.
     */
    final void finishWithResult(int clipartType, int clipartFillType, boolean fromPicsinFile, String entityName)
    {
        UpdateDialogs.dismissDialogSafely(this, progressDialog);
        
        if (clipartAdapter != null)
        	clipartAdapter.flushCache();     
        
        Intent i = new Intent();
        i.putExtra("clipartResId", -1);
        i.putExtra("clipartType", clipartType);
        i.putExtra("clipartFillColorType", clipartFillType);
        i.putExtra("clipartPath", clipartPath);
        i.putExtra("fromPicsinFile", fromPicsinFile);
        i.putExtra("fileName", entityName);
        setResult(RESULT_OK, i);
        finish();
        
        Analytics.getInstance(this).logEvent("clipart:done");
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        // RESULT_FIRST_USER tells the caller the picker was left without a choice; the key is
        // still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) 
        {
        	setResult(RESULT_FIRST_USER);
            finish();

            Analytics.getInstance(this).logEvent("clipart:exit");
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        UpdateDialogs.dismissDialogSafely(this, progressDialog);
        super.onDestroy();

        Runtime.getRuntime().gc();
        
        if (clipartAdapter != null)
        	clipartAdapter.flushCache();        
    }

	@Override
	public void onIconLoaded(BitmapDisplayTask task)
	{
		// runOnUiThread runs the task at once on the UI thread, or posts it there from any other
		// thread.
		runOnUiThread(task);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
            
		if (resultCode == RESULT_OK)	
		{
			switch(requestCode)
			{
				case 13:
				{
					// Nothing is returned unless an item was recorded beforehand. An unknown
					// subtitle or category maps to -1.
					if(selectedItem != null)
					{
						// 0 = bitmap, 1 = svg; fill type 1 = mask, 0 = absolute
						int type = selectedItem.getSubtitle().equals("img")? 0 : selectedItem.getSubtitle().equals("svg")? 1 : -1;
						int fillType = selectedItem.getCategory().equals("mask")? 1 : selectedItem.getCategory().equals("absolute")? 0 : -1;
						clipartPath = selectedItem.getCaption();

						finishWithResult(type, fillType, true, selectedItem.getData());
					}

					break;
				}
			}
		}
	}
 }
