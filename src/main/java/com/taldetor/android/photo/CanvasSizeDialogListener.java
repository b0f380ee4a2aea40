/*
 * Handles the canvas size dialog's button. It reads the width and height fields, stores sizes
 * above the small-size cutoff in MainActivity's static resize fields, and rebuilds the view when
 * both sides fit.
 */
package com.taldetor.android.photo;

import android.content.DialogInterface;
import android.widget.EditText;

class CanvasSizeDialogListener implements android.content.DialogInterface.OnClickListener
{
    final MainActivity activity;
    private final EditText heightField;
    private final EditText widthField;
    
    
    
    CanvasSizeDialogListener(MainActivity activity,EditText heightField, EditText widthField)
    {
        this.activity=activity;
        this.heightField=heightField;
        this.widthField=widthField;
    }
    
    

    public void onClick(DialogInterface dialog, int which)
    {
        boolean dismiss = false;
        // An empty width or height field closes the dialog without changing any size.
        if(!heightField.getText().toString().equals("") && !widthField.getText().toString().equals(""))
        {
            int w;
            int h;
            try
            {
                w = Integer.parseInt(widthField.getText().toString());
                h = Integer.parseInt(heightField.getText().toString());
            } catch(NumberFormatException e)
            {
                // Text that is not an int leaves the dialog open.
                return;
            }
            // If both sides are at most 50, for example 40 by 30, the dialog closes and the old
            // size is kept.
            if(w <= 50 && h <= 50)
            {
                dismiss = true;
            } else
            if(activity.checkStorage())
            {
                MainActivity.resizeWidth = w;
                MainActivity.resizeHeight = h;
                // The view is rebuilt only when both sides are from 2 to 600: 400 by 300 is stored
                // and rebuilt, while 800 by 300 is stored without a rebuild.
                if(w <= 600 && h <= 600 && w > 1 && h > 1)
                    activity.rebuildMainView();
                    
            } else
            {
                return;
            }
        } else
        {
            dismiss = true;
        }
        // Only the empty-field and small-size paths reach this point with dismiss set.
        if(dismiss)
        {
            activity.updateViewState();
            activity.removeDialog(6);
        }
    }
}
