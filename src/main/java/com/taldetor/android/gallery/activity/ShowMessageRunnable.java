/*
 * Runnable that shows the DialogHelper dialog for the bridge's activity, using a new Handler on
 * the thread that runs it.
 */
package com.taldetor.android.gallery.activity;

import android.os.Handler;
import garteto.util.DialogHelper;

class ShowMessageRunnable
  implements Runnable
{
  final GalleryJsBridge holder;
  
  ShowMessageRunnable(GalleryJsBridge bridge)
  {
    holder = bridge;
  }
  
  @Override
  public void run()
  {
    DialogHelper.showDialog(holder.activity, new Handler());
  }
}
