/*
 * update must run before drawing, and the constructor calls it: it loads both outlines from raw
 * SVG resources and sets the border and text paints from the style map. drawIn then stretches the
 * outlines into the body and tail rectangles of a given box, paints borders and gradient fill, and
 * draws the centred text lines. draw uses the stored bounds at text scale 1. drawIn changes the
 * shared border width and text size only while drawing and restores both, so repeated draws give
 * the same result.
 */
package com.taldetor.android.photo.callout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.TypedValue;

import java.util.HashMap;

import garteto.s.SvgParser;

/**
 * A speech bubble: a body shape and a tail shape (raw SVG outlines) drawn with the colors, border
 * and font of a style map, with the text centred in the body. The body fills the upper three
 * quarters of its box and the tail the lower quarter.
 */
public class Callout
{
    final Context context;
    /**
     * [0] is the body outline's raw resource id and [1] the tail's; at least two entries are
     * needed.
     */
    int[]   iconIds;
    /**
     * Style values are looked up by key; missing or non-Integer values fall back to defaults
     * through intValue.
     */
    HashMap style;
    String  text;
    int     styleIndex;

    /** The whole bubble (body and tail) in screen coordinates. */
    final RectF bounds = new RectF();

    private Path bodyShape;
    private Path tailShape;
    private final Paint fillPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Callout(Context context, int[] iconIds, HashMap style, String text, int width, int height,
                   int left, int top, int styleIndex)
    {
        this.context = context;
        // left 10, top 20, width 200, height 150 give bounds (10, 20, 210, 170).
        bounds.set(left, top, left + width, top + height);
        update(iconIds, style, text, styleIndex);
    }

    public void update(int[] iconIds, HashMap style, String text, int styleIndex)
    {
        this.iconIds = iconIds;
        this.style = style;
        this.text = text;
        this.styleIndex = styleIndex;
        // Each update reparses both outlines, so changing the icons takes effect at once.
        bodyShape = loadShape(iconIds[0]);
        tailShape = loadShape(iconIds[1]);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        borderPaint.setColor(intValue("border_color", 0xFF000000));
        borderPaint.setStrokeWidth(dp(intValue("border_stroke_width", 2)));
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(intValue("text_color", 0xFF000000));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(intValue("text_size", 17)));
        textPaint.setTypeface(Typeface.DEFAULT);
        Object font = style.get("text_font_type_path");
        if (font != null)
        {
            try
            {
                // createFromAsset throws for a missing or bad font file; the default typeface is
                // then kept.
                textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), (String) font));
            }
            catch (RuntimeException e)
            {
                textPaint.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    private Path loadShape(int rawId)
    {
        // The parser leaves its result in the static SvgParser.parsedPath; the copy keeps this
        // shape apart from that shared field.
        new SvgParser().parse(context.getResources().openRawResource(rawId), null);
        return new Path(SvgParser.parsedPath);
    }

    private int intValue(String key, int fallback)
    {
        Object v = style.get(key);
        // Only Integer values count: a Long or String under the key gives the fallback.
        return v instanceof Integer ? ((Integer) v).intValue() : fallback;
    }

    private float dp(int v)
    {
        // Converts dp to pixels: at density 2, a text size of 17 becomes 34 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    RectF bodyRect(RectF box)
    {
        // Box top 0 and height 200 give a body from 0 to 150.
        return new RectF(box.left, box.top, box.right, box.top + box.height() * 0.75f);
    }

    private static Path fit(Path shape, RectF target)
    {
        RectF src = new RectF();
        shape.computeBounds(src, true);
        Matrix m = new Matrix();
        // FILL scales x and y separately, so the outline is stretched to fill the target exactly.
        m.setRectToRect(src, target, Matrix.ScaleToFit.FILL);
        Path p = new Path();
        shape.transform(m, p);
        return p;
    }

    /** Draws the bubble into box (in the canvas' coordinates), text scaled by textScale. */
    void drawIn(Canvas canvas, RectF box, float textScale)
    {
        RectF body = bodyRect(box);
        // Box (0,0,200,160): body bottom 120, tail (50, 112, 100, 160), a quarter of the width
        // just left of centre, overlapping the body by 5% of the height so the two join.
        float tailWidth = box.width() / 4;
        RectF tail = new RectF(box.centerX() - tailWidth, body.bottom - box.height() * 0.05f,
                               box.centerX(), box.bottom);
        Path b = fit(bodyShape, body);
        Path t = fit(tailShape, tail);

        // Top colour falls back to fill_color, then opaque white; bottom falls back to top, which
        // gives a flat fill.
        int top = intValue("fill_grad_top_color", intValue("fill_color", 0xFFFFFFFF));
        int bottom = intValue("fill_grad_bottom_color", top);
        fillPaint.setShader(new LinearGradient(0, box.top, 0, box.bottom, top, bottom, Shader.TileMode.CLAMP));

        // Borders first and fills over them, so the outline runs round body and tail as one shape.
        float width = borderPaint.getStrokeWidth();
        // Doubled because the fill later covers the inner half of the stroke: 4 px becomes 8 px
        // and 4 px stays visible outside.
        borderPaint.setStrokeWidth(width * 2);
        // A border_paint_style of Paint.Style.FILL skips the border; any other value, or none,
        // draws it.
        if (style.get("border_paint_style") != Paint.Style.FILL)
        {
            canvas.drawPath(t, borderPaint);
            canvas.drawPath(b, borderPaint);
        }
        // Restored so the next draw doubles the configured width again, not the doubled one.
        borderPaint.setStrokeWidth(width);
        canvas.drawPath(t, fillPaint);
        canvas.drawPath(b, fillPaint);

        float size = textPaint.getTextSize();
        textPaint.setTextSize(size * textScale);
        // Null text draws no lines.
        String[] lines = text == null ? new String[0] : text.split("\n");
        float lineHeight = textPaint.getFontSpacing();
        // Centres the block: the first baseline sits half of (lines - 1) line heights above the
        // body's centre, then shifts by half the glyph height (ascent is negative) so 1 line is
        // centred on its middle.
        float y = body.centerY() - lineHeight * (lines.length - 1) / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
        for (String line : lines)
        {
            canvas.drawText(line, body.centerX(), y, textPaint);
            y += lineHeight;
        }
        // Restores the size so textScale does not build up over draws.
        textPaint.setTextSize(size);
    }

    public void draw(Canvas canvas)
    {
        drawIn(canvas, bounds, 1f);
    }
}
