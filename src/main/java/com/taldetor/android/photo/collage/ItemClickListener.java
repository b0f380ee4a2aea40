/*
 * Returns the tapped shape to the caller: the grid position indexes CollageResources.shapeIds,
 * that id goes into the "shape" extra, and the result is set before the activity finishes and the
 * tap is tracked.
 */
package com.taldetor.android.photo.collage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garteto.util.Analytics;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCollageCropShape activity;
    
    ItemClickListener(SelectCollageCropShape activity) { 
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("shape", CollageResources.shapeIds[position]);
        // -1 is Activity.RESULT_OK; it must be set before finish for the caller to receive it.
        activity.setResult(-1, returnIntent);
        activity.finish();
        
        Analytics.getInstance(activity).track("selectCollageCropShape:selectItem");
    }
}
