/*
 * Full-screen grid for choosing an SVG frame. The grid's SvgFrameAdapter draws thumbnails from
 * FrameData.svgThumbIds, and its SvgItemClickListener returns the matching FrameData.svgFrameIds
 * entry as an OK result. The ok and cancel buttons both finish with a cancelled result through
 * their own listeners. An ad banner is added when ads are enabled.
 */
package com.taldetor.android.photo.frame;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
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

import garteto.ads.AdConfig;
import garteto.util.Analytics;

public class SelectSvgFrameActivity extends Activity {
    public final Handler handler = new Handler();
    /**
     * Shared decode options. SvgFrameAdapter sets their sample size to 2 when AppState.sampleSize
     * is 2.
     */
    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Reuses the grid_panel layout of SelectFrameActivity, which supplies the grid, ok, cancel
        // and adview views looked up below.
        setContentView(R.layout.grid_panel);

        Analytics.getInstance(this).sendEvent("frameSvgCategory:onCreate");

        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(new SvgFrameAdapter(this));
        grid.setOnItemClickListener(new SvgItemClickListener(this));

        Button ok = (Button)findViewById(R.id.ok);
        ok.setOnClickListener(new SvgExitClickListener(this));

        Button cancel = (Button)findViewById(R.id.cancel);
        cancel.setOnClickListener(new SvgCloseClickListener(this));
        
        RelativeLayout adViewRl = (RelativeLayout)findViewById(R.id.adview);
        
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
