/*
 * Switches the public gallery to the tag held in searchText. It leaves network mode, marks the end
 * reached, sets sortType to the tag, loads items_by_tag.html and selects the tag in the gallery
 * strip.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class PublicGalleryTagSelectRunnable
  implements Runnable
{
  final PublicGalleryActivity activity;
  
  PublicGalleryTagSelectRunnable(PublicGalleryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    activity.myNetworkMode = false;
    activity.atEnd = true;
    activity.myNetworkMode = false;
    activity.sortType = activity.searchText;
    activity.findViewById(2131428178).setVisibility(View.VISIBLE);
    activity.webView.loadUrl("file:///android_asset/" + "items_by_tag.html");
    activity.updateTabHighlight();
    // The tag is added only when absent, so indexOf never returns -1 and repeated searches add no
    // duplicate. For example, items ["a","b"] and a search for "c" give index 2.
    if (!activity.items.contains(activity.searchText)) {
      activity.items.add(activity.searchText);
    }
    activity.selectedIndex = activity.items.indexOf(activity.searchText);
    activity.gallery.setSelection(activity.selectedIndex, true);
    activity.adapter.notifyDataSetChanged();
  }
}
