/*
 * Fits the inherited camera preview and picture sizes to the surface, and exposes flash, color
 * effect, scene mode and white balance through the shared parameters object. On each surface
 * change the parent runs first. Then updatePictureSize picks a picture size from viewWidth and
 * viewHeight, findBestPreviewSize chooses a preview size, and the view resizes itself to show that
 * preview centered. The feature getters and setters read and write parameters directly. Flash
 * modes are translated to integer codes: 0 off, 1 on, 2 auto and -1 for anything else.
 */
package com.taldetor.picsin.camera.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * This CameraViewEclair implementation 
 * 1. Checks for surface changes and adjusts preview and layout
 * 2. Handle flash modes of the camera
 * 3. Handle color effects of the camera
 * 4. Handle scene modes of the camera
 * 5. Handle white balance of the camera
 */
public class CameraViewEclair extends CameraViewDonut
{
	//Debugging
	private static final String TAG = "CameraView";
	
	public CameraViewEclair(Context context, ViewGroup.LayoutParams params) 
	{
		super(context, params);
	}
	
	public CameraViewEclair(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
	{
		// The parent runs first; the steps below then use the parameters and camera fields
		// inherited from it.
		super.surfaceChanged(holder, format, width, height);
		
		updatePictureSize();
		
		try
		{
			Camera.Size previewSize = findBestPreviewSize(parameters.getSupportedPreviewSizes(), width, height);
			
			if (previewSize != null)
			{			
					parameters.setPreviewSize(previewSize.width, previewSize.height);
				
				camera.setParameters(parameters);
								
				
				// Scale stays 1 when the preview fits; otherwise the smaller ratio shrinks both
				// sides evenly. Example: a 1280x720 preview on a 960x720 surface gives scaleW 0.75
				// and scaleH 1.0, so maxScale is 0.75.
				float maxScale = 1.0f;
				
				if (previewSize.width > width || previewSize.height > height)
				{
					float scaleW = (float)width / previewSize.width;
					float scaleH = (float)height / previewSize.height;
					
					maxScale = (scaleW < scaleH ? scaleW : scaleH);
				}
				
				Log.d(TAG, "preview scale: " + maxScale);
				
				// Each side is truncated to int and then reduced by one, so the 0.75 example
				// yields 959x539; gravity CENTER places the smaller view in the middle of a
				// FrameLayout parent.
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)(previewSize.width * maxScale) - 1, (int) (previewSize.height * maxScale) - 1);
				layoutParams.gravity = Gravity.CENTER;
				setLayoutParams(layoutParams);
				
				
				Log.d(TAG, "previewWidth: " + previewSize.width + " previewHeight: " + previewSize.height);
				Log.d(TAG, "displayWidth: " + width + " displayHeight: " + height);
			}
		} catch (Exception ex)
		{
			// Any exception from size selection or setParameters is passed to the inherited
			// handleException.
			handleException(ex);
		}
	}

	

	/**
	 * Among sizes whose width/height ratio is within 0.05 of the surface ratio, picks the one
	 * whose height is closest to the desired height. Ties keep the earlier entry because the test
	 * is strict less-than. Returns null for a null or empty list.
	 */
	private Camera.Size findBestPreviewSize(List<Camera.Size> sizes, int desiredWidth, int desiredHeight) 
	{
		double aspectRatio = (double) desiredWidth / desiredHeight;
		
		if (sizes != null)
		{
			Camera.Size optimalSize = null;
			
			double minAspectDiffRatio = Double.MAX_VALUE;
			
			for (Camera.Size size : sizes)
			{
				double sizeAspectRatio = (double)size.width/size.height;
				
				// Example: a 1280x960 surface has ratio 1.333, so 640x480 passes while 1280x720
				// (ratio 1.778) is skipped.
				if (Math.abs(sizeAspectRatio - aspectRatio) > 0.05)
					
				{
					continue;
				}
				
				// Despite its name, minAspectDiffRatio holds the smallest height difference found
				// so far, not an aspect difference.
				if (Math.abs(size.height - desiredHeight) < minAspectDiffRatio)
				{
					optimalSize = size;
					minAspectDiffRatio = Math.abs(size.height - desiredHeight);
				}
			}
			
			// no size with a matching aspect ratio, take the closest height
			if (optimalSize == null)
			{
                // This fallback ignores aspect ratio and compares height alone.
                double minDiff = Double.MAX_VALUE;

                for (Camera.Size size : sizes) 
                {
                    if (Math.abs(size.height - desiredHeight) < minDiff) 
                    {
                        optimalSize = size;
                        minDiff = Math.abs(size.height - desiredHeight);
                    }
                }
			}
			
			return optimalSize;
		}
		
		return null;
	}
	
	/**
	 * Chooses a picture size for viewWidth x viewHeight. It first looks for an exact match, and
	 * otherwise takes the narrowest supported size whose aspect ratio is within 0.01 and whose
	 * width is at least viewWidth. When neither exists, the picture size is left unchanged.
	 */
	@Override
	protected void updatePictureSize()
	{
		try
		{
			// A null list throws NullPointerException in the loop; the outer catch swallows it and
			// the current picture size stays.
			List<Camera.Size> supportedPictSizes = parameters.getSupportedPictureSizes();
			
			{
				int supportedBestWidth = Integer.MAX_VALUE;
				int supportedBestHeight = Integer.MAX_VALUE;

				boolean findSupported = false;
				
				
				int expWidth = viewWidth;
				int expHeight = viewHeight;
				//search supported sizes to fit the requested size
				{
					// If several entries match exactly, the loop keeps scanning, but every match
					// holds the same dimensions.
					for(int i=0;i<supportedPictSizes.size();i++)
					{
						Camera.Size supportedSize = supportedPictSizes.get(i);
						
						if (supportedSize.width == expWidth && supportedSize.height == expHeight)
						{
							supportedBestWidth = supportedSize.width;
							supportedBestHeight = supportedSize.height;
							findSupported = true;
						}
					}
				}
				
				//search supported sizes that can minimize scaling. possible crop
				if (!findSupported)
				{
					// Despite its name, minWidthDif holds the smallest qualifying width so far.
					// Example: for a 1000x750 view, 1024x768 and 2048x1536 both match 4:3, and
					// 1024x768 wins.
					float minWidthDif = Integer.MAX_VALUE;
					
					for(int i=0;i<supportedPictSizes.size();i++)
					{
						Camera.Size supportedSize = supportedPictSizes.get(i);
						
						// A zero viewHeight makes this ratio infinite or NaN, so no candidate
						// passes the ratio test and nothing is set.
						float preAspectRatio = (float) expWidth / expHeight;
						
						float aspectRatio = (float)supportedSize.width / supportedSize.height;
						if (Math.abs(aspectRatio - preAspectRatio) < 0.01f)
						{
							if (supportedSize.width >= expWidth && supportedSize.width < minWidthDif)
							{
								minWidthDif = supportedSize.width;
								supportedBestWidth = supportedSize.width;
								supportedBestHeight = supportedSize.height;
								findSupported = true;
							}
						}
					}
				}
				
				if (findSupported)
				{
					Log.d(TAG, "supportedBestWidth: " + supportedBestWidth + " supportedBestHeight: " + supportedBestHeight);

					parameters.setPictureSize(supportedBestWidth, supportedBestHeight);
					
					// The inner catch reports a rejected size through handleException instead of
					// letting the outer catch discard it silently.
					try
					{
						camera.setParameters(parameters);
					} catch (Exception ex)
					{
						handleException(ex);
					}
				}
			}
		} catch (Exception ex)
		{
			
			//just discard the error, use default size
		}
		
	}
	
	/**
	 * Maps the current flash mode to 1 for on, 0 for off and 2 for auto. Returns -1 for null, for
	 * any other mode such as torch, or on an exception.
	 */
	@Override
	public int getFlashMode()
	{
		try
		{
			String mode = parameters.getFlashMode();
			
			if (mode != null)
			{
				// ON is compared case-sensitively, while OFF and AUTO ignore case.
				if (mode.equals(Camera.Parameters.FLASH_MODE_ON))
					return 1;
				else if (mode.equalsIgnoreCase(Camera.Parameters.FLASH_MODE_OFF))
					return 0;
				else if (mode.equalsIgnoreCase(Camera.Parameters.FLASH_MODE_AUTO))
					return 2;
			}
			
			return -1;
		} catch (Exception ex)
		{
			Log.e(TAG, "exception when getting flash mode", ex);
			return -1;
		}
	}
	
	/**
	 * Codes other than 0, 1 and 2 are ignored. This only edits the shared parameters object; in
	 * this file, parameters reach the camera through the setParameters calls in surfaceChanged and
	 * updatePictureSize.
	 */
	@Override
	public void setFlashMode(int mode)
	{
		if(mode == 1)
		{
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
		} else if (mode == 0)
		{
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		} else if (mode == 2)
		{
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
		}
	}
	
	/**
	 * Returns a three-slot array indexed as on, off, auto, each slot holding its code when
	 * supported and -1 otherwise; support for off and auto gives {-1, 0, 2}. A null list or a list
	 * with exactly one mode returns null, and an empty list gives {-1, -1, -1}.
	 */
	@Override
	public int[] getSupportedFlashModeCodes()
	{
		List<String> supportedFlashModes = parameters.getSupportedFlashModes();
		if (supportedFlashModes != null && supportedFlashModes.size() != 1)
		{
			int []modes = new int[]{-1, -1, -1};
			for(int i=0;i<supportedFlashModes.size();i++)
			{
				if (supportedFlashModes.get(i).equalsIgnoreCase(Camera.Parameters.FLASH_MODE_ON))
					modes[0] = 1;
				else if (supportedFlashModes.get(i).equalsIgnoreCase(Camera.Parameters.FLASH_MODE_OFF))
					modes[1] = 0;
				else if (supportedFlashModes.get(i).equalsIgnoreCase(Camera.Parameters.FLASH_MODE_AUTO))
					modes[2] = 2;
			}
			
			return modes;
		}
		
		return null;
	}
	
	@Override
	public String[] getSupportedColorEffects()
	{
		// Like the scene mode and white balance lists below, a null list from the parameters is
		// passed on as null rather than as an empty array.
		List<String> effects = parameters.getSupportedColorEffects();
		
		if (effects != null)
			return effects.toArray(new String[effects.size()]);
		
		return null;
	}
	
	/**
	 * The color effect, scene mode and white balance setters only edit the shared parameters
	 * object, without calling camera.setParameters.
	 */
	@Override
	public void setColorEffect(String colorEffect)
	{
		parameters.setColorEffect(colorEffect);
	}
	
	@Override
	public String getColorEffect()
	{
		return parameters.getColorEffect();
	}
	
	@Override
	public String[] getSupportedSceneModes()
	{
		List<String> modes = parameters.getSupportedSceneModes();
		
		if (modes != null)
			return modes.toArray(new String[modes.size()]);
			
		return null;
	}
	
	@Override
	public void setSceneMode(String sceneMode)
	{
		parameters.setSceneMode(sceneMode);
	}
	
	@Override
	public String getSceneMode()
	{
		return parameters.getSceneMode();
	}
	
	@Override
	public String[] getSupportedWhiteBalance()
	{
		List<String> whiteBalances = parameters.getSupportedWhiteBalance();
		
		if (whiteBalances != null)
			return whiteBalances.toArray(new String[whiteBalances.size()]);
		
		return null;
	}
	
	@Override
	public void setWhiteBalance(String whiteBalance)
	{
		parameters.setWhiteBalance(whiteBalance);
	}
	
	@Override
	public String getWhiteBalance()
	{
		return parameters.getWhiteBalance();
	}
	
	/**
	 * Formats each size as width x height, such as 1280x720, in the order of the parameters' list.
	 */
	@Override
	public String[] getSupportedPictureSizeStrings()
	{
		List<Camera.Size> picSizes = parameters.getSupportedPictureSizes();
		
		if (picSizes != null)
		{
			String []picSizeStrings = new String[picSizes.size()];
			
			for(int i=0;i<picSizeStrings.length;i++)
			{
				picSizeStrings[i] = picSizes.get(i).width + "x" + picSizes.get(i).height;
			}
			
			return picSizeStrings;
		}
		
		return null;
	}
	
	/**
	 * After the parent call, updatePictureSize reselects a size from viewWidth and viewHeight and
	 * pushes it to the camera with setParameters.
	 */
	@Override
	public void setPictureSize(int width, int height)
	{
		super.setPictureSize(width, height);
		
		updatePictureSize();
	}
}
