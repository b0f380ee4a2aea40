/*
 * Close-button listener for the friends' albums screen: it sets RESULT_CANCELED with no data
 * intent and finishes, so the caller receives a cancel with null data.
 */
package com.taldetor.android.facebook.activity;

import android.app.Activity;
import android.view.View;

class AlbumsCloseClickListener implements View.OnClickListener{
    
    final FacebookFriendsAlbumsActivity activity;

    AlbumsCloseClickListener(FacebookFriendsAlbumsActivity activity) {
        this.activity = activity;
    }
        
    @Override
    public void onClick(final View arg0) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
