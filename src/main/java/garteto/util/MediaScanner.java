package garteto.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.taldetor.android.AppLog;

/**
 * Tells the media scanner about a new file so that it shows in the gallery; the scan starts on
 * construction and the connection closes when it is done.
 */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient
{
	private final String path;
	private final String mimeType;
	private final MediaScannerConnection connection;

	public MediaScanner(final Context context, final String path, final String mimeType)
	{
		this.path = path;
		this.mimeType = mimeType;
		connection = new MediaScannerConnection(context, this);
		connection.connect();
	}

	@Override
	public void onMediaScannerConnected()
	{
		connection.scanFile(path, mimeType);
	}

	@Override
	public void onScanCompleted(final String scannedPath, final Uri uri)
	{
		AppLog.debug("scanned ", scannedPath, " as ", uri);
		connection.disconnect();
	}
}
