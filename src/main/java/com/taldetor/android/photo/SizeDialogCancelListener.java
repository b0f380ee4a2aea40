/*
 * Button handler that refreshes the view state and removes managed dialog 6, the size dialog's id,
 * without touching the static resize fields.
 */
package com.taldetor.android.photo;

import android.content.DialogInterface;

class SizeDialogCancelListener implements android.content.DialogInterface.OnClickListener
{
    final MainActivity activity;

    SizeDialogCancelListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        activity.updateViewState();
        activity.removeDialog(6);
    }
}
