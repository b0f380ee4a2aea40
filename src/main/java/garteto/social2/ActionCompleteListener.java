/*
 * Task listener that SocialIntents.handleActivityResult passes to UserSessionRequest; on success
 * it casts the response to UserSessionRequest and calls isOk, and failures are ignored.
 */
package garteto.social2;

import garteto.account.ApiResponse;
import garteto.account.TaskListener;
import garteto.account.UserSessionRequest;

class ActionCompleteListener implements TaskListener {
    ActionCompleteListener() {
    }

    @Override
    public void onTaskSucceeded(final ApiResponse httpResponse) {
        ((UserSessionRequest) httpResponse).isOk();
    }

    @Override
    public void onTaskFailed(final ApiResponse httpResponse, final Exception exception) {
    }
}
