/*
 * Dialog button handler that cancels the dialog whose button was pressed, whichever button it was.
 */
package com.taldetor.android.gallery.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
    final GalleryChooseAlbumActivity activity;

    CancelDialogListener(GalleryChooseAlbumActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
