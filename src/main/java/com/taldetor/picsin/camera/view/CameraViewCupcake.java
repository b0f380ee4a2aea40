package com.taldetor.picsin.camera.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * Camera preview on a SurfaceView: opens the camera when the surface appears, starts the preview
 * when its size is known and releases the camera when it goes. Settings are kept in parameters
 * and sent to the camera by applySettings(). The oldest platforms have no flash, effect, scene,
 * white balance, exposure or zoom control, so those report "unsupported" here; newer views
 * override them.
 */
public class CameraViewCupcake extends SurfaceView implements SurfaceHolder.Callback
{
	private static final String TAG = "CameraView";

	protected Camera camera;
	protected Camera.Parameters parameters;
	protected int viewWidth;
	protected int viewHeight;
	private boolean processing = false;

	public CameraViewCupcake(Context context, ViewGroup.LayoutParams params)
	{
		super(context);
		setLayoutParams(params);
		init();
	}

	public CameraViewCupcake(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		getHolder().addCallback(this);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public void surfaceCreated(SurfaceHolder holder)
	{
		try
		{
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			parameters = camera.getParameters();
		} catch (Exception ex)
		{
			handleException(ex);
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		viewWidth = width;
		viewHeight = height;
		if (camera == null)
		{
			return;
		}
		try
		{
			camera.stopPreview();
			parameters = camera.getParameters();
			camera.startPreview();
		} catch (Exception ex)
		{
			handleException(ex);
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder)
	{
		if (camera != null)
		{
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * A failing camera leaves the preview blank; the error is logged.
	 */
	protected void handleException(Exception ex)
	{
		Log.e(TAG, "camera error", ex);
	}

	public boolean isReady()
	{
		return camera != null && parameters != null;
	}

	/** Sends the settings changed through the setters to the camera. */
	public void applySettings()
	{
		try
		{
			camera.setParameters(parameters);
		} catch (Exception ex)
		{
			handleException(ex);
		}
	}

	/**
	 * Takes a JPEG picture unless one is still being saved; returns whether it was started.
	 */
	public boolean takePicture(Camera.PictureCallback jpegCallback)
	{
		if (processing || camera == null)
		{
			return false;
		}
		processing = true;
		try
		{
			camera.takePicture(null, null, jpegCallback);
			return true;
		} catch (Exception ex)
		{
			processing = false;
			handleException(ex);
			return false;
		}
	}

	/** Set back to false once the picture is saved; the preview then runs again. */
	public void setProcessing(boolean processing)
	{
		this.processing = processing;
		if (!processing && camera != null)
		{
			try
			{
				camera.startPreview();
			} catch (Exception ex)
			{
				handleException(ex);
			}
		}
	}

	public boolean isProcessing()
	{
		return processing;
	}

	public void setPictureSize(int width, int height)
	{
		parameters.setPictureSize(width, height);
	}

	protected void updatePictureSize()
	{
	}

	/** 1 on, 0 off, 2 auto, -1 unknown. */
	public int getFlashMode()
	{
		return -1;
	}

	public void setFlashMode(int mode)
	{
	}

	public int[] getSupportedFlashModeCodes()
	{
		return null;
	}

	public String[] getSupportedColorEffects()
	{
		return null;
	}

	public void setColorEffect(String colorEffect)
	{
	}

	public String getColorEffect()
	{
		return null;
	}

	public String[] getSupportedSceneModes()
	{
		return null;
	}

	public void setSceneMode(String sceneMode)
	{
	}

	public String getSceneMode()
	{
		return null;
	}

	public String[] getSupportedWhiteBalance()
	{
		return null;
	}

	public void setWhiteBalance(String whiteBalance)
	{
	}

	public String getWhiteBalance()
	{
		return null;
	}

	public String[] getSupportedPictureSizeStrings()
	{
		return null;
	}

	public void setExposureCompensation(int expo)
	{
	}

	public int getExposureIndex()
	{
		return 0;
	}

	public int getMinExposureIndex()
	{
		return 0;
	}

	public int getMaxExposureIndex()
	{
		return 0;
	}

	public boolean isExposureSupported()
	{
		return false;
	}

	public boolean isZoomSupported()
	{
		return false;
	}

	public int getZoom()
	{
		return 0;
	}

	public void setZoom(int zoom)
	{
	}

	public int getMaxZoom()
	{
		return 0;
	}
}
