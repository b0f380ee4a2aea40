/*
 * Adapter over EffectStyles that shows one cell per entry in styleIds. Each cell reads styleNames
 * and iconResIds at the same position, so those arrays must be at least as long as styleIds.
 * getItem returns the style id, and getItemId returns the position.
 */
package com.taldetor.android.photo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import garteto.effects.EffectStyles;

public class ToolIconAdapter extends BaseAdapter
{

    final MainActivity activity;

    public ToolIconAdapter(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public int getCount()
    {
        return EffectStyles.styleIds.length;
    }

    public Object getItem(int i)
    {
        return EffectStyles.styleIds[i];
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        View itemView;
        // A new cell is inflated only when no recycled view is passed in; a recycled view has its
        // label and icon overwritten for the new position.
        if(view == null)
        {
            itemView = LayoutInflater.from(activity).inflate(2130903123, null);
            ImageView imageview = (ImageView)itemView.findViewById(2131427873);
            ((TextView)itemView.findViewById(2131427875)).setText(EffectStyles.styleNames[i]);
            imageview.setImageResource(EffectStyles.iconResIds[i]);
        } else
        {
            ((TextView)view.findViewById(2131427875)).setText(EffectStyles.styleNames[i]);
            ((ImageView)view.findViewById(2131427873)).setImageResource(EffectStyles.iconResIds[i]);
            itemView = view;
        }
        return itemView;
    }
}
