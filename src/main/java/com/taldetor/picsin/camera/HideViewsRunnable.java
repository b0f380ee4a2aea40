/*
 * Runnable that hides two views of the activity by setting them to GONE; because it touches views,
 * it has to run on the UI thread.
 */
package com.taldetor.picsin.camera;

import android.view.View;

class HideViewsRunnable implements Runnable
{

	final CameraMainActivity activity;

	HideViewsRunnable(final CameraMainActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void run()
	{
		activity.findViewById(0x7f0b01ff).setVisibility(View.GONE);
		activity.findViewById(0x7f0b0024).setVisibility(View.GONE);
	}
}
