/*
 * Full-screen editor that shows a picture inside an SVG frame and lets the user zoom, rotate and
 * confirm. onCreate reads the picture path, frame resource, view size, output bounds and rotation
 * from the launching intent and builds a FrameView from them. It adds that view to the frame
 * panel. Button clicks go to onClick, which forwards zoom and rotate steps to the view. Done
 * exports the framed image and returns its path as an OK result. Cancel finishes without setting a
 * result, so the caller receives the default cancelled code.
 */
package com.taldetor.android.photo.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.taldetor.android.ads.AdManager;
import com.taldetor.android.ads.TaldetorAdView;
import com.taldetor.android.photo.AdHelper;
import com.taldetor.android.photo.R;

import garteto.ads.AdConfig;
import garteto.util.Analytics;

public class FrameSvgActivity extends Activity implements View.OnClickListener {

    /**
     * Created once in onCreate. onClick depends on it being set before any button can be pressed.
     */
    private FrameView frameView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);     
        setContentView(R.layout.frame_viewer);

        Analytics.getInstance(this).sendEvent("frameSvg:onCreate");

        // The viewer's own button row is hidden. The done, cancel, zoom and rotate buttons from
        // the layout are routed to this activity's onClick.
        findViewById(R.id.buttons_viewer).setVisibility(View.GONE);
        findViewById(R.id.done).setOnClickListener(this);
        findViewById(R.id.cancel2).setOnClickListener(this);
        findViewById(R.id.zoom_in).setOnClickListener(this);
        findViewById(R.id.zoom_out).setOnClickListener(this);
        findViewById(R.id.undo).setOnClickListener(this);
        findViewById(R.id.redo).setOnClickListener(this);

        // A missing int key reads as 0, so the launcher must supply every value read below.
        Bundle bundle = getIntent().getExtras();
        String imagePath = bundle.getString("imagePath");
        int resId = bundle.getInt("resId");
        int width = bundle.getInt("width");
        int height = bundle.getInt("height");
        // outputWidth and outputHeight become the maximum output size passed to FrameView,
        // separate from the on-screen width and height.
        int maxWidth = bundle.getInt("outputWidth");
        int maxHeight = bundle.getInt("outputHeight");
        int rotate = bundle.getInt("degree");
        frameView = new FrameView(this, imagePath, resId, width, height, rotate, maxWidth, maxHeight);

        RelativeLayout frameViewerRl = (RelativeLayout)findViewById(R.id.frame_panel);
        frameViewerRl.addView(frameView);
        
        RelativeLayout adViewRl = (RelativeLayout)findViewById(R.id.adview);
        // The ad banner is added only when ads are enabled. AdManager is initialised before
        // AdHelper shows the ad in the new view.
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

    @Override
    public void onClick(View v) {
        // Each case logs its own analytics event before acting on the frame view.
        switch (v.getId()) {
            case R.id.done:
                Analytics.getInstance(this).sendEvent("frameSvg:done");
                // The path returned by exportFrame becomes the path extra of the OK result.
                String path = frameView.exportFrame();
                Intent data = new Intent();
                data.putExtra("path", path);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.cancel2:
                Analytics.getInstance(this).sendEvent("frameSvg:cancel");
                finish();
                break;
            case R.id.zoom_in:
                Analytics.getInstance(this).sendEvent("frameSvg:zoomin");
                frameView.zoomIn();
                break;
            case R.id.zoom_out:
                Analytics.getInstance(this).sendEvent("frameSvg:zoomout");
                frameView.zoomOut();
                break;
            case R.id.undo:
                Analytics.getInstance(this).sendEvent("frameSvg:undo");
                // Undo and redo do not walk an edit history. They pass 1 and 2 to
                // FrameView.rotate.
                frameView.rotate(1);
                break;
            case R.id.redo:
                Analytics.getInstance(this).sendEvent("frameSvg:redo");
                frameView.rotate(2);
                break;
        }
    }

}
