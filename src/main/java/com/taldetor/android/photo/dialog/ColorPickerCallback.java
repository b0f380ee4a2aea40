/*
 * Passes a color confirmed in the picker view on to the dialog's listener, then dismisses the
 * dialog.
 */
package com.taldetor.android.photo.dialog;

class ColorPickerCallback implements ColorSelectedListener {

	final ColorPickerDialog dialog;

	ColorPickerCallback(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onColorSelected(int color) {
		dialog.listener.onColorSelected(color);
		dialog.dismiss();

	}

}
