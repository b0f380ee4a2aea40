/*
 * Concrete vertical seek bar that forwards progress changes and touch start and stop from
 * AbsVerticalSeekBar to one optional VerticalSeekBarListener. With no listener set, the hooks add
 * nothing.
 */
package com.fenmelio.android.verticalslidevar;

import android.content.Context;
import android.util.AttributeSet;

public class VerticalSeekBar extends AbsVerticalSeekBar {

	private VerticalSeekBarListener listener;

	public VerticalSeekBar(Context context)
    {
        // Both shorter constructors chain to the three-argument one with
        // android.R.attr.seekBarStyle, so the thumb and disabled-alpha attributes are always read.
        this(context, null);
    }

	public VerticalSeekBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
	
	@Override
	void updateThumbPosition(float scale, boolean fromUser)
    {
        // Reports getProgress() once the thumb has been repositioned, along with the fromUser flag
        // received.
        super.updateThumbPosition(scale, fromUser);
        if (listener != null)
        {
            listener.onProgressChanged(this, getProgress(), fromUser);
        }
    }
	
	/**
	 * Replaces any earlier listener; null turns reporting off.
	 */
	public void setListener(VerticalSeekBarListener listener)
    {
        this.listener = listener;
    }
	
	@Override
	void onStartTrackingTouch()
    {
        if (listener != null)
        {
            listener.onStartTrackingTouch(this);
        }
    }
    
	@Override
	void onStopTrackingTouch()
    {
        if (listener != null)
        {
            listener.onStopTrackingTouch(this);
        }
    }
}
