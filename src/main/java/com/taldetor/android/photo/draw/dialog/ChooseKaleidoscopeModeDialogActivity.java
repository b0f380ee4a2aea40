/*
 * Full-screen picker for one of three kaleidoscope modes. Tapping one of the three image buttons
 * ends the activity and hands the caller an Intent whose "mode" extra is 1 (mirror), 2
 * (kaleidoscope) or 3 (waves), with RESULT_OK. It logs an analytics event when it opens and again
 * when it exits.
 */
package com.taldetor.android.photo.draw.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.taldetor.android.R;

import garteto.util.Analytics;

public class ChooseKaleidoscopeModeDialogActivity extends Activity implements View.OnClickListener {
	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView below, or Android throws when
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.layout_kaleidoscope_mode_dialog);
		
		Analytics.getInstance(this).logEvent("kaleidoscopeMode:onCreate");
		
		((ImageView)findViewById(R.id.btn_kaleidoscope_mode_mirror)).setOnClickListener(this);
		((ImageView)findViewById(R.id.btn_kaleidoscope_mode_kaleidoscope)).setOnClickListener(this);
		((ImageView)findViewById(R.id.btn_kaleidoscope_mode_waves)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The checks are independent ifs, but a view has a single id, so each click calls
		// finishWithMode at most once.
		if (v.getId() == R.id.btn_kaleidoscope_mode_mirror)
		{
			finishWithMode(1);
		}
		if (v.getId() == R.id.btn_kaleidoscope_mode_kaleidoscope)
		{
			finishWithMode(2);
		}
		if (v.getId() == R.id.btn_kaleidoscope_mode_waves)
		{
			finishWithMode(3);
		}
	}
	
	/**
	 * Packs the mode into the result Intent, then closes the activity.
	 */
	private void finishWithMode(final int  mode){
		Intent i = new Intent();
		i.putExtra("mode", mode);
		
		setResult(RESULT_OK, i);
		
		this.finish();
		
		// finish() only schedules teardown, so the activity is still a valid context for this log
		// call.
		Analytics.getInstance(this).logEvent("kaleidoscopeMode:exit");
	}


}
