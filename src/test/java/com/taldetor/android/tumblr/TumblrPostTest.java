/*
 * Tests the Tumblr sign-in screen. Without an account, the credentials form shows. Signing in from
 * the share screen's Tumblr row posts the photo, and the post is read back as JSON from the posts
 * URL and checked field by field. A wrong password toasts an error and leaves the screen open.
 */
package com.taldetor.android.tumblr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.taldetor.android.api.activity.Await;
import com.taldetor.android.photo.R;
import com.taldetor.android.ui.share.SaveExportActivity;
import com.taldetor.android.ui.share.ShareScreen;

import garteto.StubServer;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TumblrPostTest
{
	/**
	 * A minimal intent for opening the sign-in screen outside the share screen, carrying only a
	 * "path" extra into the cache directory.
	 */
	private static Intent post()
	{
		return new Intent().putExtra("path", RuntimeEnvironment.getApplication().getCacheDir() + "/picture.png");
	}

	@Test
	public void withoutAccountTheSignInFormShows()
	{
		final TumblrOAuthActivity activity = Robolectric.buildActivity(TumblrOAuthActivity.class, post()).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.credentials).getVisibility());
	}

	/**
	 * Fills the form and clicks submit. The sign-in then runs asynchronously, so callers wait on
	 * finishing or on a toast afterwards.
	 */
	private static TumblrOAuthActivity signIn(final TumblrOAuthActivity activity, final String email, final String password)
	{
		((EditText) activity.findViewById(R.id.user_email)).setText(email);
		((EditText) activity.findViewById(R.id.user_password)).setText(password);
		activity.findViewById(R.id.submit_cred).performClick();
		return activity;
	}

	/** The share screen's Tumblr row: sign in from the form, and the photo is posted with the caption and link. */
	@Test
	public void postsThePhotoFromTheShareScreen() throws Exception
	{
		StubServer.start();
		final File photo = ShareScreen.jpeg("tulips.jpg", Color.MAGENTA);
		final SaveExportActivity share = ShareScreen.open(photo);
		final ShadowActivity.IntentForResult started = ShareScreen.tap(share, R.string.share_tumblr);
		// nanoTime makes the address different on every run.
		final String email = "tia" + System.nanoTime() + "@example.org";
		// Built from the intent the share screen started, so the activity gets that screen's
		// extras and the photo path.
		final TumblrOAuthActivity tumblr = signIn(Robolectric.buildActivity(TumblrOAuthActivity.class, started.intent).setup().get(), email, "secret");
		Await.until(() -> tumblr.isFinishing());
		// The success toast is what the share screen shows once the Tumblr result is handed back
		// to it.
		assertEquals(share.getString(R.string.sin_share_upload_to_tumblr_success), ShareScreen.returnTo(share, started, tumblr));

		final JSONArray posts = new JSONArray(ShareScreen.read("https://www.tumblr.com/stub/posts"));
		// The last element is the post just made; earlier posts may precede it in the array.
		final JSONObject post = posts.getJSONObject(posts.length() - 1);
		assertEquals(email, post.getString("email"));
		assertEquals(tumblr.caption, post.getString("caption"));
		assertEquals("photo-studio.example", post.getString("link"));
		// A byte count equal to the file's length shows that the whole JPEG was sent.
		assertEquals(photo.length(), post.getLong("photo_bytes"));
	}

	/** A wrong password, checked on the sign-in thread, shows the error there and keeps the form. */
	@Test
	public void wrongPasswordShowsTheLoginError() throws Exception
	{
		StubServer.start();
		final String email = "tom" + System.nanoTime() + "@example.org";
		final TumblrOAuthActivity tumblr = Robolectric.buildActivity(TumblrOAuthActivity.class, post()).setup().get();
		// Asserts that authenticate succeeds with "secret" first. That way the later failure can
		// come only from the wrong password.
		assertTrue(tumblr.authenticate(email, "secret"));
		signIn(tumblr, email, "wrong");
		Await.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals(tumblr.getString(R.string.err_login_failed), ShadowToast.getTextOfLatestToast());
		// A failed sign-in keeps the form open instead of finishing the activity.
		assertFalse(tumblr.isFinishing());
	}
}
