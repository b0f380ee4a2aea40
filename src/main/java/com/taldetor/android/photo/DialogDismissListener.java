/*
 * Button handler that cancels its dialog, which also fires any cancel listener set on that dialog.
 */
package com.taldetor.android.photo;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener
{
    final MainActivity activity;

    DialogDismissListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
