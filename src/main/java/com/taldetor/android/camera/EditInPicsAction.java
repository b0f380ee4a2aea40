/*
 * Callback that hides the photo activity's progress dialog and opens an explicitly named external
 * activity on the current image, expecting a result back.
 */
package com.taldetor.android.camera;

import android.content.Intent;
import android.net.Uri;

import garteto.util.UpdateDialogs;

class EditInPicsAction implements ActionCallback {

    final PhotoViewActivity act;
    
    EditInPicsAction(PhotoViewActivity activity) {
        this.act = activity;
    }
    
    @Override
    public void execute() {
        UpdateDialogs.dismissDialogSafely(act, act.progressDialog);
        Intent intent = new Intent();
        // The receiving activity is told with "isReturn" that it should hand a result back.
        intent.putExtra("isReturn", true);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri pathUri = Uri.parse(act.imagePath);
        intent.putExtra(Intent.EXTRA_STREAM, pathUri);
        intent.setClassName("com.bramerel.picsineffects", "com.bramerel.picsineffects.FirstActivity");
        // The answer reaches the photo activity's onActivityResult with request code 3.
        act.startActivityForResult(intent, 3);
    }

}
