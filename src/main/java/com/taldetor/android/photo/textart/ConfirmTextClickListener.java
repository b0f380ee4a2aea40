/*
 * Returns the typed text and its styling to the caller when the text is usable; otherwise it shows
 * a toast and keeps the screen open. The result carries the text, the orientation flag and the
 * styleParams map, plus the size slider's value when the screen was opened from drawing.
 */
package com.taldetor.android.photo.textart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import garteto.util.ToastUtils;

class ConfirmTextClickListener implements View.OnClickListener {
    final SelectTextArtActivity      activity;

    ConfirmTextClickListener(final SelectTextArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        final String t = activity.textInput.getText().toString();
        // Text made only of spaces is rejected as well: "   ".split(" ") drops its trailing empty
        // strings and has length 0, while " a" gives ["", "a"] and passes.
        if (!t.equals("") && t.split(" ").length != 0) {
            final Intent data = new Intent();
            data.putExtra("text", t);
            data.putExtra("isHorisontal", activity.horizontal);
            data.putExtra("style", activity.styleParams);
            if (activity.fromDrawing) {
                data.putExtra("fontSize", activity.sizeSeekBar.getProgress());
            }
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            ToastUtils.showToast(activity, "Please enter text");
        }
    }
}
