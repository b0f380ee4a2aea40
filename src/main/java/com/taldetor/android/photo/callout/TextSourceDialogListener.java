/*
 * Acts on a choice in the text-source dialog. Items 0, 1 and 2 open the common-phrase, location or
 * date-and-time list activity for a result, and each choice logs its own event name.
 */
package com.taldetor.android.photo.callout;

import android.content.DialogInterface;
import android.content.Intent;

import com.taldetor.android.picasa.upload.CommonPhraseListActivity;
import com.taldetor.android.picasa.upload.DateAndTimeListActivity;
import com.taldetor.android.picasa.upload.LocationListActivity;

import garteto.util.Analytics;

class TextSourceDialogListener implements DialogInterface.OnClickListener {
   final SelectCalloutActivity activity;

   TextSourceDialogListener(SelectCalloutActivity activity) {
      this.activity = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
      Intent intent;
      switch(which) {
      case 0:
         intent = new Intent(this.activity, CommonPhraseListActivity.class);
         // Request codes do not follow item order: item 0 uses 3, item 1 uses 1 and item 2 uses 2.
         // These codes come back to onActivityResult.
         this.activity.startActivityForResult(intent, 3);
         Analytics.getInstance(this.activity).logEvent("callout:text_common_phrase");
         break;
      case 1:
         intent = new Intent(this.activity, LocationListActivity.class);
         this.activity.startActivityForResult(intent, 1);
         Analytics.getInstance(this.activity).logEvent("callout:text_loc_based");
         break;
      case 2:
         intent = new Intent(this.activity, DateAndTimeListActivity.class);
         this.activity.startActivityForResult(intent, 2);
         Analytics.getInstance(this.activity).logEvent("callout:text_date");
      }

      // This runs for any value of which, including one that no case matches. Unlike dismiss,
      // cancel also fires any OnCancelListener registered on the dialog.
      dialog.cancel();
   }
}
