/*
 * List adapter over the tag activity's tags list. Each row shows one tag and gets a remove-button
 * listener and a row-click listener, both bound to that tag string. Count and items are read live
 * from activity.tags, so the rows reflect changes to that list once the adapter is notified.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.photo.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

public class GalleryItemTagAdapter extends BaseAdapter {
	final GalleryItemTagActivity activity;
	
	public GalleryItemTagAdapter(GalleryItemTagActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.tags.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when a tag before it is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old listeners and text. Every one of them is reset below.
		View row = convertView != null ? convertView : LayoutInflater
				.from(activity.getApplicationContext()).inflate(
						R.layout.gallery_itemtag_row, null);
		
		// The cast requires every element of tags to be a String. Any other type throws
		// ClassCastException.
		String tag = (String)activity.tags.get(position);
        
    	Button removeButton = ((Button) row.findViewById(R.id.btnRemove));
    	// A new listener on each bind replaces the one left on a recycled row, so the button acts
    	// on this position's tag.
    	removeButton.setOnClickListener(new TagRemoveClickListener(this, tag));
    	
        row.setClickable(true);
        row.setOnClickListener(new TagClickListener(this, tag));
        
		((TextView) row.findViewById(R.id.txtTag)).setText(tag);
        
		return row;
	}
}
