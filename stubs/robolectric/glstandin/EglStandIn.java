// Stand-in for the GL host of the goo screens (Android native code, not run here): only the calls goo makes.
package glstandin;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for EGL (the framework's native EGL, which does not run here): the EGL10 calls that
 * goo's EglHelper, config chooser and factories make; EGLContext.getEGL (stand-in) gives it. It
 * offers one display and one config (RGB 565 with a 16-bit depth buffer), hands out contexts, each
 * with its own GlStandIn, and window surfaces, and remembers the context made current.
 */
public class EglStandIn implements EGL10
{
	private EGLContext current = EGL10.EGL_NO_CONTEXT;

	static final class Display extends EGLDisplay
	{
	}

	static final class Config extends EGLConfig
	{
	}

	static final class Surface extends EGLSurface
	{
	}

	static final class Context extends EGLContext
	{
		private final GlStandIn gl = new GlStandIn();

		@Override
		public GL getGL()
		{
			return gl;
		}
	}

	@Override
	public EGLDisplay eglGetDisplay(Object nativeDisplay)
	{
		return new Display();
	}

	@Override
	public boolean eglInitialize(EGLDisplay display, int[] version)
	{
		version[0] = 1;
		version[1] = 0;
		return true;
	}

	@Override
	public boolean eglChooseConfig(EGLDisplay display, int[] attributes, EGLConfig[] configs, int size, int[] count)
	{
		count[0] = 1;
		if (configs != null && size > 0)
			configs[0] = new Config();
		return true;
	}

	@Override
	public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value)
	{
		switch (attribute)
		{
		case EGL_RED_SIZE:
		case EGL_BLUE_SIZE:
			value[0] = 5;
			return true;
		case EGL_GREEN_SIZE:
			value[0] = 6;
			return true;
		case EGL_DEPTH_SIZE:
			value[0] = 16;
			return true;
		case EGL_ALPHA_SIZE:
		case EGL_STENCIL_SIZE:
			value[0] = 0;
			return true;
		}
		return false;
	}

	@Override
	public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attributes)
	{
		return new Context();
	}

	@Override
	public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attributes)
	{
		return new Surface();
	}

	@Override
	public synchronized boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context)
	{
		current = context;
		return true;
	}

	@Override
	public synchronized EGLContext eglGetCurrentContext()
	{
		return current;
	}

	@Override
	public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface)
	{
		return true;
	}

	@Override
	public int eglGetError()
	{
		return EGL_SUCCESS;
	}

	@Override
	public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface)
	{
		return true;
	}

	@Override
	public boolean eglDestroyContext(EGLDisplay display, EGLContext context)
	{
		return true;
	}

	@Override
	public boolean eglTerminate(EGLDisplay display)
	{
		return true;
	}
}
