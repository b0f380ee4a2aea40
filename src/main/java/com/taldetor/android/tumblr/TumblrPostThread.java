/*
 * Runs postImage with the activity's image path, caption and an empty Bundle on its own thread, so
 * the upload does not block the UI thread.
 */
package com.taldetor.android.tumblr;

import android.os.Bundle;

class TumblrPostThread extends Thread 
{
    final TumblrOAuthActivity activity;

    TumblrPostThread(TumblrOAuthActivity activity)
    {
        this.activity = activity;
    }
    
    public void run()
    {
        activity.postImage(activity.imagePath, activity.caption, new Bundle());
    }
    
}
