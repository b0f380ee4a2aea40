/*
 * Tests that the share dialog sends an item's link by e-mail, building it from the "userId" and
 * "itemId" extras.
 */
package com.taldetor.android.gallery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.taldetor.android.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sharing an item's link by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class GalleryItemShareDialogActivityTest
{
    @Test
    public void theLinkGoesOutByEmail()
    {
        final GalleryItemShareDialogActivity activity = Robolectric.buildActivity(GalleryItemShareDialogActivity.class,
                new Intent().putExtra("itemId", 12).putExtra("userId", 3)).setup().get();
        // The click starts an ACTION_SEND intent whose text holds the link for user 3 and item 12,
        // then closes the dialog.
        activity.findViewById(R.id.button_send_email).performClick();
        final Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("http://photoshare.example/user/3/item/12"));
        assertTrue(activity.isFinishing());
    }
}
