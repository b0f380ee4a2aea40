/*
 * Dialog item handler that maps index 0 to effect mode 1 and index 1 to mode 2; any other index,
 * such as a button constant, changes nothing.
 */
package com.taldetor.android.photo;

import android.content.DialogInterface;

class TwoChoiceDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final MainActivity activity;

    TwoChoiceDialogListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        switch(i)
        {
        case 0:
            activity.setEffectMode(1);
            break;
        case 1:
            activity.setEffectMode(2);
            break;
        default:
            break;
        }
    }
}
