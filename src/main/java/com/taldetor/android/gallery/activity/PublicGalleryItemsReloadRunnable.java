/*
 * Runnable with the same steps as the items load: it shows a view, loads items.html into the web
 * view and updates the tab highlight.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class PublicGalleryItemsReloadRunnable
  implements Runnable
{
  final PublicGalleryActivity activity;
  
  PublicGalleryItemsReloadRunnable(PublicGalleryActivity activity)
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
