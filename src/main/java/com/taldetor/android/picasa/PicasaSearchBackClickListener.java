/*
 * Click handler that returns the Picasa search screen's view flipper to child 0, where results are
 * shown.
 */
package com.taldetor.android.picasa;

import android.view.View;

class PicasaSearchBackClickListener
    implements android.view.View.OnClickListener
{

    PicasaSearchBackClickListener(PicasaSearchImagesActivity picasasearchimagesactivity)
    {
        activity = picasasearchimagesactivity;
    }

    public void onClick(View view)
    {
        activity.viewFlipper.setDisplayedChild(0);
    }

    final PicasaSearchImagesActivity activity;
}
