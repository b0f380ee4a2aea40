/*
 * Adds no behaviour over CameraViewFroyo: the constructors and surfaceChanged only forward to the
 * parent, so all surface handling is inherited.
 */
package com.taldetor.picsin.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

public class CameraViewGingerbread extends CameraViewFroyo
{
	public CameraViewGingerbread(Context context, ViewGroup.LayoutParams params)
	{
		super(context, params);
	}
	
	public CameraViewGingerbread(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		super.surfaceChanged(holder, format, width, height);
	}
}
