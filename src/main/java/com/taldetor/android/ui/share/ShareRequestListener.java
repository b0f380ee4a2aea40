/*
 * TaskListener that on success casts the response to UserSessionRequest and calls isOk, and does
 * nothing on failure.
 */
package com.taldetor.android.ui.share;

import garteto.account.ApiResponse;
import garteto.account.TaskListener;
import garteto.account.UserSessionRequest;

class ShareRequestListener
    implements TaskListener
{
    public void onTaskSucceeded(ApiResponse response)
    {
        ((UserSessionRequest)response).isOk();
    }

    public void onTaskFailed(ApiResponse response, Exception exception)
    {
    }
}
