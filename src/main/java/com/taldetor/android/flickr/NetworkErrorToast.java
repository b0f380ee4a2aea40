package com.taldetor.android.flickr;

import org.json.JSONException;

import java.io.IOException;

/**
 * First load of the search screen: the interesting photos. Without network it tells the user;
 * the grid is rendered either way. Runs off the UI thread.
 */
class NetworkErrorToast implements Runnable {
    final FlickrSearchImagesActivity activity;

    NetworkErrorToast(FlickrSearchImagesActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            activity.loadInterestingPhotos(activity.perPage);
        } catch (IOException e) {
            e.printStackTrace();
            activity.runOnUiThread(new ShowNetworkErrorTask(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.renderResultsHtml();
    }
}
