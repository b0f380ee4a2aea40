/*
 * Click handler that calls undoOperation on the main view with effectIndex as read at click time,
 * so it acts on whichever effect index the activity last stored.
 */
package com.taldetor.android.photo;

import android.view.View;

class ApplyEffectClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    ApplyEffectClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.mainView.undoOperation(activity.effectIndex);
    }
}
