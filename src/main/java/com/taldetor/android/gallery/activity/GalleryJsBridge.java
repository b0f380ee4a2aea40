/*
 * Exposes methods to the item page's JavaScript: getParams replies by calling the page's loadItem
 * through a javascript: URL, and showToast shows a message from the page.
 */
package com.taldetor.android.gallery.activity;

import android.webkit.JavascriptInterface;

import com.taldetor.android.NoProGuard;

import garteto.util.LoadUrlTask;
import garteto.util.NetworkUtils;
import garteto.util.ToastUtils;

class GalleryJsBridge
    implements NoProGuard
{
    final GalleryItemActivity activity;

    GalleryJsBridge(GalleryItemActivity activity)
    {
        this.activity = activity;
    }

    @JavascriptInterface
    public void getParams()
    {
        // Without a galleryItem the call does nothing, so the page gets no reply.
        if (activity.galleryItem != null)
        {
            if (!NetworkUtils.isNetworkAvailable(activity))
            {
                activity.runOnUiThread(new ShowMessageRunnable(this));
            }
            else
            {
                String imageUrl = "http://gallery.example/items/" + activity.galleryItem.getId() + "/mid";
                // E.g. screenWidth 720 passes '710'; the load runs on the UI thread since bridge
                // calls arrive on a background thread.
                activity.runOnUiThread(new LoadUrlTask(activity.imageWebView, "javascript:loadItem('" + (activity.screenWidth - 10) + "','" + imageUrl + "');"));
            }
        }
    }

    @JavascriptInterface
    public void showToast(String message)
    {
        ToastUtils.showToast(activity, message);
    }
}
