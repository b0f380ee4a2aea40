package com.taldetor.picsin.camera;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * ArrayAdapter of strings that remembers a selected position given at construction and can find an
 * item by value. The selected index is never changed afterwards and is not checked against the
 * item count.
 */
class SelectableArrayAdapter extends ArrayAdapter
{

	final CameraMainActivity activity;
	private int selectedIndex;

	public SelectableArrayAdapter(final CameraMainActivity activity,final Context context, final int i, final String[] objects, final int selectedIndex)
	{
		super(context, i,objects);
		this.activity = activity;
		this.selectedIndex = selectedIndex;
	}

	public View getView(final int i, View view, final ViewGroup viewgroup)
	{
		view = super.getView(i, view, viewgroup);
		return view;
	}

	public int getSelectedIndex()
	{
		return this.selectedIndex;
	}

	/**
	 * k is reset to -1 on every pass and set to j only on a match, so the first equal item wins.
	 * With {"640x480", "1024x768"}, "1024x768" gives 1 and "800x600" gives -1.
	 */
	public int indexOf(final String obj)
	{
		final int i = this.getCount();
		int j = 0;
		int k;
		while (true)
		{
			k = -1;
			if (j >= i)
			{
				break;
			}
			if (!((String)this.getItem(j)).equals(obj))
			{
				j++;
				continue;
			}
			k = j;
			break;
		}
		return k;
	}
}
