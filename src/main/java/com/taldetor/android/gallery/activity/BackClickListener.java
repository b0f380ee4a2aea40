/*
 * Click handler that opens the start screen through IntentHelper and then finishes the upload
 * activity, so a press leaves the upload screen.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;
import garteto.social.IntentHelper;

class BackClickListener
  implements View.OnClickListener
{
  final GalleryUploadActivity activity;
  
  BackClickListener(GalleryUploadActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    IntentHelper.openStartActivity(activity, null);
    activity.finish();
  }
}
