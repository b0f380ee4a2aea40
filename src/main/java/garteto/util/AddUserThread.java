/*
 * Registers the current user with the server on a background thread. It reads the email and name
 * from UserAccount, gathers telephony, build and resource strings that describe the device and
 * app, and appends them as query parameters to the addUser URL. When a JSON reply arrives, its
 * user counts and user id are parsed into AppState and saved.
 */
package garteto.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.taldetor.android.AppState;
import com.taldetor.android.AppLog;
import com.taldetor.android.UserAccount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the Context it needs for system services, for resources and for saving state while the
 * thread runs.
 */
class AddUserThread extends Thread {
    private final Context context;

    AddUserThread(final Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        String serverUrl = UserAccount.apiUrl;
        String queryArg = "?query=addUser";
        final String userUrl = serverUrl + queryArg;

        final String userName = UserAccount.getInstance().getUserName();
        String userEmail = UserAccount.getInstance().getUserEmail();

        // A null email skips everything, so no device data is read or sent.
        if (userEmail != null) {

            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String countryCode = tm.getNetworkCountryIso();
            // Only spaces are escaped, by hand as %20, because these values do not go through
            // Uri.encode. "Carrier One" goes out as Carrier%20One, and all other characters pass
            // unchanged.
            final String phoneNetworkOperatorName = tm.getNetworkOperatorName().replace(" ", "%20");
            final String simCountryIso = tm.getSimCountryIso();
            final String simOperatorName = tm.getSimOperatorName().replace(" ", "%20");
            final Integer phoneApiLevel = Reflection.getStaticInt(android.os.Build.VERSION.class, "SDK_INT");
            // The app_name_short, socialType and app_type strings are looked up by name through
            // ResManager and sent without encoding.
            final String appShortName = context.getResources().getString(ResManager.getStringId(context, "app_name_short"));
            final String socialType = context.getResources().getString(ResManager.getStringId(context, "socialType"));
            final String phoneManufacturer = Reflection.getStaticString(Build.class, "MANUFACTURER").replace(" ", "%20");
            final String phoneModel = Reflection.getStaticString(Build.class, "MODEL").replace(" ", "%20");
            final String appType = context.getResources().getString(ResManager.getStringId(context, "app_type"));

            // Email and name are percent-encoded, other values are appended as they are, and nick is
            // always sent empty.
            String data = "&email=" + Uri.encode(userEmail) +
                    "&name=" + Uri.encode(userName) +
                    "&nick=" +
                    "&phone_model=" + phoneModel +
                    "&phone_api_level=" + phoneApiLevel +
                    "&phone_network_country=" + countryCode +
                    "&phone_network_operator=" + phoneNetworkOperatorName +
                    "&phone_sim_country=" + simCountryIso +
                    "&phone_sim_operator=" + simOperatorName +
                    "&phone_type=" + socialType +
                    "&app_short_name=" + appShortName +
                    "&app_type=" + appType +
                    "&phone_manufacturer=" + phoneManufacturer;

            AppLog.d("data=    ", data);

            // The request URL is the addUser query followed directly by the parameter string.
            JSONObject result = NetworkUtils.getJson(userUrl + data);
            if (result != null) {
                try {
                    // A missing key throws JSONException, which is caught below. Fields assigned
                    // before it keep their new values, and AppState.save is skipped.
                    AppState.appUserCount = Integer.parseInt(result.getString("app_user_count"));
                    AppState.appFanUserCount = Integer.parseInt(result.getString("app_fan_user_count"));
                    AppState.appUserId = Integer.parseInt(result.getString("app_user_id"));
                    AppState.save(context);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
