/*
 * Submits the typed query: it hides the keyboard, reads the query from the EditText, returns the
 * flipper to child 0, and for a non-empty query blanks the web view, writes the Google 'query'
 * labels and starts ReloadPhotosTask on a new thread.
 */
package com.taldetor.android.picasa;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import garteto.util.ToastUtils;

class GoogleSearchSubmitClickListener extends Object
    implements android.view.View.OnClickListener
{

    GoogleSearchSubmitClickListener(GoogleImageSearchActivity googleimagesearchactivity)
    {
        activity = googleimagesearchactivity;
    }

    public void onClick(View view)
    {
        activity.runOnUiThread(new GoogleSearchHideKeyboardRunnable(this));
        activity.query = ((EditText)activity.findViewById(2131427815)).getText().toString();
        activity.viewFlipper.setDisplayedChild(0);
        // An empty query only shows a toast; text made only of spaces is not empty here and still
        // searches.
        if(activity.query.equals(""))
            ToastUtils.show(activity.thisActivity, 2131231196);
        else
        {
            activity.runOnUiThread(new GoogleSearchClearWebViewRunnable(this));
            ((TextView)activity.findViewById(2131427811)).setText((new StringBuilder("Google '")).append(activity.query).append("'").toString());
            ((TextView)activity.findViewById(2131427819)).setText((new StringBuilder("Google '")).append(activity.query).append("'").toString());
            (new Thread(new ReloadPhotosTask(this))).start();
            // The search is marked as started only after the background thread is launched, on
            // every non-empty query.
            activity.onSearchStarted();
        }
    }

    final GoogleImageSearchActivity activity;
}
