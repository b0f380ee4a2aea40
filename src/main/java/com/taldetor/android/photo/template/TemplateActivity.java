package com.taldetor.android.photo.template;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.taldetor.android.photo.R;
import com.taldetor.android.photo.picsinphoto.FirstActivity;

import garteto.util.Analytics;

/**
 * Fills the frames of one collage template with the user's photos. Extras: "path" (the template
 * image), "index" and "readFrom" (the template in its JSON asset). A frame without a photo asks
 * for one; a filled frame offers to change its photo or to shuffle all photos. Done saves the
 * collage and returns its path.
 */
public class TemplateActivity extends Activity implements View.OnClickListener {

	TemplateView templateView = null;
	/** Shown while the photos are shuffled. */
	ProgressDialog holder = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.template_layout);

		Bundle extras = getIntent().getExtras();
		Template template = TemplateLoader.loadFrame(this, extras.getInt("index"), extras.getString("readFrom"));
		template.setName(extras.getString("path"));

		templateView = new TemplateView(this, template);
		((ViewGroup) findViewById(R.id.templateCont)).addView(templateView);

		findViewById(R.id.dashboardShufflePanelId).setOnClickListener(this);
		findViewById(R.id.collageDoneId).setOnClickListener(this);
		findViewById(R.id.collageBackId).setOnClickListener(this);

		Analytics.getInstance(this).track("template:onCreate");
	}

	/**
	 * Asks for the photo of the selected frame.
	 */
	void pickImage() {
		Intent intent = new Intent(this, FirstActivity.class);
		intent.putExtra("className", getClass().getName());
		startActivityForResult(intent, 1);
	}

	private void shuffleImages() {
		holder = ProgressDialog.show(this, "", getString(R.string.please_wait), true, false);
		new ShuffleTaskHolder(this).start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.dashboardShufflePanelId:
			shuffleImages();
			Analytics.getInstance(this).track("template:shuffle");
			break;
		case R.id.collageDoneId:
			String path = templateView.saveToFile();
			if (path != null) {
				Intent data = new Intent();
				data.putExtra("path", path);
				setResult(RESULT_OK, data);
				finish();
			}
			Analytics.getInstance(this).track("template:done");
			break;
		case R.id.collageBackId:
			finish();
			Analytics.getInstance(this).track("template:back");
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 11) {
			return new AlertDialog.Builder(this)
					.setItems(R.array.dialog_edit_template_photo, new TemplatePhotoOptionListener(this))
					.create();
		}
		return super.onCreateDialog(id);
	}

	/**
	 * Item 0 of the frame's dialog changes its photo, item 1 shuffles all photos.
	 */
	void onPhotoOption(int which) {
		if (which == 0) {
			pickImage();
		} else {
			shuffleImages();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			String path = data.getStringExtra("path");
			if (path != null) {
				templateView.setFrameImage(path);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (templateView != null) {
			templateView.releaseBitmaps();
		}
	}
}
