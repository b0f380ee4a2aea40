/*
 * Holds the static toolbar definitions for the drawing and kaleidoscope screens, plus a lazily
 * created singleton that stores a Paint. Each toolbar set is an icon array, a label array and an
 * id array of equal length, read index by index, so one tool's entries sit at the same position in
 * all three. The ids are the codes that DrawingToolSelectListener and KaleidoscopeToolItemListener
 * switch on. Adding a tool means adding one entry at the same index in every array of its set.
 */
package com.taldetor.android.photo.draw;

import com.taldetor.android.photo.R;

import android.graphics.Paint;

public class KaleidoscopeConfig
{
    /**
     * These mode values are public and not final, so any code can reassign them.
     */
    public static int        MODE_NONE    = 0;
    public static int        MODE_LINE    = 1;
    public static int        MODE_SHAPE   = 2;
    /**
     * Starts true. KaleidoscopeModeListener sets it false whenever a color is chosen, and nothing
     * in this class sets it back.
     */
    public static boolean    isFirstRun = true;
    
    // icon, label and id arrays for each toolbar set
    public static int[]      kaleidoscopeIcons      = { R.drawable.kaleidoscope_ic_color_icon,
            R.drawable.kaleidoscope_ic_line_width_icon, R.drawable.kaleidoscope_ic_bg_color_icon, R.drawable.kaleidoscope_ic_pattern_icon, R.drawable.kaleidoscope_ic_zoom_icon };
    

    public static int[]      kaleidoscopeLabels   = { R.string.draw_tool_color, R.string.draw_tool_line_width, R.string.draw_tool_shape, R.string.draw_tool_pattern, R.string.draw_tool_zoom };
    /**
     * Here 13 sits with the shape label and 14 with the pattern label.
     * KaleidoscopeToolItemListener acts only on 11, 12, 16 and 17.
     */
    public static int[]      kaleidoscopeIds      = { 11, 12, 13, 14, 15 };

    /**
     * Index 4 pairs the clean icon and the clear label with id 16, and index 5 pairs the zoom icon
     * and label with id 15.
     */
    public static int[]      drawingIcons      = { R.drawable.kaleidoscope_ic_color_icon,
        R.drawable.kaleidoscope_ic_line_width_icon, R.drawable.kaleidoscope_ic_bg_color_icon, R.drawable.kaleidoscope_ic_pattern_icon, R.drawable.kaleidoscope_ic_clean_icon, R.drawable.kaleidoscope_ic_zoom_icon };
    
    public static int[]      drawingLabels   = { R.string.draw_tool_color, R.string.draw_tool_line_width, R.string.draw_tool_shape, R.string.draw_tool_pattern, R.string.draw_tool_clear, R.string.draw_tool_zoom };
    public static int[]      drawingIds      = { 11, 12, 13, 14, 16, 15 };
      
    public static int[]      kaleidoscopeLineIcons      = { R.drawable.kaleidoscope_ic_color_icon,
            R.drawable.kaleidoscope_ic_line_width_icon,R.drawable.kaleidoscope_ic_kaleidocope_segments_icon, R.drawable.kaleidoscope_ic_clean_icon };
    public static int[]      kaleidoscopeLineLabels   = { R.string.draw_tool_color, R.string.draw_tool_line_width, R.string.draw_tool_kaleidocope_segments, R.string.draw_tool_clear };
    /**
     * The line set ends with 17 and 16, which KaleidoscopeToolItemListener maps to the mode
     * options and to the paint dialog with sizeListener.
     */
    public static int[]      kaleidoscopeLineIds      = { 11, 12, 17, 16 };
    
    public static int[]      kaleidoscopeSegmentIcons      = { R.drawable.kaleidoscope_ic_color_icon, R.drawable.kaleidoscope_ic_kaleidocope_segments_icon, R.drawable.kaleidoscope_ic_clean_icon };
    public static int[]      kaleidoscopeSegmentLabels   = { R.string.draw_tool_color, R.string.draw_tool_kaleidocope_segments, R.string.draw_tool_clear };
    /**
     * This set has no 12, so the line-properties case of KaleidoscopeToolItemListener cannot be
     * reached from it.
     */
    public static int[]      kaleidoscopeSegmentIds      = { 11, 17, 16 };
    
    public static int[]      kaleidoscopeBgIcons      = { R.drawable.kaleidoscope_ic_kaleidocope_segments_icon };
    public static int[]      kaleidoscopeBgLabels   = { R.string.draw_tool_kaleidocope_segments };
    /**
     * A single-entry set whose only id, 17, opens the mode options in
     * KaleidoscopeToolItemListener.
     */
    public static int[]      kaleidoscopeBgIds      = { 17 };
    
    /* for saving paint information */
    private static KaleidoscopeConfig instance = null;

    /**
     * Stays null until setPaint stores a Paint.
     */
    private Paint kPaint = null;

    /**
     * Private, so getInstance is the only way to get an object.
     */
    private KaleidoscopeConfig()
    {
    }

    public static KaleidoscopeConfig getInstance()
    {
        // The first call creates the instance, and every later call returns that same object.
        if ( instance == null ) instance = new KaleidoscopeConfig();

        return instance;
    }

    public void setPaint( Paint paint )
    {
        // Keeps the reference itself, so later changes to the caller's Paint are seen through
        // kPaint. Passing null clears it.
        kPaint = paint;
    }
}
