/*
 * Checks that CommonPhraseListActivity finishes with RESULT_OK and returns, as the "text" extra,
 * the same phrase its list displays at the clicked position.
 */
package com.taldetor.android.picasa.upload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.taldetor.android.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptionTextListsTest
{
	@Test
	public void pickedPhraseIsTheOneShown()
	{
		final CommonPhraseListActivity activity = Robolectric.buildActivity(CommonPhraseListActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.picasa_upload_list);
		// Reads the text from a freshly built row view at position 2, so the list must hold at
		// least three entries. Comparing against the displayed text ties the result to what the
		// user saw, not to a fixed string.
		final String shown = ((TextView) list.getAdapter().getView(2, null, list)).getText().toString();
		list.performItemClick(null, 2, 2);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(shown, shadowOf(activity).getResultIntent().getStringExtra("text"));
	}
}
