/*
 * Thread that runs checkStorage with interstitialShown set to true, then clears the flag once the
 * check returns.
 */
package com.taldetor.android.photo;

class SaveFlagThread
    extends Thread
{
	final MainActivity activity;
	
	SaveFlagThread(MainActivity activity)
	{
		this.activity=activity;
	}
	
	public void run()
    {
		activity.interstitialShown = true;
		activity.checkStorage();
		activity.interstitialShown = false;
    }
}
