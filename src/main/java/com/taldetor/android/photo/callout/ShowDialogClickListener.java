/*
 * Asks the activity, through Activity.showDialog, to show its managed dialog with id 9. The
 * platform builds that dialog through onCreateDialog on first use.
 */
package com.taldetor.android.photo.callout;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
   final SelectCalloutActivity activity;

   ShowDialogClickListener(SelectCalloutActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      this.activity.showDialog(9);
   }
}
