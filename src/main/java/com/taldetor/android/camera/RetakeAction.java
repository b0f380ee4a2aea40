/*
 * Callback that only hands control to the photo view activity's saveAndShare method.
 */
package com.taldetor.android.camera;

class RetakeAction implements ActionCallback {

    final PhotoViewActivity act;
    
    RetakeAction(PhotoViewActivity activity) {
        this.act = activity;
    }
    
    @Override
    public void execute() {
        act.saveAndShare();
    }
}
