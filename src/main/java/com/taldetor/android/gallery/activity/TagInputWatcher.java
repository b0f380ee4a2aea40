package com.taldetor.android.gallery.activity;

import android.text.Editable;

/**
 * Keeps the typed text in the screen's field: the caption of the edit screen (title), or the tag
 * being typed on the tag screen (tagInput).
 */
class TagInputWatcher extends AfterTextWatcher
{
    private final GalleryItemEditActivity editActivity;
    private final GalleryItemTagActivity tagActivity;

    TagInputWatcher(GalleryItemEditActivity activity)
    {
        this.editActivity = activity;
        this.tagActivity = null;
    }

    TagInputWatcher(GalleryItemTagActivity activity)
    {
        this.editActivity = null;
        this.tagActivity = activity;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        if (editActivity != null)
        {
            editActivity.title = s.toString();
        }
        else
        {
            tagActivity.tagInput = s.toString();
        }
    }
}
