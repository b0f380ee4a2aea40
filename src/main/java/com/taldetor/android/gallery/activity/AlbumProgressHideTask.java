/*
 * Dismisses the choose-album activity's progressDialog through UpdateDialogs.dismissDialogSafely,
 * using the activity's own activity field as the context.
 */
package com.taldetor.android.gallery.activity;

import garteto.util.UpdateDialogs;

class AlbumProgressHideTask implements Runnable
{
    final GalleryChooseAlbumActivity activity;

    AlbumProgressHideTask(GalleryChooseAlbumActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        UpdateDialogs.dismissDialogSafely(activity.activity, activity.progressDialog);
    }
}
