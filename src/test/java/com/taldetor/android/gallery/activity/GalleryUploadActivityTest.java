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
    @BeforeClass
    public static void startServer() throws Exception
    {
        StubServer.start();
    }

    @Test
    public void uploadAfterAgreeingToTheTerms() throws Exception
    {
        final JSONObject user = GalleryFixtures.registeredUser("up");
        final GalleryUploadActivity activity = Robolectric.buildActivity(GalleryUploadActivity.class, new Intent()
                .putExtra("picsInGalleryCategory", "camera").putExtra("path", GalleryFixtures.picture().getPath())).setup().get();
        ((EditText) activity.findViewById(R.id.uploadDescEdit)).setText("Harbour");

        activity.findViewById(R.id.uploadSubmitButton).performClick();
        Await.until("terms screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        final Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermsOfServiceAgreementActivity.class.getName(), terms.getComponent().getClassName());
        final TermsOfServiceAgreementActivity agreement = Robolectric.buildActivity(TermsOfServiceAgreementActivity.class, terms).setup().get();
        agreement.findViewById(R.id.si_terms_agree_btn).performClick();
        Await.until("agreement", agreement::isFinishing);

        activity.findViewById(R.id.uploadSubmitButton).performClick();
        Await.until("upload", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, ItemApi.getUser(user.getInt("id")).getPicCount());
    }
}
