package com.taldetor.android.foursquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taldetor.android.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FoursquareCheckinTest
{
	/** Sign-in through the web page keeps the token; Foursquare cannot be reached to read the user. */
	@Test
	public void webSignInKeepsTheTokenThenEndsWithTheError() throws Exception
	{
		final Intent intent = new Intent().putExtra("foursquareClinetId", "client").putExtra("foursquareClinetSecret", "secret")
				.putExtra("path", "/sdcard/picture.png");
		final FoursquareOAuthMainActivity activity = Robolectric.buildActivity(FoursquareOAuthMainActivity.class, intent).setup().get();
		activity.findViewById(R.id.fs_login).performClick();
		ShadowActivity.IntentForResult signIn = null;
		for (int i = 0; i < 100 && signIn == null; i++)
		{
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
			signIn = shadowOf(activity).getNextStartedActivityForResult();
		}
		assertTrue(signIn.intent.getStringExtra("query").contains("client_id=client"));

		shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
				new Intent().putExtra("url", "foursquare-android://success#access_token=TOKEN7"));
		for (int i = 0; i < 250 && !activity.isFinishing(); i++)
		{
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertEquals("TOKEN7", activity.preferences.getString("accessToken", null));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertEquals(activity.getString(R.string.sin_share_upload_to_foursquare_failed),
				shadowOf(activity).getResultIntent().getStringExtra("errorMessage"));
	}
}
