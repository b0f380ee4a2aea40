package garteto.cloud;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import oauth.signpost.exception.OAuthException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import garteto.json.JsonArray;
import garteto.json.JsonMap;

/**
 * Client of the Dropbox REST API (version 0): builds request URLs, signs requests with the
 * session's OAuth token and reads the JSON replies into maps for the response classes.
 */
public class DropboxApiClient {

    private static final String PROTOCOL = "http";
    private static HttpClient httpClient;

    private final OAuthRequestToken auth;
    private final String server;
    private final String contentServer;
    private final int port;

    public DropboxApiClient(Map config, OAuthRequestToken auth) {
        this.auth = auth;
        server = (String) config.get("server");
        contentServer = (String) config.get("content_server");
        port = DropboxSession.getInt(config, "port");
    }

    public static String getProtocol() {
        return PROTOCOL;
    }

    /**
     * "http", "api.dropbox.com", 80, "/0/account/info" gives "http://api.dropbox.com:80/0/account/info".
     */
    public static String buildUrl(String protocol, String host, int port, String path) {
        return protocol + "://" + host + ":" + port + path;
    }

    /**
     * Prefixes the path with the API version and appends params (name, value, name, value...) as
     * the query; pairs with a null value are left out. Path segments are URL-encoded, '/' kept.
     */
    public static String buildPath(String path, int apiVersion, Object[] params) {
        StringBuilder sb = new StringBuilder("/").append(apiVersion).append(encode(path).replace("%2F", "/"));
        if (params != null) {
            String separator = "?";
            for (int i = 0; i + 1 < params.length; i += 2) {
                if (params[i + 1] == null) continue;
                sb.append(separator).append(encode(params[i].toString())).append('=').append(encode(params[i + 1].toString()));
                separator = "&";
            }
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * One client for all threads of the app (thumbnails load in parallel).
     */
    public static synchronized HttpClient getHttpClient() {
        if (httpClient == null) {
            HttpParams params = new BasicHttpParams();
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
        }
        return httpClient;
    }

    /** URL of path on the API server (content = false) or the content server (content = true). */
    public String url(boolean content, String path, Object[] params) {
        return buildUrl(PROTOCOL, content ? contentServer : server, port, buildPath(path, 0, params));
    }

    /**
     * Signs and sends the request. A status below 300 gives the JSON reply as a map; any other
     * gives a map with the status line under "ERROR" and the JSON reply, if any, under "body".
     */
    public Map execute(HttpUriRequest request) throws IOException, OAuthException {
        auth.sign(request);
        HttpResponse response = getHttpClient().execute(request);
        HttpEntity entity = response.getEntity();
        String text = entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
        Object body = parseJson(text);
        if (response.getStatusLine().getStatusCode() >= 300) {
            Map error = new JsonMap();
            error.put("ERROR", response.getStatusLine());
            if (body instanceof Map) {
                error.put("body", body);
            }
            return error;
        }
        if (body instanceof Map) {
            return (Map) body;
        }
        return new JsonMap();
    }

    /** JSON text as JsonMap / JsonArray / plain values; null when the text is not JSON. */
    static Object parseJson(String text) {
        try {
            return toJson(new JSONTokener(text).nextValue());
        } catch (JSONException e) {
            return null;
        }
    }

    private static Object toJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            JsonMap map = new JsonMap();
            for (Iterator keys = object.keys(); keys.hasNext();) {
                String key = (String) keys.next();
                map.put(key, toJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            JsonArray list = new JsonArray();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJson(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
