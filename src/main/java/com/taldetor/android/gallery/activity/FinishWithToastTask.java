/*
 * Shows the toast for that resource id and then finishes the item activity.
 */
package com.taldetor.android.gallery.activity;

import garteto.util.ToastUtils;

class FinishWithToastTask implements Runnable
{
    final GalleryItemActivity activity;

    FinishWithToastTask(GalleryItemActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        ToastUtils.showToast(activity, 2131230731);
        activity.finish();
    }
}
