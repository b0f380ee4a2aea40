/*
 * Runnable that writes the given text into a text view found by numeric id and sets a button's
 * background to a fixed drawable resource. It changes views, so it runs on the UI thread.
 */
package com.taldetor.android.gallery.activity;

import android.widget.Button;
import android.widget.TextView;

class UploadErrorShowTask implements Runnable {
    final GalleryUploadActivity activity;
    private final String tag;
    
    UploadErrorShowTask(GalleryUploadActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }
    
    public void run() {
        ((TextView) activity.findViewById(2131428182)).setText(tag);
        ((Button) activity.findViewById(2131428183)).setBackgroundResource(2130838256);
    }
}
