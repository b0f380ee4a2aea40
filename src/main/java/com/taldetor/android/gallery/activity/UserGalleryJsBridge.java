/*
 * Exposes methods to the user gallery page's JavaScript. getItemRequestParams replies by calling
 * the page's requestItemsByTag with the current user as JSON, the category tag, and paging and
 * sort settings; with no network it shows a dialog instead. openGalleryItem either returns the
 * item URL to the caller or opens GalleryItemActivity, chosen by activity.method. The other
 * methods log and toggle the progress dialog on the UI thread.
 */
package com.taldetor.android.gallery.activity;

import android.webkit.JavascriptInterface;

import android.content.Intent;

import com.taldetor.android.NoProGuard;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import garteto.account.Session;
import garteto.model2.User;
import garteto.util.LoadUrlTask;
import garteto.util.NetworkUtils;

class UserGalleryJsBridge
    implements NoProGuard
{
    final UserGalleryActivity activity;

    UserGalleryJsBridge(UserGalleryActivity activity)
    {
        this.activity = activity;
    }

    @JavascriptInterface
    public void getItemRequestParams()
    {
        // Without a network the page gets no requestItemsByTag call.
        if (!NetworkUtils.isNetworkAvailable(activity))
        {
            activity.runOnUiThread(new UserGalleryDialogRunnable(this));
        }
        else
        {
            try
            {
                User user = Session.getInstance().getCurrentUser();
                JSONObject json = new JSONObject();
                json.put("id", user.getId());
                String name = "";
                if (user.getName() != null)
                    name = user.getName();
                // Name, avatar and profile URL are URL-encoded with the platform default encoding,
                // and null values become empty strings; the id is put unchanged.
                json.put("name", URLEncoder.encode(name));
                String avatar = "";
                if (user.getAvatar() != null)
                    avatar = user.getAvatar();
                json.put("avatar", URLEncoder.encode(avatar));
                String profileUrl = "";
                if (user.getProfileUrl() != null)
                    profileUrl = user.getProfileUrl();
                json.put("profile_url", URLEncoder.encode(profileUrl));
                json.put("social_type", "si");
                String userId = String.valueOf(user.getId());
                String tag = activity.category;
                String safeContent = null;
                // When category is "All" the tag sent becomes the empty string.
                if (activity.category == "All")
                {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    calendar.add(5, -7);
                    dateFormat.format(calendar.getTime());
                    tag = "";
                }
                // safeContent is "0" when the preference is on, which is also its value when
                // unset; otherwise it stays null and the page receives the text 'null'.
                if (activity.prefs.getBoolean("enable_safe_content_key", true))
                    safeContent = "0";
                // Positional arguments must match requestItemsByTag in the page. itemSize is cast
                // to int, e.g. 120.7 becomes 120. The album title is quoted as a script string.
                activity.runOnUiThread(new LoadUrlTask(activity.webView, "javascript:requestItemsByTag('si','" + String.valueOf(Session.getInstance().getApplication().getId()) + "','" + userId + "'," + JSONObject.quote(tag) + ",'IMG',null,'" + json + "'," + null + ",'0','100',false,'stat_votes,created_at','desc',null,false," + null + ",false,'" + safeContent + "'," + (int) activity.itemWidth + ");"));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void log(String message)
    {
        // Writes messages from the page to standard output.
        System.out.println(message);
    }

    @JavascriptInterface
    public void openGalleryItem(int itemId)
    {
        // Two independent checks: getPhoto returns the item URL as the path extra with RESULT_OK
        // and finishes, viewPhoto opens the item screen, and any other method does nothing.
        if ("getPhoto".equals(activity.method))
        {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("path", "http://gallery.example/items/" + itemId);
            activity.setResult(-1, resultIntent);
            activity.finish();
        }
        if ("viewPhoto".equals(activity.method))
        {
            Intent itemIntent = new Intent(activity, GalleryItemActivity.class);
            itemIntent.putExtra("itemId", itemId);
            activity.startActivity(itemIntent);
        }
    }

    @JavascriptInterface
    public void removeDialog()
    {
        // Both dialog methods post to the UI thread because bridge calls arrive on a background
        // thread.
        activity.runOnUiThread(new UserGalleryDismissProgressRunnable(this));
    }

    @JavascriptInterface
    public void showDialog()
    {
        activity.runOnUiThread(new UserGalleryShowProgressRunnable(this));
    }
}
