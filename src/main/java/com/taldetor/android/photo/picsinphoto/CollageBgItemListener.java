/*
 * Handles the collage background entry of a start menu popup. It records an analytics event and a
 * page view, opens the collage background screen, then dismisses the popup.
 */
package com.taldetor.android.photo.picsinphoto;

import android.view.View;

import garteto.menu.ClickListener;
import garteto.menu.MenuPopupItem;
import garteto.menu.MenuPopup;
import garteto.util.Analytics;

class CollageBgItemListener implements ClickListener {
	private final MenuPopup popup;
	final StartActivity activity;

	CollageBgItemListener(StartActivity paramStartActivity,
                          MenuPopup paramMenuPopup) {
		this.activity = paramStartActivity;
		this.popup = paramMenuPopup;
	}

	@Override
	public void onClick(View paramView, MenuPopupItem menuItem) {
		Analytics.getInstance(activity).trackEvent("clicks", "choose_collage_bg", "clicked", 1);
		Analytics.getInstance(activity).trackPage("start:collage_bg");
		// Unlike the frame and grid entries, this one passes no layout file name.
		activity.openCollageBackground();
		popup.dismiss();
	}
}
