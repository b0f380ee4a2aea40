/*
 * Returns the public gallery to its first entry, sets the sort type to "popular" and reloads
 * items.html.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class PublicGalleryResetRunnable
  implements Runnable
{
  final PublicGalleryActivity activity;
  
  PublicGalleryResetRunnable(PublicGalleryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    activity.selectedIndex = 0;
    activity.gallery.setSelection(activity.selectedIndex, true);
    // The selection is set twice, first animated and then plain.
    activity.gallery.setSelection(activity.selectedIndex);
    activity.adapter.notifyDataSetChanged();
    // With selectedIndex now 0, atEnd is true only when itemCount is 0 or less. For example, an
    // itemCount of 5 gives false.
    activity.atEnd = activity.selectedIndex >= activity.itemCount;
    activity.sortType = "popular";
    activity.findViewById(2131428178).setVisibility(View.VISIBLE);
    activity.webView.loadUrl("file:///android_asset/" + "items.html");
  }
}
