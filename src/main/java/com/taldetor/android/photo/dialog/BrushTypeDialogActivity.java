/*
 * Shows the brush type layout and logs a page view. It then builds a SizePicker on this activity
 * and keeps no reference to it, so only the constructor's effects remain.
 */
package com.taldetor.android.photo.dialog;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.os.Bundle;

import garteto.brush.SizePicker;
import garteto.util.Analytics;

public class BrushTypeDialogActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brush_type_dialog);
		Analytics.getInstance(this).trackPageView("brushTypeDialog:onCreate");
		
		new SizePicker(this);
		
	}
	
}
