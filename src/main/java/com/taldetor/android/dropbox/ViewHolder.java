/*
 * Holds the thumbnail and title views of one row built by EntriesAdapter, along with the adapter
 * that created it.
 */
package com.taldetor.android.dropbox;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    
	final EntriesAdapter adapter;
	
	public ViewHolder(EntriesAdapter adapter) {
		this.adapter = adapter;
	}
	
    ImageView thumbnail;
    TextView title;
    
}
