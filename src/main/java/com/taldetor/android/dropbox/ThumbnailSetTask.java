/*
 * Runnable that decodes a thumbnail stream into a drawable and shows it as the view's background.
 */
package com.taldetor.android.dropbox;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

class ThumbnailSetTask implements Runnable {
    
    final ThumbnailLoadCallback owner;
    
    private final InputStream stream;
    private final ImageView view;

    ThumbnailSetTask(ThumbnailLoadCallback thumbnailLoadCallback, 
            InputStream inputStream, ImageView imageView) {
        super();
        owner = thumbnailLoadCallback;
        stream = inputStream;
        view = imageView;
    }

    @Override
    public void run() {
        // The stream is decoded on the UI thread and closed once decoded.
        BitmapDrawable drawable = new BitmapDrawable(stream);
        // A failed close is ignored because the drawable has already been built from the stream.
        try {
            stream.close();
        } catch (IOException ignored) {
        }
        // Clearing the image bitmap first keeps an earlier foreground image from covering the new
        // background.
        view.setImageBitmap(null);
        view.setBackgroundDrawable(drawable);
    }
}
