package com.taldetor.picsin.camera;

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
		// 8 is View.GONE, so these views also give up their layout space.
		activity.findViewById(0x7f0b01ff).setVisibility(8);
		activity.findViewById(0x7f0b0024).setVisibility(8);
	}
}
