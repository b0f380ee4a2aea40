/*
 * Done button handler for the upload post-to screen: copies the chosen services, the Facebook
 * connection state and the Facebook user indexes into an intent and returns it as RESULT_OK before
 * finishing.
 */
package com.taldetor.android.gallery.activity;

import android.content.Intent;
import android.view.View;

class UploadPostDoneClickListener
    implements View.OnClickListener
{
    final GalleryUploadPostToActivity activity;

    UploadPostDoneClickListener(GalleryUploadPostToActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The activity's own starting intent is reused, so any extras it came with stay in the
        // result.
        Intent resultIntent = activity.getIntent();
        resultIntent.putExtra("postToTwitter", activity.postToTwitter);
        resultIntent.putExtra("postToDropbox", activity.postToDropbox);
        resultIntent.putExtra("postToPicasa", activity.postToPicasa);
        resultIntent.putExtra("postToFlickr", activity.postToFlickr);
        resultIntent.putExtra("postToFacebook", activity.postToFacebook);
        resultIntent.putExtra("isFbConnected", activity.facebookConnected);
        resultIntent.putIntegerArrayListExtra("fbUserIndexes", activity.fbUserIndexes);
        activity.setResult(-1, resultIntent);
        activity.finish();
    }
}
