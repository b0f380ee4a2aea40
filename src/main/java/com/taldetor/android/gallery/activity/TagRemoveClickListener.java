/*
 * Click handler that removes its tag through the tag adapter's activity; it behaves the same as
 * TagClickListener.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class TagRemoveClickListener
    implements View.OnClickListener
{
    final GalleryItemTagAdapter adapter;
    private final String tag;

    TagRemoveClickListener(GalleryItemTagAdapter adapter, String tag)
    {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public void onClick(View view)
    {
        adapter.activity.removeTag(tag);
    }
}
