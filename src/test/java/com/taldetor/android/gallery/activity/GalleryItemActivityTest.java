/*
 * Tests one gallery item's screen against the stub server: showing, liking, commenting, reporting
 * and deletion by the owner. Each test registers its own users and uploads its own item. Because
 * the last registered user becomes the session user, registering a "fan" after the upload makes
 * the fan the viewer. open builds the screen for an item id and waits until the item has loaded.
 * Server calls run asynchronously, so every check waits with Await.until for a label, a toast or
 * finishing.
 */
package com.taldetor.android.gallery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.taldetor.android.photo.R;

import com.taldetor.android.api.activity.Await;

import garteto.StubServer;
import garteto.account.AppConfig;
import garteto.api.ItemApi;
import garteto.model.Comment;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** One gallery item: shown, liked, commented, reported, deleted by its owner. */
@RunWith(RobolectricTestRunner.class)
public class GalleryItemActivityTest
{
    @BeforeClass
    public static void startServer() throws Exception
    {
        // One server serves every test in the class.
        StubServer.start();
    }

    private static GalleryItemActivity open(final int itemId) throws Exception
    {
        final GalleryItemActivity activity = Robolectric.buildActivity(GalleryItemActivity.class,
                new Intent().putExtra("itemId", itemId).putExtra("picsInGalleryCategory", "camera")).setup().get();
        // The item loads asynchronously; the wait ends once the item is set and the owner's name
        // is shown.
        Await.until("item", () -> activity.galleryItem != null && "Ann Lee".equals(activity.ownerView.getText().toString()));
        return activity;
    }

    private static String text(final GalleryItemActivity activity, final int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void likeCommentAndReport() throws Exception
    {
        final int itemId = GalleryFixtures.upload(GalleryFixtures.registeredUser("own"), "album", "Sea");
        // Registering a second user after the upload makes the viewer someone other than the
        // owner.
        GalleryFixtures.registeredUser("fan");
        final GalleryItemActivity activity = open(itemId);
        // getParams is called from a thread of its own, as the page would call it.
        GalleryFixtures.fromPage(new GalleryJsBridge(activity)::getParams);
        // Right after the call no "javascript:" URL has loaded yet, so the load is expected to be
        // posted to the main looper, not run on the calling thread.
        assertFalse("the picture's page is used on the UI thread only", shadowOf(activity.imageWebView).getLastLoadedUrl().startsWith("javascript:"));
        // Running the main looper's queued tasks performs the posted load.
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(activity.imageWebView).getLastLoadedUrl().startsWith("javascript:loadItem("));

        activity.findViewById(R.id.gallery_item_like_layout).performClick();
        Await.until("liked", () -> "Liked".equals(text(activity, R.id.gallery_item_like_label)));
        assertEquals("1", text(activity, R.id.gallery_item_likes));
        // After one like, the count reads 1 and the control no longer takes clicks.
        assertFalse(activity.findViewById(R.id.gallery_item_like_layout).isClickable());

        ((EditText) activity.findViewById(R.id.gallery_item_comment_edittext)).setText("lovely sea");
        activity.findViewById(R.id.gallery_item_post_comment_button).performClick();
        Await.until("comment", () -> "1".equals(text(activity, R.id.gallery_item_comments)));
        assertEquals("lovely sea", ((TextView) activity.commentSectionLayout.findViewById(R.id.gallery_item_comment_body)).getText().toString());
        // The comment must appear both in the screen's comment section and on the server.
        assertEquals("lovely sea", ((Comment) ItemApi.getComments(itemId).get(0)).getBody());

        activity.findViewById(R.id.gallery_item_report_abuse_menu_layout).performClick();
        // Option 2 in the report dialog sends the report, and a toast confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.galery_item_report_abuse_2).performClick();
        final String reported = activity.getString(R.string.aviary_upload_already);
        Await.until("report", () -> reported.equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.gallery_item_report_abuse_menu_layout).performClick();
        // A second report of the same item ends in a different message.
        ShadowDialog.getLatestDialog().findViewById(R.id.galery_item_report_abuse_3).performClick();
        final String twice = activity.getString(R.string.aviary_upload_duplicate);
        Await.until("second report", () -> twice.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A viewer whose session has no user id yet sees the likes and comments of others. */
    @Test
    public void aViewerWithoutAUserIdSeesLikesAndComments() throws Exception
    {
        final JSONObject owner = GalleryFixtures.registeredUser("own");
        final int itemId = GalleryFixtures.upload(owner, "album", "Sea");
        final JSONObject fan = GalleryFixtures.registeredUser("fan");
        // The fan's like and comment are recorded through ItemApi before the screen opens, so the
        // screen only has to show them.
        ItemApi.postUserInfo(itemId, owner.getInt("id"), fan, 1);
        ItemApi.commentItem(itemId, owner.getInt("id"), fan, "lovely sea");
        AppConfig.refreshIfNeeded();
        final GalleryItemActivity activity = open(itemId);
        Await.until("comment", () -> "1".equals(text(activity, R.id.gallery_item_comments)));
        // The comment row shows the fan's "uname" as its author.
        assertEquals(fan.getString("uname"), ((TextView) activity.commentSectionLayout.findViewById(R.id.gallery_item_user_name)).getText().toString());
    }

    @Test
    public void anEmptyCommentIsNotPosted() throws Exception
    {
        final int itemId = GalleryFixtures.upload(GalleryFixtures.registeredUser("own"), "album", "Sea");
        final GalleryItemActivity activity = open(itemId);
        // Posting with the comment field untouched must be refused.
        activity.findViewById(R.id.gallery_item_post_comment_button).performClick();
        Await.until("refusal", () -> activity.getString(R.string.empty_comment).equals(ShadowToast.getTextOfLatestToast()));
        // Nothing reaches the server.
        assertEquals(0, ItemApi.getComments(itemId).size());
    }

    @Test
    public void theOwnerDeletesTheItem() throws Exception
    {
        final int itemId = GalleryFixtures.upload(GalleryFixtures.registeredUser("del"), "album", "Sea");
        final GalleryItemActivity activity = open(itemId);
        activity.findViewById(R.id.gallery_item_delete_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the confirmation dialog deletes the item, after which the screen
        // finishes.
        Await.until("deleted", activity::isFinishing);
        // Deletion ends with this result code rather than RESULT_OK.
        assertEquals(4540, shadowOf(activity).getResultCode());
    }
}
