/*
 * Moves the tag gallery one step right with animation, stopping at the last tag.
 */
package com.taldetor.android.picasa;

import android.view.View;

class GoogleSearchNextClickListener extends Object
    implements android.view.View.OnClickListener
{

    GoogleSearchNextClickListener(GoogleImageSearchActivity googleimagesearchactivity)
    {
        activity = googleimagesearchactivity;
    }

    public void onClick(View view)
    {
        // With 5 tags and position 4, the test 4 + 1 < 5 fails, so the gallery stays where it is.
        if(activity.tagsGallery.getSelectedItemPosition() + 1 < activity.tags.size())
        {
            activity.tagsGallery.setSelection(activity.tagsGallery.getSelectedItemPosition() + 1, true);
        }
    }

    final GoogleImageSearchActivity activity;
}
