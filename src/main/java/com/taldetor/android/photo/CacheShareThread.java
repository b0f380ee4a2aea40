/*
 * Background thread that copies the current image into a new timestamped cache file and shares it.
 * It does nothing unless checkStorage passes; after the copy it dismisses the activity's progress
 * dialog and hands a file URI, the folder name and the tags to ToastUtils.shareImage.
 */
package com.taldetor.android.photo;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import garteto.util.BitmapUtils;
import garteto.util.ToastUtils;

class CacheShareThread extends Thread
{
    final MainActivity activity;
    private final String[] tags;
    private final String folderName;
    
    CacheShareThread(MainActivity activity, String folderName, String[] tags)
    {
        this.activity=activity;
        this.folderName=folderName;
        this.tags=tags;
    }
    
    
    public void run()
    {
        if(activity.checkStorage())
        {
            // The name comes from the current time, so millis 123456 gives cache_123456.png, and a
            // share made in a later millisecond gets a new name.
            String s = (new StringBuilder("cache_")).append(System.currentTimeMillis()).append(".png").toString();
            FileInputStream fin;
            File destFile = null;
            try
            {
                fin  = new FileInputStream(activity.getCurrentImagePath());
                destFile = BitmapUtils.saveImage(activity, activity.getResources().getString(R.string.save_image_name), s, fin, false);
            }
            
            catch (FileNotFoundException e1)
            {
               // A missing source file ends the thread before the dismiss and share steps.
               e1.printStackTrace();
               return;
            }            
            
            
            String imageRui = "file://"+ destFile.getPath();
            try
            {
                // Any exception from dismiss is swallowed, so the share below still runs.
                activity.progressDialog.dismiss();
            }
            
            catch (Exception e) {}
            
            ToastUtils.shareImage(activity, Uri.parse(imageRui), folderName, tags);
        }
    }
}
