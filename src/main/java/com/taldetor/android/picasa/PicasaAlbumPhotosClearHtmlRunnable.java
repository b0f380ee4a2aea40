/*
 * Resets the album photos web view to its placeholder: it clears drawn content and child views,
 * loads about:blank, then loads placeholderHtml as UTF-8 HTML.
 */
package com.taldetor.android.picasa;

class PicasaAlbumPhotosClearHtmlRunnable
    implements Runnable
{

    PicasaAlbumPhotosClearHtmlRunnable(PicasaAlbumPhotosActivity picasaalbumphotosactivity)
    {
        activity = picasaalbumphotosactivity;
    }

    public void run()
    {
        activity.webView.clearView();
        activity.webView.removeAllViews();
        activity.webView.loadUrl("about:blank");
        activity.webView.loadData(activity.placeholderHtml, "text/html", "utf-8");
    }

    final PicasaAlbumPhotosActivity activity;
}
