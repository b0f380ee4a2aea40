/*
 * Wraps one Apache DefaultHttpClient bound to a fixed URI. Callers get an HttpPost from createPost
 * and pass it to sendBytes, sendString or sendJson, each of which sets the Content-Type, Accept
 * and SDK-version headers from getContentType before executing. sendJson is built on sendString,
 * so a subclass that overrides sendString also changes how JSON arrays travel.
 */
package garteto.net;

import com.taldetor.android.AppLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;

class HttpConnector {
	private final HttpClient client;
	private String password;
	private String username;
	private final URI uri;

	HttpConnector(URI uri){
		this.client = new DefaultHttpClient();
		this.uri = uri;

        HttpParams params = client.getParams();

        // Both values are milliseconds: 60000 limits waiting for data on the socket, 10000 limits
        // opening the connection.
        HttpConnectionParams.setSoTimeout(params, 60000);
        HttpConnectionParams.setConnectionTimeout(params, 10000);
	}

	HttpPost createPost(){
		return new HttpPost(this.uri);
	}

	byte[] sendBytes(HttpPost httpPost, byte[] paramArrayOfByte) throws IOException {
		httpPost.setHeader("Content-Type", getContentType());
		httpPost.setHeader("Accept", getContentType());
		httpPost.setHeader("X-Taldetor-SDK-Version", "1");

		String str = this.username + ":" + this.password;
		httpPost.setEntity(new ByteArrayEntity(paramArrayOfByte));
        HttpResponse response = this.client.execute(httpPost);
        HttpEntity entity = response.getEntity();

        // A negative length means the server declared none, so EntityUtils reads the whole entity
        // instead of a preallocated buffer being filled.
        if (entity.getContentLength() < 0) {
            return EntityUtils.toByteArray(entity);
        }
        // read may return fewer bytes than asked, so the loop advances offset and shrinks restSize
        // until the buffer is full. For a 100-byte body read as 60 then 40, offset ends at 100. A
        // stream that ends early raises IllegalStateException.
        byte[] buf = new byte[(int) entity.getContentLength()];
        BufferedInputStream stream = new BufferedInputStream(entity.getContent());
        try {
            int restSize = buf.length;
            int offset = 0;
            while (restSize > 0) {
                int readCount = stream.read(buf, offset, restSize);
                if (readCount == -1) {
                    throw new IllegalStateException("Premature EOF");
                } else {
                    restSize -= readCount;
                    offset += readCount;
                }
            }
        } finally {
            stream.close();
        }
        return buf;
	}

	String sendString(HttpPost httpPost, String request) throws IOException {
		httpPost.setHeader("Content-Type", getContentType());
		httpPost.setHeader("Accept", getContentType());
		httpPost.setHeader("X-Taldetor-SDK-Version", "1");

		AppLog.debug("Connector - ", "execute() - request:", request);
		try {
			httpPost.setEntity(new StringEntity(request, "UTF8"));
		} catch (UnsupportedEncodingException un) {
			throw new IllegalStateException();
		}

		HttpResponse httpResponse = this.client.execute(httpPost);
		// The reply is read line by line and each line gets a newline appended, so the result
		// always ends with a newline and CR or CRLF endings come back as LF.
		BufferedReader responseReader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));

		StringBuffer result = new StringBuffer();
		try {
			String line;
			while ((line = responseReader.readLine()) != null) {
				result.append(line).append('\n');
			}
		} finally {
			responseReader.close();
		}
		return result.toString();
	}

	/**
	 * Sends the array as text and parses the reply as a JSONArray. A ClientProtocolException or a
	 * reply that is not a JSON array yields an empty array. Any other IOException is rethrown
	 * wrapped in DropboxConnectedUpdate.
	 */
	JSONArray sendJson(HttpPost httpPost, JSONArray userJson){
		JSONArray result;
		try {
			String paramContent = this.sendString(httpPost, userJson.toString());
			AppLog.debug("Connector - ", ":responseAsString:", paramContent);
            result = new JSONArray(paramContent);
		} catch (ClientProtocolException ex) {
			ex.printStackTrace();
			result = new JSONArray();
		} catch (IOException ex) {
			ex.printStackTrace();
			throw new DropboxConnectedUpdate(ex);
		} catch (JSONException ex) {
			ex.printStackTrace();
			result = new JSONArray();
		}

		return result;
	}

	String getContentType() {
		return "application/json";
	}

	void setPassword(String password){
		this.password = password;
	}

	void setUsername(String username){
		this.username = username;
	}
}
