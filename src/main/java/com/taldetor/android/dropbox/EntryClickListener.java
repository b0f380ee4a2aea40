/*
 * Click handler for one listed entry. A folder is browsed through the owning adapter's activity. A
 * file is opened by name only when the activity's method equals "dropboxMethodGet".
 */
package com.taldetor.android.dropbox;

import android.view.View;

import garteto.cloud.FileMetadata;

class EntryClickListener implements View.OnClickListener {
    final EntriesAdapter owner;
    private final FileMetadata entry;

    EntryClickListener(EntriesAdapter entriesAdapter, FileMetadata fileMetadata) {
        owner = entriesAdapter;
        entry = fileMetadata;
    }

    @Override
    public void onClick(View view) {
        if (entry.isDirectory) {
            owner.activity.browseFolder("dropbox", entry.path);
            return;
        }

        // In any other method, a click on a file does nothing.
        if ("dropboxMethodGet".equals(this.owner.activity.dropboxMethod)) {
            this.owner.activity.openEntry(entry.getFileName());
        }
    }
}
