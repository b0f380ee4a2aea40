package com.taldetor.android.photo.sticker;

import android.app.Activity;
import android.view.View;

/**
 * Back button: returns RESULT_CANCELED to the caller and closes the sticker list.
 */
class StickerBackClickListener implements View.OnClickListener
{
    final SelectStickerActivity activity;

    StickerBackClickListener(SelectStickerActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
