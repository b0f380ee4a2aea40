/*
 * On click, rebuilds the tag string and closes the activity. An unchanged string gives result 0
 * with no data; a changed one gives RESULT_OK (-1) with the new string under itemTags.
 */
package com.taldetor.android.gallery.activity;

import android.content.Intent;
import android.view.View;

class SaveTagsClickListener implements View.OnClickListener {
    final GalleryItemTagActivity owner;

    SaveTagsClickListener(GalleryItemTagActivity galleryitemtagactivity) {
        owner = galleryitemtagactivity;
    }

    public void onClick(View view) {
        // This is captured before rebuildTagsString replaces owner.tagsString, so the comparison
        // below can detect a change.
        final String oldTags = owner.tagsString;
        owner.rebuildTagsString();
        // oldTags must be non-null, or this call throws NullPointerException.
        if (oldTags.equals(owner.tagsString)) {
            owner.setResult(0);
            owner.finish();
        } else {
            final Intent intent = new Intent();
            intent.putExtra("itemTags", owner.tagsString);
            owner.setResult(-1, intent);
            owner.finish();
        }
    }
}
