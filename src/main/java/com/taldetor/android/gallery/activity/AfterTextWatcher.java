package com.taldetor.android.gallery.activity;

import android.text.TextWatcher;

/**
 * A text watcher that only cares about the finished text (afterTextChanged).
 */
abstract class AfterTextWatcher implements TextWatcher
{
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
