/*
 * Runnable that, when built with clear set, empties the comment input and the stored commentText
 * and then reloads comments with true. With clear false it does nothing.
 */
package com.taldetor.android.gallery.activity;

class GalleryItemClearRunnable
  implements Runnable
{
  final UserProfileUploadThread controller;
  private final boolean clearText;
  
  GalleryItemClearRunnable(UserProfileUploadThread thread, boolean clear)
  {
    controller = thread;
    clearText = clear;
  }
  
  @Override
  public void run()
  {
    if (clearText)
    {
      controller.activity.commentInput.setText("");
      controller.activity.commentText = "";
      controller.activity.loadComments(true);
    }
  }
}
