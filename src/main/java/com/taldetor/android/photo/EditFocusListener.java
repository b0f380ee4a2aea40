/*
 * Focus handler that sets isReady to false while the field has focus and to true when it loses
 * focus. SizeSyncTextWatcher syncs only while isReady is false.
 */
package com.taldetor.android.photo;

import android.view.View;

class EditFocusListener implements android.view.View.OnFocusChangeListener
{
    final MainActivity activity;

    EditFocusListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onFocusChange(View v1, boolean hasFocus)
    {
        activity.isReady = !hasFocus;
    }
}
