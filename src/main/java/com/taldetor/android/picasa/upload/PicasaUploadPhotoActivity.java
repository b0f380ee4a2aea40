/*
 * Screen that uploads a local image to a Picasa album. onCreate requires an image path extra and
 * takes the shared transport from PicasaSession; if there is none, it cancels. Otherwise it hides
 * the controls and calls startLoading, which shows a progress dialog and starts an
 * AlbumLoadThread. loadAlbums pages through the user's album feed and hands the list to
 * UploadViewUpdater on the UI thread. uploadImage posts the file to an image server, builds a URL
 * from the JSON reply, and publishPhoto adds that URL to the album chosen in the spinner. Failures
 * report through UploadResultRunnable with a null photo.
 */
package com.taldetor.android.picasa.upload;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.HttpTransport;
import com.taldetor.android.AppLog;
import com.taldetor.android.R;
import com.taldetor.android.picasa.PicasaSession;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import garteto.picasa.AlbumEntry;
import garteto.picasa.AlbumFeed;
import garteto.picasa.PhotoEntry;
import garteto.picasa.PicasaUrl;
import garteto.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PicasaUploadPhotoActivity extends Activity
{
	/**
	 * Set to this in onCreate and used as the Context for the progress dialog and for the intents
	 * OptionClickListener builds.
	 */
	Context context;

	TextView headerText;

	ImageView previewImage;

	RelativeLayout uploadLayout;

	Spinner albumSpinner;

	Button submitButton;

	TextView statusText;

	/**
	 * Taken from PicasaSession in onCreate; if it is null there, the activity finishes before any
	 * network call.
	 */
	private HttpTransport transport;

	/**
	 * Holds the most recent feed page; each pass of the loop in loadAlbums overwrites it.
	 */
	private AlbumFeed feed;

	/**
	 * These three codes must equal the ones OptionClickListener passes to startActivityForResult,
	 * since onActivityResult accepts only them.
	 */
	private final int LOCATION_REQUEST = 134;

	private final int DATE_REQUEST = 246;

	private final int PHRASE_REQUEST = 345;

	EditText captionEdit = null;

	/**
	 * Local file path taken from the uploadedImgPath extra and opened by uploadImage.
	 */
	String imagePath = "";

	/**
	 * Passed as the last argument of PhotoEntry.uploadPhoto; when it is blank after trimming,
	 * "SampleSite" is passed instead.
	 */
	String albumName = "";

	/**
	 * Sent to the image server as appName and reused as a path segment of the URL built from its
	 * reply.
	 */
	private String uploadFolder = "picasaUploads";

	/**
	 * Set by startLoading and dismissed in onPause if it is still showing.
	 */
	ProgressDialog progressDialog = null;

	/**
	 * loadAlbums refills this list and uploadImage indexes it by spinner position, so the spinner
	 * must list albums in the same order.
	 */
	private final List albumList = new ArrayList();

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Make Full Screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		context = this;

		Intent intent = getIntent();

		// Without the uploadedImgPath extra, the screen fails at once with IllegalStateException,
		// before any layout is set.
		if (intent.hasExtra("uploadedImgPath"))
		{
			imagePath = intent.getStringExtra("uploadedImgPath");
			AppLog.log("PicasaUploadPhotoActivity - ",
					"onCreate() - uploadedImgPath: " + imagePath);
		}
		else
		{
			AppLog.log("PicasaUploadPhotoActivity - ",
					"uploaded img path was not set.");
			throw new IllegalStateException();
		}

		// Comes after requestWindowFeature, because Android rejects window feature requests once
		// content has been set.
		setContentView(R.layout.picasa_upload_photo);

		transport = PicasaSession.getInstance().getTransport();
		System.out
				.println("PicasaUploadPhotoActivity : OnCreate() : transport = "
						+ transport);
		// A null transport means PicasaSession holds none, so the activity returns RESULT_CANCELED
		// and finishes without setting up any views.
		if (transport == null)
		{
			setResult(Activity.RESULT_CANCELED, new Intent());
			finish();
		}
		else
		{
			// initialize ui componented and set listeners for each / where
			// necessary

			headerText = (TextView) findViewById(R.id.picasa_upload_photo_text);

			previewImage = (ImageView) findViewById(R.id.picasa_upload_preview_image);

			uploadLayout = (RelativeLayout) findViewById(R.id.picasa_upload_photo_layout);

			albumSpinner = (Spinner) findViewById(R.id.picasa_upload_albums_spinner);

			captionEdit = (EditText) findViewById(R.id.picasa_upload_edit_caption);

			submitButton = (Button) findViewById(R.id.picasa_upload_photo_button);

			statusText = (TextView) findViewById(R.id.picasa_upload_status);

			captionEdit.addTextChangedListener(new CaptionTextWatcher(this));

			// All controls except the edit toggle button start invisible while the albums load.
			previewImage.setVisibility(View.INVISIBLE);

			uploadLayout.setVisibility(View.INVISIBLE);

			albumSpinner.setVisibility(View.INVISIBLE);

			statusText.setVisibility(View.INVISIBLE);

			submitButton.setVisibility(View.INVISIBLE);

			Button btnProperties = (Button) findViewById(R.id.picasa_new_album);
			btnProperties.setOnClickListener(new AlternateDialogClickListener(
					this));
			btnProperties.setVisibility(View.INVISIBLE);

			// click listener for button which starts the upload process
			submitButton.setOnClickListener(new UploadClickListener(this));

			Button togglePhotoEditBtn = (Button) findViewById(R.id.picasa_upload_toggle_edit_btn);
			togglePhotoEditBtn
					.setOnClickListener(new UploadDialogClickListener(this));

			startLoading();
		}
	}

	private void startLoading()
	{
		try
		{
			// The isFinishing check keeps a dialog from being shown on a closing activity, for
			// example when createAlbum triggers a reload late.
			if (!isFinishing())
			{
				// The dialog is indeterminate and can be cancelled; AlbumLoadCancelListener
				// handles the cancel.
				progressDialog = ProgressDialog
						.show(context, "", getString(R.string.loading), true,
								true, new AlbumLoadCancelListener(this));

				// Album fetching runs on its own thread, which keeps network I/O off the UI
				// thread.
				Thread loadThread = new AlbumLoadThread(this);
				loadThread.start();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// This method loads the user's albums
	final void loadAlbums() throws IOException
	{
		try
		{
			List albums = albumList;
			// The list is cleared first so that a reload, such as the one after createAlbum, does
			// not duplicate albums.
			albums.clear();
			PicasaUrl feedUrl = PicasaUrl.forPath("feed/api/user/default");
			// Follows next links one page at a time; for example, a feed of three pages runs the
			// loop three times and appends each page's entries in order.
			do
			{
				feed = AlbumFeed.fetchAlbums(transport, feedUrl);

				// Only the first feed fetched while no token is set stores its post link as the
				// session auth token; createAlbum later passes that token to insertAlbum.
				if (PicasaSession.getInstance().getAuthToken() == null)
				{
					PicasaSession.getInstance().setAuthToken(
							feed.getPostLink());
				}

				if (feed.entries != null)
				{
					albums.addAll(feed.entries);
				}
				if (feed.getNextLink() != null)
				{
					feedUrl = new PicasaUrl(feed.getNextLink());
				}
			} while (feed.getNextLink() != null);

			boolean noAlbums = albums.isEmpty();

			final int albumCount = albums.size();

			// UI changes are posted with runOnUiThread because Android views may only be touched
			// on the UI thread.
			runOnUiThread(new UploadViewUpdater(this, noAlbums, albumCount,
					albums));
			return;
		}
		catch (HttpResponseException e)
		{
			e.printStackTrace();
			if (e instanceof HttpResponseException)
			{
				int statusCode = ((HttpResponseException) e).response.statusCode;
				// The body can be read only once.
				String message = ((HttpResponseException) e).response
						.parseAsString();
				System.out
						.println("upload : getAlbums : statusCode = statusCode error message : "
								+ message);
				// A 404 whose body is exactly "Unknown user." shows the registration prompt and
				// returns; any other HTTP error falls through to the failure result.
				if (statusCode == 404)
				{
					if (message.equals("Unknown user."))
					{
						runOnUiThread(new RegisterRequiredRunnable(this));
						return;
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Any other failure ends the screen as a failed upload does.
		runOnUiThread(new UploadResultRunnable(this, null));
	}

	/**
	 * Blocks on file and network I/O and reports through runOnUiThread, so it is meant to be
	 * called away from the UI thread.
	 */
	public void uploadImage()
	{
		String extraPostData = "=1&appName=" + uploadFolder;

		String response;
		try
		{
			// A missing file raises FileNotFoundException, an IOException, and ends in the failure
			// result.
			InputStream selectedPhoto = new FileInputStream(imagePath);

			String serverURL = "https://samplesite.example/android/fbWallPost/";

			String uploadServerURL = serverURL + "uploadImage.php";

			// receive image server response
			response = NetworkUtils.postFile(selectedPhoto, uploadServerURL,
					extraPostData, ".jpg");
			AppLog.log("PicasaUploadPhotoActivity - ",
					"getImageServerUrl() : Response : " + response);

			// A null response or a status other than "ok" falls through to the failure result, and
			// so does malformed JSON through the JSONException catch.
			if (response != null)
			{
				JSONObject jsonResponse = new JSONObject(response);

				boolean success = false;
				if (jsonResponse.getString("status").equals("ok"))
				{
					success = true;
				}

				if (success)
				{
					// Example: an imageUrl of "a.jpg" gives serverURL +
					// "uploaded/picasaUploads/a.jpg".
					String uploadPhotoUrl = serverURL + "uploaded/"
							+ uploadFolder + "/"
							+ jsonResponse.getString("imageUrl");
					AlbumEntry album = (AlbumEntry) albumList
							.get(albumSpinner.getSelectedItemPosition());

					// publishPhoto posts the success result itself, so the method returns here
					// instead of reaching the failure runnable.
					publishPhoto(transport, album, uploadPhotoUrl);
					return;
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		runOnUiThread(new UploadResultRunnable(this, null));
	}

	private void publishPhoto(HttpTransport transport, AlbumEntry album,
			String photoUrl) throws MalformedURLException
	{
		// A malformed URL throws MalformedURLException, a subclass of IOException, which
		// uploadImage catches.
		URL toUpload = new URL(photoUrl);

		// The photo is passed to the album by its image-server URL, and the feed link of the
		// chosen album is the target.
		PhotoEntry photo = PhotoEntry.uploadPhoto(transport, album.getFeedLink(),
				toUpload, "".equals(albumName.trim()) ? "SampleSite"
						: albumName);

		runOnUiThread(new UploadResultRunnable(this, photo));

	}

	@Override
	protected Dialog onCreateDialog(final int id)
	{
		Dialog progressDialog;

		// Id 36 builds the album-creation dialog and 35 the caption options; any other id goes to
		// the default implementation.
		switch (id)
		{
			case 36: // create albums dialogs
				final LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				final View textEntryView = factory.inflate(
						R.layout.picasa_upload_album_dialog, null);
				// The text fields come from the inflated dialog view and are handed to
				// AlbumCreateListener, which reads them when OK is pressed.
				final EditText titleInput = (EditText) textEntryView
						.findViewById(R.id.picasa_upload_album_dialog_title);
				final EditText summaryInput = (EditText) textEntryView
						.findViewById(R.id.picasa_upload_album_dialog_summary);

				progressDialog = new AlertDialog.Builder(this)
						.setTitle(getResources().getString(R.string.title))
						.setView(textEntryView)
						.setNegativeButton(
								getResources().getString(R.string.cancel),
								new CancelDialogListener(this))
						.setPositiveButton(
								getResources().getString(R.string.ok),
								new AlbumCreateListener(this, titleInput,
										summaryInput)).create();
				break;

			case 35: // option dialog
				// The item order matches OptionClickListener's switch: 0 is phrase, 1 is date and
				// time, and 2 is location when it is present.
				progressDialog = new AlertDialog.Builder(this).setItems(
						buildOptions(), new OptionClickListener(this))
						.create();

				break;

			default:
				progressDialog = super.onCreateDialog(id);
		}
		return progressDialog;
	}

	/**
	 * This method makes a call to post to picasa to create a new album owned by
	 * the user
	 * 
	 * @param title
	 *            Name of the album
	 * @param summary
	 *            Summary/description of the album
	 */
	final void createAlbum(String title, String summary)
	{
		// An empty title is replaced with a default album name.
		if (title.equals(""))
		{
			title = "SamplePhotos.example";
		}
		System.out.println();
		AlbumEntry album = new AlbumEntry();
		// New albums are always created with private access.
		album.access = "private";
		album.title = title;

		try
		{
			// Uses the auth token stored by loadAlbums, then reloads the albums so the new one
			// appears; after an IOException nothing is reloaded.
			AlbumEntry.insertAlbum(transport, album, PicasaSession
					.getInstance().getAuthToken());
			startLoading();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only successful results from the three caption pickers are used; their "text" extra is
		// appended after whatever caption is already typed.
		if (resultCode == Activity.RESULT_OK
				&& (requestCode == LOCATION_REQUEST
						|| requestCode == PHRASE_REQUEST || requestCode == DATE_REQUEST))
		{
			Bundle bundle = data.getExtras();

			String message = bundle.getString("text");

			captionEdit.append(message);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back sets the custom result code 170, which differs from the RESULT_CANCELED used when
		// there is no transport, then finishes; the key event is still passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			AppLog.log("PicasaUploadPhotoActivity - ",
					"Finishing UploadFacebookActivity");
			setResult(170, new Intent());
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onPause()
	{
		super.onPause();
		// Dismissing here keeps the loading dialog from outliving the paused screen; any exception
		// from dismiss is swallowed.
		if (progressDialog != null && progressDialog.isShowing())
		{
			try
			{
				progressDialog.dismiss();
			}
			catch (Exception e)
			{
				// ignore
			}
		}

	}

	private String[] buildOptions()
	{
		String[] options;

		// The location option is offered only when the app holds ACCESS_FINE_LOCATION, so the list
		// has three entries with that permission and two without it.
		int hasLocPermission = getPackageManager().checkPermission(
				Manifest.permission.ACCESS_FINE_LOCATION, getPackageName());

		if (hasLocPermission == PackageManager.PERMISSION_GRANTED)
		{
			options = new String[] { "Common Phrase", "Date and Time",
					"Location Based" };
		}
		else
		{
			options = new String[] { "Common Phrase", "Date and Time" };
		}

		return options;
	}
}
