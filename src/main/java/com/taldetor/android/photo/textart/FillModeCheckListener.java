/*
 * Turns the fill-mode radio selection into the activity's horizontal flag. The one checked id
 * tested here clears the flag, and any other id sets it, including -1 when the group is cleared.
 */
package com.taldetor.android.photo.textart;

import android.widget.RadioGroup;

class FillModeCheckListener implements RadioGroup.OnCheckedChangeListener
{
    final SelectTextArtActivity activity;
    
    FillModeCheckListener(final SelectTextArtActivity selectTextArtActivity) {
        this.activity = selectTextArtActivity;
    }
    
    @Override
    public void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        if (checkedId == 2131428051) {
            this.activity.horizontal = false;
            return;
        }
        this.activity.horizontal = true;
    }
}
