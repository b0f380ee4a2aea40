/*
 * Runs on the main thread and sends the removal notice first. It then calls onRequestCompleted or
 * onRequestFailed according to the request's state; any other state gets only the removal notice.
 */
package garteto.net;

import garteto.account.RequestQueue;

/**
 * Tells a finished request's client of the outcome, on the main thread.
 */
class RequestDeliveryTask implements Runnable {
    final Request request;

    RequestDeliveryTask(Request request) {
        this.request = request;
    }

    @Override
    public void run() {
        ApiEndpoint.notifyRemoved(request);
        RequestQueue client = request.getClient();
        if (request.getState() == RequestStatus.COMPLETED) {
            client.onRequestCompleted(request);
        } else if (request.getState() == RequestStatus.FAILED) {
            client.onRequestFailed(request);
        }
    }
}
