/*
 * Forwards every click on the view it is attached to into the activity given at construction,
 * asking that activity to show dialog 9.
 */
package com.taldetor.android.photo.textart;

import android.view.View;

class TextArtDialogClickListener implements View.OnClickListener{
    		final SelectTextArtActivity activity;

    		TextArtDialogClickListener(SelectTextArtActivity mainActivity){
    			activity = mainActivity;
    		}


			@Override
			public void onClick(View v) {
				activity.showDialog(9);
			}

    	}
