package garteto.request;

/**
 * Told whether a Facebook connection (session check, friends query, likes query) went through.
 */
public interface ConnectCallback {

    void onSuccess();

    void onFailure();
}
