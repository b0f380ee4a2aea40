/*
 * Makes one blocking HTTP call per method and parses the whole reply body as a single JSON object.
 * fetchJson does a plain GET, and postJson sends the fields form-encoded in UTF-8. Both read the
 * reply through readJson and disconnect the connection in a finally block, whether reading
 * succeeds or throws. Replies with an error status are still read, from the error stream, so a
 * JSON error body reaches the caller as a parsed object.
 */
package garteto.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain HTTP calls to the gallery service, whose replies are JSON objects.
 */
public class JsonHttp {

    private JsonHttp() {
    }

    public static JSONObject fetchJson(String url) throws IOException, JSONException {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        try {
            return readJson(con);
        } finally {
            con.disconnect();
        }
    }

    /**
     * POSTs the fields form-encoded in UTF-8.
     */
    public static JSONObject postJson(String url, HashMap<String, String> fields) throws IOException, JSONException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // Pairs are joined with '&'. A HashMap gives no iteration order, so the field order on
            // the wire is unspecified.
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=');
            // A null value is sent as the bare key followed by '=' and nothing else.
            if (field.getValue() != null) {
                form.append(URLEncoder.encode(field.getValue(), "UTF-8"));
            }
        }
        // Encoded before the connection opens because fixed-length streaming needs the exact byte
        // count; for example, a field a with value "x y" gives "a=x+y", which is 5 bytes.
        byte[] bytes = form.toString().getBytes("UTF-8");
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        try {
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            con.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = con.getOutputStream();
            out.write(bytes);
            out.close();
            return readJson(con);
        } finally {
            con.disconnect();
        }
    }

    private static JSONObject readJson(HttpURLConnection con) throws IOException, JSONException {
        // Status 400 and above reads the error stream, which can be null when the server sent no
        // body; that case becomes an IOException.
        InputStream in = con.getResponseCode() >= 400 ? con.getErrorStream() : con.getInputStream();
        if (in == null) {
            throw new IOException("HTTP " + con.getResponseCode() + " without body");
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder text = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            text.append(line).append('\n');
        }
        reader.close();
        // Text that is not one JSON object throws JSONException to the caller.
        return new JSONObject(text.toString());
    }
}
