/*
 * Sets the upload activity's postToPicasa flag from the Picasa credential check: true when
 * credentials are found and false when they are missing.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.picasa.PicasaAuthListener;

class PicasaCallback
  implements PicasaAuthListener
{
  final GalleryUploadActivity activity;
  
  PicasaCallback(GalleryUploadActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCredentialsFound()
  {
    activity.postToPicasa = true;
  }
  
  @Override
  public void onCredentialsMissing()
  {
    activity.postToPicasa = false;
  }
}
