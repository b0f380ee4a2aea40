package garteto.imageloader;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Puts a drawable behind a view. It touches the view, so it must run on the UI thread.
 */
class BackgroundSetTask implements Runnable {
    private final View view;
    private final Drawable drawable;

    BackgroundSetTask(View view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        view.setBackgroundDrawable(drawable);
    }
}
