/*
 * Supplies grid cells from FirstActivity's recentBitmaps list. getView inflates R.layout.grid_item
 * for a new cell and reuses the passed view otherwise, and in both cases sets the bitmap at the
 * requested position when it is not null.
 */
package com.taldetor.android.photo.picsinphoto;

import com.taldetor.android.photo.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Reads activity.recentBitmaps live for count and items, so the grid must be notified whenever that list
 * changes.
 */
public class BitmapGridAdapter extends BaseAdapter {
	
	final FirstActivity activity;
	private Context context;
	
	public BitmapGridAdapter(final FirstActivity p1, final Context context) {
		super();
		this.activity = p1;
		this.context = context;
	}
	
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final View localView;
		// A fresh cell is inflated with no parent, and its ImageView is found by R.id.grid_item.
		if(convertView == null) {
			localView = LayoutInflater.from(this.activity).inflate(R.layout.grid_item, null);
			final ImageView grid_item = (ImageView) localView.findViewById(R.id.grid_item);
			if(this.activity.recentBitmaps.get(position) != null) grid_item.setImageBitmap((Bitmap) this.activity.recentBitmaps.get(position));
		} else {
			// A recycled view is cast directly to ImageView, so the inflated layout's root must
			// itself be that ImageView; a null bitmap leaves the recycled image in place.
			if(this.activity.recentBitmaps.get(position) != null) ((ImageView) convertView).setImageBitmap((Bitmap) this.activity.recentBitmaps.get(position));
			localView = convertView;
		}
		return localView;
	}
	
	public int getCount() {
		return activity.recentBitmaps.size();
	}
	
	public Object getItem(final int position) {
		return this.activity.recentBitmaps.get(position);
	}
	
	public long getItemId(final int position) {
		// Ids are just positions, so they are not stable when the list changes.
		return position;
	}
}
