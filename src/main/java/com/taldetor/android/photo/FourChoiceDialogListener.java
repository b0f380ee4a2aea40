/*
 * Dialog item handler that maps the chosen index to an effect mode one higher. Index 0 gives mode
 * 1, and so on up to index 3, which gives mode 4.
 */
package com.taldetor.android.photo;

import android.content.DialogInterface;

class FourChoiceDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final MainActivity activity;

    FourChoiceDialogListener(MainActivity mainactivity)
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
        case 2:
            activity.setEffectMode(3);
            break;
        case 3:
            activity.setEffectMode(4);
            break;
        // Any other index, such as a negative button constant, leaves the effect mode unchanged.
        default:
            break;
        }
    }
}
