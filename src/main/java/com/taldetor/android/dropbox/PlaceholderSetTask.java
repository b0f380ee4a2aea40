package com.taldetor.android.dropbox;

import android.view.View;

/**
 * Puts the placeholder picture behind a thumbnail whose download failed. It touches the view, so it
 * runs on the UI thread.
 */
class PlaceholderSetTask implements Runnable {

    private final View view;

    PlaceholderSetTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setBackgroundResource(0x7f020052);
    }
}
