/*
 * Returns the chosen Picasa search photo: it requests the progress dialog, then puts the third
 * field of the photo's Quad in a path extra, sets RESULT_OK (-1) and finishes the activity.
 */
package com.taldetor.android.picasa;

import android.content.Intent;

import com.taldetor.android.NoProGuard;

import garteto.picasa.Quad;

class PicasaSearchImagesSelectCallback
    implements NoProGuard
{

    PicasaSearchImagesSelectCallback(PicasaSearchImagesActivity picasasearchimagesactivity)
    {
        activity = picasasearchimagesactivity;
    }

    public void myAction(int i)
    {
        activity.runOnUiThread(new PicasaSearchShowDialogRunnable(this));
        // With no photos nothing is returned and the screen stays open; an index past the end is
        // caught and likewise returns without a result.
        if(activity.photos.size() != 0)
            try
            {
                android.content.Intent intent = new Intent();
                intent.putExtra("path", ((Quad)activity.photos.get(i)).getThird());
                activity.thisActivity.setResult(-1, intent);
                activity.thisActivity.finish();
                return;
            }
            catch(IndexOutOfBoundsException indexoutofboundsexception)
            {
                return;
            }
    }

    final PicasaSearchImagesActivity activity;
}
