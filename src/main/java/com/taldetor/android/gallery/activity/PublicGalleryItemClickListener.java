/*
 * Item click handler that passes the clicked position to the activity's loadPage. The row view and
 * the id are ignored.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;
import android.widget.AdapterView;

class PublicGalleryItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PublicGalleryActivity activity;
  
  PublicGalleryItemClickListener(PublicGalleryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    activity.loadPage(position);
  }
}
