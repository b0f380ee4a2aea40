/*
 * Click handler that returns the settings view flipper to its first child and then has the
 * activity refresh its settings.
 */
package com.taldetor.picsin.camera;

import android.view.View;
import android.widget.ViewFlipper;

class FlipBackClickListener implements android.view.View.OnClickListener
{

	final CameraMainActivity activity;

	FlipBackClickListener(final CameraMainActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onClick(final View view)
	{
		final ViewFlipper viewflipper = (ViewFlipper) activity.settingsView
				.findViewById(0x7f0b0038);
		// Already on the first child, so nothing changed and the refresh is skipped.
		if (viewflipper.getDisplayedChild() == 0)
		{
			return;
		} else
		{
			viewflipper.setDisplayedChild(0);
			activity.refreshSettings();
			return;
		}
	}
}
