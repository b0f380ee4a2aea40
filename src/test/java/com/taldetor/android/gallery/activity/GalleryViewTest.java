/*
 * Shows another user's profile and checks its pictures: the album strip counts only public items,
 * and the grid, filled through GalleryViewJsInterface, lists only the public one. A second part
 * checks that a page call made from a thread of its own reaches the grid's WebView only after the
 * main looper runs, as a javascript: URL.
 */
package com.taldetor.android.gallery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.TextView;

import com.taldetor.android.R;
import com.taldetor.android.api.activity.Await;
import com.taldetor.android.api.activity.UserPublicProfileActivity;

import garteto.StubServer;
import garteto.account.Session;
import garteto.model2.User;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The pictures of a user's profile: the album strip and the grid. */
@RunWith(RobolectricTestRunner.class)
public class GalleryViewTest
{
    @BeforeClass
    public static void startServer() throws Exception
    {
        StubServer.start();
    }

    /**
     * Builds the strip's cell for a position through its adapter, with no view to reuse, and reads
     * its title text.
     */
    private static String label(final Gallery strip, final int position)
    {
        return ((TextView) strip.getAdapter().getView(position, null, strip).findViewById(R.id.frtitle)).getText().toString();
    }

    @Test
    public void anotherUsersProfileCountsAndListsOnlyTheirPublicItems() throws Exception
    {
        final JSONObject owner = GalleryFixtures.registeredUser("go");
        final int shown = GalleryFixtures.upload(owner, "Trips", "Hill");
        // This item goes into the same album with false among its arguments, and both the counts
        // and the list below leave it out.
        GalleryFixtures.upload(owner, "Trips", "Diary", "sea", false, 0);
        GalleryFixtures.registeredUser("gv");
        // The owner goes into the session under userKey before the profile screen is built; the gv
        // user registered just before is someone else.
        Session.getInstance().getAttributes().put("userKey", new User(owner));

        final UserPublicProfileActivity profile = Robolectric.buildActivity(UserPublicProfileActivity.class).setup().get();
        final Gallery strip = (Gallery) profile.findViewById(R.id.galleryImages);
        // Position 0 is the All entry and position 1 the album; each counts 1 of the two uploads.
        assertEquals("All(1)", label(strip, 0));
        assertEquals("Trips(1)", label(strip, 1));

        profile.findViewById(R.id.si_ui_profile_photos_layout).performClick();
        final WebView grid = (WebView) profile.findViewById(R.id.viewGalleryWebView);
        Await.until("grid", () -> "file:///android_asset/items_by_tag.html".equals(shadowOf(grid).getLastLoadedUrl()));
        // Climbs from the WebView to the GalleryView that holds it, since the bridge is built
        // around that view.
        View view = grid;
        while (!(view instanceof GalleryView))
        {
            view = (View) view.getParent();
        }
        // Called on the test thread, the request goes out at once, so the listing can be read
        // right after.
        new GalleryViewJsInterface((GalleryView) view).getItemRequestParams();
        assertEquals(Arrays.asList(shown), GalleryFixtures.listed(grid));

        // the page asks for more from its own thread (a view of its own, out of the way of the profile's loads)
        final GalleryView more = new GalleryView(profile, new User(owner), "popular");
        GalleryFixtures.fromPage(new GalleryViewJsInterface(more)::getMoreNetworkItems);
        // Before idling, the page call has not loaded its script, so the bridge's work on the
        // WebView waits for the main looper.
        assertFalse("the grid is used on the UI thread only", String.valueOf(shadowOf(more.webView).getLastLoadedUrl()).startsWith("javascript:"));
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(more.webView).getLastLoadedUrl().startsWith("javascript:requestItemsForNetwork('si',"));
    }
}
