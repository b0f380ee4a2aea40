/*
 * Logout button handler that asks for confirmation in a dialog. "Yes" runs LogoutConfirmListener,
 * which clears cookies and saved Flickr preferences and finishes; "No" only closes the dialog.
 */
package com.taldetor.android.flickr;

import com.taldetor.android.photo.R;

import android.app.AlertDialog;
import android.view.View;

class FlickrOAuthLogoutClickListener implements View.OnClickListener {

        final FlickrOAuthActivity activity;

        FlickrOAuthLogoutClickListener(FlickrOAuthActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            // setCancelable(false) stops the back key from dismissing the dialog, so the user must
            // answer Yes or No.
            builder.setMessage(activity.getString(R.string.flickrlogout_message))
                    .setCancelable(false)
                    .setPositiveButton("Yes", new LogoutConfirmListener(this))
                    .setNegativeButton("No", new CancelDialogListener(this));
            AlertDialog alert = builder.create();
            alert.show();

        }
    }
