/*
 * Task callback for the item screen: on success it refreshes the session's current user, and on
 * failure it does nothing.
 */
package com.taldetor.android.gallery.activity;

import garteto.account.ApiResponse;
import garteto.account.Session;
import garteto.account.TaskListener;

class ItemLoginListener
    implements TaskListener
{
    final GalleryItemActivity activity;

    ItemLoginListener(GalleryItemActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTaskFailed(ApiResponse response, Exception exception)
    {
    }

    @Override
    public void onTaskSucceeded(ApiResponse response)
    {
        Session.getInstance().getCurrentUser().refresh();
    }
}
