package com.taldetor.android.gallery.activity;

import android.text.Editable;

/**
 * Keeps the upload screen's description in step with its text box.
 */
class CommentWatcher extends AfterTextWatcher
{
    final GalleryUploadActivity activity;

    CommentWatcher(GalleryUploadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        activity.description = s.toString();
    }
}
