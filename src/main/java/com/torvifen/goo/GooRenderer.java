package com.torvifen.goo;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer callbacks. surfaceCreated also runs after each surface recreation, so per-surface GL
 * state belongs there.
 */
public interface GooRenderer {

    void release();

    /**
     * Called when the surface is created or recreated.
     *
     * @param gl the GL interface. Use this to access GL functions.
     * @param config the EGLConfig of the created surface.
     */
    void surfaceCreated(
            GL10 gl,
            EGLConfig config
    );

    /**
     * Called when the surface changed size.
     *
     * @param gl the GL interface. Use this to access GL functions.
     * @param width
     * @param height
     */
    void surfaceChanged(
            GL10 gl,
            int width,
            int height
    );

    /**
     * Called to draw the current frame.
     *
     * @param gl the GL interface. Use this to access GL functions.
     */
    void drawFrame( GL10 gl );

    void stop();
}
