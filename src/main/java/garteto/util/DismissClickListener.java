/*
 * Dialog button listener that keeps its owning InstallDialog and does nothing when clicked.
 */
package garteto.util;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final InstallDialog owner;

	DismissClickListener(final InstallDialog _owner) {
		super();
		this.owner = _owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}
}
