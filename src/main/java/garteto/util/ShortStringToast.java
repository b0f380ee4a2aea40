/*
 * Displays the given text as a short-duration toast, centred on screen with zero x and y offsets.
 * It is wrapped in a Runnable so it can be posted to the UI thread.
 */
package garteto.util;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

class ShortStringToast implements Runnable {
    private final Activity activity;
    private final String message;

    ShortStringToast(final Activity activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        final Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
