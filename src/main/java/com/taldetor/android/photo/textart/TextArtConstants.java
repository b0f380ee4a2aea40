/*
 * Holds the text-art preset catalogue as static state, built in three steps: font paths and one
 * yellow colour, then fifty-four preset maps built from them, then a list of presets assembled
 * from those maps. Each preset is a raw HashMap keyed by strings such as text_size or
 * border_color. Its values mix Integer, Paint.Style and String, so readers must cast what get
 * returns. Field order matters because static initializers run from top to bottom.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;

public class TextArtConstants {
	/**
	 * Font entries are relative paths under fonts/, not loaded typefaces; presets copy these
	 * strings into their text_font_type_path entry, and turning a path into a typeface is left to
	 * whoever reads the map. The fields are package-private and not final, so any class in this
	 * package can reassign one, but maps already built keep the old string.
	 */
	static String fontPorkys = "fonts/porkys.ttf";
	static String fontShowg = "fonts/showg.ttf";
	static String fontTitle = "fonts/title.ttf";
	static String fontJokerman = "fonts/jokerman.ttf";
	static String fontHarngton = "fonts/harngton.ttf";
	static String fontArmmod = "fonts/armmod.ttf";
	static String fontArlrdbd = "fonts/arlrdbd.ttf";
	static String fontCristal = "fonts/cristal.ttf";
	static String fontColins = "fonts/colins.ttf";
	static String fontArmshot = "fonts/armshot.ttf";
	static String fontCyhr = "fonts/cyhr.ttf";
	static String fontAmelian = "fonts/amelian.ttf";
	static String fontCrafl = "fonts/crafl.ttf";
	static String fontItal = "fonts/ital.ttf";
	static String fontDouble = "fonts/double.ttf";
	static String fontMawns = "fonts/mawns.ttf";
	static String fontChuckChillout = "fonts/chuck_chillout.ttf";
	static String fontCutiePop = "fonts/cutie_pop.ttf";
	static String fontGlazkrak = "fonts/glazkrak.ttf";
	static String fontGraffiti = "fonts/graffiti.ttf";
	static String fontHypmotizin = "fonts/hypmotizin.ttf";
	static String fontKberry = "fonts/kberry.ttf";
	static String fontPunkSNot = "fonts/punk_s_not.ttf";
	static String fontCastIron = "fonts/cast_iron.ttf";

	/**
	 * Boxed as Integer so it can go straight into the raw maps. Presets use it both as a colour
	 * and as the value of gradient entries they leave unvaried; for example, TextArtPreset1 sets
	 * both text gradient colours to it.
	 */
	public static final Integer yellowColor = Color.YELLOW;

	/**
	 * final fixes only the reference: each map stays mutable and is the same instance the preset
	 * list holds, so a put on one changes it for every reader. The N in presetStyleN does not
	 * follow the class name; for example, presetStyle3 is a TextArtPreset14 and presetStyle39 is a
	 * TextArtPreset1.
	 */
	public static final HashMap presetStyle1 = new DefaultTextStyle();
	public static final HashMap presetStyle2 = new TextStylePresetOne();
	public static final HashMap presetStyle3 = new TextArtPreset14();
	public static final HashMap presetStyle4 = new TextStylePresetTwo();
	public static final HashMap presetStyle5 = new TextStylePresetThree();
	public static final HashMap presetStyle6 = new TextStylePresetFour();
	public static final HashMap presetStyle7 = new TextStylePresetFive();
	public static final HashMap presetStyle8 = new TextStylePresetSix();
	public static final HashMap presetStyle9 = new TextStylePresetSeven();
	public static final HashMap presetStyle10 = new StyleMapFive();
	public static final HashMap presetStyle11 = new StyleMapTwo();
	public static final HashMap presetStyle12 = new DefaultStyleMap();
	public static final HashMap presetStyle13 = new StyleMapFour();
	public static final HashMap presetStyle14 = new StyleMapThree();
	public static final HashMap presetStyle15 = new OutlineTextStyle();
	public static final HashMap presetStyle16 = new StyleMapSeven();
	public static final HashMap presetStyle17 = new PinkOutlineTextStyle();
	public static final HashMap presetStyle18 = new GoldTextStyle();
	public static final HashMap presetStyle19 = new StyleMapSix();
	public static final HashMap presetStyle20 = new GoldGradientTextStyle();
	public static final HashMap presetStyle21 = new RedGradientTextStyle();
	public static final HashMap presetStyle22 = new YellowOutlineTextStyle();
	public static final HashMap presetStyle23 = new SilverTextStyle();
	public static final HashMap presetStyle24 = new OrangeTextStyle();
	public static final HashMap presetStyle25 = new RedTextStyle();
	public static final HashMap presetStyle26 = new GreenTextStyle();
	public static final HashMap presetStyle27 = new YellowStrokeTextStyle();
	public static final HashMap presetStyle28 = new PeachGradientTextStyle();
	public static final HashMap presetStyle29 = new DarkGradientTextStyle();
	public static final HashMap presetStyle30 = new TextArtPreset6();
	public static final HashMap presetStyle31 = new TextArtPreset4();
	public static final HashMap presetStyle32 = new TextArtPreset5();
	public static final HashMap presetStyle33 = new TextArtPreset9();
	public static final HashMap presetStyle34 = new TextArtPreset10();
	public static final HashMap presetStyle35 = new TextArtPreset7();
	public static final HashMap presetStyle36 = new TextArtPreset8();
	public static final HashMap presetStyle37 = new TextArtPreset2();
	public static final HashMap presetStyle38 = new TextArtPreset3();
	public static final HashMap presetStyle39 = new TextArtPreset1();
	public static final HashMap presetStyle40 = new TextArtPreset15();
	public static final HashMap presetStyle41 = new TextArtPreset16();
	public static final HashMap presetStyle42 = new TextArtPreset17();
	public static final HashMap presetStyle43 = new TextArtPreset18();
	public static final HashMap presetStyle44 = new TextArtPreset19();
	public static final HashMap presetStyle45 = new TextArtPreset20();
	public static final HashMap presetStyle46 = new TextArtPreset21();
	public static final HashMap presetStyle47 = new TextArtPreset22();
	public static final HashMap presetStyle48 = new TextArtPreset12();
	public static final HashMap presetStyle49 = new TextArtPreset13();
	public static final HashMap presetStyle50 = new TextArtPreset11();
	public static final HashMap presetStyle51 = new TextArtPreset25();
	public static final HashMap presetStyle52 = new TextArtPreset26();
	public static final HashMap presetStyle53 = new TextArtPreset23();
	public static final HashMap presetStyle54 = new TextArtPreset24();

	/**
	 * Declared last because TextArtPresetList reads the presetStyle fields in its constructor. Any
	 * static field declared after this one would still be null when that constructor runs, so
	 * moving this line up would fill the list with nulls. The field is not final, so the whole
	 * list can be swapped out.
	 */
	public static ArrayList textArtPresetList = new TextArtPresetList();
}
