// Stand-in for the GL host of the goo screens (Android native code, not run here): only the calls goo makes.
package javax.microedition.khronos.egl;

/**
 * Stand-in for the framework's EGL10 (whose constants are made by the framework's native EGL, which
 * does not run here): the calls and constants that goo's EglHelper, config chooser and factories
 * use. Robolectric loads javax.* from the test class path, not from its own Android classes, so this
 * file takes the place of the real one for every Robolectric run; glstandin.EglStandIn implements it.
 */
public interface EGL10 extends EGL
{
	int EGL_SUCCESS = 0x3000;
	int EGL_ALPHA_SIZE = 0x3021;
	int EGL_BLUE_SIZE = 0x3022;
	int EGL_GREEN_SIZE = 0x3023;
	int EGL_RED_SIZE = 0x3024;
	int EGL_DEPTH_SIZE = 0x3025;
	int EGL_STENCIL_SIZE = 0x3026;

	Object EGL_DEFAULT_DISPLAY = null;
	EGLDisplay EGL_NO_DISPLAY = new NoDisplay();
	EGLContext EGL_NO_CONTEXT = new NoContext();
	EGLSurface EGL_NO_SURFACE = new NoSurface();

	EGLDisplay eglGetDisplay(Object nativeDisplay);

	boolean eglInitialize(EGLDisplay display, int[] version);

	boolean eglChooseConfig(EGLDisplay display, int[] attributes, EGLConfig[] configs, int size, int[] count);

	boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value);

	EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attributes);

	EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attributes);

	boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context);

	EGLContext eglGetCurrentContext();

	boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface);

	int eglGetError();

	boolean eglDestroySurface(EGLDisplay display, EGLSurface surface);

	boolean eglDestroyContext(EGLDisplay display, EGLContext context);

	boolean eglTerminate(EGLDisplay display);

	final class NoDisplay extends EGLDisplay
	{
	}

	final class NoSurface extends EGLSurface
	{
	}

	final class NoContext extends EGLContext
	{
		@Override
		public javax.microedition.khronos.opengles.GL getGL()
		{
			return null;
		}
	}
}
