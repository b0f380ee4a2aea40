package com.taldetor.android.ui.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * List of share rows; each row builds its own view. With dividers enabled every row counts as
 * enabled, so the list draws a divider between all rows; otherwise the category rows are disabled
 * and get none.
 */
public class TaldetorListAdapter extends BaseAdapter
{
	private final ArrayList<ShareOption> options = new ArrayList<ShareOption>();
	private boolean dividersEnabled = false;

	public TaldetorListAdapter()
	{
	}

	public void addOption(final ShareOption option)
	{
		options.add(option);
		notifyDataSetChanged();
	}

	public void setDividersEnabled(final boolean enabled)
	{
		dividersEnabled = enabled;
	}

	public int getCount()
	{
		return options.size();
	}

	public Object getItem(final int position)
	{
		return options.get(position);
	}

	public long getItemId(final int position)
	{
		return position;
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		return dividersEnabled;
	}

	@Override
	public boolean isEnabled(final int position)
	{
		return dividersEnabled || !(options.get(position) instanceof CategoryShareOptionView);
	}

	public View getView(final int position, final View convertView, final ViewGroup parent)
	{
		return options.get(position).getView();
	}
}
