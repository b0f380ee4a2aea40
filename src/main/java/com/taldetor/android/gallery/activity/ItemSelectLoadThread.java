/*
 * Loads a page for the ItemSelectListener's owner off the UI thread: sort mode "popular" calls
 * loadPopular and "recent" calls loadRecent, both with the owner's current pageIndex, while a null
 * or any other mode loads nothing.
 */
package com.taldetor.android.gallery.activity;

class ItemSelectLoadThread extends Thread
{
	final ItemSelectListener listener;

	ItemSelectLoadThread(ItemSelectListener listener)
	{
		super();
		this.listener = listener;
	}

	@Override
	public void run()
	{
		if (listener.owner.sortMode != null && listener.owner.sortMode.equals("popular"))
		{
			listener.owner.loadPopular(listener.owner.pageIndex);
		}
		else
		{
			if (listener.owner.sortMode != null && listener.owner.sortMode.equals("recent"))
			{
				listener.owner.loadRecent(listener.owner.pageIndex);
			}
		}
	}
}
