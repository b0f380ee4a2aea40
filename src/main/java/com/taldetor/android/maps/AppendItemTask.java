/*
 * Runnable that adds its stored string to the end of the activity's adapter and leaves the names
 * list unchanged.
 */
package com.taldetor.android.maps;

class AppendItemTask implements Runnable {
    final MapCompassActivity activity;
    private final String text;

    AppendItemTask(final MapCompassActivity activity, final String text) {
        this.activity = activity;
        this.text = text;
    }
    public void run() {
        activity.adapter.add(text);
    }
}
