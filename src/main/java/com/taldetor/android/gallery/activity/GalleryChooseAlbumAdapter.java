/*
 * Feeds the album names held by a GalleryChooseAlbumActivity into an AdapterView: count and items
 * come straight from activity.albumNames, each item id is its position, and each cell is a grid
 * item whose title shows the name.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.photo.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class GalleryChooseAlbumAdapter extends BaseAdapter
{
	final GalleryChooseAlbumActivity activity;

	public GalleryChooseAlbumAdapter(GalleryChooseAlbumActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final int getCount()
	{
		return activity.albumNames.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return activity.albumNames.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new cell is inflated on every call and convertView is ignored; the entry is cast to
		// CharSequence, so albumNames must hold strings or other CharSequences.
		View v = LayoutInflater.from(activity.activity).inflate(R.layout.user_gallery_grid_item, null);
		((TextView) v.findViewById(R.id.item_title)).setText((CharSequence) activity.albumNames.get(position));

		return v;
	}
}
