/*
 * Holds the font asset paths, one shared HashMap per callout style, and styleList, all built once
 * when the class is first used. Static fields initialize in textual order, and two rules depend on
 * that order. The font paths come first because the style constructors read them. styleList comes
 * last because CalloutStyleList reads the style fields. The style references are final, but the
 * maps themselves can still change.
 */
package com.taldetor.android.photo.callout;

import java.util.ArrayList;
import java.util.HashMap;

public class CalloutStyles {
    /**
     * These paths are not final, so they are plain static fields assigned in order rather than
     * compile-time constants. A style built before its path is assigned would store null.
     */
    static String porkysFontPath = "fonts/porkys.ttf";
    static String showgFontPath = "fonts/showg.ttf";
    static String titleFontPath = "fonts/title.ttf";
    static String jokermanFontPath = "fonts/jokerman.ttf";
    static String harngtonFontPath = "fonts/harngton.ttf";
    static String armmodFontPath = "fonts/armmod.ttf";
    static String arlrdbdFontPath = "fonts/arlrdbd.ttf";
    /**
     * Each style map is created here once. The style classes and their constructors are
     * package-private, so code outside this package reaches a style only through these fields.
     */
    public static final HashMap defaultStyle = new DefaultCalloutStyle();
    public static final HashMap amberStyle = new AmberCalloutStyle();
    public static final HashMap roseStyle = new RoseCalloutStyle();
    public static final HashMap orangeStyle = new OrangeCalloutStyle();
    public static final HashMap goldStyle = new GoldCalloutStyle();
    public static final HashMap gradientStyle = new GradientCalloutStyle();
    public static final HashMap blackFillStyle = new BlackFillCalloutStyle();
    public static final HashMap ivoryStyle = new CalloutStyleRed();
    public static final HashMap charcoalStyle = new CharcoalCalloutStyle();
    public static final HashMap jokermanStyle = new JokermanCalloutStyle();
    public static final HashMap yellowStyle = new YellowCalloutStyle();
    public static final HashMap pinkStyle = new PinkCalloutStyle();
    public static final HashMap inverseStyle = new InverseCalloutStyle();
    public static final HashMap greenStyle = new GreenCalloutStyle();
    public static final HashMap mutedStyle = new MutedCalloutStyle();
    public static final HashMap tealStyle = new TealCalloutStyle();
    public static final HashMap redFillStyle = new RedFillCalloutStyle();
    public static final HashMap oliveStyle = new OliveCalloutStyle();
    public static final HashMap limeStyle = new LimeCalloutStyle();
    public static final HashMap amberTextStyle = new AmberTextCalloutStyle();
    public static final HashMap redStrokeStyle = new RedStrokeCalloutStyle();
    public static final HashMap violetStyle = new CalloutStyleBlack();
    public static final HashMap navyStyle = new CalloutStyleBlue();
    public static final HashMap plumStyle = new CalloutStyleBrown();
    public static final HashMap coralStyle = new CalloutStyleSlate();
    public static final HashMap crimsonStyle = new CrimsonCalloutStyle();
    public static final HashMap silverStyle = new SilverCalloutStyle();
    public static final HashMap brownStyle = new BrownCalloutStyle();
    public static final HashMap cyanStyle = new CalloutStyleWarm();
    public static final HashMap blueStyle = new BlueCalloutStyle();
    public static final HashMap whiteFillStyle = new WhiteFillCalloutStyle();
    public static ArrayList styleList = new CalloutStyleList();

    public CalloutStyles() {
    }
}
