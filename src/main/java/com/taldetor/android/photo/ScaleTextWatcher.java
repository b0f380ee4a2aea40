/*
 * Text watcher on the width field that fills in the height field; only afterTextChanged does any
 * work. It is gated by activity.isReady, which FocusListener sets.
 */
package com.taldetor.android.photo;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class ScaleTextWatcher
    implements TextWatcher
{

    final MainActivity activity;
    private final EditText widthText;
    private final EditText heightText;

    ScaleTextWatcher(MainActivity mainactivity, EditText edittext, EditText edittext1)
    {
        activity = mainactivity;
        widthText = edittext;
        heightText = edittext1;
    }

    public void afterTextChanged(Editable editable)
    {
        // keeps the image's aspect ratio while the width is typed in
        if(activity.isReady && !widthText.getText().toString().equals(""))
        {
            // The float cast keeps the ratio fractional, and the product is truncated; for
            // example, height 600, width 800 and a typed 401 give 0.75 * 401 = 300.75, shown as
            // 300.
            int i = (int)(((float)activity.mainView.imageHeight / activity.mainView.imageWidth) * (float)Integer.parseInt(widthText.getText().toString()));
            heightText.setText(String.valueOf(i));
        }
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
