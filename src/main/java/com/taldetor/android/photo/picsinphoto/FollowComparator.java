/*
 * Orders Activity2 items by ascending item id. Comparing with greater-than and less-than, rather
 * than subtracting, avoids any overflow from a large difference.
 */
package com.taldetor.android.photo.picsinphoto;

import java.util.Comparator;

import garteto.model.Activity2;

class FollowComparator implements Comparator<Activity2> {
	final FetchNotificationsThread owner;
	
	FollowComparator(FetchNotificationsThread thread) {
		this.owner = thread;
	}
	
	public int compare(Activity2 first, Activity2 second) {
		if (first.getItemId() > second.getItemId()) {
			return 1;
		}
		if (first.getItemId() < second.getItemId()) {
			return -1;
		}
		return 0;
	}
}
