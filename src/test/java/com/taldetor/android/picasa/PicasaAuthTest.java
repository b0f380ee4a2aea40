package com.taldetor.android.picasa;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PicasaAuthTest
{
	private static Intent post()
	{
		final Intent intent = new Intent();
		intent.putExtra("method", "post");
		intent.putExtra("uploadedImgPath", "/sdcard/picture.png");
		return intent;
	}

	@Test
	public void storedSignInOpensTheUploadScreen()
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("PicasaPref", 0).edit()
				.putString("credentialsToken", "t").putString("credentialsTokenSecret", "s").commit();
		final PicasaAuthAndAlbumsActivity activity = Robolectric.buildActivity(PicasaAuthAndAlbumsActivity.class, post()).setup().get();

		final ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.taldetor.android.picasa.upload.PicasaUploadPhotoActivity", started.intent.getComponent().getClassName());
		assertEquals("/sdcard/picture.png", started.intent.getStringExtra("uploadedImgPath"));
		assertTrue(PicasaAuthAndAlbumsActivity.loggedIn);
	}

	/** Without a stored sign-in Google is asked for a temporary token, which cannot be reached. */
	@Test
	public void signInWithoutGoogleEndsWithTheError() throws Exception
	{
		final PicasaAuthAndAlbumsActivity activity = Robolectric.buildActivity(PicasaAuthAndAlbumsActivity.class, post()).setup().get();
		for (int i = 0; i < 250 && !activity.isFinishing(); i++)
		{
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertEquals(activity.getString(R.string.picasa_signin_failed), ShadowToast.getTextOfLatestToast());
	}

	/** An album that cannot be read sends the user back to the album list (result 3). */
	@Test
	public void unreadableAlbumGoesBackToTheAlbums() throws Exception
	{
		final Intent intent = new Intent().putExtra("albumUrl", "https://picasaweb.google.com/data/feed/api/user/default/albumid/1")
				.putExtra("albumTitle", "Trip");
		final PicasaAlbumPhotosActivity activity = Robolectric.buildActivity(PicasaAlbumPhotosActivity.class, intent).setup().get();
		for (int i = 0; i < 250 && !activity.isFinishing(); i++)
		{
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(3, shadowOf(activity).getResultCode());
	}
}
