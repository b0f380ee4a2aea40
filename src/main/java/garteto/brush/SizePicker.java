/*
 * Turns twelve views of an activity into a brush size chooser. A tap on one returns its size and
 * type as the extras "size" and "type" with RESULT_OK, then finishes the activity.
 */
package garteto.brush;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.taldetor.android.photo.R;

public class SizePicker implements View.OnClickListener {
	private Activity activity = null;
	/**
	 * Sizes run from 10 to 60 in steps of 10, with type 1 for the first six entries and type 2 for
	 * the last six.
	 */
	private SizeOption[] options =  {
			new SizeOption(this,R.id.brush_picker_size_1, 10, 1),
			new SizeOption(this,R.id.brush_picker_size_2, 20, 1),
			new SizeOption(this,R.id.brush_picker_size_3, 30, 1),
			new SizeOption(this,R.id.brush_picker_size_4, 40, 1),
			new SizeOption(this,R.id.brush_picker_size_5, 50, 1),
			new SizeOption(this,R.id.brush_picker_size_6, 60, 1),
			new SizeOption(this,R.id.brush_picker_size_7, 10, 2),
			new SizeOption(this,R.id.brush_picker_size_8, 20, 2),
			new SizeOption(this,R.id.brush_picker_size_9, 30, 2),
			new SizeOption(this,R.id.brush_picker_size_10, 40, 2),
			new SizeOption(this,R.id.brush_picker_size_11, 50, 2),
			new SizeOption(this,R.id.brush_picker_size_12, 60, 2),
	};
	
	/**
	 * Every option id must exist in the activity's current layout, or findViewById returns null
	 * and setting the listener throws.
	 */
	public SizePicker(Activity activityParam) {
		activity = activityParam;
		for (int i=0; i<options.length; i++) {
			activity.findViewById(options[i].resId).setOnClickListener(this);
		}
		
	}
	
	public void onClick(View view) {
		int s = options.length;
		int id = view.getId();
		int res = Activity.RESULT_OK;
		for (int i=0; i<s; i++) {
			// Views whose id matches no option are ignored; the first matching option produces the
			// result.
			if (options[i].resId != id) continue;
			Intent result = new Intent();
			result.putExtra("size", options[i].size);
			result.putExtra("type", options[i].type);
			activity.setResult(res,result);
			activity.finish();
			break;
		}
	}
	
}
