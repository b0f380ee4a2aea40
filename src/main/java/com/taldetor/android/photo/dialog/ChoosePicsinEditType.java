/*
 * Lets the user choose which editor opens an image. It reads the optional "path" and "comingFrom"
 * extras. A tap starts MainActivity, DrawingActivity or GooActivity and passes both values on. It
 * then sets RESULT_OK and finishes, so the editor takes the chooser's place instead of stacking on
 * top of it.
 */
package com.taldetor.android.photo.dialog;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.torvifen.goo.GooActivity;
import com.taldetor.android.photo.MainActivity;
import com.taldetor.android.photo.draw.DrawingActivity;
import com.taldetor.android.photo.draw.KaleidoscopeConfig;

import garteto.util.Analytics;

public class ChoosePicsinEditType extends Activity implements View.OnClickListener{
	private String path = null;
	/**
	 * Used when the starting intent has no "comingFrom" extra. In the same way, path stays null
	 * when absent and is passed on to the editor as null.
	 */
	private int comingFrom = 4;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_picsin_edit_type);
		Analytics.getInstance(this).trackPageView("editType:onCreate");
		
		// hasExtra returns false when the intent carries no extras, so the null returned by
		// getExtras() is never dereferenced here. Any other failure leaves the defaults in place.
		Bundle extra = getIntent().getExtras();

		try {
			if (getIntent().hasExtra("path")){
				path = extra.getString("path");
			}
			if (getIntent().hasExtra("comingFrom")){
				comingFrom = extra.getInt("comingFrom");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		LinearLayout openInPhotoEditor = (LinearLayout) findViewById(R.id.open_in_pe);
		LinearLayout openInDrawingEditor = (LinearLayout) findViewById(R.id.open_in_de);
		LinearLayout openInGooEditor = (LinearLayout) findViewById(R.id.open_in_ge);
		
		openInPhotoEditor.setOnClickListener(this);
		openInDrawingEditor.setOnClickListener(this);
		openInGooEditor.setOnClickListener(this);
	}
	
	// =============== Define Button Click Event =============
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.open_in_pe:
			openPhotoEditor();
			Analytics.getInstance(this).trackPageView("editType:photo");
			break;
		case R.id.open_in_de:
			openDrawingEditor ();
			Analytics.getInstance(this).trackPageView("editType:draw");
			break;
		case R.id.open_in_ge:
			openGooEditor ();
			Analytics.getInstance(this).trackPageView("editType:goo");
			break;
		}
	}

	// ======= Photo Editor Class Busness Block start ========	
	private void openPhotoEditor(){
		Intent mainIntent = new Intent(this, MainActivity.class);
		mainIntent.putExtra("path", path);
		mainIntent.putExtra("comingFrom", comingFrom);			
		
		startActivity(mainIntent);	
		// The result is set after the editor is started. The caller only receives it once finish()
		// completes.
		setResult(RESULT_OK);
		finish();
	}
	
	// ===== Drawing Editor Class Busness Block start ========	
	private void openDrawingEditor (){
		Intent drawingIntent = new Intent(this, DrawingActivity.class);
		// The drawing editor always opens with no kaleidoscope mode and an image rotation of 0.
		drawingIntent.putExtra("drawingType", KaleidoscopeConfig.MODE_NONE);
		drawingIntent.putExtra("path", path);
		drawingIntent.putExtra("imageDegree", 0);
		drawingIntent.putExtra("comingFrom", comingFrom);
	
		startActivity(drawingIntent);
		setResult(RESULT_OK);
		finish();
	}
	
	// ===== Goo Editor Class Busness Block start ========	
		private void openGooEditor (){
			Intent DrawIntent = new Intent(this, GooActivity.class);
		    DrawIntent.putExtra("path", path);	
		    DrawIntent.putExtra("comingFrom", comingFrom);
		    
		    startActivity(DrawIntent);
			setResult(RESULT_OK);
		    finish();
		}
}
