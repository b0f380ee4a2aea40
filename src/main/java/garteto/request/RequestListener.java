package garteto.request;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import garteto.netfault.RequestException;

/**
 * Receives the outcome of a Graph API request run in the background: the response text, or the
 * error that ended it. state is the object given when the request was started.
 */
public interface RequestListener {

    void onComplete(String response, Object state);

    void onError(IOException e, Object state);

    void onError(FileNotFoundException e, Object state);

    void onError(MalformedURLException e, Object state);

    void onError(RequestException e, Object state);
}
