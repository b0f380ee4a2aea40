package com.taldetor.android.facebook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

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

	private static WebView signInPage(final Dialog dialog)
	{
		return find(dialog.getWindow().getDecorView());
	}

	private static WebView find(final android.view.View view)
	{
		if (view instanceof WebView)
		{
			return (WebView) view;
		}
		if (view instanceof android.view.ViewGroup)
		{
			final android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
			{
				final WebView found = find(group.getChildAt(i));
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void signInRedirectStoresTheSession()
	{
		final FacebookControllerActivity activity = start();
		final Dialog dialog = ShadowDialog.getLatestDialog();
		final WebView page = signInPage(dialog);
		assertTrue(shadowOf(page).getLastLoadedUrl().contains("client_id=1234"));

		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "fbconnect://success#access_token=TOKEN42&expires_in=0");
		ShadowLooper.idleMainLooper();

		assertFalse(dialog.isShowing());
		assertEquals("TOKEN42", activity.accessSession.getAccessToken());
		assertEquals("TOKEN42", activity.getSharedPreferences("facebook-session", Context.MODE_PRIVATE).getString("access_token", null));
	}

	@Test
	public void cancelledSignInClosesTheScreen()
	{
		final FacebookControllerActivity activity = start();
		ShadowDialog.getLatestDialog().cancel();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rejectedTokenIsDropped()
	{
		final FacebookControllerActivity activity = start();
		activity.accessSession.setAccessToken("OLD");
		new UserInfoRequestListener(activity).onComplete("{\"error\":{\"message\":\"Error validating access token\"}}", null);
		assertTrue(activity.invalidToken);
		assertNull(activity.accessSession.getAccessToken());
	}
}
