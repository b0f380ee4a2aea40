/*
 * Turns a tap in the tool list into the picker's result. The position indexes IconTable.ordinals,
 * the same table the list adapter was given, and that value goes back to the caller with the
 * picker type before the activity closes.
 */
package com.taldetor.android.photo.effects;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garteto.resid.IconTable;
import garteto.util.Analytics;

class ToolItemClickListener implements AdapterView.OnItemClickListener
{
	final SelectEffectActivity activity;
    ToolItemClickListener(SelectEffectActivity activity)
    {
    	this.activity = activity;
    }
    
    public void onItemClick(AdapterView parent, View view, int position,long id)
	{
		Analytics.getInstance(activity).logEvent("effect:done");
	    
		int result = IconTable.ordinals[position];
		Intent intent = new Intent();
		intent.putExtra("selectedTool", result);
		intent.putExtra("type", activity.pickerType);
		activity.setResult(Activity.RESULT_OK,intent);
		activity.finish();
	}
}
