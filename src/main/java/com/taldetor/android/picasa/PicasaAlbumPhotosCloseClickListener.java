package com.taldetor.android.picasa;

import android.view.View;

class PicasaAlbumPhotosCloseClickListener
    implements android.view.View.OnClickListener
{

    PicasaAlbumPhotosCloseClickListener(PicasaAlbumPhotosActivity picasaalbumphotosactivity)
    {
        activity = picasaalbumphotosactivity;
    }

    public void onClick(View view)
    {
        // Same as the dismiss step: close the dialog, report result code 3, finish.
        new PicasaAlbumPhotosDismissRunnable(activity).run();
    }

    final PicasaAlbumPhotosActivity activity;
}
