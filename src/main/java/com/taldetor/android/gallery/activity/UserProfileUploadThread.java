/*
 * Background thread that posts the activity's comment text on the item through ItemApi and sends a
 * JSON description of the current user with it. It then dismisses the progress dialog and posts
 * the boolean result or the error to the UI thread.
 */
package com.taldetor.android.gallery.activity;

import org.json.JSONException;
import org.json.JSONObject;

import garteto.api.ItemApi;
import garteto.fault.ErrorCodeException;
import garteto.account.Session;
import garteto.model2.User;
import garteto.util.UpdateDialogs;

class UserProfileUploadThread extends Thread {
    final GalleryItemActivity activity;

    UserProfileUploadThread(GalleryItemActivity galleryItemActivity) {
        activity = galleryItemActivity;
    }

    @Override
    public void run() {
        try {
            User activeUser = Session.getInstance().getCurrentUser();
            JSONObject userObj = new JSONObject();
            userObj.put("id", activeUser.getId());
            // A missing username, or one starting with player_, is replaced by the fixed name
            // galleryfan. For example, player_123 goes out as galleryfan.
            userObj.put("uname", activeUser.getUsername() != null && !activeUser.getUsername().startsWith("player_") ? activeUser.getUsername() : "galleryfan");
            // A null name, avatar or profile URL is sent as an empty string, so those keys are
            // always present.
            userObj.put("name", activeUser.getName() == null ? "" : activeUser.getName());
            userObj.put("avatar", activeUser.getAvatar() == null ? "" : activeUser.getAvatar());
            userObj.put("profile_url", activeUser.getProfileUrl() == null ? "" : activeUser.getProfileUrl());
            userObj.put("social_type", "si");

            // The item owner's id goes as the second argument, followed by the commenter JSON and
            // the comment text.
            boolean result = ItemApi.commentItem(activity.itemId, activity.galleryItem.getUser().getId(), userObj, activity.commentText);
            UpdateDialogs.dismiss(activity, activity.progressDialog);

            activity.runOnUiThread(new GalleryItemClearRunnable(this, result));
        } catch (ErrorCodeException e) {
            e.printStackTrace();
            UpdateDialogs.dismiss(activity, activity.progressDialog);
            activity.runOnUiThread(new GalleryItemErrorRunnable(this, e));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
