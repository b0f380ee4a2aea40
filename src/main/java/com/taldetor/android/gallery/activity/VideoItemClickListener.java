/*
 * Click handler bound to one comment's row; opens the profile of the comment's author through
 * openUserProfile on the item activity.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

import garteto.model.Comment;

class VideoItemClickListener implements View.OnClickListener
{
    final GalleryItemActivity activity;
    private final Comment comment;

    VideoItemClickListener(GalleryItemActivity activity, Comment comment)
    {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onClick(View view)
    {
        activity.openUserProfile(comment.getUser());
    }
}
