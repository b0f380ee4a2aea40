/*
 * Click listener that opens the start screen through IntentHelper with a null second argument,
 * then finishes the user gallery activity.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

import garteto.social.IntentHelper;

class UserGalleryLogoutClickListener
  implements View.OnClickListener
{
  final UserGalleryActivity activity;

  UserGalleryLogoutClickListener(UserGalleryActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    IntentHelper.openStartActivity(this.activity, null);
    this.activity.finish();
  }
}
