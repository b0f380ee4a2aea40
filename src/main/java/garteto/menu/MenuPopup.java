/*
 * Builds a popup window below an anchor view from the items added so far. Items are collected by
 * addItem and turned into views only when show() runs. dismiss() closes the last window that
 * show() opened.
 */
package garteto.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A quick-action popup below an anchor view: a row of items, each an icon above its title. A tap
 * calls the item's listener with the tapped view and the item.
 */
public class MenuPopup
{
	private final View anchor;
	private final ArrayList<MenuPopupItem> items = new ArrayList<MenuPopupItem>();
	private PopupWindow window;

	public MenuPopup(final View anchor)
	{
		this.anchor = anchor;
	}

	public void addItem(final String title, final android.graphics.drawable.Drawable icon, final ClickListener listener)
	{
		items.add(new MenuPopupItem(title, icon, listener));
	}

	public void show()
	{
		final Context context = anchor.getContext();
		// Converts 8 dp to pixels. For example, density 1.5 gives 12 px and density 0.75 gives 6
		// px.
		final int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		final LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setBackgroundColor(Color.DKGRAY);
		// Items appear left to right in the order they were added. An item added after show()
		// appears only at the next show().
		for (final MenuPopupItem item : items)
		{
			final TextView view = new TextView(context);
			view.setText(item.title);
			view.setTextColor(Color.WHITE);
			view.setGravity(Gravity.CENTER);
			view.setPadding(padding, padding, padding, padding);
			// Puts the icon above the title text. A null icon leaves only the title.
			view.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null);
			// The click only calls the item's listener and leaves the popup open, so the listener
			// must call dismiss() to close it.
			view.setOnClickListener(new MenuItemClickListener(item));
			row.addView(view);
		}
		// The true argument makes the window focusable. Together with the transparent background
		// and the outside-touchable setting, a tap outside the popup closes it.
		window = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
		window.showAsDropDown(anchor);
	}

	public void dismiss()
	{
		// Does nothing before show() or when the window is already closed.
		if (window != null && window.isShowing())
		{
			window.dismiss();
		}
	}
}
