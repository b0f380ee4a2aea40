/*
 * Builds the dialog from the starting intent's extras, hiding each text view whose extra is null
 * or empty, and returns the chosen button as the activity result.
 */
package com.taldetor.android.activity;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message screen shown as a dialog: extras title, desc and message; with "input" the message is
 * the hint of a text field whose text comes back as "text". OK returns RESULT_OK (with "type"
 * given back), Cancel and back RESULT_CANCELED.
 */
public class InfoDialogActivity extends Activity implements View.OnClickListener {

	/**
	 * Non-null only in input mode; onClick adds the typed text to the result only in that case.
	 */
	private EditText input = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.si_common_info_dialog);

		Intent intent = getIntent();
		setText(R.id.info_dialog_title_id, intent.getStringExtra("title"));
		setText(R.id.info_dialog_desc_id, intent.getStringExtra("desc"));
		if (intent.getBooleanExtra("input", false)) {
			input = new EditText(this);
			input.setHint(intent.getStringExtra("message"));
			((LinearLayout) findViewById(R.id.info_dialog_body_layout_id)).addView(input);
			// The static body text is hidden so that only the field appears where the message
			// would be.
			findViewById(R.id.info_dialog_body_text_id).setVisibility(View.GONE);
		} else {
			setText(R.id.info_dialog_body_text_id, intent.getStringExtra("message"));
		}
		findViewById(R.id.info_dialog_left_button_id).setOnClickListener(this);
		findViewById(R.id.info_dialog_right_button_id).setOnClickListener(this);
	}

	private void setText(int id, String text) {
		TextView view = (TextView) findViewById(id);
		// Null or empty text hides the view instead of leaving a blank line.
		if (text == null || text.length() == 0) {
			view.setVisibility(View.GONE);
		} else {
			view.setText(text);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.info_dialog_left_button_id) {
			Intent result = new Intent();
			// type is copied from the starting intent unchanged, and is null if the caller gave
			// none.
			result.putExtra("type", getIntent().getStringExtra("type"));
			if (input != null) {
				result.putExtra("text", input.getText().toString());
			}
			setResult(RESULT_OK, result);
		} else {
			// Any other clicked view, which here means the right button, cancels.
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
