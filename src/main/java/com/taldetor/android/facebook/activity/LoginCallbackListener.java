/*
 * Receives the outcome of the login dialog started through PermissionRequestTask. On completion it
 * may mark forceLogin on the controller activity, stores the activity's session, and calls
 * onLoginSuccess. Errors are only logged, and a cancel finishes the activity.
 */
package com.taldetor.android.facebook.activity;

import android.os.Bundle;

import com.taldetor.android.AppLog;

import garteto.facebook.FacebookHelper;
import garteto.request.DialogException;
import garteto.request.LoginCallback;
import garteto.netfault.RequestException;

class LoginCallbackListener implements LoginCallback{
    final PermissionRequestTask controller;
    /**
     * Fixed at construction; true turns on the activity's forceLogin flag, while false leaves that
     * flag as it was.
     */
    private final boolean forceLogin;

    LoginCallbackListener(PermissionRequestTask controller, boolean forceLogin) {
        this.controller = controller;
        this.forceLogin = forceLogin;
    }
    
    @Override
    public void onComplete(Bundle values) {
        try {
            if (forceLogin) {
                controller.activity.forceLogin = true;
            }
            // The session is stored before onLoginSuccess runs; the values bundle is never read.
            FacebookHelper.storeSession(controller.activity.accessSession, controller.activity.getApplicationContext());
            controller.activity.onLoginSuccess();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFacebookError(RequestException e) {
        // Only logged: the activity stays open with no result set, and the same holds for dialog
        // errors below.
        AppLog.b(FacebookControllerActivity.TAG, "onFacebookError : " + e.getMessage());
    }

    @Override
    public void onDialogError(DialogException e) {
        AppLog.b(FacebookControllerActivity.TAG, e.getMessage());
    }

    @Override
    public void onCancel() {
        // Finishes without setResult, so the caller gets the default RESULT_CANCELED.
        controller.activity.finish();
    }
}
