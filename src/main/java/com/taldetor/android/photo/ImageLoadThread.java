/*
 * Thread that, once checkStorage passes, posts the progress dismissal to the UI thread. It then
 * calls startDrawingActivity for the current image path with argument 0 from this thread.
 */
package com.taldetor.android.photo;

class ImageLoadThread extends Thread
{
    final MainActivity activity;

    ImageLoadThread(MainActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        if(activity.checkStorage())
        {
            activity.runOnUiThread(new DismissProgressTask(this));
            String imagePath;
            imagePath = activity.getCurrentImagePath();
            activity.startDrawingActivity(imagePath, 0);
        }
    }
}
