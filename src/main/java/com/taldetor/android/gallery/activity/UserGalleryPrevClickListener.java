/*
 * Click listener that moves the gallery selection back by one, with animation.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class UserGalleryPrevClickListener
  implements View.OnClickListener
{
  final UserGalleryActivity activity;

  UserGalleryPrevClickListener(UserGalleryActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    // At position 0, 0-1 is negative, so the first item stays selected.
    if (this.activity.gallery.getSelectedItemPosition() - 1 >= 0)
      this.activity.gallery.setSelection(-1 + this.activity.gallery.getSelectedItemPosition(), true);
  }
}
