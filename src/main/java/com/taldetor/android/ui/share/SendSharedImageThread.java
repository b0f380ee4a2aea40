/*
 * Background worker run after the PicsIn choice screen. It gets a short link to the image, either
 * by uploading it through UploadClient or by asking the activity for one, then opens an SMS or a
 * Twitter post with that link. The action string selects the path and the source string selects
 * SMS or Twitter. Each path dismisses the activity's progress dialog, and most failures show an
 * upload error message.
 */
package com.taldetor.android.ui.share;

import java.util.HashMap;

import garteto.account.Session;
import garteto.upload.UploadClient;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

import org.json.JSONObject;

class SendSharedImageThread extends Thread {
    final SaveExportActivity activity;
    private final String action;
    private final String source;

    SendSharedImageThread(SaveExportActivity activity, String action,
            String source) {
        this.activity = activity;
        this.action = action;
        this.source = source;
    }

    public void run() {
        // Both conditions must hold; otherwise this block is skipped, and with action
        // "upload_and_send" the method then ends without touching the progress dialog.
        if ("upload_and_send".equals(action) && Session.getInstance()
                .getCurrentUser().isLoggedIn()) {
            // Usernames beginning with "player" are not uploaded: the dialog is closed and a
            // notice is shown instead.
            if (Session.getInstance().getCurrentUser().getUsername()
                    .startsWith("player")) {
                UpdateDialogs.dismissDialogSafely(activity,
                        activity.progressDialog);
                ToastUtils.showNotice(activity, 2131230782);
            } else
                try {
                    JSONObject response = UploadClient.uploadImage(
                            activity.filePath, activity.picsInGalleryCategory,
                            "", 0);
                    // Success needs all four checks: an "error" key equal to 0 and a "message" key
                    // equal to "ok". A null response or any other value counts as failure.
                    if (response != null && response.has("error")
                            && response.getInt("error") == 0
                            && response.has("message")
                            && "ok".equals(response.getString("message"))) {
                        String itemId = response.getJSONObject("item")
                                .getString("id");
                        // The link is a fixed base followed by the current user id, "/item/" and
                        // the new item id; user 42 and item "a9" end in "/user/42/item/a9".
                        String shortUrl = (new StringBuilder(
                                "http://photos.example/user/"))
                                .append(Session.getInstance()
                                        .getCurrentUser().getUserId())
                                .append("/item/").append(itemId)
                                .toString();
                        // Three separate edits, each committed, record the upload: the
                        // safe-content flag, the activity's picsinCode and the new item id.
                        activity.prefs
                                .edit()
                                .putBoolean(
                                        "enable_safe_content_key", true)
                                .commit();
                        activity.prefs
                                .edit()
                                .putString("upload_item_code_key",
                                        activity.picsinCode).commit();
                        activity.prefs
                                .edit()
                                .putString("upload_item_id", itemId)
                                .commit();
                        System.out
                                .println((new StringBuilder(
                                        "onActivityResult : upload via picsin : url = "))
                                        .append(shortUrl).toString());
                        UpdateDialogs.dismissDialogSafely(activity,
                                activity.progressDialog);
                        if ("sms".equals(source))
                            ShareLauncher.shareBySms(
                                    activity, shortUrl);
                        else {
                            // For Twitter, a fixed hashtag suffix is appended after the link; 73
                            // is passed to startTwitterPost as is.
                            String text = (new StringBuilder(
                                    String.valueOf(shortUrl)))
                                    .append(" via PicsIn #picsin #photography #android")
                                    .toString();
                            ShareLauncher
                                    .startTwitterPost(activity.twitterConsumer,
                                            activity.twitterConsumerSecret,
                                            text,
                                            73,
                                            activity);
                        }
                    } else {
                        UpdateDialogs.dismissDialogSafely(activity,
                                activity.progressDialog);
                        ToastUtils.showMessage(activity,
                                activity.getString(2131231169));
                    }
                } catch (Exception e) {
                    // Any exception from the upload or JSON parsing closes the dialog and prints
                    // the trace, without a message to the user.
                    UpdateDialogs.dismissDialogSafely(activity,
                            activity.progressDialog);
                    e.printStackTrace();
                }
        }

        // Path that skips the PicsIn upload and asks the activity for a short link labelled "SMS",
        // whatever the source.
        if ("just_send".equals(action)) {
            HashMap result = activity
                    .getPicsinUploadShortUrl("SMS");
            // A result whose "status" is not "ok", including a missing status, closes the dialog
            // and shows the upload error message.
            if ("ok".equals(result.get("status")))
                try {
                    System.out
                            .println((new StringBuilder(
                                    "onActivityResult : upload via server : url = "))
                                    .append((String) result.get("shortUrl"))
                                    .toString());
                    UpdateDialogs.dismissDialogSafely(activity,
                            activity.progressDialog);
                    if ("sms".equals(source))
                        ShareLauncher.shareBySms(activity,
                                (String) result.get("shortUrl"));
                    else {
                        // Same Twitter text as the upload path: the short link plus the fixed
                        // hashtag suffix.
                        String output = (new StringBuilder(
                                String.valueOf((String) result.get("shortUrl"))))
                                .append(" via PicsIn #picsin #photography #android")
                                .toString();
                        ShareLauncher.startTwitterPost(activity.twitterConsumer,
                                activity.twitterConsumerSecret,
                                output, 73, activity);
                    }
                } catch (Exception e) {
                    // Errors while launching the share are logged and reported with the same
                    // message as a failed status.
                    e.printStackTrace();
                    UpdateDialogs.dismissDialogSafely(activity,
                            activity.progressDialog);
                    ToastUtils.showMessage(activity,
                            activity.getString(2131231169));
                }
            else {
                UpdateDialogs.dismissDialogSafely(activity,
                        activity.progressDialog);
                ToastUtils.showMessage(activity,
                        activity.getString(2131231169));
            }
        }
    }
}
