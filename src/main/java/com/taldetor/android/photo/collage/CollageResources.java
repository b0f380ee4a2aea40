/*
 * Shared static tables for the shape picker; shapeIds and shapeDrawables are read at the same grid
 * position, so both arrays must keep equal length and order.
 */
package com.taldetor.android.photo.collage;

public class CollageResources {
    public static String backgroundPathPrefix = "photoid_collage_bg/";
    public static int defaultIndex = 57;
    public static int[] shapeIds = {
        2131099650, 2131099651,
        2131099652, 2131099653,
        2131099654, 2131099655,
        2131099656, 2131099657
    };

    public static int[] shapeDrawables = {
        2130837567, 2130837568, 2130837569, 2130837570,
        2130837571, 2130837572, 2130837573, 2130837574
    };
}
