/*
 * Click handler for one tag in the tag adapter; a tap calls removeTag with that tag on the
 * adapter's activity.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class TagClickListener
    implements View.OnClickListener
{
    final GalleryItemTagAdapter adapter;
    private final String tag;

    TagClickListener(GalleryItemTagAdapter adapter, String tag)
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
