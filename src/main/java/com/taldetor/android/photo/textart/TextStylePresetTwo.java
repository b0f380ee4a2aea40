/*
 * Supplies a style map for TextArtLayer.applyParams: 25 sp filled text in
 * TextArtConstants.fontCastIron under a stroked border of width 1, with separate gradient color
 * pairs for text and border. Both plain colors are TextArtConstants.yellowColor.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

/** Preset text art style parameters */
class TextStylePresetTwo extends HashMap
{
    TextStylePresetTwo()
    {
        // With fixedSize false, applyParams reads this value and converts it from sp to pixels.
        put( "text_size", 25);
        put( "text_stroke_width", 1 );
        put( "text_paint_style", Paint.Style.FILL );
        put( "text_font_type_path", TextArtConstants.fontCastIron );
        put( "text_color", TextArtConstants.yellowColor );
        put( "text_grad_top_color", -11259392 );
        put( "text_grad_bottom_color", -14740992 );

        put( "border_text_size", 25);
        put( "border_stroke_width", 1 );
        put( "border_paint_style", Paint.Style.STROKE );
        put( "border_color", TextArtConstants.yellowColor );
        put( "border_grad_top_color", -3633334 );
        put( "border_grad_bottom_color", -1329011 );
    }
}
