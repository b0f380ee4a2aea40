/*
 * Creates a home-screen shortcut to StartActivity: after logging an analytics event, it wraps the
 * launch Intent in an INSTALL_SHORTCUT broadcast with a name and icon from app resources. Unlike
 * the camera shortcut, it adds no extra and sets both flags in one call.
 */
package com.taldetor.android.preference;

import android.content.Intent;
import android.preference.Preference;

import com.taldetor.android.photo.picsinphoto.StartActivity;

import garteto.util.Analytics;

class PicsinShortcutClickListener implements Preference.OnPreferenceClickListener {

    final PreferencesActivity activity;

    PicsinShortcutClickListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        Analytics.getInstance(activity).logEvent("pref:picsin_shortcut");

        Intent actionIntent = new Intent();
        actionIntent.setClass(activity, StartActivity.class);
        // CLEAR_TOP clears the activities above an existing StartActivity when the shortcut is
        // used, and REORDER_TO_FRONT brings an existing one forward.
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // Ask the launcher to create a home screen shortcut
        Intent intent = new Intent();
        intent.putExtra("android.intent.extra.shortcut.INTENT", actionIntent);
        intent.putExtra("android.intent.extra.shortcut.NAME", activity.getString(2131230736));
        intent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(activity, 2130837806));
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        activity.sendBroadcast(intent);

        return false;
    }
}
