/*
 * Background thread that exports the kaleidoscope image and shares it. It stops if
 * ensureImageSaved returns false. It then copies the file at getImagePath through
 * BitmapUtils.saveImage under a resource name, an underscore, the time in milliseconds and .png,
 * and dismisses exportProgress if it is showing.
 */
package com.taldetor.android.photo.draw;

import com.taldetor.android.photo.R;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import garteto.social2.SocialIntents;
import garteto.util.BitmapUtils;

class SaveKaleidoscopeThread extends Thread
{
    final KaleidoscopeActivity activity;
    SaveKaleidoscopeThread( KaleidoscopeActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Returning here skips the progress dismissal below as well as the save and the share.
        if (!activity.ensureImageSaved()) return;
        String imgName = activity.getString(R.string.kaleidoscopeEmptyImageName) + "_" + System.currentTimeMillis() + ".png";

        File file = null;
        try {
            FileInputStream input = new FileInputStream(activity.getImagePath());
            file = BitmapUtils.saveImage(activity, activity.getResources().getString(R.string.app_library_name_s), imgName, input, false);
        } catch (FileNotFoundException e1)
        {
            e1.printStackTrace();
        }

        if(activity.exportProgress != null && activity.exportProgress.isShowing()) activity.exportProgress.dismiss();

        // file is still null when the source could not be opened, because the catch only prints
        // the trace, so no share is started in that case.
        if (file != null) SocialIntents.shareImage(activity, file.getAbsolutePath(), "Kaleidoscope");

    }
}
