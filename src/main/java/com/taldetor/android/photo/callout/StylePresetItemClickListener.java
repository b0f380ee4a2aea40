/*
 * Applies the tapped style preset. The current text, or a string resource when the field is empty,
 * goes to updateCallout with the tapped position and the current calloutIds. The position then
 * becomes styleIndex.
 */
package com.taldetor.android.photo.callout;

import android.view.View;
import android.widget.AdapterView;

import garteto.util.Analytics;

class StylePresetItemClickListener implements AdapterView.OnItemClickListener {
   final SelectCalloutActivity activity;

   StylePresetItemClickListener(SelectCalloutActivity activity) {
      this.activity = activity;
   }

   public void onItemClick(AdapterView adapterView, View view, int pos, long id) {
      String text = this.activity.textInput.getText().toString();
      if(text.equals("")) {
         // The substitute text reaches only updateCallout and calloutText, so textInput stays
         // empty and DoneClickListener still returns "".
         text = this.activity.getString(2131231356);
      }

      this.activity.updateCallout(text, pos, this.activity.calloutIds);
      this.activity.styleIndex = pos;
      this.activity.calloutText = text;
      Analytics.getInstance(this.activity).logEvent("callout:apply");
   }
}
