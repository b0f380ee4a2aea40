/*
 * Receives the outcome of a session authentication task for one controller. On failure it attaches
 * the exception to the controller's pending request and tells that request's listener it failed.
 * On success it clears the controller's auth task.
 */
package garteto.account;

import com.taldetor.android.AppLog;

class AuthFailureListener implements TaskListener {
    
    final ApiResponse controllerAlt;
    
    final ApiResponse controller;
    
    @Override
    public void onTaskFailed(ApiResponse source, Exception exception) {
        // Any exception thrown while failing the request is printed and not rethrown.
        try {
            AppLog.debug("RequestController", new Object[] { "Session authentication failed, failing _request" });
            ApiResponse.getRequest(controller).setError(exception);
            ApiResponse.getRequest(controller).getListener().onRequestFailed(ApiResponse.getRequest(controller));
            ApiResponse.setError(controller, null);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onTaskSucceeded(ApiResponse source) {
        ApiResponse.setAuthTask(controller, null);
    }
    
    AuthFailureListener(ApiResponse apiresponse) {
        this.controllerAlt = apiresponse;
        this.controller = apiresponse;
    }
}
