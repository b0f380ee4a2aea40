package com.taldetor.android.picasa.upload;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Caption edit of the upload screen: a typed line break is removed, since Picasa keeps
 * captions on one line; the caption is the name the photo is uploaded under (albumName).
 */
class CaptionTextWatcher implements TextWatcher
{
	final PicasaUploadPhotoActivity activity;

	CaptionTextWatcher(final PicasaUploadPhotoActivity activity)
	{
		this.activity = activity;
	}

	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
	{
	}

	public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
	{
	}

	public void afterTextChanged(final Editable s)
	{
		final int newline = s.toString().indexOf('\n');
		if (newline >= 0)
		{
			s.delete(newline, newline + 1);
		}
		activity.albumName = s.toString();
	}
}
