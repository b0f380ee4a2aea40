/*
 * Wraps one string in a Runnable so that the activity's adapter receives it only when the task is
 * run, not when it is built.
 */
package com.taldetor.android.maps;

class AddItemTask implements Runnable {
    final MapCompassActivity activity;
    private final String text;

    AddItemTask(final MapCompassActivity activity, final String text) {
        this.activity = activity;
        this.text = text;
    }
    public void run() {
        activity.adapter.add(text);
    }
}
