package com.taldetor.android.gallery.activity;

import android.view.View;

import garteto.account.Session;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

/**
 * Applies a loaded item to the screen. A null item closes the activity with a message instead.
 */
class ItemUiUpdateRunnable implements Runnable {
    final GalleryItemActivity activity;

    ItemUiUpdateRunnable(GalleryItemActivity galleryItemActivity) {
        activity = galleryItemActivity;
    }

    @Override
    public void run() {
        if (activity.item == null) {
            UpdateDialogs.dismiss(activity, activity.progressDialog);
            ToastUtils.show(activity, 2131230731);
            activity.finish();
        } else {
            activity.refreshItemViews();
            activity.refreshItemActions();

            activity.isOwner = false;
            // The current user must exist. Ownership means the current user's id equals the item
            // owner's id.
            if (activity.item != null && Session.getInstance().getCurrentUser().getId().intValue() == activity.item.getOwner().getId()) {
                activity.isOwner = true;
            }

            // Only an exactly empty caption hides the view.
            if (!"".equals(activity.item.getCaption())) {
                activity.captionView.setText(activity.item.getCaption());
                activity.captionView.setVisibility(View.VISIBLE);
            } else {
                activity.captionView.setVisibility(View.GONE);
            }

            activity.itemStatus = activity.item.getStatus();

            // The hint shows only to the owner when the status is 1. Everyone else gets empty
            // text.
            if (!activity.isOwner || activity.itemStatus != 1) {
                activity.hintView.setText("");
            } else {
                activity.hintView.setText(activity.getString(2131231281));
            }

            UpdateDialogs.dismiss(activity, activity.progressDialog);
        }
    }
}
