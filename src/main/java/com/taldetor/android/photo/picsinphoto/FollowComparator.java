package com.taldetor.android.photo.picsinphoto;

import java.util.Comparator;

import garteto.model.Activity2;

class FollowComparator implements Comparator<Activity2> {
	final FetchNotificationsThread owner;
	
	FollowComparator(FetchNotificationsThread paramFetchNotificationsThread) {
		this.owner = paramFetchNotificationsThread;
	}
	
	/**
	 * Orders activities by ascending item id. Equal ids return 0, so a stable sort keeps their
	 * input order.
	 */
	public int compare(Activity2 paramActivity2_1, Activity2 paramActivity2_2) {
		if (paramActivity2_1.getItemId() > paramActivity2_2.getItemId()) {
			return 1;
		}
		if (paramActivity2_1.getItemId() < paramActivity2_2.getItemId()) {
			return -1;
		}
		return 0;
	}
}
