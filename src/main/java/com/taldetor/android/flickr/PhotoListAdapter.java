/*
 * List adapter over a list of strings that draws each string as a text_row layout. The row whose
 * position equals the activity's pageIndex gets the selection background and dark text.
 */
package com.taldetor.android.flickr;

import com.taldetor.android.photo.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

class PhotoListAdapter extends BaseAdapter {
	public PhotoListAdapter(FlickrSearchImagesActivity act,ArrayList<String> items) {
		super();
		this.activity = act;
		this.items = items;
	}
	final FlickrSearchImagesActivity activity ;
	private ArrayList<String> items;

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The position doubles as the id, so ids shift whenever the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = activity.activity.getLayoutInflater().inflate(R.layout.text_row, null);
		TextView tv2 = (TextView) v.findViewById(R.id.RowTextView);
		String text = items.get(position);
		tv2.setText(text);
		tv2.setTextColor(activity.getResources().getColor(R.color.textColor));
		if(position == activity.pageIndex) {
			LinearLayout l2 = (LinearLayout) v.findViewById(R.id.row);
			l2.setBackgroundColor(activity.getResources().getColor(R.color.text_row_select_colors));
			// This overrides the text colour set just above, so the highlighted row's text stands
			// out on its selection background.
			tv2.setTextColor(0xff252525);				
		}

		return v;
	}


}
