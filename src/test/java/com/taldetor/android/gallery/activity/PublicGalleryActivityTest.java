/*
 * Exercises the public gallery screen by playing the page's part. The tests call
 * PublicGalleryJsInterface methods directly, then read either the javascript: URL the bridge
 * loaded into the WebView or the item ids GalleryFixtures.listed finds there. Items are uploaded
 * to the stub server first, so each check knows which ids must and must not come back. The cases
 * cover the sort and tag choices, a search, the followed users' items, and what opening an item
 * does in normal and in pick mode.
 */
package com.taldetor.android.gallery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.taldetor.android.photo.R;

import com.taldetor.android.api.activity.Await;

import garteto.StubServer;
import garteto.account.AccountServerTest;
import garteto.account.FollowController;
import garteto.account.Session;
import garteto.model2.User;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The public gallery: the page asks the bridge for its request, the server lists, items open through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class PublicGalleryActivityTest
{
    @BeforeClass
    public static void startServer() throws Exception
    {
        StubServer.start();
    }

    /**
     * Returns the last URL loaded into the screen's WebView; after a bridge call it is the
     * javascript: call, otherwise it may be a page URL.
     */
    private static String lastScript(final Activity activity)
    {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void popularThenRecentThenATag() throws Exception
    {
        final JSONObject user = GalleryFixtures.registeredUser("pg");
        // loved and unsafe both carry the love tag and differ only in the last argument, 0 against
        // 1; only loved is listed under love while safe content is on.
        final int loved = GalleryFixtures.upload(user, "", "Heart", "love,red", true, 0);
        // Uploaded with the shorter form and no love tag, so it must stay out of the love listing.
        final int other = GalleryFixtures.upload(user, "", "Sea");
        final int unsafe = GalleryFixtures.upload(user, "", "Wild", "love", true, 1);
        final PublicGalleryActivity activity = Robolectric.buildActivity(PublicGalleryActivity.class, new Intent()).setup().get();
        final PublicGalleryJsInterface page = new PublicGalleryJsInterface(activity);
        // fromPage makes the getParams call from a thread of its own, as the page does; the script
        // appears only after the main looper idles, and it asks for popular items, the starting
        // sort.
        GalleryFixtures.fromPage(page::getParams);
        assertFalse("the page is used on the UI thread only", lastScript(activity).startsWith("javascript:"));
        ShadowLooper.idleMainLooper();
        assertTrue(lastScript(activity), lastScript(activity).startsWith("javascript:requestItems('popular',"));

        activity.findViewById(R.id.ac).performClick();
        // The sort change can trail the click, so the test waits for sortType to read recent
        // before asking again.
        Await.until("recent", () -> "recent".equals(activity.sortType));
        // Called on the test thread this time, so the script is loaded at once without idling.
        page.getParams();
        assertTrue(lastScript(activity), lastScript(activity).startsWith("javascript:requestItems('recent',"));

        // the tag strip: "All", then the popular tags
        shadowOf(activity.gallery).performItemClick(2);
        page.getItemRequestParams();
        // The tag goes into the request with published_at and desc, so the listing chosen from the
        // strip is sorted by publication time, newest first.
        assertTrue(lastScript(activity), lastScript(activity).contains(",'published_at','desc','love',"));
        final List<Integer> listed = GalleryFixtures.listed(activity.findViewById(R.id.webView));
        assertTrue(listed.contains(loved));
        assertFalse(listed.contains(other));
        // unsafe has the love tag too; only its last upload argument keeps it out, with safe
        // content on.
        assertFalse("safe content is on", listed.contains(unsafe));
    }

    @Test
    public void searchFindsTheItemsWhoseTextHoldsTheWord() throws Exception
    {
        final JSONObject user = GalleryFixtures.registeredUser("ps");
        // The word comes from AccountServerTest.unique, so among the uploads on the stub server
        // only the one made here is expected to hold it.
        final String word = AccountServerTest.unique("harbour");
        final int found = GalleryFixtures.upload(user, "", "Old " + word + " at dusk");
        GalleryFixtures.upload(user, "", "Sea");
        final PublicGalleryActivity activity = Robolectric.buildActivity(PublicGalleryActivity.class, new Intent()).setup().get();

        activity.findViewById(R.id.dn).performClick();
        final EditText box = (EditText) activity.findViewById(R.id.search_edittext);
        // Typed in upper case but uploaded in lower case, so the match must ignore case for found
        // to be listed.
        box.setText(word.toUpperCase());
        shadowOf(activity).setCurrentFocus(box); // the box the user typed in
        // Firing the search action from the box starts the search; the request is then read
        // through getItemRequestParams.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        new PublicGalleryJsInterface(activity).getItemRequestParams();
        assertEquals(Arrays.asList(found), GalleryFixtures.listed(activity.findViewById(R.id.webView)));
    }

    @Test
    public void myNetworkListsTheItemsOfTheFollowedUsers() throws Exception
    {
        final JSONObject followed = GalleryFixtures.registeredUser("nf");
        final int theirs = GalleryFixtures.upload(followed, "", "Theirs");
        final int strangers = GalleryFixtures.upload(GalleryFixtures.registeredUser("ns"), "", "Strangers");
        GalleryFixtures.registeredUser("nu");
        final AccountServerTest.Outcome follow = new AccountServerTest.Outcome();
        // A follow of the first user is sent through the session; follow.await blocks until the
        // controller reports back, so the follow is stored before the screen is built.
        new FollowController(Session.getInstance(), follow).followUser(new User(followed));
        follow.await();
        Session.getInstance().getAttributes().remove("userKey");
        Session.getInstance().getConfig().toJson().put("terms_agreed", true);

        final PublicGalleryActivity activity = Robolectric.buildActivity(PublicGalleryActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.dg).performClick();
        // The network page is loaded from a file ending in items_my_network.html; the test waits
        // for it before asking the bridge for the request.
        Await.until("my network", () -> lastScript(activity).endsWith("items_my_network.html"));
        new PublicGalleryJsInterface(activity).getNetworkItemRequestParams();
        final List<Integer> listed = GalleryFixtures.listed(activity.findViewById(R.id.webView));
        assertTrue(listed.contains(theirs));
        // strangers belongs to a user nobody followed, so it must not appear.
        assertFalse(listed.contains(strangers));
    }

    @Test
    public void anItemOpensTheItemScreen() throws Exception
    {
        GalleryFixtures.registeredUser("pi");
        final PublicGalleryActivity activity = Robolectric.buildActivity(PublicGalleryActivity.class, new Intent()).setup().get();
        // openGalleryItem starts GalleryItemActivity for a result with the id as the itemId extra:
        // 42 goes in and 42 is read back.
        new PublicGalleryJsInterface(activity).openGalleryItem(42);
        final Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GalleryItemActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(42, opened.getIntExtra("itemId", 0));
    }

    @Test
    public void inPickModeAnItemIsReturned() throws Exception
    {
        GalleryFixtures.registeredUser("pp");
        // The fromPicsin extra set to true puts the screen in pick mode.
        final PublicGalleryActivity activity = Robolectric.buildActivity(PublicGalleryActivity.class,
                new Intent().putExtra("fromPicsin", true)).setup().get();
        new PublicGalleryJsInterface(activity).openGalleryItem(7);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("http://gallery.example/items/7", shadowOf(activity).getResultIntent().getStringExtra("path"));
    }
}
