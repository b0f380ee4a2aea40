/*
 * Background thread that acts only when the storage check passes. It dismisses the progress dialog
 * on the UI thread and launches a named external activity for a result with request code 32. It
 * passes the current image path as a stream Uri, along with an isReturn flag.
 */
package com.taldetor.android.photo;

import android.content.Intent;
import android.net.Uri;

class PicsinLaunchThread extends Thread
{

    final MenuItemClickListener listener;

    PicsinLaunchThread(MenuItemClickListener menuitemclicklistener)
    {
        listener = menuitemclicklistener;
    }

    public void run()
    {
        if(listener.activity.checkStorage())
        {
            listener.activity.runOnUiThread(new DismissDialogTask(this));
            Intent intent = new Intent();
            intent.putExtra("isReturn", true);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.putExtra("android.intent.extra.STREAM", Uri.parse(listener.activity.getCurrentImagePath()));
            intent.setClassName("com.bramerel.picsineffects", "com.bramerel.picsineffects.FirstActivity");
            listener.activity.startActivityForResult(intent, 32);
        }
    }
}
