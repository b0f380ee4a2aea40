package com.taldetor.android.photo;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The clipart opacity slider: the progress is the clipart's alpha and is shown as ": N".
 */
class MaskSizeSeekBarListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    final MainActivity activity;

    MaskSizeSeekBarListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        activity.mainView.setClipartAlpha(i);
        ((TextView)activity.findViewById(R.id.maskTextView)).setText(": " + i);
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
