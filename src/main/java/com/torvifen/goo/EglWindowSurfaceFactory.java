/*
 * Creates EGL window surfaces for a native window object, such as the SurfaceHolder that EglHelper
 * passes in, and destroys them again. It is the factory EglHelper calls whenever it replaces or
 * releases its render surface.
 */
package com.torvifen.goo;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Creates and destroys EGL window surfaces.
 */
class EglWindowSurfaceFactory implements SurfaceFactory {

    /**
     * See {@link EGL10#eglCreateWindowSurface}
     */
	@Override
    public EGLSurface createSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow) {
        // A null attribute list asks for a window surface with default attributes.
        return egl.eglCreateWindowSurface(display, config, nativeWindow, null);
    }

    /**
     * See {@link EGL10#eglDestroySurface}
     */
	@Override
    public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
        // EglHelper unbinds the surface with eglMakeCurrent before calling this, so the surface is
        // never current when it is destroyed.
        egl.eglDestroySurface(display, surface);
    }
}
