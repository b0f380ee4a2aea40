package garteto.net;

/**
 * The endpoint's worker thread body: sends the queued requests one after another.
 */
class ApiEndpointWorker implements Runnable {
    final ApiEndpoint endpoint;

    ApiEndpointWorker(ApiEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public void run() {
        endpoint.work();
    }
}
