/*
 * Background thread that calls ensureLoggedIn and then passes the session image on. When
 * comingFrom is 3, the activity finishes with that image. Any other value marks AppState active
 * and opens the main activity with it.
 */
package com.taldetor.android.photo.draw;

import com.taldetor.android.photo.AppState;

class DrawingSaveAndShareThread extends Thread
{
    final DrawingActivity activity;

    DrawingSaveAndShareThread(final DrawingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.ensureLoggedIn();
       
        if ( activity.comingFrom == 3 ) {
            activity.finishWithImage(activity.getSessionId());
        }
        else {
            AppState.isActive = true;
            activity.openMainActivity(activity.getSessionId());
        }
    }
}
