/*
 * Callback that hides the progress dialog and starts the gallery upload share flow for the current
 * image, tagged with the source "Camera" and the key of the signed-in user. Every dialog and
 * sign-up text is read from string resources, so it follows the device locale.
 */
package com.taldetor.android.camera;

import com.taldetor.android.photo.R;

import android.content.Intent;

import com.taldetor.android.ui.share.ShareLauncher;

import garteto.account.Session;
import garteto.social2.SocialIntents;
import garteto.util.UpdateDialogs;

class ShareAction implements ActionCallback {

    final PhotoViewActivity act;
    
    ShareAction(PhotoViewActivity activity) {
        act = activity;
    }
    
    @Override
    public void execute() {
        UpdateDialogs.dismissDialogSafely(act, act.progressDialog);
        
        Intent intent = new Intent();
        // Share extras go onto the intent before the launcher receives it.
        SocialIntents.putShareExtras(intent, act);
        // A current user is required, because getKey is called on the session's user directly; the
        // key is passed as its string form.
        ShareLauncher.startGalleryUpload(act, intent, "Camera", act.imagePath,
                String.valueOf(Session.getInstance().getCurrentUser().getKey()),
                act.getString(R.string.share_dialog_title),
                act.getString(R.string.share_image_title),
                act.getString(R.string.stickers_social_share_signup_button_title),
                act.getString(R.string.login_source_for_signup),
                act.getString(R.string.sign_up_description),
                act.getString(R.string.login_avatar_dialog_title),
                act.getString(R.string.taldetor_id_dialog_title));
    }

}
