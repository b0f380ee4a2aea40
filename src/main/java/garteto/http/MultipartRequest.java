/*
 * Uploads one file stream plus text fields as a multipart/form-data POST over HttpURLConnection.
 * The body is the prefix from buildMultipartPrefix, then the raw file bytes, then the closing
 * boundary. The reply is then read as text and parsed as JSON, and upload returns a JSONObject, a
 * JSONArray or null on any failure.
 */
package garteto.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class MultipartRequest {

	byte[] fileData = null;
	String fileName = null;
	private static final int CHUNK_SIZE = 1024;
	
	/**
	 * Builds everything before the file bytes: the opening boundary, then each field as its own
	 * part followed by another boundary line, then the file part headers. With one field k=v this
	 * yields "--*****", "name=\"k\"", a blank line, "v" and "--*****" before the file headers.
	 * Field order follows the Hashtable's enumeration, and values are inserted unescaped.
	 */
	String buildMultipartPrefix(String boundary,Hashtable<String,String> args,String paramName,String fileName,String mimeType) {
		StringBuffer s = new StringBuffer();
		
		s.append("--")
		 .append(boundary)
		 .append("\r\n");
		Enumeration<String> ee = args.keys();
		while (ee.hasMoreElements()) {
			String argName = ee.nextElement();
			String argValue = args.get(argName);
			s.append("Content-Disposition: form-data; name=\"")
			 .append(argName)
			 .append("\"\r\n")
			 .append("\r\n")
			 .append(argValue)
			 .append("\r\n")
			 .append("--")
			 .append(boundary)
			 .append("\r\n");
		}
		
		s.append("Content-Disposition: form-data; name=\"")
		 .append(paramName)
		 .append("\"; filename=\"")
		 .append(fileName)
		 .append("\"\r\n")
		 .append("Content-Type: ")
		 .append(mimeType)
		 .append("\r\n\r\n");
		
		return s.toString();
		
	}
	
	
	public Object upload(InputStream fileStream, String action,Hashtable<String,String> params,String paramName,String fileName,String mimeType) {

		HttpURLConnection con = null;
		DataOutputStream out = null;

		try {
			// A null action becomes the text "null", which fails as a URL and returns null.
			URL url = new URL(new StringBuilder(String.valueOf(action)).toString());
			con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");
			con.setRequestProperty("Connection", "Keep-Alive");

			// The same fixed boundary must appear in the Content-Type header and in every
			// separator line of the body.
			String boundary = "*****";
			String endBoundary = new StringBuilder("--").append(boundary).append("--").append("\r\n").toString();
	
			String contentType = "multipart/form-data;boundary=" + boundary;
			con.setRequestProperty("Content-Type", contentType);
			con.setRequestProperty("Content-Language", "en-US");

			out = new DataOutputStream(con.getOutputStream());

			out.writeBytes(buildMultipartPrefix(boundary, params, paramName, fileName, mimeType));

			// Copies the file in chunks of 1024 bytes until read returns -1 or 0.
			int size = CHUNK_SIZE;
			byte[] buff = new byte[size];
			int c = fileStream.read(buff, 0, size);
			while (c > 0) {
				out.write(buff, 0, c);
				c = fileStream.read(buff, 0, size);
			}
			// The CRLF ends the file part before the closing "--*****--" line.
			out.writeBytes("\r\n");
			out.writeBytes(endBoundary);
			fileStream.close();

			out.flush();
			out.close();

		} catch (MalformedURLException me) {
			Log.e("upload", "invalid url", me);
			return null;
		} catch (IOException ioe) {
			Log.e("upload", "upload failed", ioe);
			if (con != null)
				con.disconnect();
			return null;
		} finally {
			// The stream and output may already be closed here; errors from closing them again are
			// ignored.
			try {
				fileStream.close();
			} catch (IOException e) {
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}

		// con is non-null at this point, because every failure above has already returned.
		try {
			
			InputStream in = con.getInputStream();
			
			BufferedReader input = new BufferedReader(new InputStreamReader(in));
			StringBuffer outputString = new StringBuffer();

			String s = null;

			while ((s = input.readLine()) != null)
				outputString.append(s);
			input.close();
		

			String res = outputString.toString();
			Log.d("response",res);
			
			// A reply starting with "{" is parsed as an object and anything else as an array. A
			// parse error lands in the catch and yields null.
			if (res.trim().startsWith("{")) return new JSONObject(res);
			else return new JSONArray(res);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (con != null)
				con.disconnect();
		}
		return null;
	}

}
