/*
 * Runnable that reloads the bundled items_by_tag.html asset into the user gallery's web view.
 */
package com.taldetor.android.gallery.activity;

class UserGalleryReloadTask
  implements Runnable
{
  final UserGalleryActivity activity;

  UserGalleryReloadTask(UserGalleryActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    this.activity.webView.loadUrl("file:///android_asset/items_by_tag.html");
  }
}
