/*
 * Runs one clipart download off the UI thread. run hands the URL, file name and package name to
 * NetworkUtils.downloadFile, along with a ClipartDownloadObserver that carries this thread, the
 * category index and the free count.
 */
package com.taldetor.android.photo.clipart;

import garteto.util.NetworkUtils;

class ClipartDownloadThread extends Thread {

    private final String url;
    private final String fileName;
    private final String packageName;
    private final int categoryIndex;
    private final int freeCount;
    final SelectClipartActivity activity;

    /**
     * Only stores its arguments; no work happens until start runs run on the new thread.
     */
    ClipartDownloadThread(final SelectClipartActivity activity, String link, String fileName, String packageName, int categoryIndex, int freeCount) {
        this.activity = activity;
        this.url = link;
        this.fileName = fileName;
        this.packageName = packageName;
        this.categoryIndex = categoryIndex;
        this.freeCount = freeCount;
    }

    @Override
    public void run() {
        NetworkUtils.downloadFile(url, true, false, fileName, packageName, new ClipartDownloadObserver(this, categoryIndex, freeCount));
    }

}
