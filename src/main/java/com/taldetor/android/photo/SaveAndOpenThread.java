/*
 * Background thread that saves a copy of the current image and then opens the share flow. The copy
 * is named from a string resource and the current time. The progress dialog is dismissed whether
 * or not the copy succeeded, and the share label "Drawing", "Camera", "Collage" or "Photo" is
 * picked from comingFrom and launchMode.
 */
package com.taldetor.android.photo;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import garteto.social2.SocialIntents;
import garteto.util.BitmapUtils;

class SaveAndOpenThread extends Thread
{
    final MainActivity activity;
    /**
     * When true, the storage check runs whatever the values of interstitialShown and adCounter.
     */
    private final boolean forced;
    
    
    SaveAndOpenThread(MainActivity activity, boolean forced)
    {
        this.activity=activity;
        this.forced=forced;
    }
    
    
    public void run()
    {
        // Because of short-circuit evaluation, checkStorage runs only when forced or
        // interstitialShown is true or adCounter is 0. When none of these holds, the save goes
        // ahead with no storage check; the thread stops here only when the check runs and fails.
        if((forced || activity.interstitialShown || activity.adCounter==0) && !activity.checkStorage())
        {
            return;   
        }
        else
        {
            // For example, a resource prefix P and millis 123456 give P_123456.png.
            String s = (new StringBuilder(String.valueOf(activity.getString(R.string.inst_img_name_begin)))).append("_").append(System.currentTimeMillis()).append(".png").toString();
            FileInputStream fin;
            File destFile;
            try
            {
                fin  = new FileInputStream(activity.getCurrentImagePath());
                destFile = BitmapUtils.saveImage(activity, activity.getResources().getString(R.string.save_image_name), s, fin, false);
            }
            
            catch (FileNotFoundException e1)
            {
               e1.printStackTrace();
               // A missing source file dismisses the dialog and ends the thread here, before the
               // share.
               if(activity.progressDialog!=null&&activity.progressDialog.isShowing())
               {
                   try
                   {
                       activity.progressDialog.dismiss();
                   }
                   
                   catch (Exception e) {}
               }
               return;
            }            
            // This is guarded like the failure path: a null or hidden dialog is skipped and any
            // dismiss exception is swallowed, so the share still happens.
            if(activity.progressDialog!=null&&activity.progressDialog.isShowing())
            {
                try
                {
                    activity.progressDialog.dismiss();
                }
                
                catch (Exception e) {}
            }
                
            // comingFrom takes priority over launchMode: 1 shares as "Drawing" and 4 as "Camera",
            // whatever launchMode is.
            if(activity.comingFrom==1)
                SocialIntents.shareImage(activity, destFile.getAbsolutePath(), "Drawing");
            else
            if(activity.comingFrom==4)
                SocialIntents.shareImage(activity, destFile.getAbsolutePath(), "Camera");
            else
            {
                // For example, with comingFrom 0, launchMode 5 shares as "Drawing", 2 as
                // "Collage", and any other value as "Photo".
                switch(activity.launchMode)
                {
                case 2: // '\002'
                    SocialIntents.shareImage(activity, destFile.getAbsolutePath(), "Collage");
                    break;

                case 5: // '\005'
                    SocialIntents.shareImage(activity, destFile.getAbsolutePath(), "Drawing");
                    break;

                default:
                    SocialIntents.shareImage(activity, destFile.getAbsolutePath(), "Photo");
                    break;
                }
            }  
                
        }            
    }
}
