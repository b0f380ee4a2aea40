/*
 * Tests the tag editor built from the intent's existing, popular and recent tags. add types a tag
 * and taps the add control, and each rule shows as a toast or as the field being cleared. Invalid
 * or duplicate tags are refused; tags longer than 55 letters are cut; adding beyond six tags
 * stops. The done button returns the tags as one comma-separated "itemTags" string in the order
 * they were added.
 */
package com.taldetor.android.gallery.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.taldetor.android.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The tag editor: typed tags are checked, popular ones added with a tap, the list returned. */
@RunWith(RobolectricTestRunner.class)
public class GalleryItemTagActivityTest
{
    /**
     * A tag is added only through the clickable view; a successful add clears the field.
     */
    private static void add(final GalleryItemTagActivity activity, final String tag)
    {
        ((EditText) activity.findViewById(R.id.addTagEditText)).setText(tag);
        activity.findViewById(R.id.addTagClickableView).performClick();
    }

    @Test
    public void tagsAreAddedCheckedAndReturned()
    {
        final GalleryItemTagActivity activity = Robolectric.buildActivity(GalleryItemTagActivity.class, new Intent()
                .putExtra("itemTags", "sea").putExtra("popularTags", "love,art").putExtra("userRecentTags", "")
                .putExtra("allowLocationTags", false)).setup().get();

        // A space and "!" make the tag invalid, and it is not added.
        add(activity, "bad tag!");
        assertEquals(activity.getString(R.string.toasterText_invalid_tag), ShadowToast.getTextOfLatestToast());
        // "sea" already exists, so the toast names the tag before the message.
        add(activity, "sea");
        assertEquals("sea " + activity.getString(R.string.toasterText_tag_exists), ShadowToast.getTextOfLatestToast());
        // The field is cleared, so "Blue" was taken; the result shows it stored as "blue".
        add(activity, "Blue");
        assertEquals("", ((EditText) activity.findViewById(R.id.addTagEditText)).getText().toString());

        final ListView popular = (ListView) activity.findViewById(R.id.popular_tags_list);
        // The popular list comes from "love,art", so the last row is "art"; tapping it adds the
        // tag.
        shadowOf(popular).performItemClick(popular.getAdapter().getCount() - 1);

        activity.findViewById(R.id.gallery_edit_item_tag_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Existing, typed and popular tags keep the order in which they were added.
        assertEquals("sea,blue,art", shadowOf(activity).getResultIntent().getStringExtra("itemTags"));
    }

    @Test
    public void aLongTagKeepsItsFirst55Letters()
    {
        final GalleryItemTagActivity activity = Robolectric.buildActivity(GalleryItemTagActivity.class, new Intent()
                .putExtra("itemTags", "").putExtra("popularTags", "love").putExtra("userRecentTags", "")).setup().get();
        // 60 letters are typed; only the first 55 are kept.
        add(activity, "abcdefghij".repeat(6));
        activity.findViewById(R.id.gallery_edit_item_tag_done).performClick();
        assertEquals("abcdefghij".repeat(6).substring(0, 55), shadowOf(activity).getResultIntent().getStringExtra("itemTags"));
    }

    @Test
    public void atMostSixTags()
    {
        final GalleryItemTagActivity activity = Robolectric.buildActivity(GalleryItemTagActivity.class, new Intent()
                .putExtra("itemTags", "a,b,c,d,e").putExtra("popularTags", "love").putExtra("userRecentTags", "")).setup().get();
        // "f,g" is split at the comma. With five tags already present, "f" makes six and "g" is
        // refused with the limit message.
        add(activity, "f,g");
        assertEquals(activity.getString(R.string.toasterText_reach_max), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.gallery_edit_item_tag_done).performClick();
        assertEquals("a,b,c,d,e,f", shadowOf(activity).getResultIntent().getStringExtra("itemTags"));
    }
}
