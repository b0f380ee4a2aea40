/*
 * Resolves a string resource with getString and shows it as a toast on the item activity.
 */
package com.taldetor.android.gallery.activity;

import garteto.util.ToastUtils;

class ShowStringToastTask implements Runnable
{
    final GalleryItemActivity activity;

    ShowStringToastTask(GalleryItemActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        ToastUtils.showToast(activity, activity.getString(2131231216));
    }
}
