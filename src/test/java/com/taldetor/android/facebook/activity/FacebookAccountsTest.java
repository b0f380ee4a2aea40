/*
 * Checks that the Facebook account picker lists the accounts saved under the "fbAccounts" key and
 * returns the one tapped. Two accounts are written as a JSON array through JsonFileStore before
 * the screen is built. The screen is started with method getUserInfo, and after the looper runs
 * the test clicks the second row and reads the result intent.
 */
package com.taldetor.android.facebook.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.taldetor.android.photo.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import garteto.util.JsonFileStore;

@RunWith(RobolectricTestRunner.class)
public class FacebookAccountsTest
{
	@Test
	public void tappingAStoredAccountReturnsIt() throws Exception
	{
		new JsonFileStore().put(RuntimeEnvironment.getApplication(), "fbAccounts", new JSONArray(
				"[{\"userId\":\"1\",\"userName\":\"Ann\",\"userProfileUrl\":\"u1\",\"userEmail\":\"a@x.org\",\"accessToken\":\"T1\"},"
						+ "{\"userId\":\"2\",\"userName\":\"Bob\",\"userProfileUrl\":\"u2\",\"userEmail\":\"b@x.org\",\"accessToken\":\"T2\"}]"));
		final Intent intent = new Intent();
		// Each of the six account extras is present as an empty string, so the intent carries the
		// keys with no account values.
		for (String key : new String[] { "fbAppId", "userId", "userName", "userProfileUrl", "userEmail", "accessToken" })
		{
			intent.putExtra(key, "");
		}
		intent.putExtra("method", "getUserInfo");
		final FacebookAccountsActivity activity = Robolectric.buildActivity(FacebookAccountsActivity.class, intent).setup().get();
		// Runs the work posted during start, so the account rows exist before the layout is read.
		ShadowLooper.idleMainLooper();

		final LinearLayout rows = (LinearLayout) activity.findViewById(R.id.fb_accounts_layout_id);
		assertEquals(2, rows.getChildCount());
		// Rows follow the array's order: index 1 is the second stored account, so the result must
		// carry userId "2" and token "T2".
		rows.getChildAt(1).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("2", shadowOf(activity).getResultIntent().getStringExtra("userId"));
		assertEquals("T2", shadowOf(activity).getResultIntent().getStringExtra("accessToken"));
	}
}
