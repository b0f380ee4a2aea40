/*
 * Task listener that SocialIntents.handleActivityResult passes to AuthController; on success it
 * casts the response to AuthController and calls isSuccess, and failures are ignored.
 */
package garteto.social2;

import garteto.account.ApiResponse;
import garteto.account.AuthController;
import garteto.account.TaskListener;

class ApiSuccessListener implements TaskListener {
    ApiSuccessListener() {
    }

    @Override
    public void onTaskSucceeded(final ApiResponse apiResponse) {
        ((AuthController) apiResponse).isSuccess();
    }

    @Override
    public void onTaskFailed(final ApiResponse apiResponse, final Exception e) {
    }
}
