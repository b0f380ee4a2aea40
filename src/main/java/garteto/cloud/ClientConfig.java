/*
 * Reads client settings from a response map via parseBody and writes them back out with toMap.
 * toMap uses the same keys the constructor reads. With no ERROR or body entry, parseBody returns
 * the map itself, so a map from toMap can be passed to the constructor again.
 */
package garteto.cloud;

import java.util.HashMap;
import java.util.Map;

/**
 *  Client configuration parsed from a response map: consumer credentials, servers, port
 *  and access token.
 *
 */
public class ClientConfig extends BaseResponse {
    final DropboxSession session2;
    
    public String consumerKey;
    public String consumerSecret;
    public String server;
    public String contentServer;
    /**
     * -1 marks a port not yet read; it stays -1 when parseBody gives null.
     */
    public int port = -1;
    public String label;
    public int timeout = -1;
    public String accessTokenKey;
    public String accessTokenSecret;

    public ClientConfig(DropboxSession session, Map response) {
        super(session, response);
        session2 = session;
        
        Map map = parseBody(response);
        if (map == null) return;
        
        consumerKey = (String)map.get("consumer_key");
        consumerSecret = (String)map.get("consumer_secret");
        server = (String)map.get("server");
        contentServer = (String)map.get("content_server");

        port = DropboxSession.getInt(map, "port");
        
        accessTokenKey = (String)map.get("access_token_key");
        accessTokenSecret = (String)map.get("access_token_secret");
    }

    /**
     * A new HashMap is filled on each call, so changing the returned map does not affect this
     * object.
     */
    public Map toMap() {
        Map map = new HashMap();

        DropboxSession.putString(map, "consumer_key", this.consumerKey);
        DropboxSession.putString(map, "consumer_secret", this.consumerSecret);
        DropboxSession.putString(map, "server", this.server);
        DropboxSession.putString(map, "content_server", this.contentServer);
        DropboxSession.putInt(map, "port", this.port);
        DropboxSession.putString(map, "access_token_key", this.accessTokenKey);
        DropboxSession.putString(map, "access_token_secret", this.accessTokenSecret);

        return map;
    }
}
