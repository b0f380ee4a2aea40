package com.taldetor.android.flickr;

import com.taldetor.android.photo.R;

import garteto.util.ToastUtils;

/**
 * Tells the user the network cannot be reached; posted to the UI thread.
 */
class ShowNetworkErrorTask implements Runnable {
    final FlickrSearchImagesActivity activity;

    ShowNetworkErrorTask(FlickrSearchImagesActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ToastUtils.showToast(activity, R.string.si_share_network_error);
    }
}
