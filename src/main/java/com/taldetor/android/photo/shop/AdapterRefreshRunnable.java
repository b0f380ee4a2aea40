/*
 * Runnable posted to the UI thread by DownloadProgressTask while a download is still below 100%,
 * calling notifyDataSetChanged so the list redraws the percentage label that the timer thread just
 * wrote.
 */
package com.taldetor.android.photo.shop;

import garteto.imageloader.FeedAdapter;

class AdapterRefreshRunnable
  implements Runnable
{
  final DownloadProgressTask task;
  private final FeedAdapter adapter;

  AdapterRefreshRunnable(DownloadProgressTask paramDownloadProgressTask, FeedAdapter paramFeedAdapter)
  {
    this.task = paramDownloadProgressTask;
    this.adapter = paramFeedAdapter;
  }

  @Override
  public void run()
  {
    this.adapter.notifyDataSetChanged();
  }
}
