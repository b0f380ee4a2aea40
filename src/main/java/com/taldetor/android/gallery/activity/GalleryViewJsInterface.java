/*
 * Exposes methods to the page script of GalleryView's WebView, so the page can open an item screen
 * and pull pages of items back from native code. The request builders read paging, category and
 * user state from shared GalleryView fields and build a javascript: URL that calls a page function
 * with positional arguments. That URL is then loaded on the host activity's UI thread through
 * LoadUrlTask. The getMore methods advance the paging fields before calling the matching builder,
 * so that order must be kept. When offline, the builders dismiss the progress dialog and post a
 * separate task instead.
 */
package com.taldetor.android.gallery.activity;

import android.webkit.JavascriptInterface;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.taldetor.android.NoProGuard;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import garteto.account.Session;
import garteto.model2.User;
import garteto.util.FileCache;
import garteto.util.LoadUrlTask;
import garteto.util.NetworkUtils;
import garteto.util.ResManager;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

class GalleryViewJsInterface implements NoProGuard {
    final GalleryView view;

    GalleryViewJsInterface(GalleryView galleryView) {
        view = galleryView;
    }

    @JavascriptInterface
    public void openGalleryItem(int id) {
        // Builds an explicit intent for GalleryItemActivity that carries the item id, the selected
        // category and a set of extras copied from GalleryView fields.
        Intent itemIntent = new Intent(view.hostActivity, GalleryItemActivity.class);
        itemIntent.putExtra("itemId", id);
        itemIntent.putExtra("picsInGalleryCategory", view.selectedCategory);

        itemIntent.putExtra("package", view.hostActivity.getPackageName());
        itemIntent.putExtra("body", ToastUtils.getShareBody(view.hostActivity));
        // userId is sent twice, under subject and again under fbAppName.
        itemIntent.putExtra("subject", view.userId);

        itemIntent.putExtra("fbAppName", view.userId);
        itemIntent.putExtra("fbAppId", view.searchQuery);

        final Session session = Session.getInstance();
        final User user = session.getCurrentUser();
        String token = user.getFacebookToken();
        // A missing token is replaced by a fixed non-null placeholder string, so the receiver
        // always finds a value under fbToken.
        itemIntent.putExtra("fbToken", token == null ? "imitate invalid" : token);

        itemIntent.putExtra("fApiKey", view.authToken);
        itemIntent.putExtra("fApiSecret", view.nextPage);

        itemIntent.putExtra("subFolderName", view.pageTitle);

        itemIntent.putExtra("orientation", view.screenOrientation);

        itemIntent.putExtra("appGalleryName", view.profileUrl);

        itemIntent.putExtra("twitterConsumer", view.sourceUrl);
        itemIntent.putExtra("twitterConsumerSecret", view.title);

        itemIntent.putExtra("dropboxConsumerKey", view.description);
        itemIntent.putExtra("dropboxConsumerSecret", view.thumbnailUrl);

        itemIntent.putExtra("foursquareClinetId", view.imageUrl);
        itemIntent.putExtra("foursquareClinetSecret", view.caption);

        // Request code 4539 identifies this launch when the item screen returns a result to the
        // host activity.
        view.hostActivity.startActivityForResult(itemIntent, 4539);
    }

    /**
     * Called by the page for the next public page. It bumps lastVisible, moves the start offset by
     * one 60-item page, sets isRefreshing and resets the stat key to stat_rates. Example:
     * firstVisible 0 becomes 60, so the next request starts at 60.
     */
    @JavascriptInterface
    public void getMorePublicItems() {
        view.lastVisible++;
        view.firstVisible += 60;
        view.isRefreshing = true;
        view.statRatesKey = "stat_rates";

        getItemRequestParams();
    }

    @JavascriptInterface
    public void getItemRequestParams() {
        // Without a user there is no id to send, so the call returns without posting anything or
        // touching the progress dialog.
        if (view.user == null) {
            return;
        }

        // When offline, the progress dialog is dismissed here and a RetryHandlerTask is posted to
        // the UI thread instead of a request.
        if (!NetworkUtils.isConnected(view.getContext())) {
            UpdateDialogs.dismiss(view.hostActivity, view.progressDialog);
            view.hostActivity.runOnUiThread(new RetryHandlerTask(this));
        } else if (view.galleryTitle == null || view.loadFailed) {
            // nothing to request
        } else {
            // type starts as the gallery title and ends up as the third quoted argument of
            // requestItemsByTag.
            String type = view.galleryTitle;

            // For the All category with a nonzero pageSize, the galleryTitle field itself is reset
            // to empty. That reset persists into later requests as well as this one.
            if (view.selectedCategory == "All") {
                if (view.pageSize != 0) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new Date());
                    // Field 5 of Calendar is DAY_OF_MONTH, so this steps back pageSize days. For
                    // example, pageSize 7 on the 10th gives the 3rd.
                    cal.add(5, -view.pageSize);
                    Date d = cal.getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String startDate = sdf.format(d);

                    view.galleryTitle = "";
                    type = view.galleryTitle;
                }
            }

            // A literal All in any letter case is also turned into an empty string before it is
            // sent.
            if (type != null && type.equalsIgnoreCase("All")) {
                type = "";
            }

            String currentUserId = String.valueOf(view.user.getId());

            // FileCache.clear runs before every request, with the argument 10.
            FileCache.clear(view.getContext(), 10L);

            // The preferences file is named sinPref_ followed by the app's short-name string
            // resource, so every screen that builds the same name reads the same settings.
            SharedPreferences prefs = view.getContext().getSharedPreferences("sinPref_" + view.getContext().getString(
                    ResManager.getStringId(view.getContext(), "app_name_short")), Activity.MODE_PRIVATE);
            // The safe flag is the inverse of the preference: true or absent gives 0, false gives
            // 1. When safeContentForced is set, the flag is always 0.
            String safe = prefs.getBoolean("enable_safe_content_key", true) ? "0" : "1";
            if (view.safeContentForced) {
                safe = "0";
            }

            // The page script reads these arguments by position, so any change here must match
            // requestItemsByTag. The quoted strings are not escaped, so type and statRatesKey must
            // not contain a single quote. The 7th names the viewer, whose own private items show.
            view.hostActivity.runOnUiThread(new LoadUrlTask(view.webView, "javascript:requestItemsByTag('si','" + String.valueOf(Session.getInstance()
                    .getApplication()
                    .getId())
                    + "'"
                    + ",'"
                    + currentUserId
                    + "','"
                    + type
                    + "','" + "IMG" + "','"
                    + view.defaultPage
                    + "','{\"id\":"
                    + Session.getInstance().getCurrentUser().getId()
                    + "}',"
                    + null
                    + ",'"
                    + String.valueOf(view.firstVisible)
                    + "','"
                    + String.valueOf(60)
                    + "',"
                    + "false" + ",'"
                    + view.statRatesKey
                    + "','desc','null',"
                    + false + ",'" + "null" + "'," + view.isRefreshing + "," + safe + "," + (int) view.columnWidth + ");"));

            // The dialog is dismissed right after the load is posted, so it can close before the
            // page has run the request.
            UpdateDialogs.dismiss(view.hostActivity, view.progressDialog);
        }
    }

    /**
     * Same paging step as getMorePublicItems, except that statRatesKey is left alone and the
     * network request is built instead.
     */
    @JavascriptInterface
    public void getMoreNetworkItems() {
        view.lastVisible++;
        view.firstVisible += 60;
        view.isRefreshing = true;

        getNetworkItemRequestParams();
    }

    @JavascriptInterface
    public void getNetworkItemRequestParams() {
        if (view.user == null) {
            return;
        }

        // When offline, the dialog is dismissed and a ReloadHandlerTask is posted instead of a
        // request.
        if (!NetworkUtils.isConnected(view.getContext())) {
            UpdateDialogs.dismiss(view.hostActivity, view.progressDialog);
            view.hostActivity.runOnUiThread(new ReloadHandlerTask(this));
        } else {
            // The id list starts with the user's id, and the category string is appended after a
            // comma when it is non-empty. For example, user 12 with category 34,56 gives 12,34,56.
            String ids = String.valueOf(view.user.getId());

            if (view.category != null && !view.category.equals("")) {
                ids = ids + "," + view.category;
            }

            FileCache.clear(view.getContext(), 10L);

            SharedPreferences prefs = view.getContext().getSharedPreferences("sinPref_" + view.getContext().getString(
                    ResManager.getStringId(view.getContext(), "app_name_short")), Activity.MODE_PRIVATE);
            String safe = prefs.getBoolean("enable_safe_content_key", true) ? "0" : "1";
            if (view.safeContentForced) {
                safe = "0";
            }

            // requestItemsForNetwork takes fewer positional arguments than requestItemsByTag. Here
            // the page is always 1, the sort is always desc, and the id list is the only filter.
            view.hostActivity.runOnUiThread(new LoadUrlTask(view.webView, "javascript:requestItemsForNetwork('si','" + String.valueOf(Session.getInstance()
                    .getApplication()
                    .getId())
                    + "','"
                    + ids
                    + "','" + "IMG" + "','" + "1" + "','"
                    + String.valueOf(view.firstVisible)
                    + "','"
                    + String.valueOf(60)
                    + "'," + "false" + "," + "'desc'" + "," + view.isRefreshing + "," + safe + "," + (int) view.columnWidth + ");"));

            UpdateDialogs.dismiss(view.hostActivity, view.progressDialog);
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
     * showDialog and removeDialog only hand off to the UI thread. The dialog work itself is done
     * by ShowProgressTask and HideProgressTask.
     */
    @JavascriptInterface
    public void showDialog() {
        view.hostActivity.runOnUiThread(new ShowProgressTask(this));
    }

    @JavascriptInterface
    public void removeDialog() {
        view.hostActivity.runOnUiThread(new HideProgressTask(this));
    }
}
