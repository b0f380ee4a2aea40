package com.taldetor.android.api.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.taldetor.android.R;

/**
 * The "please wait" dialog the account screens show as dialog 1012 while a request runs.
 */
final class WaitDialog
{
    static final int ID = 1012;

    private WaitDialog()
    {
    }

    /** The dialog for id 1012, or null for other ids. */
    static Dialog create(Activity activity, int id)
    {
        if (id != ID)
        {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.msg_please_wait));
        return dialog;
    }
}
