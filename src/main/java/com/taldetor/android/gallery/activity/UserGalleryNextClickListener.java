/*
 * Click listener that moves the gallery selection forward by one, with animation.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class UserGalleryNextClickListener
  implements View.OnClickListener
{
  final UserGalleryActivity activity;

  UserGalleryNextClickListener(UserGalleryActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    // For example, with 5 items at position 4, 4+1<5 fails, so the last item stays selected.
    if (this.activity.gallery.getSelectedItemPosition() + 1 < this.activity.items.size())
      this.activity.gallery.setSelection(1 + this.activity.gallery.getSelectedItemPosition(), true);
  }
}
