/*
 * Thread that starts itself in its constructor and downloads one image URL to a local file name.
 * The file goes into a directory built from three string resources joined with "/".
 * BitmapDisplayObserver then passes the bitmap to the callback together with the target ImageView.
 */
package com.taldetor.android.photo.shop;

import android.widget.ImageView;
import garteto.imageloader.IconLoadCallback;
import garteto.util.NetworkUtils;

public class ImageDownloadThread extends Thread
{
  final ShopActivity activity;
  IconLoadCallback callback;
  ImageView imageView;
  String localPath = null;
  String url;

  public ImageDownloadThread(ShopActivity paramShopActivity, String paramString1, String paramString2, IconLoadCallback paramIconLoadCallback, ImageView paramImageView)
  {
    this.activity = paramShopActivity;
    this.url = paramString1;
    this.callback = paramIconLoadCallback;
    this.imageView = paramImageView;
    this.localPath = paramString2;
    // start() is the constructor's last step, so all fields are set before run can read them;
    // calling start() again on the instance throws IllegalThreadStateException.
    start();
  }

  @Override
  public void run()
  {
    String str = this.activity.getString(2131230852) + "/" + this.activity.getString(2131230854) + "/" + this.activity.getString(2131231333);
    NetworkUtils.downloadBitmap(this.url, true, true, str, this.localPath, new BitmapDisplayObserver(this));
  }
}
