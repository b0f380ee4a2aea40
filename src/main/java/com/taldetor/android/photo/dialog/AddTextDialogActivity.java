/*
 * Shows a dialog with two buttons and tells the activity that started it which kind of text the
 * user chose. The choice goes back as a "type" extra, either "location_text" or "time_text",
 * together with RESULT_OK. Each click logs an analytics event, sets the result, finishes the
 * activity and then logs a page view.
 */
package com.taldetor.android.photo.dialog;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import garteto.util.Analytics;

public class AddTextDialogActivity  extends Activity implements View.OnClickListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addtext_dialog);
		Analytics.getInstance(this).trackPageView("textDialog:onCreate");
		
		((Button)findViewById(R.id.addtextLocationBtn)).setOnClickListener(this);
		((Button)findViewById(R.id.addtextTimeBtn)).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.addtextLocationBtn){
			Analytics.getInstance(this).trackEvent("clicks", "draw_text_dialog_location", "clicked", 1);
			Intent resultIntent = new Intent ();
			resultIntent.putExtra("type", "location_text");
			setResult(RESULT_OK, resultIntent);
			finish();
			// finish() only schedules the close, so this page view is still logged. If the user
			// leaves without tapping, no result is set and the caller gets the default canceled
			// result.
			Analytics.getInstance(this).trackPageView("textDialog:loc");
		}
		if (v.getId() == R.id.addtextTimeBtn){
			Analytics.getInstance(this).trackEvent("clicks", "draw_text_dialog_time", "clicked", 1);
			Intent resultIntent = new Intent ();
			resultIntent.putExtra("type", "time_text");
			setResult(RESULT_OK, resultIntent);
			finish();	
			Analytics.getInstance(this).trackPageView("textDialog:time");
		}
	}
}
