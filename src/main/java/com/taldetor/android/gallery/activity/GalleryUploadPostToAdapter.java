/*
 * Adapter for the "post to" list. Each row shows an UploadPostParams entry's text and icon plus a
 * checkbox whose state mirrors one of the activity's five post flags, chosen by the entry's
 * position value.
 */
package com.taldetor.android.gallery.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GalleryUploadPostToAdapter
  extends BaseAdapter
{
  final GalleryUploadPostToActivity activity;
  /**
   * The initial empty list is replaced by the constructor's list, which is kept by reference.
   */
  private ArrayList items = new ArrayList();
  
  public GalleryUploadPostToAdapter(GalleryUploadPostToActivity activity, ArrayList items)
  {
    this.activity = activity;
    this.items = items;
  }
  
  @Override
  public final int getCount()
  {
    return items.size();
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    UploadPostParams params = (UploadPostParams)items.get(position);
    // A new row is inflated on every call and convertView is not reused. The entry's getCount
    // value is used as the icon's background resource.
    View itemView = LayoutInflater.from(activity).inflate(2130903203, null);
    ((TextView)itemView.findViewById(2131428283)).setText(params.getText());
    ((ImageView)itemView.findViewById(2131428282)).setBackgroundResource(params.getCount());
    CheckBox checkBox = (CheckBox)itemView.findViewById(2131428284);
    // The state is set before the listener is attached, so this setChecked reaches no listener on
    // the new row.
    updateCheckState(position, itemView);
    checkBox.setOnCheckedChangeListener(new ItemCheckChangeListener(this, position, params, itemView));
    return itemView;
  }
  
  @Override
  public final Object getItem(int position)
  {
    return items.get(position);
  }
  
  @Override
  public final long getItemId(int position)
  {
    return position;
  }
  
  /**
   * The label depends on isEnabled. The check state depends on getPosition: 0 reads Facebook, 1
   * Picasa, 2 Twitter, 3 Dropbox and 4 Flickr, and any other value unchecks the box. For example,
   * 3 reads postToDropbox.
   */
  public void updateCheckState(int position, View view)
  {
    UploadPostParams params = (UploadPostParams)items.get(position);
    String str = params.isEnabled() ? activity.getString(2131231279) : activity.getString(2131231278);
    boolean bool;
    switch (params.getPosition())
    {
    case 0: 
      bool = activity.postToFacebook;
      break;
    case 1: 
      bool = activity.postToPicasa;
      break;
    case 2: 
      bool = activity.postToTwitter;
      break;
    case 3: 
      bool = activity.postToDropbox;
      break;
    case 4: 
      bool = activity.postToFlickr;
      break;
    default: 
      bool = false;
      break;
    }
    ((TextView)view.findViewById(2131428285)).setText(str);
    ((CheckBox)view.findViewById(2131428284)).setChecked(bool);
  }
}
