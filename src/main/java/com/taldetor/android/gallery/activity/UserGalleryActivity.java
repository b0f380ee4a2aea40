/*
 * Full-screen gallery of the current user's own photos: a Gallery strip lists albums, led by a
 * made-up "All" album whose count is the sum of every album's pictures, and a JavaScript-enabled
 * WebView shows the photos, calling back through a bridge registered as "obj". onCreate needs a
 * "method" extra, sizes the grid from the screen width, calls ItemApi.getUser directly to get the
 * albums and fills the adapter; onPostCreate then posts UserGalleryReloadTask for the first load.
 * The options menu opens profile, terms, privacy and settings, and coming back from settings posts
 * a retry or a reload runnable.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ProgressBar;

import com.taldetor.android.AppLog;
import garteto.account.Session;
import garteto.api.ItemApi;
import garteto.fault.ErrorCodeException;
import garteto.model.Album;
import garteto.social.IntentHelper;
import garteto.social.SearchTags;
import garteto.util.ResManager;

import java.util.ArrayList;
import java.util.Iterator;

public class UserGalleryActivity extends Activity implements SearchTags
{
	public static final String 			TAG = UserGalleryActivity.class.getSimpleName() + " - ";
	/**
	 * Asset page that loadTag(true) loads into the WebView.
	 */
	private final String 				url = "file:///android_asset/items_by_tag.html";
		
    WebView 							webView = null;
    Gallery 							gallery = null;
    SharedPreferences 					prefs;
    /**
     * Reassigned in onCreate to the album list returned by ItemApi; the adapter, created earlier
     * over the first list, is filled through adapter.add instead.
     */
    ArrayList 							items = new ArrayList();
    UserGalleryAdapter 				adapter = null;
    double 								itemWidth = 60;
    private int 						screenWidth = 0;
    /**
     * Starts as "All"; onPostCreate turns a null value into "".
     */
    String 								category = "All";
    ProgressDialog 						progressDialog = null;
    ProgressBar 						progressBar = null;
	UserGalleryActivity				activity;
	
	private int 						columnCount = 3;
	private double 						gap = 3.1;
	/**
	 * Required intent extra; onCreate throws without it.
	 */
	String 								method = null;
	
	private boolean 					loadFailed = false;	
	boolean								flag = false;
	
	/**
	 * Paging offset, set back to 0 in onPostCreate.
	 */
	int 								offset = 0;
	/** The album chosen in the strip; 0 is "All". */
	int									selectedIndex = 0;
	/** The album strip is drawn for the light theme. */
	boolean								darkTheme = false;
	
    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{		
        super.onCreate(savedInstanceState);
        
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        
        activity = this; 

        
        Intent intent = getIntent();
        
        if (intent.hasExtra("method"))
        {
        	method = intent.getStringExtra("method");        
        }
        else
        {
        	// Without a "method" extra the activity fails in onCreate with IllegalStateException.
        	throw new IllegalStateException();
        }
        
        AppLog.debug(TAG, "onCreate() - : method = " + method);
        
		this.setContentView(R.layout.user_gallery_activity);
		
		// Same preferences file as PublicGalleryActivity, so the safe-content setting is shared
		// between the two screens.
		prefs = getSharedPreferences("sinPref_" + getString(ResManager.getStringId(this, "app_name_short")), 0);
    		
		DisplayMetrics metrics = new DisplayMetrics();		
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		        
		screenWidth = metrics.widthPixels;
		
		// Same rule as the public gallery: for 1080 pixels, 9 columns, gap 13.1 and itemWidth
		// (1080 - 13.1) / 9 ≈ 118.5; at 500 pixels or less there are 3 columns.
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
        		
        progressDialog = new ProgressDialog(activity);	    
        
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading, please wait..."); 
        
        progressBar = (ProgressBar) this.findViewById(R.id.gj);
        
        // toggle buttons
        this.findViewById(R.id.gallery_tab).setBackgroundResource(R.drawable.black_button);
        this.findViewById(R.id.df).setBackgroundResource(R.drawable.btn_selected);
		
		this.findViewById(R.id.dh).setOnClickListener(new UserGalleryFinishClickListener(this));
	    this.findViewById(R.id.df).setOnClickListener(new UserGalleryRefreshClickListener(this));
	    
    	// Initialize WebView
        webView = (WebView) findViewById(R.id.webView);            

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        webView.addJavascriptInterface(new UserGalleryJsBridge(this), "obj");
        
        webView.setClickable(true);            
        webView.setInitialScale(100);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);

        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        
        // Clears the view and loads a blank page, then a placeholder page with a device-width,
        // non-scalable viewport and an empty 800-pixel block, so the WebView shows a sized empty
        // page before any real content.
        webView.clearView();
        webView.loadUrl("about:blank");
        
        webView.loadData("<html><head><meta name=\"viewport\" content=\"target-densitydpi=device-dpi, user-scalable=no," +
	 	"initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, width=device-width\" /></head>" +
	 	"<body  style = \"padding:20px\"><div style=\"height:800px;\"></div></body></head></html>", "text/html", "utf-8");

        webView.invalidate();

        
        gallery = (Gallery) findViewById(R.id.gallery);

        adapter = new UserGalleryAdapter(this, activity, 0, items);
        gallery.setAdapter(adapter);
        
        gallery.setClickable(true);
        gallery.setSpacing(10);
        // items is still empty here, so this selects position 0.
        gallery.setSelection(items.size()/2, true);
        gallery.setOnItemClickListener(new UserGalleryItemSelectListener(this));
        		
        Button nb = (Button) findViewById(R.id.next);
        nb.setOnClickListener(new UserGalleryNextClickListener(this));
        
        Button pb = (Button) findViewById(R.id.prev);
        pb.setOnClickListener(new UserGalleryPrevClickListener(this));
	    
       try 
       {
    	   Album album;
    	   int itemCount = 0;
    	   	
    	   // With no current user no albums are fetched and the strip stays empty.
    	   if (Session.getInstance().getCurrentUser() != null)
    	   {	    	   
    	   		items = (ItemApi.getUser(Session.getInstance().getCurrentUser().getId())).getAlbums();
    	   		    	   		
    	   		itemCount = 0;
    	   		Iterator iter = items.iterator();
    	   		
    	   		// Adds up the picture counts of all albums for the "All" entry: albums of 4 and 7
    	   		// pictures give 11.
    	   		while (iter.hasNext())
    	   		{
    	   			Album ig = (Album)(iter.next());
    	   			itemCount  += ig.getPicCount();
    	   		}
    	   		  	   		
    	   		String allCategoryTitle = "All";
    	   		
    	   		// add All album at first position    	
    	   		album = new Album();
    	   		album.setTitle(allCategoryTitle);
    	   			    	   			    	   			    	   		
    	   		album.setPicCount(itemCount);    	
    	   		// "All" is added before the real albums, so it sits at position 0, the default
    	   		// selectedIndex.
    	   		adapter.add(album);

    	   		// With no albums only "All" is added, and notifyDataSetChanged is not called here.
    	   		if (!items.isEmpty())
    	   		{
    	   			for (Object ig : items)
    	   			{
    	   				album = (Album)ig;
    	   				adapter.add(album);    	   				
    	   			}
    	   			
    	   			adapter.notifyDataSetChanged();	    	   		
    	   		} 	   		
    	   }	
    	   else
    	   {
    		   loadFailed = true;
    	   }
       }
       catch (ErrorCodeException ex)
       {
    	   ex.printStackTrace();
           loadFailed = true;
       }
       catch (Exception e)
       {
    	   e.printStackTrace();
           loadFailed = true;
       }	    
       
       View v = this.findViewById(R.id.logout);
       v.setOnClickListener(new UserGalleryLogoutClickListener(this));
        
        // With false this only refreshes the safe-content button; the asset page is not loaded
        // here.
        this.loadTag(false);
	}
	
	
	@Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
    	// Resets paging and makes sure category is not null before posting UserGalleryReloadTask
    	// to the UI thread for the first load.
    	super.onPostCreate(savedInstanceState);
    	
    	offset = 0;

    	if (category == null)
    	{
    		category = "";
    	}
    	           	    	   		
   	    UserGalleryReloadTask task = new UserGalleryReloadTask(this);
    	
    	runOnUiThread(task);    	
    }
		
    
	/**
	 * The preference defaults to on when unset; the button gets the icon and click listener
	 * matching the current state, replacing the previous listener.
	 */
	private void updateSafeContentButton()
	{
		boolean safeContent = prefs.getBoolean("enable_safe_content_key", true);
        Button safeButton = (Button)this.findViewById(R.id.drop2);

        if (safeContent)
        {
        	safeButton.setBackgroundResource(R.drawable.safe_on);
        	safeButton.setOnClickListener(new UserGallerySafeOnClickListener(this));
        }
        else
        {
        	safeButton.setBackgroundResource(R.drawable.safe_off);
        	safeButton.setOnClickListener(new UserGallerySafeOffClickListener(this));
        }

        safeButton.setVisibility(View.VISIBLE);    		
	}
	
	
	/**
	 * The parameter hides the field of the same name; the safe-content button is always refreshed,
	 * but the asset page loads only when the argument is true.
	 */
	void loadTag(boolean flag)
	{
		this.updateSafeContentButton();		
				
		if (flag)
		{		
			webView.loadUrl(url);			
		}		    
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		this.addMenuItems(menu);

		return true;
	}
	
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) 
	{
		menu.clear();
		this.addMenuItems(menu);
		
		return super.onPrepareOptionsMenu(menu);
	}
	
	
	/**
	 * The ids are the ones onOptionsItemSelected switches on: 0 profile, 1 terms, 2 privacy, 3
	 * settings.
	 */
	private void addMenuItems(Menu menu)
	{
		menu.add(0, 0, 0, getResources().getString(R.string.menu_profile)).setIcon(R.drawable.ic_menu_profile);
		menu.add(1, 1, 0, getResources().getString(R.string.menu_tos)).setIcon(R.drawable.ic_menu_tos);
		menu.add(1, 2, 0, getResources().getString(R.string.menu_privacy)).setIcon(R.drawable.ic_menu_policy);
		menu.add(1, 3, 0, getResources().getString(R.string.menu_settings)).setIcon(android.R.drawable.ic_menu_manage);
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{	
    	switch (item.getItemId()) 
    	{
    		case 3:
    				Intent intent = new Intent();
    				// Opens content preferences by class name with request code 1, the only
    				// request onActivityResult here acts on.
    				intent.setClassName(this.getPackageName(), "com.taldetor.android.preference.ContentPreferencesActivity");
    				
    				startActivityForResult(intent, 1);
                break;

    		case 0:
            	// Passes null where PublicGalleryActivity passes request code 5; onActivityResult
            	// here does nothing for any request but 1.
            	IntentHelper.openUserProfile(this, null, false);
                break;
         	    			
            case 1:
            	IntentHelper.openTermsPage(this);            	
                break;
                                               
            case 2:
            	IntentHelper.openPrivacyPage(this); 
            	break;
    	}
    	
    	return true;
	}
	
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Settings saved (request 1 with RESULT_OK) posts a retry; cancelled posts a reload; every
        // other code is ignored.
        if (resultCode == RESULT_OK )
        {
        	switch (requestCode) 
	        {
		        case 1:
		        	this.runOnUiThread(new UserGalleryRetryRunnable(this));
		            break;        
	        }
        }
        
        if (resultCode == RESULT_CANCELED )
        {
        	switch (requestCode) 
	        {
		        case 1:
		        	this.runOnUiThread(new UserGalleryReloadRunnable(this));
		        	break;        
	        }
        }		
    }	
}
