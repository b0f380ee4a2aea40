/*
 * Posted by renderResultsHtml once resultsHtml is complete. It switches the flipper to child 0,
 * blanks the web view, loads the results, and requests a redraw.
 */
package com.taldetor.android.flickr;

class HtmlLoader implements Runnable {

        final FlickrSearchImagesActivity activity;

        HtmlLoader(FlickrSearchImagesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.viewFlipper.setDisplayedChild(0);//show the results webview
            activity.webView.loadUrl("about:blank");
            activity.webView.loadData(activity.resultsHtml, "text/html", "utf-8");
            activity.webView.invalidate();

        }
    }
