/*
 * Leaves the screen without a choice: it sets result code 0 with no data intent, finishes, then
 * logs "callout:exit".
 */
package com.taldetor.android.photo.callout;

import android.view.View;

import garteto.util.Analytics;

class ExitClickListener implements View.OnClickListener {
   final SelectCalloutActivity activity;

   ExitClickListener(SelectCalloutActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      this.activity.setResult(0);
      this.activity.finish();
      Analytics.getInstance(this.activity).logEvent("callout:exit");
   }
}
