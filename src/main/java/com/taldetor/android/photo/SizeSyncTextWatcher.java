/*
 * Keeps one size field in step with another by the image's aspect ratio, writing a computed value
 * into the target field after each edit of the source field.
 */
package com.taldetor.android.photo;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class SizeSyncTextWatcher implements TextWatcher
{
    final MainActivity activity;
    private final EditText sourceField;
    private final EditText targetField;
    
    
    SizeSyncTextWatcher(MainActivity activity,EditText sourceField, EditText targetField)
    {
        this.activity=activity;
        this.sourceField=sourceField;
        this.targetField=targetField;
    }
    
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void afterTextChanged(Editable s)
    {
        // This runs only while isReady is false, which EditFocusListener sets when a field gains
        // focus, and it skips an empty source field.
        if(!activity.isReady && !sourceField.getText().toString().equals(""))
        {
            // The target is source times width over height, computed in float and truncated: for
            // an 800 by 600 image, source 300 gives 400 and source 100 gives 133.
            int n = (int)((float)activity.mainView.imageWidth / activity.mainView.imageHeight * Integer.parseInt(sourceField.getText().toString()));
            targetField.setText(String.valueOf(n));
        }
    }
}
