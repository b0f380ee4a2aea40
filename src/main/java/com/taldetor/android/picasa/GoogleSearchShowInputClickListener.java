/*
 * Click handler that switches the activity's view flipper to child 1; the back and submit handlers
 * switch it back to child 0.
 */
package com.taldetor.android.picasa;

import android.view.View;

class GoogleSearchShowInputClickListener extends Object
    implements android.view.View.OnClickListener
{

    GoogleSearchShowInputClickListener(GoogleImageSearchActivity googleimagesearchactivity)
    {
        activity = googleimagesearchactivity;
    }

    public void onClick(View view)
    {
        activity.viewFlipper.setDisplayedChild(1);
    }

    final GoogleImageSearchActivity activity;
}
