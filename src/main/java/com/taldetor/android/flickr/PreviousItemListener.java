/*
 * Moves the tag gallery one item left with animation. At the first tag, or when nothing is
 * selected (position -1), the test fails and nothing happens.
 */
package com.taldetor.android.flickr;

import android.view.View;

class PreviousItemListener implements View.OnClickListener {

        final FlickrSearchImagesActivity activity;

        PreviousItemListener(FlickrSearchImagesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (activity.gallery.getSelectedItemPosition() - 1 >= 0) {
                activity.gallery.setSelection(activity.gallery.getSelectedItemPosition() - 1, true);
            }
        }
    }
