package com.taldetor.picsin.camera;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * ArrayAdapter of strings that adds a lookup from an item's value to its position; views are built
 * exactly as the base adapter builds them.
 */
class IndexedArrayAdapter extends ArrayAdapter
{

	final CameraMainActivity activity;

	public IndexedArrayAdapter(final CameraMainActivity activity,
			final Context context, final int i, final String[] objects)
	{
		super(context, i, objects);
		this.activity = activity;
	}

	public View getView(final int i, View view, final ViewGroup viewgroup)
	{
		view = super.getView(i, view, viewgroup);
		return view;
	}

	/**
	 * Linear scan returning the first position whose item equals s, or -1. With items {"auto",
	 * "on"}, indexOf("on") is 1; a null s never matches and gives -1.
	 */
	public int indexOf(final String s)
	{
		for (int i = 0; i < getCount(); i++)
		{
			if (((String) getItem(i)).equals(s))
			{
				return i;
			}
		}

		return -1;
	}
}
