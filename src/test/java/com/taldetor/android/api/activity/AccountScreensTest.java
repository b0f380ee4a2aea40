/*
 * Runs the account-editing screens end to end under Robolectric, against the server StubServer
 * starts for the class. Each test registers an account through AccountServerTest, builds one
 * screen, types into its fields by id and clicks its button. It then pumps the main looper with
 * Await.until until the outcome shows as a toast, a finished screen or a changed Session user.
 * Several tests send a bad value first and check that the refusal leaves the screen open, then
 * send a good value to the same screen instance.
 */
package com.taldetor.android.api.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.taldetor.android.R;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import garteto.StubServer;
import garteto.account.AccountServerTest;
import garteto.account.Session;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login name, terms and profile settings screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest
{
    /**
     * Runs once before any test in the class, so all tests share one server start.
     */
    @BeforeClass
    public static void startServer() throws Exception
    {
        StubServer.start();
    }

    /**
     * Registers an account with the password secret1 under the name AccountServerTest.unique makes
     * from the prefix, and returns that login; later steps type secret1 as the current password.
     */
    private static String registered(final String prefix) throws Exception
    {
        final String login = AccountServerTest.unique(prefix);
        AccountServerTest.register(login, "secret1");
        return login;
    }

    private static void type(final Activity activity, final int id, final String text)
    {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aTakenLoginNameBringsSuggestionsToTap() throws Exception
    {
        // Two accounts are registered, so the name typed next belongs to an earlier account, not
        // to the last one registered.
        final String taken = registered("kim");
        registered("lou");
        final UserLoginNameEditActivity activity = Robolectric.buildActivity(UserLoginNameEditActivity.class).setup().get();
        type(activity, R.id.si_user_loginname_edit_new_input, taken);
        activity.findViewById(R.id.si_user_loginname_edit_btn).performClick();
        final ListView suggestions = (ListView) activity.findViewById(R.id.si_user_loginname_edit_suggestions);
        // Suggestions arrive with the server reply. Await.until gives up after 200 rounds of
        // idling the looper and sleeping 50 ms, about 10 s.
        Await.until("suggestions", () -> suggestions.getAdapter().getCount() > 0);
        // The in-use toast is read only after the list has filled, so the toast checked is the one
        // raised with the reply.
        assertEquals(activity.getString(R.string.usename_in_use), ShadowToast.getTextOfLatestToast());

        // Tapping a suggestion submits it without retyping. The screen finishes with RESULT_OK,
        // and the session user takes exactly that name.
        final String suggested = (String) suggestions.getAdapter().getItem(0);
        shadowOf(suggestions).performItemClick(0);
        Await.until("new login name", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(suggested, Session.getInstance().getCurrentUser().getUname());
    }

    @Test
    public void agreeingToTheTermsReturnsOk() throws Exception
    {
        registered("tos");
        final TermsOfServiceAgreementActivity activity = Robolectric.buildActivity(TermsOfServiceAgreementActivity.class).setup().get();
        activity.findViewById(R.id.si_terms_agree_btn).performClick();
        Await.until("agreement", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void displayNameIsChanged() throws Exception
    {
        registered("dn");
        final UserDisplayNameEditActivity activity = Robolectric.buildActivity(UserDisplayNameEditActivity.class).setup().get();
        type(activity, R.id.si_user_displayname_new_displayname_input, "Ann Smith");
        activity.findViewById(R.id.si_user_displayname_btn).performClick();
        // The wait polls the session user's display name rather than the screen's state.
        Await.until("new name", () -> "Ann Smith".equals(Session.getInstance().getCurrentUser().getName()));
    }

    @Test
    public void emailChangeNeedsTheRightPassword() throws Exception
    {
        registered("em");
        final UserEmailEditActivity activity = Robolectric.buildActivity(UserEmailEditActivity.class).setup().get();
        final String email = AccountServerTest.unique("new") + "@mail.example";
        type(activity, R.id.si_user_email_email_input, email);
        // A wrong password is sent first; the refusal toast must appear and the screen must stay
        // open.
        type(activity, R.id.si_ui_profile_user_email_password_input, "wrong1");
        activity.findViewById(R.id.si_ui_profile_email).performClick();
        final String refused = activity.getString(R.string.error_edit_email_password_not_match);
        Await.until("refusal", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // Only the password changes for the second try, and the same e-mail is sent again; this
        // time the screen finishes with RESULT_OK.
        type(activity, R.id.si_ui_profile_user_email_password_input, "secret1");
        activity.findViewById(R.id.si_ui_profile_email).performClick();
        Await.until("new e-mail", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void passwordIsChanged() throws Exception
    {
        final String login = registered("pw");
        final UserPasswordChangeActivity activity = Robolectric.buildActivity(UserPasswordChangeActivity.class).setup().get();
        type(activity, R.id.si_user_password_current, "secret1");
        type(activity, R.id.si_user_password_new, "secret2");
        // The confirmation differs from the new password, so the screen refuses with the mismatch
        // toast.
        type(activity, R.id.si_user_password_confirm, "other2");
        activity.findViewById(R.id.si_user_password_btn).performClick();
        final String differ = activity.getString(R.string.error_edit_pwd_not_match_with_confirm);
        Await.until("refusal", () -> differ.equals(ShadowToast.getTextOfLatestToast()));

        type(activity, R.id.si_user_password_confirm, "secret2");
        activity.findViewById(R.id.si_user_password_btn).performClick();
        Await.until("new password", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A fresh login screen shows the change reached the server: logging in with secret2 must
        // finish it.
        final LoginActivity login2 = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login2, R.id.profile_login_username, login);
        type(login2, R.id.profile_login_password, "secret2");
        login2.findViewById(R.id.profile_login_btn).performClick();
        Await.until("login with the new password", login2::isFinishing);
    }

    @Test
    public void locationIsSaved() throws Exception
    {
        registered("loc");
        final UserLocationChangeActivity activity = Robolectric.buildActivity(UserLocationChangeActivity.class).setup().get();
        type(activity, R.id.si_user_country_edittext, "Norway");
        type(activity, R.id.si_user_city_edittex, "Bergen");
        // Saving shows the success toast, finishes the screen, and updates the session user's
        // location getters and its JSON alike.
        activity.findViewById(R.id.si_user_location_save_btn).performClick();
        Await.until("saved location", activity::isFinishing);
        assertEquals(activity.getString(R.string.msg_location_update_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Norway", Session.getInstance().getCurrentUser().getLocation().getCountry());
        assertEquals("Bergen", Session.getInstance().getCurrentUser().getLocation().getCity());
        assertTrue(Session.getInstance().getCurrentUser().getJson().toString().contains("Bergen"));
    }

    @Test
    public void resetPasswordSendsANewOne() throws Exception
    {
        final String login = registered("rp");
        final ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // An address that no account uses is refused with the reset-fail toast first.
        type(activity, R.id.si_ui_users_email, "nobody@mail.example");
        activity.findViewById(R.id.si_ui_btn_reset_password).performClick();
        final String unknown = activity.getString(R.string.profile_reset_password_fail);
        Await.until("refusal", () -> unknown.equals(ShadowToast.getTextOfLatestToast()));

        type(activity, R.id.si_ui_users_email, login + "@mail.example");
        activity.findViewById(R.id.si_ui_btn_reset_password).performClick();
        Await.until("reset", activity::isFinishing);
        assertEquals(activity.getString(R.string.profile_reset_password_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception
    {
        registered("av");
        final File picture = File.createTempFile("avatar", ".png");
        // An 8 by 8 PNG in a temp file is enough for the pick, crop and upload steps.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        final UserAvatarUploadActivity activity = Robolectric.buildActivity(UserAvatarUploadActivity.class).setup().get();
        // The screen starts a picker for result as soon as it is set up, and the test answers it
        // with the temp file's URI.
        final Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The crop screen is started only after looper work, so the test waits for it instead of
        // reading it at once.
        Await.until("crop screen", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        final Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(picture.getPath(), crop.getStringExtra("imagePath"));
        // The crop request carries the picked file's path as imagePath and a width of 1024.
        assertEquals(1024, crop.getIntExtra("width", 0));

        // The crop result hands back the same file under path. The upload then finishes the
        // screen, and the session avatar becomes an http URL.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("path", picture.getPath()));
        Await.until("upload", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(Session.getInstance().getCurrentUser().getAvatar().startsWith("http"));
    }
}
