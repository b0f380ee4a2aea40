/*
 * Replaceable hook for creating and destroying EGL surfaces. The native window is passed as a
 * plain Object, so each implementation decides which window types it accepts.
 */
package com.torvifen.goo;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * An interface used to create and destroy EGL surfaces.
 */
public interface SurfaceFactory {

    EGLSurface createSurface(
            EGL10 egl,
            EGLDisplay display,
            EGLConfig config,
            Object nativeWindow);

    void destroySurface(
            EGL10 egl,
            EGLDisplay display,
            EGLSurface surface);

}
