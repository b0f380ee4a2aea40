/*
 * Backs a list with three parallel arrays indexed by row position, and labelIds' length gives the
 * row count. The other two arrays must therefore be at least that long. Each row is one TextView
 * with the icon drawn to the left of its label.
 */
package garteto.resid;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The image tools as list rows: row i shows the label labelIds[i] beside the icon iconResIds[i];
 * its item id is ordinals[i], the tool's number.
 */
public class ToolListAdapter extends BaseAdapter
{
	private final Activity activity;
	private final int[] labelIds;
	private final int[] ordinals;
	private final int[] iconResIds;

	public ToolListAdapter(final Activity activity, final int[] labelIds, final int[] ordinals, final int[] iconResIds)
	{
		this.activity = activity;
		this.labelIds = labelIds;
		this.ordinals = ordinals;
		this.iconResIds = iconResIds;
	}

	@Override
	public int getCount()
	{
		return labelIds.length;
	}

	@Override
	public Object getItem(final int position)
	{
		return activity.getString(labelIds[position]);
	}

	@Override
	public long getItemId(final int position)
	{
		return ordinals[position];
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent)
	{
		// A recycled TextView is reused; any other convertView, or null, gets a new TextView.
		final TextView row = (convertView instanceof TextView) ? (TextView) convertView : new TextView(activity);
		// Ten density-independent pixels in pixels; at density 2 this is 20 px, used for the
		// padding on all sides and the gap beside the icon.
		final int padding = (int) (10 * activity.getResources().getDisplayMetrics().density);
		row.setPadding(padding, padding, padding, padding);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setCompoundDrawablePadding(padding);
		row.setText(labelIds[position]);
		row.setCompoundDrawablesWithIntrinsicBounds(iconResIds[position], 0, 0, 0);
		return row;
	}
}
