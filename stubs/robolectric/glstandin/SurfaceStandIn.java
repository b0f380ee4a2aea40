// Stand-in for the GL host of the goo screens (Android native code, not run here): only the calls goo makes.
package glstandin;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.torvifen.goo.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Stand-in for the window surface of goo's GL views: Robolectric's SurfaceView never tells its
 * holder's callbacks about a surface, which goo's GLSurfaceView waits for before its render thread
 * draws. For those views this reports the surface as a device does: created and changed once the
 * view is laid out with a size (and changed again on a new size), destroyed when it leaves the
 * window. Every other SurfaceView keeps Robolectric's behaviour. Registered for every Robolectric
 * run in robolectric.properties.
 */
@Implements(SurfaceView.class)
public class SurfaceStandIn extends ShadowSurfaceView
{
	private int width;
	private int height;

	@ForType(SurfaceView.class)
	interface SurfaceViewReflector
	{
		@Direct
		boolean setFrame(int left, int top, int right, int bottom);

		@Direct
		void onDetachedFromWindow();
	}

	@Implementation
	protected boolean setFrame(int left, int top, int right, int bottom)
	{
		boolean changed = reflector(SurfaceViewReflector.class, realView).setFrame(left, top, right, bottom);
		int w = right - left, h = bottom - top;
		if (realView instanceof GLSurfaceView && w > 0 && h > 0 && (w != width || h != height))
		{
			FakeSurfaceHolder holder = getFakeSurfaceHolder();
			if (width == 0)
				for (SurfaceHolder.Callback callback : holder.getCallbacks())
					callback.surfaceCreated(holder);
			width = w;
			height = h;
			holder.emitSurfaceChanged(PixelFormat.RGB_565, w, h);
		}
		return changed;
	}

	@Implementation
	protected void onDetachedFromWindow()
	{
		FakeSurfaceHolder holder = getFakeSurfaceHolder();
		if (width > 0)
		{
			width = height = 0;
			for (SurfaceHolder.Callback callback : holder.getCallbacks())
				callback.surfaceDestroyed(holder);
		}
		reflector(SurfaceViewReflector.class, realView).onDetachedFromWindow();
	}
}
