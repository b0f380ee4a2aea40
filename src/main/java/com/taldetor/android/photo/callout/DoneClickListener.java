/*
 * Returns the chosen callout to the caller. The current textInput text, calloutIds and styleIndex
 * go into a result intent under "text", "callout" and "styleIndex", with result code -1.
 */
package com.taldetor.android.photo.callout;

import android.content.Intent;
import android.view.View;

import garteto.util.Analytics;

class DoneClickListener implements View.OnClickListener {
   final SelectCalloutActivity activity;

   DoneClickListener(SelectCalloutActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      String text = this.activity.textInput.getText().toString();
      Intent intent = new Intent();
      intent.putExtra("text", text);
      intent.putExtra("callout", this.activity.calloutIds);
      intent.putExtra("styleIndex", this.activity.styleIndex);
      this.activity.setResult(-1, intent);
      // finish only schedules the close, so the activity is still a usable context for the logging
      // call after it.
      this.activity.finish();
      Analytics.getInstance(this.activity).logEvent("callout:done");
   }
}
