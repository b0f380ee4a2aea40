/*
 * Reuses the activity's stored intent to start UserGalleryActivity for a result, with request code
 * 4541 and the extra "method" set to "getPhoto".
 */
package com.taldetor.android.gallery.activity;

import android.content.Intent;

class UserGalleryLaunchThread
  extends Thread
{
  final PublicGalleryLoadClickListener launcher;
  
  UserGalleryLaunchThread(PublicGalleryLoadClickListener listener)
  {
    launcher = listener;
  }
  
  @Override
  public void run()
  {
    launcher.activity.intent.setClass(launcher.activity, UserGalleryActivity.class);
    // setFlags replaces any flags already on the reused intent, and addFlags then adds CLEAR_TOP,
    // so only these two flags are set.
    launcher.activity.intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
    launcher.activity.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    launcher.activity.intent.putExtra("method", "getPhoto");
    launcher.activity.startActivityForResult(launcher.activity.intent, 4541);
  }
}
