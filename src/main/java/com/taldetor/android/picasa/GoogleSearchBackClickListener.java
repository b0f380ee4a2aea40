/*
 * Click handler that flips the activity's view flipper back to child 0, the same child the results
 * display switches to before showing results.
 */
package com.taldetor.android.picasa;

import android.view.View;

class GoogleSearchBackClickListener extends Object
    implements android.view.View.OnClickListener
{

    GoogleSearchBackClickListener(GoogleImageSearchActivity googleimagesearchactivity)
    {
        activity = googleimagesearchactivity;
    }

    public void onClick(View view)
    {
        activity.viewFlipper.setDisplayedChild(0);
    }

    final GoogleImageSearchActivity activity;
}
