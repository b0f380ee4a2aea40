/*
 * Shows a long-duration toast for a string resource id, centred on screen with no offset. Because
 * it is a Runnable, it can be posted to run on the UI thread.
 */
package garteto.util;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

class LongIntToast implements Runnable {
    private final Activity activity;
    private final int message;

    LongIntToast(final Activity activity, final int message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        final Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
