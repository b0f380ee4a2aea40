/*
 * UI-thread step that reloads the bundled items_by_tag.html page into the user gallery's web view
 * and tells its adapter the data changed.
 */
package com.taldetor.android.gallery.activity;

class UserGalleryItemSelectTask implements Runnable
{
    final UserGalleryItemSelectListener listener;

    UserGalleryItemSelectTask(UserGalleryItemSelectListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.activity.webView.loadUrl("file:///android_asset/items_by_tag.html");
        listener.activity.adapter.notifyDataSetChanged();
    }
}
