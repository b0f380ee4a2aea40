/*
 * Runnable that first refreshes the list rows so the new selection is highlighted, then scrolls
 * the list to the selected index.
 */
package com.taldetor.android.maps;

class ScrollToSelectionTask implements Runnable {
	final MapTouchListener listener;

	ScrollToSelectionTask(MapTouchListener listener) {
		this.listener = listener;

	}

	public void run() {

		listener.activity.adapter.notifyDataSetChanged();

		listener.activity.listView.setSelection(listener.activity.selectedIndex);
	}
}
