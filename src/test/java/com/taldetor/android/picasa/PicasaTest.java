/*
 * Exercises the Picasa flow. upload() goes from the share screen through sign-in, optional album
 * creation and the upload form. The tests then browse albums and photos, search public photos by a
 * tag, and check the register prompt for an unknown account. Kept credentials live in the
 * "PicasaPref" SharedPreferences, which signedOut clears before each test, so each test starts
 * signed out.
 */
package com.taldetor.android.picasa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.taldetor.android.api.activity.Await;
import com.taldetor.android.photo.R;
import com.taldetor.android.photo.picsinphoto.SourceFlow;
import com.taldetor.android.picasa.upload.PicasaUploadPhotoActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import garteto.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PicasaTest
{
	@Before
	public void signedOut() throws Exception
	{
		StubServer.start();
		// commit() writes synchronously, so the cleared preferences are in place before any
		// activity reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("PicasaPref", 0).edit().clear().commit();
	}

	/** From the share screen: Picasa signs in (first time), the album is made when missing, the photo goes up. */
	static void upload(final File picture, final String album, final String caption) throws Exception
	{
		// Opens the share screen on the picture, taps its "Picasa" row, and returns the intent
		// that tap started.
		final ShadowActivity.IntentForResult toPicasa = SourceFlow.share(picture, "Picasa");
		final PicasaAuthAndAlbumsActivity auth = SourceFlow.build(toPicasa.intent);
		ShadowActivity.IntentForResult next = SourceFlow.nextStarted(auth);
		// Which activity comes next depends on kept credentials. With none, as on the first call
		// after signedOut, it is PicasaWebAuthentication. Once sign-in has been kept, the upload
		// screen starts straight away and this branch is skipped.
		if (next.intent.getComponent().getClassName().equals(PicasaWebAuthentication.class.getName()))
		{
			final Activity page = SourceFlow.build(next.intent);
			SourceFlow.approve(page, R.id.picasaWebAuthView);
			// Robolectric does not route results between activities, so the page's result is
			// handed to auth by hand. Only then does auth start the upload screen.
			shadowOf(auth).receiveResult(next.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
			next = SourceFlow.nextStarted(auth);
		}
		final PicasaUploadPhotoActivity screen = SourceFlow.build(next.intent);
		final Spinner albums = (Spinner) screen.findViewById(R.id.picasa_upload_albums_spinner);
		// The new-album button becoming visible is taken as the sign that the album list has
		// loaded. Before that, albums.getCount() would not be meaningful.
		Await.until(() -> screen.findViewById(R.id.picasa_new_album).getVisibility() == View.VISIBLE);
		// With no albums, one is created through the dialog. A later upload to the same album
		// finds it already in the spinner and skips this block.
		if (albums.getCount() == 0)
		{
			screen.findViewById(R.id.picasa_new_album).performClick();
			final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			((EditText) dialog.findViewById(R.id.picasa_upload_album_dialog_title)).setText(album);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// The created album shows up in the spinner asynchronously, hence the wait.
			Await.until(() -> albums.getCount() == 1);
		}
		// On both paths, the spinner must have the named album selected before uploading.
		assertEquals(album, albums.getSelectedItem());
		((EditText) screen.findViewById(R.id.picasa_upload_edit_caption)).setText(caption);
		screen.findViewById(R.id.picasa_upload_photo_button).performClick();
		// Finishing with RESULT_OK is what marks the upload as done.
		Await.until(() -> screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}

	/**
	 * Both uploads go to "Trip", so the second one skips the web sign-in and the album creation.
	 * The album list then holds one album, and its photos appear in upload order, so position 1 is
	 * the blue one.
	 */
	@Test
	public void signsInMakesAnAlbumUploadsTwoPhotosAndPicksOneIntoTheEditor() throws Exception
	{
		upload(SourceFlow.jpeg("picasa1", Color.RED), "Trip", "Harbour");
		upload(SourceFlow.jpeg("picasa2", Color.BLUE), "Trip", "Old town");

		final SourceFlow flow = SourceFlow.open(R.id.picasaLayoutId);
		final PicasaAuthAndAlbumsActivity albums = SourceFlow.build(flow.toSource.intent);
		Await.until(() -> albums.albumsAdapter.getCount() == 1);
		// The pair's second element is compared against the album title given at upload.
		assertEquals("Trip", albums.albumsAdapter.albums.get(0).getSecond());
		((ListView) albums.findViewById(R.id.picasa_albums_list)).performItemClick(null, 0, 0);
		final ShadowActivity.IntentForResult toPhotos = SourceFlow.nextStarted(albums);
		final PicasaAlbumPhotosActivity photos = SourceFlow.build(toPhotos.intent);
		// Non-empty photosHtml is the signal that the album's photos have loaded, so that photos
		// can be read.
		Await.until(() -> photos.photosHtml.length() > 0);
		assertEquals("Harbour", photos.photos.get(0).getSecond());
		assertEquals("Old town", photos.photos.get(1).getSecond());

		((PicasaAlbumPhotosSelectCallback) shadowOf(photos.webView).getJavascriptInterface("obj")).myAction(1);
		// The photos screen's result is fed back by hand to the albums screen, which is the
		// activity flow.pick then checks.
		shadowOf(albums).receiveResult(toPhotos.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
		SourceFlow.assertPicture(flow.pick(albums), Color.BLUE);
	}

	/** A kept sign-in whose account Picasa does not know: the upload screen asks to register there. */
	@Test
	public void uploadForAnAccountPicasaDoesNotKnowAsksToRegister() throws Exception
	{
		// With both tokens kept, auth skips the web sign-in, so the next started activity can be
		// built directly as the upload screen.
		RuntimeEnvironment.getApplication().getSharedPreferences("PicasaPref", 0).edit()
				.putString("credentialsToken", "unknown").putString("credentialsTokenSecret", "unknown").commit();
		final PicasaAuthAndAlbumsActivity auth = SourceFlow.build(SourceFlow.share(SourceFlow.jpeg("picasa3", Color.GREEN), "Picasa").intent);
		final PicasaUploadPhotoActivity screen = SourceFlow.build(SourceFlow.nextStarted(auth).intent);
		final TextView header = (TextView) screen.findViewById(R.id.picasa_upload_photo_text);
		// The prompt appears as header text, not as a toast, so the test waits on the text's
		// prefix.
		Await.until(() -> header.getText().toString().startsWith("You need to register"));
	}

	@Test
	public void publicSearchFindsAPublicPhotoByAWordOfItsTitle() throws Exception
	{
		upload(SourceFlow.jpeg("picasa3", Color.GREEN), "Seaside", "Beach at dawn");
		// A POST naming the album with access=public must answer 200 before the search runs; the
		// photo is then expected among public results.
		final HttpURLConnection c = (HttpURLConnection) new URL("https://picasaweb.google.com/stub/access?access=public&album="
				+ URLEncoder.encode("Seaside", "UTF-8")).openConnection();
		c.setRequestMethod("POST");
		assertEquals(200, c.getResponseCode());

		final SourceFlow flow = SourceFlow.open(R.id.first_button_picasa_search);
		final PicasaSearchImagesActivity search = SourceFlow.build(flow.toSource.intent);
		Await.until(() -> search.viewFlipper.getDisplayedChild() == 0);
		// Position 2 of the tag gallery is expected to hold "beach", the first word of the
		// uploaded title in lower case, and clicking it sets the query.
		search.tagsGallery.performItemClick(null, 2, 2);
		assertEquals("beach", search.query);
		// The tag click starts a new search, so the flipper is awaited again before the results
		// are read.
		Await.until(() -> search.viewFlipper.getDisplayedChild() == 0);
		assertEquals(1, search.photos.size());
		assertEquals("Beach at dawn", search.photos.get(0).getSecond());

		((PicasaSearchImagesSelectCallback) shadowOf(search.webView).getJavascriptInterface("obj")).myAction(0);
		SourceFlow.assertPicture(flow.pick(search), Color.GREEN);
	}
}
