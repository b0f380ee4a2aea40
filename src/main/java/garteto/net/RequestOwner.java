package garteto.net;

import java.net.URI;

import org.json.JSONArray;

/**
 * Owns the connector to the service URI and sends envelopes through it, one call at a time.
 */
class RequestOwner {
    private final HttpConnector connector;

    RequestOwner(URI uri) {
        this.connector = new HttpConnector(uri);
    }

    static HttpConnector connectorFor(RequestOwner owner) {
        return owner.connector;
    }

    /**
     * Posts the envelope; the call can be aborted from another thread while this waits.
     */
    JSONArray send(ApiCall call, JSONArray envelope) {
        return connector.sendJson(call.postFor(call), envelope);
    }
}
