package com.taldetor.android.gallery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.taldetor.android.photo.R;

import com.taldetor.android.api.activity.Await;

import garteto.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The public gallery: the page asks the bridge for its request, and opens items through it. */
@RunWith(RobolectricTestRunner.class)
public class PublicGalleryActivityTest
{
    @BeforeClass
    public static void startServer() throws Exception
    {
        StubServer.start();
    }

    private static String lastScript(final Activity activity)
    {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void popularThenRecentThenATag() throws Exception
    {
        GalleryFixtures.registeredUser("pg");
        final PublicGalleryActivity activity = Robolectric.buildActivity(PublicGalleryActivity.class, new Intent()).setup().get();
        final PublicGalleryJsInterface page = new PublicGalleryJsInterface(activity);
        page.getParams();
        assertTrue(lastScript(activity), lastScript(activity).startsWith("javascript:requestItems('popular',"));

        activity.findViewById(R.id.ac).performClick();
        Await.until("recent", () -> "recent".equals(activity.sortType));
        page.getParams();
        assertTrue(lastScript(activity), lastScript(activity).startsWith("javascript:requestItems('recent',"));

        // the tag strip: "All", then the popular tags
        shadowOf(activity.gallery).performItemClick(2);
        page.getItemRequestParams();
        assertTrue(lastScript(activity), lastScript(activity).contains(",'published_at','desc','love',"));
    }

    @Test
    public void anItemOpensTheItemScreen() throws Exception
    {
        GalleryFixtures.registeredUser("pi");
        final PublicGalleryActivity activity = Robolectric.buildActivity(PublicGalleryActivity.class, new Intent()).setup().get();
        new PublicGalleryJsInterface(activity).openGalleryItem(42);
        final Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GalleryItemActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(42, opened.getIntExtra("itemId", 0));
    }

    @Test
    public void inPickModeAnItemIsReturned() throws Exception
    {
        GalleryFixtures.registeredUser("pp");
        final PublicGalleryActivity activity = Robolectric.buildActivity(PublicGalleryActivity.class,
                new Intent().putExtra("fromPicsin", true)).setup().get();
        new PublicGalleryJsInterface(activity).openGalleryItem(7);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("http://gallery.example/items/7", shadowOf(activity).getResultIntent().getStringExtra("path"));
    }
}
