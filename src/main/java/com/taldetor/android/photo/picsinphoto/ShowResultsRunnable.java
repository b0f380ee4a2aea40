/*
 * Shows fetched activity results on the UI thread. It rebinds the list adapter, shows the item
 * count, sizes the content area to the screen, and reveals the navigation bar and buttons. It then
 * wires the settings, close and make collage areas to listeners, which reach the activity through
 * this object.
 */
package com.taldetor.android.photo.picsinphoto;

import com.taldetor.android.photo.R;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import garteto.util.ToastUtils;

class ShowResultsRunnable implements Runnable
{
	final StartActivity activity;
	private final ArrayList items;

	ShowResultsRunnable(StartActivity paramStartActivity, ArrayList paramArrayList) {
		this.activity = paramStartActivity;
		this.items = paramArrayList;
	}

	public void run() {
		// Setting null first forces the list to rebuild from the adapter's current data.
		activity.listView.setAdapter(null);
		activity.listView.setAdapter(activity.adapter);
		activity.countText.setText(String.valueOf(items.size()));
        
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        // Converts 105 dp to pixels. At density 3 this is 315 px, so on a 1920 px tall screen the
        // content area gets 1605 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 105, activity.getResources().getDisplayMetrics());
        
        LinearLayout.LayoutParams fbContentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, screenHeight - padding);
		activity.findViewById(R.id.si_fb_content).setLayoutParams(fbContentParams);
		
		((RelativeLayout) activity.findViewById(R.id.si_fb_nav_bar)).setVisibility(View.VISIBLE);
		// The panel that HideOverlayRunnable hid while nothing was stored shows again.
		activity.findViewById(R.id.bottomOverlayContainer).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.activitiesBtns).setVisibility(View.VISIBLE);
		
		// The settings area may be absent from the layout, so its button and listener are set only
		// when it exists.
		if (activity.findViewById(R.id.si_fb_collage_settings) != null) {
			((Button) activity.findViewById(R.id.si_fb_collage_settings_button)).setBackgroundResource(android.R.drawable.ic_menu_preferences);
			((LinearLayout) activity.findViewById(R.id.si_fb_collage_settings)).setOnClickListener(new SettingsClickListener(this));
		}
		
		((LinearLayout) activity.findViewById(R.id.si_fb_close)).setOnClickListener(new ExitConfirmListener(this));
		
		((LinearLayout) activity.findViewById(R.id.si_fb_make_collage)).setOnClickListener(new CollageToggleListener(this));
		
		// A toast appears only when the status text is neither null nor empty.
		if ((activity.statusText != null) && (!activity.statusText.equals(""))) {
			ToastUtils.show(activity, activity.statusText);
		}
	}
}
