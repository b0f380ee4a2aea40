/*
 * Translucent full-screen dialog with one seek bar and OK and Cancel buttons. The label shows
 * progress plus one. OK sends that value to the ValueSelectionListener given to the constructor,
 * and Cancel resets the bar to KaleidoscopeView.defaultSegments. Both buttons dismiss the dialog.
 */
package com.taldetor.android.photo.draw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.taldetor.android.R;

import garteto.drawing.KaleidoscopeView;

public class SingleSliderDialog extends Dialog implements OnClickListener,
		OnSeekBarChangeListener {

	private SeekBar valueSeekBar;

	private TextView valueText;

	private String suffix;

	/**
	 * Must be non-null, since OK calls it without a check. Only onConfirm is called from this
	 * dialog.
	 */
	private ValueSelectionListener listener = null;

	/**
	 * Replaces the bar's layout id so onProgressChanged can recognise it.
	 */
	private final int seekBarId = 1;

	public SingleSliderDialog(Context context, ValueSelectionListener l) {
		super(context,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		listener = l;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Feature requests must come before setContentView, or the window rejects them.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_single_slider_dialog);

		valueSeekBar = (SeekBar) findViewById(R.id.seekBar);
		valueSeekBar.setId(seekBarId);
		valueSeekBar.setOnSeekBarChangeListener(this);

		valueText = (TextView) findViewById(R.id.LineThiknesValue);

		Button okButton = (Button) findViewById(R.id.btnOK);
		Button cancelButton = (Button) findViewById(R.id.btnCancel);

		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		if (seekBar.getId() == seekBarId) {
			// Progress 0 reads ": 1", matching the +1 that OK sends.
			String progressText = String.valueOf(progress + 1);
			if (suffix != null) {
				progressText += suffix;
			}
			valueText.setText(": " + progressText);
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnOK) {
			// Sends the value shown on the label. For example, progress 7 confirms 8.
			listener.onConfirm(valueSeekBar.getProgress() + 1);
		}

		if (v.getId() == R.id.btnCancel) {
			// The default is set as its position (value minus one), so the label then reads
			// defaultSegments.
			valueSeekBar.setProgress(KaleidoscopeView.defaultSegments - 1);

		}

		// Both buttons close the dialog, and the bar keeps its position if the same dialog is
		// shown again.
		this.dismiss();
	}
}
