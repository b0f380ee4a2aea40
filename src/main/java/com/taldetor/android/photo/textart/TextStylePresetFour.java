/*
 * Supplies a style map for TextArtLayer.applyParams: 30 sp filled text in
 * TextArtConstants.fontChuckChillout, a stroked border of width 1, and separate gradient color
 * pairs for text and border. text_color and border_color are both TextArtConstants.yellowColor.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

/** Preset text art style parameters */
class TextStylePresetFour extends HashMap
{
    TextStylePresetFour()
    {
        put( "text_size", 30);
        // This width differs from -256, so applyParams sets it on the text paint.
        put( "text_stroke_width", 1 );
        put( "text_paint_style", Paint.Style.FILL );
        put( "text_font_type_path", TextArtConstants.fontChuckChillout );
        put( "text_color", TextArtConstants.yellowColor );
        put( "text_grad_top_color", -12128775 );
        put( "text_grad_bottom_color", -57352 );

        put( "border_text_size", 30);
        put( "border_stroke_width", 1 );
        put( "border_paint_style", Paint.Style.STROKE );
        put( "border_color", TextArtConstants.yellowColor );
        put( "border_grad_top_color", -770 );
        put( "border_grad_bottom_color", -49214 );
    }
}
