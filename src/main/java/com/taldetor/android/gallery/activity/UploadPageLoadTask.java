/*
 * Runnable that fills the upload screen from a User. The username goes into placeView when it is
 * non-null, and getName goes into locationView. It then swaps the web view's content for the given
 * HTML and shows a view found by id. Any exception is printed, and the steps after it are skipped.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;
import garteto.model.User;

class UploadPageLoadTask implements Runnable {
    final GalleryUploadActivity activity;
    private final String content;
    private final User page;
    
    UploadPageLoadTask(GalleryUploadActivity activity, User page, String content) {
        this.activity = activity;
        this.page = page;
        this.content = content;
    }
    
    public void run() {
        try {
            if (page.getUname() != null) {
                activity.placeView.setText(page.getUname());
            }
            activity.locationView.setText(page.getName());
            // The order is: clear the page, drop child views, go to about:blank, then load the new
            // content.
            activity.webView.clearView();
            activity.webView.removeAllViews();
            activity.webView.loadUrl("about:blank");
            activity.webView.loadData(content, "text/html", "utf-8");
            activity.findViewById(2131428165).setVisibility(View.VISIBLE);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }
}
