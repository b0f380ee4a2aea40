/*
 * Two pairs of parallel tables. Effect ids go with their display titles, and a smaller filter id
 * list goes with its own titles. In each pair the id and the title at the same index belong
 * together.
 */
package com.taldetor.android.photo.effects;

public class EffectCatalog {

	/**
	 * These 33 ids line up with the 33 effectTitles, e.g. index 0 is id 32 with "Stretch (goo)".
	 * EffectThumbnailCache builds and releases thumbnails in this order.
	 */
	public static int[] effectIds = {32, 1, 5, 7, 6, 2, 4, 33, 31, 8, 30, 23, 9, 10, 38, 39, 34, 35, 36, 25, 11, 12, 13, 14, 3,
		24, 21, 22, 19, 20, 16, 15, 17};
	
	public static String[] effectTitles = {"Stretch (goo)","B & W","Saturation","Contrast","Brightness","Hue","Colorize","Color splash","Negative","Sepia Toning","Grayscale","Emboss","Pop Art","Pop Art Horiz","Pop Art Color",
		"Vignette","Protanomaly","Tritanopia","Deuteranopia","Sharpen","Shear","Oil","Solarization","Relief Map","Invert","Edges","Blur","Pixelize","Bathroom 1","Bathroom 2","Fish Eye","Caricature","Swirled"};
	
	
	/**
	 * Holds 24 ids matched by index to the 24 filterTitles, e.g. index 19 is id 31 with
	 * "Negative".
	 */
	public static int[] filterIds = {1, 5, 7, 6, 2, 4, 8, 30, 23, 9, 10, 38, 34, 35, 36, 25, 11, 12, 13, 31, 3, 24, 21, 22};

	public static String[] filterTitles = {"B & W","Saturation","Contrast","Brightness","Hue","Colorize","Sepia Toning","Grayscale","Emboss","Pop Art","Pop Art Horiz","Pop Art Color",
		"Protanomaly","Tritanopia","Deuteranopia","Sharpen","Shear","Oil","Solarization","Negative","Invert","Edges","Blur","Pixelize"};
	
}
