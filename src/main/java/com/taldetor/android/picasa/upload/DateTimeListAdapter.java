/*
 * Supplies rows for the date-and-time list straight from the activity's items list: the count
 * follows items.size(), and each row is a freshly built TextView showing the item at that
 * position.
 */
package com.taldetor.android.picasa.upload;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class DateTimeListAdapter extends BaseAdapter {
    final DateAndTimeListActivity activity;

    public DateTimeListAdapter(DateAndTimeListActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        return this.activity.items.size();
    }

    /**
     * getItem and getItemId return fixed values; the item click listener reads activity.items by
     * position rather than going through the adapter.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = new TextView(this.activity);
        // Rows span the full width and are 65 pixels tall.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, 65);

        view.setLayoutParams(params);
        view.setTextSize(21.0F);
        view.setTextColor(-16777216);
        view.setText((CharSequence) this.activity.items.get(position));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(10, 0, 0, 0);

        return view;
    }
}
