/*
 * Shows the search activity's progress dialog only while the activity is not finishing, so no
 * dialog is opened on a screen being closed.
 */
package com.taldetor.android.picasa;

class GoogleSearchShowDialogRunnable extends Object
    implements Runnable
{

    GoogleSearchShowDialogRunnable(GoogleSearchSelectCallback googlesearchselectcallback)
    {
        owner = googlesearchselectcallback;
    }

    public void run()
    {
        if(!owner.activity.isFinishing())
            owner.activity.progressDialog.show();
    }

    final GoogleSearchSelectCallback owner;
}
