package com.taldetor.android.gallery.activity;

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
    launcher.activity.intent.setFlags(4194304);
    launcher.activity.intent.addFlags(67108864);
    launcher.activity.intent.putExtra("method", "getPhoto");
    // The result comes back to the launching activity's onActivityResult with request code 4541.
    launcher.activity.startActivityForResult(launcher.activity.intent, 4541);
  }
}
