package com.taldetor.android.ui.share;

import android.widget.ArrayAdapter;

/**
 * Spinner items of the save dialog: the folder names found on the storage card.
 */
class ExportFolderAdapter extends ArrayAdapter<String>
{
	ExportFolderAdapter(final SaveExportActivity activity)
	{
		super(activity, android.R.layout.simple_spinner_item, activity.folderNames);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
}
