/*
 * Tests the screen that chooses an upload's album. open registers a fresh user, uploads one item
 * into "Holidays", and builds the screen for the "camera" category, waiting until the list loads.
 * One test taps the user's album; the other types a new album name. Both read the name from the
 * "selectedAlbum" result extra.
 */
package com.taldetor.android.gallery.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.taldetor.android.api.activity.Await;
import com.taldetor.android.photo.R;

import garteto.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The album for an upload: one of the user's albums, or a new one. */
@RunWith(RobolectricTestRunner.class)
public class GalleryChooseAlbumActivityTest
{
    /**
     * One server serves every test in the class.
     */
    @BeforeClass
    public static void startServer() throws Exception
    {
        StubServer.start();
    }

    private static GalleryChooseAlbumActivity open() throws Exception
    {
        // Each call registers a new user, so both tests see the same single album whatever ran
        // before.
        GalleryFixtures.upload(GalleryFixtures.registeredUser("alb"), "Holidays", "Sea");
        final GalleryChooseAlbumActivity activity = Robolectric.buildActivity(GalleryChooseAlbumActivity.class,
                new Intent().putExtra("picsInGalleryCategory", "camera")).setup().get();
        final ListView albums = (ListView) activity.findViewById(R.id.upload_list_view);
        // The adapter can be null until loading ends, so it is checked first. More than two rows
        // is the sign the test takes that the list has loaded.
        Await.until("albums", () -> albums.getAdapter() != null && albums.getAdapter().getCount() > 2);
        return activity;
    }

    @Test
    public void pickAnAlbumOfMine() throws Exception
    {
        final GalleryChooseAlbumActivity activity = open();
        final ListView albums = (ListView) activity.findViewById(R.id.upload_list_view);
        // The user's album comes first, followed by the category passed in the intent.
        assertEquals("Holidays", activity.albumNames.get(0));
        assertEquals("camera", activity.albumNames.get(1));
        // Tapping row 0 ends the screen with RESULT_OK and that album's name.
        shadowOf(albums).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Holidays", shadowOf(activity).getResultIntent().getStringExtra("selectedAlbum"));
    }

    @Test
    public void makeANewAlbum() throws Exception
    {
        final GalleryChooseAlbumActivity activity = open();
        ((EditText) activity.findViewById(R.id.si_ui_gallery_new_album_name)).setText("Trips");
        // The typed name is returned as it is, without checking it against the listed albums.
        activity.findViewById(R.id.si_ui_gallery_new_album_btn).performClick();
        assertEquals("Trips", shadowOf(activity).getResultIntent().getStringExtra("selectedAlbum"));
    }
}
