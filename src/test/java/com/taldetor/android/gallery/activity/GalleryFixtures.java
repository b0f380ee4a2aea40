/*
 * Gives the gallery tests their data and reads what a gallery page would list. registeredUser
 * relies on registration making the new user the session's current user, so later calls act as
 * whoever registered last. upload writes a fresh picture for each item and returns the server's
 * item id. fromPage calls a bridge method off the test thread and waits for it to end. listed
 * replays the page's script in Rhino, captures the URL it would request, fetches that URL and
 * returns the listed ids.
 */
package com.taldetor.android.gallery.activity;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import garteto.account.AccountServerTest;
import garteto.account.Session;
import garteto.api.ItemApi;

import org.json.JSONArray;
import org.json.JSONObject;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/** A registered user with pictures on the stand-in server; what a gallery page lists. */
final class GalleryFixtures
{
    static JSONObject registeredUser(final String prefix) throws Exception
    {
        // A unique name built from the prefix keeps repeated registrations from clashing; the
        // password is fixed.
        AccountServerTest.register(AccountServerTest.unique(prefix), "secret1");
        // The returned JSON is the uploader argument that ItemApi.uploadItem takes.
        return Session.getInstance().getCurrentUser().toJson();
    }

    static File picture() throws Exception
    {
        // Each call writes a new 8x8 black PNG to a temporary file.
        final File picture = File.createTempFile("picture", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        return picture;
    }

    static int upload(final JSONObject user, final String album, final String title) throws Exception
    {
        // By default an item is tagged "sea,blue", published and rated 0.
        return upload(user, album, title, "sea,blue", true, 0);
    }

    /** rating 0 is safe content, 1 is not. */
    static int upload(final JSONObject user, final String album, final String title, final String tags,
            final boolean publish, final int rating) throws Exception
    {
        // The server returns "itemId" as a string, so it is parsed into an int.
        return Integer.parseInt((String) ItemApi.uploadItem(user, 1, album, title, tags, publish, null,
                picture().getPath(), rating, new JSONObject()).get("itemId"));
    }

    /**
     * Runs assets/gallery.js (in Rhino: Robolectric's WebView runs no script) on the bridge's last
     * javascript: call, then asks the server for the list the page requests: the ids it returns.
     */
    /** Calls the page's bridge as the page does, from a thread of its own, and waits for the call to end. */
    static void fromPage(final Runnable call) throws Exception
    {
        // A separate thread mirrors the page calling the bridge off the UI thread.
        final Thread page = new Thread(call);
        page.start();
        page.join();
    }

    static List<Integer> listed(final View webView) throws Exception
    {
        final String call = shadowOf((WebView) webView).getLastLoadedUrl();
        final Context js = Context.enter();
        try
        {
            // Level -1 makes Rhino interpret the script rather than compile it to classes.
            js.setOptimizationLevel(-1);
            final Scriptable page = js.initStandardObjects();
            // Defines only what gallery.js touches: dialog hooks that do nothing, a document whose
            // elements are empty objects, and an XMLHttpRequest that records the opened URL in
            // "sent" without sending.
            js.evaluateString(page, "var sent, obj = {showDialog: function() {}, removeDialog: function() {}};"
                    + "var document = {getElementById: function() { return {}; }};"
                    + "function XMLHttpRequest() { this.open = function(m, url) { sent = url; }; this.send = function() {}; }",
                    "page", 1, null);
            // The path is relative, so tests must run from the module's root directory.
            js.evaluateString(page, new String(Files.readAllBytes(Paths.get("src/main/assets/gallery.js")),
                    StandardCharsets.UTF_8), "gallery.js", 1, null);
            // Running the bridge call makes the script open a request, which leaves the URL in
            // "sent".
            js.evaluateString(page, call.substring("javascript:".length()), "bridge", 1, null);
            // The recorded URL is fetched for real, so the ids come from the server's actual
            // answer.
            try (InputStream in = new URL(Context.toString(page.get("sent", page))).openStream())
            {
                // Ids are collected in the order of the response's "items" array.
                final JSONArray items = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("items");
                final List<Integer> ids = new ArrayList<Integer>();
                for (int i = 0; i < items.length(); i++)
                {
                    ids.add(items.getJSONObject(i).getInt("id"));
                }
                return ids;
            }
        }
        finally
        {
            // exit() pairs with enter() on this thread and runs even when evaluation throws.
            Context.exit();
        }
    }
}
