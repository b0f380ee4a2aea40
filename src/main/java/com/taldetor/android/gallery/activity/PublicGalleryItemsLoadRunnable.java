/*
 * Runnable that shows a view, loads the bundled items.html asset into the web view and updates the
 * tab highlight.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class PublicGalleryItemsLoadRunnable
  implements Runnable
{
  final PublicGalleryActivity activity;
  
  PublicGalleryItemsLoadRunnable(PublicGalleryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    activity.findViewById(2131428178).setVisibility(View.VISIBLE);
    activity.webView.loadUrl("file:///android_asset/" + "items.html");
    activity.updateTabHighlight();
  }
}
