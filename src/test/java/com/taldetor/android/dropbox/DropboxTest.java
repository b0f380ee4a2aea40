package com.taldetor.android.dropbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.taldetor.android.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DropboxTest
{
	/** Sign-in from the form: Dropbox cannot be reached, so the screen shows the network error and stays signed out. */
	@Test
	public void signInWithoutServerShowsNetworkError() throws Exception
	{
		// The intent SocialIntents.startDropboxAuth builds.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DropBoxOAuthMainActivity.class);
		intent.setFlags(4194304);
		intent.addFlags(67108864);
		intent.putExtra("dropboxConsumerKey", "key");
		intent.putExtra("dropboxConsumerSecret", "secret");
		intent.putExtra("dropboxMethod", "dropboxMethodGet");
		intent.putExtra("dropboxCacheDir", "Picsin/cache");
		final DropBoxOAuthMainActivity activity = Robolectric.buildActivity(DropBoxOAuthMainActivity.class, intent).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.form_layout).getVisibility());

		((EditText) activity.findViewById(R.id.email_field)).setText("ann@example.org");
		((EditText) activity.findViewById(R.id.password_field)).setText("secret1");
		activity.findViewById(R.id.login_button).performClick();
		for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++)
		{
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Network error: "));
		assertFalse(activity.getSession().isAuthenticated());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.form_layout).getVisibility());
		assertTrue(activity.loadStoredKeys() == null);
	}
}
