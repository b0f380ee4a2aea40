/*
 * Maps the item picked in an export menu dialog to one of three activity actions, and records an
 * analytics click event after each action.
 */
package com.taldetor.android.ui.share;

import android.content.DialogInterface;

import garteto.util.Analytics;

class ExportMenuClickListener implements DialogInterface.OnClickListener {
    final SaveExportActivity activity;
    
    ExportMenuClickListener(SaveExportActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // which is the 0-based item index: 0 calls shareOnFacebook, 1 calls
        // shareOnFacebookWithToken and 2 calls postToFacebook; any other index does nothing and
        // logs no event.
        switch (which) {
            case 0:
                activity.shareOnFacebook();
                Analytics.getInstance(activity).trackEvent("clicks", "export_dialog_postFacebookWall", "clicked", 1);
                break;
            case 1:
                activity.shareOnFacebookWithToken();
                Analytics.getInstance(activity).trackEvent("clicks", "export_dialog_postFacebookFriendWall", "clicked", 1);
                break;
            case 2:
                activity.postToFacebook();
                Analytics.getInstance(activity).trackEvent("clicks", "export_dialog_uploadFacebook", "clicked", 1);
                break;
            default:
                break;
        }
    }
}
