/*
 * Submit click handler that dismisses any progress dialog and then starts a ReadRadioThread with
 * this listener, so the work runs off the UI thread. Errors while starting are only printed.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;
import garteto.util.UpdateDialogs;

class GalleryUploadSubmitListener
  implements View.OnClickListener
{
  final GalleryUploadActivity activity;
  
  GalleryUploadSubmitListener(GalleryUploadActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    try
    {
      UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
      new ReadRadioThread(this).start();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
