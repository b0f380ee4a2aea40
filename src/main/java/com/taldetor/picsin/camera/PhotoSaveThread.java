package com.taldetor.picsin.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.Date;

import garteto.util.FileCache;

/**
 * Worker thread that writes the captured JPEG bytes to a file and decodes a scaled, rotated bitmap
 * from that file. It hands the bitmap's pixels to FileCache under the same path, then opens the
 * photo view activity with the path and the final size. On any exception it dismisses the progress
 * dialog and reports the failure on the UI thread. Its results are shared with the activity
 * through savedFilePath and the static pictureSize.
 */
class PhotoSaveThread extends Thread
{

	final CameraMainActivity activity;
	/**
	 * The encoded photo; it is cleared once written so the array can be collected before the
	 * bitmap is decoded.
	 */
	private byte imageData[];

	public PhotoSaveThread(final CameraMainActivity activity,final byte[] imageData)
	{
		super();
		this.activity = activity;
		this.imageData = imageData;
	}

	public void run()
	{
		try
		{
			Intent intent;
			intent = new Intent();
			intent.setClassName(activity.getPackageName(), "com.taldetor.android.camera.PhotoViewActivity");
			Date date;
			String fileName;
			// With no target, a name is generated under photoDir; a Uri target supplies its path
			// and any other target is cast to String. A target of another type throws, which ends
			// in the error path.
			if (activity.saveTarget == null)
			{
				// No target given: name the photo after the current GMT time
				date = new Date();
				// Colons in the GMT timestamp become dots so the name holds no ':' characters.
				fileName = (new StringBuilder()).append(date.toGMTString().replace(":", ".")).append(".jpg").
						toString();
				ByteArrayInputStream stream = new ByteArrayInputStream(
						imageData);
				activity.savedFilePath = (new StringBuilder()).append(CameraMainActivity.photoDir).append(fileName).toString();
				FileCache.writeStream(activity.savedFilePath, stream);
				intent.putExtra("image.name", activity.savedFilePath);
			} else
			{
				if (activity.saveTarget instanceof Uri)
				{
					activity.savedFilePath = ((Uri) activity.saveTarget).getPath();
				} else
				{
					activity.savedFilePath = (String) activity.saveTarget;
				}
				activity.savedFilePath.substring(activity.savedFilePath.lastIndexOf("/") + 1, activity.savedFilePath.length());
				ByteArrayInputStream stream = new ByteArrayInputStream(
						imageData);
				FileCache.writeStream(activity.savedFilePath, stream);
				intent.putExtra("image.name", activity.savedFilePath);
			}
			imageData = null;
			// The bitmap is decoded to fit the current pictureSize and the activity's rotation;
			// pictureSize is then overwritten with the real decoded size, so later captures start
			// from these values.
			final Bitmap bitmap = CameraMainActivity.getScaledBitmapFromRealPath(activity.savedFilePath,
					CameraMainActivity.pictureSize.width, CameraMainActivity.pictureSize.height, activity.rotation);
			CameraMainActivity.pictureSize.width = bitmap.getWidth();
			CameraMainActivity.pictureSize.height = bitmap.getHeight();
			Log.d("CameraMainActivity", "getScaledBitmapFromRealPath completed");
			Log.d("CameraMainActivity", (new StringBuilder()).append("save file path: ").append(activity.savedFilePath).
					toString());
			// Sized at 4 bytes per pixel; for example, 640x480 needs 640 * 4 * 480 = 1,228,800
			// bytes.
			final ByteBuffer directBuf = ByteBuffer.allocateDirect((bitmap.getWidth() * 4) * bitmap.getHeight());
			bitmap.copyPixelsToBuffer(directBuf);
			// copyPixelsToBuffer advances the buffer's position, so it is rewound for the writer
			// to read from the start.
			directBuf.position(0);
			Log.d("CameraMainActivity", (new StringBuilder()).append("save file completed: ").
					append(bitmap.getWidth()).
					append(" ").append(bitmap.getHeight()).toString());
			FileCache.writeBuffer(activity.savedFilePath, directBuf);
			Log.d("CameraMainActivity", activity.savedFilePath);
			intent.putExtra("width", bitmap.getWidth());
			intent.putExtra("height", bitmap.getHeight());
			if (bitmap != null)
			{
				bitmap.recycle();
			}
			// Any exception from dismissing the dialog is ignored so the view activity still
			// starts.
			try
			{
				activity.progressDialog.dismiss();
			} catch (Exception exception)
			{
			}
			intent.putExtra("from.where.opened", activity.openedFrom);
			// The result returns to the activity under photoViewRequestCode; setProcessing(false)
			// is reached only on this success path.
			activity.startActivityForResult(intent, CameraMainActivity.photoViewRequestCode);
			activity.cameraController.setProcessing(false);
		} catch (Exception e1)
		{
			e1.printStackTrace();
			try
			{
				activity.progressDialog.dismiss();
			} catch (Exception exception1)
			{
			}
			// This thread is not the UI thread, so the message is posted through runOnUiThread.
			activity.runOnUiThread(new SaveErrorReporter(this));
		}
	}
}
