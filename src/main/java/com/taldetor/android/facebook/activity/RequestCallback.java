/*
 * Task listener bound to a SessionHolder: on success it casts the response to UserSessionRequest
 * and calls isOk without using the value, and failures do nothing. The cast throws
 * ClassCastException for any other ApiResponse type.
 */
package com.taldetor.android.facebook.activity;

import garteto.account.ApiResponse;
import garteto.account.TaskListener;
import garteto.account.UserSessionRequest;

class RequestCallback implements TaskListener {
    final SessionHolder holder;

    RequestCallback(SessionHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public void onTaskSucceeded(ApiResponse apiResponse) {
        final UserSessionRequest request = (UserSessionRequest) apiResponse;
        request.isOk();
    }

    @Override
    public void onTaskFailed(ApiResponse apiResponse, Exception exc) {
        
    }
}
