/*
 * Sets both the heading and the loading header to "Flickr 'interesting'". onPostCreate posts it to
 * the UI thread to match the starting searchText.
 */
package com.taldetor.android.flickr;

import com.taldetor.android.photo.R;

import android.widget.TextView;

class TitleUpdater implements Runnable {

        final FlickrSearchImagesActivity activity;

        TitleUpdater(FlickrSearchImagesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            ((TextView) activity.findViewById(R.id.heading)).setText("Flickr 'interesting'");
            ((TextView) activity.findViewById(R.id.flickrSearchLoadingHeader)).setText("Flickr 'interesting'");
        }
    }
