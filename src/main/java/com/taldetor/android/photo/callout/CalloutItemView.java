/*
 * Grid cell that builds a callout preview from a style, icons and text, sizes itself to the
 * callout's bounds and draws it. setupCallout creates the callout, setCallout asks for a new
 * layout and redraw, onMeasure reads the bounds, and onDraw draws it.
 */
package com.taldetor.android.photo.callout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * A grid cell that draws one callout preview.
 */
public class CalloutItemView extends View
{
    private Callout callout;

    public CalloutItemView(Context context)
    {
        super(context);
    }

    public CalloutItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setCallout(Callout callout)
    {
        this.callout = callout;
        // The measured size depends on the callout's bounds, so a new callout needs a new layout.
        requestLayout();
        invalidate();
    }

    /** A preview width wide and three quarters as high, at (left, top), with text of textSize px. */
    public void setupCallout(HashMap style, int[] icons, String text, int width, int textSize, int left, int top,
                             boolean editable, int pos)
    {
        // A copy, so the per-cell text size does not change the shared style map.
        HashMap cellStyle = new HashMap(style);
        // Stored in dp because Callout converts it back: 34 px at density 2 becomes 17, then 34 px
        // again; the cast drops any fraction.
        cellStyle.put("text_size", (int) (textSize / getResources().getDisplayMetrics().density));
        // Width 200 gives height 150.
        setCallout(new CalloutView(getContext(), icons, cellStyle, text, width, width * 3 / 4, left, top, editable, pos));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The far edge adds the same margin as the near one: left 10 with width 200 measures 220
        // wide.
        if (callout == null)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        else
            setMeasuredDimension((int) (callout.bounds.right + callout.bounds.left),
                                 (int) (callout.bounds.bottom + callout.bounds.top));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (callout != null)
            callout.draw(canvas);
    }
}
