/*
 * Turns a tap in the effect grid into the picker's result. The tapped position indexes the
 * activity's effectIds, and that id goes back to the caller with the picker type before the
 * activity closes.
 */
package com.taldetor.android.photo.effects;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garteto.util.Analytics;

class EffectItemClickListener implements AdapterView.OnItemClickListener
{
	final SelectEffectActivity activity;
    EffectItemClickListener(SelectEffectActivity activity)
    {
    	this.activity = activity;
    }
    
    public void onItemClick(AdapterView parent, View view, int position,long id)
	{
	    Analytics.getInstance(activity).logEvent("effect:done");

		// Reads the ids the launching intent supplied, the same array the adapter counts, so the
		// position is in range.
		int result = activity.effectIds[position];
		Intent intent = new Intent();
		intent.putExtra("selectedEffect", result);
		intent.putExtra("type", activity.pickerType);
		activity.setResult(Activity.RESULT_OK,intent);
		activity.finish();	
		Runtime.getRuntime().gc();
	}
}
