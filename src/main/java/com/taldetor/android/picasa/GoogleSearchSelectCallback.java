/*
 * Returns the chosen search result to the caller: it requests the progress dialog, puts the
 * result's path in an Intent extra named path, sets RESULT_OK (-1) and finishes the activity.
 */
package com.taldetor.android.picasa;

import android.content.Intent;

import com.taldetor.android.NoProGuard;

class GoogleSearchSelectCallback extends Object
    implements NoProGuard
{

    GoogleSearchSelectCallback(GoogleImageSearchActivity googleimagesearchactivity)
    {
        activity = googleimagesearchactivity;
    }

    public void myAction(int i)
    {
        activity.runOnUiThread(new GoogleSearchShowDialogRunnable(this));
        try
        {
            android.content.Intent intent = new Intent();
            intent.putExtra("path", ((PicasaPhotoInfo)activity.results.get(i)).getPath());
            activity.thisActivity.setResult(-1, intent);
            activity.thisActivity.finish();
            return;
        }
        catch(IndexOutOfBoundsException indexoutofboundsexception)
        {
            return;
        }
    }

    final GoogleImageSearchActivity activity;
}
