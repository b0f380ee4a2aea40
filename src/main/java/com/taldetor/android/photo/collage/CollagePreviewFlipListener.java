/*
 * Touch listener that swaps the flipper between children 0 and 2 on each touch event it gets,
 * leaving any other displayed child alone. Returning false leaves the event unconsumed for further
 * handling.
 */
package com.taldetor.android.photo.collage;

import android.view.MotionEvent;
import android.view.View;

class CollagePreviewFlipListener implements View.OnTouchListener {
	
	final CollagePreviewActivity activity;
	
	CollagePreviewFlipListener(CollagePreviewActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        if (this.activity.viewFlipper.getDisplayedChild() == 0) {
            this.activity.viewFlipper.setDisplayedChild(2);
        }
        else if (this.activity.viewFlipper.getDisplayedChild() == 2) {
            this.activity.viewFlipper.setDisplayedChild(0);
        }
        return false;
    }
}
