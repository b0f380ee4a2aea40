/*
 * Click listener that calls DialogHelper.showOptionsDialog with null, the text "Safe Content Off",
 * an empty string, the localized OK label, the user gallery activity and the value 111.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.photo.R;

import android.view.View;

import garteto.util.DialogHelper;

class UserGallerySafeOffClickListener implements View.OnClickListener
{
  final UserGalleryActivity activity;

  UserGallerySafeOffClickListener(UserGalleryActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    DialogHelper.showOptionsDialog(null, "Safe Content Off", "", this.activity.getString(R.string.aviary_label_ok), this.activity, 111);
  }
}
