/*
 * Worker thread that fetches metadata for one path through the runner's session and reports the
 * outcome to a callback. When the session is authenticated and the response has no error status,
 * the children, path and parent path are put into a map passed to onMetadata. Otherwise onError
 * receives the response's reason phrase, a not-authenticated message, or the thrown exception. The
 * callbacks are invoked on this worker thread.
 */
package com.taldetor.android.dropbox;

import java.util.HashMap;

import garteto.cloud.FileMetadata;

class FileMetadataThread extends Thread {
    final DropboxTaskRunner api;

    private final boolean includeDeleted;
    private final int mode;
    private final DropBoxCallback callback;
    private final String name;
    private final String path;
    private final String rev;

    FileMetadataThread(DropboxTaskRunner dropboxTaskRunner, String path,
            String name, int mode, String rev, boolean includeDeleted, DropBoxCallback dropBoxCallback) {
        api = dropboxTaskRunner;
        this.path = path;
        this.name = name;
        this.mode = mode;
        this.rev = rev;
        this.includeDeleted = includeDeleted;
        callback = dropBoxCallback;
    }

    @Override
    public void run() {
        try {
            if (api.apiSession.isAuthenticated()) {
                FileMetadata fileMetadata = api.apiSession.getMetadata(path, name,
                        mode, rev, includeDeleted);
                // Exactly one callback fires per run, because each branch returns after reporting.
                if (!fileMetadata.isErrorStatus()) {
                    // FileDownloadCallback.onMetadata reads the "path" key from this map.
                    HashMap hashMap = new HashMap();
                    hashMap.put("contents", fileMetadata.children);
                    hashMap.put("path", fileMetadata.path);
                    hashMap.put("parentPath", fileMetadata.getParentPath());
                    callback.onMetadata(hashMap);
                    return;
                }
                callback.onError(new Exception(fileMetadata.reasonPhrase));
                return;
            }
            callback.onError(new Exception("User is not Authenticated."));
        } catch (Exception exception) {
            callback.onError(exception);
        }
    }
}
