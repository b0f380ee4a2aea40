/*
 * Background thread that builds a JSON record of the current user and posts it with
 * ItemApi.postUserInfo for this item and its owner, then reports on the UI thread. On success
 * GalleryItemShowTask gets the returned flag; on ErrorCodeException UploadErrorToastTask gets the
 * exception. In both cases the progress dialog is dismissed first.
 */
package com.taldetor.android.gallery.activity;

import org.json.JSONException;
import org.json.JSONObject;

import garteto.account.Session;
import garteto.api.ItemApi;
import garteto.fault.ErrorCodeException;
import garteto.model2.User;
import garteto.util.UpdateDialogs;

class PostUserInfoThread extends Thread
{
    final GalleryItemActivity activity;

    PostUserInfoThread(GalleryItemActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            User user = Session.getInstance().getCurrentUser();
            JSONObject json = new JSONObject();
            json.put("id", user.getId());
            // Null name, avatar and profile URL are sent as empty strings so those keys are always
            // present; uname is put as is.
            String name = "";
            if (user.getName() != null)
                name = user.getName();
            json.put("name", name);
            json.put("uname", user.getUsername());
            String avatar = "";
            if (user.getAvatar() != null)
                avatar = user.getAvatar();
            json.put("avatar", avatar);
            String profileUrl = "";
            if (user.getProfileUrl() != null)
                profileUrl = user.getProfileUrl();
            json.put("profile_url", profileUrl);
            json.put("social_type", "si");
            boolean posted = ItemApi.postUserInfo(activity.itemId, activity.galleryItem.getUser().getId(), json, 1);
            UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
            activity.runOnUiThread(new GalleryItemShowTask(this, posted));
        }
        catch (ErrorCodeException e)
        {
            e.printStackTrace();
            UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
            activity.runOnUiThread(new UploadErrorToastTask(this, e));
        }
        catch (JSONException e)
        {
            // A JSON failure only logs; the dialog is not dismissed here and nothing is posted to
            // the UI thread.
            e.printStackTrace();
        }
    }
}
