/*
 * Dialog button handler that reads the text in the given EditText at click time and passes it to
 * createAlbum, whichever button was pressed.
 */
package com.taldetor.android.gallery.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class AlbumNameConfirmListener
    implements DialogInterface.OnClickListener
{
    final GalleryChooseAlbumActivity activity;
    private final EditText nameInput;

    AlbumNameConfirmListener(GalleryChooseAlbumActivity activity, EditText nameInput)
    {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        String name = nameInput.getText().toString();
        activity.createAlbum(name);
    }
}
