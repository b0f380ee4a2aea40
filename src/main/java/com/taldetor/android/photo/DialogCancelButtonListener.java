/*
 * Dialog button handler that cancels the dialog it is attached to; neither the button index nor
 * the stored activity is used.
 */
package com.taldetor.android.photo;

import android.content.DialogInterface;

class DialogCancelButtonListener
    implements android.content.DialogInterface.OnClickListener
{

    final MainActivity activity;

    DialogCancelButtonListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }
}
