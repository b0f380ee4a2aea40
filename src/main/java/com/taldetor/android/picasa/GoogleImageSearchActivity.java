package com.taldetor.android.picasa;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ViewFlipper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import garteto.util.FileCache;
import garteto.util.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import garteto.util.Utils;

/**
 * Google image search picker: a tag gallery and a free-text search fill a grid of thumbnails in
 * a WebView; a tap returns the image's URL as "path" with RESULT_OK. The header flipper shows the
 * title (child 0), the search input (child 1) or the loading title (child 2).
 */
public class GoogleImageSearchActivity extends Activity
{
	/** Results asked for per page (the search service's largest page). */
	private static final int PAGE_SIZE = 8;

	Activity thisActivity = this;
	String query = "interesting";
	/** The photos of the loaded pages, in the order of the grid. */
	final ArrayList<PicasaPhotoInfo> results = new ArrayList<PicasaPhotoInfo>();
	final ArrayList<String> tags = new ArrayList<String>();
	Gallery tagsGallery;
	GoogleSearchImagesAdapter adapter;
	int selectedTagIndex = 0;
	ViewFlipper viewFlipper;
	WebView webView;
	String resultsHtml = "";
	final String placeholderHtml = "<html><body style=\"background-color:#dce0eb\"></body></html>";
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.google_get_images);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new GoogleSearchCancelListener(this));

		tags.add("interesting");
		tags.add("art");
		tags.add("animals");
		tags.add("flowers");
		tags.add("nature");
		tags.add("sky");
		tags.add("sea");
		tags.add("travel");
		tags.add("cars");
		tags.add("food");

		webView = (WebView) findViewById(R.id.google_images_web_view);
		// Each thumbnail calls obj.myAction(index) on the select callback.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new GoogleSearchSelectCallback(this), "obj");

		tagsGallery = (Gallery) findViewById(R.id.google_tags_gallery);
		adapter = new GoogleSearchImagesAdapter(this, tags);
		tagsGallery.setAdapter(adapter);
		tagsGallery.setSelection(selectedTagIndex);
		tagsGallery.setOnItemClickListener(new GoogleSearchItemClickListener(this));
		findViewById(R.id.google_getimage_arrow_left).setOnClickListener(new GoogleSearchPrevClickListener(this));
		findViewById(R.id.google_getimage_arrow_right).setOnClickListener(new GoogleSearchNextClickListener(this));

		viewFlipper = (ViewFlipper) findViewById(R.id.google_header_flipper);
		findViewById(R.id.google_search_btn).setOnClickListener(new GoogleSearchShowInputClickListener(this));
		findViewById(R.id.google_done_search_btn).setOnClickListener(new GoogleSearchSubmitClickListener(this));
		findViewById(R.id.ImageView01).setOnClickListener(new GoogleSearchBackClickListener(this));
	}

	@Override
	protected void onPostCreate(final Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		runOnUiThread(new GoogleSearchTitleRunnable(this));
		runOnUiThread(new GoogleSearchClearHtmlRunnable(this));
		onSearchStarted();
		runOnUiThread(new GoogleSearchTask(this));
	}

	/** Shows the loading title while a search runs. */
	void onSearchStarted()
	{
		viewFlipper.setDisplayedChild(2);
	}

	/** Ends a search: the loaded results are shown. */
	void onSearchFinished()
	{
		refresh();
	}

	/** The first page of results for s. */
	void search(final String s) throws IOException, JSONException
	{
		loadPage(s, 1);
	}

	/**
	 * Adds the results of page (from 1) for s to results: the full-size image and its thumbnail
	 * are downloaded into the cache folder, their files become path and thumbnailPath.
	 */
	void loadPage(final String s, final int page) throws IOException, JSONException
	{
		final String url = "http://ajax.googleapis.com/ajax/services/search/images?v=1.0&rsz=" + PAGE_SIZE
				+ "&start=" + (page - 1) * PAGE_SIZE + "&q=" + URLEncoder.encode(s, "UTF-8");
		final JSONObject reply = new JSONObject(NetworkUtils.readBody(NetworkUtils.get(url)));
		final JSONArray items = reply.getJSONObject("responseData").getJSONArray("results");
		for (int i = 0; i < items.length(); i++)
		{
			final JSONObject item = items.getJSONObject(i);
			final PicasaPhotoInfo photo = new PicasaPhotoInfo();
			photo.setUrl(item.getString("url"));
			photo.setThumbnailUrl(item.getString("tbUrl"));
			photo.setPath(download(item.getString("url"), "google_" + results.size() + ".jpg"));
			photo.setThumbnailPath(download(item.getString("tbUrl"), "google_thumb_" + results.size() + ".jpg"));
			results.add(photo);
		}
	}

	/** Saves the file at url into the cache folder under name; its path. */
	private String download(final String url, final String name) throws IOException
	{
		return FileCache.saveStream(getCacheDir(), name, NetworkUtils.openStream(url)).getAbsolutePath();
	}

	/** Rebuilds resultsHtml from results and shows it (flipper back to child 0). */
	void refresh()
	{
		final ArrayList<String> urls = new ArrayList<String>();
		for (final PicasaPhotoInfo photo : results)
		{
			urls.add("file://" + photo.getThumbnailPath());
		}
		resultsHtml = Utils.thumbnailGridHtml(urls, "No result");
		runOnUiThread(new GoogleSearchShowHtmlRunnable(this));
	}
}
