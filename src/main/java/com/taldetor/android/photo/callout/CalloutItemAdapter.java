/*
 * Supplies the list cells for SelectCalloutActivity, one per entry in CalloutStyles.styleList. In
 * empty mode each cell is a bare 10x10 LinearLayout. Otherwise a callout_item row is reused or
 * inflated, and its CalloutItemView is bound to the Callout that the activity's calloutViews holds
 * under the same position.
 */
package com.taldetor.android.photo.callout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.taldetor.android.photo.R;

public class CalloutItemAdapter extends BaseAdapter 
{
	final SelectCalloutActivity activity;

	public CalloutItemAdapter(SelectCalloutActivity a) 
	{
		super();
		activity = a;
	}

	/**
	 * The recycled view is reused only in the normal branch. The lookup key is a boxed Integer, so
	 * calloutViews must be keyed by Integer positions.
	 */
	public View getView(final int position, View view, ViewGroup parent) 
	{
		View v;

		if (activity.emptyMode)
		{
			LinearLayout layout = new LinearLayout(activity);
			v = layout;
			layout.setLayoutParams(new AbsListView.LayoutParams(10, 10));
		}
		else
		{						
			if (view != null) 
			{
				v = view;
			}
			else
			{				
				v = LayoutInflater.from(activity).inflate(R.layout.callout_item, null);
			}

			final CalloutItemView callout = (CalloutItemView) v.findViewById(R.id.item_view);
			callout.setCallout((Callout) activity.calloutViews.get(Integer.valueOf(position)));
		}

		return v;
	}

	@Override
	public final int getCount() 
	{
		return CalloutStyles.styleList.size();
	}

	@Override
	public final Object getItem(int position) 
	{
		return CalloutStyles.styleList.get(position);
	}

	@Override
	public final long getItemId(int position) 
	{
		return position;
	}
}
