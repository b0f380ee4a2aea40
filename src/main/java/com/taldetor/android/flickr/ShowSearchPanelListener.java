/*
 * Handler for the show-search control. It switches the flipper to child 1; SearchClickListener
 * later switches back to child 0.
 */
package com.taldetor.android.flickr;

import android.view.View;

class ShowSearchPanelListener implements View.OnClickListener {

        final FlickrSearchImagesActivity activity;

        ShowSearchPanelListener(FlickrSearchImagesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            //find the search view and display it
            activity.viewFlipper.setDisplayedChild(1);
        }
    }
