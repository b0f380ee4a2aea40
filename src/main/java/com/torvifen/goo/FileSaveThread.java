/*
 * Thread that casts the handed-over Object to File and, when it is not null, passes its absolute
 * path to the observer's activity.
 */
package com.torvifen.goo;

import java.io.File;

class FileSaveThread extends Thread {
    final UpdateObserver owner;
    private final Object file;

    FileSaveThread( UpdateObserver owner, Object param2 ) {
        this.owner = owner;
        this.file = param2;
    }

    public void run() {
        File saved = (File) file;
        if (saved != null) {
            this.owner.activity.dispatchAction( saved.getAbsolutePath() );
        }
    }
}
