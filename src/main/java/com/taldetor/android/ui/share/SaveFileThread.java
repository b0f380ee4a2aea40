/*
 * Background thread that copies the activity's current image file into a named location through
 * FileCache, registers the copy with the media scanner as an image, and then reports back on the
 * UI thread.
 */
package com.taldetor.android.ui.share;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import garteto.util.FileCache;
import garteto.util.MediaScanner;

class SaveFileThread extends Thread
{
    final SaveExportActivity activity;
    private final String fileName;

    SaveFileThread(final SaveExportActivity activity, final String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        // Sets the shared activity.file field from fileUri, so other code reading that field sees
        // this path.
        this.activity.file = new File(this.activity.fileUri.getPath());
        try {
            final FileInputStream fis = new FileInputStream(this.activity.file);
            new MediaScanner(this.activity.activity,
            		FileCache.saveFile(this.fileName, new StringBuilder(String.valueOf(this.activity.folderName)).append(this.activity.fileExtension).toString(), fis).getAbsolutePath(), "image/*");
            this.activity.runOnUiThread(new ShareStatusRunnable(this, this.fileName));
        }
        catch (FileNotFoundException e) {
            // If the source file is missing, the stack trace is printed and no status runnable is
            // posted.
            e.printStackTrace();
        }
    }
}
