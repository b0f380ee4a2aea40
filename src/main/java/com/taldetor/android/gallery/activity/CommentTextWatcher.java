package com.taldetor.android.gallery.activity;

import android.text.Editable;

/**
 * Keeps the activity's comment text in step with the comment box, for the Post button.
 */
class CommentTextWatcher extends AfterTextWatcher
{
    final GalleryItemActivity activity;

    CommentTextWatcher(GalleryItemActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        activity.commentText = s.toString();
    }
}
