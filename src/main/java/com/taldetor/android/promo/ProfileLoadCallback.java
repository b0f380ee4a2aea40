/*
 * Listener for the profile update that PromoSendActivity.handleAuthResult starts through
 * AuthController. On success it casts the response to AuthController and checks isSuccess, but
 * takes no further action either way; failures are ignored.
 */
package com.taldetor.android.promo;

import garteto.account.ApiResponse;
import garteto.account.AuthController;
import garteto.account.TaskListener;

class ProfileLoadCallback implements TaskListener {
    final PromoSendActivity activity;

    ProfileLoadCallback(final PromoSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskSucceeded(ApiResponse apiResponse) {
        AuthController auth = ((AuthController) apiResponse);
        if(auth.isSuccess())
        {
        }

    }

    @Override
    public void onTaskFailed(ApiResponse apiResponse, Exception exception) {
    }
}
