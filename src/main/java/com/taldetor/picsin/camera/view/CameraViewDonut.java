/*
 * Adds nothing over CameraViewCupcake: both constructors forward their arguments unchanged, so
 * every camera behaviour is inherited.
 */
package com.taldetor.picsin.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class CameraViewDonut extends CameraViewCupcake
{
	public CameraViewDonut(Context context, ViewGroup.LayoutParams params)
	{
		super(context, params);
	}
	
	public CameraViewDonut(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
