// Stand-in for the host's wallpaper service (Android's WallpaperManager): only the calls the app makes, and the read-back.
package wallpaperstandin;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the wallpaper service: Robolectric's own WallpaperManager shadow needs a newer
 * framework than the SDK these runs use (it fails with NoClassDefFoundError). setBitmap keeps a
 * copy of the picture as the device's wallpaper, as the service keeps its file; peekDrawable
 * reads it back (null while none is set). Registered for every Robolectric run in
 * robolectric.properties.
 */
@Implements(WallpaperManager.class)
public class WallpaperStandIn
{
	private static Bitmap wallpaper;

	@Implementation
	protected void setBitmap(Bitmap bitmap)
	{
		wallpaper = bitmap.copy(Bitmap.Config.ARGB_8888, false);
	}

	@Implementation
	protected Drawable peekDrawable()
	{
		return (wallpaper == null) ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), wallpaper);
	}
}
