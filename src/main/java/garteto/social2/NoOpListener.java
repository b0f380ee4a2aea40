/*
 * Task listener that ignores both outcomes; handleActivityResult gives it to UserFollowingsTask
 * when refetching followings.
 */
package garteto.social2;

import garteto.account.ApiResponse;
import garteto.account.TaskListener;

class NoOpListener implements TaskListener {
    NoOpListener() {
    }

    @Override
    public void onTaskSucceeded(final ApiResponse apiResponse) {

    }

    @Override
    public void onTaskFailed(final ApiResponse apiResponse, final Exception e) {
    }
}
