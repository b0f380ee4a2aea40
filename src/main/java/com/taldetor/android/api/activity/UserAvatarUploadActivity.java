/*
 * Runs pick, crop and upload with no layout of its own. onCreate opens the system content picker
 * under request 1. A picked result goes to CropImageThread, and a result under request 2 uploads
 * the file through UserLoginController, which reports to AvatarUploadCallback. A cancelled or
 * empty result at either step closes the activity.
 */
package com.taldetor.android.api.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taldetor.android.AppSettings;

import java.io.File;

import garteto.account.UserLoginController;
import garteto.model2.ImageFormat;

/**
 * Changes the avatar: the user picks a picture, crops it square, and it is uploaded.
 */
public class UserAvatarUploadActivity extends Activity
{
    Context context;
    String imagePath;
    UserLoginController uploadController;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
        uploadController = new UserLoginController(new AvatarUploadCallback(this));
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, 1);
    }

    /** The picked picture is the one the crop screen opens. */
    void onImageSelected(String path)
    {
        // The path is stored in the shared AppSettings, and the rotation degree goes back to 0
        // with it.
        AppSettings.getInstance().setImagePath(path);
        AppSettings.getInstance().setDegree(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; anything else, or a missing intent, ends the flow without an upload.
        if (resultCode != -1 || data == null)
        {
            finish();
            return;
        }
        if (requestCode == 1)
        {
            new CropImageThread(this, data).start();
        }
        else if (requestCode == 2)
        {
            // The crop screen returns the cropped file as "path".
            String cropped = data.getStringExtra("path");
            // Dialog 1012 is shown before the upload starts, so it is up while the request runs.
            showDialog(1012);
            // When the crop result has no "path", imagePath is used. The extension picks the
            // format: "/x/a.PNG" lower-cases to end in ".png" and goes up as png, and every other
            // name goes up as jpg.
            uploadController.uploadFile(this, new File(cropped != null ? cropped : imagePath),
                    String.valueOf(cropped != null ? cropped : imagePath).toLowerCase().endsWith(".png") ? ImageFormat.png : ImageFormat.jpg);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = WaitDialog.create(this, id);
        return dialog != null ? dialog : super.onCreateDialog(id);
    }
}
