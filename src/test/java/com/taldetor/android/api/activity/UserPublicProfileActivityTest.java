/*
 * Exercises the public profile's follow button and the friend search under Robolectric, against
 * the server StubServer starts for the class. Accounts come from AccountServerTest.register. Each
 * screen's outcome is awaited by pumping the main looper until its texts or its list change.
 */
package com.taldetor.android.api.activity;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taldetor.android.R;

import garteto.StubServer;
import garteto.account.AccountServerTest;
import garteto.account.Session;
import garteto.model2.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserPublicProfileActivityTest
{
    @BeforeClass
    public static void startServer() throws Exception
    {
        StubServer.start();
    }

    @Test
    public void followThenUnfollow() throws Exception
    {
        AccountServerTest.register(AccountServerTest.unique("fol"), "secret1");
        // The first account is copied through its JSON before the second one is registered, so the
        // profile shown belongs to another account than the last one registered.
        final User followed = new User(Session.getInstance().getCurrentUser().toJson());
        AccountServerTest.register(AccountServerTest.unique("fan"), "secret1");
        // The profile screen finds the user to show under the session attribute userKey.
        Session.getInstance().getAttributes().put("userKey", followed);

        final UserPublicProfileActivity activity = Robolectric.buildActivity(UserPublicProfileActivity.class).setup().get();
        final Button follow = (Button) activity.findViewById(R.id.si_ui_profile_followOrNot);
        final TextView followers = (TextView) activity.findViewById(R.id.si_ui_profile_followers_count_txt);
        final String followText = activity.getString(R.string.users_api_button_follow);
        // The starting state is the users_api_button_follow text with 0 followers.
        Await.until("profile", () -> followText.equals(follow.getText().toString()) && "0".equals(followers.getText().toString()));

        follow.performClick();
        final String unfollowText = activity.getString(R.string.profile_btn_unFollow);
        // A click flips the button to the unfollow text and the count to 1. A second click shows
        // the profile_btn_follow text and a count of 0 again.
        Await.until("followed", () -> unfollowText.equals(follow.getText().toString()));
        assertEquals("1", followers.getText().toString());

        follow.performClick();
        final String followAgain = activity.getString(R.string.profile_btn_follow);
        Await.until("unfollowed", () -> followAgain.equals(follow.getText().toString()));
        assertEquals("0", followers.getText().toString());
    }

    @Test
    public void findFriendsByLogin() throws Exception
    {
        final String login = AccountServerTest.unique("zed");
        AccountServerTest.register(login, "secret1");
        AccountServerTest.register(AccountServerTest.unique("ned"), "secret1");

        final FindFriendsActivity activity = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.si_find_friends_search_box)).setText(login);
        // Two accounts exist, yet searching for the first login must list exactly one user, with
        // that login.
        activity.findViewById(R.id.si_find_friends_search_btn).performClick();
        final ListView list = (ListView) activity.findViewById(R.id.si_find_friends_list);
        Await.until("search result", () -> list.getAdapter().getCount() == 1);
        assertEquals(login, ((User) list.getAdapter().getItem(0)).getUname());
    }
}
