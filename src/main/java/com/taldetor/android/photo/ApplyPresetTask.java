/*
 * Sets the main view's background frame to a downloaded file, choosing the frame type from
 * EffectStyles by list position.
 */
package com.taldetor.android.photo;

import garteto.effects.EffectStyles;

class ApplyPresetTask
    implements Runnable
{

    final ObserverResult observer;
    private final int position;
    private final String path;

    ApplyPresetTask(ObserverResult observerresult, int i, String s)
    {
        observer = observerresult;
        position = i;
        path = s;
    }

    public void run()
    {
        // Runs on the UI thread, posted by ObserverResult; position indexes
        // EffectStyles.doubleTypes, so it must be within that array's bounds.
        observer.thread.provider.activity.mainView.setBackgroundFrame(EffectStyles.TYPE_SINGLE, EffectStyles.doubleTypes[position], -1, path);
    }
}
