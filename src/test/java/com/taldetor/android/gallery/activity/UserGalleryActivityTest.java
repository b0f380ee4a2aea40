/*
 * Follows the picker path into the own-albums screen. A plain activity starts the public gallery,
 * which starts UserGalleryActivity for a result. The test picks an album and an item through
 * UserGalleryJsBridge, and the item's result is handed back up so that the public gallery returns
 * a path. Results between the separately built screens are delivered by hand with receiveResult. A
 * second test checks that an album title holding an apostrophe still gets its photo listed, with
 * the bridge call made off the main thread.
 */
package com.taldetor.android.gallery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.taldetor.android.photo.R;

import com.taldetor.android.api.activity.Await;

import garteto.StubServer;
import garteto.model.Album;
import garteto.social2.SocialIntents;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** My albums: the strip lists them, the page asks for the chosen album, a tap returns the item. */
@RunWith(RobolectricTestRunner.class)
public class UserGalleryActivityTest
{
    @BeforeClass
    public static void startServer() throws Exception
    {
        StubServer.start();
    }

    /** The picker's gallery source: the public gallery in pick mode, its "My photos", an album, a tap. */
    @Test
    public void pickAPhotoFromMyAlbums() throws Exception
    {
        final JSONObject user = GalleryFixtures.registeredUser("ug");
        // Three uploads go to Holidays, the third with false among its arguments, and one goes to
        // no album.
        final int first = GalleryFixtures.upload(user, "Holidays", "Sea");
        final int itemId = GalleryFixtures.upload(user, "Holidays", "Sand");
        final int hidden = GalleryFixtures.upload(user, "Holidays", "Shade", "sea", false, 0);
        GalleryFixtures.upload(user, "", "Home");

        final Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        SocialIntents.startPublicGallery(picker, new Intent());
        final ShadowActivity.IntentForResult publicGallery = shadowOf(picker).getNextStartedActivityForResult();
        // The public gallery is started for a result with request code 1236.
        assertEquals(1236, publicGallery.requestCode);
        final PublicGalleryActivity pub = Robolectric.buildActivity(PublicGalleryActivity.class, publicGallery.intent).setup().get();
        pub.findViewById(R.id.df).performClick();
        // The start of the own-albums screen can trail the click, so the test waits until a
        // started-for-result intent is there.
        Await.until("my photos", () -> shadowOf(pub).peekNextStartedActivityForResult() != null);
        final ShadowActivity.IntentForResult mine = shadowOf(pub).getNextStartedActivityForResult();

        final UserGalleryActivity activity = Robolectric.buildActivity(UserGalleryActivity.class, mine.intent).setup().get();
        assertEquals("All", ((Album) activity.adapter.getItem(0)).getTitle());
        // For the four uploads, the All entry reports 3.
        assertEquals(3, ((Album) activity.adapter.getItem(0)).getPicCount());
        assertEquals("Holidays", ((Album) activity.adapter.getItem(1)).getTitle());

        shadowOf(activity.gallery).performItemClick(1);
        // Choosing an album sets category, which can trail the click, so the test waits for it.
        Await.until("album chosen", () -> "Holidays".equals(activity.category));
        new UserGalleryJsBridge(activity).getItemRequestParams();
        final String script = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
        // The script carries the user id in single quotes, the album title in double quotes and
        // then 'IMG'.
        assertTrue(script, script.contains("'" + user.getInt("id") + "',\"Holidays\",'IMG'"));
        // The owner's listing holds all three Holidays items, including the one uploaded with
        // false, newest first: the reverse of the upload order.
        assertEquals(Arrays.asList(hidden, itemId, first), GalleryFixtures.listed(activity.findViewById(R.id.webView)));

        new UserGalleryJsBridge(activity).openGalleryItem(itemId);
        // openGalleryItem set the user gallery's result; passing it to the public gallery makes
        // that screen finish with the item's path, built from the id.
        shadowOf(pub).receiveResult(mine.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertTrue(pub.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pub).getResultCode());
        assertEquals("http://gallery.example/items/" + itemId, shadowOf(pub).getResultIntent().getStringExtra("path"));
    }

    /** An album title with a quote in it reaches the page as a script string, and the album's photo is listed. */
    @Test
    public void albumTitleWithAQuoteListsItsPhoto() throws Exception
    {
        final JSONObject user = GalleryFixtures.registeredUser("uq");
        final int itemId = GalleryFixtures.upload(user, "Tom's trip", "Sea");
        // Built straight from an intent with method getPhoto, without going through the public
        // gallery.
        final UserGalleryActivity activity = Robolectric.buildActivity(UserGalleryActivity.class, new Intent().putExtra("method", "getPhoto")).setup().get();
        shadowOf(activity.gallery).performItemClick(1);
        Await.until("album chosen", () -> "Tom's trip".equals(activity.category));
        // The title is sent in double quotes, as the first test shows, so the apostrophe in Tom's
        // trip must not end the string early. fromPage makes the call from another thread, so the
        // script is loaded only once the main looper idles.
        GalleryFixtures.fromPage(new UserGalleryJsBridge(activity)::getItemRequestParams);
        final WebView page = (WebView) activity.findViewById(R.id.webView);
        assertFalse("the page is used on the UI thread only", shadowOf(page).getLastLoadedUrl().startsWith("javascript:"));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(itemId), GalleryFixtures.listed(page));
    }
}
