/*
 * Click handler that starts sticker selection on the activity; the clicked view is not used.
 */
package com.taldetor.android.photo;

import android.view.View;

class OpenStickerListener
    implements android.view.View.OnClickListener
{

    final MainActivity activity;

    OpenStickerListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void onClick(View view)
    {
        activity.startStickerSelect();
    }
}
