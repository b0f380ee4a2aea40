/*
 * Runnable that runs the activity's search for its current search text, then renders the results
 * HTML. IO and JSON errors are swallowed, so rendering still happens after a failed search.
 */
package com.taldetor.android.flickr;

import java.io.IOException;

import org.json.JSONException;

class BackgroundLoader implements Runnable {
	BackgroundLoader(SearchClickListener owner) {
		super();
		this.owner = owner;
	}
	final SearchClickListener owner;
	public void run() {
		try {
			owner.activity.searchAndLoadPhotos(owner.activity.searchText);
		} catch (IOException e) {

		} catch (JSONException e) {

		}
		owner.activity.renderResultsHtml();
	
	}
}
