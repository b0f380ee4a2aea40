package com.taldetor.android.photo.callout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.HashMap;

/**
 * The callout being placed on the photo. One finger moves it, two fingers resize it.
 * Coordinates are screen coordinates; setPosition maps the next draw into the image layer.
 */
public class CalloutView extends Callout
{
    private final boolean editable;
    private float lastX, lastY;
    private float lastSpan = 0;
    private float textScale = 1f;

    private boolean layerPending = false;
    private int   layerOffsetX, layerOffsetY;
    private float layerScale = 1f;

    /**
     * An editable callout is width x height*3 centred on (x, y) (height is the tail length); a
     * preview one fills width x height from (x, y).
     */
    public CalloutView(Context context, int[] iconIds, HashMap style, String text, int width, int height,
                       int x, int y, boolean editable, int styleIndex)
    {
        super(context, iconIds, style, text, width, editable ? height * 3 : height,
              editable ? x - width / 2 : x, editable ? y - height * 3 / 2 : y, styleIndex);
        this.editable = editable;
    }

    public boolean handleTouch(MotionEvent event)
    {
        if (!editable)
            return false;
        switch (event.getActionMasked())
        {
        case MotionEvent.ACTION_DOWN:
            lastX = event.getX();
            lastY = event.getY();
            return bounds.contains(lastX, lastY);
        case MotionEvent.ACTION_POINTER_DOWN:
            lastSpan = span(event);
            return true;
        case MotionEvent.ACTION_MOVE:
            if (event.getPointerCount() > 1 && lastSpan > 0)
            {
                float s = span(event);
                float ratio = s / lastSpan;
                scaleAround((int) bounds.centerX(), (int) bounds.centerY(), (int) bounds.centerX(), (int) bounds.centerY(), ratio);
                lastSpan = s;
            }
            else
            {
                bounds.offset(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
            }
            return true;
        case MotionEvent.ACTION_POINTER_UP:
            lastSpan = 0;
            int remaining = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(remaining);
            lastY = event.getY(remaining);
            return true;
        default:
            return true;
        }
    }

    private static float span(MotionEvent event)
    {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** The next draw goes into the image layer: screen point p lands on (p - offset) / scale. */
    public void setPosition(int offsetX, int offsetY, float scale)
    {
        layerPending = true;
        layerOffsetX = offsetX;
        layerOffsetY = offsetY;
        layerScale = scale;
    }

    /** Maps the bubble from origin (left, top) to (originX, originY), scaled by ratio. */
    public void scaleAround(int originX, int originY, int left, int top, float ratio)
    {
        bounds.set((bounds.left - left) * ratio + originX, (bounds.top - top) * ratio + originY,
                   (bounds.right - left) * ratio + originX, (bounds.bottom - top) * ratio + originY);
        textScale *= ratio;
    }

    @Override
    public void draw(Canvas canvas)
    {
        if (layerPending)
        {
            layerPending = false;
            RectF box = new RectF((bounds.left - layerOffsetX) / layerScale, (bounds.top - layerOffsetY) / layerScale,
                                  (bounds.right - layerOffsetX) / layerScale, (bounds.bottom - layerOffsetY) / layerScale);
            drawIn(canvas, box, textScale / layerScale);
        }
        else
            drawIn(canvas, bounds, textScale);
    }
}
