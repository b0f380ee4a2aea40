/*
 * Background thread that gathers the user's Flickr photos and appends them as PhotoItems to the
 * OAuth activity's photo list. It lists the photosets for the NSID stored in preferences, pages
 * through each set and through the photos that are in no set, then converts them all in map order.
 * When it finishes, it posts ProfileUpdater to the UI thread. Any Flickr, XML or IO error goes to
 * the activity's fail method instead, and then ProfileUpdater is not posted.
 */
package com.taldetor.android.flickr;

import android.app.Activity;
import android.content.SharedPreferences;

import com.aetrion.flickr.Flickr;
import com.aetrion.flickr.FlickrException;
import com.aetrion.flickr.REST;
import com.aetrion.flickr.RequestContext;
import com.aetrion.flickr.photos.Photo;
import com.aetrion.flickr.photos.PhotoList;
import com.aetrion.flickr.photos.PhotosInterface;
import com.aetrion.flickr.photosets.Photoset;
import com.aetrion.flickr.photosets.Photosets;
import com.aetrion.flickr.photosets.PhotosetsInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

class PhotosetLoaderThread extends Thread {
	PhotosetLoaderThread(FlickrOAuthActivity act) {
		super();
		activity = act;
	}
	final FlickrOAuthActivity activity;
	
	public void run() {
		
		
		
		
		
		try {
			// The auth is set before any Flickr call, so the requests carry the activity's Auth.
			RequestContext.getRequestContext().setAuth(this.activity.auth);
			Flickr f = new Flickr(activity.apiKey, activity.apiSecret, new REST());

	
			

			PhotosetsInterface photosetsInterface = f.getPhotosetsInterface();
			PhotosInterface photosInterface = f.getPhotosInterface();
			Map<String, Collection<Photo>> photosets_and_photos = new HashMap<String, Collection<Photo>>();

			SharedPreferences prefs = activity.getSharedPreferences("flickrPrefs", Activity.MODE_PRIVATE);
			// With no stored NSID, the placeholder "-1" is passed to getList.
			String yourNSID = prefs.getString("nsid", "-1");
			Photosets photosets = photosetsInterface.getList(yourNSID);
			Iterator<Photoset> it = photosets.getPhotosets().iterator();
			
		
			int n =0;
			
			while (it.hasNext()) {
				Photoset set = it.next();
				// Every page, of up to 500 photos each, is fetched per set, while n adds the set's
				// full photo count.
				Collection<Photo> setPhotos = new ArrayList<Photo>();
				int setPage = 1;
				PhotoList pagePhotos;
				do {
					pagePhotos = photosetsInterface.getPhotos(set.getId(), 500, setPage);
					setPhotos.addAll(pagePhotos);
					setPage++;
				} while (setPage <= pagePhotos.getPages());
				// Keyed by set id, so sets that share a title are all kept.
				photosets_and_photos.put(set.getId(), setPhotos);
				n+=set.getPhotoCount();
		

			}



			//get all notInASet
			Collection<Photo> allNotInASetSetPhotos = new ArrayList<Photo>();
			boolean doGet = true;
			int pageget = 1;

			while (doGet) {
				Collection<Photo> c = photosInterface.getNotInSet(50, pageget);
				allNotInASetSetPhotos.addAll(c);
				pageget++;

				// Paging ends at the first page holding fewer than 50 photos. With exactly 100
				// loose photos, a third page is still requested.
				if (c.size() < 50) {
					//then its the last one!

					break;
				}



			}

			// The "NotInASet" key sits among the set-id keys, and HashMap iteration order decides
			// where each group's photos land in the list.
			photosets_and_photos.put("NotInASet", allNotInASetSetPhotos);
			// n is only printed below and is not otherwise used here.
			n+=allNotInASetSetPhotos.size();
			Iterator<String> it2 = photosets_and_photos.keySet().iterator();

			System.out.println("finnaly all photos count = " + n);

			while (it2.hasNext()) {

				String setTitle = it2.next();
				Collection<Photo> photos = photosets_and_photos.get(setTitle);


				for (Photo p :photos) {
					PhotoItem pi = new PhotoItem();
					pi.setId(p.getId());
					pi.setTitle(p.getTitle());
					pi.setLargeUrl(p.getLargeUrl());
					pi.setSmallUrl(p.getSmallUrl());
					pi.setThumbnailUrl(p.getThumbnailUrl());
					// Photos are appended to whatever the activity's list already holds, not
					// swapped in for it.
					activity.photos.add(pi);

				}


			}
			activity.runOnUiThread(new ProfileUpdater(this));

		} catch (FlickrException e) {
			activity.fail(e);
		} catch (SAXException e) {

			activity.fail(e);
		} catch (IOException e) {

			activity.fail(e);
		} catch (ParserConfigurationException e) {

			activity.fail(e);
		}
	}
}
