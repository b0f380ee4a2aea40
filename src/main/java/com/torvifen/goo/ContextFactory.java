/*
 * Replaceable hook for creating and destroying EGL contexts, so the context attributes can be
 * chosen per view; both calls take the EGL display.
 */
package com.torvifen.goo;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * An interface for customizing the eglCreateContext and eglDestroyContext calls.
 */
public interface ContextFactory
{
  EGLContext createContext( EGL10 egl, EGLDisplay display, EGLConfig config );

  void destroyContext( EGL10 egl, EGLDisplay display, EGLContext context );
}
