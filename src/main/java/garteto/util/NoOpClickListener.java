/*
 * Dialog click listener that ignores every click, for buttons that need a listener but no action.
 */
package garteto.util;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(final DialogInterface dialogInterface, final int id) {
        //do nothing
    }
}
