/*
 * Runnable that blanks GalleryView's web view. It clears the current page, loads about:blank, then
 * loads a fixed empty page with a device-width viewport, 20px padding and an 800px spacer div, and
 * finally forces a redraw. It touches the WebView, so it runs on the UI thread.
 */
package com.taldetor.android.gallery.activity;

class GalleryViewHtmlClearTask implements Runnable {
    final GalleryView galleryView;
    
    GalleryViewHtmlClearTask(GalleryView galleryView) {
        this.galleryView = galleryView;
    }
    public void run() {
        galleryView.webView.clearView();
        galleryView.webView.loadUrl("about:blank");
        
        String html = "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"target-densitydpi=device-dpi; user-scalable=no; initial-scale=1.0; maximum-scale=1.0; minimum-scale=1.0; width=device-width; \" />" +
                "</head>" +
                "<body  style = \"padding:20px\"><div style=\"height:800px;\"></div>" +
                "</body></head></html>";

        galleryView.webView.loadData(html, "text/html", "utf-8");
        
        galleryView.webView.invalidate();
    }
}
