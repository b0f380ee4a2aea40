/*
 * Drives the Dropbox export and picker screens under Robolectric against the stub server. An
 * upload opens the share screen for a one-colour JPEG and taps its Dropbox entry. It then builds
 * the Dropbox screen from the recorded start, signs in when an e-mail is given, and waits for the
 * entry list. Finally it taps post and compares the message handed back to the share screen with
 * the success text. One test uploads two photos, then starts the same screen as a picker and
 * checks the rows, the thumbnails and the picked file. The other checks that a wrong password is
 * refused once the stored keys are cleared.
 */
package com.taldetor.android.dropbox;

import static com.taldetor.android.ui.share.ShareScreen.jpeg;
import static com.taldetor.android.ui.share.ShareScreen.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldetor.android.api.activity.Await;
import com.taldetor.android.photo.R;
import com.taldetor.android.ui.share.SaveExportActivity;
import com.taldetor.android.ui.share.ShareScreen;

import garteto.StubServer;
import garteto.social2.SocialIntents;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DropboxTest
{
	/**
	 * Runs once before any test in the class, so the server is up before either test builds a
	 * Dropbox screen.
	 */
	@BeforeClass
	public static void server() throws Exception
	{
		StubServer.start();
	}

	/**
	 * The screen is built from the intent that the caller recorded as started for a result.
	 * setup() takes it through create, start and resume, so its views exist before callers look
	 * them up.
	 */
	private static DropBoxOAuthMainActivity start(final ShadowActivity.IntentForResult started)
	{
		return Robolectric.buildActivity(DropBoxOAuthMainActivity.class, started.intent).setup().get();
	}

	private static void signIn(final DropBoxOAuthMainActivity activity, final String email, final String password)
	{
		((EditText) activity.findViewById(R.id.email_field)).setText(email);
		((EditText) activity.findViewById(R.id.password_field)).setText(password);
		// The click only starts the sign-in. Callers then use Await.until to wait for the outcome,
		// either the entry list or a toast.
		activity.findViewById(R.id.login_button).performClick();
	}

	/** Shares the picture to Dropbox from the share screen; the first time signs in from the form. */
	private static void upload(final File picture, final String email) throws Exception
	{
		final SaveExportActivity share = ShareScreen.open(picture);
		final ShadowActivity.IntentForResult started = ShareScreen.tap(share, R.string.export_dropbox);
		final DropBoxOAuthMainActivity dropbox = start(started);
		// A null e-mail skips the form. The screen must then reach its list with keys stored by an
		// earlier sign-in in the same test.
		if (email != null)
		{
			signIn(dropbox, email, "secret1");
		}
		// A non-null entriesAdapter shows that the screen is signed in and has listed its entries.
		// Post is clicked only after that.
		Await.until(() -> dropbox.entriesAdapter != null);
		dropbox.findViewById(R.id.post_button).performClick();
		// Posting finishes the Dropbox screen. ShareScreen.returnTo then delivers its result to
		// the share screen and yields the message that the share screen shows.
		Await.until(() -> dropbox.isFinishing());
		assertEquals(share.getString(R.string.sin_share_upload_to_dropbox_success), ShareScreen.returnTo(share, started, dropbox));
	}

	@Test
	public void uploadedPhotosShowWithThumbnailsAndAPickedOneComesBackAsAFile() throws Exception
	{
		// One photo is blue and one is green, so their thumbnails can later be told apart by pixel
		// colour.
		final File beach = jpeg("beach.jpg", Color.BLUE), forest = jpeg("forest.jpg", Color.GREEN);
		// The nanoTime suffix gives a fresh e-mail on each run.
		upload(beach, "dora" + System.nanoTime() + "@example.org");
		// No sign-in this time: the second upload relies on the keys kept from the first.
		upload(forest, null);

		final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		// A plain activity starts the Dropbox flow for a result, and started(caller) reads that
		// recorded start.
		SocialIntents.startDropboxAuth(caller);
		final ShadowActivity.IntentForResult pick = started(caller);
		assertEquals(1238, pick.requestCode);
		final DropBoxOAuthMainActivity browse = start(pick);
		Await.until(() -> browse.entriesAdapter != null);
		final EntriesAdapter entries = browse.entriesAdapter;
		// Exactly two entries, the two uploads, with beach.jpg in row 0.
		assertEquals(2, entries.getCount());
		final View[] rows = { entries.getView(0, null, browse.listView), entries.getView(1, null, browse.listView) };
		assertEquals("beach.jpg", ((TextView) rows[0].findViewById(R.id.title)).getText().toString());
		// Thumbnails arrive after the rows are made, so the test waits until both image views have
		// a BitmapDrawable background.
		Await.until(() -> rows[0].findViewById(R.id.img).getBackground() instanceof BitmapDrawable
				&& rows[1].findViewById(R.id.img).getBackground() instanceof BitmapDrawable);
		// Pixel (4, 4) of row 1 must be strongly green and weakly blue. That matches the green
		// forest JPEG, not the blue beach one.
		final int pixel = ((BitmapDrawable) rows[1].findViewById(R.id.img).getBackground()).getBitmap().getPixel(4, 4);
		assertTrue(Color.green(pixel) > 200 && Color.blue(pixel) < 50); // the forest's own thumbnail

		// Clicking row 1 picks the forest photo. The screen must finish with RESULT_OK and a
		// "path" extra, and the file at that path must hold the uploaded bytes.
		rows[1].performClick();
		Await.until(() -> browse.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(browse).getResultCode());
		final File picked = new File(shadowOf(browse).getResultIntent().getStringExtra("path"));
		assertArrayEquals(Files.readAllBytes(forest.toPath()), Files.readAllBytes(picked.toPath()));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception
	{
		final String email = "eve" + System.nanoTime() + "@example.org";
		final DropBoxOAuthMainActivity first = start(ShareScreen.tap(ShareScreen.open(jpeg("a.jpg", Color.RED)), R.string.export_dropbox));
		signIn(first, email, "secret1");
		Await.until(() -> first.entriesAdapter != null);
		// Clearing the stored keys makes the next screen show the sign-in form, rather than
		// reusing this login.
		first.clearKeys();

		final DropBoxOAuthMainActivity second = start(ShareScreen.tap(ShareScreen.open(jpeg("a.jpg", Color.RED)), R.string.export_dropbox));
		// Same e-mail as before, but a different password.
		signIn(second, email, "secret2");
		// The refusal shows only as a toast, so the test waits for one. It then checks the toast
		// text and that no keys were stored.
		Await.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Unsuccessful login. Incorrect email or password.", ShadowToast.getTextOfLatestToast());
		assertTrue(second.loadStoredKeys() == null);
	}
}
