/*
 * Supplies a style map for TextArtLayer.applyParams: 30 sp filled text in
 * TextArtConstants.fontChuckChillout under a stroked border of width 1. The text and the border
 * start their gradients from the same top color but end at different bottom colors.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

/** Preset text art style parameters */
class TextStylePresetThree extends HashMap
{
    TextStylePresetThree()
    {
        put( "text_size", 30);
        put( "text_stroke_width", 1 );
        put( "text_paint_style", Paint.Style.FILL );
        put( "text_font_type_path", TextArtConstants.fontChuckChillout );
        // TextArtConstants.yellowColor is compared with -256 in applyParams before it is set on
        // the text paint.
        put( "text_color", TextArtConstants.yellowColor );
        put( "text_grad_top_color", -5898496 );
        put( "text_grad_bottom_color", -16239616 );

        put( "border_text_size", 30);
        put( "border_stroke_width", 1 );
        put( "border_paint_style", Paint.Style.STROKE );
        put( "border_color", TextArtConstants.yellowColor );
        put( "border_grad_top_color", -5898496 );
        put( "border_grad_bottom_color", -15169024 );
    }
}
