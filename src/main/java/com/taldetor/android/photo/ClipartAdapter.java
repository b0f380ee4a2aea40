/*
 * Supplies gallery cells for a clipart picker. Each position pairs an icon from iconResIds with a
 * label from labelResIds, so the two arrays must keep the same length and order. getCount follows
 * the icon array, and getItem and getItemId return no item data. getView inflates a new layout on
 * every call and wraps it in a fixed-size LinearLayout.
 */
package com.taldetor.android.photo;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ClipartAdapter extends BaseAdapter
{

    final MainActivity activity;
    /**
     * Icon resources by position; this array's length is the adapter's count.
     */
    int iconResIds[] = {
        2130838291, 2130838286, 2130838327, 2130838296, 2130838326, 2130838288, 2130838290, 2130838303, 2130838284, 2130838298, 
        2130838308, 2130838014
    };
    /**
     * Label string resources, read at the same index as iconResIds.
     */
    int labelResIds[] = {
        2131230766, 2131230767, 2131230768, 2131230769, 2131230770, 2131230771, 2131230772, 2131230773, 2131231340, 2131230774, 
        2131231341, 2131231342
    };

    public ClipartAdapter(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public int getCount()
    {
        return iconResIds.length;
    }

    public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        View itemView = LayoutInflater.from(activity).inflate(2130903046, null);
        LinearLayout linearlayout = new LinearLayout(activity);
        // Each cell is 85 by 55 dp converted to pixels.
        float f1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85F, activity.getResources().getDisplayMetrics());
        float f = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55F, activity.getResources().getDisplayMetrics());
        // The wrapper gets Gallery layout params so the gallery sizes each cell at the converted
        // width and height; the two dp values are truncated to whole pixels by the int casts.
        linearlayout.setLayoutParams(new Gallery.LayoutParams((int)f1, (int)f));
        ((ImageView)itemView.findViewById(2131427344)).setBackgroundResource(iconResIds[i]);
        ((TextView)itemView.findViewById(2131427345)).setText(labelResIds[i]);
        linearlayout.addView(itemView);
        return linearlayout;
    }
}
