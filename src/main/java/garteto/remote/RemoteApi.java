package garteto.remote;

/**
 * Marks a client of a remote web service.
 */
public interface RemoteApi {
}
