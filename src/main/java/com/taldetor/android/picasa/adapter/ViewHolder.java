/*
 * Holds the image and title views found in one inflated photo row.
 */
package com.taldetor.android.picasa.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

	ImageView imageView;

	TextView titleView;
}
