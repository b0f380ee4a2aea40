/*
 * Callback that receives a single point given as x, y and z.
 */
package com.torvifen.goo;

public interface PointListener {
    void onPoint(float x, float y, float z);
}
