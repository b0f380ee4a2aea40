/*
 * Builds each row from the user_gallery_list_group layout, reading darkTheme and selectedIndex
 * from the owning UserGalleryActivity at draw time. Changes to those fields therefore show up only
 * after the rows are redrawn, for example after notifyDataSetChanged.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.photo.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists albums one row per album and highlights the row at activity.selectedIndex.
 */
class UserGalleryAdapter extends ArrayAdapter {
    /**
     * Supplies the layout inflater, resources, darkTheme and selectedIndex that getView reads.
     */
    final UserGalleryActivity activity;

    public UserGalleryAdapter(final UserGalleryActivity activity1, Context context, int layoutResource, ArrayList objects) {
        super(context, layoutResource, objects);
        activity = activity1;
    }

    /**
     * ArrayAdapter's getItemId returns the position, so these "stable" ids follow row positions.
     */
    public boolean hasStableIds() {
        return true;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        final View view = inflater.inflate(R.layout.user_gallery_list_group, null);
        final TextView categoryText = (TextView) view.findViewById(R.id.category_title);
        
        if (activity.darkTheme) {
        	categoryText.setTextColor(activity.getResources().getColor(R.color.gallery_profile_text_hover));
        } else {
        	categoryText.setTextColor(activity.getResources().getColor(R.color.gallery_profile_text_hover));
        }

        // The selected row gets the light blue background, and its text color 0xff252525 overrides
        // the color set just above.
        if (position == activity.selectedIndex) {
            LinearLayout linear = (LinearLayout) view.findViewById(R.id.group_layout);
            linear.setBackgroundColor(activity.getResources().getColor(R.color.gallery_light_blue));
            categoryText.setTextColor(0xff252525);
        }
        
        // Items must be Album objects. For a title "Trips" with 12 pictures, the label reads
        // "Trips(12)".
        garteto.model.Album category = (garteto.model.Album) getItem(position);
        ((TextView) view.findViewById(R.id.category_title))
                .setText(new StringBuilder(String.valueOf(category.getTitle())).append("(")
                        .append(category.getPicCount()).append(")").toString());
        
        return view;
    }


}
