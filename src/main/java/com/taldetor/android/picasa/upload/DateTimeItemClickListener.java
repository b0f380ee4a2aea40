/*
 * Returns the tapped date/time string to the caller: the entry at the clicked position of
 * activity.items goes into the "text" extra with RESULT_OK (-1), then the list closes.
 */
package com.taldetor.android.picasa.upload;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DateTimeItemClickListener implements AdapterView.OnItemClickListener {
    final DateAndTimeListActivity activity;

    DateTimeItemClickListener(DateAndTimeListActivity activity) {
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
