package com.taldetor.android.gallery.activity;

import com.taldetor.android.NoProGuard;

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

    public void getParams()
    {
        // With no item loaded the page gets no reply at all.
        if (activity.item != null)
        {
            if (!NetworkUtils.isNetworkAvailable(activity))
            {
                activity.runOnUiThread(new ShowMessageRunnable(this));
            }
            else
            {
                String imageUrl = "http://gallery.example/items/" + activity.item.getId() + "/mid";
                // The width passed is the screen width minus 10, e.g. 720 becomes 710.
                activity.webView.loadUrl("javascript:loadItem('" + (activity.screenWidth - 10) + "','" + imageUrl + "');");
            }
        }
    }

    public void showToast(String message)
    {
        ToastUtils.showToast(activity, message);
    }
}
