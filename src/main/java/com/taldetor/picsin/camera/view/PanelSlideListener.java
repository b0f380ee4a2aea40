package com.taldetor.picsin.camera.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * At the end of the slide the content stays shown only if the panel is open.
 */
class PanelSlideListener implements Animation.AnimationListener {
	final Panel panel;

	PanelSlideListener(Panel panel) {
		this.panel = panel;
	}

	public void onAnimationStart(Animation a) {
	}

	public void onAnimationRepeat(Animation a) {
	}

	public void onAnimationEnd(Animation a) {
		panel.content.setVisibility(panel.isOpen() ? View.VISIBLE : View.GONE);
	}
}
