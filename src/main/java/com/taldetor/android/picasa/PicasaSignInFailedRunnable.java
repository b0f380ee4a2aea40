/*
 * Ends the sign-in screen after a failed step: it hides the loading dialog if it is still showing,
 * shows a "sign-in failed" toast, returns RESULT_CANCELED and finishes. fail posts it to the UI
 * thread.
 */
package com.taldetor.android.picasa;

import android.app.Activity;

import com.taldetor.android.photo.R;

import garteto.util.ToastUtils;

class PicasaSignInFailedRunnable
    implements Runnable
{

    PicasaSignInFailedRunnable(PicasaAuthAndAlbumsActivity picasaauthandalbumsactivity)
    {
        activity = picasaauthandalbumsactivity;
    }

    public void run()
    {
        if(activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        ToastUtils.showToast(activity, R.string.picasa_signin_failed);
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    final PicasaAuthAndAlbumsActivity activity;
}
