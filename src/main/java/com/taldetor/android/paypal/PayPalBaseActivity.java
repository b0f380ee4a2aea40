/*
 * Base activity that prepares the PayPal library on a worker thread before showing payment
 * buttons. onCreate shows a cancellable progress dialog and starts PayPalInitThread, which runs
 * configurePayPal through setUpPayPal and posts its result to the handler field; PayPalHandler
 * then calls onInitSuccess or the subclass's onInitFailure on the handler's thread.
 */
package com.taldetor.android.paypal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.taldetor.android.AppLog;

import garteto.util.Analytics;
import garteto.util.UpdateDialogs;

public abstract class PayPalBaseActivity extends Activity
{
    private ProgressDialog progressDialog;

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper. It is
     * package-private so PayPalInitThread can post its result code to it.
     */
    Handler                handler = new PayPalHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Analytics.getInstance(this).trackEvent("paypal:onCreate");

        progressDialog = new ProgressDialog(this);
        // The dialog is cancelable, so the user can close it, but the worker thread keeps running
        // and its result is still delivered.
        progressDialog.setCancelable(true);

        UpdateDialogs.showDialogSafely(this, progressDialog);

        PayPalInitThread initThread = new PayPalInitThread(this);
        initThread.start();
    }

    public void onInitSuccess()
    {
        // A result that arrives after the activity has begun finishing is dropped, so neither the
        // dialog nor the buttons are touched.
        if (!isFinishing())
        {
            Log.d(AppLog.TAG, "initSuccess.... setupbuttons");
            Analytics.getInstance(this).trackEvent("paypal:setupButtons");
            UpdateDialogs.dismissDialogSafely(this, progressDialog);
            setupButtons();
        }
    }

    /**
     * Package-private static bridge that lets PayPalInitThread reach the private configurePayPal.
     */
    static void setUpPayPal(PayPalBaseActivity activity)
    {
        activity.configurePayPal();
    }

    // Initialises the PayPal library only when no instance exists yet
    private void configurePayPal()
    {
        if(com.paypal.android.MEP.j.a() == null)
        {
            com.paypal.android.MEP.j paypal = com.paypal.android.MEP.j.a(this, "YOUR_PAYPAL_APP_ID", 1);
            paypal.b(0);
            paypal.c(1);
            paypal.a("en_US");
            paypal.c("https://www.paypal.com/cgi-bin/webscr");
            paypal.a(1);
            paypal.b(false);
            paypal.c(false);
        }
    }

    protected abstract void setupButtons();

    /**
     * Nothing in this class dismisses the dialog on the failure path, so any dismissal there is up
     * to the subclass.
     */
    public abstract void onInitFailure();
}
