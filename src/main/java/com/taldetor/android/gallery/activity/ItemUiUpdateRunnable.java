/*
 * Fills the item screen's views once an item has loaded, or leaves the screen with a toast when
 * none has. It recomputes whether the viewer owns the item, and that ownership drives both the
 * commentsEditable flag and the license text. The progress dialog is dismissed on both branches.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

import garteto.account.Session;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

class ItemUiUpdateRunnable implements Runnable {
    final GalleryItemActivity activity;

    ItemUiUpdateRunnable(GalleryItemActivity galleryItemActivity) {
        activity = galleryItemActivity;
    }

    @Override
    public void run() {
        if (activity.galleryItem == null) {
            UpdateDialogs.dismiss(activity, activity.progressDialog);
            ToastUtils.show(activity, 2131230731);
            activity.finish();
        } else {
            activity.updateTags();
            activity.updateLocation();

            activity.commentsEditable = false;
            // Comments become editable only when the item owner's id, boxed with Integer.valueOf,
            // equals the session user's id. Every other viewer keeps the false set just above.
            if (activity.galleryItem != null && Integer.valueOf(activity.galleryItem.getUser().getId()).equals(Session.getInstance().getCurrentUser().getId())) {
                activity.commentsEditable = true;
            }

            // Only an exactly empty description hides the view. A null description is not equal to
            // the empty string, so it takes the visible branch.
            if (!"".equals(activity.galleryItem.getDesc())) {
                activity.descriptionView.setText(activity.galleryItem.getDesc());
                activity.descriptionView.setVisibility(View.VISIBLE);
            } else {
                activity.descriptionView.setVisibility(View.GONE);
            }

            // itemStatus keeps the publish value. The license text below is shown only when the
            // viewer owns the item and that status is 1; otherwise it is set to empty.
            activity.itemStatus = activity.galleryItem.getPublish();

            if (!activity.commentsEditable || activity.itemStatus != 1) {
                activity.licenseView.setText("");
            } else {
                activity.licenseView.setText(activity.getString(2131231281));
            }

            UpdateDialogs.dismiss(activity, activity.progressDialog);
        }
    }
}
