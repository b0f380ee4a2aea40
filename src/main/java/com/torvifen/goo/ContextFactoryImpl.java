/*
 * Creates EGL contexts whose client version follows the view's renderMode, and destroys them with
 * a plain eglDestroyContext.
 */
package com.torvifen.goo;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

class ContextFactoryImpl implements ContextFactory {

            final GLSurfaceView view;
            private int clientVersion;

            ContextFactoryImpl(GLSurfaceView view) {
                this.view = view;
                // This is an attribute key, not a version; its paired value is read from the view
                // at each createContext call.
                clientVersion = 0x3098; // EGL_CONTEXT_CLIENT_VERSION
            }

            public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
                int[] attrib_list = {clientVersion, view.renderMode,
                        EGL10.EGL_NONE };

                // With renderMode 0 no attribute list is sent, so EGL uses its default version.
                // Otherwise renderMode itself is sent as the client version, so 2 requests an
                // OpenGL ES 2 context.
                return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                        view.renderMode != 0 ? attrib_list : null);
            }

            public void destroyContext(EGL10 egl, EGLDisplay display,
                    EGLContext context) {
                egl.eglDestroyContext(display, context);
            }
        }
