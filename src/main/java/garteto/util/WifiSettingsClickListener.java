/*
 * Dialog click listener that opens the system Wi-Fi settings screen from the given Activity by
 * starting an ACTION_WIFI_SETTINGS intent, whichever button id triggered it.
 */
package garteto.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class WifiSettingsClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    WifiSettingsClickListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int id) {
        activity.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
    }
}
