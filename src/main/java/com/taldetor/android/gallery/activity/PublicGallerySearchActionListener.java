package com.taldetor.android.gallery.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/** The search box's action (the keyboard's search key) searches for the typed word. */
class PublicGallerySearchActionListener
  implements TextView.OnEditorActionListener
{
  final PublicGalleryActivity activity;

  PublicGallerySearchActionListener(PublicGalleryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    activity.search();
    return true;
  }
}
