/*
 * Callback that hides the progress dialog, returns the current image path to the calling activity
 * and closes the photo view.
 */
package com.taldetor.android.camera;

import android.content.Intent;

import garteto.util.UpdateDialogs;

class ReturnResultAction implements ActionCallback {

    final PhotoViewActivity act;
    
    ReturnResultAction(PhotoViewActivity activity) {
        this.act = activity;
    }
    
    @Override
    public void execute() {
        UpdateDialogs.dismissDialogSafely(act, act.progressDialog);
        Intent intent = new Intent();
        intent.putExtra("image.name", act.imagePath);
        // The caller receives result code 11 with the path under "image.name"; setResult has to
        // come before finish for the caller to get it.
        act.setResult(11, intent);
        act.finish();
    }
}
