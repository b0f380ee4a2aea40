package com.taldetor.picsin.camera;

import android.content.DialogInterface;

/**
 * Dialog button listener that finishes the owning activity on click when it was built with true;
 * built with false, a click does nothing.
 */
class FinishOnClickListener
    implements android.content.DialogInterface.OnClickListener
{

    /**
     * Fixed at construction; picks between finishing the activity and just letting the dialog
     * close.
     */
    private final boolean finishOnClick;
    final CameraMainActivity activity;

    FinishOnClickListener(CameraMainActivity activity, boolean flag)
    {
    	super();
        this.activity = activity;
        finishOnClick = flag;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        if(finishOnClick)
            activity.finish();
    }
}
