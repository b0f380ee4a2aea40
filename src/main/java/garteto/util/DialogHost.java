/*
 * Registers the user as a fan on a background thread and reports the outcome through the Handler.
 * It builds an addFan query from the stored email, the app short name and the app type, sends it
 * through NetworkUtils.getJson and checks the reply's status field. An "ok" status in any letter
 * case sets AppState.isFan, saves state and posts a ShowDialogTask. Any other reply, including no
 * reply, posts a DismissDialogTask.
 */
package garteto.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.taldetor.android.AppState;
import com.taldetor.android.AppLog;
import com.taldetor.android.UserAccount;

import org.json.JSONObject;

class DialogHost extends Thread {
    final Context context;
    private final Handler handler;

    DialogHost(final Context context, final Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        String userUrl = UserAccount.apiUrl;

        final String queryArg = userUrl + "?query=addFan";

        final String appType = context.getResources().getString(ResManager.getStringId(context, "app_type"));
        final String appShortName = context.getResources().getString(ResManager.getStringId(context, "app_name_short"));

        final String userEmail = UserAccount.getInstance().getUserEmail();
        AppLog.d("Utils.addFan() - userEmail:", userEmail);

        // With a null email, nothing is sent and neither task is posted.
        if (userEmail != null) {
            String data = "&email=" + Uri.encode(userEmail) +
                    "&app_short_name=" + appShortName +
                    "&app_type=" + appType;

            String userUrl1 = queryArg + data;
            JSONObject result = NetworkUtils.getJson(userUrl1);

            AppLog.d("Utils.addFan() - responseJsonObject=", result);

            String status = result != null ? result.optString("status") : null;
            if (status != null && status.toLowerCase().equals("ok")) {
                AppState.isFan = true;
                AppState.save(context);

                handler.post(new ShowDialogTask(this));
            } else
                handler.post(new DismissDialogTask(this));
        }
    }
}
