package com.taldetor.android.api.activity;

import android.app.Activity;
import android.os.Bundle;

import garteto.account.Session;
import garteto.util.NetworkUtils;

/**
 * Takes the profile picture of the linked Facebook account as the avatar.
 */
public class GetFacebookProfilePicture extends Activity
{
    /** The address of the Facebook profile picture (the name is the code's). */
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        email = "https://graph.facebook.com/" + Session.getInstance().getCurrentUser().getFacebookAccount() + "/picture?type=large";
        new UploadAvatarThread(this).start();
    }

    /** Fetches the picture into the image cache, so the new avatar shows at once. */
    void downloadPicture(String url)
    {
        NetworkUtils.loadDrawable(url, true, "Taldetor/.cache");
    }
}
