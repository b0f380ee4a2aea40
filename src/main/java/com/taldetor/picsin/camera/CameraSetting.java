/*
 * Holds one camera setting entry: its key, display label, whether its display is clickable, the
 * adapter of selectable values, and a pending flag that starts false.
 */
package com.taldetor.picsin.camera;

import android.widget.ArrayAdapter;

class CameraSetting
{
	final CameraMainActivity activity;
	public boolean displayClickable;
	public String key;
	public String label;
	public boolean pending;
	/**
	 * Choices offered for this setting; the adapter is kept as passed in.
	 */
	public ArrayAdapter values;

	public CameraSetting(final CameraMainActivity activity,String key, String label, boolean clickable, ArrayAdapter values)
	{
	super();
	this.activity = activity;
	displayClickable = false;
	this.key = key;
	this.label = label;
	displayClickable = clickable;
	this.values = values;
	pending = false;
	}
}
