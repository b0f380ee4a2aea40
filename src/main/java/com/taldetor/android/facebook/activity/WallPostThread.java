/*
 * Background thread started by WallPostClickListener; it only calls postToWall on the activity,
 * off the UI thread.
 */
package com.taldetor.android.facebook.activity;

class WallPostThread extends Thread {
    final WallPostClickListener holder;
    
    WallPostThread(WallPostClickListener holder) {
        this.holder = holder;
    }
    
    @Override
    public void run() {
        holder.activity.postToWall();
    }
}
