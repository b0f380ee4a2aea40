/*
 * Dialog that edits three kaleidoscope settings (segments, rotation, offset) with seek bars. OK
 * passes the converted values to the owning KaleidoscopeActivity. Cancel resets the bars from
 * KaleidoscopeActivity's static fields. Each bar's layout id is replaced with a small constant so
 * that the single onProgressChanged can tell the bars apart and update the matching label.
 * Segments and rotation read as progress plus one, and offset as progress minus 50; both label and
 * OK use the same conversion.
 */
package com.taldetor.android.photo.draw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.taldetor.android.R;
import com.taldetor.android.photo.draw.KaleidoscopeActivity;

public class KaleidoscopeOptionsDialog extends Dialog implements OnClickListener, OnSeekBarChangeListener  {
	
	private SeekBar segmentsSeekBar;
	private SeekBar rotationSeekBar;
	private SeekBar offsetSeekBar;
	
	private TextView segmentsText;
	private TextView rotationText;
	private TextView offsetText;
	
	private String segmentsSuffix;
	private String rotationSuffix;
	private String offsetSuffix;
	
	/**
	 * Kept so that OK can cast it to KaleidoscopeActivity, so the dialog must be built with that
	 * activity as its context.
	 */
	private Context ownerContext = null;
	
	/**
	 * These ids overwrite the layout ids in onCreate, so the bars cannot be found again by their
	 * R.id values after that.
	 */
	private final int segmentsSeekBarId = 1;
	private final int rotationSeekBarId = 2;
	private final int offsetSeekBarId = 3;

	public KaleidoscopeOptionsDialog(Context context) {
		super(context);
		
		ownerContext = context;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_kaleidoscope_options_dialog);
        setTitle("Kaleidoscope options");

		segmentsSeekBar = (SeekBar)findViewById(R.id.MaskResolutionSeek);
		segmentsSeekBar.setId(segmentsSeekBarId);
		segmentsSeekBar.setOnSeekBarChangeListener(this);
		
		segmentsText = (TextView)findViewById(R.id.MaskResolutionValue);

		rotationSeekBar = (SeekBar)findViewById(R.id.MaskOpacitySeek);
		rotationSeekBar.setId(rotationSeekBarId);
		rotationSeekBar.setOnSeekBarChangeListener(this);
		
		rotationText = (TextView)findViewById(R.id.MaskOpacityValue);

		offsetSeekBar = (SeekBar)findViewById(R.id.MaskLightSeek);
		offsetSeekBar.setId(offsetSeekBarId);
		offsetSeekBar.setOnSeekBarChangeListener(this);
		
		offsetText = (TextView)findViewById(R.id.MaskLightValue);

		Button okButton = (Button)findViewById(R.id.btnOK);
		Button cancelButton = (Button)findViewById(R.id.btnCancel);

		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
 
    }

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		
		if(seekBar.getId() == segmentsSeekBarId){
			// Shifted by one so progress 0 reads ": 1", matching the +1 sent on OK.
			String progressText = String.valueOf(progress + 1);
			if(segmentsSuffix != null)
			{
				progressText += segmentsSuffix;
			}
			segmentsText.setText(": " + progressText);
		}
		
		if(seekBar.getId() == rotationSeekBarId){
			String progressText = String.valueOf(progress + 1);
			if(rotationSuffix != null)
			{
				progressText += rotationSuffix;
			}
			rotationText.setText(": " + progressText);
		}
		
		if(seekBar.getId() == offsetSeekBarId){
			// Centred on 50: progress 50 reads ": 0", and progress 0 reads ": -50".
			String progressText = String.valueOf(progress - 50);
			if(offsetSuffix != null)
			{
				progressText += offsetSuffix;
			}
			offsetText.setText(": " + progressText);
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onClick(View v) {
		// Applies the same conversion as the labels. For example, bars at 5, 0 and 60 call
		// setCanvasSize(6, 1, 10).
		if(v.getId() == R.id.btnOK){
			((KaleidoscopeActivity)ownerContext).setCanvasSize(segmentsSeekBar.getProgress() + 1, rotationSeekBar.getProgress() + 1, offsetSeekBar.getProgress() - 50);
		}
		
		if(v.getId() == R.id.btnCancel){ 
			// Inverse of the OK conversion, so the bars go back to the values last stored. For
			// example, canvasRotation -10 gives offset progress 40.
			segmentsSeekBar.setProgress(KaleidoscopeActivity.canvasWidth - 1);
			rotationSeekBar.setProgress(KaleidoscopeActivity.canvasHeight - 1);
			offsetSeekBar.setProgress(KaleidoscopeActivity.canvasRotation + 50);
			
		}
		
		// Both buttons, and any other view using this listener, close the dialog.
		this.dismiss();
	}
	
	
}
