/*
 * Queues account requests and sends them one at a time on a single daemon worker thread, which the
 * first addRequest starts. The queue, the current request and its call are guarded by this
 * endpoint's monitor. The worker waits on that monitor while the queue is empty, and addRequest
 * wakes it. For each request the worker builds the envelope, sends it through owner outside the
 * lock, picks the reply element with the same id, and records completion or failure. It then posts
 * a RequestDeliveryTask to the main looper; clients that are RequestListeners are also told when a
 * request is added or removed.
 */
package garteto.net;

import android.os.Handler;
import android.os.Looper;

import com.taldetor.android.AppLog;

import java.net.URISyntaxException;
import java.net.URL;
import java.util.LinkedList;

import garteto.account.RequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account service endpoint. Requests are sent one after another from a worker thread, each as
 * a one-element JSON array:
 * <pre>[{"id": requestId, "method": "GET|POST", "tag": "/service/...", "params": {...}, "body": {...}}]</pre>
 * and the reply is an array holding an element with the same id:
 * <pre>[{"id": requestId, "tag": "/service/...", "status": 200, "data": {...}}]</pre>
 * The request's client hears of the outcome on the main thread.
 */
public class ApiEndpoint {
    private static final String TAG = ApiEndpoint.class.getSimpleName() + " - ";

    private final RequestOwner owner;
    private final LinkedList<Request> pending = new LinkedList<Request>();
    /**
     * Bound to the main looper, so each posted delivery runs on the UI thread rather than on the
     * worker.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created once, on the first addRequest; later requests reuse the same thread.
     */
    private Thread worker;
    /**
     * The request and the call in flight, or null between sends; cancelRequest reads both under
     * the lock to find and abort the live send.
     */
    private Request current;
    private ApiCall currentCall;

    public ApiEndpoint(URL url) {
        try {
            this.owner = new RequestOwner(url.toURI());
        } catch (URISyntaxException e) {
            // A URL that cannot become a URI fails here at construction, not later on the worker.
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized void addRequest(Request request) {
        // The request's state is moved before it becomes visible in the queue to the worker.
        request.enqueue();
        pending.add(request);
        notifyAdded(request);
        if (worker == null) {
            worker = new Thread(new ApiEndpointWorker(this), "ApiEndpoint");
            worker.setDaemon(true);
            worker.start();
        }
        // Wakes the worker if it is blocked in wait() on an empty queue.
        notifyAll();
    }

    /**
     * Drops a waiting request or aborts the one being sent; its client is not called back.
     */
    public synchronized void cancelRequest(Request request) {
        // remove is true only for a request still waiting, so a queued request is dropped before
        // the worker ever sees it.
        if (pending.remove(request)) {
            request.cancel();
        } else if (request == current) {
            request.cancelExecuting();
            if (currentCall != null) {
                // Aborts from the caller's thread while the worker may be blocked inside send; the
                // send then ends by throwing or returning.
                currentCall.abort();
            }
        } else {
            // A request that is neither waiting nor in flight (finished, or never added) is left
            // alone and gets no removal notice.
            return;
        }
        notifyRemoved(request);
    }

    void work() {
        while (true) {
            final Request request;
            final ApiCall call;
            synchronized (this) {
                while (pending.isEmpty()) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        // An interrupt ends the worker loop for good.
                        return;
                    }
                }
                request = pending.removeFirst();
                request.start();
                current = request;
                // Each request gets a fresh ApiCall, so an abort reaches only that one send.
                call = new ApiCall(owner, RequestOwner.connectorFor(owner));
                currentCall = call;
            }
            Response response = null;
            Exception error = null;
            try {
                // Sent outside the lock, so addRequest and cancelRequest are not blocked during
                // the network wait.
                response = send(call, request);
            } catch (Exception e) {
                error = e;
            }
            synchronized (this) {
                current = null;
                currentCall = null;
                // If the request reads as CANCELLED after the send, its outcome is dropped: no
                // complete or fail, and no delivery.
                if (request.getState() == RequestStatus.CANCELLED) {
                    continue;
                }
                if (response != null) {
                    request.complete(response);
                } else {
                    // error holds whatever send threw, such as an abort, a JSON error or a reply
                    // without a matching id.
                    request.fail(error);
                }
            }
            deliver(request);
        }
    }

    private Response send(ApiCall call, Request request) throws JSONException {
        JSONObject element = new JSONObject();
        element.put("id", request.getRequestId());
        element.put("method", request.getMethod().name());
        element.put("tag", request.getTag());
        // Missing params or body are sent as empty objects, so the element always has all five
        // keys.
        element.put("params", request.getParams() != null ? request.getParams() : new JSONObject());
        element.put("body", request.getBody() != null ? request.getBody() : new JSONObject());
        JSONArray envelope = new JSONArray();
        envelope.put(element);
        AppLog.debug(TAG, "send: ", envelope);

        JSONArray reply = owner.send(call, envelope);
        for (int i = 0; i < reply.length(); i++) {
            JSONObject answer = reply.optJSONObject(i);
            // The reply array may hold other elements; only the one whose id equals this request's
            // id is used (-1 when an element has no id).
            if (answer != null && answer.optInt("id", -1) == request.getRequestId()) {
                // Missing data becomes an empty object and a missing tag falls back to the
                // request's. getInt throws JSONException when the key is absent, so such a reply
                // fails the request.
                return new Response(answer.optJSONObject("data") != null ? answer.getJSONObject("data") : new JSONObject(),
                        answer.optString("tag", request.getTag()), answer.getInt("statusCode"), request.getRequestId());
            }
        }
        // No matching element means the request fails with this JSONException.
        throw new JSONException("No reply for request " + request.getRequestId() + " " + request.getTag());
    }

    private void deliver(Request request) {
        handler.post(new RequestDeliveryTask(request));
    }

    private static void notifyAdded(Request request) {
        if (request.getClient() instanceof RequestListener) {
            ((RequestListener) request.getClient()).onRequestAdded(request);
        }
    }

    static void notifyRemoved(Request request) {
        if (request.getClient() instanceof RequestListener) {
            ((RequestListener) request.getClient()).onRequestRemoved(request);
        }
    }
}
