/*
 * Runs the activity's showRecent for the recent-tab click listener off the UI thread; showRecent
 * posts its "All" reload back with runOnUiThread.
 */
package com.taldetor.android.gallery.activity;

class PublicGalleryShowRecentThread extends Thread
{
	final PublicGalleryRequestClickListener listener;
	
	PublicGalleryShowRecentThread(PublicGalleryRequestClickListener listener)
	{
	    super();
	    this.listener = listener;
	}

	@Override
	public void run()
	{
		listener.activity.showRecent();
	}
}
