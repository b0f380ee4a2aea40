package garteto.menu;

import android.view.View;

/**
 * A tap on one item's view of the popup: calls that item's listener with the view and the item.
 */
class MenuItemClickListener implements View.OnClickListener
{
	final MenuPopupItem item;

	MenuItemClickListener(final MenuPopupItem item)
	{
		this.item = item;
	}

	@Override
	public void onClick(final View v)
	{
		item.listener.onClick(v, item);
	}
}
