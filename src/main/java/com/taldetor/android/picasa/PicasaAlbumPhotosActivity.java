/*
 * Shows one album's photos. onCreate reads the extras, connects the WebView's "obj" bridge and the
 * close button, shows a cancelable progress dialog, blanks the page and starts a thread with
 * PicasaAlbumPhotosStartRunnable. loadPhotos reads every page of the feed into photos, then posts
 * the title step and the load step to the UI thread, or the dismiss step if anything throws.
 * showPhotos turns the thumbnail URLs into photosHtml and posts its display.
 */
package com.taldetor.android.picasa;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;

import com.taldetor.android.AppLog;
import garteto.picasa.PhotoEntry;
import garteto.picasa.PhotoFeed;
import garteto.picasa.PicasaUrl;
import garteto.picasa.Quad;
import garteto.util.Utils;

/**
 * The photos of one Picasa album (feed URL "albumUrl", title "albumTitle") as a grid of
 * thumbnails; a tap returns the photo's URL as "path", the close button goes back to the albums
 * (result 3).
 */
public class PicasaAlbumPhotosActivity extends Activity
{
	Activity thisActivity = this;
	String albumTitle = "";
	private String albumUrl;
	/**
	 * Each Quad holds id, title, full-size URL and thumbnail URL. The list order is the order of
	 * the URLs given to thumbnailGridHtml in showPhotos.
	 */
	final ArrayList<Quad> photos = new ArrayList<Quad>();
	TextView titleView;
	WebView webView;
	String photosHtml = "";
	final String placeholderHtml = "<html><body style=\"background-color:#dce0eb\"></body></html>";
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		albumUrl = getIntent().getStringExtra("albumUrl");
		// Without the extra, albumTitle stays the empty string rather than null.
		if (getIntent().getStringExtra("albumTitle") != null)
		{
			albumTitle = getIntent().getStringExtra("albumTitle");
		}
		setContentView(R.layout.picasa_album_photos);
		titleView = (TextView) findViewById(R.id.picasa_album_photos_title);
		webView = (WebView) findViewById(R.id.picasa_album_photos_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Scripts in the page reach PicasaAlbumPhotosSelectCallback under the name obj.
		webView.addJavascriptInterface(new PicasaAlbumPhotosSelectCallback(this), "obj");
		findViewById(R.id.picasa_album_photos_close).setOnClickListener(new PicasaAlbumPhotosCloseClickListener(this));
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new PicasaAlbumPhotosCancelListener(this));
		progressDialog.show();
		runOnUiThread(new PicasaAlbumPhotosClearHtmlRunnable(this));
		new Thread(new PicasaAlbumPhotosStartRunnable(this)).start();
	}

	/** Reads the album feed (all pages) into photos: id, title, full-size URL, thumbnail URL. */
	void loadPhotos()
	{
		try
		{
			PicasaUrl url = new PicasaUrl(albumUrl);
			PhotoFeed first = null;
			// Each pass fetches one page; url becomes null when a page has no next link, which
			// ends the loop. first keeps the first page, which is handed to the title step.
			while (url != null)
			{
				final PhotoFeed feed = PhotoFeed.fetchPhotos(PicasaSession.getInstance().getTransport(), url);
				first = first == null ? feed : first;
				if (feed.entries != null)
				{
					for (final PhotoEntry entry : feed.entries)
					{
						final Quad quad = new Quad();
						quad.setFirst(entry.id);
						quad.setSecond(entry.title);
						// Full-size and thumbnail URLs are null when the entry lacks media or that
						// part of it.
						quad.setThird(entry.media == null || entry.media.content == null ? null : entry.media.content.url);
						quad.setFourth(entry.media == null || entry.media.thumbnail == null ? null : entry.media.thumbnail.url);
						photos.add(quad);
					}
				}
				url = feed.getNextLink() == null ? null : new PicasaUrl(feed.getNextLink());
			}
			// Both steps are posted only after all pages are read, title first, then the load
			// step.
			runOnUiThread(new PicasaAlbumPhotosTitleRunnable(this, first));
			runOnUiThread(new PicasaAlbumPhotosLoadRunnable(this));
		}
		catch (Exception e)
		{
			AppLog.error("PicasaAlbumPhotosActivity - ", "loading photos", e);
			// Any failure, on any page, ends with the dismiss step, which closes the dialog,
			// reports result code 3 and finishes.
			runOnUiThread(new PicasaAlbumPhotosDismissRunnable(this));
		}
	}

	void showPhotos()
	{
		final ArrayList<String> urls = new ArrayList<String>();
		for (final Quad photo : photos)
		{
			// Null thumbnail URLs are added too, so each grid position keeps the index of its
			// photo.
			urls.add(photo.getFourth());
		}
		photosHtml = Utils.thumbnailGridHtml(urls, null);
		runOnUiThread(new PicasaAlbumPhotosShowHtmlRunnable(this));
	}
}
