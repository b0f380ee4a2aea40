/*
 * Item-click listener for the user gallery's album list. It records the clicked album's title as
 * the category and, when the selection changes, updates selectedIndex and runs
 * UserGalleryItemSelectTask on the UI thread.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;
import android.widget.AdapterView;

import garteto.model.Album;

class UserGalleryItemSelectListener
  implements AdapterView.OnItemClickListener
{
  final UserGalleryActivity activity;

  UserGalleryItemSelectListener(UserGalleryActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView adapterView, View view, int position, long id)
  {
    this.activity.category = ((Album)adapterView.getItemAtPosition(position)).getTitle();
    // A null title is stored as "" so category is never null.
    if (this.activity.category == null)
      this.activity.category = "";
    // Clicking the already selected row only refreshes category. It posts no task.
    if (this.activity.selectedIndex != position)
    {
      this.activity.selectedIndex = position;
      this.activity.runOnUiThread(new UserGalleryItemSelectTask(this));
    }
  }
}
