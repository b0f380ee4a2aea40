/*
 * Creates a home-screen shortcut to the camera screen: it logs an analytics event, builds the
 * Intent the shortcut will launch, and broadcasts it to the launcher with a name and icon from app
 * resources.
 */
package com.taldetor.android.preference;

import android.content.Intent;
import android.preference.Preference;

import com.taldetor.android.photo.picsinphoto.StartCameraActivity;

import garteto.util.Analytics;

class CameraShortcutClickListener implements Preference.OnPreferenceClickListener {

    final PreferencesActivity activity;

    CameraShortcutClickListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        Analytics.getInstance(activity).logEvent("pref:camera_shortcut");
        Intent actionIntent = new Intent();
        actionIntent.setClass(activity, StartCameraActivity.class);
        // The extra marks the launch as coming from the launcher. CLEAR_TOP clears the activities
        // above an existing StartCameraActivity, and REORDER_TO_FRONT brings an existing one
        // forward.
        actionIntent.putExtra("from.where.opened", "from.launcher");
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Ask the launcher to create a home screen shortcut
        Intent intent = new Intent();
        intent.putExtra("android.intent.extra.shortcut.INTENT", actionIntent);
        intent.putExtra("android.intent.extra.shortcut.NAME", activity.getString(2131231031));
        intent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(activity, 2130837999));
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        activity.sendBroadcast(intent);
        // Returning false leaves the click unconsumed, so the preference's normal handling still
        // runs.
        return false;
    }
}
