/*
 * Receives notice when the account becomes linked or unlinked.
 */
package com.taldetor.android.dropbox;

public interface DropBoxStateListener {

    void onLinked();

    void onUnlinked();
}
