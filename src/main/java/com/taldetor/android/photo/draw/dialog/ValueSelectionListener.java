/*
 * Callback for a chosen integer value: onPreview for a value being tried, onConfirm for the
 * accepted one.
 */
package com.taldetor.android.photo.draw.dialog;

public interface ValueSelectionListener {

	void onPreview(int value);
	
	void onConfirm(int value);
}
