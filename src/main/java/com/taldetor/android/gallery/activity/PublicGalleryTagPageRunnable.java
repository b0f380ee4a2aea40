/*
 * Runnable that loads the bundled items_by_tag.html asset into the web view without changing the
 * selection or the tabs.
 */
package com.taldetor.android.gallery.activity;

class PublicGalleryTagPageRunnable
  implements Runnable
{
  final PublicGalleryActivity activity;
  
  PublicGalleryTagPageRunnable(PublicGalleryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    activity.webView.loadUrl("file:///android_asset/" + "items_by_tag.html");
  }
}
