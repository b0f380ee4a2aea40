/*
 * Pick handler for news-feed pictures: myAction asks for a loading dialog, takes the URL at the
 * index in pictureUrls, and returns it as the path extra with RESULT_OK before finishing; for
 * example, abc_s.jpg becomes abc_n.jpg.
 */
package com.taldetor.android.facebook.activity;

import android.app.Activity;
import android.content.Intent;

import com.taldetor.android.NoProGuard;

class NewsFeedPickCallback implements NoProGuard{
    final FacebookGetUserNewFeeds activity;
    
    NewsFeedPickCallback(FacebookGetUserNewFeeds activity) {
        this.activity = activity;
    }
    
    
    public void myAction(int index){
        // Called off the UI thread, this is posted and may run after the finish below;
        // ShowProgressRunnable then sees isFinishing and shows nothing.
        activity.runOnUiThread(new ShowProgressRunnable(this));
        Intent intent= new Intent();
        String imageUrl = (String)activity.pictureUrls.get(index);
        // swap the size suffix of the picture URL
        intent.putExtra("path", imageUrl.replace("_s", "_n"));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
    
}
