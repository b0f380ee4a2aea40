/*
 * Adapter that shows each entry of the tag activity's popularTagList as one row. It reads that
 * list on every call and keeps no copy of its own.
 */
package com.taldetor.android.gallery.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Lists activity.popularTagList directly; call notifyDataSetChanged after changing that list.
 */
public class PopularTagAdapter
  extends BaseAdapter
{
  final GalleryItemTagActivity activity;
  
  public PopularTagAdapter(GalleryItemTagActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // A new row is inflated on every call and convertView is not reused. Each entry is cast to
    // CharSequence, so the list must hold character sequences.
    View itemView = LayoutInflater.from(activity.getApplicationContext()).inflate(2130903198, null);
    ((TextView)itemView.findViewById(2131428258)).setText((CharSequence)activity.popularTagList.get(position));
    return itemView;
  }
  
  @Override
  public final int getCount()
  {
    return activity.popularTagList.size();
  }
  
  @Override
  public final Object getItem(int position)
  {
    return activity.popularTagList.get(position);
  }
  
  @Override
  public final long getItemId(int position)
  {
    // The position doubles as the item id.
    return position;
  }
}
