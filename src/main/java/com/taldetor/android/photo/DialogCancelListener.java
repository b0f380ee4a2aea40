/*
 * Cancel handler that removes managed dialog 9, the same id the delete dialog removes, so the next
 * showDialog(9) builds the dialog again.
 */
package com.taldetor.android.photo;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnCancelListener
{
    final MainActivity activity;

    DialogCancelListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog)
    {
        activity.removeDialog(9);
    }
}
