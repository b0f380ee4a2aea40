/*
 * Background thread whose run makes one NetworkUtils.download call for the stored URL, local path
 * and name, handing it a FrameDownloadObserver built around this thread.
 */
package com.taldetor.android.photo.frame;

import garteto.util.NetworkUtils;

class DownloadThread extends Thread {
    final SelectFrameActivity activity;
    private final String url;
    private final String localPath;
    private final String name;

    /**
     * The packageName argument is stored as the URL, packagePath as the local destination, and
     * frameName is passed through as the name.
     */
    DownloadThread(SelectFrameActivity selectFrameActivity, String packageName, String packagePath, String frameName) {
        this.activity = selectFrameActivity;
        this.url = packageName;
        this.localPath = packagePath;
        this.name = frameName;
    }

    @Override
    public void run() {
        NetworkUtils.download(this.url, true, false, this.localPath, this.name, new FrameDownloadObserver(this));
    }
}
