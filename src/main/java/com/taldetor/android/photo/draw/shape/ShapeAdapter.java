/*
 * Feeds the shape grid one icon cell per entry of ShapeResourceIds.iconResIds. The item count, the
 * item values and the drawables all come from that array, and each item id is simply its position.
 */
package com.taldetor.android.photo.draw.shape;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldetor.android.photo.R;

public class ShapeAdapter extends BaseAdapter {

	private final SelectShapeActivity activity;
	
	public ShapeAdapter(SelectShapeActivity activity) {
		super();
		
		this.activity = activity;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	// A fresh row is inflated on every call; convertView is not consulted.
    	View row = LayoutInflater.from(activity).inflate(R.layout.shape_item, null);
    	
    	ImageView image = (ImageView) row.findViewById(R.id.image);
		
		image.setImageDrawable(activity.getResources().getDrawable(ShapeResourceIds.iconResIds[position]));
  
        return row;
	}

	/**
	 * Ids equal positions in a fixed array, so they stay the same for each item.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public final int getCount() {
		return ShapeResourceIds.iconResIds.length;
	}

	@Override
	public final Object getItem(int position) {
		return ShapeResourceIds.iconResIds[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
	
}
