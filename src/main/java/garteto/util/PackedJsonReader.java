package garteto.util;

import com.taldetor.android.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reader of a packed file (a downloaded shop package): the first line is a JSON array, the index,
 * whose entries give each packed file's "name" and "size" in bytes; the files' bytes follow the
 * line in index order.
 */
public class PackedJsonReader
{
	private final RandomAccessFile file;
	private final JSONArray index;
	private final long dataStart;

	private PackedJsonReader(final RandomAccessFile file, final JSONArray index, final long dataStart)
	{
		this.file = file;
		this.index = index;
		this.dataStart = dataStart;
	}

	private static String readLine(final RandomAccessFile raf) throws IOException
	{
		final ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		while ((c = raf.read()) != -1 && c != '\n')
		{
			line.write(c);
		}
		return line.toString("UTF-8");
	}

	/** Opens the packed file, or null when it can't be read. */
	public static PackedJsonReader open(final File packed)
	{
		try
		{
			final RandomAccessFile raf = new RandomAccessFile(packed, "r");
			try
			{
				final JSONArray index = new JSONArray(readLine(raf));
				return new PackedJsonReader(raf, index, raf.getFilePointer());
			}
			catch (JSONException e)
			{
				raf.close();
				throw new IOException(e.getMessage());
			}
		}
		catch (IOException e)
		{
			AppLog.error("PackedJsonReader open ", packed, e);
			return null;
		}
	}

	/** The packed file's index, or an empty array when it can't be read. */
	public static JSONArray readIndexLine(final File packed)
	{
		final PackedJsonReader reader = open(packed);
		if (reader == null)
		{
			return new JSONArray();
		}
		final JSONArray index = reader.getIndex();
		reader.close();
		return index;
	}

	/** The i-th packed file's content, or null when it can't be read. */
	public static ByteArrayInputStream openEntryStream(final int i, final File packed)
	{
		final PackedJsonReader reader = open(packed);
		if (reader == null)
		{
			return null;
		}
		final ByteArrayInputStream stream = reader.entryStream(i);
		reader.close();
		return stream;
	}

	public JSONArray getIndex()
	{
		return index;
	}

	/** The i-th packed file's content, or null when the index or the file is broken. */
	public synchronized ByteArrayInputStream entryStream(final int i)
	{
		try
		{
			long offset = dataStart;
			for (int k = 0; k < i; k++)
			{
				offset += index.getJSONObject(k).getLong("size");
			}
			final JSONObject entry = index.getJSONObject(i);
			final byte[] data = new byte[(int) entry.getLong("size")];
			file.seek(offset);
			file.readFully(data);
			return new ByteArrayInputStream(data);
		}
		catch (JSONException e)
		{
			AppLog.error("PackedJsonReader entry ", i, e);
		}
		catch (IOException e)
		{
			AppLog.error("PackedJsonReader entry ", i, e);
		}
		return null;
	}

	/** Closes the packed file; the reader can't be read from afterwards. */
	public void flush() throws IOException
	{
		file.close();
	}

	public void close()
	{
		try
		{
			flush();
		}
		catch (IOException e)
		{
			AppLog.error("PackedJsonReader close", e);
		}
	}
}
