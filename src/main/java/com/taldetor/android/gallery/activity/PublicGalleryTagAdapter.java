/*
 * Builds a fresh title row for each position, reading text, theme flag and selection from
 * PublicGalleryActivity fields at bind time. Changes to items or selectedIndex show only when the
 * list redraws.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.photo.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows for activity.items; the row at selectedIndex is highlighted.
 */
class PublicGalleryTagAdapter extends ArrayAdapter {
    final PublicGalleryActivity activity;
    
    public PublicGalleryTagAdapter(PublicGalleryActivity activity, Context context, int textViewResourceId, ArrayList objects) {
        super(context, textViewResourceId, objects);
        this.activity = activity;
    }
    
    /**
     * Declares stable ids. ArrayAdapter's getItemId returns the position.
     */
    public boolean hasStableIds() {
        return true;
    }
    
    public View getView(int index, View convertView, ViewGroup parent) {
        // The row is inflated anew on every call and convertView is ignored, so no earlier
        // highlight lingers on a reused row.
        View row = activity.getLayoutInflater().inflate(R.layout.gallery_tagdf_row, null);
        // The text comes from activity.items by index, not getItem, so that list must match the
        // adapter's list in length and order.
        TextView frTitle = (TextView) row.findViewById(R.id.frtitle);
        if(activity.darkTheme) {
            frTitle.setTextColor(activity.getResources().getColor(R.color.aviary_lt_gray));
        }
        else {
            frTitle.setTextColor(activity.getResources().getColor(R.color.aviary_lt_gray));
        }
        // This runs after the base text color is set, so the selected row's explicit ARGB text
        // color overrides it.
        if(index == activity.selectedIndex) {
            ((LinearLayout) row.findViewById(R.id.frmain)).setBackgroundColor(activity.getResources().getColor(R.color.NewBlueColor));
            frTitle.setTextColor(0xff252525);
        }
        ((TextView) row.findViewById(R.id.frtitle)).setText((CharSequence)activity.items.get(index));
        // Each element of activity.items must be a CharSequence, such as a String, or the cast
        // above throws.
        return row;
    }
}
