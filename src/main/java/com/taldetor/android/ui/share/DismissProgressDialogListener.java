/*
 * Dialog button handler that closes the activity's saveDialog if it is showing, unless the
 * activity is finishing.
 */
package com.taldetor.android.ui.share;

import android.content.DialogInterface;

class DismissProgressDialogListener implements DialogInterface.OnClickListener {
    final SaveExportActivity activity;
    
    DismissProgressDialogListener(SaveExportActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        boolean finishing;
        // Any exception while checking or dismissing is swallowed, so the click itself never
        // fails.
        try
        {
            finishing = activity.isFinishing();
            if(!finishing) {
                if(activity.saveDialog.isShowing()) {
                    activity.saveDialog.dismiss();
                }
            }
        }
        catch(Exception e) { }
    }
}
