package com.taldetor.android.picasa;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ViewFlipper;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpTransport;

import java.io.IOException;
import java.util.ArrayList;

import garteto.picasa.PicasaUrl;
import garteto.picasa.Quad;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public Picasa photos of a tag as a grid of thumbnails in a WebView: "interesting" shows the
 * featured photos, every other tag a search. A tap on a thumbnail returns the photo's URL as
 * "path" (RESULT_OK); the close button returns RESULT_CANCELLED.
 */
public class PicasaSearchImagesActivity extends Activity
{
	/** Result of the close button, with no extras. */
	public static final int RESULT_CANCELLED = 1124;

	/** Compared by the caller with the result to tell that the screen was closed without a pick. */
	public static int resultCode = RESULT_CANCELLED;

	/** Photos asked for per search. */
	private static final int MAX_RESULTS = 60;

	private static final String[] TAG_NAMES = { "interesting", "art", "beach", "birthday", "california", "italy",
			"japan", "france", "wedding", "nature", "music", "party", "night", "snow", "travel", "london", "people",
			"sea", "sky", "photography", "summer" };

	Activity thisActivity = this;
	String query = TAG_NAMES[0];
	final ArrayList<String> tags = new ArrayList<String>();
	int selectedTagIndex = 0;
	/** id, title, full-size URL, thumbnail URL of each photo of the last search. */
	final ArrayList<Quad> photos = new ArrayList<Quad>();
	Gallery tagsGallery;
	PicasaSearchImagesAdapter tagsAdapter;
	/** Header: child 0 the title, child 1 the title with a progress bar while a search runs. */
	ViewFlipper viewFlipper;
	WebView webView;
	/** Empty page shown while a search runs. */
	final String html = "<html><body style=\"background-color:#dce0eb\"></body></html>";
	String resultsHtml = "";
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picasa_get_images);
		for (final String tag : TAG_NAMES)
		{
			tags.add(tag);
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));

		viewFlipper = (ViewFlipper) findViewById(R.id.picasa_header_flipper);
		findViewById(R.id.picasa_progressbar_small).setOnClickListener(new PicasaSearchBackClickListener(this));
		webView = (WebView) findViewById(R.id.picasa_returned_images_web_view);
		// Each thumbnail calls obj.myAction(index).
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new PicasaSearchImagesSelectCallback(this), "obj");

		tagsGallery = (Gallery) findViewById(R.id.picasa_tags_gallery);
		tagsAdapter = new PicasaSearchImagesAdapter(this, tags);
		tagsGallery.setAdapter(tagsAdapter);
		tagsGallery.setSelection(selectedTagIndex);
		tagsGallery.setOnItemClickListener(new PicasaSearchItemClickListener(this));
		findViewById(R.id.picasa_getimage_arrow_left).setOnClickListener(new PicasaSearchPrevClickListener(this));
		findViewById(R.id.picasa_getimage_arrow_right).setOnClickListener(new PicasaSearchNextClickListener(this));
		findViewById(R.id.picasa_done_search_btn).setOnClickListener(new CancelClickListener(this));

		// The first search is the one a tap on the selected tag starts.
		tagsGallery.performItemClick(null, selectedTagIndex, selectedTagIndex);
	}

	/** On the UI thread, before the fetch thread starts: progress header and an empty page. */
	void onSearchStarted()
	{
		viewFlipper.setDisplayedChild(1);
		runOnUiThread(new WebViewResetTask(this));
	}

	/** Featured photos. */
	void loadInteresting() throws IOException, JSONException
	{
		loadPhotos(PicasaUrl.forPath("feed/api/featured"));
	}

	/** Public photos matching text. */
	void search(final String text) throws IOException, JSONException
	{
		final PicasaUrl url = PicasaUrl.forPath("feed/api/all");
		url.set("q", text);
		loadPhotos(url);
	}

	/**
	 * Reads the JSON photo feed at url into photos. photos is replaced only once the whole reply
	 * is read, so a failed request keeps the earlier results.
	 */
	private void loadPhotos(final PicasaUrl url) throws IOException, JSONException
	{
		url.kind = "photo";
		url.alt = "json";
		url.set("max-results", String.valueOf(MAX_RESULTS));
		final HttpRequest request = new HttpTransport().buildGetRequest();
		request.url = url;
		final JSONObject feed = new JSONObject(request.execute().parseAsString()).getJSONObject("feed");
		// A feed with no match has no entry array.
		final JSONArray entries = feed.optJSONArray("entry");
		final ArrayList<Quad> found = new ArrayList<Quad>();
		for (int i = 0; entries != null && i < entries.length(); i++)
		{
			final JSONObject entry = entries.getJSONObject(i);
			final JSONObject media = entry.getJSONObject("media$group");
			final JSONArray thumbnails = media.getJSONArray("media$thumbnail");
			final Quad quad = new Quad();
			quad.setFirst(entry.getJSONObject("gphoto$id").getString("$t"));
			quad.setSecond(entry.getJSONObject("title").getString("$t"));
			quad.setThird(media.getJSONArray("media$content").getJSONObject(0).getString("url"));
			// The last thumbnail is the largest.
			quad.setFourth(thumbnails.getJSONObject(thumbnails.length() - 1).getString("url"));
			found.add(quad);
		}
		photos.clear();
		photos.addAll(found);
	}

	/**
	 * On the fetch thread, after success or failure: builds resultsHtml from photos ("No result"
	 * when there are none) and shows it on the UI thread.
	 */
	final synchronized void onSearchFinished()
	{
		final StringBuilder sb = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width, user-scalable=no\" /></head>"
				+ "<body style=\"padding:0px;margin:0px\">");
		if (photos.isEmpty())
		{
			sb.append("<p style=\"margin:15px\">No result</p>");
		}
		for (int i = 0; i < photos.size(); i++)
		{
			// Squares of a quarter of the width: the bottom padding sets the height.
			sb.append("<div style=\"width:25%;padding-bottom:25%;float:left;background-color:#dce0eb;background-repeat:no-repeat;"
					+ "background-position:center center;background-size:cover;box-sizing:border-box;border:solid 1px #fff;"
					+ "background-image:url('").append(encodeForCssUrl(photos.get(i).getFourth())).append("');\" onclick=\"obj.myAction(")
					.append(i).append(")\"></div>");
		}
		resultsHtml = sb.append("</body></html>").toString();
		runOnUiThread(new PicasaSearchShowHtmlRunnable(this));
	}

	/** Percent-encodes the characters of url that would end the quoted CSS url or the HTML attribute. */
	private static String encodeForCssUrl(final String url)
	{
		final StringBuilder out = new StringBuilder();
		for (final char c : url.toCharArray())
		{
			if (c < 0x20 || c == 0x7f || c == ' ' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&'
					|| c == '\\' || c == '(' || c == ')')
			{
				out.append(String.format("%%%02X", (int) c));
			}
			else
			{
				out.append(c);
			}
		}
		return out.toString();
	}
}
