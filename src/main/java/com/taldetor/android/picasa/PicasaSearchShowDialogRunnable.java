/*
 * Shows the Picasa search progress dialog only while the activity is not finishing, so no dialog
 * is opened on a screen being closed.
 */
package com.taldetor.android.picasa;

class PicasaSearchShowDialogRunnable
    implements Runnable
{

    PicasaSearchShowDialogRunnable(PicasaSearchImagesSelectCallback picasasearchimagesselectcallback)
    {
        owner = picasasearchimagesselectcallback;
    }

    public void run()
    {
        if(!owner.activity.isFinishing())
            owner.activity.progressDialog.show();
    }

    final PicasaSearchImagesSelectCallback owner;
}
