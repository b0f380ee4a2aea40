/*
 * Shows one list of users that either a text search or the current user's Facebook friends fill. A
 * tap opens the public profile screen, handing the chosen user over through the session's
 * attributes map under userKey. The progress dialog opens when a search or friends load starts,
 * and closes here when the Facebook result is cancelled or empty.
 */
package com.taldetor.android.api.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.taldetor.android.R;
import com.taldetor.android.facebook.activity.FacebookFriendsRequest;

import java.util.ArrayList;

import garteto.account.Session;
import garteto.account.UserSearchController;
import garteto.account.UserSessionRequest;
import garteto.model2.User;
import garteto.util.UpdateDialogs;

/**
 * Finds users by name or login, or among the user's Facebook friends, and opens their profiles.
 */
public class FindFriendsActivity extends Activity
{
    public static final String TAG = FindFriendsActivity.class.getSimpleName() + " - ";
    Context context;
    Intent intent;
    ProgressDialog progressDialog;
    FriendsListAdapter adapter;
    // One list under the names the search and the Facebook callbacks use.
    ArrayList<User> items = new ArrayList<User>();
    ArrayList<User> users = items;
    /**
     * Read once when the screen is created.
     */
    User currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.si_ui_profile_find_friend);
        context = this;
        intent = getIntent();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.msg_please_wait));
        currentUser = Session.getInstance().getCurrentUser();
        // The adapter wraps items itself, which is the same list object as users.
        adapter = new FriendsListAdapter(this, this, R.layout.si_ui_profile_user_item, items);
        ListView list = (ListView) findViewById(R.id.si_find_friends_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new UserSearchItemClickListener(this));
        findViewById(R.id.si_find_friends_search_btn).setOnClickListener(new FindFriendsRefreshClickListener(this));
        findViewById(R.id.si_profile_find_from_fb).setOnClickListener(new FindFriendsFacebookClickListener(this));
        findViewById(R.id.si_ui_profile_header_icon).setOnClickListener(new FindFriendsCancelClickListener(this));
    }

    /** Searches the users whose name or login matches the text typed. */
    void refresh()
    {
        String query = ((EditText) findViewById(R.id.si_find_friends_search_box)).getText().toString().trim();
        // A query that is empty after trimming starts no search and shows no dialog.
        if (query.equals(""))
        {
            return;
        }
        UpdateDialogs.showDialogSafely(context, progressDialog);
        new UserSearchController(new UserSearchCallback(this)).search(query);
    }

    /** Loads the Facebook friends, then the users they are here. */
    void refreshFriends()
    {
        UpdateDialogs.showDialogSafely(context, progressDialog);
        // Reads the current user's Facebook token again at call time, rather than from currentUser
        // as it was read in onCreate.
        FacebookFriendsRequest friends = new FacebookFriendsRequest(this, null, Session.getInstance().getCurrentUser().getFacebookToken(), true);
        friends.setCallback(new FriendsFetchListener(this, friends));
        friends.start();
    }

    void openProfile(User user)
    {
        // The profile screen takes the user from the session attributes, not from the intent.
        Session.getInstance().getAttributes().put("userKey", user);
        Intent profile = new Intent(this, UserPublicProfileActivity.class);
        // from names this screen as the one that opened the profile.
        profile.putExtra("from", FindFriendsActivity.class.getName());
        startActivity(profile);
    }

    /** The Facebook account the controller screen signed in links to this user, then friends load. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11 is handled here; any other result goes only to super.
        if (requestCode != 11)
        {
            return;
        }
        // resultCode -1 is RESULT_OK; a cancel or missing data closes the progress dialog and
        // stops.
        if (resultCode != -1 || data == null)
        {
            UpdateDialogs.dismissDialogSafely(context, progressDialog);
            return;
        }
        // The Facebook account fields that came back are sent on, and FriendActionCallback handles
        // the reply.
        new UserSessionRequest(new FriendActionCallback(this)).submitCredentials(data.getStringExtra("userId"), data.getStringExtra("userName"),
                data.getStringExtra("userEmail"), data.getStringExtra("userProfileUrl"), data.getStringExtra("accessToken"));
    }
}
