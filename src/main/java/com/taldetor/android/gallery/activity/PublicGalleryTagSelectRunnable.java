package com.taldetor.android.gallery.activity;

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
    // Clears tag and search mode and marks the last page.
    activity.tagMode = false;
    activity.lastPage = true;
    activity.searchMode = false;
    activity.currentType = activity.selectedTag;
    activity.findViewById(2131428178).setVisibility(0);
    activity.webView.loadUrl("file:///android_asset/" + "items_by_tag.html");
    activity.updateFooter();
    // Added only if absent, so indexOf below always finds it and the list holds no duplicates.
    if (!activity.tags.contains(activity.selectedTag)) {
      activity.tags.add(activity.selectedTag);
    }
    activity.selectedIndex = activity.tags.indexOf(activity.selectedTag);
    activity.listView.setSelection(activity.selectedIndex, true);
    activity.adapter.notifyDataSetChanged();
  }
}
