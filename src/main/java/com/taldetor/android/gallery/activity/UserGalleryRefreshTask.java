/*
 * Loads items_by_tag.html into the user gallery web view, changes the backgrounds of two views and
 * notifies the adapter. Because it changes views, it must run on the UI thread.
 */
package com.taldetor.android.gallery.activity;

class UserGalleryRefreshTask
  implements Runnable
{
  final UserGalleryRefreshClickListener tagHolder;
  
  UserGalleryRefreshTask(UserGalleryRefreshClickListener listener)
  {
    tagHolder = listener;
  }
  
  @Override
  public void run()
  {
    tagHolder.activity.webView.loadUrl("file:///android_asset/" + "items_by_tag.html");
    tagHolder.activity.findViewById(2131427927).setBackgroundResource(2130838379);
    tagHolder.activity.findViewById(2131428165).setBackgroundResource(2131165193);
    tagHolder.activity.adapter.notifyDataSetChanged();
  }
}
