/*
 * Runnable for the network view. It hides the view that the item pages show, loads
 * items_my_network.html, and gives two tab views one background resource and a third view another.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class PublicGalleryNetworkRunnable
  implements Runnable
{
  final PublicGalleryActivity activity;
  
  PublicGalleryNetworkRunnable(PublicGalleryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    activity.findViewById(2131428178).setVisibility(View.GONE);
    activity.webView.loadUrl("file:///android_asset/items_my_network.html");
    activity.findViewById(2131428164).setBackgroundResource(2130838379);
    activity.findViewById(2131428167).setBackgroundResource(2130838379);
    activity.findViewById(2131428163).setBackgroundResource(2131165193);
  }
}
