/*
 * Posted when applying a background fails. It shows a toast from a string resource, but skips the
 * toast once the activity is finishing.
 */
package com.taldetor.android.photo.collage;

import garteto.util.ToastUtils;

class CollageBgErrorRunnable implements Runnable {
	
	final CollageBgApplyThread thread;
	
	CollageBgErrorRunnable(CollageBgApplyThread thread)
	{
		this.thread = thread;
	}
	
    @Override
    public void run() {
        if (!this.thread.activity.isFinishing()) {
            ToastUtils.showToast(this.thread.activity, this.thread.activity.getString(2131230731));
        }
    }
}
