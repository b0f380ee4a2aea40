/*
 * Runnable, posted by ShopIconObserver, that finds the shopPreview view in the observer's thread
 * activity and sets the preview bitmap as its background.
 */
package com.taldetor.android.photo.shop;

import com.taldetor.android.photo.R;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

class ShopPreviewImageSetter implements Runnable{
    final ShopIconObserver observer;
    private final Bitmap previewBitmap;

    ShopPreviewImageSetter(ShopIconObserver observer, Bitmap bitmap) {
        this.observer = observer;
        previewBitmap = bitmap;
    }

    @Override
    public void run() {
        ImageView shopPreview = (ImageView)observer.thread.activity.findViewById(R.id.shopPreview);
        // It touches a view, so it must run on the UI thread.
        shopPreview.setBackgroundDrawable(new BitmapDrawable(previewBitmap));
    }
}
