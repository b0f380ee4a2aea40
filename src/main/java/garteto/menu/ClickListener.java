package garteto.menu;

import android.view.View;

/** Called when an item of a MenuPopup is tapped. */
public interface ClickListener
{
	void onClick(View view, MenuPopupItem item);
}
