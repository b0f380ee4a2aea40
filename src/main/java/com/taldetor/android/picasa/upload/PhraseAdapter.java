/*
 * Adapter that lists the common_phrases string array and creates a new fixed-height TextView for
 * every row. The array is read again from resources on each getCount and getView call, so the row
 * count and text follow the resource. Items have no backing object or distinct id: getItem returns
 * null and getItemId returns 0.
 */
package com.taldetor.android.picasa.upload;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldetor.android.R;

public class PhraseAdapter extends BaseAdapter
{
	final CommonPhraseListActivity activity;
	
	public PhraseAdapter(CommonPhraseListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
    {
		// Height 65 is in raw pixels, while setTextSize below treats 21 as scaled sp units.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 65);
		TextView textView = new TextView(activity);
		textView.setLayoutParams(params);
		textView.setTextSize(21);
		textView.setTextColor(Color.BLACK);
		textView.setText(activity.context.getResources().getStringArray(R.array.common_phrases)[position]);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setPadding(10, 0, 0, 0);
		
		return textView;
    }

	@Override
	public int getCount()
	{
		String[] phrases = activity.context.getResources().getStringArray(R.array.common_phrases);
		return phrases.length;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

}
