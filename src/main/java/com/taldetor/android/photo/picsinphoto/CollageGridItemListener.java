/*
 * Handles the collage grid entry of a start menu popup. It records analytics, then opens the same
 * collage frame screen as the frame entry, but with the grid layout file, and dismisses the popup.
 */
package com.taldetor.android.photo.picsinphoto;

import android.view.View;

import garteto.menu.ClickListener;
import garteto.menu.MenuPopupItem;
import garteto.menu.MenuPopup;
import garteto.util.Analytics;

class CollageGridItemListener implements ClickListener {
	private final MenuPopup popup;
	final StartActivity activity;

	CollageGridItemListener(StartActivity paramStartActivity,
                            MenuPopup paramMenuPopup) {
		this.activity = paramStartActivity;
		this.popup = paramMenuPopup;
	}

	@Override
	public void onClick(View paramView, MenuPopupItem menuItem) {
		Analytics.getInstance(activity).trackEvent("clicks", "choose_collage_form", "clicked", 1);
		Analytics.getInstance(activity).trackPage("start:collage_grid");
		// Only the file name differs from what CollageFrameItemListener passes.
		activity.openCollageFrame("collage_grid.json");
		popup.dismiss();
	}
}
