/*
 * Callback the color picker uses to report a chosen color as an int.
 */
package com.taldetor.android.photo.dialog;

public interface ColorSelectedListener {
	public void onColorSelected(int color);
}
