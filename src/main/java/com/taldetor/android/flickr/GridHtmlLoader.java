/*
 * Posted through runOnUiThread by buildGridHtml. It blanks the web view, then loads gridHtml as
 * UTF-8 HTML, showing the empty placeholder cells.
 */
package com.taldetor.android.flickr;

class GridHtmlLoader implements Runnable {

        final FlickrSearchImagesActivity activity;

        GridHtmlLoader(FlickrSearchImagesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.webView.clearView();
            activity.webView.removeAllViews();

            activity.webView.loadUrl("about:blank");
            activity.webView.loadData(activity.gridHtml, "text/html", "utf-8");
        }
    }
