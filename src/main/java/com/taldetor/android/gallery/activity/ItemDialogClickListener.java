/*
 * Click handler that stores its comment as the item activity's pendingComment and then calls
 * showDialog(1214); the assignment comes first so pendingComment is set before the dialog call.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

import garteto.model.Comment;

class ItemDialogClickListener implements View.OnClickListener
{
    final GalleryItemActivity activity;
    private final Comment comment;

    ItemDialogClickListener(GalleryItemActivity activity, Comment comment)
    {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onClick(View view)
    {
        activity.pendingComment = comment;
        activity.showDialog(1214);
    }
}
