/*
 * Shows an install prompt for another app when a view is clicked, using the package name and
 * description read from a HashMap of app details.
 */
package com.taldetor.android.ui.share;

import android.view.View;

import java.util.HashMap;

import garteto.util.InstallDialog;

class AppShareClickListener implements View.OnClickListener {
    final SaveExportActivity activity;
    private final HashMap appInfo;
    
    AppShareClickListener(SaveExportActivity activity, HashMap appInfo) {
        this.activity = activity;
        this.appInfo = appInfo;
    }

    public void onClick(View view)
    {
        // A missing "app_package" or "app_desc" key yields null here, and a value that is not a
        // String makes the cast throw.
        String appPackage = (String)appInfo.get("app_package");
        String appDesc = (String)appInfo.get("app_desc");
        StringBuilder builder = new StringBuilder();
        // The fourth string is a query built from the activity's appType and appUid; with appType
        // "paint" and appUid 12 it reads from=paint_12&to=andrawing&campaign=sin_share&action=1.
        InstallDialog installDialog = new InstallDialog(activity.activity, 
                appPackage, null, appDesc, 
                builder.append("from=").append(activity.appType).append("_").append(activity.appUid).append("&to=andrawing").append("&campaign=sin_share").append("&action=1").toString(), activity.appType, activity.appUid);
        installDialog.show();
    }
}
