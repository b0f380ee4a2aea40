/*
 * Runnable posted to the UI thread by DownloadProgressTask once a download reaches 100%, calling
 * notifyDataSetChanged so the list shows the cleared label.
 */
package com.taldetor.android.photo.shop;

import garteto.imageloader.FeedAdapter;

class CompletionRefreshRunnable
  implements Runnable
{
  final DownloadProgressTask task;
  private final FeedAdapter adapter;

  CompletionRefreshRunnable(DownloadProgressTask paramDownloadProgressTask, FeedAdapter paramFeedAdapter)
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
