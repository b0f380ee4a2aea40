package garteto.imageloader;

import android.graphics.drawable.Drawable;
import android.view.View;

import garteto.util.NetworkUtils;

/**
 * Downloads a user's photo for a list row off the UI thread, then posts it as the view's
 * background. A photo that does not load leaves the background as it is.
 */
public class UserPhotoLoadThread extends Thread {
    private final View view;
    private final String url;

    public UserPhotoLoadThread(View view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public void run() {
        Drawable photo = NetworkUtils.loadDrawable(url, true, "Taldetor/.cache");
        if (photo != null)
            view.post(new BackgroundSetTask(view, photo));
    }
}
