/*
 * Returns a common phrase taken from a string-array resource: the tapped position indexes the
 * array, and the phrase is sent in the "text" extra with RESULT_OK.
 */
package com.taldetor.android.picasa.upload;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PhraseItemClickListener implements AdapterView.OnItemClickListener {
    final CommonPhraseListActivity activity;

    PhraseItemClickListener(CommonPhraseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Intent data = new Intent();
        // pos must be a valid index into the array, otherwise ArrayIndexOutOfBoundsException is
        // thrown.
        data.putExtra("text", activity.getResources().getStringArray(2131296257)[pos]);
        activity.setResult(-1, data);
        activity.finish();
    }
}
