package com.taldetor.android.twitter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taldetor.android.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TwitterOAuthTest
{
	private static TwitterOAuthActivity run(final String method) throws Exception
	{
		final Intent intent = new Intent().putExtra("twitterConsumer", "key").putExtra("twitterConsumerSecret", "secret")
				.putExtra("tweet", "hello").putExtra("twitterMethod", method);
		final TwitterOAuthActivity activity = Robolectric.buildActivity(TwitterOAuthActivity.class, intent).setup().get();
		for (int i = 0; i < 250 && !activity.isFinishing(); i++)
		{
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		return activity;
	}

	@Test
	public void savedTokenSignsInAtOnce() throws Exception
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("TwitterPrefs", 0).edit()
				.putString("user_token", "t").putString("user_secret", "s").commit();
		assertEquals(Activity.RESULT_OK, shadowOf(run("auth")).getResultCode());
	}

	/** Without a token Twitter is asked for a request token, which cannot be reached. */
	@Test
	public void tweetWithoutTwitterEndsWithTheSignInError() throws Exception
	{
		final TwitterOAuthActivity activity = run("post");
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertEquals(activity.getString(R.string.twitter_signin_failed), ShadowToast.getTextOfLatestToast());
	}
}
