/*
 * Turns raw device angles from the orientation sensor into a camera rotation on the activity, and
 * counter-rotates four on-screen views whenever that rotation changes. Callbacks with an unknown
 * orientation are ignored, so the last known rotation stays in effect.
 */
package com.taldetor.picsin.camera;

import android.util.Log;

class CameraOrientationListener extends android.view.OrientationEventListener
{

	final CameraMainActivity activity;
	
	CameraOrientationListener(final CameraMainActivity activity,android.content.Context context, final int i)
	{
		super(context, i);
		this.activity = activity;
	}

	public void onOrientationChanged(int rotCode)
	{
		if (rotCode == ORIENTATION_UNKNOWN)
			return;
		int oldRotation = activity.rotation;
		// Snap the sensor angle to the nearest multiple of 90 degrees
		int rotationCode = (rotCode + activity.orientationOffset + 45) / 90 * 90;
		// The snapped angle is shifted by 90 and wrapped into 0..359. For example, a sensor angle
		// of 100 with offset 0 gives (145 / 90) * 90 = 90, so rotation 180; an angle of 350 snaps
		// to 360, giving (450) % 360 = 90.
		activity.rotation = (rotationCode + 90) % 360;
		if (activity.rotation != oldRotation)
		{
			Log.d("CameraMainActivity", (new StringBuilder()).append("rotation: ").append(activity.rotation).append(" orientation:").append(rotationCode).toString());
			rotationCode = activity.rotation;
			// The old and new angles are both negated so each view turns against the device and
			// stays upright for the user.
			activity.rotateView(-oldRotation, -rotationCode, activity.findViewById(0x7f0b003f));
			activity.rotateView(-oldRotation, -rotationCode, activity.findViewById(0x7f0b003c));
			activity.rotateView(-oldRotation, -rotationCode, activity.findViewById(0x7f0b003e));
			activity.rotateView(-oldRotation, -rotationCode, activity.findViewById(0x7f0b003d));
		}
	}
}
