package garteto.menu;

import android.graphics.drawable.Drawable;

/** An item of a MenuPopup: its title, icon and listener. */
public class MenuPopupItem
{
	final String title;
	final Drawable icon;
	final ClickListener listener;

	MenuPopupItem(final String title, final Drawable icon, final ClickListener listener)
	{
		this.title = title;
		this.icon = icon;
		this.listener = listener;
	}
}
