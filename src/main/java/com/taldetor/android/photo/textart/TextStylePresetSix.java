/*
 * Supplies a style map for TextArtLayer.applyParams: 35 sp filled text in
 * TextArtConstants.fontKberry with a text gradient, under a stroked border of width 1. The border
 * color and both border gradient colors are 0.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

/** Preset text art style parameters */
class TextStylePresetSix extends HashMap
{
    TextStylePresetSix()
    {
        put( "text_size", 35);
        put( "text_stroke_width", 1 );
        put( "text_paint_style", Paint.Style.FILL );
        put( "text_font_type_path", TextArtConstants.fontKberry );
        put( "text_color", TextArtConstants.yellowColor );
        put( "text_grad_top_color", -65472 );
        put( "text_grad_bottom_color", -7339997 );

        put( "border_text_size", 35);
        // In a fixed-size layer this width becomes textSize / 30 in integer division before the sp
        // conversion: 1 at size 35.
        put( "border_stroke_width", 1 );
        put( "border_paint_style", Paint.Style.STROKE );
        put( "border_color", 0 );
        put( "border_grad_top_color", 0 );
        put( "border_grad_bottom_color", 0 );
    }
}
