/*
 * Acts only on the outcome of the controller's current request, compared by identity, so a request
 * that a newer one replaced or that was cleared is ignored. A failed request is re-queued once
 * when the controller allows retry, and a second failure is reported.
 */
package garteto.account;

import com.taldetor.android.AppLog;

import garteto.net.Request;

/**
 * Receives the outcome of a controller's requests from the endpoint.
 */
final class ApiRequestCallback implements RequestListener {

    final ApiResponse controller;

    ApiRequestCallback(ApiResponse controller) {
        this.controller = controller;
    }

    @Override
    public void onRequestAdded(Request request) {
        AppLog.debug(ApiResponse.TAG, "request added: ", request.getTag());
    }

    @Override
    public void onRequestRemoved(Request request) {
        AppLog.debug(ApiResponse.TAG, "request removed: ", request.getTag());
    }

    @Override
    public void onRequestCompleted(Request request) {
        if (request == controller.request) {
            controller.complete(request);
        }
    }

    @Override
    public void onRequestFailed(Request request) {
        if (request != controller.request) {
            return;
        }
        // The retried flag is set before re-queueing so the next failure is reported; sendRequest
        // and cancelPending reset it.
        if (controller.allowsRetry() && !controller.retried) {
            controller.retried = true;
            controller.getSession().getRequestQueue().addRequest(request);
            return;
        }
        // A null error makes notifyFailed fall back to the controller's stored error or a generic
        // exception.
        controller.notifyFailed(request.getError());
    }
}
