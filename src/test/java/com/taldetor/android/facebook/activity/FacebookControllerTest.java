/*
 * Checks that cancelling the Facebook sign-in dialog closes the controller screen. The screen
 * starts for getUserInfo with the token "invalid", and the looper is idled so the dialog shows.
 * The dialog is then cancelled and the looper idled again before isFinishing is read.
 */
package com.taldetor.android.facebook.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FacebookControllerTest
{
	private FacebookControllerActivity start()
	{
		final Intent intent = new Intent();
		intent.putExtra("fbAppId", "1234");
		intent.putExtra("fbToken", "invalid");
		intent.putExtra("method", "getUserInfo");
		final FacebookControllerActivity activity = Robolectric.buildActivity(FacebookControllerActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	@Test
	public void cancelledSignInClosesTheScreen()
	{
		final FacebookControllerActivity activity = start();
		ShadowDialog.getLatestDialog().cancel();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}
}
