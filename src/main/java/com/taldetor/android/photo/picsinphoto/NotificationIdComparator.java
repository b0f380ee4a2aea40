/*
 * Orders Activity2 objects by ascending getItemId, so the highest item id sorts last; compare only
 * casts and delegates to compareById.
 */
package com.taldetor.android.photo.picsinphoto;

import java.util.Comparator;

import garteto.model.Activity2;

class NotificationIdComparator implements Comparator {
	final PicsInService service;
	
	NotificationIdComparator(final PicsInService service) {
		super();
		this.service = service;
	}
	
	public int compare(final Object first, final Object second) {
		return this.compareById((Activity2) first, (Activity2) second);
	}
	
	public int compareById(final Activity2 a1, final Activity2 a2) {
		// Explicit comparisons avoid the int overflow that subtracting the two ids could cause.
		if(a1.getItemId() > a2.getItemId()) return 1;
		if(a1.getItemId() < a2.getItemId()) return -1;
		return 0;
	}
}
