/*
 * Save button for the display name editor. It trims the typed name and, if anything is left, shows
 * the progress dialog and sends the new name through updateRequest; otherwise it shows a toast.
 */
package com.taldetor.android.api.activity;

import android.view.View;
import android.widget.EditText;

import garteto.util.ToastUtils;

class DisplayNameSaveClickListener implements View.OnClickListener {
    final UserDisplayNameEditActivity activity;

DisplayNameSaveClickListener(UserDisplayNameEditActivity displaynamesavelistener_activity) {
        this.activity = displaynamesavelistener_activity;
    }

    @Override
    public void onClick(View v) {
        String name = ((EditText) activity.findViewById(2131428360)).getText().toString().trim();
        // A name of only spaces trims to "" and takes the toast branch.
        if ((!name.equals(""))&&(name!=null)) {
            activity.showDialog(1012 );
            activity.updateRequest.updateDisplayName(name);
        } else {
            ToastUtils.showToast(activity.context, 2131231110);
        }
    }
}
