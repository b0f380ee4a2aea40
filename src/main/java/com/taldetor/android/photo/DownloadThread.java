/*
 * Background thread that downloads url into directory under fileName. It passes an ObserverResult
 * built with position, so the finished download can pick the matching preset and report back to
 * the activity.
 */
package com.taldetor.android.photo;

import garteto.util.DownloadUtils;

class DownloadThread extends Thread
{

    final MaskItemClickListener provider;
    private final String url;
    private final String directory;
    private final String fileName;
    private final int position;

    DownloadThread(MaskItemClickListener bitmapprovider, String s, String s1, String s2, int i)
    {
        provider = bitmapprovider;
        url = s;
        directory = s1;
        fileName = s2;
        position = i;
    }

    public void run()
    {
        DownloadUtils.download(url, true, false, directory, fileName, new ObserverResult(this, position));
    }
}
