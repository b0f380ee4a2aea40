/*
 * Shows the album's photos: it loads about:blank to reset the web view, then loads photosHtml as
 * UTF-8 HTML and invalidates to redraw, without touching any view flipper.
 */
package com.taldetor.android.picasa;

class PicasaAlbumPhotosShowHtmlRunnable
    implements Runnable
{

    PicasaAlbumPhotosShowHtmlRunnable(PicasaAlbumPhotosActivity picasaalbumphotosactivity)
    {
        activity = picasaalbumphotosactivity;
    }

    public void run()
    {
        activity.webView.loadUrl("about:blank");
        activity.webView.loadData(activity.photosHtml, "text/html", "utf-8");
        activity.webView.invalidate();
    }

    final PicasaAlbumPhotosActivity activity;
}
