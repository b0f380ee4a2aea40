/*
 * Runnable that shows a decoded bitmap on an ImageView: as its image, or as its background when
 * constructed with textShown true. It touches the view, so it must run on the UI thread.
 */
package garteto.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class BitmapDisplayTask implements Runnable {

    private boolean useBackground = false;

    public BitmapDisplayTask(ImageView target, Bitmap bitmap, boolean textShown) {
        this.target = target;
        this.bitmap = bitmap;
        useBackground = textShown;
    }

    public ImageView target;
    public Bitmap bitmap;

    @Override
    public void run() {
        BitmapDrawable bmDrawable = new BitmapDrawable(bitmap);
        // Clearing the image first keeps an image left from an earlier display from covering a
        // background-mode bitmap.
        target.setImageBitmap(null);
        if (!useBackground) {
            target.setImageDrawable(bmDrawable);
        } else {
            target.setBackgroundDrawable(bmDrawable);
        }
    }
}
