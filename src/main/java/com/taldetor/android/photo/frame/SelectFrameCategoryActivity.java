/*
 * Lists frame categories in three groups, loaded in this order: try items built from AdConfig's
 * category list, shop categories, then the built-in categories from FrameData. firstCount and
 * secondCount record how many rows the first two groups added. FrameCategoryItemClickListener
 * subtracts them to turn a list position into a built-in category index. The close button goes
 * through FrameCategoryCloseListener.
 */
package com.taldetor.android.photo.frame;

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

import org.json.JSONException;

public class SelectFrameCategoryActivity extends Activity {
    
	/**
	 * One loader fills both the try items and the shop categories into the same adapter.
	 */
	private ShopDataLoader shopLoader = new ShopDataLoader();
    
	FeedAdapter categoryAdapter = null;
    /**
     * Rows added by loadTryItems and loadShopCategories. Each stays 0 if its loader adds nothing.
     */
    int firstCount = 0;
    int secondCount = 0;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.frame);

        Analytics.getInstance(this).sendEvent("frameCategory:onCreate");
        
        ListView categoryListView = (ListView) findViewById(R.id.categories); 
        
        ArrayList sampleCategories = new ArrayList();
        
        // If getCategories throws, sampleCategories keeps the empty list created above, so the
        // adapter and the try loader receive zero items instead of null.
        try {
			sampleCategories= AdConfig.getCategories();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
        categoryAdapter = new FeedAdapter(this, sampleCategories.size());
		
		shopLoader.loadTryItems(this, categoryAdapter, false, 2, sampleCategories);
        // Counts are taken after each loader call, so this call order decides which rows count as
        // try items and which as shop categories. For example, 2 rows after the first call and 5
        // after the second give firstCount 2 and secondCount 3.
        firstCount = categoryAdapter.getCount();
        shopLoader.loadShopCategories(this, categoryAdapter, false, 2);
        secondCount = categoryAdapter.getCount() - firstCount;
        
        for (int i = 0; i < FrameData.categoryNameIds.length; i++) {
        	FeedEntry item = new FeedEntry();
        	item.setDisplayName(getString(FrameData.categoryNameIds[i]));
            item.setIcon(getResources().getDrawable(FrameData.categoryIconIds[i]));
            categoryAdapter.addItem(item);
        	// Built-in rows get id -1, which the click listener sends as freeCount.
        	categoryAdapter.addId(-1);
        }
               
       categoryListView.setAdapter(categoryAdapter);
       categoryListView.setOnItemClickListener(new FrameCategoryItemClickListener(this));

        Button close = (Button)findViewById(R.id.cancel);
        close.setOnClickListener(new FrameCategoryCloseListener(this));
        
        RelativeLayout adViewRl = (RelativeLayout)findViewById(R.id.adview);
        
        // The banner is shown only when ads are enabled. AdManager is initialised before AdHelper
        // shows the ad.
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
}
