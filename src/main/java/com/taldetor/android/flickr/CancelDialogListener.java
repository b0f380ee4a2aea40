/*
 * Handles the "No" button of the logout confirmation. It cancels the dialog, leaving cookies,
 * saved preferences and the activity untouched.
 */
package com.taldetor.android.flickr;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

                final FlickrOAuthLogoutClickListener listener;

                CancelDialogListener(FlickrOAuthLogoutClickListener listener) {
                    this.listener = listener;
                }

                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            }
