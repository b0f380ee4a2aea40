/*
 * Focus handler that copies the focus state into activity.isReady, which ScaleTextWatcher checks
 * before it recomputes the height.
 */
package com.taldetor.android.photo;

import android.view.View;

class FocusListener
    implements android.view.View.OnFocusChangeListener
{

    final MainActivity activity;

    FocusListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void onFocusChange(View view, boolean flag)
    {
        activity.isReady = flag;
    }
}
