package com.taldetor.android.dropbox;

/**
 * Marks the parts of the Dropbox browser (screen, task runner, list adapter). It has no members.
 */
public interface DropboxHost {
}
