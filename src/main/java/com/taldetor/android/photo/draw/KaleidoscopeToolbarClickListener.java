/*
 * Routes clicks on three views by their id. One hides the save panel, one shows dialog 5, and one
 * reapplies the mirror mode from drawingType and then exports the image. Other ids are ignored.
 */
package com.taldetor.android.photo.draw;

import android.view.View;

class KaleidoscopeToolbarClickListener implements View.OnClickListener {
	final KaleidoscopeActivity activity;

	KaleidoscopeToolbarClickListener(final KaleidoscopeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick( View v )
	{
		switch ( v.getId() ){
		case 2131427561:
			activity.hideSavePanel();
			break;
		case 2131427566:
			activity.showDialog(5);
			break;
		case 2131427567:
			activity.drawingView.setMirrorMode(KaleidoscopeActivity.drawingType);
			activity.exportImage();
			break;
		default:
			break;
		}
	}
}
