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
import garteto.model.Album;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My albums: the strip lists them, the page asks for the chosen album, a tap returns the item. */
@RunWith(RobolectricTestRunner.class)
public class UserGalleryActivityTest
{
    @BeforeClass
    public static void startServer() throws Exception
    {
        StubServer.start();
    }

    @Test
    public void pickAPhotoFromMyAlbums() throws Exception
    {
        final JSONObject user = GalleryFixtures.registeredUser("ug");
        GalleryFixtures.upload(user, "Holidays", "Sea");
        final int itemId = GalleryFixtures.upload(user, "Holidays", "Sand");

        final UserGalleryActivity activity = Robolectric.buildActivity(UserGalleryActivity.class,
                new Intent().putExtra("method", "getPhoto")).setup().get();
        assertEquals("All", ((Album) activity.adapter.getItem(0)).getTitle());
        assertEquals(2, ((Album) activity.adapter.getItem(0)).getPicCount());
        assertEquals("Holidays", ((Album) activity.adapter.getItem(1)).getTitle());

        shadowOf(activity.gallery).performItemClick(1);
        Await.until("album chosen", () -> "Holidays".equals(activity.category));
        new UserGalleryJsBridge(activity).getItemRequestParams();
        final String script = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(script, script.contains("'" + user.getInt("id") + "','Holidays','IMG'"));

        new UserGalleryJsBridge(activity).openGalleryItem(itemId);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("http://gallery.example/items/" + itemId, shadowOf(activity).getResultIntent().getStringExtra("path"));
    }
}
