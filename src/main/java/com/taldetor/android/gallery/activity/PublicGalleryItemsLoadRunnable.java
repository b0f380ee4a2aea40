package com.taldetor.android.gallery.activity;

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
    // Identical to PublicGalleryItemsReloadRunnable; both show view 2131428178 and reload
    // items.html.
    activity.findViewById(2131428178).setVisibility(0);
    activity.webView.loadUrl("file:///android_asset/" + "items.html");
    activity.updateTabHighlight();
  }
}
