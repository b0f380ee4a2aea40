/*
 * Worker-thread search: the term "interesting" loads the interestingness list, and any other
 * searchText runs a text search, both limited to perPage photos. HeaderUpdater is posted to the UI
 * thread first. IOException and JSONException are only printed.
 */
package com.taldetor.android.flickr;

import java.io.IOException;

import org.json.JSONException;

/**
     * start search Task to load images in background
     */
    class SearchTask implements Runnable {

        final ItemClickListener owner;

        SearchTask(ItemClickListener owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            try {
                if (owner.activity.searchText.equals("interesting")) {
                    owner.activity.searchText = "interesting";
                    owner.activity.runOnUiThread(new HeaderUpdater(this));
                    owner.activity.loadInterestingPhotos(owner.activity.perPage);
                } else {
                    owner.activity.runOnUiThread(new HeaderUpdater(this));
                    owner.activity.searchPhotos(owner.activity.searchText, owner.activity.perPage);
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // Runs even after a failed request, so the grid is redrawn from whatever photos
            // already holds; an empty list shows "No result".
            owner.activity.renderResultsHtml();
        }
    }
