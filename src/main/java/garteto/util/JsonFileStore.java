/*
 * Stores JSON objects and arrays as text files named after their key in the app's files directory.
 * All writes go through write, which deletes the file when the value is null, and all reads go
 * through read, which returns null for a missing or unreadable file. The public readers then parse
 * that text and fall back to the caller's default on null or on a parse error. I/O and parse
 * failures are logged rather than thrown.
 */
package garteto.util;

import android.content.Context;

import com.taldetor.android.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * JSON values kept by key in the app's private files (file "&lt;key&gt;.json"). A value that is
 * missing or can't be read gives the default passed in; writing null removes the key.
 */
public class JsonFileStore
{
	private static File fileFor(final Context context, final String key)
	{
		// Key "prefs", for example, maps to prefs.json under getFilesDir().
		return new File(context.getFilesDir(), key + ".json");
	}

	private static void write(final Context context, final String key, final Object value)
	{
		final File file = fileFor(context, key);
		if (value == null)
		{
			// The delete result is ignored, so removing a key that has no file does nothing.
			file.delete();
			return;
		}
		try
		{
			// toString gives the compact JSON text, which is stored as UTF-8 bytes.
			FileCache.writeStream(file.getAbsolutePath(), new ByteArrayInputStream(value.toString().getBytes("UTF-8")));
		}
		catch (IOException e)
		{
			AppLog.error("JsonFileStore write ", key, e);
		}
	}

	private static String read(final Context context, final String key)
	{
		final File file = fileFor(context, key);
		if (!file.exists())
		{
			return null;
		}
		try
		{
			return FileCache.readStreamToString(new FileInputStream(file));
		}
		catch (IOException e)
		{
			AppLog.error("JsonFileStore read ", key, e);
			return null;
		}
	}

	public void writeJsonObjectFile(final Context context, final String key, final JSONObject value)
	{
		write(context, key, value);
	}

	public void writeJsonArrayFile(final Context context, final String key, final JSONArray value)
	{
		write(context, key, value);
	}

	public void put(final Context context, final String key, final JSONArray value)
	{
		writeJsonArrayFile(context, key, value);
	}

	public JSONObject readJsonObjectFile(final Context context, final String key, final JSONObject defaultValue)
	{
		final String text = read(context, key);
		if (text == null)
		{
			return defaultValue;
		}
		try
		{
			// Text that is not an object, such as a file written by writeJsonArrayFile, throws
			// JSONException here and yields the default.
			return new JSONObject(text);
		}
		catch (JSONException e)
		{
			AppLog.error("JsonFileStore parse ", key, e);
			return defaultValue;
		}
	}

	public JSONArray readJsonArrayFile(final Context context, final String key, final JSONArray defaultValue)
	{
		final String text = read(context, key);
		if (text == null)
		{
			return defaultValue;
		}
		try
		{
			return new JSONArray(text);
		}
		catch (JSONException e)
		{
			AppLog.error("JsonFileStore parse ", key, e);
			return defaultValue;
		}
	}

	public JSONArray getJSONArray(final Context context, final String key, final JSONArray defaultValue)
	{
		return readJsonArrayFile(context, key, defaultValue);
	}
}
