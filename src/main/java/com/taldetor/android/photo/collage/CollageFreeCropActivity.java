/*
 * Hosts a freehand crop screen around a CollageFreeCropView built from the intent's image path,
 * size and rotation. Buttons switch between mark and drag, undo, clear, zoom, pick a brush, cancel
 * or finish. The mode lives in the static CollageFreeCropView.dragMode flag, which the buttons set
 * and onDestroy resets. A brush choice goes through BrushTypeDialogActivity under request code 29
 * and returns in onActivityResult. Done saves through the view and returns the saved path.
 */
package com.taldetor.android.photo.collage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.taldetor.android.ads.AdManager;
import com.taldetor.android.ads.TaldetorAdView;
import com.taldetor.android.photo.AdHelper;
import com.taldetor.android.photo.R;
import com.taldetor.android.photo.dialog.BrushTypeDialogActivity;

import garteto.ads.AdConfig;
import garteto.util.ToastUtils;
import garteto.util.Analytics;

public class CollageFreeCropActivity extends Activity implements View.OnClickListener {

	/**
	 * Created in onCreate; every click handler, onActivityResult and onDestroy rely on it being
	 * set.
	 */
	CollageFreeCropView drawView = null;
	private Button markButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.collage_free_crop_activity);
		
		Analytics.getInstance(this).trackEvent("collageFreeCrop:onCreate");

		// This is only a hint to the VM to collect garbage before the draw view is built; the VM
		// may ignore it.
		System.gc();

		String imageSrc = getIntent().getStringExtra("path");
		// A missing degree, width or height extra falls back to 0.
		int degree = getIntent().getIntExtra("degree", 0);
		int width = getIntent().getIntExtra("width", 0);
		int height = getIntent().getIntExtra("height", 0);

		drawView = new CollageFreeCropView(this, imageSrc, width, height,
				degree);

		RelativeLayout layout = (RelativeLayout) findViewById(2131427421);
		layout.addView(drawView);

		markButton = (Button) findViewById(R.id.crop_markButton);
		markButton.setOnClickListener(this);
		// The mark button is shown pressed from the start.
		markButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.editor_button_pressed));

		Button clearButton = (Button) findViewById(R.id.crop_clearButton);
		clearButton.setOnClickListener(this);

		Button doneButton = (Button) findViewById(R.id.crop_doneButton);
		doneButton.setOnClickListener(this);

		Button brushButton = (Button) findViewById(R.id.crop_brushButton);
		brushButton.setOnClickListener(this);

		Button undoButton = (Button) findViewById(R.id.crop_undoButton);
		undoButton.setOnClickListener(this);

		Button cancelButton = (Button) findViewById(R.id.crop_cancelButton);
		cancelButton.setOnClickListener(this);

		Button dragButton = (Button) findViewById(R.id.crop_dragButton);
		dragButton.setOnClickListener(this);

		Button zoomInButton = (Button) findViewById(R.id.crop_zoomInButton);
		zoomInButton.setOnClickListener(this);

		Button zoomOutButton = (Button) findViewById(R.id.crop_zoomOutButton);
		zoomOutButton.setOnClickListener(this);

		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.adLayout);
		// The ad view is created and shown only when ads are enabled and the layout has an
		// adLayout. AdManager.init runs before AdHelper.showAd.
		if (AdConfig.isAdEnabled() && adLayout != null) {
			adLayout.setVisibility(View.VISIBLE);

			TaldetorAdView adView = new TaldetorAdView(this);
			adLayout.addView(adView);

			AdManager.init(this);
			AdHelper.showAd(adView);
		} else
			adLayout.setVisibility(View.GONE);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		// clear screen confirmation
		case 3:
			AlertDialog.Builder clearBuilder = new AlertDialog.Builder(this);
			clearBuilder
					.setTitle("Clear screen ?")
					.setNegativeButton(
							getResources().getString(R.string.gen_no),
							new CancelDialogListener(this))
					.setPositiveButton(
							getResources().getString(R.string.gen_yes),
							new CollageFreeCropDialogListener(this));

			dialog = clearBuilder.create();
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}

	private void openBrushDialog() {

		Intent intent = new Intent(this, BrushTypeDialogActivity.class);

		// Request code 29 must match the case in onActivityResult that applies the chosen size and
		// type.
		startActivityForResult(intent, 29);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.crop_doneButton:
			// check if on screen there are areas to get to the final collage
			// image
			if (drawView.strokePaths.size() == 0) {
				// With zero stroke paths nothing is saved and the activity stays open.
				ToastUtils.showToast(this, R.string.collage_nomoredecision_text);
				return;
			}

			// saveCollage returns the file path that goes back to the caller under the "path"
			// extra with RESULT_OK.
			String path = drawView.saveCollage();
			Intent i = new Intent();
			i.putExtra("path", path);
			setResult(RESULT_OK, i);

			finish();
			
			// finish only schedules the close, so this tracking call still runs.
			Analytics.getInstance(this).trackEvent("collageFreeCrop:done");
			
			break;
		case R.id.crop_undoButton:
			drawView.undo();
			
			Analytics.getInstance(this).trackEvent("collageFreeCrop:undo");

			break;

		case R.id.crop_clearButton:
			// This opens the confirmation built in onCreateDialog case 3. Its yes button hands off
			// to CollageFreeCropDialogListener and its no button to CancelDialogListener.
			showDialog(3);
			
			Analytics.getInstance(this).trackEvent("collageFreeCrop:clear");
			
			break;

		case R.id.crop_brushButton:
			findViewById(R.id.crop_dragButton)
					.setBackgroundDrawable(
							getResources().getDrawable(
									R.drawable.editor_button_normal));
			findViewById(R.id.crop_markButton).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.editor_button_pressed));
			// Choosing a brush puts the screen back in mark mode, with the button backgrounds
			// updated to match, before the brush dialog opens.
			CollageFreeCropView.dragMode = false;
			openBrushDialog();
			
			Analytics.getInstance(this).trackEvent("collageFreeCrop:brush");
			
			break;

		case R.id.crop_cancelButton:
			finish();
			
			Analytics.getInstance(this).trackEvent("collageFreeCrop:cancel");
			
			break;

		case R.id.crop_markButton:

			markButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.editor_button_pressed));
			CollageFreeCropView.dragMode = false;
			findViewById(R.id.crop_dragButton)
					.setBackgroundDrawable(
							getResources().getDrawable(
									R.drawable.editor_button_normal));
			v.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.editor_button_pressed));
			
			Analytics.getInstance(this).trackEvent("collageFreeCrop:mark");
			
			break;
			
		case R.id.crop_dragButton:
			findViewById(R.id.crop_dragButton).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.editor_button_selected));
			findViewById(R.id.crop_markButton).setBackgroundDrawable(
					getResources().getDrawable(2130838258));
			// The flag is static and read by CollageFreeCropView. It stays true until mark or
			// brush is pressed or the activity is destroyed.
			CollageFreeCropView.dragMode = true;
			
			Analytics.getInstance(this).trackEvent("collageFreeCrop:drag");
			
			break;
		case R.id.crop_zoomInButton:
			drawView.zoomIn();
			
			Analytics.getInstance(this).trackEvent("collageFreeCrop:zoomin");
			
			break;
		case R.id.crop_zoomOutButton:
			drawView.zoomOut();
			
			Analytics.getInstance(this).trackEvent("collageFreeCrop:zoomout");
			
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled results are ignored, so the current brush stays as it was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// brush settings
			case 29:
				Bundle extras = data.getExtras();
				int size = extras.getInt("size");
				int type = extras.getInt("type");

				// size becomes the stroke width and type the stroke style. getInt gives 0 for a
				// missing key.
				drawView.setStrokeWidth(size);
				drawView.setStrokeStyle(type);

				break;

			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// dragMode is static and outlives this instance, so it is reset here to keep the next
		// screen from starting in drag mode. recycleBitmaps then releases the draw view's bitmaps.
		CollageFreeCropView.dragMode = false;
		drawView.recycleBitmaps();
	}
}
