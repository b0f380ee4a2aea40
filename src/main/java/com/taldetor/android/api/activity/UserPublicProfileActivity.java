/*
 * Shows a user's public profile. onCreate picks the user, decides whether it is the user's own
 * profile, puts a GalleryView at index 0 of the body container, binds ProfileItemAdapter to
 * userList, wires the header and tab listeners and starts loadProfile; on the user's own profile
 * it also loads the ids of the users they follow. The body switches between two modes: gallery
 * mode shows the container and hides the user list, and profile mode does the reverse for the
 * followers and followings loads. showSection and loadTab map tab names to these modes.
 */
package com.taldetor.android.api.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.taldetor.android.R;
import com.taldetor.android.gallery.activity.GalleryView;

import java.util.ArrayList;
import java.util.List;

import garteto.account.FollowStatusController;
import garteto.account.FollowingLoader;
import garteto.account.Session;
import garteto.model2.User;
import garteto.util.UpdateDialogs;

/**
 * A user's public profile: the header with counts, follow/unfollow, the lists of followers and
 * followings, and the user's pictures. The user shown is the session attribute "userKey", else
 * the current user.
 */
public class UserPublicProfileActivity extends Activity
{
    public static final String TAG = UserPublicProfileActivity.class.getSimpleName() + " - ";
    /**
     * The gallery order used until showContent is called with another type.
     */
    public static final String DEFAULT_CONTENT_TYPE = "popular";
    /**
     * Position of the GalleryView among the body container's children.
     */
    public static final int GALLERY_CHILD_INDEX = 0;
    /**
     * Values for showSection; any value other than 0 is treated as the profile section.
     */
    public static final int SECTION_CONTENT = 0;
    public static final int SECTION_PROFILE = 1;
    public static final String TAB_GALLERY = "gallery";
    public static final String TAB_PROFILE = "profile";
    /**
     * currentTab keeps this empty value until switchTab first runs.
     */
    public static final String TAB_UNSET = "";
    Context context;
    Intent intent;
    ProgressDialog progressDialog;
    User profileUser;
    FollowStatusController profile;
    boolean isOwnProfile;
    boolean isFollowing;
    boolean followsMe;
    int followingCount;
    int followersCount;
    String followingIds = "";
    /**
     * This same list object is given to usersAdapter, so what is added here is what the list
     * displays.
     */
    ArrayList<User> userList = new ArrayList<User>();
    ProfileItemAdapter usersAdapter;
    ViewGroup contentContainer;
    View contentView;
    String contentType = DEFAULT_CONTENT_TYPE;
    String currentTab = TAB_UNSET;
    String defaultTab = TAB_GALLERY;
    /**
     * The page number handed to loadRecent or loadPopular; it starts at 1.
     */
    int galleryPage = 1;
    View loadingView;
    GalleryView profileHeader;
    int profileMode;
    int selectedTab;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.si_ui_profile_profile_public);
        context = this;
        intent = getIntent();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.msg_please_wait));
        // A user stored under "userKey" is shown in place of the current user.
        profileUser = (User) Session.getInstance().getAttributes().get("userKey");
        if (profileUser == null)
        {
            profileUser = Session.getInstance().getCurrentUser();
        }
        // An id of null never counts as the user's own profile, even when the current user's id is
        // null too.
        isOwnProfile = profileUser.getId() != null && profileUser.getId().equals(Session.getInstance().getCurrentUser().getId());
        contentContainer = (ViewGroup) findViewById(R.id.si_ui_profile_body);
        contentView = findViewById(R.id.si_ui_profile_wall_frame);
        loadingView = findViewById(R.id.si_ui_profile_loading_btn);
        profileHeader = new GalleryView(this, profileUser, contentType);
        // Index 0 puts the gallery first among the container's children.
        contentContainer.addView(profileHeader, GALLERY_CHILD_INDEX);
        usersAdapter = new ProfileItemAdapter(this, this, R.layout.si_ui_profile_user_item, userList);
        ListView users = (ListView) findViewById(R.id.si_ui_profile_user_item);
        users.setAdapter(usersAdapter);
        users.setOnItemClickListener(new UserItemClickListener(this));
        ((TextView) findViewById(R.id.si_ui_profile_public_name)).setText(profileUser.getName());
        findViewById(R.id.si_ui_profile_followOrNot).setOnClickListener(new FollowToggleClickListener(this));
        // Users cannot follow themselves, so the button is hidden on their own profile.
        findViewById(R.id.si_ui_profile_followOrNot).setVisibility(isOwnProfile ? View.GONE : View.VISIBLE);
        findViewById(R.id.si_ui_profile_followers_layout).setOnClickListener(new FollowersTabClickListener(this));
        findViewById(R.id.si_ui_profile_followings_layout).setOnClickListener(new FollowingsTabClickListener(this));
        findViewById(R.id.si_ui_profile_photos_layout).setOnClickListener(new GalleryTabClickListener(this));
        findViewById(R.id.si_ui_profile_header_right_title).setOnClickListener(new FindFriendsClickListener(this));
        findViewById(R.id.si_ui_profile_settings_frame).setOnClickListener(new ProfileActionClickListener(this));
        findViewById(R.id.si_ui_profile_header_icon).setOnClickListener(new ProfileCloseClickListener(this));
        // Shows the progress dialog while the first status and picture-count requests run.
        loadProfile(true);
        if (isOwnProfile)
        {
            // Called with false, so this is a first load rather than a refresh.
            loadUserFollowingsData(false);
        }
    }

    /** The follow status and counts from the server, and the picture count from the gallery. */
    void loadProfile(boolean showProgress)
    {
        if (showProgress)
        {
            UpdateDialogs.showDialogSafely(context, progressDialog);
        }
        // Each load makes a new controller and replaces the field; results arrive through
        // UserProfileLoadListener.
        profile = new FollowStatusController(new UserProfileLoadListener(this));
        profile.loadUserProfile(profileUser);
        // Started right after the status request, so the two run at the same time.
        new ProfileFetchThread(this).start();
    }

    void refreshProfile()
    {
        loadProfile(true);
    }

    /** The ids of the users the current user follows, for the network gallery. */
    void loadUserFollowingsData(boolean refresh)
    {
        new FollowingLoader(new FollowingsDataListener(this, refresh)).fetchFor(Session.getInstance().getCurrentUser());
    }

    /**
     * Joins with commas and no spaces: [4, 9, 12] gives "4,9,12", an empty list gives "", and a
     * null element is written as "null".
     */
    String buildIdString(List ids)
    {
        StringBuilder joined = new StringBuilder();
        for (Object id : ids)
        {
            if (joined.length() > 0)
            {
                joined.append(',');
            }
            joined.append(id);
        }
        return joined.toString();
    }

    /** The user's own profile leads to the account settings. */
    void performProfileAction()
    {
        if (isOwnProfile)
        {
            Intent settings = new Intent();
            // Launched by class name under request code 20, which onActivityResult checks.
            settings.setClassName(getPackageName(), "com.taldetor.android.api.activity.ProfileSettingsActivity");
            startActivityForResult(settings, 20);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a settings result with "logout" set to true closes this screen, and it passes the
        // same data on to its own caller.
        if (requestCode == 20 && resultCode == -1 && data != null && data.getBooleanExtra("logout", false))
        {
            setResult(-1, data);
            finish();
        }
    }

    /** The user's pictures, in the order contentType names ("popular" or "recent"). */
    void showContent(String type)
    {
        contentType = type;
        profileHeader.setUser(profileUser);
        // Any type other than "recent", null included, loads the popular order.
        if ("recent".equals(type))
        {
            profileHeader.loadRecent(galleryPage);
        }
        else
        {
            profileHeader.loadPopular(galleryPage);
        }
        showGalleryMode();
        // The progress dialog started by a load closes once the gallery is showing.
        UpdateDialogs.dismissDialogSafely(context, progressDialog);
    }

    void showEmptyMessage(String message)
    {
        ((TextView) findViewById(R.id.si_ui_profile_message_text)).setText(message);
        findViewById(R.id.si_ui_profile_message_text).setVisibility(View.VISIBLE);
    }

    void showFollowers()
    {
        // The message is hidden, list mode is shown and the progress dialog opened before the
        // request is sent.
        loadList();
        new FollowingLoader(new FollowersLoadListener(this)).fetchFor(profileUser);
    }

    void showFollowings()
    {
        loadList();
        new FollowingLoader(new FollowingsLoadListener(this)).fetchFor(profileUser);
    }

    private void loadList()
    {
        // Clears any earlier empty-list message before new results arrive.
        findViewById(R.id.si_ui_profile_message_text).setVisibility(View.GONE);
        showProfileMode();
        UpdateDialogs.showDialogSafely(context, progressDialog);
    }

    /** Mode 0: the pictures. */
    void showGalleryMode()
    {
        contentContainer.setVisibility(View.VISIBLE);
        findViewById(R.id.si_ui_profile_user_item).setVisibility(View.GONE);
        findViewById(R.id.si_ui_profile_message_text).setVisibility(View.GONE);
    }

    /** Mode 1: a list of users. */
    void showProfileMode()
    {
        contentContainer.setVisibility(View.GONE);
        findViewById(R.id.si_ui_profile_user_item).setVisibility(View.VISIBLE);
    }

    void showSection(int section)
    {
        // The loading button is hidden whichever section is shown.
        loadingView.setVisibility(View.GONE);
        if (section == SECTION_CONTENT)
        {
            switchTab(TAB_GALLERY);
            showContent(contentType);
        }
        else
        {
            switchTab(TAB_PROFILE);
            // Opening the profile section always resets the selected tab to 0.
            selectedTab = 0;
            // Reloads the profile without a second progress dialog; the one open is dismissed
            // below.
            loadProfile(false);
        }
        UpdateDialogs.dismissDialogSafely(context, progressDialog);
    }

    void loadTab(String tab)
    {
        // Anything other than "gallery", such as "profile" or "", opens the profile section.
        showSection(TAB_GALLERY.equals(tab) ? SECTION_CONTENT : SECTION_PROFILE);
    }

    void switchTab(String tab)
    {
        currentTab = tab;
        // Only the photos tab's selected state is set; the other tab views are not touched.
        findViewById(R.id.si_ui_profile_photos_layout).setSelected(TAB_GALLERY.equals(tab));
    }
}
