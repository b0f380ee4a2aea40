/*
 * TaskListener that casts a successful response to AuthController and calls isSuccess; failures
 * are ignored. A response of another type makes the cast throw.
 */
package com.taldetor.android.ui.share;

import garteto.account.ApiResponse;
import garteto.account.AuthController;
import garteto.account.TaskListener;

class ShareRequestCompleteListener
    implements TaskListener
{
    public void onTaskSucceeded(ApiResponse response)
    {
        ((AuthController)response).isSuccess();
    }

    public void onTaskFailed(ApiResponse response, Exception e)
    {
    }
}
