/*
 * Backs the location list with the activity's items list. Unlike the date/time adapter, getItem
 * returns the real entry and getItemId uses the position, and getCount, getItem and getItemId are
 * final. Each row is a new full-width TextView.
 */
package com.taldetor.android.picasa.upload;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class LocationListAdapter extends BaseAdapter {
    final LocationListActivity activity;

    public LocationListAdapter(LocationListActivity activity) {
        this.activity = activity;
    }

    public final int getCount() {
        return activity.items.size();
    }

    public final Object getItem(int position) {
        return activity.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = new TextView(activity);
        // The height of 65 is in pixels and the text size of 21 is in scaled pixels. The 10-pixel
        // left padding keeps the text off the edge.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, 65);

        view.setLayoutParams(params);
        view.setTextSize(21.0F);
        view.setTextColor(-16777216);
        view.setText((CharSequence) activity.items.get(position));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(10, 0, 0, 0);

        return view;
    }
}
