/*
 * Dialog button listener whose click does nothing, for a button that should only let the dialog
 * close.
 */
package com.taldetor.picsin.camera;

import android.content.DialogInterface;

class EmptyClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final CameraMainActivity activity;

    EmptyClickListener(CameraMainActivity activity)
    {
       super();
        this.activity = activity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
