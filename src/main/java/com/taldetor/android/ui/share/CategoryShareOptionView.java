/*
 * Builds the list row for a category heading among share options by inflating a layout and filling
 * its text with the label given at construction.
 */
package com.taldetor.android.ui.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CategoryShareOptionView extends ShareOption
{
    private int backgroundResId;
    private Context context;
    private String label;
    
    public CategoryShareOptionView(Context context, String label) {
        backgroundResId = 0;
        this.label = "CATEGORY";
        this.label = label;
        this.context = context;
    }

    @Override
    public View getView() {
        // When the option is selected and a row was already built, that same View is returned
        // instead of inflating a new one.
        if (selected && view != null) return view;
        View itemView = LayoutInflater.from(context).inflate(2130903146, null);
        if (backgroundResId != 0) {
            ((ViewGroup)itemView.findViewById(2131427955)).setBackgroundResource(backgroundResId);
        }
        if (clickListener != null) {
            itemView.setOnClickListener(clickListener);
        }
        ((TextView)itemView.findViewById(2131427956)).setText(label);
        // Only a selected option keeps its row, so an unselected option inflates a fresh row on
        // each call.
        if (selected) {
            view = itemView;
        }
        return itemView;
    }
}
