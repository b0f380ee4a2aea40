/*
 * Lists the common phrases for a caption in a ListView filled by PhraseAdapter. Taps go to
 * PhraseItemClickListener and the close button to PhraseCloseClickListener, each given this
 * activity.
 */
package com.taldetor.android.picasa.upload;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Common phrases for the caption; a tap returns the phrase as "text".
 */
public class CommonPhraseListActivity extends Activity
{
	/**
	 * The activity itself, kept as a Context field.
	 */
	Context context = this;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picasa_upload_list);
		((TextView) findViewById(R.id.picasa_upload_list_title)).setText(R.string.picasa_common_phrase);
		final ListView list = (ListView) findViewById(R.id.picasa_upload_list);
		list.setAdapter(new PhraseAdapter(this));
		list.setOnItemClickListener(new PhraseItemClickListener(this));
		findViewById(R.id.picasa_upload_list_close).setOnClickListener(new PhraseCloseClickListener(this));
	}
}
