package com.taldetor.android.photo.picsinphoto;

import java.util.Comparator;

import garteto.model.Activity2;

class NotificationIdComparator implements Comparator {
	final PicsInService service;
	
	NotificationIdComparator(final PicsInService p1) {
		super();
		this.service = p1;
	}
	
	public int compare(final Object arg0, final Object arg1) {
		return this.compareById((Activity2) arg0, (Activity2) arg1);
	}
	
	/**
	 * Ascending by getItemId(). Uses comparisons, not subtraction, so large ids cannot overflow
	 * the sign.
	 */
	public int compareById(final Activity2 a1, final Activity2 a2) {
		if(a1.getItemId() > a2.getItemId()) return 1;
		if(a1.getItemId() < a2.getItemId()) return -1;
		return 0;
	}
}
