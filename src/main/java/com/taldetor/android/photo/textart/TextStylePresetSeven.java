/*
 * Supplies a style map for TextArtLayer.applyParams: 30 sp filled text in
 * TextArtConstants.fontPunkSNot with a gradient, under a stroked border of width 1. Both border
 * gradient colors are TextArtConstants.yellowColor, so updateLayout builds no border gradient.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

/** Preset text art style parameters */
class TextStylePresetSeven extends HashMap
{
    TextStylePresetSeven()
    {
        put( "text_size", 30);
        put( "text_stroke_width", 1 );
        put( "text_paint_style", Paint.Style.FILL );
        put( "text_font_type_path", TextArtConstants.fontPunkSNot );
        put( "text_color", TextArtConstants.yellowColor );
        put( "text_grad_top_color", -10088062 );
        put( "text_grad_bottom_color", -13239307 );

        put( "border_text_size", 30);
        put( "border_stroke_width", 1 );
        put( "border_paint_style", Paint.Style.STROKE );
        // 0 differs from -256, so applyParams applies this border color.
        put( "border_color", 0 );
        put( "border_grad_top_color", TextArtConstants.yellowColor );
        put( "border_grad_bottom_color", TextArtConstants.yellowColor );
    }
}
