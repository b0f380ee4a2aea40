package com.taldetor.android.gallery.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Lists activity.popularTags2 directly; call notifyDataSetChanged after changing that list.
 */
public class GalleryItemTagAdapter2
  extends BaseAdapter
{
  final GalleryItemTagActivity activity;
  
  public GalleryItemTagAdapter2(GalleryItemTagActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View itemView = LayoutInflater.from(activity.getApplicationContext()).inflate(2130903198, null);
    ((TextView)itemView.findViewById(2131428258)).setText((CharSequence)activity.popularTags2.get(position));
    return itemView;
  }
  
  @Override
  public final int getCount()
  {
    return activity.popularTags2.size();
  }
  
  @Override
  public final Object getItem(int position)
  {
    return activity.popularTags2.get(position);
  }
  
  @Override
  public final long getItemId(int position)
  {
    // Item id is the position, so ids shift when tags are inserted or removed.
    return position;
  }
}
