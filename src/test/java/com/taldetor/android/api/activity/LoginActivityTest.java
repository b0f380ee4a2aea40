/*
 * Drives the login screen under Robolectric, against the server StubServer starts for the class.
 * It covers password login, its refusals, Facebook sign-in from a faked connect result, and a
 * guest sent to login by SocialIntents.startPublicGallery. logIn builds the screen, fills in name
 * and password and clicks. Each test then waits with Await.until, which pumps the main looper, for
 * a toast, a finished screen or a new session user.
 */
package com.taldetor.android.api.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.taldetor.android.R;

import garteto.StubServer;
import garteto.account.AccountServerTest;
import garteto.account.Session;
import garteto.account.UserFollowingsTask;
import garteto.social2.SocialIntents;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest
{
    @BeforeClass
    public static void startServer() throws Exception
    {
        StubServer.start();
    }

    /**
     * Returns right after the click; any server reply lands only when the caller pumps the main
     * looper.
     */
    private static LoginActivity logIn(final String login, final String password)
    {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.profile_login_username)).setText(login);
        ((EditText) activity.findViewById(R.id.profile_login_password)).setText(password);
        activity.findViewById(R.id.profile_login_btn).performClick();
        return activity;
    }

    @Test
    public void logsInWithTheRightPassword() throws Exception
    {
        final String login = AccountServerTest.unique("lia");
        AccountServerTest.register(login, "secret1");
        // The name is typed upper-cased, yet login succeeds and the session keeps the name as
        // registered.
        final LoginActivity activity = logIn(login.toUpperCase(), "secret1");
        Await.until("login", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(login, Session.getInstance().getCurrentUser().getUname());
        assertEquals(activity.getString(R.string.users_api_login_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception
    {
        final String login = AccountServerTest.unique("lio");
        AccountServerTest.register(login, "secret1");
        final LoginActivity activity = logIn(login, "wrong1");
        // The refusal is matched against the users_api_login_needs_activation text, and the screen
        // must stay open.
        final String refused = activity.getString(R.string.users_api_login_needs_activation);
        Await.until("refusal", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aLoginNameWithASpaceIsNotSent()
    {
        // No wait follows the click: the invalid-name toast is read at once, so the check runs
        // before any request goes out.
        final LoginActivity activity = logIn("ann lee", "secret1");
        assertEquals(activity.getString(R.string.error_invalid_email), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookSignIn() throws Exception
    {
        AccountServerTest.register(AccountServerTest.unique("fbu"), "secret1");
        final String facebookId = AccountServerTest.unique("fb");
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.si_ui_profile_signup_by_fb).performClick();
        // The Facebook button starts an activity for result whose method extra is fbConnect. The
        // test answers it directly with id, name, e-mail and token extras.
        final Intent connect = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("fbConnect", connect.getStringExtra("method"));
        shadowOf(activity).receiveResult(connect, Activity.RESULT_OK, new Intent().putExtra("userId", facebookId)
                .putExtra("userName", "Fay Bee").putExtra("userEmail", facebookId + "@mail.example").putExtra("accessToken", "token1"));
        Await.until("login", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Success finishes the screen with RESULT_OK and links the returned Facebook id to the
        // session user.
        assertEquals(facebookId, Session.getInstance().getCurrentUser().getFacebookAccount());
    }

    /** The picker's gallery source for a guest: login first; a generated name is replaced before the login counts. */
    @Test
    public void aGuestPickingFromTheGalleryLogsInThenChoosesALoginName() throws Exception
    {
        // The test logs out first and blocks on the Outcome, so the picker sees a guest session.
        final AccountServerTest.Outcome loggedOut = new AccountServerTest.Outcome();
        new UserFollowingsTask(loggedOut).logout();
        loggedOut.await();
        final Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        // For a guest, starting the gallery opens LoginActivity for result instead, and that
        // intent is reused to build the login screen.
        SocialIntents.startPublicGallery(picker, new Intent(Intent.ACTION_PICK));
        final Intent login = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        activity.findViewById(R.id.si_ui_profile_signup_by_fb).performClick();
        final Intent connect = shadowOf(activity).getNextStartedActivityForResult().intent;
        final String facebookId = AccountServerTest.unique("fb");
        shadowOf(activity).receiveResult(connect, Activity.RESULT_OK, new Intent().putExtra("userId", facebookId)
                .putExtra("userName", "Gus Tee").putExtra("userEmail", facebookId + "@mail.example").putExtra("accessToken", "token1"));
        // After the Facebook reply, the login screen starts a login-name editor and stays open
        // rather than finishing.
        Await.until("login name editor", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertFalse(activity.isFinishing());
        SocialIntents.startPublicGallery(picker, new Intent(Intent.ACTION_PICK));
        // While the new name is still pending, the gallery is started with request code 1237.
        assertEquals(1237, shadowOf(picker).getNextStartedActivityForResult().requestCode);

        final Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        final UserLoginNameEditActivity editor = Robolectric.buildActivity(UserLoginNameEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.si_user_loginname_edit_new_input)).setText(AccountServerTest.unique("gus"));
        editor.findViewById(R.id.si_user_loginname_edit_btn).performClick();
        Await.until("new login name", editor::isFinishing);
        // Each screen is built separately, so the editor's result code and intent are handed to
        // the login screen by hand.
        shadowOf(activity).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Receiving that result finishes the login screen at once, without pumping the looper.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SocialIntents.startPublicGallery(picker, new Intent(Intent.ACTION_PICK));
        // Once the login counts, the gallery is started with request code 1236 instead.
        assertEquals(1236, shadowOf(picker).getNextStartedActivityForResult().requestCode);
    }
}
