/*
 * Dialog that holds a ColorPickerView, six preset swatches and a default button. A color confirmed
 * in the view goes through ColorPickerCallback to the listener and closes the dialog. Tapping a
 * preset only moves the view to that color and does not confirm it. The default button reports 0,
 * sets KaleidoscopeConfig.isFirstRun and closes the dialog. The listener is set only by the
 * four-argument constructor.
 */
package com.taldetor.android.photo.dialog;

import com.taldetor.android.photo.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taldetor.android.photo.draw.KaleidoscopeConfig;

public class ColorPickerDialog extends Dialog implements View.OnClickListener {

	private boolean showButton = true;

	/**
	 * The order matters: index i colors the swatch and drives the edit control at the same
	 * position (R, G, B, Y, W, BL), in both onCreate and onClick.
	 */
	private final int[] colors = new int[] { 0xffff0000, 0xff00ff00, 0xff0000ff, 0xfffff600, 0xffffffff, 0xff000000 };

	private ColorPickerView colorView = null;

	/**
	 * Package-private so that ColorPickerCallback can reach the listener.
	 */
	ColorSelectedListener listener;
	private int initialColor;

	public ColorPickerDialog(Context ctx) {
		super(ctx, R.style.colorpicker);
	}

	// constructor
	public ColorPickerDialog(Context ctx, ColorSelectedListener l,int initialColor, boolean int_showButton) {
		super(ctx, R.style.colorpicker);
		// When false, the default button is hidden in onCreate.
		showButton = int_showButton;
		listener = l;
		this.initialColor = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view gets the callback instead of the listener, so that confirming a color in the
		// view also dismisses the dialog.
		ColorSelectedListener callback = new ColorPickerCallback(this);
		setContentView(R.layout.color_picker_view);
		LinearLayout layout = (LinearLayout) findViewById(R.id.pick_color_layout);
		colorView = new ColorPickerView(getContext(), callback,
				initialColor);
		layout.addView(colorView);
		Button button = (Button) findViewById(R.id.color_default);
		if (!showButton)
			button.setVisibility(View.GONE);
		button.setOnClickListener(this);

		LinearLayout color_r = (LinearLayout) findViewById(R.id.red);
		LinearLayout color_g = (LinearLayout) findViewById(R.id.green);
		LinearLayout color_b = (LinearLayout) findViewById(R.id.blue);
		LinearLayout color_y = (LinearLayout) findViewById(R.id.yellow);
		LinearLayout color_w = (LinearLayout) findViewById(R.id.white);
		LinearLayout color_bl = (LinearLayout) findViewById(R.id.black);

		color_r.setBackgroundColor(colors[0]);
		color_g.setBackgroundColor(colors[1]);
		color_b.setBackgroundColor(colors[2]);
		color_y.setBackgroundColor(colors[3]);
		color_w.setBackgroundColor(colors[4]);
		color_bl.setBackgroundColor(colors[5]);

		RelativeLayout redEdit = (RelativeLayout) findViewById(R.id.R_edit);
		RelativeLayout G = (RelativeLayout) findViewById(R.id.G_edit);
		RelativeLayout B = (RelativeLayout) findViewById(R.id.B_edit);
		RelativeLayout Y = (RelativeLayout) findViewById(R.id.Y_edit);
		RelativeLayout W = (RelativeLayout) findViewById(R.id.W_edit);
		RelativeLayout BL = (RelativeLayout) findViewById(R.id.BL_edit);
		
		redEdit.setOnClickListener(this);
		G.setOnClickListener(this);
		B.setOnClickListener(this);
		Y.setOnClickListener(this);
		W.setOnClickListener(this);
		BL.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.color_default){
			// 0 is the value of Color.TRANSPARENT, so the listener gets no real color here, only a
			// reset signal.
			listener.onColorSelected(0);
			KaleidoscopeConfig.isFirstRun = true;
			dismiss();
		}

		// A preset tap only changes the view's current color and its gradients. The listener is
		// not called until the user confirms in the view's center.
		if (v.getId() == R.id.R_edit) {
			colorView.setColor(colors[0]);
		}

		if (v.getId() == R.id.G_edit) {
			colorView.setColor(colors[1]);
		}

		if (v.getId() == R.id.B_edit) {
			colorView.setColor(colors[2]);
		}

		if (v.getId() == R.id.Y_edit) {
			colorView.setColor(colors[3]);
		}

		if (v.getId() == R.id.W_edit) {
			colorView.setColor(colors[4]);
		}

		if (v.getId() == R.id.BL_edit) {
			colorView.setColor(colors[5]);
		}

	}
}
