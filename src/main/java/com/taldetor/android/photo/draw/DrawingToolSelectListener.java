/*
 * Turns a toolbar tap into a DrawingActivity action by looking up the tool id at the tapped
 * position, then logs an analytics event named after the tool. Ids 11, 12, 14 and 13 first call
 * resetButtonStates and then open the color dialog, line properties, shape selector or text art.
 * Ids 16 and 15 skip that reset. Any id without a case reaches default and does nothing.
 */
package com.taldetor.android.photo.draw;

import android.view.View;
import android.widget.AdapterView;

import garteto.util.Analytics;

/**
 * Maps a tapped toolbar cell to its action by the id stored in toolIds.
 */
class DrawingToolSelectListener implements AdapterView.OnItemClickListener {
	final DrawingActivity activity;

	DrawingToolSelectListener(final DrawingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        final int i = position;

        // The position indexes toolIds directly, so the adapter's cell order must match that
        // array.
        switch ( activity.toolIds[i] )
        {
            case 11:
            {
                activity.resetButtonStates();
                // The listener and flag separate this call from id 16, which opens the same dialog
                // with dialogListener and false and is logged as drawing:bgColor instead of
                // drawing:color.
                activity.showColorDialog( activity.colorDialogListener, true );
                Analytics.getInstance(activity).trackEvent("drawing:color");
                break;
            }
            case 12:
            {
                activity.resetButtonStates();
                activity.openLinePropertiesDialog();
                Analytics.getInstance(activity).trackEvent("drawing:line");
                break;
            }
            case 16:
            {
                activity.showColorDialog( activity.dialogListener, false );
                Analytics.getInstance(activity).trackEvent("drawing:bgColor");
                break;
            }
            case 15:
            {
                // The mirror mode is reapplied from currentDrawingType before dialog 3 is shown,
                // the same call that DrawingClearRunnable makes.
                activity.drawingView.setMirrorMode(DrawingActivity.currentDrawingType);
                activity.showDialog( 3 );
                Analytics.getInstance(activity).trackEvent("drawing:clear");
                break;
            }
            case 14:
            {
            	activity.resetButtonStates();
            	activity.openShapeSelector();
            	Analytics.getInstance(activity).trackEvent("drawing:shape");
                break;
            }
            case 13:
            {
            	activity.resetButtonStates();
            	activity.openTextArt();
            	Analytics.getInstance(activity).trackEvent("drawing:text");
                break;
            }
            default:
                break;
        }
    }
}
