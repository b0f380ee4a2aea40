/*
 * Reloads page 1 of the search activity's current query: it clears the stored results and loads
 * the page, and refresh runs even when loading fails, because both exceptions are caught without
 * action.
 */
package com.taldetor.android.picasa;

import java.io.IOException;

import org.json.JSONException;

class ReloadPhotosTask implements Runnable {
    final GoogleSearchSubmitClickListener listener;

    ReloadPhotosTask(GoogleSearchSubmitClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        try {
            listener.activity.results.clear();
            listener.activity.loadPage(listener.activity.query, 1);
        } catch (IOException e) {
        } catch (JSONException e) {
        }
        listener.activity.refresh();
    }
}
