/*
 * A full-screen picker where the user chooses a shape, an outline or fill style, a line thickness
 * and an opacity, then hands the choice back to the calling activity as a result. Built-in shapes
 * return at once through returnResult. Extra shapes are first fetched by a DownloadThread while a
 * cancellable progress dialog is shown; the download observer sets path, and onShapeReady then
 * returns the result. Both seek bars share this activity as their listener and are told apart by
 * ids assigned in onCreate.
 */
package com.taldetor.android.photo.draw.shape;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taldetor.android.ads.AdManager;
import com.taldetor.android.ads.TaldetorAdView;
import com.taldetor.android.photo.AdHelper;
import com.taldetor.android.photo.R;

import java.util.HashMap;

import garteto.ads.AdConfig;
import garteto.util.Analytics;
import garteto.util.UpdateDialogs;

public class SelectShapeActivity extends Activity implements SeekBar.OnSeekBarChangeListener {

	private String lineThicknessSuffix;
	private SeekBar lineThicknessBar;
	private TextView lineThicknessLabel;
	/**
	 * Ids set on the seek bars at runtime, replacing their layout ids, so that onProgressChanged
	 * can tell the two bars apart.
	 */
	private final int lineThicknessBarId = 1;
	private int lineThickness = 0;
	
	private String opacitySuffix;
	private SeekBar opacityBar;
	private TextView opacityLabel;
	private final int opacityBarId = 2;
	private int opacity = 0;
	
	/**
	 * shapeType, shapeId and shape are written by ItemClickListener just before a result is
	 * returned; the outline radio maps to shapeType 0 and the fill radio maps to 1.
	 */
	int shapeType = 0;
	int shapeId = 0;
	int shape = 0;
	private boolean fromBrush = false;
	private int lastSelectedShape = 0;
	
	/**
	 * Written by DownloadObserver from the download thread; it stays null unless a download
	 * reported a path.
	 */
	String path = null;
	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.shape);
		
		Analytics.getInstance(this).track("shape:onCreate");
		
		// Reading extras this way requires getExtras() to be non-null, so the caller must pass at
		// least one extra. fromBrush hides the outline and fill choice.
		if(getIntent().getExtras().getBoolean("fromBrush", false))
		{
			fromBrush = true;
			findViewById(R.id.shapeTypeLayout).setVisibility(View.GONE);
		}
		 
		// The dialog is built once here and reused by downloadShape; cancelling it finishes the
		// picker through CancelListener.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new CancelListener(this));

		final Bundle extras = getIntent().getExtras();

		//lineThickness
		lineThickness = extras.getInt("lineThikness");  
		// A missing extra reads as 0; returnResult raises a 0 to 1 before sending it back.
		opacity = extras.getInt("opacity"); 

		//Line
		lineThicknessLabel = (TextView) findViewById(R.id.lineThicknessLabel); 
		lineThicknessBar = (SeekBar) findViewById(R.id.lineThicknessBar);
		// The new id is set before the listener and setProgress, so any callback that setProgress
		// triggers already matches the id onProgressChanged checks.
		lineThicknessBar.setId(lineThicknessBarId);
		lineThicknessBar.setOnSeekBarChangeListener(this); 
		lineThicknessBar.setProgress(lineThickness);    

		//Opacity
		opacityLabel = (TextView) findViewById(R.id.opacityLabel); 
		opacityBar = (SeekBar) findViewById(R.id.opacityBar);
		opacityBar.setId(opacityBarId);
		opacityBar.setOnSeekBarChangeListener(this);
		opacityBar.setProgress(opacity);
		
		// Hidden from the start; after that RadioCheckedListener toggles it as the outline button
		// changes.
		findViewById(R.id.opacityLayout).setVisibility(View.INVISIBLE);
		
		((RadioButton) findViewById(R.id.outlineShape)).setOnCheckedChangeListener(new RadioCheckedListener(this));

		final GridView gridView = (GridView) findViewById(R.id.shapesScroll);
		gridView.setAdapter(new ShapeAdapter(this));
		gridView.setOnItemClickListener(new ItemClickListener(this));

		final Button backButton = (Button) findViewById(R.id.shape_back_button);
		backButton.setOnClickListener(new BackClickListener(this));	
		RelativeLayout bottomAdView = (RelativeLayout)findViewById(R.id.ad);
		// An ad is added only when ads are enabled and the layout has an ad container.
		if(AdConfig.isEnabled() && bottomAdView != null){
			bottomAdView.setVisibility(View.VISIBLE);
			TaldetorAdView adView = new TaldetorAdView(this);
			bottomAdView.addView(adView);
			AdManager.init(this);
			AdHelper.showAd(adView);
		} else {
			bottomAdView.setVisibility(View.GONE);
		}
		
	}

	/**
	 * position is zero-based among downloadable shapes; both the remote and the local name use
	 * position + 1, so index 0 maps to shape_1 and andrawing_shape_1.
	 */
	final void downloadShape(int position) {
		UpdateDialogs.showDialogSafely(this, progressDialog);

		String url = "http://content.example/android/photo/shape/shape_" +(position+1) +".svg";
		String fileName = "andrawing_shape_" + (position + 1);

		// Files go into a shapes subfolder of the app's save directory, and both folder names come
		// from string resources.
		String downloadDirectory = getString(R.string.savedOnSdCardDir);	
		downloadDirectory += "/" +  getString(R.string.shapes); 
		// The download runs off the UI thread; on success its observer reaches onShapeReady
		// through SuccessRunnable on the UI thread.
		new DownloadThread(this, url, downloadDirectory, fileName).start();

	}

	final void onShapeReady() {
		returnResult();
	}

	final void returnResult() {

		// The bars are read again rather than trusting the fields, because the user may have moved
		// them after onCreate. A value of 0 is raised to 1, so opacity 0 is sent back as 1.
		this.lineThickness = lineThicknessBar.getProgress();  
		this.opacity = opacityBar.getProgress(); 

		if(lineThickness==0) lineThickness = 1;
		if(opacity==0) opacity= 1;

		// lastSelectedShape and shape carry the same value in the result.
		lastSelectedShape = shape;

		final Intent intent = new Intent();
		intent.putExtra("path", path);
		intent.putExtra("lastSelectedShape", lastSelectedShape);
		intent.putExtra("shapeId", shapeId);
		intent.putExtra("shapeType", shapeType);
		intent.putExtra("shape", shape);
		intent.putExtra("lineThikness", lineThickness);
		intent.putExtra("opacity", opacity);
		// The result is set before finish() so the caller receives RESULT_OK together with these
		// extras.
		setResult(RESULT_OK, intent);
		finish();
		Analytics.getInstance(this).track("shape:done");
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { 
		// Labels never show 0: a progress of 0 is displayed as 1, the same floor that returnResult
		// applies.
		String valueString = String.valueOf(Math.max(progress, 1));   

		/**
		 * Line*/
		if (seekBar.getId()== lineThicknessBarId) {          	  
			if (lineThicknessSuffix == null) {
				// display just the value
				lineThicknessLabel.setText(": " + valueString); 
			}else {
				// display the value followed by the suffix
				lineThicknessLabel.setText(": "  + valueString+ lineThicknessSuffix); 
			}           	  
		}  

		/**
		 * Opacity*/
		if (seekBar.getId() == opacityBarId) {          	  
			if (opacitySuffix == null) {
				// display just the value
				opacityLabel.setText(": " + valueString); 
			}else {
				// display the value followed by the suffix
				opacityLabel.setText(": "  + valueString + opacitySuffix); 
			}           	  
		}  
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	public static HashMap shapeCache = null;
	

}
