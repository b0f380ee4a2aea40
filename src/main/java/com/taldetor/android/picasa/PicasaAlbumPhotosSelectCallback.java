/*
 * Returns the chosen album photo to the caller: it requests the progress dialog, puts the third
 * field of that photo's Quad in the path extra, sets RESULT_OK (-1) and finishes the activity.
 */
package com.taldetor.android.picasa;

import android.content.Intent;

import com.taldetor.android.NoProGuard;

import garteto.picasa.Quad;

class PicasaAlbumPhotosSelectCallback
    implements NoProGuard
{

    PicasaAlbumPhotosSelectCallback(PicasaAlbumPhotosActivity picasaalbumphotosactivity)
    {
        activity = picasaalbumphotosactivity;
    }

    public void myAction(int i)
    {
        activity.runOnUiThread(new PicasaAlbumPhotosShowDialogRunnable(this));
        Intent intent = new Intent();
        intent.putExtra("path", ((Quad)activity.photos.get(i)).getThird());
        activity.thisActivity.setResult(-1, intent);
        activity.thisActivity.finish();
    }

    final PicasaAlbumPhotosActivity activity;
}
