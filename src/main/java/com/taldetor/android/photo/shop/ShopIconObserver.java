/*
 * Observer that takes a downloaded bitmap from the notified map and, when it is non-null, posts a
 * ShopPreviewImageSetter to the activity's UI thread.
 */
package com.taldetor.android.photo.shop;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

class ShopIconObserver implements Observer{
    final ItemImageThread thread;

    ShopIconObserver(ItemImageThread thread) {
        this.thread = thread;
    }

    @Override
    public void update(Observable observable, Object data) {
        // data must be a non-empty HashMap of Bitmaps; with several entries, HashMap order decides
        // which one is used.
        HashMap map = (HashMap)data;
        Bitmap previewBitmap = (Bitmap) map.values().toArray()[0];
        if(previewBitmap!=null) {
            thread.activity.runOnUiThread(new ShopPreviewImageSetter(this,previewBitmap));
        }

    }
}
