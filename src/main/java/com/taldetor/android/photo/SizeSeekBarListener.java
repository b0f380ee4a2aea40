/*
 * Seek bar handler that passes each progress value straight to setTextArc and shows the matching
 * signed angle in a label.
 */
package com.taldetor.android.photo;

import android.widget.SeekBar;
import android.widget.TextView;

class SizeSeekBarListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    final MainActivity activity;

    SizeSeekBarListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        activity.mainView.setTextArc(i);
        // progress 0..100 is shown as a value from -360 to +360
        Integer integer = Integer.valueOf((int)((720F * i) / 100F) - 360);
        // Positive values get a leading plus sign, while zero and negatives print as they are; for
        // example, progress 75 gives 540 - 360 = 180, shown as ": +180".
        String s = integer.intValue() > 0 ? "+" + integer.toString() : integer.toString();
        ((TextView)activity.findViewById(2131428421)).setText((new StringBuilder()).append(": ").append(s).toString());
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
