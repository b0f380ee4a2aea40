/*
 * Finishes a pick-a-file flow. onMetadata downloads the entry at the map's "path" key through the
 * activity's session and passes the stream to onFile. onFile writes the stream into the activity's
 * cache directory and finishes the activity with the saved path under the "path" extra. Any
 * exception, and a failed save, ends the activity with result 0 instead.
 */
package com.taldetor.android.dropbox;

import android.content.Intent;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

import garteto.util.FileCache;
import garteto.util.UpdateDialogs;

public class FileDownloadCallback extends BaseDropBoxCallback {

    final DropBoxOAuthMainActivity activity;

    public FileDownloadCallback(DropBoxOAuthMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(Exception exception) {
        exception.printStackTrace();
        activity.setResult(0);
        activity.finish();
    }

    /** The picked file's metadata (get mode): its bytes are downloaded and handed to onFile. */
    @Override
    public void onMetadata(HashMap metadata) {
        try {
            onFile(activity.getSession().getFile("dropbox", (String) metadata.get("path")));
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onFile(InputStream inputStream) {
        // The millisecond prefix keeps repeated downloads of the same name apart, e.g.
        // selectedName "notes.txt" becomes "cache_<millis>_notes.txt".
        StringBuilder nameBuilder = (new StringBuilder("cache_")).append(System.currentTimeMillis()).append("_");
        String cacheName = nameBuilder.append(activity.selectedName).toString();
        String cacheDir = activity.cacheDir;
        // A null file means the save failed. The progress dialog is dismissed before either branch
        // finishes the activity.
        File file = FileCache.saveStream(cacheDir, cacheName, inputStream);
        UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
        if (file != null) {
            Intent intent = new Intent();
            intent.putExtra("path", file.getPath());
            activity.setResult(-1, intent);
            activity.finish();
            return;
        } else {
            activity.setResult(0);
            activity.finish();
            return;
        }
    }
}
