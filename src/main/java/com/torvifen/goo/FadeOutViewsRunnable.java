/*
 * Hides the top and bottom panels of the activity with three-second slide-out animations. Any
 * animation left on either panel is cleared first, so a panel that is already hidden carries no
 * old animation. Only panels that are visible are animated and set to GONE.
 */
package com.torvifen.goo;

import com.taldetor.android.photo.R;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class FadeOutViewsRunnable implements Runnable {
	final GooActivity activity;
	
	FadeOutViewsRunnable(GooActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// These animations are created fresh on each run, so the 3000 ms duration set below
		// affects only this fade.
		Animation anim1 = AnimationUtils.loadAnimation(activity, R.anim.lower_panel_out);
	    Animation anim2 = AnimationUtils.loadAnimation(activity, R.anim.upper_panel_out);

	    anim1.setDuration(3000);
	    anim2.setDuration(3000);
	    
	    activity.topPanel.setAnimation(null);
	    activity.bottomPanel.setAnimation(null);
	    
	    if (activity.topPanel.getVisibility() == View.VISIBLE) {
			activity.topPanel.setAnimation(anim1);
			activity.topPanel.setVisibility(View.GONE);
	    }
			
		if (activity.bottomPanel.getVisibility() == View.VISIBLE) {
			activity.bottomPanel.setAnimation(anim2);
			activity.bottomPanel.setVisibility(View.GONE);
		}        
	}
}
