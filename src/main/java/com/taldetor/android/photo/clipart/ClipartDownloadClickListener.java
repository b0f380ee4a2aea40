/*
 * Starts a clipart download for a tapped item, passing the value in column 1 of that item's
 * clipartItems row and the free count from column 2.
 */
package com.taldetor.android.photo.clipart;

import android.view.View;
import android.widget.AdapterView;

import garteto.util.Analytics;

class ClipartDownloadClickListener implements AdapterView.OnItemClickListener {

    final SelectClipartActivity activity;

    ClipartDownloadClickListener(final SelectClipartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int pos, long id) {

        // Stays 1 when reading column 2 throws, for example on a row with fewer than three
        // columns.
        int freeCount = 1;
        try {
            freeCount = activity.clipartItems[pos][2];
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When selectedFill is set, only positions below it start a download, so selectedFill 4
        // allows 0 to 3. A value of -1 means no limit. The event is logged either way.
        if (activity.selectedFill != -1) {
            if (pos <= activity.selectedFill - 1) {
                activity.startDownload(pos, activity.clipartItems[pos][1], freeCount);
            }
        } else {
            activity.startDownload(pos, activity.clipartItems[pos][1], freeCount);
        }

        Analytics.getInstance(activity).trackEvent("clipart:startDownload");

    }
}
