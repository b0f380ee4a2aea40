/*
 * Runnable that shows the DialogHelper dialog for the gallery activity, with a new Handler bound
 * to the thread that runs it.
 */
package com.taldetor.android.gallery.activity;

import android.os.Handler;
import garteto.util.DialogHelper;

class PublicGalleryDialogRunnable
  implements Runnable
{
  final PublicGalleryActivity activity;
  
  PublicGalleryDialogRunnable(PublicGalleryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    DialogHelper.showDialog(activity, new Handler());
  }
}
