/*
 * Follows the SessionLoader that sendRequest starts; on success the waiting request is dispatched,
 * and on failure the session is marked FAILED.
 */
package garteto.account;

/**
 * Sends a controller's waiting request once the session is authenticated, or fails it.
 */
final class SessionWaitListener implements TaskListener {

    final ApiResponse controller;

    SessionWaitListener(ApiResponse controller) {
        this.controller = controller;
    }

    @Override
    public void onTaskSucceeded(ApiResponse task) {
        Session session = controller.getSession();
        // Clearing the loader lets a later sendRequest start a new authentication.
        controller.loader = null;
        if (session.getDeviceInfo().getDeviceId() != null) {
            session.getCurrentUser().setDeviceId(session.getDeviceInfo().getDeviceId());
        }
        // For a controller run through start() the request is null, so dispatch reports success at
        // once.
        controller.dispatch();
    }

    @Override
    public void onTaskFailed(ApiResponse task, Exception e) {
        controller.loader = null;
        controller.getSession().setState(SessionState.FAILED);
        controller.notifyFailed(e);
    }
}
