/*
 * Full-screen public photo gallery: a horizontal Gallery strip of tags ("All" followed by
 * popularTags) chooses what to show, and a JavaScript-enabled WebView renders the photos, calling
 * back through a bridge registered as "obj". The popular, recent and My Network tabs each reset
 * the shared paging state (offset, atEnd, pageLoaded, sortOrder, sortType) before posting a
 * runnable to the UI thread that does the loading. My Network first passes isLoginValid and may
 * fetch the followed users through FollowingLoader. Results from the camera, settings, login and
 * profile screens return through onActivityResult and start reloads, an upload, or finish the
 * screen.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ViewFlipper;

import com.taldetor.android.AppLog;
import garteto.account.FollowingLoader;
import garteto.account.Session;
import garteto.model2.User;
import garteto.social.IntentHelper;
import garteto.social.SearchTags;
import garteto.util.FileCache;
import garteto.util.NetworkUtils;
import garteto.util.ResManager;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

import java.util.ArrayList;

public class PublicGalleryActivity extends Activity implements SearchTags
{
	/**
	 * Prefix for log messages, as in AppLog.warn(TAG, ...).
	 */
	public static final String 			TAG = PublicGalleryActivity.class.getSimpleName() + " - ";
    
	private final String					itemsUrl = "file:///android_asset/items.html";
	private final String					tagUrl = "file:///android_asset/items_by_tag.html";
	private final String 					myNetworkUrl = "file:///android_asset/items_my_network.html"; 


	SharedPreferences						prefs;

	ProgressDialog 							progressDialog; 
    WebView 								webView = null;    
    Gallery 								gallery = null;
    ViewFlipper 							viewFlipper = null; 
    
    /**
     * Set in onCreate to the size of items just after "All" is added, so it is 1; atEnd = index >=
     * itemCount is therefore false only for "All" and true for every tag.
     */
    int itemCount = -1;
    /**
     * Entries of the tag strip: "All" at position 0, then each entry of popularTags in order, so a
     * strip position is an index into this list.
     */
    ArrayList items = new ArrayList();
    PublicGalleryTagAdapter adapter = null;
    String searchText = "";
    String userName;
    /**
     * "stat_rates" for popular and "published_at" for recent; updateTabHighlight compares it with
     * == against these same literals, so only those literal constants highlight a tab.
     */
    String sortOrder = "stat_rates";
    boolean atEnd = false;
    boolean pageLoaded = false;    
    boolean myNetworkMode = false;
    
    /**
     * Starts as "popular" or "recent" from the tabs, but loadPage overwrites it with the tag
     * string whenever a tag other than "All" is loaded.
     */
    String sortType = "popular";
	Intent intent = null;

	/**
	 * Page size kept as the string "5".
	 */
	String  pageSize = "" + 5;
		
	/**
	 * Set in computeLayoutMetrics together with gap and itemWidth.
	 */
	private int columnCount = 3;
	private double gap = 3.1;
    double itemWidth = 60;

	/**
	 * Position of the chosen tag in the strip; 0 means "All".
	 */
	int selectedIndex = 0;	
	/**
	 * Paging offset; every switch of tab, tag or mode puts it back to 0.
	 */
	int offset = 0;
	
	/**
	 * Taken from the "fromPicsin" intent extra; it decides which tabs and buttons are shown and
	 * whether updateButtons may load data.
	 */
	boolean fromPicsin = false;	

	/** The ids of the users the current user follows, joined with commas, for My Network. */
	String networkFilter = "";
	/** The paging token the tag page sends back; the requests start without one. */
	String nextPage = null;
	/** The tag strip is drawn for the light theme. */
	boolean darkTheme = false;
	/**
	 * While true, loadPage and onPostCreate start no load.
	 */
	boolean busy = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
    {			
        super.onCreate(savedInstanceState);
        
        // Window features must be requested before setContentView, which comes later in the try
        // block.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        
        FileCache.trim(this.getApplicationContext(), 10);
        
	    progressDialog = new ProgressDialog(PublicGalleryActivity.this);	    
	    progressDialog.setCancelable(true);
	    progressDialog.setMessage("Loading, please wait..."); 
	    
	    WebViewDatabase.getInstance(getApplicationContext());

	    try
	    {
	    	intent = getIntent();
	    	
	    	// Without the extra, fromPicsin stays false and the full set of tabs is shown.
	    	if (intent.hasExtra("fromPicsin"))
	    	{
	    		fromPicsin = intent.getBooleanExtra("fromPicsin", false);
	    	}	    
	    	
        	// The layout must be set before any findViewById below, or every lookup returns null.
        	this.setContentView(R.layout.public_gallery_activity);
        	
        	// Preferences file named "sinPref_" plus the short app name; UserGalleryActivity opens
        	// the same file, so the safe-content and recent-photos settings are shared.
        	prefs = getSharedPreferences("sinPref_" + getString(ResManager.getStringId(PublicGalleryActivity.this, "app_name_short")), 0);

        	this.computeLayoutMetrics();

			// Opened from Picsin, only df is shown among these four; otherwise df is hidden and
			// the popular, recent and My Network buttons are shown.
			findViewById(R.id.and).setVisibility(fromPicsin ? View.GONE : View.VISIBLE);
			findViewById(R.id.ac).setVisibility(fromPicsin ? View.GONE : View.VISIBLE);
			findViewById(R.id.df).setVisibility(fromPicsin ? View.VISIBLE : View.GONE);
			findViewById(R.id.dg).setVisibility(fromPicsin ? View.GONE : View.VISIBLE);

			// The upload button appears only from Picsin, and its divider copies whatever
			// visibility the button gets.
			View v = findViewById(R.id.upload);
			v.setVisibility(fromPicsin ? View.VISIBLE : View.GONE);
			findViewById(R.id.upload_div).setVisibility(v.getVisibility());

			// Applies the stored preferences to the buttons without loading a page.
			this.updateButtons(false);
			
			// A view keeps a single click listener, so this one on el is replaced by
			// PublicGallerySwitchClickListener near the end of onCreate.
			findViewById(R.id.el).setOnClickListener(new PublicGalleryNoOpClickListener(this));
			findViewById(R.id.db).setOnClickListener(new PublicGalleryCameraClickListener(this));
			findViewById(R.id.upload).setOnClickListener(new PublicGalleryUploadClickListener(this));  // Upload
			findViewById(R.id.ac).setOnClickListener(new PublicGalleryRequestClickListener(this));  // Recent
			findViewById(R.id.and).setOnClickListener(new PublicGalleryReloadClickListener(this));  // Popular
			findViewById(R.id.dh).setOnClickListener(new PublicGalleryFinishClickListener(this));
			findViewById(R.id.df).setOnClickListener(new PublicGalleryLoadClickListener(this));
			findViewById(R.id.dg).setOnClickListener(new PublicGalleryMyNetworkClickListener(this));  // My Network
        	        	
			// Highlights the starting tab: the gallery tab from Picsin, otherwise popular, which
			// matches the starting sortOrder "stat_rates".
			if (fromPicsin)
			{
				findViewById(R.id.gallery_tab).setBackgroundResource(R.drawable.btn_selected);
				findViewById(R.id.df).setBackgroundResource(R.drawable.black_button);			
			}
			else
			{
				findViewById(R.id.and).setBackgroundResource(R.drawable.btn_selected);
				findViewById(R.id.ac).setBackgroundResource(R.drawable.black_button);
			}
			           	        	
        	// Initialize WebView
	        webView = (WebView) findViewById(R.id.webView);            

            WebSettings settings = webView.getSettings();
            // JavaScript must be on for the page scripts to reach the "obj" bridge added next.
            settings.setJavaScriptEnabled(true);
            
            webView.addJavascriptInterface(new PublicGalleryJsInterface(this), "obj");
            
            webView.setClickable(true);            
            webView.setInitialScale(100);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);

            // History, form data and cache are cleared, and caching is turned off, so each page
            // load starts fresh.
            webView.clearHistory();
            webView.clearFormData();
            webView.clearCache(true);            
            
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);            
	            
	        gallery = (Gallery) findViewById(R.id.gallery);	        			
	        // "All" goes in first so it sits at position 0, and itemCount is taken before the tags
	        // are added, giving 1.
	        items.add("All");
	        itemCount = items.size();
	        
	        for (int i = 0; i < popularTags.length; i++)
	        {	        	
	        	items.add(popularTags[i]);
	        }
	        	        
	        // Runs after items is filled, because the new adapter is built over that list.
	        this.setupGallery();	        	        
	    }	    	
		catch (RuntimeException e)
	    {
			e.printStackTrace();			
	    }			    
	    catch (Exception e)
	    {
	    	e.printStackTrace();	    	
	    }
		
		findViewById(R.id.logout).setOnClickListener(new PublicGalleryLogoutClickListener(this)); // Logout
		
		// Init flipper
		viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);
		// Replaces the listener set on el earlier in onCreate.
		findViewById(R.id.el).setOnClickListener(new PublicGallerySwitchClickListener(this));
		findViewById(R.id.dn).setOnClickListener(new PublicGalleryFlipViewListener(this));
		findViewById(R.id.dp).setOnClickListener(new PublicGalleryRefreshClickListener(this));
		((EditText) findViewById(R.id.search_edittext)).setOnEditorActionListener(new PublicGallerySearchActionListener(this));
		
    }	
	
	@Override
	public void onLowMemory()
	{		
		// Calls WebView.freeMemory through reflection; every exception is swallowed, so a missing
		// method or a null webView does not stop super.onLowMemory.
		try { Class.forName("android.webkit.WebView").getMethod("freeMemory", new Class[0]).invoke(webView, new Object[0]); }		
	    catch (Exception e) {}			
	    super.onLowMemory();
	}
	
	// Sends the user to login, login name edit or terms screens when needed
	private boolean isLoginValid()
	{
		// Checks in this order and stops at the first failure: not registered opens login (request
		// 3), a login name starting with "player_" opens the name editor (request 4), and terms
		// not agreed opens the terms screen (request 4). onActivityResult handles requests 3 and 4
		// by reloading. Returns false whenever it started one of those screens.
		boolean isOk = true;
		
		if ( !Session.getInstance().getCurrentUser().isRegistered())
    	{
    		AppLog.warn(TAG, "User is not registered!");

			IntentHelper.startLoginActivity(this.getIntent(), this, Integer.valueOf(3), PublicGalleryActivity.class.getName());
			isOk = false;    		
    	}
		else if (Session.getInstance().getCurrentUser().getLoginName().startsWith("player_"))
    	{
    		AppLog.warn(TAG, "User Login name is invalid!");
    		
			IntentHelper.startUserLoginNameEditActivity(this.getIntent(), this, Integer.valueOf(4));
			isOk = false;
    	}
    	else if (!Session.getInstance().getConfig().getJson().optBoolean("terms_agreed"))
    	{    			
    		AppLog.warn(TAG, "User Login name is invalid!");
    		
			IntentHelper.startTermsOfServiceActivity(this.getIntent(), this, Integer.valueOf(4));
			isOk = false;
    	}
    	
		return isOk;
	}


	
	/** Reloads what the screen shows: My Network, or the selected tag. */
	final void refresh()
	{
		if (myNetworkMode)
		{
			showMyNetwork();
		}
		else
		{
			loadPage(selectedIndex);
		}
	}

	/** Runs off the UI thread (the upload button); the page is reloaded on the UI thread. */
	final void sync()
	{
		this.runOnUiThread(new PublicGalleryRetryLoadingRunnable(this));
	}

	/**
	 * Switches to recent photos: clears My Network mode, sets sortOrder "published_at" and resets
	 * paging, then reloads "All" through a posted runnable or the chosen tag through loadPage.
	 * PublicGalleryShowRecentThread calls it off the UI thread, which is why the "All" reload goes
	 * through runOnUiThread.
	 */
	final void showRecent()
	{
		FileCache.trim(getApplicationContext(), 10);
		
		myNetworkMode = false;
		sortOrder = "published_at";
		offset = 0;
		// With itemCount at 1 this is false for "All" and true for any tag.
		atEnd = selectedIndex >= itemCount;
		sortType = "recent";		
		
		if (selectedIndex == 0)
		{
			this.runOnUiThread(new PublicGalleryItemsReloadRunnable(this));			
		}				
		else
		{
			loadPage(selectedIndex);
		}
	}
	
	
	/**
	 * Mirror of showRecent for popular photos, with sortOrder "stat_rates" and the items load
	 * runnable for "All".
	 */
	final void showPopular()
	{   
		FileCache.trim(getApplicationContext(), 10);
		
		myNetworkMode = false;
		sortOrder = "stat_rates";
		offset = 0;
		atEnd = selectedIndex >= itemCount;
		sortType = "popular";		
		
		if (selectedIndex == 0)
		{						
			this.runOnUiThread(new PublicGalleryItemsLoadRunnable(this));
		}
		else
		{
			loadPage(selectedIndex);
		}
	}



	/**
	 * Shows the progress dialog only after isLoginValid passes; when userName is null the followed
	 * users are fetched first through fetchUser, otherwise showMyNetwork runs at once.
	 */
	final void startMyNetworkLoad()
	{
		if (isLoginValid())
		{
			UpdateDialogs.showDialogSafely(this, progressDialog);
						
			if (userName ==  null)
			{
				fetchUser();
			}
			else
			{
				showMyNetwork();
			}	
		}
	}
	    
    
	/**
	 * Enters My Network mode with paging reset, posts the runnable that loads the network page,
	 * and dismisses the progress dialog that startMyNetworkLoad showed.
	 */
	final void showMyNetwork()
	{
		FileCache.trim(getApplicationContext(), 10);
		
		myNetworkMode = true;		
		offset = 0;
		pageLoaded = false;		
		
		this.runOnUiThread(new PublicGalleryNetworkRunnable(this));
		UpdateDialogs.dismissDialogSafely(this, progressDialog);
	}
    
    /**
     * Prefers the User stored under "userKey" in the session attributes, which onActivityResult
     * stores after login, and falls back to the current user; with neither, nothing is fetched.
     * PublicGalleryFollowingsCallback receives the result of the fetch.
     */
    private void fetchUser()
    {
    	User u = null;
    	
    	if ((User)Session.getInstance().getAttributes().get("userKey") == null)
        {
    		u = Session.getInstance().getCurrentUser();
        }
        else
        {
        	u = (User)Session.getInstance().getAttributes().get("userKey");
        }
        
        if (u != null)
        {
            FollowingLoader fl = new FollowingLoader( new PublicGalleryFollowingsCallback(PublicGalleryActivity.this));
            fl.fetchFor(u);
        }        
    }            
    
    /**
     * Joins String.valueOf of each element with commas and no spaces: [12, 34, 56] gives
     * "12,34,56", a null element gives "null", and a null or empty list gives "".
     */
    String joinList(ArrayList list)
    {
    	 StringBuffer csv = new StringBuffer("");
    	 
    	 for( int i = 0; list != null && i < list.size(); i++ )
    	 {
    	     csv.append( String.valueOf(list.get(i)));
    	     
    	     if ( i < (list.size()-1) )
    	     {
    	         csv.append(',');        	                 
    	     }
    	 }
    	 
    	 return csv.toString();
    }    
		

	// Searches by the text entered in the search field
	final void search()
	{
		FileCache.trim(getApplicationContext(), 10);
		
		// Hide keyboard
		((InputMethodManager) this.getSystemService (Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow (this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		
		searchText = ((EditText)this.findViewById(R.id.search_edittext)).getText().toString();
		
		viewFlipper.setDisplayedChild(0);
				
		if (searchText.equals(""))
		{		
			// Show Toast
			ToastUtils.show(this, "Please enter text");
		}
		else
		{		
			this.runOnUiThread(new PublicGalleryTagSelectRunnable(this));
		}
	}
    
	
	/**
	 * The preference defaults to on when unset; the button gets the icon and the click listener
	 * matching the current state, replacing whichever listener it had.
	 */
	private void updateSafeContentButton()
	{
		boolean safeContent = prefs.getBoolean("enable_safe_content_key", true);
        Button safeButton = (Button)this.findViewById(R.id.drop2);

        if (safeContent)
        {
        	safeButton.setBackgroundResource(R.drawable.safe_on);
        	safeButton.setOnClickListener(new SafeContentOnListener(this));
        }
        else
        {
        	safeButton.setBackgroundResource(R.drawable.safe_off);
        	safeButton.setOnClickListener(new SafeContentOffListener(this));
        }

        safeButton.setVisibility(View.VISIBLE);    		
	}
	
	
    
    /**
     * The recent tab is shown only when its preference is on (default on) and the screen was not
     * opened from Picsin; when hidden, sortOrder is forced back to "stat_rates". A page is loaded
     * only when loadData is true and the screen is not from Picsin.
     */
    void updateButtons(boolean loadData) 
    {    	
		this.updateSafeContentButton();
		
		boolean recentPhotos = prefs.getBoolean("enable_recent_photos_key", true);
		
		if (recentPhotos && !fromPicsin)
		{		
			findViewById(R.id.ac).setVisibility(View.VISIBLE);
		}
		else
		{
			findViewById(R.id.ac).setVisibility(View.GONE);
			sortOrder = "stat_rates";
		}		
			    	    		
    	if (loadData && !fromPicsin)
    	{
    		loadPage(selectedIndex);
    	}    	
    }
    

	
    
    // ---------------------------------
    // Compute layout metrics
    private void computeLayoutMetrics()
    {        
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        int screenWidth = metrics.widthPixels;
        
        if (screenWidth > 500)
        {
        	columnCount = (int)(screenWidth/120);
        }
        
        if (screenWidth > 320)
        {
        	gap = 3.1;
        }
        
        if (screenWidth > 450)
        {
        	gap = 13.1;
        }
        
        itemWidth = (screenWidth - gap)/columnCount;	        
    }

    
    /**
     * Detaches any old adapter, builds a new one over items and routes strip clicks to
     * PublicGalleryItemClickListener.
     */
    private void setupGallery()
    {
        gallery.setAdapter(null);
    	adapter = new PublicGalleryTagAdapter (PublicGalleryActivity.this, this, 0, items);
        gallery.setAdapter(adapter);
        gallery.setAdapter(adapter);
        gallery.setClickable(true);
        gallery.setSpacing(10);
        gallery.setOnItemClickListener(new PublicGalleryItemClickListener(this));                    	
    }    
    
    /**
     * Highlights popular or recent according to sortOrder and darkens upload; any other sortOrder
     * leaves the backgrounds as they are.
     */
    final void updateTabHighlight()
    {      	
		if (sortOrder == "stat_rates")
		{			
			findViewById(R.id.and).setBackgroundResource(R.drawable.btn_selected);
			findViewById(R.id.ac).setBackgroundResource(R.drawable.black_button);
			findViewById(R.id.upload).setBackgroundResource(R.drawable.black_button);
		}
		else if (sortOrder == "published_at")
		{									
			findViewById(R.id.and).setBackgroundResource(R.drawable.black_button);
			findViewById(R.id.ac).setBackgroundResource(R.drawable.btn_selected);
			findViewById(R.id.upload).setBackgroundResource(R.drawable.black_button);
		}
    }
	
	
	/**
	 * Does nothing while busy. Otherwise it records the index, resets paging, and for "All" posts
	 * the general refresh; for any other index sortType becomes that strip entry, for example
	 * position 1 gives popularTags[0], and the tag page reload is posted with pageLoaded cleared.
	 */
	void loadPage(int index)	
	{
		if (!busy)
		{			
			if (selectedIndex != index)
        	{
        		selectedIndex = index;        		
        	}
			
			offset = 0;
			atEnd = index >= itemCount;
										
			FileCache.trim(this.getApplicationContext(), 10);
			
			if (selectedIndex == 0)
			{					
				this.runOnUiThread(new PublicGalleryRefreshRunnable(this));			
			}
			else
			{					
				sortType = ((String)gallery.getItemAtPosition(index));
				
				pageLoaded = false;				
				this.runOnUiThread(new PublicGalleryTagRefreshRunnable(this));							
			}
		}
	}
	
	/**
	 * Posts the initial reset to the UI thread once creation is complete, unless a load is already
	 * running.
	 */
	@Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
    	super.onPostCreate(savedInstanceState);    	
    	
    	if (!busy)
		{
    		this.runOnUiThread(new PublicGalleryResetRunnable(this));
    	}
    }	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{		
		this.addMenuItems(menu);
		return true;
	}
	
	/**
	 * The menu is cleared before items are added again, so repeated openings don't duplicate them.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) 
	{
		menu.clear();
		this.addMenuItems(menu);
		return super.onPrepareOptionsMenu(menu);
	}

	
	/**
	 * Item ids are what onOptionsItemSelected switches on: 0 profile, 1 terms, 2 privacy, 3
	 * settings; profile sits in group 0 and the rest in group 1.
	 */
	private void addMenuItems(Menu menu)
	{				
		menu.add(0, 0, 0, getResources().getString(R.string.menu_profile)).setIcon(R.drawable.ic_menu_profile);
		menu.add(1, 3, 0, getResources().getString(R.string.menu_settings)).setIcon(android.R.drawable.ic_menu_manage);
		menu.add(1, 1, 0, getResources().getString(R.string.menu_tos)).setIcon(R.drawable.ic_menu_tos);
		menu.add(1, 2, 0, getResources().getString(R.string.menu_privacy)).setIcon(R.drawable.ic_menu_policy);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{    		
		switch (item.getItemId()) 
		{
		case 1:
			IntentHelper.openTermsPage(this);
	        break;	            		            
		case 0:
			IntentHelper.openUserProfile(this, Integer.valueOf(5), false);
	        break;	
		case 2:
			IntentHelper.openPrivacyPage(this);
	        break;
		case 3:				
			// Opens the content preferences by class name with request code 1; onActivityResult
			// reloads when that screen returns, whether saved or cancelled.
			Intent intent = new Intent();
			intent.setClassName(this.getPackageName(), "com.taldetor.android.preference.ContentPreferencesActivity");
			
			startActivityForResult(intent, 1);
			break;	
		}
		
		return true;
	}
		
    // ---------------------------------
    // Handle result returned from other activity    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The outer switch is on resultCode; 4539 and 4540 are used there as custom result codes
        // next to RESULT_OK and RESULT_CANCELED.
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode)
        {
        	case Activity.RESULT_OK:
        	{
        		 // Camera result (request 4540): with a network connection, the intent field from
        		 // getIntent() is reused and retargeted to GalleryUploadActivity, so the extras
        		 // this screen was started with go along with the camera category and path.
        		 if (requestCode == 4540 && data != null) // Camera
        		 {          	             
          	         Bundle extras = data.getExtras();
          	         
          	         String path = extras.getString("path");
          	         
          	         if (NetworkUtils.isConnected(this)) 
          	         {          	        	 
          	        	 intent.addCategory("android.intent.category.DEFAULT");
          	         
          	             intent.setClass(this, GalleryUploadActivity.class);
            		     intent.putExtra("picsInGalleryCategory", "camera");
          	             intent.putExtra("path", path);
          	                        	           	             
          	        	 startActivity(intent);
          	         }	         
          	         else 
          	         {
          	             AppLog.debug(AppLog.TAG, "Network error occurred");
          	             this.runOnUiThread(new PublicGalleryDialogRunnable(this));
          	         }      
        		 }
        		
            
        		 // Request 4541 hands the returned path back to whoever started this screen, on
        		 // its own launching intent, and closes it.
        		 if (requestCode == 4541)
        		 {          	             
          	         Bundle extras = data.getExtras();
          	         
          	         String path = extras.getString("path");          	         
          	         intent.putExtra("path", path);
          	         
          	         setResult(RESULT_OK, intent);
          	         finish();                          
        		 }
		 				
        		 if (requestCode == 1) // Content Settings was closed, refresh
        		 {
        			 this.runOnUiThread(new PublicGalleryRetryLoadingRunnable(this));
        		 }
        		
        		 // Requests 3 and 4 come from the login, name-edit and terms screens started by
        		 // isLoginValid; the current user is stored under "userKey" for fetchUser before
        		 // PublicGalleryLoadThread runs.
        		 if (requestCode == 3 || requestCode == 4)
        		 {
        			 User u = Session.getInstance().getCurrentUser();
        			 Session.getInstance().getAttributes().put("userKey", u);
        			
        			 new PublicGalleryLoadThread(this).start();
        		 }
        		 
        		 // Back from the profile (request 5) in My Network mode with the user still
        		 // unregistered: shows a toast and the progress dialog, then calls
        		 // startMyNetworkLoad again, which sends the user to login once more.
        		 if (requestCode == 5 && myNetworkMode && !Session.getInstance().getCurrentUser().isRegistered())
        		 {    
        			 ToastUtils.show(this, "Please login for \"My Network\" photos!");
	        		 
        			 progressDialog.setOnCancelListener(new PublicGalleryCancelListener(this));
        			 UpdateDialogs.showDialogSafely(this, progressDialog);
        			 startMyNetworkLoad();
        		 }	
        		 
        		 break; 
        	}
        	case 4539:
        	{        		
        		if (requestCode == 4539)
        		{
        			finish();
        		
        		}
        		break;
        	}
        	case Activity.RESULT_CANCELED:
        	{        		
        		if (requestCode == 1) // Settings
        		{     
        			this.runOnUiThread(new PublicGalleryStartLoadingRunnable(this));
        		}
        		
        		break;
        	}
        	case 4540:
        	{
        		// Result 4540 for request 4539 resets paging and reloads the tag page.
        		if (requestCode == 4539)
        		{        			
	        		offset = 0;
	        		atEnd = selectedIndex >= itemCount;
	        		pageLoaded = false;
	        		
	        		this.runOnUiThread(new PublicGalleryTagPageRunnable(this));
        		}
        		
        		break;
        	}	
        }                
    }
    
    @Override
    protected void onDestroy() 
    {
        // Frees the WebView's memory before super.onDestroy, then trims the file cache.
        if (webView != null) 
        {
        	IntentHelper.freeWebViewMemory(webView);        	 
        }
        
        super.onDestroy();
        
		FileCache.trim(this.getApplicationContext(), 10);        
    }
}
