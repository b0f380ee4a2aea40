/*
 * Callbacks a VerticalSeekBar makes on each progress change, with whether the user caused it, and
 * when a touch starts and when it ends or is cancelled.
 */
package com.fenmelio.android.verticalslidevar;

public interface VerticalSeekBarListener {
    void onProgressChanged(VerticalSeekBar sb, int progress, boolean fromUser);
    void onStartTrackingTouch(VerticalSeekBar sb);
    void onStopTrackingTouch(VerticalSeekBar sb);
}
