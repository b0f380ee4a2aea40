/*
 * Callbacks for the tagged-photos screen: myAction returns the chosen image URL as the path extra
 * with RESULT_OK and finishes, and getMoreTags asks the activity to load tags for its current page
 * value.
 */
package com.taldetor.android.facebook.activity;

import android.app.Activity;
import android.content.Intent;

import com.taldetor.android.NoProGuard;

class MyTagsCallback implements NoProGuard{
    final FacebookMyTagsActivity activity;

    MyTagsCallback(FacebookMyTagsActivity activity) {
        this.activity = activity;
    }
    
    public void myAction(String imageUrl) {
        final Intent intent = new Intent();
        intent.putExtra("path", imageUrl);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
    
    public void getMoreTags() {    
        activity.loadMoreTags(activity.page);
    }
}
