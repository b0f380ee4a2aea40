package com.taldetor.android.photo.template;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;

import com.taldetor.android.photo.R;

import java.util.ArrayList;

import garteto.imageloader.BitmapDisplayTask;
import garteto.imageloader.FeedEntry;
import garteto.imageloader.IconLoadCallback;
import garteto.imageloader.ImageAdapter;
import garteto.util.Analytics;
import garteto.util.UpdateDialogs;

/**
 * Lists the collage templates of the JSON asset named by the "readFrom" extra (collage_frame.json
 * or collage_grid.json) by their icons. A tap downloads the template image into the template
 * folder and returns its path, the template's index and readFrom.
 */
public class SelectCollageFrameActivity extends Activity implements IconLoadCallback {

	ProgressDialog progressDialog = null;
	ArrayList templates = null;
	String readFrom = null;
	int selectedIndex = -1;
	/** The downloaded template image of selectedIndex. */
	String templatePath = null;
	/** Templates are downloaded here; the start screen deletes it when it closes. */
	String templateFolder = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_collage);

		readFrom = getIntent().getStringExtra("readFrom");
		templateFolder = getString(R.string.dataFolder) + "/" + getString(R.string.templateItemFolder);
		templates = TemplateLoader.loadFrameList(this, readFrom);

		ImageAdapter adapter = new ImageAdapter(this, this, templates.size(), R.layout.collage_adapter_item, -1, -1, null);
		for (int i = 0; i < templates.size(); i++) {
			FeedEntry entry = new FeedEntry();
			entry.setPicUrl(((Template) templates.get(i)).getIconUrl());
			adapter.addItem(entry);
		}
		GridView grid = (GridView) findViewById(R.id.collageFrameGrid);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new ItemClickListener(this));

		findViewById(R.id.collage_backId).setOnClickListener(new CloseClickListener(this));

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait));
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new ExitCancelListener(this));

		Analytics.getInstance(this).track("collageFrame:onCreate");
	}

	@Override
	public void onIconLoaded(BitmapDisplayTask displayTask) {
		runOnUiThread(displayTask);
	}

	/**
	 * Downloads the template at this position of the list.
	 */
	void selectTemplate(int position) {
		selectedIndex = position;
		Template template = (Template) templates.get(position);
		UpdateDialogs.showDialogSafely(this, progressDialog);
		new DownloadThread(this, template.getUrl(), "template_" + readFrom + "_" + position).start();
	}

	/**
	 * The template image is downloaded: returns it to the caller.
	 */
	void refresh() {
		UpdateDialogs.dismissDialogSafely(this, progressDialog);
		Intent data = new Intent();
		data.putExtra("path", templatePath);
		data.putExtra("index", selectedIndex);
		data.putExtra("readFrom", readFrom);
		setResult(RESULT_OK, data);
		finish();
	}
}
