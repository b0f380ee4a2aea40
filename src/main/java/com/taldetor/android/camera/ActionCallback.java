/*
 * Step that PhotoViewActivity.saveThen runs once the current image is saved.
 */
package com.taldetor.android.camera;

public interface ActionCallback {
	void execute();
}
