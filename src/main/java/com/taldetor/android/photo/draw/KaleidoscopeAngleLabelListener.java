/*
 * Keeps the text_hardness label inside the given view in step with a seek bar. Each progress
 * change writes the bar's progress as a decimal string. Starting or stopping a drag changes
 * nothing.
 */
package com.taldetor.android.photo.draw;

import com.taldetor.android.photo.R;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

class KaleidoscopeAngleLabelListener implements SeekBar.OnSeekBarChangeListener {
	private final SeekBar  seekBar;
	private final View     view;
	final KaleidoscopeActivity activity;

	KaleidoscopeAngleLabelListener(final KaleidoscopeActivity activity, final View view, final SeekBar seekBar){
		this.activity = activity;
		this.view        = view;
		this.seekBar     = seekBar; 
	}
	
	@Override
	public void onStopTrackingTouch(final SeekBar colorBar) {
		
	}

	@Override
	public void onStartTrackingTouch(final SeekBar colorBar) {
		
	}

	@Override
	public void onProgressChanged(final SeekBar colorBar, final int progress,boolean fromUser) {
			TextView angleValueText = (TextView) view.findViewById(R.id.text_hardness);
			// The text comes from the stored seekBar rather than the callback's progress argument,
			// so the constructor must receive the same bar this listener is attached to.
			angleValueText.setText(Integer.toString(seekBar.getProgress()));
	}
}
