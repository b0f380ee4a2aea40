/*
 * Registers an account, opens the settings screen and checks its two text fields. It then logs out
 * through the confirmation dialog and checks the result and the session user left behind.
 */
package com.taldetor.android.api.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.taldetor.android.R;

import garteto.StubServer;
import garteto.account.AccountServerTest;
import garteto.account.Session;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The account settings show the user and log out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsActivityTest
{
    @BeforeClass
    public static void startServer() throws Exception
    {
        StubServer.start();
    }

    @Test
    public void showTheUserThenLogOut() throws Exception
    {
        final String login = AccountServerTest.unique("set");
        AccountServerTest.register(login, "secret1");
        final ProfileSettingsActivity activity = Robolectric.buildActivity(ProfileSettingsActivity.class).setup().get();
        // The display-name field is expected to read Ann Lee for an account made by
        // AccountServerTest.register, and the second field shows its login name.
        assertEquals("Ann Lee", ((TextView) activity.findViewById(R.id.upload_username)).getText().toString());
        assertEquals(login, ((TextView) activity.findViewById(R.id.upload_userloc)).getText().toString());

        activity.findViewById(R.id.si_profile_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until("logout", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries logout set to true, and the session falls back to a user whose
        // login name starts with player_.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("logout", false));
        assertTrue(Session.getInstance().getCurrentUser().getUname().startsWith("player_"));
    }
}
