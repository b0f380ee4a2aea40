package com.taldetor.android.flickr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taldetor.android.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlickrOAuthTest
{
	/** Without a saved token the web sign-in needs a frob from Flickr, which cannot be reached. */
	@Test
	public void uploadWithoutFlickrEndsWithTheSignInError() throws Exception
	{
		final Intent intent = new Intent();
		intent.putExtra("fApiKey", "key");
		intent.putExtra("fApiSecret", "secret");
		intent.putExtra("method", "uploadPhoto");
		intent.putExtra("fUploadedImgUrl", "/sdcard/picture.png");
		final FlickrOAuthActivity activity = Robolectric.buildActivity(FlickrOAuthActivity.class, intent).setup().get();
		for (int i = 0; i < 250 && !activity.isFinishing(); i++)
		{
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertEquals(activity.getString(R.string.flickr_signin_failed), ShadowToast.getTextOfLatestToast());
	}
}
