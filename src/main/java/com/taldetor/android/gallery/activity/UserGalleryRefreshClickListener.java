/*
 * Click listener that runs UserGalleryRefreshTask. Clicks arrive on the UI thread, so
 * runOnUiThread executes the task immediately.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class UserGalleryRefreshClickListener
  implements View.OnClickListener
{
  final UserGalleryActivity activity;

  UserGalleryRefreshClickListener(UserGalleryActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.runOnUiThread(new UserGalleryRefreshTask(this));
  }
}
