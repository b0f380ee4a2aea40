/*
 * Has the service fetch activities only when a user is signed in, has notifications enabled and a
 * network is available. Otherwise nothing changes.
 */
package com.taldetor.android.photo.picsinphoto;

import garteto.account.Session;
import garteto.util.NetworkUtils;

class ServiceStarter implements Runnable
{
	final PicsInService service;
	
	ServiceStarter(PicsInService paramPicsInService) {
		this.service = paramPicsInService;
	}
	
	public void run() {
		if (Session.getInstance().isAuthenticated() && Session.getInstance().getCurrentUser().isNotificationsEnabled()
				&& NetworkUtils.isNetworkAvailable(service.getApplicationContext())) {
			service.fetchPicsInActivities();
		} else {
			Session.getInstance().isAuthenticated();
		}
	}
}
