/*
 * Holds process-wide static state for the image being edited; scale and sampleSize both start at
 * 1.
 */
package com.taldetor.android.photo;

public class AppState
{

    public static boolean isActive = false;
    public static boolean isPaused = false;
    public static String path = null;
    public static float scale = 1.0F;
    public static int sampleSize = 1;

    public AppState()
    {
    }
}
