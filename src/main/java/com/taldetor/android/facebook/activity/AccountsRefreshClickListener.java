/*
 * Click listener that ignores the tapped view and only calls the accounts activity's
 * showErrorDialog.
 */
package com.taldetor.android.facebook.activity;

import android.view.View;

class AccountsRefreshClickListener implements View.OnClickListener {
    final FacebookAccountsActivity activity;

    AccountsRefreshClickListener(FacebookAccountsActivity activity) {
        this.activity = activity;
    }    
    
    @Override
    public void onClick(final View arg0) {
        activity.showErrorDialog();
    }
}
