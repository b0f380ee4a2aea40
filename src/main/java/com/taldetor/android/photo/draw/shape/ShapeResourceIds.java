/*
 * Holds two static int tables: drawable ids for the shape icons and a short list of shape kind
 * numbers. No code in this class reads them.
 */
package com.taldetor.android.photo.draw.shape;

import com.taldetor.android.photo.R;

public class ShapeResourceIds
{
	/**
	 * Icon ids in display order, which is not numeric: 21 through 28 come right after 4.
	 */
	public static int[] iconResIds = {R.drawable.icon_shape_1,R.drawable.icon_shape_2,R.drawable.icon_shape_3,R.drawable.icon_shape_4,R.drawable.icon_shape_21,R.drawable.icon_shape_22,R.drawable.icon_shape_23,R.drawable.icon_shape_24,R.drawable.icon_shape_25,R.drawable.icon_shape_26,R.drawable.icon_shape_27,R.drawable.icon_shape_28,R.drawable.icon_shape_5,R.drawable.icon_shape_6,R.drawable.icon_shape_7,R.drawable.icon_shape_8,R.drawable.icon_shape_9,R.drawable.icon_shape_10,R.drawable.icon_shape_11,R.drawable.icon_shape_12,R.drawable.icon_shape_13,R.drawable.icon_shape_14,R.drawable.icon_shape_16,R.drawable.icon_shape_17};
	public static int[] shapeKinds = { 1, 2, 3};	
}
