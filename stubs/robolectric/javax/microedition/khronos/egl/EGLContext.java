// Stand-in for the GL host of the goo screens (Android native code, not run here): only the calls goo makes.
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the framework's EGLContext, whose EGL is the framework's native one: here getEGL
 * gives glstandin.EglStandIn. Robolectric loads javax.* from the test class path, so this file takes
 * the place of the real one; the stand-in EGL is loaded through the thread's class loader, which in
 * a Robolectric run is the sandbox's, where the Android graphics it draws with work.
 */
public abstract class EGLContext
{
	private static EGL egl;

	public static synchronized EGL getEGL()
	{
		if (egl == null)
		{
			try
			{
				egl = (EGL) Class.forName("glstandin.EglStandIn", true, Thread.currentThread().getContextClassLoader())
						.getDeclaredConstructor().newInstance();
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException(e);
			}
		}
		return egl;
	}

	public abstract GL getGL();
}
