/*
 * Callback that hides the photo view activity's shared progress dialog and then closes that
 * activity.
 */
package com.taldetor.android.camera;

import garteto.util.UpdateDialogs;

class CloseActivityAction implements ActionCallback {

    final PhotoViewActivity act;
    
    CloseActivityAction (PhotoViewActivity activity) {
        this.act = activity;
    }
    
    @Override
    public void execute() {
        UpdateDialogs.dismissDialogSafely(act, act.progressDialog);
        act.finish();
    }
}
