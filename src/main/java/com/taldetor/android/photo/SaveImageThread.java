/*
 * Background thread that saves a copy of the current image through BitmapUtils, using the
 * application context, a null folder argument and flag true, then dismisses the progress dialog.
 * No storage check runs first.
 */
package com.taldetor.android.photo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import garteto.util.BitmapUtils;

class SaveImageThread extends Thread
{
    final MainActivity activity;

    SaveImageThread(MainActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        // Unlike SaveAndOpenThread, no underscore is added: prefix P and millis 123456 give
        // P123456.png.
        String s = (new StringBuilder(String.valueOf(activity.getString(R.string.inst_img_name_begin)))).append(System.currentTimeMillis()).append(".png").toString();
        FileInputStream fin;
        try
        {
            fin  = new FileInputStream(activity.getCurrentImagePath());
            BitmapUtils.saveImage(activity.getApplicationContext(), null, s, fin, true);
        }
        
        catch (FileNotFoundException e1)
        {
            e1.printStackTrace();
        }
        // This is reached both after a successful save and after a missing source file, so the
        // dialog closes either way; any dismiss exception is swallowed.
        try
        {
            activity.progressDialog.dismiss();
        }
        
        catch (Exception e) {}
    }
}
