/*
 * Shows a toast with text looked up through getString from a string resource, on the choose-album
 * activity's activity field.
 */
package com.taldetor.android.gallery.activity;

import garteto.util.ToastUtils;

class ShowAlbumErrorTask implements Runnable
{
    final GalleryChooseAlbumActivity activity;

    ShowAlbumErrorTask(GalleryChooseAlbumActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        ToastUtils.showToast(activity.activity, activity.getString(2131231214));
    }
}
