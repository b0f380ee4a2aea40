/*
 * Rebuilds the stored-accounts list on the accounts screen. It empties the container, reloads the
 * fbAccounts JSON array from requestHelper into activity.accounts, and adds one clickable row per
 * account showing its square picture and user name. Each row's tag is its index in that array, and
 * AccountItemClickListener reads it on tap, so the rows and the array come from the same run. A
 * failing account is skipped by the per-row catch while the others are still drawn.
 */
package com.taldetor.android.facebook.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import com.taldetor.android.AppLog;
import com.taldetor.android.R;

class ShowAccountsRunnable implements Runnable {
    final FacebookAccountsActivity activity;

    ShowAccountsRunnable(FacebookAccountsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Clearing first keeps rows from piling up when this runs more than once.
        activity.accountsContainer.removeAllViews();

        // An empty JSONArray is the default, so with nothing stored the list stays empty.
        activity.accounts = activity.requestHelper.getJSONArray(activity.getApplicationContext(), "fbAccounts", new JSONArray());
        AppLog.b(activity.TAG, "showAccounts() -> fbAccounts = " + activity.accounts.toString());
        for (int i = 0; i < activity.accounts.length(); i++) {
            try {
                final JSONObject account = activity.accounts.getJSONObject(i);

                // Inflated with no parent, so the row layout's root layout attributes are not
                // applied.
                View view = LayoutInflater.from(activity).inflate(R.layout.spc_webview_square_pref, null);
                view.setClickable(true);
                // The tag is the loop index i, the same as the account's position; for example,
                // the third row gets 2.
                view.setTag(i);
                view.setOnClickListener(new AccountItemClickListener(this));

                WebViewHolder border = new WebViewHolder();
                border.webView = (WebView) view.findViewById(R.id.spcWebViewPrefView);
                border.titleView = (TextView) view.findViewById(R.id.spcWebViewPrefTextView);

                // Here the picture is a 32-pixel CSS background image, not the 25-pixel img tag
                // used in the profile headers.
                String pictureUrl = "http://graph.facebook.com/" + account.getString("userId") + "/picture?type=square";
                String html = "<html><head></head><body style = \"padding:0px\" marginwidth=\"0\" marginheight=\"0\" leftmargin=\"0\" topmargin=\"0\"><div style=\"width:32px;height:32px;float:left;background-color: #fff;border: 0px;background-repeat:no-repeat;background-position:center center;background-image:url("
                        + pictureUrl + ");\"></div></body></html>";
                border.webView.getSettings().setJavaScriptEnabled(true);
                // The web view is reset to a blank page before the new HTML is loaded.
                border.webView.clearView();
                border.webView.removeAllViews();
                border.webView.loadUrl("about:blank");
                border.webView.loadData(html, "text/html", "utf-8");

                border.titleView.setText(account.getString("userName"));

                // The row is added only after every field read succeeds, so a failing account adds
                // no half-filled row.
                activity.accountsContainer.addView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
