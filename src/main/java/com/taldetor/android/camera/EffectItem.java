/*
 * One gallery entry: effect id, 1-based position, label and thumbnail.
 */
package com.taldetor.android.camera;

import android.graphics.Bitmap;

public class EffectItem {
	public int effectId;
	public int position;
	public String label;
	public Bitmap thumbnail;
}
