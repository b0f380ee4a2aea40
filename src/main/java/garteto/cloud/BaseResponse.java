package garteto.cloud;

import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;

/*
 * Base class for responses read from a response map or an HTTP response.
 */
public abstract class BaseResponse {
    final DropboxSession session;
    
    // Set when the response map carries an error status line.
    protected boolean hasError;
    
    public int statusCode;
    public String reasonPhrase;
    
    /**
     * A StatusLine under "ERROR" marks an error response; any other map counts as 200. A null map
     * leaves statusCode at 0 and hasError false.
     */
    public BaseResponse(DropboxSession session, Map response) {
        this.session = session;
        hasError = false;
        if (response != null) {
            Object statusLine = response.get("ERROR");
            if (statusLine != null && statusLine instanceof StatusLine) {
                hasError = true;
                StatusLine sl = (StatusLine)statusLine;
                statusCode = sl.getStatusCode();
                reasonPhrase = sl.getReasonPhrase();
            } else {
                statusCode = 200;
            }
        }
    }
    
    /**
     * hasError stays false here even for error codes; isErrorStatus still reports them from
     * statusCode.
     */
    public BaseResponse(DropboxSession session, HttpResponse response) {
        this.session = session;
        hasError = false;
        StatusLine sl = response.getStatusLine();
        statusCode = sl.getStatusCode();
        reasonPhrase = sl.getReasonPhrase(); 
    }
    
    /**
     * Returns the "body" map of the response if there is one, otherwise the response itself.
     */
    protected Map parseBody(Map response) {
        if (response == null) {
            return null;
        }
        Object obj = response.get("body");
        Map map;
        if (obj != null && obj instanceof Map) {
            map = (Map)obj;
        } else if (hasError) {
            // Means there was an error and the ERROR entity had no body.
            return null;
        } else {
            map = response;
        }
        return map;
    }
    
    /**
     * @return Whether the status code indicates an error.
     */
    public boolean isErrorStatus() {
        // Anything 300 or above counts, redirects included. The 0 left by a null map does not.
        return statusCode >= 300;
    }
}
