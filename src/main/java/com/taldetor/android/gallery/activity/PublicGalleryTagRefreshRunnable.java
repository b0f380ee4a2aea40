/*
 * Shows a view, loads items_by_tag.html, moves the gallery to selectedIndex, notifies the adapter
 * and updates the tab highlight. These are the refresh steps of the items page, applied to the tag
 * page.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class PublicGalleryTagRefreshRunnable
  implements Runnable
{
  final PublicGalleryActivity activity;
  
  PublicGalleryTagRefreshRunnable(PublicGalleryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    activity.findViewById(2131428178).setVisibility(View.VISIBLE);
    activity.webView.loadUrl("file:///android_asset/" + "items_by_tag.html");
    activity.gallery.setSelection(activity.selectedIndex, true);
    activity.adapter.notifyDataSetChanged();
    activity.updateTabHighlight();
  }
}
