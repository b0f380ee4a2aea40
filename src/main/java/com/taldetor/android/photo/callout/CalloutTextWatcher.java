/*
 * Re-renders the callout after each edit, passing the text read from textInput, the current
 * styleIndex and calloutIds to updateCallout.
 */
package com.taldetor.android.photo.callout;

import android.text.Editable;
import android.text.TextWatcher;

class CalloutTextWatcher implements TextWatcher {
   final SelectCalloutActivity activity;

   CalloutTextWatcher(SelectCalloutActivity activity) {
      this.activity = activity;
   }

   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   public void afterTextChanged(Editable s) {
      String text = this.activity.textInput.getText().toString();
      // calloutText is set only after this call, so inside updateCallout it still holds the
      // previous text. Empty input is passed on as "".
      this.activity.updateCallout(text, this.activity.styleIndex, this.activity.calloutIds);
      this.activity.calloutText = text;
   }
}
