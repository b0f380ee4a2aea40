/*
 * Logs in to the cloud session in the background and reports the outcome on the UI thread. login
 * authenticates with the email and password only when the session is not already authenticated,
 * and stores the returned config on the activity before fetching account info. onPostExecute
 * passes the resulting integer to onLoginResult. On success that method stores the token pair and
 * hands the account info to the activity; otherwise it dismisses the progress dialog and shows a
 * toast.
 */
package com.taldetor.android.dropbox;

import android.os.AsyncTask;

import com.taldetor.android.AppLog;

import garteto.cloud.AccountInfo;
import garteto.cloud.ClientConfig;
import garteto.cloud.DropboxSession;
import garteto.util.UpdateDialogs;

public class LoginTask extends AsyncTask {
    
    /**
     * Log prefix built from the simple class name, giving "LoginTask - ".
     */
    private static final String TAG = (new StringBuilder(String.valueOf(LoginTask.class.getSimpleName()))).append(" - ").toString();
    AccountInfo accountInfo;
    DropBoxOAuthMainActivity activity;
    String email;
    ClientConfig loginResult;
    String message;
    String password;

    public LoginTask(DropBoxOAuthMainActivity activity, String email, String password, ClientConfig loginResult) {
        message = "";
        this.activity = activity;
        this.email = email;
        this.password = password;
        this.loginResult = loginResult;
    }

    @Override
    protected Object doInBackground(Object params[]) {
        // The task's params are ignored, and login always receives null.
        return login(null);
    }

    // Returns 1 on success, 0 on a failed login and 2 on an error.
    protected Integer login(Void params[]) {
        Integer result;
        try {
            DropboxSession session = activity.getSession();
            if (!session.isAuthenticated()) {
                loginResult = session.authenticate(loginResult, email, password);
                activity.setSessionConfig(loginResult);
                // Here the config's timeout field carries the authentication status. Any value
                // other than 1 is returned as the task result unchanged, so onLoginResult treats 2
                // as a network error and any other non-1 value as a failed login.
                int status = loginResult.timeout;
                if (status != 1) {
                    return Integer.valueOf(status);
                }
            }
            // Also reached when the session was already authenticated, in which case loginResult
            // is still the config passed to the constructor.
            accountInfo = session.getAccountInfo();
            if (accountInfo.isErrorStatus()) {
                AppLog.log(TAG, (new StringBuilder("Account info error: ")).append(accountInfo.statusCode).append(" ").append(accountInfo.reasonPhrase).toString());
                result = Integer.valueOf(0);
            } else {
                result = Integer.valueOf(1);
            }
        } catch (Exception exception) {
            AppLog.log(TAG, "Error in logging in.", exception);
            result = Integer.valueOf(2);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        onLoginResult((Integer) result);
    }

    protected void onLoginResult(Integer result) {
        if (result.intValue() == 1) {
            // Keys are stored only when the current config reports status 1, whether it came from
            // authentication in this task or from the constructor.
            if (loginResult != null && loginResult.timeout == 1) {
                activity.storeKeys(loginResult.accessTokenKey, loginResult.accessTokenSecret);
            }
            if (accountInfo != null) {
                activity.onLoginResult(accountInfo);
            }
        } else if (result.intValue() == 2) {
            AppLog.log(TAG, (new StringBuilder("Network error: ")).append(loginResult.label).toString());
            UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
            activity.showToast((new StringBuilder("Network error: ")).append(loginResult.label).toString());
        } else {
            AppLog.log(TAG, "Unsuccessful login. Incorrect email or password.");
            UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
            activity.showToast("Unsuccessful login. Incorrect email or password.");
        }
    }
}
