/*
 * List adapter that shows the activity's tag strings as one text row each and highlights the row
 * whose position equals the activity's selectedTagIndex.
 */
package com.taldetor.android.picasa;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

class GoogleSearchImagesAdapter extends BaseAdapter
{

    public GoogleSearchImagesAdapter(GoogleImageSearchActivity googleimagesearchactivity, ArrayList arraylist)
    {
        activity = googleimagesearchactivity;
        items = arraylist;
    }

    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int i)
    {
        return items.get(i);
    }

    public long getItemId(int i)
    {
        // The position doubles as the id, so an id names a tag only while the list keeps its
        // order.
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // Every call inflates a new row instead of reusing the passed-in view, so no highlight
        // color can carry over from a row drawn earlier.
        view = activity.thisActivity.getLayoutInflater().inflate(2130903115, null);
        TextView textview = (TextView)view.findViewById(2131427825);
        textview.setText((CharSequence)items.get(i));
        textview.setTextColor(activity.getResources().getColor(2131165185));
        // Only the selected position gets the highlight background and a fixed literal text color;
        // with selectedTagIndex 2, row 2 is highlighted while rows 0, 1 and 3 keep the default
        // color.
        if(i == activity.selectedTagIndex)
        {
            ((LinearLayout)view.findViewById(2131427751)).setBackgroundColor(activity.getResources().getColor(2131165196));
            textview.setTextColor(0xff252525);
        }
        return view;
    }

    final GoogleImageSearchActivity activity;
    private ArrayList items;
}
