/*
 * Lists clipart categories. Shop categories loaded by ShopDataLoader come first, followed by each
 * built-in category from ClipArtTable, and a click is handled by CategoryItemClickListener. The
 * count of promoted try items sizes the adapter and sets how many rows are highlighted.
 */
package com.taldetor.android.photo.clipart;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.taldetor.android.ads.AdManager;
import com.taldetor.android.ads.TaldetorAdView;
import com.taldetor.android.photo.AdHelper;
import com.taldetor.android.photo.R;
import com.taldetor.android.photo.shop.ShopDataLoader;

import java.text.ParseException;
import java.util.ArrayList;

import garteto.ads.AdConfig;
import garteto.imageloader.FeedAdapter;
import garteto.imageloader.FeedEntry;
import garteto.util.Analytics;
import garteto.util.ToastUtils;

import org.json.JSONException;

public class SelectClipartCategoryActivity extends Activity
{
    private ShopDataLoader shopHelper = new ShopDataLoader();
    FeedAdapter categoryAdapter = null;
    /**
     * Number of entries in the adapter after the shop categories load and before the built-in ones
     * are appended, so positions at or above it are built-in.
     */
    int itemCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.clipart_category_main);

        Analytics.getInstance(this).logEvent("clipartCat:onCreate");
        
        ArrayList tryItems = new ArrayList();
        
		// If parsing fails, tryItems stays empty, so the adapter starts with size 0 and highlights
		// nothing.
		try
		{
			ToastUtils.beginStep();
			tryItems = AdConfig.getTryItems();
			ToastUtils.logStep("readTryItems");
		}
		
		catch (JSONException e) 
		{
			e.printStackTrace();
		} 
		catch (ParseException e) 
		{
			e.printStackTrace();
		}
        
        ListView list = (ListView) findViewById(R.id.category_selector);
        
        categoryAdapter = new FeedAdapter(this, tryItems.size());
        categoryAdapter.setHighlightCount(tryItems.size());
        
        shopHelper.loadShopCategories(this, categoryAdapter, false, 1);
        
        itemCount = categoryAdapter.getCount();
        
        // thumbnailIds and iconIds are read in step, so they must have the same length. Built-in
        // rows get id -1 to set them apart from shop entries.
        for (int i = 0; i < ClipArtTable.thumbnailIds.length; i++) 
        {        	
            FeedEntry item = new FeedEntry();
            item.setDisplayName(getString(ClipArtTable.thumbnailIds[i]));
            item.setIcon(getResources().getDrawable(ClipArtTable.iconIds[i]));
            categoryAdapter.addItem(item);
            categoryAdapter.addId(Integer.valueOf(-1));
        }        
        
        list.setAdapter(categoryAdapter);
        list.setOnItemClickListener(new CategoryItemClickListener(this));

        ((Button) findViewById(R.id.exit)).setOnClickListener(new CategoryExitClickListener(this));
        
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
}
