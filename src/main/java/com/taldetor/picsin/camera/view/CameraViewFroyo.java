/*
 * Adds exposure compensation and zoom by reading and writing the shared parameters object, while
 * the surface callbacks only defer to the parent. Exposure is offered as a zero-based index: the
 * camera range from min to max compensation is shifted by subtracting the minimum, so a range of
 * -2..2 becomes indexes 0..4.
 */
package com.taldetor.picsin.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

/**
 * Adds exposure compensation and zoom control.
 */
public class CameraViewFroyo extends CameraViewEclair
{
	public CameraViewFroyo(Context context, ViewGroup.LayoutParams params)
	{
		super(context, params);
		
	}
	
	public CameraViewFroyo(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		super.surfaceChanged(holder, format, width, height);
	}
	
	
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		super.surfaceDestroyed(holder);
	}
	
	@Override
	public void setExposureCompensation(int expo)
	{
		// Index 0 maps to the minimum compensation; index 3 with minimum -2 sets compensation 1.
		// The index is not clamped here.
		parameters.setExposureCompensation(parameters.getMinExposureCompensation() + expo);
	}
	
	@Override
	public int getExposureIndex()
	{
		return parameters.getExposureCompensation() - parameters.getMinExposureCompensation();
	}
	
	@Override
	public int getMinExposureIndex()
	{
		return 0;
	}
	
	@Override
	public int getMaxExposureIndex()
	{
		return parameters.getMaxExposureCompensation() - parameters.getMinExposureCompensation();
	}
	
	
	@Override
	public boolean isExposureSupported()
	{
		// Exposure counts as supported only when the range is non-empty; when min equals max, the
		// maximum index is 0.
		return getMinExposureIndex() != getMaxExposureIndex();
	}
	
	@Override
	public boolean isZoomSupported()
	{
		return parameters.isZoomSupported();
	}
	
	@Override
	public int getZoom()
	{
		return parameters.getZoom();
	}
	
	@Override
	public void setZoom(int zoom)
	{
		parameters.setZoom(zoom);
	}
	
	@Override
	public int getMaxZoom()
	{
		return parameters.getMaxZoom();
	}
}
