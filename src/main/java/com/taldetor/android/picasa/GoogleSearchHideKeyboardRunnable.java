/*
 * Hides the on-screen keyboard of the search activity, posted by the submit click listener when a
 * query is submitted.
 */
package com.taldetor.android.picasa;

import android.view.inputmethod.InputMethodManager;

class GoogleSearchHideKeyboardRunnable
    implements Runnable
{

    GoogleSearchHideKeyboardRunnable(GoogleSearchSubmitClickListener googlesearchsubmitclicklistener)
    {
        owner = googlesearchsubmitclicklistener;
    }

    public void run()
    {
        InputMethodManager inputmethodmanager = (InputMethodManager)owner.activity.getSystemService("input_method");
        // Both checks matter: without the input service or a focused view there is no window token
        // to hide from; flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
        if(inputmethodmanager != null && owner.activity.getCurrentFocus() != null)
            inputmethodmanager.hideSoftInputFromWindow(owner.activity.getCurrentFocus().getWindowToken(), 2);
    }

    final GoogleSearchSubmitClickListener owner;
}
