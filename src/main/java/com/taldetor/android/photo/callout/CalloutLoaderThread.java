/*
 * Builds a preview view for each entry of CalloutStyles.styleList on a background thread, then
 * passes control back to the UI thread. The activity's loadingCallouts flag is raised and its
 * calloutViews map replaced before any view is built.
 */
package com.taldetor.android.photo.callout;

import java.util.HashMap;

class CalloutLoaderThread extends Thread {
   final SelectCalloutActivity activity;
   private final int[] iconIds;
   private final int maxWidth;
   private final int maxHeight;
   private final int padding;

   CalloutLoaderThread(SelectCalloutActivity act, int[] icons, int maxCalloutWidth, int maxCalloutHeight, int padding) {
      this.activity = act;
      this.iconIds = icons;
      this.maxWidth = maxCalloutWidth;
      this.maxHeight = maxCalloutHeight;
      this.padding = padding;
   }

   public void run() {
      this.activity.loadingCallouts = true;
      this.activity.calloutViews = new HashMap();

      for(int i = 0; i < CalloutStyles.styleList.size(); ++i) {
         // Each view is keyed by its style-list index, autoboxed to Integer, and shows the sample
         // text "ABC".
         CalloutView v = new CalloutView(this.activity, this.iconIds, (HashMap)CalloutStyles.styleList.get(i), "ABC", this.maxWidth, this.maxHeight, this.padding, this.padding, false, i);
         this.activity.calloutViews.put(i, v);
      }

      // Finishing is posted to the UI thread, where LoadingFinishedRunnable clears the flag only
      // after every view above exists.
      this.activity.runOnUiThread(new LoadingFinishedRunnable(this));
   }
}
