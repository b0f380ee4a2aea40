/*
 * Close-button handler that returns resultCode (1120 unless changed), stops any page still loading
 * in the web view, then finishes the search activity.
 */
package com.taldetor.android.flickr;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

        final FlickrSearchImagesActivity activity;

        ExitClickListener(FlickrSearchImagesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.setResult(FlickrSearchImagesActivity.resultCode);
            activity.webView.stopLoading();
            activity.finish();
        }
    }
