package com.taldetor.picsin.camera;

/**
 * Runnable that PhotoSaveThread posts to the UI thread to show the save failure message through
 * the activity, passing true with it.
 */
class SaveErrorReporter
    implements Runnable
{

    final PhotoSaveThread saveThread;

    SaveErrorReporter(PhotoSaveThread saveThread)
    {
        super();
        this.saveThread = saveThread;
    }

    public void run()
    {
        saveThread.activity.showMessage("Can't save file into sd card.", true);
    }
}
