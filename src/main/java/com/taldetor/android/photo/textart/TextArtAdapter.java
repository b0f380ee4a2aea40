/*
 * Feeds the activity's styleList into a list widget, showing each preset style rendered on a
 * sample text in a TextArtView. Rows are recycled through a tagged TextArtHolder. Each position's
 * built TextArtLayer is kept in the activity's styleCache, so later binds only reapply it with
 * setStyle.
 */
package com.taldetor.android.photo.textart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;

public class TextArtAdapter extends BaseAdapter
{
    final SelectTextArtActivity activity;
    
    public TextArtAdapter(final SelectTextArtActivity activity, final Context context) {
        this.activity = activity;
        // getView inflates through activity.inflater, so this constructor must run before the
        // first row is requested. It replaces any inflater the activity already held.
        activity.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
    }
    
    @Override
    public final int getCount() {
        return this.activity.styleList.size();
    }
    
    @Override
    public final Object getItem(final int position) {
        return this.activity.styleList.get(position);
    }
    
    @Override
    public final long getItemId(final int position) {
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        Object tag;
        if (convertView == null) {
            // A new row gets a holder tagged onto it, so recycled rows skip the findViewById
            // lookup.
            convertView = this.activity.inflater.inflate(2130903229, viewGroup, false);
            tag = new TextArtHolder();
            ((TextArtHolder)tag).view = (TextArtView)convertView.findViewById(2131428428);
            convertView.setTag(tag);
        }
        else {
            tag = convertView.getTag();
        }
        // Reuse the already built style for this position, otherwise build and cache it
        if (position < this.activity.styleCache.size() && this.activity.styleCache.get(position) != null) {
            ((TextArtHolder)tag).view.setStyle((TextArtLayer)this.activity.styleCache.get(Integer.valueOf(position)));
            return convertView;
        }
        // On a miss, the row's view builds the layer from the style map with the sample text
        // "ABC". The result is stored under this position, so the next bind of the same position
        // takes the cached branch above.
        this.activity.styleCache.put(position, ((TextArtHolder)tag).view.loadTextArt((HashMap)this.activity.styleList.get(position), "ABC"));
        return convertView;
    }
}
