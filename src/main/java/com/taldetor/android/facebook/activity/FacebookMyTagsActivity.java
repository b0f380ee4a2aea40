package com.taldetor.android.facebook.activity;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;

import garteto.facebook.AlbumItem;
import garteto.facebook.FacebookRunner;
import garteto.util.NetworkUtils;

/**
 * Shows the photos the user is tagged in (graph "me/photos"), PAGE_SIZE at a time with a "more"
 * button; the tapped photo's source URL is returned as "path".
 */
public class FacebookMyTagsActivity extends Activity {
	public static final String TAG = "FacebookMyTagsActivity";
	private static final int PAGE_SIZE = 30;

	Context context;
	FacebookRunner facebookRunner;
	boolean isPaging = false;
	int page = 0;
	String nextGraphPath = "";
	String previousGraphPath = "";
	String pageHtml = "";
	String tagsHtml = "";

	ProgressDialog progressDialog;
	TextView nameView;
	WebView profileWebView;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		setContentView(R.layout.fb_header_layout);
		nameView = (TextView) findViewById(R.id.fb_header_title);
		profileWebView = (WebView) findViewById(R.id.fb_header_icon);
		webView = (WebView) findViewById(R.id.fb_web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new MyTagsCallback(this), "obj");
		findViewById(R.id.picasa_icon).setOnClickListener(new MyTagsBackClickListener(this));

		facebookRunner = new FacebookRunner(FacebookFriendsAlbumsActivity.openSession(this,
				getIntent().getStringExtra("fbAppId"), getIntent().getStringExtra("fbToken")));
		progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, true,
				new MyTagsCancelListener(this));
		facebookRunner.request("me", new MyTagsResponseListener(this));
	}

	/** Requests one page of tagged photos, from offset (null: the first page). */
	void loadTags(String offset) {
		Bundle params = new Bundle();
		params.putString("limit", String.valueOf(PAGE_SIZE));
		if (offset != null) {
			params.putString("offset", offset);
		}
		facebookRunner.request("me/photos", params, "GET", new FacebookMyTagsListener(this), null);
	}

	/** The page's "more" button: the page after the given one. */
	void loadMoreTags(int page) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			runOnUiThread(new MyTagsDismissTask(this));
			return;
		}
		isPaging = true;
		this.page = page + 1;
		runOnUiThread(new MyTagsProgressTask(this));
		loadTags(String.valueOf(this.page * PAGE_SIZE));
	}

	/** Thumbnails whose title is the full-size URL handed to the bridge; no single quotes, as the
	 *  markup is also pushed inside a quoted script string. */
	private static String tagsHtml(ArrayList<AlbumItem> tags) {
		StringBuilder html = new StringBuilder();
		for (AlbumItem item : tags) {
			html.append("<img src=\"").append(TextUtils.htmlEncode(item.getLink())).append("\" title=\"")
					.append(TextUtils.htmlEncode(item.getPicture()))
					.append("\" style=\"width:100px;height:100px;margin:2px;\" onclick=\"window.obj.myAction(this.title)\" />");
		}
		return html.toString().replace("'", "%27");
	}

	void showTags(ArrayList<AlbumItem> tags) {
		tagsHtml = tagsHtml(tags);
		pageHtml = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/></head><body>"
				+ "<div id=\"innerDiv\">" + tagsHtml + "</div>"
				+ "<button id=\"moreButton\" style=\"width:100%;" + (tags.size() < PAGE_SIZE ? "display:none;" : "")
				+ "\" onclick=\"window.obj.getMoreTags()\">More</button></body></html>";
		runOnUiThread(new MyTagsWebViewTask(this));
	}

	void appendTags(ArrayList<AlbumItem> tags) {
		tagsHtml += tagsHtml(tags);
		runOnUiThread(new MyTagsHtmlTask(this, tags.size()));
	}
}
