/*
 * Thread that runs the upload listener's activity sync() off the caller's thread.
 */
package com.taldetor.android.gallery.activity;

class SyncThread extends Thread
{
    final PublicGalleryUploadClickListener listener;

    SyncThread(PublicGalleryUploadClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.activity.sync();
    }
}
