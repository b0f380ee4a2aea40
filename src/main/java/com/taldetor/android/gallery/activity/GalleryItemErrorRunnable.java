/*
 * Runnable that shows the message of the stored ErrorCodeException as a toast on the upload
 * thread's activity.
 */
package com.taldetor.android.gallery.activity;

import garteto.fault.ErrorCodeException;
import garteto.util.ToastUtils;

class GalleryItemErrorRunnable
  implements Runnable
{
  final UserProfileUploadThread controller;
  private final ErrorCodeException error;
  
  GalleryItemErrorRunnable(UserProfileUploadThread thread, ErrorCodeException exception)
  {
    controller = thread;
    error = exception;
  }
  
  @Override
  public void run()
  {
    ToastUtils.showText(controller.activity, error.getMessage());
  }
}
