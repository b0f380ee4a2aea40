/*
 * Runnable that shows a downloaded preview: it dismisses the activity's progress dialog, sizes the
 * shop_preview_image view to the preview bitmap and sets the drawable as its background. It
 * touches views, so it must run on the UI thread.
 */
package com.taldetor.android.photo.shop;

import com.taldetor.android.photo.R;

import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class ShopBitmapSetter implements Runnable{
    private final BitmapDrawable drawable;
    final PreviewImageObserver observer;
    
    ShopBitmapSetter(PreviewImageObserver observer, BitmapDrawable drawable) {
        this.observer = observer;
        this.drawable = drawable;
    }
    
    @Override
    public void run() {
        observer.loader.activity.progressDialog.dismiss();
        ImageView previewImage = (ImageView) observer.loader.activity.findViewById(R.id.shop_preview_image);
        // Bitmap pixel sizes are treated as dp and scaled by screen density, so a bitmap 200 wide
        // at density 2.0 gives a view 400 px wide.
        int pwidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,observer.loader.activity.previewBitmap.getWidth(), 
                        observer.loader.activity.getResources().getDisplayMetrics());
        int pheight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,observer.loader.activity.previewBitmap.getHeight(), 
                        observer.loader.activity.getResources().getDisplayMetrics());
        // RelativeLayout.LayoutParams only take effect if the view's parent is a RelativeLayout.
        previewImage.setLayoutParams(new RelativeLayout.LayoutParams(pwidth, pheight));
        previewImage.setBackgroundDrawable(drawable);
    }
    
}
