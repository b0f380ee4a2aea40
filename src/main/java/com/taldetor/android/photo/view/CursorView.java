/*
 * Draws a small round cursor in one of two ways: as a filled circle in the given color and mask
 * filter, or, when the color is 0, as a resource image scaled into fixed bounds. The size depends
 * on the mode: MODE_INSIDE gives a 14dp radius centered at 14dp, and any other mode gives an 18dp
 * radius centered at 17dp.
 */
package com.taldetor.android.photo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

public class CursorView extends View
{
    /**
     * These mode values are set in the static block, and the constructor compares its mode
     * argument with MODE_INSIDE only.
     */
    public static int MODE_INSIDE;
    public static int MODE_OUTSIDE;
    private Bitmap bitmap;
    private Rect bounds;
    private int color;
    private int cursorRadius;
    private float cursorX;
    private float cursorY;
    private int mode;
    private final Paint paint;
    
    static {
        CursorView.MODE_INSIDE = 0;
        CursorView.MODE_OUTSIDE = 1;
    }
    
    public CursorView(final Context context, final int color, final MaskFilter maskFilter, final int mode) {
        super(context);
        this.cursorX = 17.0f;
        this.cursorY = 17.0f;
        this.cursorRadius = 18;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the edge of the circle.
        this.paint = new Paint(1);
        this.color = 0;
        this.mode = 0;
        this.bounds = null;
        this.bitmap = null;
        this.mode = mode;
        this.color = color;
        // Converts the dp defaults to pixels and truncates them to whole pixels. At a density of
        // 2.0, the 17dp center becomes 34px and the 18dp radius becomes 36px.
        this.cursorX = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.cursorX, context.getResources().getDisplayMetrics());
        this.cursorY = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.cursorY, context.getResources().getDisplayMetrics());
        this.cursorRadius = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.cursorRadius, context.getResources().getDisplayMetrics());
        if (mode == CursorView.MODE_INSIDE) {
            this.cursorX = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0f, context.getResources().getDisplayMetrics());
            this.cursorY = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0f, context.getResources().getDisplayMetrics());
            this.cursorRadius = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0f, context.getResources().getDisplayMetrics());
        }
        if (mode == CursorView.MODE_INSIDE) {
            // Inside mode keeps the image one pixel in from the origin: a 28px radius gives bounds
            // (1, 1, 56, 56), while outside mode with 36px gives (-1, -1, 72, 72).
            this.bounds = new Rect(1, 1, this.cursorRadius * 2, this.cursorRadius * 2);
        }
        else {
            this.bounds = new Rect(-1, -1, this.cursorRadius * 2, this.cursorRadius * 2);
        }
        this.paint.setColor(color);
        this.paint.setMaskFilter(maskFilter);
    }
    
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (this.color != 0) {
            canvas.drawCircle(this.cursorX, this.cursorY, this.cursorRadius, this.paint);
            return;
        }
        // No color set: draw the resource image instead of a circle
        if (this.bitmap == null) {
            // The image is decoded on the first image draw and then kept for later frames.
            this.bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), 2130837559);
        }
        canvas.drawBitmap(this.bitmap, (Rect)null, this.bounds, new Paint());
    }
}
