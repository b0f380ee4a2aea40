/*
 * Background thread that shows the progress dialog and then runs saveItem off the UI thread.
 */
package com.taldetor.android.gallery.activity;

class SaveTaskThread extends Thread {
    final GalleryItemSaveClickListener task;

    SaveTaskThread(GalleryItemSaveClickListener task) {
        this.task = task;
    }

    public void run() {
        garteto.util.UpdateDialogs.showDialogSafely(task.activity.activity, task.activity.progressDialog);

        task.activity.saveItem();
    }
}
