/*
 * Handles a tap in the icon-set grid. The tapped position picks a pair from
 * CalloutResourceIds.iconSets, which becomes the activity's calloutIds. Then onCalloutChanged runs
 * and a "callout:change" event is logged.
 */
package com.taldetor.android.photo.callout;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garteto.util.Analytics;

class CalloutItemClickListener implements AdapterView.OnItemClickListener {
   final SelectCalloutActivity activity;

   CalloutItemClickListener(SelectCalloutActivity activity) {
      this.activity = activity;
   }

   public void onItemClick(AdapterView parent, View v, int position, long id) {
      Intent intent = new Intent();
      intent.putExtra("callout", CalloutResourceIds.iconSets[position]);
      // Stores a reference to the shared static array, not a copy.
      this.activity.calloutIds = CalloutResourceIds.iconSets[position];
      this.activity.onCalloutChanged();
      Analytics.getInstance(this.activity).logEvent("callout:change");
   }
}
