/*
 * Sends the current image to one chosen app: on click it fills the given intent with the file,
 * subject and body, targets the resolved activity and starts it.
 */
package com.taldetor.android.ui.share;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

class ShareEmailClickListener implements android.view.View.OnClickListener {
    final SaveExportActivity activity;
    private final Intent intent;
    private final ResolveInfo resolveInfo;
    
    ShareEmailClickListener(SaveExportActivity activity, Intent intent, 
            ResolveInfo resolveInfo) {
        this.activity = activity;
        this.intent = intent;
        this.resolveInfo = resolveInfo;
    }

    public void onClick(View view)
    {
        intent.putExtra("android.intent.extra.STREAM", Uri.parse((new StringBuilder("file://")).append(activity.fileUri.getPath()).toString()));
        intent.putExtra("subject", activity.subject);
        intent.putExtra("body", activity.body);
        // setClassName pins the intent to the app in resolveInfo, so no chooser appears.
        intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        // Each click edits the same intent object, so extras from an earlier click are replaced
        // with current values.
        intent.putExtra("sms_body", activity.body);
        intent.setType("image/png");
        activity.activity.startActivity(intent);
    }
}
