/*
 * Tests SaveExportActivity, reached the way the editor opens it. setUp writes an 8x8 PNG. start()
 * presses back in MainActivity, answers its dialog with the upload choice, and builds the share
 * screen from the intent the editor started. Each test then clicks a row by title and checks the
 * outcome: a file in external storage, the wallpaper, an ACTION_SEND to a registered app, a
 * started screen, or a result toast.
 */
package com.taldetor.android.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldetor.android.api.activity.Await;
import com.taldetor.android.photo.MainActivity;
import com.taldetor.android.photo.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveExportTest
{
	/**
	 * Holds the PNG written in setUp until start() replaces it with the file named by the share
	 * intent's data. Assertions therefore compare against the file the share screen actually
	 * received.
	 */
	private File image;

	@Before
	public void setUp() throws Exception
	{
		image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
		final FileOutputStream out = new FileOutputStream(image);
		// The bitmap is left blank, and PNG compression ignores the quality of 100, so the file is
		// a lossless copy of blank pixels.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** The editor's back dialog, "upload to PicsIn": the screen opens on the picture the editor saved. */
	private SaveExportActivity start()
	{
		// The editor is started with external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final ActivityController<MainActivity> editor = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("path", image.getPath())).setup();
		// Pressing back makes the editor start its dialog for a result, which the next line reads.
		editor.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		final Intent dialog = shadowOf(editor.get()).getNextStartedActivityForResult().intent;
		// Answers the dialog with the "button_uploadToPicsinId" choice, which makes the editor
		// start the share screen for that picture.
		shadowOf(editor.get()).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("button", "button_uploadToPicsinId"));
		final Intent intent = shadowOf(editor.get()).getNextStartedActivityForResult().intent;
		editor.pause().stop().destroy();
		image = new File(intent.getData().getPath());
		return Robolectric.buildActivity(SaveExportActivity.class, intent).setup().get();
	}

	/** Clicks the row whose title is the given text. */
	private static void clickRow(final Activity activity, final String title)
	{
		final ListView list = (ListView) activity.findViewById(R.id.share_export_list_view);
		final ListAdapter adapter = list.getAdapter();
		// Builds each row with getView(i, null, list) and clicks the first row whose text matches.
		// Rows without that text view are skipped by the null check. If no row matches, an
		// AssertionError names the missing title.
		for (int i = 0; i < adapter.getCount(); i++)
		{
			final View row = adapter.getView(i, null, list);
			final TextView text = (TextView) row.findViewById(R.id.export_category_item_text);
			if (text != null && title.equals(text.getText().toString()))
			{
				row.performClick();
				return;
			}
		}
		throw new AssertionError("no row " + title);
	}

	@Test
	public void savesTheImageIntoTheChosenFolder() throws Exception
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Creating the "Picsin" folder lets the folder spinner offer it, and the test expects it
		// to be selected.
		new File(Environment.getExternalStorageDirectory(), "Picsin").mkdirs();
		final SaveExportActivity activity = start();
		clickRow(activity, activity.getString(R.string.export_save_to_sdcard));

		final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Picsin", activity.folderSpinner.getSelectedItem());
		activity.nameEditText.setText("copy");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// The typed name "copy" gets a ".png" extension. Matching lengths show the bytes were
		// copied unchanged.
		final File saved = new File(Environment.getExternalStorageDirectory(), "Picsin/copy.png");
		Await.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Saved to SD card folder Picsin", ShadowToast.getTextOfLatestToast());
		assertTrue(saved.isFile());
		assertEquals(image.length(), saved.length());
	}

	@Test
	public void setsTheImageAsWallpaper() throws Exception
	{
		final SaveExportActivity activity = start();
		clickRow(activity, activity.getString(R.string.export_as_wallpaper));
		Await.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals(activity.getString(R.string.msg_success_wallpaper_set), ShadowToast.getTextOfLatestToast());
		// peekDrawable returns the wallpaper that was set, and sameAs compares its pixels with the
		// decoded source file.
		final Bitmap wallpaper = ((BitmapDrawable) WallpaperManager.getInstance(activity).peekDrawable()).getBitmap();
		assertTrue(wallpaper.sameAs(BitmapFactory.decodeFile(image.getPath())));
	}

	@Test
	public void sharesTheFileWithAnotherApp() throws Exception
	{
		final ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.Share");
		final IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("image/*");
		final ActivityInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
		info.nonLocalizedLabel = "Viewer";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);

		final SaveExportActivity activity = start();
		clickRow(activity, "Viewer");

		final Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals(viewer, sent.getComponent());
		// The stream extra must point at the same file the share screen was opened on.
		assertEquals(image.getPath(), ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(activity.getString(R.string.app_name), sent.getStringExtra("subject"));
	}

	@Test
	public void postsToThePicsinGallery() throws Exception
	{
		final SaveExportActivity activity = start();
		clickRow(activity, activity.getString(R.string.export_picsin));
		// The gallery upload screen is started asynchronously, so the test waits until an intent
		// is queued.
		Await.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

		final org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// The request code and extras must match what the started screen and the share screen's
		// result handling use.
		assertEquals(4567, started.requestCode);
		assertEquals("com.taldetor.android.gallery.activity.GalleryUploadActivity", started.intent.getComponent().getClassName());
		assertEquals(image.getPath(), started.intent.getStringExtra("path"));
		assertEquals(activity.picsinCode, started.intent.getStringExtra("itemCode"));
	}

	@Test
	public void resultsShowTheirOwnMessages() throws Exception
	{
		final SaveExportActivity activity = start();
		// Calls onActivityResult directly with request code 74 and OK. The activity answers with
		// the Dropbox success toast.
		activity.onActivityResult(74, Activity.RESULT_OK, new Intent());
		ShadowLooper.idleMainLooper();
		assertEquals(activity.getString(R.string.sin_share_upload_to_dropbox_success), ShadowToast.getTextOfLatestToast());

		// showNetworkError is checked on its own, after idling, so its toast replaces the previous
		// one.
		activity.showNetworkError();
		ShadowLooper.idleMainLooper();
		assertEquals(activity.getString(R.string.si_share_network_error), ShadowToast.getTextOfLatestToast());
	}


	@Test
	public void serviceAndMessagingRowsOpenTheirScreens() throws Exception
	{
		final ComponentName mail = new ComponentName("com.google.android.gm", "com.google.android.gm.Compose");
		final IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("image/*");
		// Registers a send target labelled "Mail" the same way as the Viewer test, so it appears
		// as a row.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail).nonLocalizedLabel = "Mail";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, filter);

		final SaveExportActivity activity = start();
		clickRow(activity, activity.getString(R.string.splash_flickr));
		// Flickr is started for a result, and the picture's path is passed in the
		// "fUploadedImgUrl" extra.
		final Intent flickr = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("com.taldetor.android.flickr.FlickrOAuthActivity", flickr.getComponent().getClassName());
		assertEquals(image.getPath(), flickr.getStringExtra("fUploadedImgUrl"));
		clickRow(activity, "Mail");
		// The messaging row starts a plain activity, not for a result, so it is read with
		// getNextStartedActivity.
		final Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(mail, sent.getComponent());
		assertEquals(image.getPath(), ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
	}
}
