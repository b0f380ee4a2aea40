/*
 * Tells the item adapter of the listener's owner that its data changed so bound views redraw;
 * Android expects this call on the UI thread.
 */
package com.taldetor.android.gallery.activity;

class ItemSelectRefreshRunnable implements Runnable
{
	final ItemSelectListener listener;

	ItemSelectRefreshRunnable(ItemSelectListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		listener.owner.itemAdapter.notifyDataSetChanged();
	}
}
