/*
 * Supplies a style map for TextArtLayer.applyParams: 30 sp filled text in
 * TextArtConstants.fontCutiePop under a stroked border of width 1, with a top and a bottom
 * gradient color for both text and border. text_color and border_color are both
 * TextArtConstants.yellowColor.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

/** Preset text art style parameters */
class TextStylePresetFive extends HashMap
{
    TextStylePresetFive()
    {
        put( "text_size", 30);
        put( "text_stroke_width", 1 );
        put( "text_paint_style", Paint.Style.FILL );
        put( "text_font_type_path", TextArtConstants.fontCutiePop );
        put( "text_color", TextArtConstants.yellowColor );
        put( "text_grad_top_color", -7580194 );
        put( "text_grad_bottom_color", -7019768 );

        put( "border_text_size", 30);
        put( "border_stroke_width", 1 );
        put( "border_paint_style", Paint.Style.STROKE );
        put( "border_color", TextArtConstants.yellowColor );
        // updateLayout builds the border gradient only when this top color differs from
        // TextArtConstants.yellowColor.
        put( "border_grad_top_color", -9697910 );
        put( "border_grad_bottom_color", -7024880 );
    }
}
