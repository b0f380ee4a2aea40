/*
 * Activity shown as a dialog for choosing a brush style, its thickness and opacity, and a live
 * preview. onCreate reads the current settings from the launching Intent, places them on two seek
 * bars, adds a BrushView preview and highlights the button for the incoming type. Style buttons
 * change type, drawingType and the bar positions. The sticker and shape buttons open other
 * activities, and their results are applied in onActivityResult. OK returns everything through
 * returnResult; Cancel returns RESULT_CANCELED. The fields type, selectedButtonId and the bars are
 * shared state that every handler keeps in step with the preview.
 */
package com.taldetor.android.photo.draw.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.taldetor.android.R;
import com.taldetor.android.photo.draw.shape.SelectShapeActivity;
import com.taldetor.android.photo.sticker.SelectStickerActivity;

import garteto.brush2.BrushView;
import garteto.brush2.ParticleBrush;
import garteto.brush2.ScribbleBrush;
import garteto.brush2.SketchBrush;
import garteto.brush2.StampBrush;
import garteto.brush2.Trail;
import garteto.brush2.TrailBrush;
import garteto.util.Analytics;

public class LinePropertiesDialogActivity extends Activity
		implements
			OnClickListener,
			OnSeekBarChangeListener {

	private SeekBar thicknessSeekBar;
	private SeekBar opacitySeekBar;

	private TextView thicknessValueText;
	private TextView opacityValueText;

	private String thicknessSuffix;
	private String opacitySuffix;

	/**
	 * Passed through from the caller to BrushView to scale the preview.
	 */
	private float scaleFactor;

	/**
	 * Replace the layout ids in onCreate so onProgressChanged can tell the two bars apart.
	 */
	private final int thicknessSeekBarId = 1;
	private final int opacitySeekBarId = 2;

	private RelativeLayout previewContainer = null;
	private BrushView drawingView = null;

	/**
	 * Thickness and opacity for the simple styles. Each simple-style button restores the bars from
	 * these values.
	 */
	private int lineThickness = 0;
	private int opacity = 0;
	/**
	 * Value 1 for simple styles and 6 for the other brush styles. OK recomputes it from type
	 * before returning.
	 */
	private int drawingType = 0;
	/**
	 * Numeric brush style. The if-chains and switch below map it to buttons: 0/1 marker, 2 blur, 3
	 * emboss, 4 erase, 5 web ink, 6 smoke, 7 nightmare, 8 drip, 10 smoke2, 11 sticker, 12/14
	 * shape, 13 neon.
	 */
	private int type = 0;
	/**
	 * Id of the highlighted style button. Each change deselects the old button before selecting
	 * the new one.
	 */
	private int selectedButtonId = R.id.btnMarker;
	private int stickerThickness = 13;
	private int stickerOpacity = 255;
	private String stickerPath = null;

	private int selectedColor = 0;
	private boolean forBrushes = false;

	/**
	 * Request codes that onActivityResult uses to tell the two picker results apart.
	 */
	private final int stickerRequestCode = 100;
	private final int shapeRequestCode = 101;
	private int shapeType = 1;
	private int lastSelectedShape = 0;
	private String shapePath = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Analytics.getInstance(this).logEvent("lineProp:onCreate");
		
		Bundle b = getIntent().getExtras();

		// Keys must match the caller's spelling exactly, including "lineThikness".
		lineThickness = b.getInt("lineThikness");
		opacity = b.getInt("opacity");
		drawingType = b.getInt("currentDrawingType");
		type = b.getInt("type");
		forBrushes = b.getBoolean("forBrushes");
		selectedColor = b.getInt("selectedColor");
		scaleFactor = b.getFloat("scaleFactor");
		stickerOpacity = b.getInt("stickerOpacity");
		stickerThickness = b.getInt("stickerThickness");
		stickerPath = b.getString("stickerPath");
		lastSelectedShape = b.getInt("lastSelectedShape");
		shapePath = b.getString("shapePath");

		setContentView(R.layout.layout_line_properties_dialog);

		thicknessValueText = (TextView) findViewById(R.id.LineThiknesValue);

		thicknessSeekBar = (SeekBar) findViewById(R.id.seekBar);
		thicknessSeekBar.setId(thicknessSeekBarId);
		thicknessSeekBar.setOnSeekBarChangeListener(this);
		// This setProgress fires onProgressChanged before drawingView exists, which is why that
		// listener checks for null.
		thicknessSeekBar.setProgress(lineThickness);

		opacityValueText = (TextView) findViewById(R.id.LineOpacityValue);

		opacitySeekBar = (SeekBar) findViewById(R.id.seekBar2);
		opacitySeekBar.setId(opacitySeekBarId);
		opacitySeekBar.setOnSeekBarChangeListener(this);
		opacitySeekBar.setProgress(opacity);

		previewContainer = (RelativeLayout) findViewById(R.id.previewBrushContainer);
		// The preview starts from the bar positions, which at this point hold the incoming
		// thickness and opacity.
		drawingView = new BrushView(this, selectedColor, type,
				opacitySeekBar.getProgress(), thicknessSeekBar.getProgress(),
				scaleFactor);

		previewContainer.addView(drawingView);

		drawingView.setFrame(shapePath, lastSelectedShape);
		drawingView.setText(stickerPath);

		// select the button that matches the incoming brush type
		if (type == 1 || type == 0) {
			selectedButtonId = R.id.btnMarker;
		}
		if (type == 3) {
			selectedButtonId = R.id.btnEmboss;
		}
		if (type == 2) {
			selectedButtonId = R.id.btnBlur;
		}
		if (type == 4) {
			selectedButtonId = R.id.btnErase;
		}
		if (type == 13) {
			selectedButtonId = R.id.btnNeon;
		}

		// Brush styles take their bar positions from the static getters of their brush classes
		// instead of the passed-in thickness and opacity.
		if (type == 8) {
			selectedButtonId = R.id.btnDrip;
			thicknessSeekBar.setProgress(SketchBrush.getLineCount());
			opacitySeekBar.setProgress(SketchBrush.getMaxAlpha());
		}
		if (type == 7) {
			selectedButtonId = R.id.btnNightMare;
			thicknessSeekBar.setProgress(ScribbleBrush.getPointLimit());
			opacitySeekBar.setProgress(ScribbleBrush.getStrokeLimit());
		}
		if (type == 6) {
			selectedButtonId = R.id.btnSmoke;
			thicknessSeekBar.setProgress(Trail.getSavedSize());
			opacitySeekBar.setProgress(Trail.getSavedAlpha());
		}
		if (type == 10) {
			selectedButtonId = R.id.btnSmoke2;
			thicknessSeekBar.setProgress(ParticleBrush.getBaseWidth());
			opacitySeekBar.setProgress(ParticleBrush.getBaseAlpha());
		}
		if (type == 5) {
			selectedButtonId = R.id.btnWebInk;
			thicknessSeekBar.setProgress(TrailBrush.getMaxPoints());
			opacitySeekBar.setProgress(TrailBrush.getMaxAlpha());
		}
		// Stickers keep their own thickness and opacity, which the caller passes separately.
		if (type == 11) {
			selectedButtonId = R.id.btnSticker;
			thicknessSeekBar.setProgress(stickerThickness);
			drawingView.setBrushSize(stickerThickness);
			opacitySeekBar.setProgress(stickerOpacity);
		}
		// Both shape variants share one button. Type 14 or 12 is picked in onActivityResult from
		// the returned shapeType.
		if (type == 12 || type == 14) {
			selectedButtonId = R.id.btnShape;
			thicknessSeekBar.setProgress(StampBrush.getSampleCount());
			drawingView.setBrushSize(StampBrush.getSampleCount());
			opacitySeekBar.setProgress(StampBrush.getMaxStampCount());
			drawingView.setBrushAlpha(StampBrush.getMaxStampCount());
		}

		Button btnAccept = (Button) findViewById(R.id.btnOK);
		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		Button btnMarker = (Button) findViewById(R.id.btnMarker);
		Button btnBlur = (Button) findViewById(R.id.btnBlur);
		Button btnEmboss = (Button) findViewById(R.id.btnEmboss);
		Button btnErase = (Button) findViewById(R.id.btnErase);
		Button btnNeon = (Button) findViewById(R.id.btnNeon);
		Button btnDrip = (Button) findViewById(R.id.btnDrip);
		Button btnNightMare = (Button) findViewById(R.id.btnNightMare);
		Button btnWeBink = (Button) findViewById(R.id.btnWebInk);
		Button btnSmoke = (Button) findViewById(R.id.btnSmoke);
		Button btnSmoke2 = (Button) findViewById(R.id.btnSmoke2);
		Button btnSticker = (Button) findViewById(R.id.btnSticker);
		Button btnShape = (Button) findViewById(R.id.btnShape);

		// Without forBrushes, only marker, blur, emboss and erase stay visible. The other buttons
		// get no listener because they are hidden.
		if (!forBrushes) {

			btnDrip.setVisibility(View.GONE);
			btnNightMare.setVisibility(View.GONE);
			btnWeBink.setVisibility(View.GONE);
			btnSmoke.setVisibility(View.GONE);
			btnSmoke2.setVisibility(View.GONE);
			btnNeon.setVisibility(View.GONE);
			btnSticker.setVisibility(View.GONE);
			btnShape.setVisibility(View.GONE);
		} else {
			btnDrip.setOnClickListener(this);
			btnNightMare.setOnClickListener(this);
			btnWeBink.setOnClickListener(this);
			btnSmoke.setOnClickListener(this);
			btnSmoke2.setOnClickListener(this);
			btnNeon.setOnClickListener(this);
			btnSticker.setOnClickListener(this);
			btnShape.setOnClickListener(this);
		}

		btnMarker.setOnClickListener(this);
		btnBlur.setOnClickListener(this);
		btnEmboss.setOnClickListener(this);
		btnErase.setOnClickListener(this);
		btnAccept.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

		// This runs after the type checks so that the final selectedButtonId is the one
		// highlighted.
		Button selectedBtn = (Button) findViewById(selectedButtonId);
		selectedBtn.setSelected(true);
		// Syncs the preview size with whatever the type-specific code left on the thickness bar.
		drawingView.setBrushSize(thicknessSeekBar.getProgress());

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Labels show the value returnResult sends, so position 0 reads ": 1" and position 9 reads ": 9".
		String progressText = String.valueOf(Math.max(progress, 1));
		// progressText is built once before this branch, so each bar gets only its own suffix.
		if (seekBar.getId() == thicknessSeekBarId) {
			if (thicknessSuffix != null) {
				progressText += thicknessSuffix;
			}
			thicknessValueText.setText(": " + progressText);
			// Needed because the initial setProgress calls in onCreate arrive before the preview
			// view is created.
			if (drawingView != null) {
				drawingView.setBrushSize(thicknessSeekBar.getProgress());
			}
		}

		if (seekBar.getId() == opacitySeekBarId) {
			if (opacitySuffix != null) {
				progressText += opacitySuffix;
			}
			opacityValueText.setText(": " + progressText);
			if (drawingView != null) {
				drawingView.setBrushAlpha(opacitySeekBar.getProgress());
			}
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Handles style, picker, OK and Cancel buttons. Selection bookkeeping runs first, then the
	 * style switch, then the OK and Cancel handling.
	 */
	public void onClick(View view) {
		// Shape and sticker keep the old selection until their picker returns a result, and OK and
		// Cancel never change it.
		if (view.getId() != R.id.btnShape && view.getId() != R.id.btnCancel
				&& view.getId() != R.id.btnSticker && view.getId() != R.id.btnOK)
		{
			Button currentButton = (Button) findViewById(selectedButtonId);
			currentButton.setSelected(false);
			selectedButtonId = view.getId();
		}

		// The sticker button is highlighted only in onActivityResult, and only once a sticker path
		// exists.
		if (view.getId() != R.id.btnSticker) {
			((Button) view).setSelected(true);
			drawingView.setCustomDrawing(false);
		}

		// Simple styles restore the saved thickness and opacity. Brush styles load the static
		// brush values, with thickness shifted down one to a bar position.
		switch (view.getId()) {
			case R.id.btnMarker :
				drawingType = 1;
				type = 1;
				thicknessSeekBar.setProgress(lineThickness);
				opacitySeekBar.setProgress(opacity);
				drawingView.setBrushStyle(type);

				Analytics.getInstance(this).logEvent("lineProp:marker");
			break;

			case R.id.btnBlur :
				drawingType = 1;
				type = 2;
				thicknessSeekBar.setProgress(lineThickness);
				opacitySeekBar.setProgress(opacity);
				drawingView.setBrushStyle(type);

				Analytics.getInstance(this).logEvent("lineProp:blur");
			break;

			case R.id.btnEmboss :
				drawingType = 1;
				type = 3;
				thicknessSeekBar.setProgress(lineThickness);
				opacitySeekBar.setProgress(opacity);
				drawingView.setBrushStyle(type);

				Analytics.getInstance(this).logEvent("lineProp:emboss");
			break;

			case R.id.btnErase :
				drawingType = 1;
				type = 4;
				thicknessSeekBar.setProgress(lineThickness);
				opacitySeekBar.setProgress(opacity);
				drawingView.setBrushStyle(type);

				Analytics.getInstance(this).logEvent("lineProp:erase");
			break;

			case R.id.btnDrip :
				drawingType = 6;
				type = 8;
				thicknessSeekBar.setProgress(SketchBrush.getLineCount() - 1);
				opacitySeekBar.setProgress(SketchBrush.getMaxAlpha());
				drawingView.setBrushStyle(type);

				Analytics.getInstance(this).logEvent("lineProp:drip");
			break;

			case R.id.btnNightMare :
				drawingType = 6;
				type = 7;
				thicknessSeekBar.setProgress(ScribbleBrush.getPointLimit() - 1);
				opacitySeekBar.setProgress(ScribbleBrush.getStrokeLimit());
				drawingView.setBrushStyle(type);

				Analytics.getInstance(this).logEvent("lineProp:nightmare");
			break;

			case R.id.btnNeon :
				drawingType = 1;
				type = 13;
				thicknessSeekBar.setProgress(lineThickness);
				opacitySeekBar.setProgress(opacity);
				drawingView.setBrushStyle(type);

				Analytics.getInstance(this).logEvent("lineProp:neon");
			break;

			case R.id.btnSmoke :
				drawingType = 6;
				type = 6;
				thicknessSeekBar.setProgress(Trail.getSavedSize() - 1);
				opacitySeekBar.setProgress(Trail.getSavedAlpha());
				drawingView.setBrushStyle(type);

				Analytics.getInstance(this).logEvent("lineProp:smoke");
			break;

			case R.id.btnSmoke2 :
				drawingType = 6;
				type = 10;
				thicknessSeekBar.setProgress(ParticleBrush.getBaseWidth() - 1);
				opacitySeekBar.setProgress(ParticleBrush.getBaseAlpha());
				drawingView.setBrushStyle(type);
				
				Analytics.getInstance(this).logEvent("lineProp:smoke2");
			break;

			case R.id.btnSticker :
				openStickerSelector();
				
				Analytics.getInstance(this).logEvent("lineProp:sticker");
			break;

			case R.id.btnWebInk :
				drawingType = 6;
				type = 5;
				thicknessSeekBar.setProgress(TrailBrush.getMaxPoints() - 1);
				opacitySeekBar.setProgress(TrailBrush.getMaxAlpha());
				drawingView.setBrushStyle(type);

				Analytics.getInstance(this).logEvent("lineProp:webink");
			break;

			// Opens the shape picker with fixed thickness 5 and opacity 255. The chosen shape
			// arrives in onActivityResult under shapeRequestCode.
			case R.id.btnShape :
				Intent i = new Intent(LinePropertiesDialogActivity.this,
						SelectShapeActivity.class);

				i.putExtra("lineThikness", 5);
				i.putExtra("opacity", 255);
				i.putExtra("fromBrush", true);

				LinePropertiesDialogActivity.this.startActivityForResult(i,
						shapeRequestCode);
				
				Analytics.getInstance(this).logEvent("lineProp:shape");
			break;

		}

		if (view.getId() == R.id.btnOK) {
			// brush types above 4 (except neon) use the brush drawing type
			if (type > 4 && type != 13) {
				drawingType = 6;
				
				Analytics.getInstance(this).logEvent("lineProp:brush");
			} else {
				drawingType = 1;
				
				Analytics.getInstance(this).logEvent("lineProp:simple");
			}

			returnResult(type);
		}

		if (view.getId() == R.id.btnCancel) {
			// Nothing is returned on cancel, so the caller keeps its previous settings.
			setResult(RESULT_CANCELED);
			finish();
			
			Analytics.getInstance(this).logEvent("lineProp:cancel");
		}

	}

	/**
	 * Opens the sticker picker. Its path comes back in onActivityResult under stickerRequestCode.
	 */
	private void openStickerSelector() {
		Intent i = new Intent(LinePropertiesDialogActivity.this,
				SelectStickerActivity.class);

		i.putExtra("fromDrawing", true);

		LinePropertiesDialogActivity.this.startActivityForResult(i,
				stickerRequestCode);
	}

	/**
	 * Reads both bars, replaces 0 with 1 so the caller never gets zero, packs every setting into
	 * the result Intent and finishes. For example, thickness 0 and opacity 120 return 1 and 120.
	 */
	public void returnResult(int t) {
		lineThickness = thicknessSeekBar.getProgress();
		opacity = opacitySeekBar.getProgress();

		if (lineThickness == 0)
			lineThickness = 1;

		if (opacity == 0)
			opacity = 1;

		Intent intent = new Intent();
		intent.putExtra("type", t);
		intent.putExtra("shapePath", shapePath);
		intent.putExtra("lastSelectedShape", lastSelectedShape);
		intent.putExtra("lineThikness", lineThickness);
		intent.putExtra("opacity", opacity);
		intent.putExtra("currentDrawingType", drawingType);
		intent.putExtra("stickerThickness", stickerThickness);
		intent.putExtra("stickerOpacity", stickerOpacity);
		intent.putExtra("shapeType", shapeType);

		// The sticker file path is sent only for type 11.
		if (type == 11) {
			intent.putExtra("symbolFilePath", stickerPath);
		}
		if (type == 12) {
			intent.putExtra("shapeType", shapeType);
		}

		// The preview's text bitmap is freed before finishing; onDestroy calls recycleTextBitmap
		// again.
		drawingView.recycleTextBitmap();

		setResult(RESULT_OK, intent);

		this.finish();
	}

	/**
	 * Applies a sticker or shape picked in the child activities, then switches the preview and
	 * button highlight to that style.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == stickerRequestCode) {

			// With no data, stickerPath keeps the value from the launching Intent, so an earlier
			// sticker is still selected.
			if (data != null) {
				Bundle b = data.getExtras();
				stickerPath = b.getString("symbolFilePath");

				drawingView.setText(stickerPath);
			}

			// Sticker mode is entered only once a path exists. The preview is re-styled and
			// resized to the sticker thickness now on the bar.
			if (stickerPath != null) {
				type = 11;
				thicknessSeekBar.setProgress(stickerThickness);
				opacitySeekBar.setProgress(stickerOpacity);

				drawingView.recycleTextBitmap();
				drawingView.setBrushSize(lineThickness);
				drawingView.setBrushStyle(type);
				drawingView.setCustomDrawing(false);

				drawingView.setBrushSize(thicknessSeekBar.getProgress());
				drawingView.invalidate();

				// Moves the highlight from the previous style button to the sticker button.
				Button button = (Button) findViewById(selectedButtonId);
				button.setSelected(false);
				selectedButtonId = R.id.btnSticker;
				button = (Button) findViewById(selectedButtonId);
				button.setSelected(true);
			}
		}

		if (requestCode == shapeRequestCode) {
			// A cancelled shape picker returns no data, so the current style stays unchanged.
			if (data != null) {

				Bundle b = data.getExtras();

				thicknessSeekBar.setProgress(StampBrush.getSampleCount());
				opacitySeekBar.setProgress(StampBrush.getMaxStampCount());
				shapeType = b.getInt("shapeType");
				shapePath = b.getString("path");
				lastSelectedShape = b.getInt("lastSelectedShape");

				// shapeType 1 maps to type 14, and any other value maps to type 12.
				if (shapeType == 1) {
					type = 14;
				} else {
					type = 12;
				}

				drawingView.setFrame(shapePath, lastSelectedShape);
				drawingView.setBrushStyle(type);
				drawingView.setBrushSize(thicknessSeekBar.getProgress());
				drawingView.setBrushAlpha(StampBrush.getMaxStampCount());
				drawingView.setCustomDrawing(false);

				drawingView.invalidate();

				Button button = (Button) findViewById(selectedButtonId);
				button.setSelected(false);
				selectedButtonId = R.id.btnShape;
				button = (Button) findViewById(selectedButtonId);
				button.setSelected(true);
			}
		}
	}

	/**
	 * Frees the preview's text bitmap before the activity is torn down.
	 */
	@Override
	protected void onDestroy() {
		drawingView.recycleTextBitmap();
		super.onDestroy();
	}
}
