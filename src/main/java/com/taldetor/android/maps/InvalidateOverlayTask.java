/*
 * Runnable that invalidates the activity's map view, which prompts a redraw of the map and its
 * overlays.
 */
package com.taldetor.android.maps;

class  InvalidateOverlayTask implements Runnable {
	
    final MapCompassActivity activity;
    
    InvalidateOverlayTask(final MapCompassActivity activity) {
        this.activity = activity;
    }
    public void run(){
    	activity.mapView.invalidate();
    }
    
}
