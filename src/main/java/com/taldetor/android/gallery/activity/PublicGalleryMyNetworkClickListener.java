package com.taldetor.android.gallery.activity;

import android.view.View;

/** My Network: the followings' items load off the UI thread, after the login checks. */
class PublicGalleryMyNetworkClickListener
  implements View.OnClickListener
{
  final PublicGalleryActivity activity;

  PublicGalleryMyNetworkClickListener(PublicGalleryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    new PublicGalleryLoadThread(activity).start();
  }
}
