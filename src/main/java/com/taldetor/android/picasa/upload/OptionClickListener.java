/*
 * Handles a choice in the caption options dialog. It launches the matching picker activity for a
 * result, then closes the dialog for any index. The request codes equal the activity's
 * PHRASE_REQUEST, DATE_REQUEST and LOCATION_REQUEST, which its onActivityResult checks.
 */
package com.taldetor.android.picasa.upload;

import android.content.DialogInterface;
import android.content.Intent;

class OptionClickListener implements DialogInterface.OnClickListener
{
    final PicasaUploadPhotoActivity activity;

    OptionClickListener(PicasaUploadPhotoActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
		Intent intent;
		switch(which){
			case 0:
				intent = new Intent(activity.context, CommonPhraseListActivity.class);
				activity.startActivityForResult(intent, 345);
				break;
				
			case 1:
				intent = new Intent(activity.context, DateAndTimeListActivity.class);
				activity.startActivityForResult(intent, 246);
				break;
			// Index 2 appears only when buildOptions lists the location entry, which requires
			// location permission.
			case 2:
				intent = new Intent(activity.context, LocationListActivity.class);
				activity.startActivityForResult(intent, 134);
				break;
		}
		
		dialog.cancel();
	
	}
}
