/*
 * Exposes native methods to the page script in PublicGalleryActivity's WebView, so the page can
 * open an item and request further pages. The request builders read and update paging fields on
 * the activity, such as offset, atEnd, pageLoaded, sortOrder and nextPage. They format these into
 * a javascript: URL for a page function and load it on the UI thread through LoadUrlTask. Each
 * request path checks connectivity first and posts its own handler task when offline. The getMore
 * methods advance offset by one 60-item page before building their request.
 */
package com.taldetor.android.gallery.activity;

import android.webkit.JavascriptInterface;

import android.app.Activity;
import android.content.SharedPreferences;

import com.taldetor.android.NoProGuard;

import garteto.account.Session;
import garteto.model2.User;
import garteto.util.FileCache;
import garteto.util.LoadUrlTask;
import garteto.util.NetworkUtils;
import garteto.util.ResManager;
import garteto.util.UpdateDialogs;

class PublicGalleryJsInterface implements NoProGuard {
    final PublicGalleryActivity activity;

    PublicGalleryJsInterface(PublicGalleryActivity publicGalleryActivity) {
        activity = publicGalleryActivity;
    }

    @JavascriptInterface
    public void openGalleryItem(int id) {
        // When fromPicsin is set, the screen acts as a picker: it puts the item's URL under path,
        // returns it with RESULT_OK and closes.
        if (activity.fromPicsin) {
            String mediaUrl = "http://gallery.example/items/" + id;
            activity.intent.putExtra("path", mediaUrl);
            activity.setResult(Activity.RESULT_OK, activity.intent);
            activity.finish();
        } else {
            // Otherwise the intent object the activity already holds is retargeted at
            // GalleryItemActivity, keeping any extras it carries. Request code 4539 marks the
            // launch.
            activity.intent.setClass(activity, GalleryItemActivity.class);
            activity.intent.putExtra("itemId", id);
            activity.intent.putExtra("picsInGalleryCategory", activity.sortType);
            activity.startActivityForResult(activity.intent, 4539);
        }
    }

    @JavascriptInterface
    public void getMorePublicItems() {
        if (!NetworkUtils.isConnected(activity)) {
            activity.runOnUiThread(new ActivityHandlerPostA(this));
        } else {
            // Advances by one page, so offset 60 becomes 120. atEnd becomes true once
            // selectedIndex reaches itemCount.
            activity.offset = activity.offset + 60;
            activity.atEnd = activity.selectedIndex >= activity.itemCount;
            activity.pageLoaded = true;
            // Paging always continues with stat_rates as the sort order, whatever order was chosen
            // before.
            activity.sortOrder = "stat_rates";

            getItemRequestParams();
        }
    }

    @JavascriptInterface
    public void getParams() {
        if (!NetworkUtils.isConnected(activity)) {
            activity.runOnUiThread(new ActivityHandlerPostB(this));
        } else {
            // Enabled or unset safe content sends 0, and disabled sends 1.
            String safe = activity.prefs.getBoolean("enable_safe_content_key", true) ? "0" : "1";
            // stat_rates maps to popular, published_at maps to recent, and any other order maps to
            // an empty string. sortOrder must not be null here, since equals is called on it.
            String popular = activity.sortOrder.equals("stat_rates") ? "popular" : activity.sortOrder.equals("published_at") ? "recent" : "";
            activity.runOnUiThread(new LoadUrlTask(activity.webView,
                    "javascript:requestItems('" + popular + "'," + (int) activity.itemWidth + ",'" + safe + "','" + String.valueOf(60) + "');"));
        }
    }

    @JavascriptInterface
    public void getItemRequestParams() {
        if (!NetworkUtils.isConnected(activity)) {
            activity.runOnUiThread(new ActivityHandlerPostC(this));
        } else {
            // The interesting sort keeps sortType as the tag and the recent sort sends no tag.
            // Every branch clears nextPage.
            String tag = activity.sortType;
            if (activity.sortType != null && "interesting".equals(activity.sortType)) {
                activity.nextPage = null;
            } else if (activity.sortType != null && "recent".equals(activity.sortType)) {
                tag = null;
                activity.nextPage = null;
            } else {
                activity.nextPage = null;
            }

            SharedPreferences prefs = activity.getSharedPreferences("sinPref_" + activity.getString(
                    ResManager.getStringId(activity, "app_name_short")), Activity.MODE_PRIVATE);
            // Unlike the other builders, a disabled preference gives null rather than 1, and the
            // quoted argument turns it into the text null.
            String safe = prefs.getBoolean("enable_safe_content_key", true) ? "0" : null;

            // The user and type slots are bare null and the page is always 1. A null tag or
            // nextPage is written into its quoted slot as the text null.
            activity.runOnUiThread(new LoadUrlTask(activity.webView, "javascript:requestItemsByTag('si','" + String.valueOf(Session.getInstance()
                    .getApplication()
                    .getId())
                    + "',"
                    + null
                    + ","
                    + null
                    + ",'"
                    + "IMG"
                    + "','"
                    + "1"
                    + "',"
                    + null
                    + ","
                    + null
                    + ",'"
                    + String.valueOf(activity.offset)
                    + "','"
                    + String.valueOf(60)
                    + "',"
                    + "false"
                    + ",'"
                    + activity.sortOrder
                    + "','desc','"
                    + tag
                    + "',"
                    + activity.atEnd
                    + ",'"
                    + activity.nextPage
                    + "',"
                    + activity.pageLoaded
                    + ",'"
                    + safe
                    + "',"
                    + (int) activity.itemWidth
                    + ");"));
        }
    }

    @JavascriptInterface
    public void getMoreNetworkItems() {
        if (!NetworkUtils.isConnected(activity)) {
            activity.runOnUiThread(new ActivityHandlerPostD(this));
        } else {
            // Advances offset by one page and sets pageLoaded before building the next network
            // request.
            activity.offset += 60;
            activity.pageLoaded = true;

            getNetworkItemRequestParams();
        }
    }

    @JavascriptInterface
    public void getNetworkItemRequestParams() {
        // The user comes from the session attribute userKey when it is present, otherwise from the
        // current user. With neither, nothing is requested and the dialog is left as is.
        User user = (User) Session.getInstance().getAttributes().get("userKey");
        if (user == null) {
            user = Session.getInstance().getCurrentUser();
        }
        if (user == null) {
            return;
        }

        if (!NetworkUtils.isConnected(activity)) {
            UpdateDialogs.dismiss(activity, activity.progressDialog);
            activity.runOnUiThread(new ActivityHandlerPostE(this));
        } else {
            String ids = String.valueOf(user.getId());

            // The network filter is appended after a comma when it is non-empty. For example, user
            // 5 with filter 7,9 gives 5,7,9.
            if (activity.networkFilter != null && !activity.networkFilter.equals("")) {
                ids = ids + "," + activity.networkFilter;
            }

            FileCache.clear(activity, 10L);

            SharedPreferences prefs = activity.getSharedPreferences("sinPref_" + activity.getString(
                    ResManager.getStringId(activity, "app_name_short")), Activity.MODE_PRIVATE);
            String safe = prefs.getBoolean("enable_safe_content_key", true) ? "0" : "1";

            activity.runOnUiThread(new LoadUrlTask(activity.webView, "javascript:requestItemsForNetwork('si','" + String.valueOf(Session.getInstance()
                    .getApplication()
                    .getId())
                    + "','"
                    + ids
                    + "','"
                    + "IMG"
                    + "','"
                    + "1"
                    + "','"
                    + String.valueOf(activity.offset)
                    + "','"
                    + String.valueOf(60)
                    + "',"
                    + "false"
                    + ","
                    + "'desc'"
                    + ","
                    + activity.pageLoaded
                    + ","
                    + safe
                    + ","
                    + (int) activity.itemWidth
                    + ");"));

            // The dialog is dismissed right after the load is posted, not after the page responds.
            UpdateDialogs.dismiss(activity, activity.progressDialog);
        }
    }

    /**
     * Lets page script write its messages to standard output.
     */
    @JavascriptInterface
    public void log(String message) {
        System.out.println(message);
    }

    /**
     * showDialog and removeDialog only post LoadItemsRunnable and ClearItemsRunnable to the UI
     * thread, because bridge calls arrive on another thread.
     */
    @JavascriptInterface
    public void showDialog() {
        activity.runOnUiThread(new LoadItemsRunnable(this));
    }

    @JavascriptInterface
    public void removeDialog() {
        activity.runOnUiThread(new ClearItemsRunnable(this));
    }
}
