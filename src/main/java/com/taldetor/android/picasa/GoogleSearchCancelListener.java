/*
 * Dialog cancel handler that closes the whole image search activity, so cancelling the dialog ends
 * the screen instead of only dismissing the dialog.
 */
package com.taldetor.android.picasa;

import android.content.DialogInterface;

class GoogleSearchCancelListener extends Object
    implements android.content.DialogInterface.OnCancelListener
{

    GoogleSearchCancelListener(GoogleImageSearchActivity googleimagesearchactivity)
    {
        activity = googleimagesearchactivity;
    }

    public void onCancel(DialogInterface dialoginterface)
    {
        activity.finish();
    }

    final GoogleImageSearchActivity activity;
}
