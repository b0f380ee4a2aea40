package com.taldetor.android.photo.picsinphoto;

import android.view.View;

import garteto.menu.ClickListener;
import garteto.menu.MenuPopupItem;
import garteto.menu.MenuPopup;
import garteto.util.Analytics;

class DrawOnPhotoItemListener implements ClickListener {
	private final MenuPopup popup;
	final StartActivity activity;
	
	DrawOnPhotoItemListener(StartActivity paramStartActivity, MenuPopup paramMenuPopup) {
		this.activity = paramStartActivity;
		this.popup = paramMenuPopup;
	}
	
	@Override
	public void onClick(View paramView, MenuPopupItem menuItem) {
		Analytics.getInstance(activity).trackPage("start:draw_on_photo");
		// Starts from a gallery pick; the value 3 is passed to openFirstActivity as its request code.
		activity.openFirstActivity(3);
        popup.dismiss();
	}
}
