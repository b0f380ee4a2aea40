/*
 * Turns a tap on the kaleidoscope toolbar into an activity action by the tool id at the tapped
 * position, and logs a matching analytics event.
 */
package com.taldetor.android.photo.draw;

import android.view.View;
import android.widget.AdapterView;

import garteto.util.Analytics;

class KaleidoscopeToolItemListener implements AdapterView.OnItemClickListener
{    
	final KaleidoscopeActivity activity;

	KaleidoscopeToolItemListener(final KaleidoscopeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		// While the static savePanelShown flag is set, every toolbar tap returns here, before any
		// dialog opens or any event is logged.
		if (KaleidoscopeActivity.savePanelShown) {
			return;
		}
		final int i = position;

		// The position indexes toolIds, whose entries are tool ids. Only 11, 12, 17 and 16
		// trigger an action; other ids do nothing.
		switch ( activity.toolIds[i] )
		{
			case 11:
			{
				// Ids 11 and 16 open the same paint dialog: 11 with colorListener and true, and 16
				// with sizeListener and false.
				activity.showPaintDialog( activity.colorListener, true );
	            Analytics.getInstance(activity).trackEvent("kaleidoscope:color");
				break;
			}
			case 12:
			{
				activity.openLineProperties();
				Analytics.getInstance(activity).trackEvent("kaleidoscope:line");
				break;
			}
			case 17:
			{
				activity.showModeOptions();
				Analytics.getInstance(activity).trackEvent("kaleidoscope:segments");
				break;
			}
			case 16:
			{
				activity.showPaintDialog( activity.sizeListener, false );
	            Analytics.getInstance(activity).trackEvent("kaleidoscope:bgColor");
				break;
			}
			default:
				break;
		}
	}
}
