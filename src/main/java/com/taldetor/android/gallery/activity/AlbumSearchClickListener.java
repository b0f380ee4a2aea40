/*
 * Click handler that finds the EditText with that id in the activity and passes its current text
 * to createAlbum.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;
import android.widget.EditText;

class AlbumSearchClickListener
    implements View.OnClickListener
{
    final GalleryChooseAlbumActivity activity;

    AlbumSearchClickListener(GalleryChooseAlbumActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        EditText nameInput = (EditText)activity.findViewById(2131428250);
        activity.createAlbum(nameInput.getText().toString());
    }
}
