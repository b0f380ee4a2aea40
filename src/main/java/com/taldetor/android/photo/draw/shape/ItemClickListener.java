/*
 * Handles a tap on a grid cell. It copies the outline or fill radio choice into the activity's
 * shapeType, then either returns a built-in shape at once or starts downloading the chosen extra
 * shape.
 */
package com.taldetor.android.photo.draw.shape;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.taldetor.android.photo.R;

class ItemClickListener implements AdapterView.OnItemClickListener {

	private final SelectShapeActivity activity;
	
	ItemClickListener(SelectShapeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// If neither radio button is checked, shapeType keeps whatever value it had before.
		int st = ((RadioGroup) activity.findViewById(R.id.shapeType)).getCheckedRadioButtonId();
		
		if (st == R.id.outlineShape) {
			activity.shapeType = 0;
		}

		if (st == R.id.fillShape) {
			activity.shapeType = 1;
		}
		
		// built-in shapes come first, the rest are downloaded
		if (position < ShapeResourceIds.shapeKinds.length) {
    		activity.shape = ShapeResourceIds.shapeKinds[position];
			activity.shapeId = ShapeResourceIds.shapeKinds[position];
	    	activity.returnResult();
	    } else {
	    	// Downloadable shapes are numbered from zero after the built-ins; with 4 built-ins,
	    	// position 6 downloads index 2. A shapeId of -1 is the same value ShapeItem treats as
	    	// a file-based SVG.
	    	activity.shape = 0;
	    	activity.shapeId = -1;
	    	activity.downloadShape(position - ShapeResourceIds.shapeKinds.length);
	    }
	}
}
