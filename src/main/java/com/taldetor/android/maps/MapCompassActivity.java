/*
 * Lets the user pick a nearby place from Foursquare or Google Places results, shown in a list and
 * on the map, and hands the choice back to the caller as an activity result. onCreate wires the
 * list, the location and pin overlays and the button listeners. selectSource either replays a
 * cached result file named by source and centerPoint, or fetches from the network. The fetchers
 * append to the shared points and names lists, post list and map updates through runOnUiThread and
 * write the cache with savePlaces. savePoint appends the user's location to a per-source log that
 * findNearestPoint later searches.
 */
package com.taldetor.android.maps;

import com.taldetor.android.photo.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import org.json.JSONException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import garteto.util.Analytics;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapCompassActivity extends MapActivity {
	private static final String TAG = MapCompassActivity.class.getSimpleName();
	
	/**
	 * Relative to the external storage root; every cache and log file is built under it.
	 */
	private String cacheDir = "Picsin/cache/map";
	ListView listView;
	GeoPoint currentPoint;
	MapView mapView;
	MyLocationCircleOverlay locationOverlay;
	/**
	 * savePlaces pairs points.get(i) with names.get(i), so both lists are expected to grow
	 * together.
	 */
	ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
	ArrayList<String> names = new ArrayList<String>();
	GeoPoint selectedPoint = null;
	PlaceAdapter adapter = null;
	/**
	 * -2 is the same "nothing selected" value that findNearestIndex returns.
	 */
	int selectedIndex = -2;
	String country = "";
	String city = "";
	Context context = null;
	boolean locked = false;
	/**
	 * selectSource builds the cache file name from this, so it must be set before a call with
	 * fromliste true.
	 */
	GeoPoint centerPoint = null;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.maplayout1);
		context = this;
		listView = (ListView)findViewById(R.id.list);
		listView.setCacheColorHint(Color.WHITE);
		adapter = new PlaceAdapter(this, this, 0);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new ItemClickListener(this));
		mapView = (MapView) findViewById(R.id.mapview);
		locationOverlay = new MyLocationCircleOverlay(this, mapView);
		
		// The lookup task is queued to run once the overlay gets its first location fix.
		locationOverlay.runOnFirstFix(new LocationLookupTask(this));		
		mapView.getOverlays().add(locationOverlay);
		final PinOverlay pinOverlay = new PinOverlay(this);
		mapView.getOverlays().add(pinOverlay);
		mapView.getController().setZoom(18);
		mapView.setClickable(true);
		mapView.setEnabled(true);
        mapView.postInvalidate();
        mapView.setOnTouchListener(new MapTouchListener(this));
        
        findViewById(R.id.button_foursquare).setOnClickListener(new FoursquareClickListener(this));
        findViewById(R.id.button_google).setSelected(true);
        findViewById(R.id.button_google).setOnClickListener(new GoogleClickListener(this));
        findViewById(R.id.button_my_location).setOnClickListener(new CenterOnMyLocationListener(this));
	}

	
	/**
	 * Appends one line "latE6 lngE6 " to <type>allPlaces.txt under cacheDir. mkdir creates only
	 * the last directory level, so the Picsin/cache parent must already exist for the write to
	 * succeed; failures are only printed.
	 */
	private void savePoint(GeoPoint gp, String type) {
		File sdCard = Environment.getExternalStorageDirectory();
		//create directories
		File dir = new File(sdCard.getAbsolutePath() + "/"+cacheDir);
		dir.mkdir();
		
		File file = new File(sdCard.getAbsolutePath() + "/"+cacheDir+"/"+type+"allPlaces.txt");
		if(!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			File gpxfile = new File(sdCard.getAbsolutePath() + "/"+cacheDir+"/"+type+"allPlaces.txt");
			gpxfile.createNewFile();
			// The writer is in append mode, so each call adds a line and the log keeps growing.
			FileWriter gpxwriter = new FileWriter(gpxfile, true);
			gpxwriter.write(gp.getLatitudeE6() + " " +gp.getLongitudeE6()+" \n");
			gpxwriter.flush();
			gpxwriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Reads every point logged by savePoint for this source and returns the one with the smallest
	 * squared distance in E6 units, or null. The tolerance is compared with that squared value,
	 * e.g. lastPoint (1000, 2000) and stored (1050, 2030) give 2500 + 900 = 3400, which passes a
	 * tolerance of 10000. A missing or unreadable file also gives null.
	 */
	GeoPoint findNearestPoint(GeoPoint lastPoint, int tolerance, String type) {
		File sdCard = Environment.getExternalStorageDirectory();
		try {
	        File file = new File(sdCard.getAbsolutePath() + "/"+cacheDir+"/"+type+"allPlaces.txt");
	        if (file.exists() && file.canRead()) {
		        FileInputStream fstream = new FileInputStream(file);
		        // Get the object of DataInputStream
		        DataInputStream in = new DataInputStream(fstream);
		        BufferedReader br = new BufferedReader(new InputStreamReader(in));
		        String strLine;
		        
		        ArrayList<GeoPoint> pointsL = new ArrayList<GeoPoint>();
		        pointsL.clear();
		        while ((strLine = br.readLine()) != null)   {
		        	strLine = strLine.trim();
		        	int firstspace = strLine.indexOf(" ");
		        	// Each trimmed line is split at its first space. A malformed line throws, the
		        	// catch-all below prints it and the method returns null.
		        	int lat = Integer.parseInt(strLine.substring(0, firstspace));
		        	int lng = Integer.parseInt(strLine.substring(firstspace + 1));
		        	GeoPoint gp = new GeoPoint(lat, lng);
					pointsL.add(gp);
		        }
		        //Close the input stream
		        in.close();
		        
		        final int len = pointsL.size();
		        
				// An empty log means no match.
				if (len==0) return null;
				double minDist = Math.pow(lastPoint.getLatitudeE6()-pointsL.get(0).getLatitudeE6(),2)+Math.pow(lastPoint.getLongitudeE6()-pointsL.get(0).getLongitudeE6(),2);
				int minIndex = 0;
				// Index 0 is compared against itself harmlessly; the strict > keeps the earliest
				// point on ties.
				for(int i=0;i<len;i++) {
					if(minDist>Math.pow(lastPoint.getLatitudeE6()-pointsL.get(i).getLatitudeE6(),2)+Math.pow(lastPoint.getLongitudeE6()-pointsL.get(i).getLongitudeE6(),2)) {
						minDist = Math.pow(lastPoint.getLatitudeE6()-pointsL.get(i).getLatitudeE6(),2)+Math.pow(lastPoint.getLongitudeE6()-pointsL.get(i).getLongitudeE6(),2);
						minIndex = i;
					}
				}
				if(minDist>tolerance) return null;
				else return pointsL.get(minIndex);	        	
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	};
	/**
	 * Packs the chosen place with the current city and country into a RESULT_OK result; it does
	 * not finish the activity.
	 */
	void setResultPlace(String name, int lat, int lng) {
		Intent intent = new Intent();
		intent.putExtra("name", name);
		intent.putExtra("lat", lat);
		intent.putExtra("lng", lng);
		intent.putExtra("city", city);
		intent.putExtra("country", country);
		this.setResult(RESULT_OK, intent);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back still returns city and country, but with RESULT_CANCELED; super then handles the
        // key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	Intent intent = new Intent();
    		intent.putExtra("city", city);
    		intent.putExtra("country", country);
    		this.setResult(RESULT_CANCELED, intent);
        }
        return super.onKeyDown(keyCode, event);
    }
		
	/**
	 * Returns the index in points nearest to lastPoint, or -2 when the list is empty or the
	 * nearest point is too far. A single point is returned as 0 without any distance check.
	 */
	final int findNearestIndex(GeoPoint lastPoint) {
		if (points.size()==0) return -2;
		if (points.size()==1) return 0;
				
		final int lat = lastPoint.getLatitudeE6();
		final int lng = lastPoint.getLongitudeE6();
		
		double minDist = Math.pow(lat-points.get(0).getLatitudeE6(), 2) + Math.pow(lng - points.get(0).getLongitudeE6(), 2);
		int minIndex = 0;
		int tempLat = 0;
		int tempLng = 0;
		double tempDist = 0;
		final int count = points.size();
		for(int i=1; i<count; i++) {
			tempLat = points.get(i).getLatitudeE6();
			tempLng = points.get(i).getLongitudeE6();
			tempDist = Math.pow(lat-tempLat, 2) + Math.pow(lng - tempLng, 2);
			if(minDist>tempDist) {
				minDist = Math.pow(lat-points.get(i).getLatitudeE6(), 2)+Math.pow(lng-points.get(i).getLongitudeE6(), 2);
				minIndex = i;
			}
		}
		
		// 120000 is a squared E6 distance, about 346 microdegrees in radius, e.g. offsets (300,
		// 150) give 90000 + 22500 = 112500 and match.
		if(minDist>120000) return -2;
		else return minIndex;	

	};

	/**
	 * num 1 is Foursquare and 2 is Google. With fromliste, the list is reloaded from the cached
	 * file named by source plus centerPoint. Otherwise it fetches from the network, logs analytics
	 * and records the current location. Checked exceptions are rethrown through sneakyThrow.
	 */
	public void selectSource(int num, GeoPoint cp, boolean fromliste) throws IOException, JSONException {
		try {
			// The adapter is cleared before either path adds rows.
			runOnUiThread(new ClearAdapterTask(this));
	
			if (fromliste) {
				int lat = centerPoint.getLatitudeE6();
				int lng = centerPoint.getLongitudeE6();
				String type = "";
				switch (num) {
					// The name is the source prefix followed directly by both E6 numbers, e.g. lat
					// 1352566 and lng 103789215 give "google1352566103789215". It matches only a
					// file saved when the user's location equalled centerPoint.
					case 1: type = "4square"+lat + lng;break;
					case 2: type = "google"+lat + lng;break;
				}
				File sdCard = Environment.getExternalStorageDirectory();
				
				ArrayList<GeoPoint> pointsLOCIK = new ArrayList<GeoPoint>();
		        // A missing cache file throws FileNotFoundException, which the catch below
		        // rethrows unchanged.
		        FileInputStream fstream = new FileInputStream(sdCard.getAbsolutePath() + "/"+cacheDir+"/"+type);
		        // Get the object of DataInputStream
		        DataInputStream in = new DataInputStream(fstream);
		        BufferedReader br = new BufferedReader(new InputStreamReader(in));
		        String strLine;
		        pointsLOCIK.clear();
		        while ((strLine = br.readLine()) != null)   {
		        	// Lines have the form "lat lng name"; the name is everything after the second
		        	// space, so names that contain spaces survive, and trim has already removed
		        	// the trailing space.
		        	strLine = strLine.trim();
		        	int firstspace = strLine.indexOf(" ");
		        	int lastspace = strLine.indexOf(" ", firstspace + 1);
		        	int lat1 = Integer.parseInt(strLine.substring(0, firstspace));
		        	int lng1 = Integer.parseInt(strLine.substring(strLine.indexOf(" ")+1, lastspace));
		        	String name = strLine.substring(lastspace + 1);
		        	GeoPoint gp = new GeoPoint(lat1, lng1);
		        	points.add(gp);
					names.add(name);
					runOnUiThread(new AddItemTask(this, name));
		        }
		        in.close();
		        // The adapter is notified once, after every row has been queued.
		        runOnUiThread(new NotifyAdapterTask(this));
		        runOnUiThread(new RefreshListTask(this));
				
				return;
			};
			
			// A num other than 1 or 2 only clears the list.
			switch (num) {
				case 1: {
					fetchFoursquarePlaces();
					Analytics.getInstance(this).trackEvent("gallery", "maps_4square", "4square", 1);
					// Logs the location the results were fetched for, so findNearestPoint can
					// later match it.
					savePoint(locationOverlay.getMyLocation(), "4square");
				}
				break;
				case 2: { // GOOGLE
					fetchGooglePlaces();
					Analytics.getInstance(this).trackEvent("gallery", "maps_google", "google", 1);
					savePoint(locationOverlay.getMyLocation(), "google");
				}
				break;
			}
		} catch (Exception ex) {
			// sneakyThrow rethrows the original exception, so callers see the real IOException or
			// JSONException, not a wrapper.
			throw sneakyThrow(ex);
		}
	}

	private void fetchGooglePlaces() {
		try {
			// E6 values are turned into degrees for the query, with a search radius of 500 metres.
			URL feedurl = new URL("https://maps.googleapis.com/maps/api/place/search/json?location="+((double)locationOverlay.getMyLocation().getLatitudeE6()/1000000)+","+((double)locationOverlay.getMyLocation().getLongitudeE6()/1000000)+"&radius=500&sensor=false&key=YOUR_PLACES_API_KEY");
			URLConnection result = feedurl.openConnection();
	        StringBuilder stringBuilder = new StringBuilder(); 
	        BufferedReader rd = new BufferedReader(new InputStreamReader(result.getInputStream()));
	        String line = "";
	        while ((line = rd.readLine()) != null) {
	            stringBuilder.append(line);
	        } 
	        String response = stringBuilder.toString();
	        
			// The response must hold a "results" array whose items have geometry.location.lat, lng
			// and name; any missing key throws JSONException.
			JSONObject json = new JSONObject(response);
		    JSONArray res = json.getJSONArray("results");
		    
		    int len = res.length();
		    for(int i=0;i<len;i++) {
		    	// Degrees times 1E6 are truncated toward zero by the int cast, e.g. 1.3525669
		    	// becomes 1352566.
		    	GeoPoint gp = new GeoPoint((int)(res.getJSONObject(i).getJSONObject("geometry").getJSONObject("location").getDouble("lat")*1E6),(int)(res.getJSONObject(i).getJSONObject("geometry").getJSONObject("location").getDouble("lng")*1E6));
		    	points.add(gp);
		    	String name = res.getJSONObject(i).getString("name");
		    	names.add(name);
		    	runOnUiThread(new AppendItemTask(this, name));
		    }
			runOnUiThread(new RedrawMapTask(this));
			// The file name uses the location read after the fetch, the same value savePoint then
			// logs.
			savePlaces(points, cacheDir, "google" + locationOverlay.getMyLocation().getLatitudeE6()+locationOverlay.getMyLocation().getLongitudeE6());

		}
		catch(Exception e) {
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * type is used as a directory under external storage; each point becomes a line "lat lng name
	 * " in fileToken. mkdirs creates any missing parents.
	 */
	private void savePlaces(ArrayList<GeoPoint> gp, String type, String fileToken) {
		File sdCard = Environment.getExternalStorageDirectory();
		//create directories
		File dir = new File(sdCard.getAbsolutePath() + "/"+type);
		dir.mkdir();
		dir.mkdirs();
		
		File file = new File(sdCard.getAbsolutePath() + "/"+type+"/"+ fileToken);
		if(!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			File gpxfile = new File(sdCard.getAbsolutePath() + "/"+type+"/"+ fileToken);
			gpxfile.createNewFile();
			// In append mode, a second fetch for the same location writes the whole points list
			// again, earlier entries included, and a later replay loads all of them.
			FileWriter gpxwriter = new FileWriter(gpxfile, true);
			int len = gp.size();
			for(int i=0; i<len; i++) {
				// names must hold at least as many entries as gp. Otherwise the lookup throws
				// IndexOutOfBoundsException, which escapes the IOException catch and reaches the
				// caller's catch-all.
				gpxwriter.write(gp.get(i).getLatitudeE6() + " "+gp.get(i).getLongitudeE6()+" "+names.get(i)+" \n");
			}
			gpxwriter.flush();
			gpxwriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	private void fetchFoursquarePlaces() {
		try {
			URL feedurl = new URL("https://places-proxy.example/4square/public.php?location="+((double)locationOverlay.getMyLocation().getLatitudeE6()/1000000)+","+((double)locationOverlay.getMyLocation().getLongitudeE6()/1000000));
			URLConnection result = feedurl.openConnection();
	        StringBuilder stringBuilder = new StringBuilder(); 
	        BufferedReader rd = new BufferedReader(new InputStreamReader(result.getInputStream()));
	        String line = "";
	        while ((line = rd.readLine()) != null) {
	            stringBuilder.append(line);
	        } 
	        String json1 = stringBuilder.toString();
			JSONObject json = new JSONObject(json1);
		    // Places are read from the first group's items array; each item needs location.lat,
		    // lng and name.
		    JSONArray res = json.getJSONObject("response").getJSONArray("groups").getJSONObject(0).getJSONArray("items");
		    int len = res.length();
		    for(int i=0;i<len;i++) {
		    	GeoPoint gp = new GeoPoint((int)(res.getJSONObject(i).getJSONObject("location").getDouble("lat")*1E6),(int)(res.getJSONObject(i).getJSONObject("location").getDouble("lng")*1E6));
		    	points.add(gp);
		    	String name = res.getJSONObject(i).getString("name");
				// This method does not append to names itself, unlike the Google branch.
				runOnUiThread(new AddItemToBothTask(this, name));		
		    }
			runOnUiThread(new InvalidateOverlayTask(this));
			savePlaces(points, cacheDir, "4square" + locationOverlay.getMyLocation().getLatitudeE6()+locationOverlay.getMyLocation().getLongitudeE6());
		}
		catch(Exception e) {
			throw sneakyThrow(e);
		}
	}
	
	@Override
    protected void onResume() {
		super.onResume();
		// Location updates run only while the activity is in the foreground.
		locationOverlay.enableMyLocation();
	}
	
	@Override
    protected void onStop() {
		// Updates are turned off before super.onStop so the overlay stops listening when the
		// activity is hidden.
		locationOverlay.disableMyLocation();
		super.onStop();
	}
	
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so it never fails and the original Throwable is thrown as is.
		// The RuntimeException return type only lets callers write "throw sneakyThrow(e)" so the
		// compiler sees the branch end.
		throw (T) thrown;
	}
}
