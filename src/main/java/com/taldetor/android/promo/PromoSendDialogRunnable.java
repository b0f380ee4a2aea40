/*
 * When run, shows the no-connection dialog for a PromoSendActivity and gives the dialog helper a
 * new Handler on the running thread.
 */
package com.taldetor.android.promo;

import android.os.Handler;

import garteto.util.DialogHelper;

class PromoSendDialogRunnable implements Runnable
{
    final PromoSendActivity activity;

    PromoSendDialogRunnable(PromoSendActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        DialogHelper.showNoConnectionDialog(activity, new Handler());
    }
}
