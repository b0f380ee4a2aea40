/*
 * Handles the collage frame entry of a start menu popup. It records an analytics event and a page
 * view, opens the collage frame screen with the frame layout file, then dismisses the popup.
 */
package com.taldetor.android.photo.picsinphoto;

import android.view.View;

import garteto.menu.ClickListener;
import garteto.menu.MenuPopupItem;
import garteto.menu.MenuPopup;
import garteto.util.Analytics;

class CollageFrameItemListener implements ClickListener {
	private final MenuPopup popup;
	final StartActivity activity;

	CollageFrameItemListener(StartActivity paramStartActivity,
                             MenuPopup paramMenuPopup) {
		this.activity = paramStartActivity;
		this.popup = paramMenuPopup;
	}

	@Override
	public void onClick(View paramView, MenuPopupItem menuItem) {
		Analytics.getInstance(activity).trackEvent("clicks", "choose_collage_frame", "clicked", 1);
		Analytics.getInstance(activity).trackPage("start:collage_frame");
		// The grid entry calls this same method, but passes collage_grid.json instead.
		activity.openCollageFrame("collage_frame.json");
		popup.dismiss();
	}
}
