/*
 * Drives the message screen in input mode. It is started with title, message and input extras, the
 * typed text is read back from its result, and the left button confirms.
 */
package com.taldetor.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.taldetor.android.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The input form of the message screen (DialogHelper.showInputDialog, e.g. a shop promo code). */
@RunWith(RobolectricTestRunner.class)
public class InfoDialogActivityTest
{
	@Test
	@SuppressWarnings("unchecked")
	public void okReturnsTheTypedText() throws Exception
	{
		Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
				"com.taldetor.android.activity.InfoDialogActivity").putExtra("title", "Promo code").putExtra("input", true)
				.putExtra("message", "Type your code");
		// The screen is named by a string and loaded with Class.forName, hence the unchecked cast
		// to Class<Activity>.
		Activity dialog = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()),
				intent).setup().get();
		// In input mode the text field is the first child of the body layout and carries the
		// message as its hint.
		EditText field = (EditText) ((LinearLayout) dialog.findViewById(R.id.info_dialog_body_layout_id)).getChildAt(0);
		assertEquals("Type your code", field.getHint().toString());
		field.setText("XY12");
		dialog.findViewById(R.id.info_dialog_left_button_id).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		assertEquals("XY12", shadowOf(dialog).getResultIntent().getStringExtra("text"));
	}
}
