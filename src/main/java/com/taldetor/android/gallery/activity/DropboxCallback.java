/*
 * Copies the Dropbox link state into the upload activity's postToDropbox flag, setting it true
 * when linked and false when unlinked, so the flag follows the latest event.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.dropbox.DropBoxStateListener;

class DropboxCallback
  implements DropBoxStateListener
{
  final GalleryUploadActivity activity;
  
  DropboxCallback(GalleryUploadActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onLinked()
  {
    activity.postToDropbox = true;
  }
  
  @Override
  public void onUnlinked()
  {
    activity.postToDropbox = false;
  }
}
