package garteto.cloud;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import oauth.signpost.AbstractOAuthConsumer;
import oauth.signpost.exception.OAuthException;
import oauth.signpost.exception.OAuthExpectationFailedException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * OAuth credentials of a Dropbox session: the consumer key/secret of the app and, once signed in,
 * the access token key/secret, all read from a configuration map (see ClientConfig.toMap).
 */
public class OAuthRequestToken {

    private final Consumer consumer;

    /**
     * @throws OAuthException when the map names no consumer key or secret. IOException is part of
     * the signature callers catch.
     */
    public OAuthRequestToken(Map config) throws OAuthException, IOException {
        String key = (String) config.get("consumer_key");
        String secret = (String) config.get("consumer_secret");
        if (key == null || secret == null) {
            throw new OAuthExpectationFailedException("No consumer key or secret.");
        }
        consumer = new Consumer(key, secret);
        setToken((String) config.get("access_token_key"), (String) config.get("access_token_secret"));
    }

    public void setToken(String key, String secret) {
        if (key != null && secret != null) {
            consumer.setTokenWithSecret(key, secret);
        }
    }

    /**
     * @return Whether an access token is set.
     */
    public boolean isAuthenticated() {
        return consumer.getToken() != null;
    }

    /**
     * Adds the OAuth Authorization header to the request; without an access token only the
     * consumer signs it.
     */
    public void sign(HttpRequest request) throws OAuthException {
        consumer.sign(request);
    }

    private static class Consumer extends AbstractOAuthConsumer {
        Consumer(String key, String secret) {
            super(key, secret);
        }

        @Override
        protected oauth.signpost.http.HttpRequest wrap(Object request) {
            return new RequestAdapter((HttpRequest) request);
        }
    }

    /** Lets signpost read and write an HttpClient 4 request. */
    private static class RequestAdapter implements oauth.signpost.http.HttpRequest {
        private final HttpRequest request;

        RequestAdapter(HttpRequest request) {
            this.request = request;
        }

        public String getMethod() {
            return request.getRequestLine().getMethod();
        }

        public String getRequestUrl() {
            return request.getRequestLine().getUri();
        }

        public void setRequestUrl(String url) {
            ((HttpRequestBase) request).setURI(URI.create(url));
        }

        public void setHeader(String name, String value) {
            request.setHeader(name, value);
        }

        public String getHeader(String name) {
            Header header = request.getFirstHeader(name);
            return header == null ? null : header.getValue();
        }

        public Map<String, String> getAllHeaders() {
            Map<String, String> headers = new HashMap<String, String>();
            for (Header header : request.getAllHeaders()) {
                headers.put(header.getName(), header.getValue());
            }
            return headers;
        }

        public InputStream getMessagePayload() throws IOException {
            HttpEntity entity = getEntity();
            return entity == null ? null : entity.getContent();
        }

        public String getContentType() {
            HttpEntity entity = getEntity();
            if (entity == null || entity.getContentType() == null) {
                return null;
            }
            return entity.getContentType().getValue();
        }

        private HttpEntity getEntity() {
            if (request instanceof HttpEntityEnclosingRequest) {
                return ((HttpEntityEnclosingRequest) request).getEntity();
            }
            return null;
        }

        public Object unwrap() {
            return request;
        }
    }
}
