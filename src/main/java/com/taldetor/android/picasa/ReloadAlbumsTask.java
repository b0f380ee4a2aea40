/*
 * Background job that reloads the search activity's current query from page 1. It posts a label
 * update to the UI thread, empties the stored results, loads the first page, then refreshes the
 * activity.
 */
package com.taldetor.android.picasa;

import java.io.IOException;

import org.json.JSONException;

class ReloadAlbumsTask implements Runnable {
    final GoogleSearchItemClickListener listener;

    ReloadAlbumsTask(GoogleSearchItemClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        try {
            listener.activity.runOnUiThread(new GoogleSearchQueryLabelRunnable(this));
            listener.activity.results.clear();
            listener.activity.loadPage(listener.activity.query, 1);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The refresh sits after the try block, so it runs even when loading threw and only
        // partial or no results exist.
        listener.activity.refresh();
    }
}
