package com.torvifen.goo;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

/**
 * Holds a single static accelerometer registration. Call setSensorManager first: checkSensor
 * caches its answer on the first call, and with no manager that answer is false.
 */
public class TiltSensorManager
{
  private static int interval = 1000;
  private static Sensor sensor;
  private static SensorEventListener sensorListener;
  private static SensorManager sensorManager = null;

  // you could use an OrientationListener array instead
  // if you plans to use more than one listener
  static PointListener listener;

  // indicates whether or not an accelerometer is available
  private static Boolean hasSensor;
  private static float threshold = 0.2f;
  private static boolean listening = false;
  static {
      sensorListener = new SensorListener();
  }

  public static boolean isListening() {
      return listening;
  }

  /**
   * Unregisters listeners
   */
  public static void stopListening()
  {
    // Unregisters only while a registration is active. listening is cleared first, and any
    // exception from unregistering is swallowed.
    if (listening && checkSensor()){
        listening = false;
        try
        {
          if (sensorManager != null && sensorListener != null)
          {
            sensorManager.unregisterListener(sensorListener);
          }
        }
        catch (Exception e)
        {}
    }
  }

  /**
   * Returns true if the device has an accelerometer
   */
  public static boolean checkSensor()
  {
      if (hasSensor == null) {

          if (sensorManager != null) {
              List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);

              boolean hasSensor2 = sensors.size() > 0;

              hasSensor = new Boolean(hasSensor2);
          } else {
              hasSensor = Boolean.FALSE;
          }
      }
      return hasSensor;
  }

  public static void setSensorManager(SensorManager manager) {
      sensorManager = manager;
  }

  /**
   * Registers a listener and start listening
   *
   * @param listener
   *            callback for accelerometer events
   */
  public static void startListening(PointListener listener)
  {
    // Does nothing if already listening or if there is no accelerometer. listening takes the
    // result of registerListener, so a refused registration leaves it false.
    if (!listening && checkSensor()){
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);

        if (sensors.size() > 0)
        {
          sensor = sensors.get(0);
          listening = sensorManager.registerListener(
              sensorListener,
              sensor,
              SensorManager.SENSOR_DELAY_GAME);

          // SensorListener forwards every sensor event to this static field.
          TiltSensorManager.listener = listener;
        }
    }
  }
}
