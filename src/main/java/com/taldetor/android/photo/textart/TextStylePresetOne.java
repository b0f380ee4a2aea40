/*
 * Supplies a style map for TextArtLayer.applyParams: 30 sp filled text in
 * TextArtConstants.fontGlazkrak with a stroked border of width 1. The text and the border share
 * one gradient color pair.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

/** Preset text art style parameters */
class TextStylePresetOne extends HashMap
{
    TextStylePresetOne()
    {
        put( "text_size", 30);
        put( "text_stroke_width", 1 );
        put( "text_paint_style", Paint.Style.FILL );
        put( "text_font_type_path", TextArtConstants.fontGlazkrak );
        put( "text_color", TextArtConstants.yellowColor );
        put( "text_grad_top_color", -655585 );
        put( "text_grad_bottom_color", -10485770 );

        put( "border_text_size", 30);
        put( "border_stroke_width", 1 );
        put( "border_paint_style", Paint.Style.STROKE );
        // 0 differs from -256, so applyParams sets this color on the border paint.
        put( "border_color", 0 );
        put( "border_grad_top_color", -655585 );
        put( "border_grad_bottom_color", -10485770 );
    }
}
