/*
 * Full-screen Flickr photo browser. A tag gallery or the search panel picks a term, and a
 * background thread calls one of the REST request methods here to refill the shared photos list.
 * renderResultsHtml then turns that list into an HTML grid that HtmlLoader loads into the web view
 * on the UI thread. While results load, a grid of empty cells is shown; its size is computed from
 * the screen in onCreate and the grid is built in onPostCreate. Tapping a thumbnail calls back
 * into Java through the "obj" JavaScript interface, passing the photo's index in photos.
 */
package com.taldetor.android.flickr;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.taldetor.android.ads.AdManager;
import com.taldetor.android.ads.TaldetorAdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import garteto.ads.TaldetorAdLoader;
import garteto.ads.AdConfig;
import garteto.util.Reflection;
import garteto.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlickrSearchImagesActivity extends Activity {
	/**
	 * Filled from the fApiKey extra in onCreate and used in every request URL. Because it is
	 * static, the key from the most recently created instance is shared by all instances.
	 */
	private static String flickrApiKey;
	
	/**
	 * Result code that ExitClickListener hands back when the close button ends the activity.
	 */
	public static int resultCode = 1120;
	
	public static final String logPrefix = FlickrSearchImagesActivity.class.getSimpleName() + " - ";
			
	/**
	 * The exact value "interesting" sends SearchTask to the interestingness list; any other text
	 * goes to flickr.photos.search.
	 */
	String searchText = ""; //the text to be searched
	/**
	 * Tag names for the gallery. onCreate adds 21 entries before the adapter is built from this
	 * list.
	 */
	ArrayList<String> tags = new ArrayList<String>(); 
	private String apiKey = ""; // your FlickrApi key
	private String apiSecret = ""; // secret to FlickrApi key
	
	/**
	 * Edge length in pixels of every grid cell, replaced in onCreate by (screenWidth - spacing) /
	 * columns.
	 */
	private double thumbnailSize = 60; //size of the thumbnails
	private int screenHeight; //height of the screen to calculate how many images to show
	private int screenWidth = 0; //width of the screen to calculate the thumbnail size
	WebView webView;
	/**
	 * Built by renderResultsHtml on the calling thread and read by HtmlLoader on the UI thread.
	 */
	String resultsHtml = "";
	/**
	 * Child 0 holds the results web view, child 1 the search panel, and showResultsPage selects
	 * child 2.
	 */
	ViewFlipper viewFlipper;
	/**
	 * Placeholder grid built by buildGridHtml; GridHtmlLoader and GalleryRefresher load it into
	 * the web view.
	 */
	String gridHtml;
	int pageIndex = 0;
	Gallery gallery ;
	PhotoListAdapter adapter = null;
	/**
	 * The request methods clear and refill this list, and renderResultsHtml reads it. An item's
	 * position here is the index that obj.myAction receives when its cell is tapped.
	 */
	public ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();//the loaded photo items
	  
	ProgressDialog progressDialog = null;
	
	/**
	 * Photos requested per search. The starting value of 33 is replaced in onCreate by a value
	 * derived from the screen width.
	 */
	int perPage = 33;
    /**
     * Number of grid columns, and the pixel amount taken off the screen width before the width is
     * split among the columns.
     */
    private int columns = 3;
    private double spacing = 3.1;
    
    Activity activity;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.activity = this;
        //read the flickr api credentials from the intent
		Intent parent = getIntent();
		// A missing key or secret aborts creation with IllegalStateException, so the launching
		// intent must carry both the fApiKey and fApiSecret extras.
		if (parent.hasExtra("fApiKey")) {			
			apiKey = parent.getStringExtra("fApiKey");
			Log.i(logPrefix, "onCreate() - flickrApiKey: " + apiKey);
		} else {
			throw new IllegalStateException();
		}
		
		if (parent.hasExtra("fApiSecret")) {			
			apiSecret = parent.getStringExtra("fApiSecret");
			Log.i(logPrefix, "onCreate() - flickrApiSecret: set");
		} else {
			throw new IllegalStateException();
		}
		
		// Cancellable loading dialog; cancelling it is handled by CancelFinishListener.
		progressDialog = new ProgressDialog(activity);
		progressDialog.setCancelable(true);
		progressDialog.setMessage("Loading, please wait...");
		 
		progressDialog.setOnCancelListener(new CancelFinishListener(this));		
		
		// Gallery tags in display order. Index 0 is "interesting", the same term the screen starts
		// with.
		tags.add("interesting");
		tags.add("art");
		tags.add("beach");
		tags.add("birthday");
		tags.add("california");
		tags.add("italy");
		tags.add("japan");
		tags.add("france");
		tags.add("wedding");
		tags.add("nature");
		tags.add("music");
		tags.add("party");
		tags.add("night");
		tags.add("snow");
		tags.add("travel");
		tags.add("london");
		tags.add("people");
		tags.add("sea");
		tags.add("sky");
		tags.add("photography");
		tags.add("summer");
		
		searchText = "interesting";
		
        setContentView(R.layout.flickr_search);
        
        Intent launchIntent = getIntent();
		if (launchIntent.hasExtra("fApiKey")) {			
			// The same fApiKey extra also fills the static key used to build request URLs.
			flickrApiKey = launchIntent.getStringExtra("fApiKey");
		} else {
			throw new IllegalStateException();
		}
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
       
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        
        // Screens wider than 500 px get one column per 120 px, so 1080 px gives 9; narrower
        // screens keep 3. perPage is then the largest multiple of columns not above 120: 9 columns
        // give (120 / 9) * 9 = 117, and 3 columns give 120. Every page therefore ends on a full
        // row.
        if (screenWidth > 500)
			 columns = screenWidth/120 ;
		 perPage = (120 / columns) * columns;

		 // Widths over 450 px use 13.1 px of spacing, others 3.1 px. A 1080 px screen with 9
		 // columns gets cells of (1080 - 13.1) / 9, about 118.5 px.
		 if(screenWidth > 320)
			 spacing = 3.1;
		 if(screenWidth > 450)
			 spacing = 13.1;
		 thumbnailSize = (screenWidth - spacing) / columns;		
		 
		 // Taps on the refresh progress bar are handled by BackToSearchListener.
		 ProgressBar refresh = (ProgressBar) findViewById(R.id.flickrRefresh);
		 refresh.setOnClickListener(new BackToSearchListener(this));
		 
		// get hold of the webview and enable JavaScript, set the scrollbar style, encapsulate our action class
		webView = (WebView) findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// JavaScript must stay enabled because every result cell's onclick calls myAction on the
		// PhotoPickAction object registered under the name "obj".
		webView.addJavascriptInterface(new PhotoPickAction(this), "obj");
		webView.setClickable(true);
		webView.setInitialScale(100);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// History, form data and cache are cleared and LOAD_NO_CACHE is set, so pages are not
		// served from the web view's cache.
		webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  	 
		 
         gallery = (Gallery) findViewById(R.id.tagList);//instantiate the gallery widget
		 adapter = new PhotoListAdapter(FlickrSearchImagesActivity.this, tags);//apply the adapter for the tags
		 gallery.setAdapter( adapter );
		 gallery.setClickable(true);
		 gallery.setSpacing(10);
		 // The gallery starts in the middle of the tag list: 21 / 2 = 10, which is "music".
		 gallery.setSelection(tags.size() / 2, true);//set initial selection
		
		 //attach a click handler to start searching on item clicks
		 gallery.setOnItemClickListener(new ItemClickListener(this));
		 
		 //status buttons implement next, back, and exit action
		 Button flickrNext = (Button) findViewById(R.id.flickrNext);
		flickrNext.setOnClickListener(new NextItemListener(this));
		Button flickrBack = (Button) findViewById(R.id.flickrBack);
		flickrBack.setOnClickListener(new PreviousItemListener(this));
		Button flickrClose = (Button) findViewById(R.id.flickrClose);
		// The close button is hidden unless Reflection.isSdkAbove4() returns true; only in that
		// case does it get ExitClickListener.
		if(!Reflection.isSdkAbove4()){
    		flickrClose.setVisibility(View.GONE);
    	} else {
    		flickrClose.setOnClickListener(new ExitClickListener(this));
    	}
		
		 // get a link to the view flipper we'll use to switch between views
		viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		View showSearchMode = findViewById(R.id.showSearch);
		//OnClick to show the search mode
		showSearchMode.setOnClickListener(new ShowSearchPanelListener(this));
        
        //OnClick to execute the search
        View executeSearch = findViewById(R.id.btnSearchExecute); 
         //assign handlers to switch between search and results modes and to initiate a fresh search
        executeSearch.setOnClickListener(new SearchClickListener(this));
        
        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.flickrAdContainer);
		
		// An ad view is added and loaded only when AdConfig enables ads and the layout contains
		// the ad container; otherwise the container is set to GONE.
		if(AdConfig.isAdsEnabled() && adLayout != null) {
			adLayout.setVisibility(View.VISIBLE);
			
			TaldetorAdView ad = new TaldetorAdView(this);   
	        adLayout.addView(ad);
	        
	        AdManager.init(this);
	        
	        TaldetorAdLoader.loadAd(ad);
	        
		} else {
			adLayout.setVisibility(View.GONE);
		}
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
    	super.onPostCreate(savedInstanceState);
		
    	// Sets both headings for the starting "interesting" view before the grid is built.
    	runOnUiThread(new TitleUpdater(this));
		//build the background	
		buildGridHtml();
		//apply the html to the flipper and show the first screen
		viewFlipper.setDisplayedChild(1);//re-set the UI to show the loading page
		viewFlipper.setDisplayedChild(0);//show the results images screen
		
		// The screen ends on child 2. HtmlLoader later switches to child 0 once renderResultsHtml
		// has produced results.
		showResultsPage();
		
		// NetworkErrorToast runs on its own thread, so onPostCreate does not wait for it.
		new Thread(new NetworkErrorToast(this)).start();
    }
    
       
    
    /**
     * Builds one fixed-size div per photo, using the escaped thumbnail URL as its background and
     * an onclick that passes the photo's index. The method is synchronized, so concurrent calls
     * render one at a time. It runs on the calling thread, for example SearchTask's worker thread,
     * and only the web view update is posted to the UI thread.
     */
    final synchronized void renderResultsHtml() {
		//start the html
		resultsHtml = "<html><head>" +
				"<meta name=\"viewport\" content=\"target-densitydpi=device-dpi, user-scalable=no," 
				+"initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, width=device-width\" />"+
				"</head>" +
				"<body style = \"padding:0px\" marginwidth=\"0\" marginheight=\"0\" leftmargin=\"1\" topmargin=\"0\">";
		
		
		//insert each thumbnail
		int resSize = photos.size();
		// An empty photos list produces a single "No result" paragraph instead of cells.
		if(resSize == 0) {
			resultsHtml +="<p style=\"margin:15px\"> No result</p>";
		}
		
		for( int i = 0; i < resSize; i++) {
			
			try{
			 resultsHtml += "<div style=\"width:"+thumbnailSize+"px;height:"+thumbnailSize+"px;float:left;" +
			 		"background-color: #dce0eb;" +
			 		"background-repeat:no-repeat;" +
			 		"background-position:center center;" +
			 		"border-right:solid 1px #fff;" +
			 		"border-bottom:solid 1px #fff;" +
			 		"background-image:url('"+escapeCssUrl(photos.get(i).getThumbnailUrl())+"');\" " +
			 		"onclick=\"obj.myAction("+i +")\"" +
			 		"></div>";
			}catch (IndexOutOfBoundsException e) {
				// Ends the loop early if photos has shrunk since resSize was read.
				break;
			}
		}
		//end the page
		resultsHtml += "</body></html>";
		
		System.out.println(resultsHtml);
		
		//switch back to results in the UI thread
		runOnUiThread(new HtmlLoader(FlickrSearchImagesActivity.this) );
		
    }	  
    
    /**
     * 
     * @param count number of photos to request
     * @throws JSONException 
     * @throws IOException 
     */
    public ArrayList loadInterestingPhotos(int count) throws IOException, JSONException {
    	// Resetting searchText keeps SearchTask on the interestingness branch afterwards.
    	searchText = "interesting";
    	ToastUtils.checkNetwork();
       
        // Asks flickr.interestingness.getList for count photos in JSON. The response lines are
        // joined without line breaks before parsing.
        URL url =
        						new URL("http://api.flickr.com/services/rest/?method=flickr.interestingness.getList&api_key=" +
        								flickrApiKey +
        								"&per_page=" + count +
        								"&format=json");
       
        URLConnection tc = url.openConnection();

        StringBuilder sb = new StringBuilder();
        BufferedReader in = new BufferedReader(new
        		
        InputStreamReader(tc.getInputStream()));
        String line;
        try {
        while ((line = in.readLine()) != null) {
        	sb.append(line);

        }          
        } finally {
        	in.close();
        }
        Log.d("not good", sb.toString());
        // The body is expected in the form name({...}), so the JSON is taken from just after the
        // first "(" up to, but not including, the last character. With an empty body, substring(0,
        // -1) throws; that exception is swallowed, json stays empty, and new JSONObject then
        // throws JSONException.
        int startIndex = sb.toString().indexOf("(");
        int endIndex = sb.toString().length() - 1;
        String json = "";
        try{
        	json = sb.toString().substring(startIndex+1, endIndex);
        } catch (StringIndexOutOfBoundsException e) {
        	
        }
        System.out.println("INTERESTING___" + json.toString());
        JSONObject jo = new JSONObject(json);
        jo = jo.getJSONObject("photos");
        JSONArray ja = jo.getJSONArray("photo");
        
        // The list is cleared only after the photos.photo array was found, so an earlier failure
        // leaves the previous photos in place. A missing field in a later item throws while the
        // list is only partly refilled.
        photos.clear();//clear results for a new search
        
        ArrayList err = new ArrayList();
        for(int i = 0; i < ja.length(); i++){
        	JSONObject current = ja.getJSONObject(i);
        	PhotoItem img = new PhotoItem();
        	// Ids are "img" plus the item's position in this response, not Flickr's photo id. Each
        	// item is added both to photos and to the returned list.
        	img.setId("img" + i);
        	
        	// All three sizes share one base URL with different suffixes: _b for large, _s for
        	// small, and _m for the thumbnail drawn in the grid.
        	img.setLargeUrl(buildPhotoUrl(current) + "_b.jpg");
			img.setSmallUrl(buildPhotoUrl(current) + "_s.jpg");
			img.setThumbnailUrl(buildPhotoUrl(current) + "_m.jpg");
			err.add(img);
        	photos.add(img);
        }
        
        return err;
        
    	
    }
    
    /**
     * Same flow as loadInterestingPhotos, but calls flickr.photos.search with the text URL-encoded
     * as UTF-8. String.valueOf turns a null term into the literal text "null". searchText is left
     * unchanged.
     */
    public ArrayList searchPhotos(String s, int count)
			throws IOException, JSONException {
		ToastUtils.checkNetwork();
        URL url =
        						new URL("http://api.flickr.com/services/rest/?method=flickr.photos.search&" +
        								"text=" + URLEncoder.encode(String.valueOf(s), "UTF-8") +
				        			    "&api_key=" + flickrApiKey +
				        			    "&per_page=" + count +
				        				"&format=json");
       
        URLConnection tc = url.openConnection();

        StringBuilder sb = new StringBuilder();
        BufferedReader in = new BufferedReader(new
        		
        InputStreamReader(tc.getInputStream()));
        String line;
        try {
        while ((line = in.readLine()) != null) {
        	sb.append(line);

        }          
        } finally {
        	in.close();
        }
        Log.d("not good", sb.toString());
        int startIndex = sb.toString().indexOf("(");
        int endIndex = sb.toString().length() - 1;
        String json = "";
        try{
        	json = sb.toString().substring(startIndex+1, endIndex);
        } catch (StringIndexOutOfBoundsException e) {
        	
        }
        
        JSONObject jo = new JSONObject(json);
        jo = jo.getJSONObject("photos");
        JSONArray ja = jo.getJSONArray("photo");
		photos.clear();
		
		ArrayList err = new ArrayList();
        for(int i = 0; i < ja.length(); i++){
        	JSONObject current = ja.getJSONObject(i);
        	PhotoItem img = new PhotoItem();
        	img.setId("img" + i);
        	
        	img.setLargeUrl(buildPhotoUrl(current) + "_b.jpg");
			img.setSmallUrl(buildPhotoUrl(current) + "_s.jpg");
			img.setThumbnailUrl(buildPhotoUrl(current) + "_m.jpg");
			err.add(img);
        	photos.add(img);
        }
        
        return err;
    	
    	
	}
    
    /**
     * Trims the term and, unlike searchPhotos, sends no per_page, so the service's default page
     * size applies.
     */
    public ArrayList searchAndLoadPhotos(String s) throws IOException,
			JSONException {
		s = s.trim();
		System.out.println("searching :::: " + s);
		ToastUtils.checkNetwork();
        URL url = new URL(
        								"http://api.flickr.com/services/rest/?method=flickr.photos.search&" +
        								"text=" + URLEncoder.encode(s, "UTF-8") +
				        			    "&api_key=" + flickrApiKey +
				        				"&format=json");
        System.out.println("url is :" + url.toString());
        URLConnection tc = url.openConnection();

        StringBuilder sb = new StringBuilder();
        BufferedReader in = new BufferedReader(new
        		
        InputStreamReader(tc.getInputStream()));
        String line;
        try {
        while ((line = in.readLine()) != null) {
        	sb.append(line);

        }          
        } finally {
        	in.close();
        }
        Log.d("not good", sb.toString());
        int startIndex = sb.toString().indexOf("(");
        int endIndex = sb.toString().length() - 1;
        // This substring is not wrapped in a try, so an empty body throws
        // StringIndexOutOfBoundsException to the caller instead of JSONException.
        String json = sb.toString().substring(startIndex+1, endIndex);
        
        JSONObject jo = new JSONObject(json);
        jo = jo.getJSONObject("photos");
        JSONArray ja = jo.getJSONArray("photo");
		photos.clear();
		
		ArrayList err = new ArrayList();
        for(int i = 0; i < ja.length(); i++){
        	JSONObject current = ja.getJSONObject(i);
        	PhotoItem img = new PhotoItem();
        	img.setId("img" + i);
        	
        	img.setLargeUrl(buildPhotoUrl(current) + "_b.jpg");
			img.setSmallUrl(buildPhotoUrl(current) + "_s.jpg");
			img.setThumbnailUrl(buildPhotoUrl(current) + "_m.jpg");
			err.add(img);
        	photos.add(img);
        	System.out.println(img.getThumbnailUrl());
        }
        
        return err;
    	
    	
	}
    
private String buildPhotoUrl(JSONObject p) throws JSONException {
		
		String farm = p.getString("farm");
		String server = p.getString("server");
		
		String secret = p.getString("secret");
		String id = p.getString("id");
		
		return "http://farm"+farm+".static.flickr.com/"+server+"/"+id+"_"+secret;
		
}

/**
 * Percent-encodes control characters below 0x20, both quote marks, angle brackets, ampersand,
 * backslash and parentheses as %XX. This keeps the URL from closing the url('...') value or the
 * style attribute early: a(b) becomes a%28b%29. Other characters, including non-ASCII ones, pass
 * through unchanged, and null returns null.
 */
private static String escapeCssUrl(String u) {
		if (u == null) return null;
		StringBuilder b = new StringBuilder();
		for (char c : u.toCharArray()) {
			if (c < 0x20 || "'\"<>&\\()".indexOf(c) >= 0) {
				b.append(String.format("%%%02X", (int) c));
			} else {
				b.append(c);
			}
		}
		return b.toString();
}

/**
 * Selects flipper child 2. SearchClickListener calls this right after starting a background
 * search.
 */
final void showResultsPage (){ 
    	viewFlipper.setDisplayedChild(2);
    }
    
    /**
	 * create the empty grid html for the background
	 */
	private void buildGridHtml() {
		//start the html
		gridHtml = "<html><head>" +
				"<meta name=\"viewport\" content=\"target-densitydpi=device-dpi, user-scalable=no," +
				"initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, width=device-width\" />"+
				"</head>" +
				"<body style = \"padding:0px\" marginwidth=\"0\" marginheight=\"0\" leftmargin=\"1\" topmargin=\"0\">";
		//add empty blocks
		//+1 row because one may be chopped off by the bottom of the screen
		int thumbs =  (int)( (screenHeight / thumbnailSize) + 1) * columns;// numbers of rows by thumbnail size
		// thumbs covers the screen height plus one row cut off at the bottom, times columns. At
		// 1920 px high with 118.5 px cells, (int)(16.2 + 1) gives 17 rows, and 17 × 9 columns
		// gives 153 cells. This needs screenHeight, thumbnailSize and columns as set by onCreate.
		for(int b = 0; b < thumbs; b++){
			try{
			 gridHtml += "<div style=\"width:"+thumbnailSize+"px;height:"+thumbnailSize+"px;float:left;" +
			 		"background-color: #dce0eb;" +
			 		"background-repeat:no-repeat;" +
			 		"background-position:center center;" +
			 		"border-right:solid 1px #fff;" +
			 		"border-bottom:solid 1px #fff;" +
			 		"');\" ></div>";
			 	
			}catch (IndexOutOfBoundsException e) {
				break;
			}
		}
		
		gridHtml += "</body></html>";
		System.out.println(gridHtml);
		//display the empty grid
		runOnUiThread(new GridHtmlLoader(this));
	}
}
