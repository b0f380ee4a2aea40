/*
 * Full-screen activity that shows the crop shapes in a grid and hands the choice back through its
 * listeners. The no-title feature is requested before setContentView, since Android rejects window
 * features once content is set. The back button goes to BackClickListener, the grid is filled by
 * ShapeImageAdapter, and taps go to ItemClickListener. An ad banner is added only when ads are
 * enabled and the layout has an ad container; otherwise the container is hidden.
 */
package com.taldetor.android.photo.collage;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.taldetor.android.ads.AdManager;
import com.taldetor.android.ads.TaldetorAdView;
import com.taldetor.android.photo.AdHelper;

import garteto.ads.AdConfig;
import garteto.util.Analytics;

public class SelectCollageCropShape extends Activity {
    /**
    * Called when the activity is first created.
    */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(2130903155);

        Analytics.getInstance(this).track("selectCollageCropShape:onCreate");

        Button backButton = (Button) findViewById(R.id.back_button);
        backButton.setOnClickListener(new BackClickListener(this));

        final GridView gridview = (GridView) findViewById(R.id.gridView);
        gridview.setAdapter(new ShapeImageAdapter(this));

        gridview.setOnItemClickListener(new ItemClickListener(this));
        
        final RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.ad_container);
        if (AdConfig.isEnabled() && adContainer != null) {
        	adContainer.setVisibility(View.VISIBLE);
            TaldetorAdView adView = new TaldetorAdView(this);
            adContainer.addView(adView);
            // The ad view is attached to the container first, then the ad manager is initialized
            // before the ad is requested.
            AdManager.initialize(this);
            AdHelper.showAd(adView);
        }else {
        	adContainer.setVisibility(View.GONE);
        }
    }
}
