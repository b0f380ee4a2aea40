/*
 * Opens the notification settings screen when the collage settings area of the results view is
 * tapped.
 */
package com.taldetor.android.photo.picsinphoto;

import android.view.View;

class SettingsClickListener implements View.OnClickListener
{
	final ShowResultsRunnable owner;
	
	SettingsClickListener(ShowResultsRunnable paramShowResultsRunnable) {
		this.owner = paramShowResultsRunnable;
	}
	
	@Override
	public void onClick(View v) {
		owner.activity.openNotificationSettings();
	}
}
