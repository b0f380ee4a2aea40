package garteto.cloud;

import java.util.HashMap;
import java.util.Map;

/**
 * A reply kept as its map: data holds the reply (the "body" map of an error reply, if any) and
 * errorMessage the reason phrase of an error status.
 */
public class DropboxResponse extends BaseResponse {

    public HashMap data;
    public String errorMessage;

    public DropboxResponse(DropboxSession session, Map response) {
        super(session, response);
        Map map = parseBody(response);
        data = map == null ? new HashMap() : new HashMap(map);
        if (hasError) {
            errorMessage = statusCode + " " + reasonPhrase;
        }
    }

    public boolean isError() {
        return hasError;
    }
}
