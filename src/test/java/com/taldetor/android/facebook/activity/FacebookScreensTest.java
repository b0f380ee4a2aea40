package com.taldetor.android.facebook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.taldetor.android.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FacebookScreensTest {

	/** Opened as the random-friends dialog opens it; the Graph call fails, so no album ever shows. */
	@Test
	public void friendsAlbumsStayLoadingUntilCancelled() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.application, FacebookFriendsAlbumsActivity.class);
		intent.putExtra("direct", true);
		intent.putExtra("fbAppId", RuntimeEnvironment.application.getString(R.string.facebook_app_id));
		intent.putExtra("fbFriendId", "42");
		intent.putExtra("fbSelectedFriendName", "Ann");
		intent.putExtra("fbToken", "TOKEN");
		intent.putExtra("fbSelectedFriendImageUrl", "http://graph.facebook.com/42/picture?type=square");
		FacebookFriendsAlbumsActivity activity = Robolectric.buildActivity(FacebookFriendsAlbumsActivity.class, intent).setup().get();
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ProgressDialog);
		assertTrue(dialog.isShowing());
		assertTrue(activity.albums.isEmpty());
		assertEquals("", activity.titleView.getText().toString());

		dialog.cancel();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	/** Started as the controller starts it for "wallPost", but offline: the network error shows. */
	@Test
	public void wallPostOfflineShowsTheNetworkError() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.application.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		Intent intent = new Intent(RuntimeEnvironment.application, FacebookWallPostActivity.class);
		intent.putExtra("fbAppId", "1234");
		intent.putExtra("method", "wallPost");
		intent.putExtra("fbToken", "TOKEN");
		intent.putExtra("userId", "7");
		intent.putExtra("userName", "Bob");
		Robolectric.buildActivity(FacebookWallPostActivity.class, intent).setup();
		ShadowLooper.idleMainLooper();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(RuntimeEnvironment.application.getString(R.string.util_network_error_message),
				shadowOf(dialog).getMessage().toString());
	}
}
