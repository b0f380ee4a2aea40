/*
 * Resets the gallery view's paging state, sets its sort key and title, and clears the file cache
 * with the argument 10. It then posts a web reload to the host activity's UI thread.
 */
package com.taldetor.android.gallery.activity;

import garteto.account.Session;
import garteto.util.FileCache;

class GalleryViewRefreshThread
  extends Thread
{
  final GalleryView view;
  
  GalleryViewRefreshThread(GalleryView view)
  {
    this.view = view;
  }
  
  @Override
  public void run()
  {
    view.firstVisible = 0;
    view.lastVisible = 0;
    // defaultPage is "1" only when viewing another user's gallery, and null for one's own gallery
    // or when no user is set.
    view.defaultPage = view.user != null && !Session.getInstance().getCurrentUser().getId().equals(view.user.getId()) ? "1" : null;
    view.isRefreshing = false;
    view.statRatesKey = "stat_rates";
    view.galleryTitle = view.selectedCategory;
    FileCache.clearCache(view.getContext(), 10L);
    view.hostActivity.runOnUiThread(new GalleryWebReloadTask(this));
  }
}
