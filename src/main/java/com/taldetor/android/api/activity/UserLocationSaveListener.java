/*
 * Save button for the location screen. After a network check it shows the progress dialog with its
 * saving message, stores the two trimmed fields on the activity's userLocation and sends it with
 * updateLocation.
 */
package com.taldetor.android.api.activity;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

class UserLocationSaveListener implements View.OnClickListener {
    final UserLocationChangeActivity activity;

UserLocationSaveListener(UserLocationChangeActivity uselocationsavelistener_activity) {
        this.activity = uselocationsavelistener_activity;
    }

    @Override
    public void onClick(View v) {
        if (!garteto.util.NetworkUtils.isNetworkAvailable(activity.context)) {
            garteto.util.DialogHelper.showNetworkErrorDialog(activity.context, new Handler());
            return;
        }
        activity.progressDialog.setMessage(activity.getString(2131231206));
        garteto.util.UpdateDialogs.showDialogSafely(activity.context, activity.progressDialog);
        String first = ((EditText) activity.findViewById(2131428371)).getText().toString().trim();
        String second = ((EditText) activity.findViewById(2131428372)).getText().toString().trim();

        // The second field becomes the city and the first the country, e.g. first "France" and
        // second "Paris" give country France, city Paris.
        activity.userLocation.setCity(second);
        activity.userLocation.setCountry(first);

        activity.loginController.updateLocation(activity.userLocation);
    }
}
