package garteto.util;

import android.content.Context;
import android.os.Environment;

import com.taldetor.android.AppLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;

/**
 * Files under external storage (folders given relative to its root, or absolute): availability,
 * folders, saving and reading streams, copying, deleting, raw buffers, and trimming the app's
 * cache folder.
 */
public final class FileCache
{
	private static final long MIN_FREE_BYTES = 1024L * 1024L;

	private FileCache()
	{
	}

	// Availability.

	public static boolean isAvailable()
	{
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isSdCardAvailable()
	{
		return isAvailable();
	}

	/** True when external storage is mounted with at least 1 MB free. */
	public static boolean hasFreeSpace()
	{
		return isAvailable() && Environment.getExternalStorageDirectory().getUsableSpace() >= MIN_FREE_BYTES;
	}

	// Folders and files.

	/** folder/sub under external storage (folder itself when absolute), created when missing. */
	public static File getOrCreateDir(final String folder, final String sub)
	{
		final String path = (folder == null) ? "" : folder;
		final File base = path.startsWith("/") ? new File(path) : new File(Environment.getExternalStorageDirectory(), path);
		final File dir = (sub == null || sub.length() == 0) ? base : new File(base, sub);
		if (!dir.exists() && !dir.mkdirs())
		{
			AppLog.warn("can't create ", dir);
		}
		return dir;
	}

	public static File getFolder(final String folder, final String sub)
	{
		return getOrCreateDir(folder, sub);
	}

	/** The file folder/name under external storage (it may not exist yet). */
	public static File getFile(final String folder, final String name)
	{
		return new File(getOrCreateDir(folder, ""), name);
	}

	// Writing.

	static void copyStream(final InputStream in, final OutputStream out) throws IOException
	{
		final byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1)
		{
			out.write(buffer, 0, n);
		}
	}

	/** Writes the stream (then closed) into the file at path; false when it fails. */
	public static boolean writeStream(final String path, final InputStream in)
	{
		try
		{
			final File file = new File(path);
			if (file.getParentFile() != null)
			{
				file.getParentFile().mkdirs();
			}
			OutputStream out = null;
			try
			{
				out = new FileOutputStream(file);
				copyStream(in, out);
			}
			finally
			{
				if (out != null)
				{
					out.close();
				}
				in.close();
			}
			return true;
		}
		catch (IOException e)
		{
			AppLog.error("writeStream ", path, e);
			return false;
		}
	}

	/** Saves the stream as folder/name under external storage; the file, or null on failure. */
	public static File saveFile(final String folder, final String name, final InputStream in)
	{
		final File file = getFile(folder, name);
		return writeStream(file.getAbsolutePath(), in) ? file : null;
	}

	public static File save(final String folder, final String name, final InputStream in)
	{
		return saveFile(folder, name, in);
	}

	public static File saveStream(final String folder, final String name, final InputStream in)
	{
		return saveFile(folder, name, in);
	}

	public static File saveStream(final File folder, final String name, final InputStream in)
	{
		return saveFile(folder.getAbsolutePath(), name, in);
	}

	public static File saveToFile(final String folder, final String name, final InputStream in)
	{
		return saveFile(folder, name, in);
	}

	/** Copies the file; false when it fails. */
	public static boolean copy(final String from, final String to)
	{
		try
		{
			return writeStream(to, new FileInputStream(from));
		}
		catch (IOException e)
		{
			AppLog.error("copy ", from, e);
			return false;
		}
	}

	/** Deletes the file, or with recursive a folder and everything in it. */
	public static boolean delete(final String path, final boolean recursive)
	{
		final File file = new File(path);
		if (recursive && file.isDirectory())
		{
			final File[] children = file.listFiles();
			if (children != null)
			{
				for (final File child : children)
				{
					delete(child.getAbsolutePath(), true);
				}
			}
		}
		return file.delete();
	}

	// Raw buffers.

	/** Writes the buffer's remaining bytes into the file at path. */
	public static boolean writeBuffer(final String path, final ByteBuffer buffer)
	{
		try
		{
			final FileChannel channel = new FileOutputStream(path).getChannel();
			try
			{
				channel.write(buffer);
			}
			finally
			{
				channel.close();
			}
			return true;
		}
		catch (IOException e)
		{
			AppLog.error("writeBuffer ", path, e);
			return false;
		}
	}

	/** Reads the file at path into the buffer (as far as it fits), then rewinds the buffer. */
	public static boolean readToBuffer(final String path, final ByteBuffer buffer)
	{
		try
		{
			final FileChannel channel = new RandomAccessFile(path, "r").getChannel();
			try
			{
				while (buffer.hasRemaining() && channel.read(buffer) > 0)
				{
					// reads until full or at the end of the file
				}
			}
			finally
			{
				channel.close();
			}
			buffer.position(0);
			return true;
		}
		catch (IOException e)
		{
			AppLog.error("readToBuffer ", path, e);
			return false;
		}
	}

	// Reading text.

	static String readFully(final InputStream in) throws IOException
	{
		try
		{
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			copyStream(in, out);
			return out.toString("UTF-8");
		}
		finally
		{
			in.close();
		}
	}

	/** The stream's content as UTF-8 text (the stream is closed), or null when it can't be read. */
	public static String readStreamToString(final InputStream in)
	{
		if (in == null)
		{
			return null;
		}
		try
		{
			return readFully(in);
		}
		catch (IOException e)
		{
			AppLog.error("readStreamToString", e);
			return null;
		}
	}

	public static String readString(final InputStream in)
	{
		return readStreamToString(in);
	}

	// Trimming the cache.

	/** Shrinks the app's cache folder to at most maxMegabytes, deleting the oldest files first. */
	public static void trim(final Context context, final long maxMegabytes)
	{
		final File[] files = context.getCacheDir().listFiles();
		if (files == null)
		{
			return;
		}
		long total = 0;
		for (final File f : files)
		{
			total += f.length();
		}
		Arrays.sort(files, new OldestFirstComparator());
		final long limit = maxMegabytes * 1024L * 1024L;
		for (int i = 0; i < files.length && total > limit; i++)
		{
			if (files[i].isFile())
			{
				total -= files[i].length();
				files[i].delete();
			}
		}
	}

	public static void trimCache(final Context context, final long maxMegabytes)
	{
		trim(context, maxMegabytes);
	}

	public static void clean(final Context context, final long maxMegabytes)
	{
		trim(context, maxMegabytes);
	}

	public static void clear(final Context context, final long maxMegabytes)
	{
		trim(context, maxMegabytes);
	}

	public static void clearCache(final Context context, final long maxMegabytes)
	{
		trim(context, maxMegabytes);
	}
}
