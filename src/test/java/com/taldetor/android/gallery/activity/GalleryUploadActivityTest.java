/*
 * Runs an upload through the real screens under Robolectric against the stub server. The picture's
 * path and category go in as extras, a description is typed, and the tag screen adds a tag.
 * Submitting first leads to the terms screen and, once the terms are agreed, to the upload itself.
 * Screens built separately don't pass results to each other, so the tag screen's result is handed
 * back by hand. The checks read the upload's result code, the owner's picture count from the
 * server and the recent-tags text from the cache folder.
 */
package com.taldetor.android.gallery.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.taldetor.android.api.activity.Await;
import com.taldetor.android.api.activity.TermsOfServiceAgreementActivity;
import com.taldetor.android.photo.R;

import garteto.StubServer;
import garteto.api.ItemApi;
import garteto.social.IntentHelper;

import java.io.File;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A picture is uploaded to the gallery after the terms are agreed. */
@RunWith(RobolectricTestRunner.class)
public class GalleryUploadActivityTest
{
    /**
     * Runs once before any test of the class, so a single stub server serves them all.
     */
    @BeforeClass
    public static void startServer() throws Exception
    {
        StubServer.start();
    }

    /** On a fresh install (no Picsin folder yet) the picture's tags become the recent tags the tag screen offers. */
    @Test
    public void uploadAfterAgreeingToTheTerms() throws Exception
    {
        final JSONObject user = GalleryFixtures.registeredUser("up");
        final File picture = GalleryFixtures.picture();
        final GalleryUploadActivity activity = Robolectric.buildActivity(GalleryUploadActivity.class, new Intent()
                .putExtra("picsInGalleryCategory", "camera").putExtra("path", picture.getPath())).setup().get();
        ((EditText) activity.findViewById(R.id.uploadDescEdit)).setText("Harbour");
        activity.findViewById(R.id.cancel_tags_button).performClick();
        // The click above started the tag screen; its intent is taken off the queue of started
        // screens and used to build that screen.
        final Intent tagging = shadowOf(activity).getNextStartedActivity();
        final GalleryItemTagActivity tags = Robolectric.buildActivity(GalleryItemTagActivity.class, tagging).setup().get();
        ((EditText) tags.findViewById(R.id.addTagEditText)).setText("boats");
        tags.findViewById(R.id.addTagClickableView).performClick();
        tags.findViewById(R.id.gallery_edit_item_tag_done).performClick();
        // Delivers the tag screen's result code and intent to the upload screen as the system
        // would; without it the added tag never reaches the upload.
        shadowOf(activity).receiveResult(tagging, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());

        activity.findViewById(R.id.uploadSubmitButton).performClick();
        // The first submit doesn't upload: it leads to the terms screen, and that start can trail
        // the click, so the test waits for it.
        Await.until("terms screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        final Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermsOfServiceAgreementActivity.class.getName(), terms.getComponent().getClassName());
        final TermsOfServiceAgreementActivity agreement = Robolectric.buildActivity(TermsOfServiceAgreementActivity.class, terms).setup().get();
        agreement.findViewById(R.id.si_terms_agree_btn).performClick();
        // Agreeing makes the terms screen finish itself; only after that does the second submit
        // get past the terms.
        Await.until("agreement", agreement::isFinishing);

        activity.findViewById(R.id.uploadSubmitButton).performClick();
        // The upload screen finishes once the upload is done, so its finishing is the signal to
        // read the results.
        Await.until("upload", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A count of one for this freshly registered user shows the server stored exactly this
        // upload.
        assertEquals(1, ItemApi.getUser(user.getInt("id")).getPicCount());
        assertEquals("boats", IntentHelper.getRecentTagsText(tags.getString(R.string.crop_cache_folder) + "/cache"));
    }
}
