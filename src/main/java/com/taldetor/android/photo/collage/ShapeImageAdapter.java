/*
 * Supplies the picker grid with one image per entry of CollageResources.shapeIds, drawn from
 * shapeDrawables at the same position.
 */
package com.taldetor.android.photo.collage;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ShapeImageAdapter extends BaseAdapter {
    final  SelectCollageCropShape activity;
    
    public ShapeImageAdapter(SelectCollageCropShape c) {
        activity = c;
    }

    @Override
    public final int getCount() {
        return CollageResources.shapeIds.length;
    }
    
    @Override
    public final Object getItem(int position) {
        // Always 0; the click listener reads the position, not the item.
        return 0;
    }
    
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A new ImageView is built on every call; convertView is not reused.
        imageView = new ImageView(activity);
        // 100 dp in pixels for the current density, e.g. 300 px at density 3.0.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, activity.getResources().getDisplayMetrics());
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setImageResource(CollageResources.shapeDrawables[position]);
        return imageView;
    }
}
