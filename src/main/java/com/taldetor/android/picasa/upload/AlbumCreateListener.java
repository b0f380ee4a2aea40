/*
 * Positive-button handler for the create-album dialog. When the button is pressed it reads the
 * title and summary fields, taking the text at click time rather than at construction, and passes
 * both to the activity's createAlbum.
 */
package com.taldetor.android.picasa.upload;

import android.content.DialogInterface;
import android.widget.EditText;

class AlbumCreateListener implements DialogInterface.OnClickListener
{
    final PicasaUploadPhotoActivity activity;

	private final EditText titleInput;
	private final EditText summaryInput;
	
	AlbumCreateListener(PicasaUploadPhotoActivity activity,EditText titleInput,EditText summaryInput){
		this.activity = activity;
		this.titleInput = titleInput;
		this.summaryInput = summaryInput;
	}
    public void onClick(DialogInterface dialog, int which) {
		final String title = titleInput.getText().toString();
		final String summary = summaryInput.getText().toString();
		activity.createAlbum(title, summary);
	}
}
