/*
 * Hands the chosen location back: the string at the tapped position of activity.items goes into
 * the "text" extra with RESULT_OK. This is the same key the date/time and phrase pickers use.
 */
package com.taldetor.android.picasa.upload;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LocationItemClickListener implements AdapterView.OnItemClickListener {
    final LocationListActivity activity;

    LocationItemClickListener(LocationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Intent data = new Intent();
        data.putExtra("text", (String) activity.items.get(pos));
        activity.setResult(-1, data);
        activity.finish();
    }
}
