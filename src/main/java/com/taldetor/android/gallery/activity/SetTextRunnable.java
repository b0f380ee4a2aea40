/*
 * Runnable that sets the sign label to the given text and gives the sign button its gallery
 * background drawable. Both views are found by id on the edit activity.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.photo.R;

import android.widget.Button;
import android.widget.TextView;

class SetTextRunnable implements Runnable {
	final GalleryItemEditActivity owner;
    private final String text;

    SetTextRunnable(GalleryItemEditActivity galleryitemeditactivity, String s) {
        owner = galleryitemeditactivity;
        text = s;
    }

    public void run() {
        ((TextView) owner.findViewById(R.id.sign_label_text)).setText(text);
        ((Button) owner.findViewById(R.id.sign_label_button)).setBackgroundResource(R.drawable.gallery_sign_button_background);
    }
}
