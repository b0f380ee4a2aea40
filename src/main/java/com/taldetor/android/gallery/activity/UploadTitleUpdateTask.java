/*
 * Runnable that writes locationTitle into a text view found by numeric id and sets a button's
 * background to a fixed drawable. These are the same view ids and drawable that
 * UploadErrorShowTask uses. It runs on the UI thread.
 */
package com.taldetor.android.gallery.activity;

import android.widget.Button;
import android.widget.TextView;

class UploadTitleUpdateTask implements Runnable {
    final GalleryUploadActivity activity;
    private final String locationTitle;
    
    UploadTitleUpdateTask(GalleryUploadActivity activity, String locationTitle) {
        this.activity = activity;
        this.locationTitle = locationTitle;
    }
    
    public void run() {
        ((TextView) activity.findViewById(2131428182)).setText(locationTitle);
        ((Button) activity.findViewById(2131428183)).setBackgroundResource(2130838256);
    }
}
