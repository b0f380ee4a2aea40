package com.taldetor.android.photo;

import android.content.Intent;

import com.torvifen.goo.GooActivity;

/**
 * Goes back to the Goo editor with the given image and closes the editor.
 */
class BackToGooThread
    extends Thread
{

    final MainActivity activity;
    final String path;

    BackToGooThread(MainActivity activity, String path)
    {
        this.activity = activity;
        this.path = path;
    }

    public void run()
    {
        Intent intent = new Intent(activity, GooActivity.class);
        intent.putExtra("path", path);
        activity.startActivity(intent);
        activity.finish();
    }
}
