/*
 * Locate button on the location screen. After a network check it shows the progress dialog with
 * its locating message and registers the activity itself as the listener for updates from the
 * location provider chosen by LocationManager.
 */
package com.taldetor.android.api.activity;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.Handler;
import android.view.View;

class UserLocationRequestListener implements View.OnClickListener {
    final UserLocationChangeActivity activity;

UserLocationRequestListener(UserLocationChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!garteto.util.NetworkUtils.isNetworkAvailable(activity.context)) {
            garteto.util.DialogHelper.showNetworkErrorDialog(activity.context, new Handler());
            return;
        }
        activity.progressDialog.setMessage(activity.getString(2131231194));
        garteto.util.UpdateDialogs.showDialogSafely(activity.context, activity.progressDialog);
        activity.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        // An empty Criteria with enabledOnly false lets getBestProvider choose among all
        // providers, including disabled ones.
        String provider = activity.locationManager.getBestProvider(criteria, false);
        // minTime 0 and minDistance 1 metre ask for an update as often as the provider can give
        // one, whenever the device moves a metre or more.
        activity.locationManager.requestLocationUpdates(provider, 0L, 1.0F, activity);
    }
}
