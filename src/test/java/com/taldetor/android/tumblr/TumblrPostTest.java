package com.taldetor.android.tumblr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.taldetor.android.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TumblrPostTest
{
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

	/** The saved account posts at once; Tumblr cannot be reached, so the screen ends with an error. */
	@Test
	public void savedAccountPostEndsWithTheError() throws Exception
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("TumblrPrefs", 0).edit()
				.putString("user_email", "ann@example.org").putString("user_password", "secret").commit();
		final TumblrOAuthActivity activity = Robolectric.buildActivity(TumblrOAuthActivity.class, post()).setup().get();
		for (int i = 0; i < 250 && !activity.isFinishing(); i++)
		{
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertTrue(shadowOf(activity).getResultIntent().hasExtra("errorMessage"));
	}
}
