/*
 * Moves the Picasa tag gallery one step left with animation, stopping at the first tag.
 */
package com.taldetor.android.picasa;

import android.view.View;

class PicasaSearchPrevClickListener
    implements android.view.View.OnClickListener
{

    PicasaSearchPrevClickListener(PicasaSearchImagesActivity picasasearchimagesactivity)
    {
        activity = picasasearchimagesactivity;
    }

    public void onClick(View view)
    {
        // At position 0 the test 0 - 1 >= 0 fails, so the gallery stays where it is.
        if(activity.tagsGallery.getSelectedItemPosition() - 1 >= 0)
        {
            activity.tagsGallery.setSelection(activity.tagsGallery.getSelectedItemPosition() - 1, true);
        }
    }

    final PicasaSearchImagesActivity activity;
}
