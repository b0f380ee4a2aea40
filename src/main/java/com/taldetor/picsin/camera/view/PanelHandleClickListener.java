package com.taldetor.picsin.camera.view;

import android.view.View;

/**
 * Tapping the panel's handle opens or closes its content, animated.
 */
class PanelHandleClickListener implements View.OnClickListener {
	final Panel panel;

	PanelHandleClickListener(Panel panel) {
		this.panel = panel;
	}

	public void onClick(View v) {
		panel.setOpen(!panel.isOpen(), true);
	}
}
