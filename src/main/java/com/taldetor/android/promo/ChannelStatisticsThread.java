package com.taldetor.android.promo;

import android.app.Activity;

import com.taldetor.android.AppLog;

import garteto.util.NetworkUtils;

/**
 * Reports a share channel to the statistics server (a GET of the given URL) off the UI thread;
 * the reply is only logged.
 */
class ChannelStatisticsThread extends Thread {
    final Activity activity;
    private final String url;

    ChannelStatisticsThread(final Activity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            AppLog.debug("channel statistics: ", NetworkUtils.readBody(NetworkUtils.get(url)));
        } catch (Exception e) {
            AppLog.error("channel statistics failed: ", url, e);
        }
    }
}
