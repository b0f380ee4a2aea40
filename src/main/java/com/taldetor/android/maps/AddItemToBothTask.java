/*
 * Runnable that adds one string to both the activity's adapter and its names list, so the two stay
 * in step when it runs.
 */
package com.taldetor.android.maps;

class AddItemToBothTask implements Runnable {
    final MapCompassActivity activity;
    private final String text;
    AddItemToBothTask(final MapCompassActivity activity, final String text) {
        this.activity = activity;
        this.text = text;
    }
    public void run() {
    	activity.adapter.add(text);
    	activity.names.add(text);
    }
}
