/*
 * Pick handler for the friend-photo grid: myAction takes the AlbumItem at the given index in the
 * activity's albums, returns its path as the path extra with RESULT_OK, and finishes.
 */
package com.taldetor.android.facebook.activity;

import android.app.Activity;
import android.content.Intent;

import com.taldetor.android.NoProGuard;

import garteto.facebook.AlbumItem;

class FriendPhotoPickCallback implements NoProGuard{
    final FacebookFriendsPhotosActivity activity;

    FriendPhotoPickCallback(FacebookFriendsPhotosActivity activity) {
        this.activity = activity;
    }
    
    public void myAction(int index) {
        final Intent intent = new Intent();
        intent.putExtra("path", ((AlbumItem) activity.albums.get(index)).getPath());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
