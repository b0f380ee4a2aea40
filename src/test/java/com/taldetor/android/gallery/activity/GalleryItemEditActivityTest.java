/*
 * Tests that the owner can change an item's caption and tags and save them. The test uploads an
 * item, opens the edit screen and waits for the server's caption. It changes the caption and
 * answers the tag screen's request with new tags. After saving, it reads the item back from the
 * server.
 */
package com.taldetor.android.gallery.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.taldetor.android.api.activity.Await;
import com.taldetor.android.photo.R;

import garteto.StubServer;
import garteto.account.Session;
import garteto.api.ItemApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The owner changes the caption and tags of an item and saves. */
@RunWith(RobolectricTestRunner.class)
public class GalleryItemEditActivityTest
{
    @BeforeClass
    public static void startServer() throws Exception
    {
        StubServer.start();
    }

    @Test
    public void captionAndTagsAreSaved() throws Exception
    {
        final int itemId = GalleryFixtures.upload(GalleryFixtures.registeredUser("ed"), "album", "Sea");
        Session.getInstance().getConfig().toJson().put("terms_agreed", true);
        final GalleryItemEditActivity activity = Robolectric.buildActivity(GalleryItemEditActivity.class,
                new Intent().putExtra("itemId", itemId).putExtra("picsInGalleryCategory", "camera")).setup().get();
        final EditText caption = (EditText) activity.findViewById(R.id.si_ui_gallery_item_caption);
        // The caption field is filled from the server asynchronously. "Sea" is the title the item
        // was uploaded with.
        Await.until("item", () -> "Sea".equals(caption.getText().toString()));

        caption.setText("Sea at night");
        activity.findViewById(R.id.si_ui_gallery_tag_layout).performClick();
        // The tag screen is started for a result. The test answers it directly instead of running
        // that screen.
        final Intent tagScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GalleryItemTagActivity.class.getName(), tagScreen.getComponent().getClassName());
        // New tags come back as one comma-separated "itemTags" extra, the same key the tag screen
        // returns.
        shadowOf(activity).receiveResult(tagScreen, Activity.RESULT_OK, new Intent().putExtra("itemTags", "sea,night"));
        activity.findViewById(R.id.si_ui_gallery_update_button).performClick();
        // Saving is asynchronous, so the screen is awaited until it finishes.
        Await.until("saved", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Both values are read back from the server, so only what was saved passes.
        assertEquals("Sea at night", ItemApi.getItem(itemId, false, false, false).getTitle());
        assertEquals("sea,night", ItemApi.getItem(itemId, false, false, false).getTags());
    }
}
