/*
 * Custom view that previews one TextArtLayer by drawing its text twice at the same spot under a
 * canvas scale: first with the text paint, then with the border paint. updateGradients puts
 * vertical linear-gradient shaders on both paints and has to run again whenever the layer changes;
 * loadTextArt and setStyle both call it before invalidating.
 */
package com.taldetor.android.photo.textart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.HashMap;

public class TextArtView extends View
{
    private TextArtLayer	style	= null;

    /**
     * This constructor leaves style null, so loadTextArt or setStyle must be called before the
     * view draws, because onDraw reads style.
     */
    public TextArtView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TextArtView(Context context, HashMap params, String text, float scaleX, float scaleY)
    {
        super(context);

        style = new TextArtLayer(context, params, text, this, 0, false, true);
        // updateGradients does not read scaleX or scaleY, so setting them afterwards is fine; the
        // canvas scale in onDraw stretches the shaders along with the text.
        updateGradients();

        style.scaleX = scaleX;
        style.scaleY = scaleY;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
    	canvas.save();
    	// The baseline offset is textHeight capped at 25 and treated as dp: textHeight 40 at
    	// density 2.0 gives 25dp, which is 50px. updateGradients uses the same offset so the
    	// gradient lines up with the glyphs.
    	int offset = style.textHeight;
    	offset = offset > 25 ? 25 : offset;
    	offset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offset, getContext().getResources().getDisplayMetrics());
    	canvas.scale(style.scaleX, style.scaleY, style.offsetX, style.offsetY);
        canvas.drawText(style.text, style.offsetX, style.offsetY + offset, style.textPaint);
        // Drawn second, so the border layer lands on top of the text layer.
        canvas.drawText(style.text, style.offsetX, offset + style.offsetY, style.borderPaint);
        canvas.restore();
    }

    /**
     * The new layer replaces the old one, and this method does not set its scaleX or scaleY.
     */
    public TextArtLayer loadTextArt(HashMap params, String text)
    {
        style = new TextArtLayer(getContext(), params, text, this, 0, false, true);
        updateGradients();
        invalidate();

        return style;
    }

    public void setStyle(TextArtLayer style)
    {
        this.style = style;
        updateGradients();
        invalidate();
    }

    /**
     * The gradient runs vertically over the glyph bounds shifted by offsetY and the baseline offset
     * used in onDraw. With top -20, bottom 5, offsetY 10 and textHeight 30 at density 1.0, it runs
     * from y0=15 to y1=40. CLAMP repeats the end colors outside that band.
     */
    public void updateGradients()
    {
        float top = style.textBounds.top + style.offsetY;
        int offset = style.textHeight;
        offset = offset > 25 ? 25 : offset;
        offset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offset, getContext().getResources().getDisplayMetrics());
        float y0 = offset + top;
        float y1 = style.textBounds.bottom + style.offsetY + offset;

        // Only the top color is compared with -256; when it matches, the paint keeps whatever
        // shader it already had.
        if (style.borderGradTopColor != -256)
        {
            Shader shader = new LinearGradient(0, y0, 0, y1, style.borderGradTopColor, style.borderGradBottomColor, Shader.TileMode.CLAMP);
            style.borderPaint.setShader(shader);
        }

        if (style.textGradTopColor != -256)
        {
            Shader shader2 = new LinearGradient(0, y0, 0, y1, style.textGradTopColor, style.textGradBottomColor, Shader.TileMode.CLAMP);
            style.textPaint.setShader(shader2);
        }
    }
}
