/*
 * Handles the simple drawing entry of a start menu popup. It records a page view, opens the
 * drawing screen and dismisses the popup, but records no click event, unlike the collage entries.
 */
package com.taldetor.android.photo.picsinphoto;

import android.view.View;

import garteto.menu.ClickListener;
import garteto.menu.MenuPopupItem;
import garteto.menu.MenuPopup;
import garteto.util.Analytics;

class DrawSimpleItemListener implements ClickListener {
	private final MenuPopup popup;
	final StartActivity activity;
	
	DrawSimpleItemListener(StartActivity paramStartActivity, MenuPopup paramMenuPopup) {
		this.activity = paramStartActivity;
		this.popup = paramMenuPopup;
	}
	
	@Override
	public void onClick(View paramView, MenuPopupItem menuItem) {
		Analytics.getInstance(activity).trackPage("start:draw_simple");
        activity.openDrawing();
        popup.dismiss();
	}
}
