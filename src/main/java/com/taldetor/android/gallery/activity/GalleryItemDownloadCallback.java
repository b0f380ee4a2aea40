/*
 * Observer that, on each update, dismisses the progress dialog and then posts a task to the UI
 * thread. It posts a tag-select task when the update carries a key and a tag-refresh task
 * otherwise.
 */
package com.taldetor.android.gallery.activity;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import garteto.util.UpdateDialogs;

class GalleryItemDownloadCallback
  implements Observer
{
  final GalleryItemUploadThread thread;
  
  GalleryItemDownloadCallback(GalleryItemUploadThread thread)
  {
    this.thread = thread;
  }
  
  @Override
  public void update(Observable observable, Object data)
  {
    // data must be a HashMap with at least one key, and the first key in its iteration order is
    // taken. An empty map throws here, before the dialog is dismissed.
    String key = (String)((HashMap)data).keySet().toArray()[0];
    UpdateDialogs.dismissDialogSafely(thread.activity.activity, thread.activity.progressDialog);
    if (key != null)
    {
      thread.activity.runOnUiThread(new ItemTagSelectTask(this, key));
      return;
    }
    thread.activity.runOnUiThread(new ItemTagRefreshTask(this));
  }
}
