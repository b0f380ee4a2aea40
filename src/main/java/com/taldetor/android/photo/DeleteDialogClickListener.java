/*
 * Handles the delete-or-replace dialog for the selected item. The button index chooses the action,
 * and MainActivity's static flags choose the kind of item.
 */
package com.taldetor.android.photo;

import android.content.DialogInterface;

import garteto.util.Analytics;

class DeleteDialogClickListener implements android.content.DialogInterface.OnClickListener
{
    final MainActivity activity;

    DeleteDialogClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        switch(which)
        {
            case 0: // delete
                // Collage and clipart items are both removed with removeClipart. Text art is
                // checked only when neither of those flags is set, and when no flag is set nothing
                // is removed.
                if(MainActivity.collageApplied || MainActivity.clipartApplied)
                {
                    activity.mainView.removeClipart();
                    Analytics.getInstance(activity).trackEvent("main:deleteItem");
                }
                else if(MainActivity.textArtApplied)
                {
                    activity.mainView.removeTextItem();
                    Analytics.getInstance(activity).trackEvent("main:deleteTextItem");
                }
                break;
                
            case 1: // replace
                // The flag is set before any picker starts, even when no item flag matches.
                // Collage is checked before clipart, so with both set the collage picker opens.
                MainActivity.replacingItem = true;
                if(MainActivity.collageApplied)
                {
                    activity.startPicsinPhotoFirst();
                }
                else if(MainActivity.clipartApplied)
                {
                    activity.startClipartSelect();
                }
                else if(MainActivity.textArtApplied)
                {
                    activity.editTextArt();
                }
                break;
        }
        
        // Every button index, including values other than 0 and 1, ends by removing dialog 9, so
        // the next showDialog(9) creates it afresh.
        activity.removeDialog(9);
    }
}
