/*
 * Shows a fixed-shape crop screen. onCreate reads the image path, shape, view size, output size
 * and rotation from the intent extras and gives them all to a CollageCropView placed in the
 * drawArea layout. The done button's listener receives that view and the shape; the skip button's
 * listener gets only the activity.
 */
package com.taldetor.android.photo.collage;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.taldetor.android.photo.R;

import garteto.util.Analytics;

public class CollageCropActivity extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or the window rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE );
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.collage_crop_activity);

		Analytics.getInstance(this).trackEvent("collageCrop:onCreate");
		
		Bundle extras = getIntent().getExtras();
		
		String imagePath  =  extras.getString("imagePath");
		// Bundle.getInt gives 0 for any of these keys the caller leaves out.
		int shape  = extras.getInt("shape");
		int width = extras.getInt("width");
		int height = extras.getInt("height");
		int outputWidth = extras.getInt("outputWidth");
		int outputHeight = extras.getInt("outputHeight");
		int degree = extras.getInt("degree");

		

		CollageCropView cropView = new CollageCropView(this,imagePath,shape,width,height,degree,outputWidth,outputHeight);
		LinearLayout layout = (LinearLayout)findViewById(R.id.drawArea);
		layout.addView(cropView);
		
		Button done = (Button)findViewById(R.id.doneButton);
		done.setOnClickListener(new CollageCropConfirmListener(this, cropView, shape));
		
		Button skip = (Button)findViewById(R.id.skipButton);
		skip.setOnClickListener(new CollageCropSkipListener(this));


	}

}
