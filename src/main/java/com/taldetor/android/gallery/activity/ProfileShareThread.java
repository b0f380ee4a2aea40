/*
 * Background thread that removes a comment from an item through ItemApi and sends a JSON
 * description of the item's owner along with the request. It then reports the boolean outcome or
 * the error on the UI thread. The activity's pending comment is cleared when run ends, whatever
 * the outcome.
 */
package com.taldetor.android.gallery.activity;

import org.json.JSONException;
import org.json.JSONObject;

import garteto.api.ItemApi;
import garteto.fault.ErrorCodeException;
import garteto.model.Comment;
import garteto.model.User;
import garteto.util.UpdateDialogs;

class ProfileShareThread extends Thread {
    final GalleryItemActivity activity;
    /**
     * The comment to remove. Its item id, comment id and user id are the first three arguments of
     * ItemApi.removeComment.
     */
    private final Comment params;

    ProfileShareThread(GalleryItemActivity galleryItemActivity, Comment c) {
        activity = galleryItemActivity;
        params = c;
    }

    @Override
    public void run() {
        try {
            User activeUser = activity.galleryItem.getUser();
            JSONObject userObj = new JSONObject();
            userObj.put("id", activeUser.getId());
            // A null name, avatar or profile URL becomes an empty string. uname is put as is, and
            // org.json's put removes a key whose value is null.
            userObj.put("name", activeUser.getName() != null ? activeUser.getName() : "");
            userObj.put("uname", activeUser.getUname());
            userObj.put("avatar", activeUser.getAvatar() != null ? activeUser.getAvatar() : "");
            userObj.put("profile_url", activeUser.getProfileUrl() != null ? activeUser.getProfileUrl() : "");
            userObj.put("social_type", "si");

            boolean result = ItemApi.removeComment(params.getItemId(), params.getId(), params.getUserId(), userObj);
            UpdateDialogs.dismiss(activity, activity.progressDialog);

            activity.runOnUiThread(new ShowGalleryRunnable(this, result));
        } catch (ErrorCodeException e) {
            e.printStackTrace();
            UpdateDialogs.dismiss(activity, activity.progressDialog);
            activity.runOnUiThread(new ShowErrorRunnable(this, e));
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Clearing the pending comment in finally means it is dropped whether the call
            // succeeded, failed or threw.
            activity.pendingComment = null;
        }
    }
}
