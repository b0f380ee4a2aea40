/*
 * Custom layout that inflates a gallery screen holding a WebView and a horizontal thumbnail
 * Gallery of a user's albums. initViews sizes the columns from the screen width, sets up the
 * WebView with JavaScript and a bridge object named "obj", and wires the Gallery adapter and the
 * next/prev buttons. It then calls loadItems, which fetches the user's albums through ItemApi and
 * fills the adapter after a leading "All" album. The load* methods set sortMode, pageSize or
 * category and start a worker thread that reads those fields. The three-argument constructor and
 * setUser work out isOwnProfile from the session.
 */
package com.taldetor.android.gallery.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.RelativeLayout;

import com.taldetor.android.R;

import java.util.ArrayList;

import garteto.api.ItemApi;
import garteto.fault.ErrorCodeException;
import garteto.model.Album;
import garteto.account.Session;
import garteto.model2.User;
import garteto.social.IntentHelper;
import garteto.social.SearchTags;

public class GalleryView extends RelativeLayout implements SearchTags {
    public static final String TAG = GalleryView.class.getSimpleName() + " - ";
    WebView webView = null;
    Gallery thumbnailGallery = null;
    /**
     * Albums shown by the thumbnail Gallery; loadItems points it at the fetched list.
     */
    ArrayList<Album> items = new ArrayList<Album>();
    GalleryViewAdapter itemAdapter = null;
    /**
     * Pixel width of one column, recomputed by initViews from screenWidth, spacing and
     * columnCount.
     */
    double columnWidth = 60;
    private int screenWidth = 0;
    String selectedCategory = "All";
    ProgressDialog progressDialog = null;
    /**
     * The default of 3 columns holds for screens up to 500 px wide.
     */
    private int columnCount = 3;
    private double spacing = 3.1;
    String category;
    boolean loadFailed = false;
    int pageIndex = 0;
    /**
     * Items per page; each load* call overwrites it before its thread starts.
     */
    int pageSize = 5;
    String searchQuery = null;
    String userId = null;
    String authToken = null;
    String nextPage = null;
    String sourceUrl = null;
    String title = null, description = null, thumbnailUrl = null, imageUrl = null, caption = null;
    String galleryTitle;


    private String filterValue = null;
    private String filterLabel = null;
    String tagFilter = null;
    String profileUrl = null;
    private String sortOrder = null;
    private String timeFilter = null;
    String pageTitle = null;
    int screenOrientation = Configuration.ORIENTATION_PORTRAIT;
    private boolean autoLoad = true;

    int firstVisible = 0, lastVisible = 0;
    /**
     * The two values sortMode takes through loadPopular and loadRecent.
     */
    private final String popularSort = "popular";
    private final String recentSort = "recent";
    String sortMode = popularSort;
    /**
     * Set by the three-argument constructor and setUser; neither ever sets it back to false.
     */
    boolean isOwnProfile = false;
    /** Sends safe content whatever the preference says; no screen here turns it on. */
    boolean safeContentForced = false;
    boolean isLoading = false;
    boolean isRefreshing = false;
    String statRatesKey = "stat_rates";
    String defaultPage = "1";
    /**
     * Pages bundled in the app's assets folder.
     */
    private final String networkItemsUrl = "file:///android_asset/items_my_network.html";
    private final String tagItemsUrl = "file:///android_asset/items_by_tag.html";
    User user;
    Activity hostActivity;

    /**
     * Does not call initViews, so webView stays null and loadPopular does nothing until a caller
     * runs it; the context must be an Activity or the cast throws ClassCastException.
     */
    public GalleryView(Context context) {
        super(context);
        hostActivity = (Activity) context;
    }

    /**
     * initViews runs here with user still null, so loadItems fails on user.getId() and sets
     * loadFailed.
     */
    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostActivity = (Activity) context;
        initViews();
    }

    /**
     * user and sortMode are set before initViews so that loadItems fetches this user's albums.
     */
    public GalleryView(Context context, User user, String sortMode) {
        super(context);
        hostActivity = (Activity) context;
        this.user = user;
        this.sortMode = sortMode;
        User sessionUser;
        // Prefers the session's "userKey" attribute and falls back to the current user; ownership
        // holds when that user's id equals the current user's id, and the user passed in takes no
        // part in the test.
        if ((User) Session.getInstance().getAttributes().get("userKey") == null) {
            sessionUser = Session.getInstance().getCurrentUser();
        } else {
            sessionUser = (User) Session.getInstance().getAttributes().get("userKey");
        }

        if (sessionUser != null && sessionUser.getId() != null && sessionUser.getId().equals(Session.getInstance().getCurrentUser().getId())) {
            this.isOwnProfile = true;
        }

        initViews();
    }

    public void clearWebView() {
        IntentHelper.freeWebViewMemory(this.webView);
    }

    /**
     * Runs only once initViews has created the WebView; the fields are set before start(), so the
     * new thread sees them.
     */
    public void loadPopular(int p_pageSize) {

        if (webView != null) {
            sortMode = popularSort;
            pageSize = p_pageSize;
            Thread t = new GalleryViewRefreshThread(this);
            t.start();
        }
    }

    /**
     * Unlike loadPopular, starts its thread even when webView is null.
     */
    public void loadRecent(int p_pageSize) {
        sortMode = recentSort;
        pageSize = p_pageSize;
        Thread t = new GalleryViewRecentLoadThread(this);
        t.start();
    }

    public void loadByTag(int p_pageSize, String p_category) {
        pageSize = p_pageSize;
        category = p_category;
        Thread t = new GalleryViewLoadThread(this);
        t.start();
    }


    public void initViews() {
        WebViewDatabase.getInstance(this.getContext());

        // Taken from the host's current configuration, overriding any earlier
        // setScreenOrientation.
        screenOrientation = hostActivity.getResources().getConfiguration().orientation;

        LayoutInflater inflater = (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View topView = inflater.inflate(R.layout.gallery_view_layout, null);

        addView(topView);

        screenWidth = this.getContext().getResources().getDisplayMetrics().widthPixels;
        if (screenWidth > 500) {
            // Integer division: 600 px gives 5 columns, and 719 px still gives 5.
            columnCount = screenWidth / 120;
        }

        // The later test wins, so widths above 450 px get 13.1, while narrower ones keep 3.1.
        if (screenWidth > 320) {
            spacing = 3.1;
        }
        if (screenWidth > 450) {
            spacing = 13.1;
        }

        // Example: 720 px gives 6 columns and spacing 13.1, so (720 - 13.1) / 6 ≈ 117.8; 480 px
        // keeps 3 columns with 13.1, giving ≈ 155.6; 320 px keeps 3 and 3.1, giving ≈ 105.6.
        columnWidth = (screenWidth - spacing) / columnCount;

        progressDialog = new ProgressDialog(hostActivity);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Please wait...");

        webView = (WebView) findViewById(R.id.viewGalleryWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach a GalleryViewJsInterface bound to this view as window.obj; this only
        // works with JavaScript enabled just above.
        webView.addJavascriptInterface(new GalleryViewJsInterface(this), "obj");
        webView.setClickable(true);
        webView.setInitialScale(100);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.clearHistory();
        webView.clearFormData();
        // Cache cleared and then disabled, so every page load goes back to the source.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The task is given this view and queued on the host activity's UI thread, where WebView
        // work has to happen.
        hostActivity.runOnUiThread(new GalleryViewHtmlClearTask(this));

        thumbnailGallery = (Gallery) findViewById(R.id.galleryImages);
        // The adapter starts from the items list, still empty here; loadItems fills the adapter
        // afterwards.
        itemAdapter = new GalleryViewAdapter(this, this.getContext(), 0, items);
        thumbnailGallery.setAdapter(itemAdapter);
        thumbnailGallery.setClickable(true);
        thumbnailGallery.setSpacing(10);
        // Selects the middle of items; with the list still empty this is index 0.
        thumbnailGallery.setSelection(items.size() / 2, true);
        thumbnailGallery.setOnItemClickListener(new ItemSelectListener(this));

        // NEXT - PREV for Thumbnail Gallery
        Button btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new NextClickListener(this));
        Button btnPrev = (Button) findViewById(R.id.btnPrev);
        btnPrev.setOnClickListener(new PrevClickListener(this));

        // Albums load synchronously on the calling thread, which here is the constructor's.
        loadItems();
    }

    /**
     * Clears the adapter, adds the synthetic "All" album, then each fetched album in order, and
     * notifies once. Any exception, including a null user or album list, is logged and sets
     * loadFailed; if it comes after clear(), the adapter is left holding only what was added so
     * far, without a notify.
     */
    public void loadItems() {
        try {
            garteto.model.User galleryUser = ItemApi.getUser(user.getId());
            // Leading "All" entry built from the user's totals
            Album allAlbum = new Album();
            allAlbum.setName("All");
            allAlbum.setPhotoCount(galleryUser.getPhotoCount());
            allAlbum.setPublicPicCount(galleryUser.getPublicPicCount());
            itemAdapter.clear();
            itemAdapter.add(allAlbum);

            // From here on, items refers to the list returned by the server.
            this.items = galleryUser.getAlbums();
            if (!items.isEmpty()) {
                for (Album album : this.items) {
                    itemAdapter.add(album);
                }
            }

            itemAdapter.notifyDataSetChanged();
        } catch (ErrorCodeException ex) {
            ex.printStackTrace();
            loadFailed = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            loadFailed = true;
        }
    }

    public void setSearchQuery(String p_searchQuery) {
        this.searchQuery = p_searchQuery;
    }

    public void setUserId(String p_userId) {
        this.userId = p_userId;
    }

    public void setAuthToken(String p_authToken) {
        this.authToken = p_authToken;
    }

    public void setNextPage(String p_nextPage) {
        this.nextPage = p_nextPage;
    }

    public void setSourceUrl(String p_sourceUrl) {
        this.sourceUrl = p_sourceUrl;
    }

    public void setTitle(String p_title) {
        this.title = p_title;
    }

    public void setDescription(String p_description) {
        this.description = p_description;
    }

    public void setThumbnailUrl(String p_thumbnailUrl) {
        this.thumbnailUrl = p_thumbnailUrl;
    }

    public void setImageUrl(String p_imageUrl) {
        this.imageUrl = p_imageUrl;
    }

    public void setCaption(String p_caption) {
        this.caption = p_caption;
    }

    public void setProfileUrl(String p_profileUrl) {
        this.profileUrl = p_profileUrl;
    }

    public void setSortOrder(String p_sortOrder) {
        this.sortOrder = p_sortOrder;
    }

    public void setTimeFilter(String p_timeFilter) {
        this.timeFilter = p_timeFilter;
    }

    public void setPageTitle(String p_pageTitle) {
        this.pageTitle = p_pageTitle;
    }

    /**
     * initViews reads the configuration again and overwrites this value.
     */
    public void setScreenOrientation(int p_screenOrientation) {
        this.screenOrientation = p_screenOrientation;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /**
     * Runs the same ownership test as the three-argument constructor and can only raise
     * isOwnProfile, so an earlier true stays. The albums are not reloaded; loadItems must run
     * again to show the new user's.
     */
    public void setUser(User p_user) {
        this.user = p_user;
        User sessionUser;
        if ((User) Session.getInstance().getAttributes().get("userKey") == null) {
            sessionUser = Session.getInstance().getCurrentUser();
        } else {
            sessionUser = (User) Session.getInstance().getAttributes().get("userKey");
        }

        if (sessionUser != null && sessionUser.getId() != null && sessionUser.getId().equals(Session.getInstance().getCurrentUser().getId())) {
            this.isOwnProfile = true;
        }
    }

    /**
     * Picked up by the next load thread; loadPopular and loadRecent overwrite it with their own
     * value.
     */
    public void setSortMode(String p_sortMode) {
        this.sortMode = p_sortMode;

    }

}
