/*
 * Shows a grid of friends, given as three parallel string arrays (ids, names, picture URLs) in the
 * starting intent. Tapping a friend opens that friend's albums with request 5. "See all" calls
 * loadFriends, which opens the full friends list with request 6 or shows a network error. Either
 * result returns a "path", which is downloaded into a file cache, stored as the current image path
 * and opened in MainActivity. Icons loaded by the adapter are handed back through onIconLoaded.
 */
package com.taldetor.android.photo.dialog;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;

import com.taldetor.android.AppLog;
import com.taldetor.android.AppServices;
import com.taldetor.android.AppSettings;
import com.taldetor.android.facebook.activity.FacebookControllerActivity;
import com.taldetor.android.photo.MainActivity;
import com.taldetor.android.preference.PreferencesStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import garteto.account.Session;
import garteto.imageloader.BitmapDisplayTask;
import garteto.imageloader.FeedEntry;
import garteto.imageloader.IconLoadCallback;
import garteto.imageloader.ImageAdapter;
import garteto.util.Analytics;
import garteto.util.FileCache;
import garteto.util.NetworkUtils;

public class FacebookRandomFriendsDialogActivity extends Activity implements IconLoadCallback{	
	/**
	 * Package-private so FriendItemClickListener can read them by grid position. friendNames and
	 * friendPictures must be at least as long as friendIds, because the loop below indexes all
	 * three by the same i.
	 */
	String[] friendIds = null; 
	String[] friendNames = null;
	String[] friendPictures = null;
	
	// Internal data
	private PreferencesStore preferences = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook_random_friends_dialog);
		Analytics.getInstance(this).trackPageView("fbRandomFriends:onCreate");
		
		((Button)findViewById(R.id.facebookRandomFriendsSeeAllBtn)).setOnClickListener(new SeeAllClickListener(this));
		preferences = new PreferencesStore(this);
		
		Bundle extras = getIntent().getExtras();
		
		friendIds = extras.getStringArray("friendIds");
		friendNames = extras.getStringArray("friendNames");
		friendPictures = extras.getStringArray("friendPictures");
		
		GridView friendGrid = (GridView)findViewById(R.id.facebookRandomFriendsGrid);
		// The adapter is sized to the friend count, and this activity acts as both its context and
		// its icon-load callback.
		ImageAdapter adapter = new ImageAdapter(this, this, friendIds.length, R.layout.facebook_random_friends_grid_item, -1, -1, null);
		for (int i = 0; i < friendIds.length; i++) {
			FeedEntry entry = new FeedEntry();
			entry.setPicUrl(friendPictures[i]);
			entry.setName(friendNames[i]);
			adapter.addItem(entry);
		}
		friendGrid.setAdapter(adapter);
		
		friendGrid.setOnItemClickListener(new FriendItemClickListener(this));
	}

	/**
	 * Called by SeeAllClickListener. It needs a current Session user, because that user's access
	 * token is passed to the friends screen.
	 */
	final void loadFriends() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			
				Intent friendsIntent = new Intent(this, FacebookControllerActivity.class);
				
				friendsIntent.putExtra("fbAppId", getString(R.string.facebook_app_id));
				friendsIntent.putExtra("fbToken", Session.getInstance().getCurrentUser().getAccessToken());
				friendsIntent.putExtra("method", "getFriends");
				
				startActivityForResult(friendsIntent, 6);
		} else {
			AppLog.log(AppLog.TAG, "Network error occurred");			
			// runOnUiThread runs the task at once when already on the UI thread, and otherwise
			// posts it there.
			runOnUiThread(new NetworkErrorRunnable(this));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data); 
		// 5: friend's album picked, 6: friends list picked
		if (resultCode == RESULT_OK && (requestCode == 5 || requestCode == 6)){
			Analytics.getInstance(this).trackAction("image_from_random_friends_dialog");		
				
			// A successful result must carry a "path" extra; it is opened as a stream and saved in
			// the cache folder under a generated file name.
			Bundle extras = data.getExtras();
			String path = extras.getString("path");
			
			try {
				InputStream is = NetworkUtils.openStream(path);
				File saved = FileCache.saveToFile(getString(R.string.findSource_dirname), AppServices.getInstance().getFileNameGenerator().generate(path), is);
				// If saving returns null, the activity still finishes below, but MainActivity is
				// not opened.
				if(saved != null){
					saveSelectedPath(saved.getPath());
					Intent mainIntent = new Intent(this, MainActivity.class);
					startActivity(mainIntent);
				} 
		        	finish();
				Analytics.getInstance(this).trackPageView("fbRandomFriends:exit");
			} catch (MalformedURLException e) {
				e.printStackTrace();
				runOnUiThread(new NetworkErrorRunnable(this));
			} catch (IOException e) {
				e.printStackTrace();
				runOnUiThread(new NetworkErrorRunnable(this));
			}
		}
		
	}

	private void saveSelectedPath(String path) {
		// The path is written both to AppSettings and to the preferences store, so the two stay in
		// step.
		AppSettings.getInstance().setImagePath(path);
		preferences.setOriginalImagePath(path);
	}
	
	@Override
	public void onIconLoaded(BitmapDisplayTask task) {
		// runOnUiThread keeps the display task on the UI thread, whichever thread the loader
		// reports from.
		runOnUiThread(task);
	}
}
