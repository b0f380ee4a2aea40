/*
 * Click listener that finishes the user gallery activity.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class UserGalleryFinishClickListener
  implements View.OnClickListener
{
  final UserGalleryActivity activity;

  UserGalleryFinishClickListener(UserGalleryActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.finish();
  }
}
