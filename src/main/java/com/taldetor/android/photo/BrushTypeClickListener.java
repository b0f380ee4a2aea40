/*
 * Click handler that sets the shared static MainView.touchMode to 2 and then opens
 * BrushTypeDialogActivity.
 */
package com.taldetor.android.photo;

import android.content.Intent;
import android.view.View;

import com.taldetor.android.photo.dialog.BrushTypeDialogActivity;
import com.taldetor.android.photo.view.MainView;

class BrushTypeClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    BrushTypeClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        MainView.touchMode = 2;
        Intent intent = new Intent(activity, BrushTypeDialogActivity.class);
        // MainActivity's onActivityResult receives request code 29 when this activity returns, so
        // the two values must stay in step.
        activity.startActivityForResult(intent, 29);
    }
}
