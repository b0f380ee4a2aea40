package com.taldetor.android.photo.draw;

import com.taldetor.android.photo.R;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldetor.android.photo.view.CursorView;

/**
 * Builds one toolbar cell per toolIds entry from the activity's parallel arrays.
 */
public class KaleidoscopeToolAdapter extends BaseAdapter {
    final KaleidoscopeActivity activity;

    public KaleidoscopeToolAdapter( KaleidoscopeActivity activity )
    {
        this.activity = activity;
    }
    
    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        // A new view is inflated on every call, and convertView is never reused.
        View view = LayoutInflater.from( activity ).inflate( R.layout.draw_tool_layout, null );
        LinearLayout layout = new LinearLayout( activity );
        
        // set icon size for top bar
        int typeValue = TypedValue.COMPLEX_UNIT_DIP;
        int dimension = 80;
        // Each cell is 80 by 50 dp converted to pixels; at density 2.0 that is 160 by 100 px.
        int value = (int) TypedValue.applyDimension( typeValue, dimension, activity.getResources().getDisplayMetrics() );
        dimension = 50;
        typeValue = TypedValue.COMPLEX_UNIT_DIP;
        int value1 = (int) TypedValue.applyDimension( typeValue, dimension, activity.getResources().getDisplayMetrics() );
        
        layout.setLayoutParams( new Gallery.LayoutParams( value, value1 ) );
        LinearLayout mainLayout = (LinearLayout) view.findViewById( R.id.toolbarIcon );
        // The background comes from toolIcons, the cell id from toolIds and the text from
        // toolLabels. All three arrays must be at least getCount() long.
        mainLayout.setBackgroundResource( this.activity.toolIcons[position] );
        // KaleidoscopeToolItemListener switches on this same toolIds entry, so the view id
        // doubles as the tool's action code.
        mainLayout.setId( this.activity.toolIds[position] );
        TextView textView = (TextView) view.findViewById( R.id.sizeValue );
        textView.setText( this.activity.toolLabels[position] );
        
        layout.addView( view );
        
        int toolId = this.activity.toolIds[position];

        // Only id 11 gets a cursor preview in the selected color, padded 3.5 dp at the top and
        // left.
        if ( toolId == 11 )
        {
            mainLayout.addView( new CursorView( activity, activity.selectedColor, activity.activeFilter, CursorView.MODE_INSIDE ) );
            int padding = (int) TypedValue.applyDimension( typeValue, 3.5f, activity.getResources().getDisplayMetrics() );
            mainLayout.setPadding( padding, padding, 0, 0 );
        }

        return layout;
    }

    @Override
    public int getCount()
    {
        // The count follows toolIds alone.
        return activity.toolIds.length;
    }

    @Override
    public Object getItem( int index )
    {
        return null;
    }

    @Override
    public long getItemId( int id )
    {
        return 0;
    }
}
