/*
 * List adapter for one Dropbox folder listing. Each FileMetadata becomes a row with a folder icon
 * or a thumbnail fetched through the activity, the file name, and a click listener for that entry.
 * Rows are built once per position and cached in an array sized to the list, and the convertView
 * passed in is not reused.
 */
package com.taldetor.android.dropbox;

import com.taldetor.android.photo.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldetor.android.AppLog;

import java.util.ArrayList;

import garteto.cloud.FileMetadata;

public class EntriesAdapter extends BaseAdapter implements DropboxHost {

	private Context context;
	/**
	 * List, that will contain some info of each object in adapter 
	 */
	public ArrayList entries = new ArrayList();
	/**
	 * One cached row per position, sized in the constructor, so the entries list must not grow
	 * afterwards or getView will index past the array.
	 */
	private View[] thumbnailViews;
	
	DropBoxOAuthMainActivity activity;
	
	public EntriesAdapter(DropBoxOAuthMainActivity activity, Context context, ArrayList entries) {
		this.activity = activity;
		this.context = context;
		this.entries = entries;
		thumbnailViews = new View[entries.size()];
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Object getItem(int pos) {
		return entries.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
	
	@Override
	public boolean hasStableIds () {
		// Ids are positions; they stay stable because each listing gets a new adapter instead of
		// changing this list.
		return true;
	}

	//Builds the row view once and caches it
	@Override
	public View getView(int pos, View view, ViewGroup anc) {
		// A row already cached is returned unchanged, ignoring the view passed in.
		if (thumbnailViews[pos] == null) {
			FileMetadata fm = (FileMetadata) entries.get(pos);
			View row;
			
			row = LayoutInflater.from(context).inflate(R.layout.item_img_title, null);
			row.setClickable(true);
			row.setOnClickListener(new EntryClickListener(this, fm));
			
			ViewHolder holder = new ViewHolder(this);

			holder.thumbnail = (ImageView) row.findViewById(R.id.img);
			// The transparent image stays until a thumbnail arrives, and for good on files with no
			// thumbnail.
			holder.thumbnail.setImageResource(R.drawable.transparent_100x100);
			
			if (fm.isDirectory) {
				holder.thumbnail.setImageResource(R.drawable.folder);
			} else {
			    //load thumbnails into adapter
				activity.loadThumbnail(fm, holder.thumbnail);
			    
			}
				
			holder.title = (TextView) row.findViewById(R.id.title);
			holder.title.setText(fm.getFileName());
			
			thumbnailViews[pos] = row;
			
			
			// Building row 60 releases row 10 and requests a GC; scrolling back to row 10 rebuilds
			// it and fetches its thumbnail again.
			if(pos-50 >= 0){
				AppLog.debug("DropBox Entries Adapter.clear cache at pos:", "" + (pos-50));
				thumbnailViews[pos-50] = null;			    
			    Runtime.getRuntime().gc(); 
			}
			
		}
		return thumbnailViews[pos];
	}
}
