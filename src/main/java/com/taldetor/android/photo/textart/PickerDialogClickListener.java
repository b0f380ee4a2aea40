/*
 * Turns the choice in a three-item list dialog into the launch of one of three picker screens.
 * Each picker is started for a result, so the chosen value comes back to the activity's
 * onActivityResult. Item 0 opens the common phrase list with request code 3, item 1 the location
 * list with code 1, and item 2 the date and time list with code 2. The activity must match on
 * these codes.
 */
package com.taldetor.android.photo.textart;

import android.content.DialogInterface;
import android.content.Intent;

import com.taldetor.android.picasa.upload.CommonPhraseListActivity;
import com.taldetor.android.picasa.upload.DateAndTimeListActivity;
import com.taldetor.android.picasa.upload.LocationListActivity;

class PickerDialogClickListener implements DialogInterface.OnClickListener {
    final SelectTextArtActivity      activity;

    PickerDialogClickListener(final SelectTextArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {

        Intent intent;
        switch (which) {
            case 0:
                intent = new Intent(activity, CommonPhraseListActivity.class);
                activity.startActivityForResult(intent, 3);
                break;
            case 1:
                intent = new Intent(activity, LocationListActivity.class);
                activity.startActivityForResult(intent, 1);
                break;
            case 2:
                intent = new Intent(activity, DateAndTimeListActivity.class);
                activity.startActivityForResult(intent, 2);
                break;

            // Any other index starts nothing, but the dialog below is still cancelled, whether or
            // not a picker was launched.
            default:
                break;
        }

        dialog.cancel();
    }
}
