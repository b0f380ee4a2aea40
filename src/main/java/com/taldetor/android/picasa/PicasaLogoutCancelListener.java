/*
 * Dialog button handler that only cancels the dialog, leaving credentials, cookies and preferences
 * as they are, unlike PicasaLogoutClickListener.
 */
package com.taldetor.android.picasa;

import android.content.DialogInterface;

class PicasaLogoutCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    PicasaLogoutCancelListener(LocationUpdate locationupdate)
    {
        owner = locationupdate;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }

    final LocationUpdate owner;
}
