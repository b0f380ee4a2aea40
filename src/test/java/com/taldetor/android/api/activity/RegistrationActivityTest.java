/*
 * Fills in and submits the sign-up form under Robolectric, against the server StubServer starts
 * for the class. It checks that a new account becomes the session user and that a taken login name
 * is refused.
 */
package com.taldetor.android.api.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.taldetor.android.R;

import garteto.StubServer;
import garteto.account.AccountServerTest;
import garteto.account.Session;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest
{
    @BeforeClass
    public static void startServer() throws Exception
    {
        StubServer.start();
    }

    /**
     * Fills in the display name Ann Lee, the login, the e-mail and the password secret1, then
     * clicks create; the caller waits for the reply.
     */
    private static RegistrationActivity register(final String login, final String email)
    {
        final RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.profile_signup_username)).setText("Ann Lee");
        ((EditText) activity.findViewById(R.id.profile_signup_loginname)).setText(login);
        ((EditText) activity.findViewById(R.id.profile_signup_email)).setText(email);
        ((EditText) activity.findViewById(R.id.profile_signup_password)).setText("secret1");
        activity.findViewById(R.id.profile_signup_create_btn).performClick();
        return activity;
    }

    @Test
    public void registersANewAccount() throws Exception
    {
        final String login = AccountServerTest.unique("reg");
        final RegistrationActivity activity = register(login, login + "@mail.example");
        Await.until("registration", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Success finishes with RESULT_OK and leaves a registered session user whose login and
        // display name match the form.
        assertTrue(Session.getInstance().getCurrentUser().isRegistered());
        assertEquals(login, Session.getInstance().getCurrentUser().getUname());
        assertEquals("Ann Lee", Session.getInstance().getCurrentUser().getName());
    }

    @Test
    public void aTakenLoginNameIsRefused() throws Exception
    {
        final String login = AccountServerTest.unique("tak");
        // The login is registered through AccountServerTest before the form sends it again.
        AccountServerTest.register(login, "secret1");
        // Only the login clashes, since the e-mail is fresh. The refusal is therefore the
        // usename_in_use toast, and the screen stays open.
        final RegistrationActivity activity = register(login, AccountServerTest.unique("other") + "@mail.example");
        final String taken = activity.getString(R.string.usename_in_use);
        Await.until("refusal", () -> taken.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
