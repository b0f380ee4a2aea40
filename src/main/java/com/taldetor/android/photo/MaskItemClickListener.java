/*
 * Handles a tap on a mask in the tool list. The position indexes the parallel singleTypes and
 * doubleTypes arrays of EffectStyles, and the adapter item at that position is an Integer resource
 * id.
 */
package com.taldetor.android.photo;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import garteto.effects.EffectStyles;

class MaskItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final MainActivity activity;
    private final ToolIconAdapter adapter;

   
    MaskItemClickListener(MainActivity activity, ToolIconAdapter adapter)
    {
        this.activity =activity;
        this.adapter=adapter;
    }

    public void onItemClick(AdapterView parent, View item, int position, long id)
    {
        int resId;
        String imageName;
        resId = ((Integer)adapter.getItem(position)).intValue();
        // A TYPE_NONE entry is applied at once with its resource id and a null last argument. A
        // type other than TYPE_NONE or TYPE_SINGLE does nothing.
        if(EffectStyles.singleTypes[position] == EffectStyles.TYPE_NONE)
        {
            activity.mainView.setBackgroundFrame(EffectStyles.TYPE_NONE, EffectStyles.doubleTypes[position], resId, null);
        }
        
        else
        if(EffectStyles.singleTypes[position] == EffectStyles.TYPE_SINGLE)
        {
            // A TYPE_SINGLE mask is fetched as a file named after its resource id; for example, id
            // 12 gives mask_12.png.
            imageName = (new StringBuilder("mask_")).append(resId).append(".png").toString();
            // If the entry's double type is TYPE_EMPTY and the image is taller than it is wide,
            // the vertical file is used instead, so a 600 by 800 image gets mask_12_vertical.png.
            if(EffectStyles.doubleTypes[position] == EffectStyles.TYPE_EMPTY && activity.mainView.imageHeight > activity.mainView.imageWidth)
                imageName = (new StringBuilder("mask_")).append(resId).append("_vertical.png").toString();
            String url = (new StringBuilder("http://downloads.example/android/photo/picsin_photo/mask/")).append(imageName).toString();
            String folderName = (new StringBuilder(String.valueOf(activity.getString(R.string.app_tag)))).append("/").append(activity.getString(R.string.inst_folder_name)).toString();
            
            // DownloadThread receives this listener, the file URL, a folder made of app_tag, a
            // slash and inst_folder_name, the file name and the position.
            activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.sc_loading), true, true);
            (new DownloadThread(this, url, folderName, imageName, position)).start();
            
        }
    }
}
