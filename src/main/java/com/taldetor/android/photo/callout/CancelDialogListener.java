/*
 * Closes the whole activity when the dialog it is attached to is cancelled, for example by the
 * back key or a call to cancel().
 */
package com.taldetor.android.photo.callout;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {
   final SelectCalloutActivity activity;

   CancelDialogListener(SelectCalloutActivity activity) {
      this.activity = activity;
   }

   public void onCancel(DialogInterface dialog) {
      this.activity.finish();
   }
}
