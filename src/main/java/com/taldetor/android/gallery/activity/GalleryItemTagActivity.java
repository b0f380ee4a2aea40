/*
 * Lets the user edit the tag list of a gallery item, keeping at most six tags and offering recent
 * and popular tags as suggestions. onCreate gathers comma-separated strings from the intent, the
 * recent-tags cache or ItemApi. onPostCreate splits them into the tags and popularTagList lists,
 * then resets the adapters on the UI thread. Typed text and location results land in tagInput and
 * pass through addTagFromInput, which validates them and appends to tags. rebuildTagsString turns
 * the list back into one comma-separated string. The listener, watcher and runnable helpers each
 * receive this activity and call its package-visible methods.
 */
package com.taldetor.android.gallery.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.taldetor.android.AppLog;
import com.taldetor.android.R;

import garteto.api.ItemApi;
import garteto.fault.ErrorCodeException;
import garteto.model2.User;
import garteto.account.Session;
import garteto.social.IntentHelper;
import garteto.social.SearchTags;
import garteto.util.NetworkUtils;
import garteto.util.ToastUtils;

public class GalleryItemTagActivity extends Activity implements SearchTags {

	/**
	 * Prefix passed to AppLog so log lines from this activity can be identified.
	 */
	public final static String TAG = GalleryItemTagActivity.class.getSimpleName() + " - ";

	GridView gridView = null;
	/**
	 * Raw list of String tags for the item, filled by parseTags from tagsString and capped at six
	 * by addTagFromInput.
	 */
	ArrayList tags = new ArrayList();
	/**
	 * Suggestion list parsed from popularTagsString, with the user's recent tags ahead of the
	 * popular ones.
	 */
	ArrayList popularTagList = new ArrayList();
	String tagsString = "";
	private String popularTagsString = "";
	private String userRecentTags = "";
	GalleryItemTagAdapter itemTagsHelper;
	PopularTagAdapter locationHelper;
	/**
	 * Pending input from the text watcher or a location result; addTagFromInput trims and
	 * lowercases it in place.
	 */
	String tagInput = "";
	private String cacheDir = "";
	private boolean allowLocationTags = true;

	/**
	 * Checked only after spaces and commas have been replaced by letters, so those two characters
	 * are accepted in practice.
	 */
	private final String tagPattern = "^[a-zA-Z0-9_-]{1,55}$";
	private final int defaultMode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove title bar
		this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Folder that IntentHelper uses to read and write the cached recent tags.
		cacheDir = getString(R.string.crop_cache_folder) + "/cache";

		Intent i = getIntent();
		if(i != null) {
			if(i.hasExtra("allowLocationTags")) {
				allowLocationTags = i.getBooleanExtra("allowLocationTags", true);
				AppLog.log(TAG, "onCreate() - allowLocationTag: " + allowLocationTags);
			}
			if(i.hasExtra("itemTags")) {
				tagsString = i.getStringExtra("itemTags");
				AppLog.log(TAG, "onCreate() - itemTags: " + tags);
			}

			if(i.hasExtra("popularTags")) {
				popularTagsString = i.getStringExtra("popularTags");
				AppLog.log(TAG, "onCreate() - popularTagsStr: " + popularTagsString);
				// An extra that is present but null or empty also falls back to the built-in list.
				if(popularTagsString == null || popularTagsString.equals("")) { //use the default tags
					popularTagsString = getDefaultTags();	
				}
			}
			else popularTagsString = getDefaultTags(); //use the default tags

			if(i.hasExtra("userRecentTags")) {
				userRecentTags = i.getStringExtra("userRecentTags");
			}
			else {
				// The cache is tried first, so ItemApi is only called when nothing is cached.
				userRecentTags = IntentHelper.getRecentTagsText(cacheDir);
				if(userRecentTags == null || userRecentTags.equals("")) { //retrieve the user's recent tags and cache them
					try {
						User user = null;

						// A User stored under the session attribute "userKey" takes precedence
						// over the session's current user.
						if(Session.getInstance().getAttributes().get("userKey") == null) {
							user = Session.getInstance().getCurrentUser();
						}
						else {
							user = (User)Session.getInstance().getAttributes().get("userKey");
						}				
						if(user != null) {
							userRecentTags = ItemApi.getUserRecentTags(user.getKey());
						}
						// A null result is not cached; it stays null and is concatenated below as
						// the text "null", which parseTags skips.
						if(userRecentTags != null) {
							IntentHelper.saveRecentTags(cacheDir, userRecentTags);
						}
					} catch (ErrorCodeException e) {
						e.printStackTrace();
						userRecentTags = "";
					}	
				}
			}

			// Recent tags come first, so they lead the suggestion list.
			popularTagsString = userRecentTags + "," + popularTagsString;
		}

		setContentView(R.layout.gallery_item_tag_layout);
		gridView = (GridView) findViewById(R.id.gridView);

		findViewById(R.id.gallery_edit_item_tag_back).setOnClickListener(new CancelClickListener(this));
		findViewById(R.id.gallery_edit_item_tag_done).setOnClickListener(new SaveTagsClickListener(this));
		findViewById(R.id.location_button).setOnClickListener(new LocationClickListener(this));

		// Without location tags, the whole bar holding the location button is hidden.
		if(!allowLocationTags) {
			findViewById(R.id.button_bar).setVisibility(LinearLayout.GONE);
		}

		findViewById(R.id.addTagClickableView).setOnClickListener(new ConfirmClickListener(this));

		// begin add tag
		EditText txtAddTag = (EditText) findViewById(R.id.addTagEditText);
		txtAddTag.addTextChangedListener(new TagInputWatcher(this));
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// When offline, both lists stay empty and only the offline message is shown.
		if(!NetworkUtils.isNetworkAvailable(GalleryItemTagActivity.this)) showOfflineMessage();
		else {
			//parse the item tags and the popular tags
			parseTags(tagsString, tags);
			parseTags(popularTagsString, popularTagList);
			refreshViews(); //updates the UI on the UI thread
		}	
	}

	private void refreshViews() {
		runOnUiThread(new AdapterResetRunnable(this));
	}

	private String getDefaultTags() {
		String tagsStr = "";
		// Joins the popularTags array from SearchTags in lower case, e.g. {"Art","Food"} gives
		// "art,food".
		for(int i=0; i<popularTags.length; i++) {
			tagsStr += popularTags[i].toLowerCase();
			if(i < popularTags.length - 1) tagsStr += ",";
		}
		return tagsStr;
	}

	/**
	 * Inverse of parseTags: for tags ["a","b"] it gives "a,b", and for an empty list it gives "".
	 */
	final void rebuildTagsString() {
		int size = tags.size();
		if(size == 0) tagsString = "";
		else {
			tagsString = "";
			for (int i=0; i<size; i++) {
				tagsString += (String)tags.get(i);
				if(i < size - 1) tagsString += ",";
			}
		}
	}

	/**
	 * The target list is cleared only for a non-empty string, so null or "" leaves it unchanged;
	 * duplicates and the literal "null" are dropped while order is kept.
	 */
	private void parseTags(String tagsStr, ArrayList tagsArray) {
		if(tagsStr != null && !tagsStr.equals("")) {
			String[] strArray = tagsStr.split(",");
			if(strArray.length > 0) {
				tagsArray.clear();
				for (int i=0; i<strArray.length ; i++) {
					if(!"null".equals(strArray[i]) && !tagsArray.contains(strArray[i])) tagsArray.add(strArray[i]);
				}
			}
		}
	}

	/**
	 * Exact, case-sensitive comparison against the combined recent-plus-popular string.
	 */
	final boolean isPopularTag(String tagName) {
		String[] strArray = popularTagsString.split(",");
		for(int i=0; i<strArray.length; i++) {
			if(tagName.equals(strArray[i])) return true;
		}
		return false;
	}

	final void addTagFromInput() {
		boolean matchFound = false;
		tagInput = tagInput.trim().toLowerCase();

		if(!tagInput.equals("")){
			// Overlong input is cut to 55 characters rather than rejected.
			if(tagInput.length()>55) tagInput = tagInput.substring(0, 55);
			// For example, "new york,usa" becomes "newspyorkcmusa", which matches, so
			// comma-separated input such as location results can get through.
			String input = tagInput.replaceAll(" ", "sp").replaceAll(",", "cm");
			Pattern pattern = Pattern.compile(tagPattern);
			Matcher matcher = pattern.matcher(input);
			matchFound = matcher.matches();
		}

		if(tagInput == null || !matchFound) {
			ToastUtils.show(GalleryItemTagActivity.this, getString(R.string.toasterText_invalid_tag));
			return;
		}

		// Checks the whole input only; each comma-separated part is checked again below.
		if(tags.contains(tagInput)) {
			ToastUtils.show(GalleryItemTagActivity.this, tagInput + " " + getString(R.string.toasterText_tag_exists));
			return;
		}

		int size = tags.size();

		if(tagInput.contains(",")) { //tags are separated by comma		
			String tagArray[] = tagInput.split(",");
			for (String tag : tagArray) {
				tag = tag.trim().toLowerCase();
				if(!tags.contains(tag)) {
					// size counts the parts already added, so the six-tag limit holds within one
					// input, with one toast per part that doesn't fit.
					if(size >= 6) {
						ToastUtils.show(GalleryItemTagActivity.this, getString(R.string.toasterText_reach_max));
					}
					else if(!tag.equals("")) {
						tags.add(tag);
						size++;
					}
				}
			}	
		}
		else {
			if(size >= 6) {
				ToastUtils.show(GalleryItemTagActivity.this, getString(R.string.toasterText_reach_max));
			}
			else tags.add(tagInput);
		}

		// Runs once the input has been accepted, so its text is consumed.
		runOnUiThread(new ClearTagInputRunnable(this));
	}

	final void removeTag(String tagName) {
		// Removal is refused while offline, as adding and loading are.
		if(!NetworkUtils.isNetworkAvailable(GalleryItemTagActivity.this)) showOfflineMessage();
		else {
			tags.remove(tagName);	
			runOnUiThread(new TagAddRunnable(this, tagName));
		}
	}

	private void showOfflineMessage() {
		runOnUiThread(new TagNetworkErrorRunnable(this));	
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request 0 returns an address. For example, name "Main St", country "France" and city
			// "Paris" give "Main St,France,Paris", which becomes the tags "main st", "france" and
			// "paris" if there is room.
			case 0: //address details 
				if(data != null) {

					String street = null;
					int lat = 0, lng = 0;
					String city = null;
					String country = null;	
					
					street = data.getExtras().getString("name");
					lat = data.getExtras().getInt("lat");
					lng = data.getExtras().getInt("lng");
					city = data.getExtras().getString("city");
					country = data.getExtras().getString("country");
					
					// An empty street leaves earlier tagInput text in place, and country and city
					// are appended to it.
					if(street != null &&!street.equals("")) tagInput = street;
					if(country != null && !country.equals("")) tagInput += "," + country;
					if(city != null && !city.equals("")) tagInput += "," + city; 

					addTagFromInput();
				}
				break;
			default:
				break;
			}
		}
		// Even a cancelled address pick adds any country and city it returns, appended to the
		// current tagInput.
		if(resultCode == RESULT_CANCELED) {
			switch (requestCode) {
			case 0: //address details
				if(data != null) {
					String city = data.getExtras().getString("city");
					String country = data.getExtras().getString("country");
					if(country != null && !country.equals("")) tagInput += "," + country;
					if(city != null && !city.equals("")) tagInput += "," + city; 	
					addTagFromInput();
				}
				break;
			default:
				break;
			}
		}
	}
}
