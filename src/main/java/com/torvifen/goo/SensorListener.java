/*
 * Receives sensor events, keeps the latest timestamp and the three axis values, and forwards x, y
 * and z to the point listener held by TiltSensorManager.
 */
package com.torvifen.goo;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class SensorListener implements SensorEventListener 
{  
    private long timestamp = 0;
    private float x = 0;
    private float y = 0;
    private float z = 0;
    
	/**
	 * unused
	 */
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	/**
	 * update the listener with new accelerometer values
	 */
	public void onSensorChanged( SensorEvent event ) {
        timestamp = event.timestamp;

        x = event.values[0];
        y = event.values[1];
        z = event.values[2];

        // The target is the listener last passed to TiltSensorManager.startListening.
        TiltSensorManager.listener.onPoint( x, y, z);
	}
}
