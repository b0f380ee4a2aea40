package com.torvifen.goo;

import android.opengl.GLDebugHelper;
import android.view.SurfaceHolder;

import java.io.Writer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

/**
 * An EGL helper class.
 */
class EglHelper {
	/**
	 * eglSurface is null whenever no surface exists; start sets the display, config and context.
	 */
	EGL10 egl;
	EGLDisplay eglDisplay;
	EGLSurface eglSurface;
	EGLConfig eglConfig;
	EGLContext eglContext;
	
	final GLSurfaceView view;
	
	public EglHelper(GLSurfaceView view) {
		this.view = view;
    }

    /**
     * Initialize EGL for a given configuration spec.
     */
    public void start() {
        /*
         * Get an EGL instance
         */
        egl = (EGL10) EGLContext.getEGL();

        /*
         * Get to the default display.
         */
        eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        if (eglDisplay == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException("eglGetDisplay failed");
        }

        /*
         * We can now initialize EGL for that display
         */
        int[] version = new int[2];
        if(!egl.eglInitialize(eglDisplay, version)) {
            throw new RuntimeException("eglInitialize failed");
        }
        // The config is chosen before the context because the same config later creates the
        // surface.
        eglConfig = this.view.eglConfigChooser.chooseConfig(egl, eglDisplay);

        eglContext = this.view.eglContextFactory.createContext(egl, eglDisplay, eglConfig);
        // Both null and EGL_NO_CONTEXT count as failure.
        if (eglContext == null || eglContext == EGL10.EGL_NO_CONTEXT) {
            throwEglException("createContext");
        }

        // start leaves no surface, so createSurface must follow before any drawing.
        eglSurface = null;
    }

    /**
     * Create an egl surface for the current SurfaceHolder surface. If a surface
     * already exists, destroy it before creating the new surface.
     *
     * @return the GL interface. Also sets the current egl context and egl surface.
     */
    public GL createSurface(SurfaceHolder holder) {
        // The old surface is unbound first so it is not current when it is destroyed.
        if (eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {

            /*
             * Unbind and destroy the old EGL surface, if
             * there is one.
             */
            egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_CONTEXT);
            this.view.eglWindowSurfaceFactory.destroySurface(egl, eglDisplay, eglSurface);
        }

        /*
         * Create an EGL surface we can render into.
         */
        eglSurface = this.view.eglWindowSurfaceFactory.createSurface(egl,
                eglDisplay, eglConfig, holder);

        if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
            throwEglException("createWindowSurface");
        }

        /*
         * Before we can issue GL commands, we need to make sure
         * the context is current and bound to a surface.
         */
        if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            throwEglException("eglMakeCurrent");
        }

        GL gl = eglContext.getGL();
        if (view.glWrapper != null) {
            // glWrapper is applied first; the debug wrapper below ends up outermost.
            gl = view.glWrapper.wrapGL(gl);
        }

        // debug flag bit 1: check GL errors, bit 2: log GL calls
        if ((view.debugFlags & 3) != 0) {
            int configFlags = 0;
            Writer log = null;
            if ((view.debugFlags & 1) != 0) {
                configFlags |= GLDebugHelper.CONFIG_CHECK_GL_ERROR;
            }
            if ((view.debugFlags & 2) != 0) {
                // Call logging needs a Writer. Error checking alone passes a null log.
                log = new LogWriter();
            }
            gl = GLDebugHelper.wrap(gl, configFlags, log);
        }
        return gl;
    }

    /**
     * Display the current render surface.
     * @return false if the EGL context was lost.
     */
    public boolean swap() {
        // The error is read right after the swap. Only EGL_CONTEXT_LOST counts as failure, and
        // reading the error also clears it.
        egl.eglSwapBuffers(eglDisplay, eglSurface);

        /*
         * Check for EGL_CONTEXT_LOST, which means the context
         * and all associated data were lost.
         */
        return egl.eglGetError() != EGL11.EGL_CONTEXT_LOST;
    }

    public void destroySurface() {
        // Nulled after destroying, so repeated calls do nothing.
        if (eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {
            egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_CONTEXT);
            this.view.eglWindowSurfaceFactory.destroySurface(egl, eglDisplay, eglSurface);
            eglSurface = null;
        }
    }

    /**
     * The surface is not touched here; callers run destroySurface first. The null checks make
     * repeat calls no-ops.
     */
    public void finish() {
        if (eglContext != null) {
            this.view.eglContextFactory.destroyContext(egl, eglDisplay, eglContext);
            eglContext = null;
        }
        if (eglDisplay != null) {
            egl.eglTerminate(eglDisplay);
            eglDisplay = null;
        }
    }

    private void throwEglException(String function) {
        // The message carries the raw EGL error code.
        throw new RuntimeException(function + " failed: " + egl.eglGetError());
    }
    
    public boolean hasContext() {
    	// Checks the context current on the calling thread. The eglGetError call also clears any
    	// pending error.
    	return (egl.eglGetCurrentContext() != EGL10.EGL_NO_CONTEXT) && (egl.eglGetError() != EGL11.EGL_CONTEXT_LOST);
    }
}
