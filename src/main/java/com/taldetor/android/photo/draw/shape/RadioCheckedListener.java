/*
 * Shows the opacity row only while the outline radio button is unchecked: checking outline hides
 * the row and unchecking it shows the row again. INVISIBLE keeps the row's space in the layout, so
 * nothing shifts.
 */
package com.taldetor.android.photo.draw.shape;

import android.view.View;
import android.widget.CompoundButton;

import com.taldetor.android.photo.R;

class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final SelectShapeActivity activity;
	
	RadioCheckedListener(SelectShapeActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(isChecked)
        {
        	activity.findViewById(R.id.opacityLayout).setVisibility(View.INVISIBLE);
        }
        else
        {
        	activity.findViewById(R.id.opacityLayout).setVisibility(View.VISIBLE);
        }
    }
};
