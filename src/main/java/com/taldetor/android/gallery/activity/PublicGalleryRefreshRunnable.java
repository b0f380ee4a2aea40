/*
 * Reloads items.html, moves the gallery to selectedIndex with animation, notifies the adapter and
 * updates the tab highlight. Because it changes views, it must run on the UI thread.
 */
package com.taldetor.android.gallery.activity;

class PublicGalleryRefreshRunnable
  implements Runnable
{
  final PublicGalleryActivity activity;
  
  PublicGalleryRefreshRunnable(PublicGalleryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    activity.webView.loadUrl("file:///android_asset/" + "items.html");
    activity.gallery.setSelection(activity.selectedIndex, true);
    activity.adapter.notifyDataSetChanged();
    activity.updateTabHighlight();
  }
}
