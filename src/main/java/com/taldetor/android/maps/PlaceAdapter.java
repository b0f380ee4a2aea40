/*
 * ArrayAdapter for the place list that renders each title with the list_item layout and marks the
 * row at the activity's selectedIndex as selected. The highlight therefore follows whatever
 * selection other handlers set before they call notifyDataSetChanged.
 */
package com.taldetor.android.maps;

import com.taldetor.android.photo.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class PlaceAdapter extends ArrayAdapter {
	
    final MapCompassActivity activity;

    public PlaceAdapter(final MapCompassActivity activity, Context context, int textViewResourceId) {
        super(context,textViewResourceId);
        this.activity = activity;
        
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent ) {
         // Each call inflates a fresh row instead of reusing convertView.
         View root = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item, null);  
        ((TextView) root.findViewById(R.id.place_title)).setText((CharSequence)getItem(position));
        if (activity.selectedIndex == position)((TextView)root.findViewById(R.id.place_title)).setSelected(true);
        else ((TextView)root.findViewById(R.id.place_title)).setSelected(false);
        return root;
        
    }
    

}
