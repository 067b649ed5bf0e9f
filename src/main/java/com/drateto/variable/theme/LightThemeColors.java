/*
 * Holds a second colour palette with light-prefixed names, built the same way as ThemeColors:
 * literal ARGB ints, Ref fields copied from ThemeDrawables when the class initialises, and three
 * colours computed with Color.rgb. Some slots equal their ThemeColors counterparts and others
 * differ by a few units, so the class a caller reads decides the exact shade. Every field is a
 * non-final static and can be reassigned at run time.
 */
package com.drateto.variable.theme;

import android.graphics.Color;

/**
 * 存放主題顏色資源
 */
public class LightThemeColors {
	/**
	 * lightRed and lightRedOrange both hold -65536, which is Color.RED and the same value as
	 * ThemeDrawables.colorRed.
	 */
	public static int lightRed                  = -65536;
	public static int lightGreen                = -16711936;
	/**
	 * lightYellowPale and lightYellowSoft are separate fields with the same value, -205, so
	 * changing one leaves the other as it was.
	 */
	public static int lightYellowPale           = -205;
	/**
	 * This value differs from ThemeColors.colorSlateGray (-15657962) by 29. lightSilver,
	 * lightDarkSlate and lightGoldBrown likewise differ slightly from their ThemeColors
	 * counterparts, by 78, 40 and 7.
	 */
	public static int lightSlateGray            = -15657933;
	public static int lightSilver               = -8946125;
	public static int lightDarkSlate            = -16184781;
	public static int lightGreenBright          = -16711885;
	public static int lightRedBright            = -65485;
    public static int lightYellowSoft           = -205;
	public static int lightGoldBrown            = -14538701;
    public static int lightForest               = -16760269;
	public static int lightMaroon               = -11009997;
	public static int lightNavyDeep             = -16052685;
	public static int lightSlateDeep            = -15196365;
	public static int lightGrayBlue             = -1769421;
	public static int lightSlateMid             = -15064781;
	public static int lightTealDeep             = -15955149;
    public static int lightBlueMid              = -16737997;
	/**
	 * Copies ThemeDrawables.colorPeach, -18944, which is the same number lightPeachLight holds as
	 * a literal.
	 */
	public static int lightPeachRef             = ThemeDrawables.colorPeach;
	public static int lightNavyBlue             = -16513741;
	public static int lightPlum                 = -9783245;
	public static int lightIndigoDeep           = -16366029;
	public static int lightBrownRed             = -12582861;
	public static int lightTealDark             = -16760781;
	public static int lightGrayPurple           = -7272653;
	public static int lightSlateDusk            = -12696013;
	public static int lightNavyDusk             = -13144269;
	public static int lightBlueDusk             = -16281293;
	public static int lightBeige                = -2991565;
	/**
	 * Repeats the value of lightDarkSlate, -16184781, as a separate field.
	 */
	public static int lightDarkSlateAlt         = -16184781;
	/**
	 * From here to lightGrayDeep, each value equals the matching ThemeColors field; for example,
	 * lightKhaki and colorKhaki are both -1553091.
	 */
	public static int lightSlateLight           = -13290946;
	public static int lightKhaki                = -1553091;
	public static int lightBlueDeep             = -16748654;
	public static int lightPeachLight           = -18944;
	public static int lightOrangeDark           = -16743424;
	public static int lightBrownDark            = -5308416;
	public static int lightOliveDark            = -15976945;
	public static int lightMauveDark            = -10926833;
	public static int lightGrayDeep             = -12513777;

	/**
	 * Each button ref copies a drawable id; for example, buttonRedRef becomes 2130838863. Unlike
	 * ThemeColors, this palette has no light-gray button entry.
	 */
	public static int buttonDarkGrayRef         = ThemeDrawables.buttonDarkGray;
	public static int buttonGrayRef             = ThemeDrawables.buttonGray;
	public static int buttonRedRef              = ThemeDrawables.buttonRed;
	public static int buttonBlueRef             = ThemeDrawables.buttonBlue;
	public static int buttonGreenRef            = ThemeDrawables.buttonGreen;
	public static int buttonWhiteGrayRef        = ThemeDrawables.buttonWhiteGray;

	public static int blueSelectorRef           = ThemeDrawables.blueSelector;
	public static int blueShapeNormalRef        = ThemeDrawables.blueShapeNormal;
	public static int blueShapePressedRef       = ThemeDrawables.blueShapePressed;

	/**
	 * Each of these copies the same ThemeDrawables field as the ThemeColors field of the same
	 * name, so both palettes agree here unless a field is reassigned after start-up.
	 */
	public static int grayDarkRef               = ThemeDrawables.colorGrayDark;
	public static int brownDarkRef              = ThemeDrawables.colorBrownDark;
	public static int blueDeepRef               = ThemeDrawables.colorBlueDeep;
	public static int blueBrightRef             = ThemeDrawables.colorBlueBright;
	public static int transparentRef            = ThemeDrawables.colorTransparent;
	public static int blackRef                  = ThemeDrawables.colorBlack;
	public static int whiteRef                  = ThemeDrawables.colorWhite;
	public static int slateRef                  = ThemeDrawables.colorSlate;
	public static int navyRef                   = ThemeDrawables.colorNavy;
	public static int steelRef                  = ThemeDrawables.colorSteel;
	public static int indigoRef                 = ThemeDrawables.colorIndigo;
	public static int redRef                    = ThemeDrawables.colorRed;
	public static int greenRef                  = ThemeDrawables.colorGreen;
	public static int yellowRef                 = ThemeDrawables.colorYellow;
	public static int azureRef                  = ThemeDrawables.colorAzure;
	public static int grayMidRef                = ThemeDrawables.colorGrayMid;
	public static int orangeRedRef              = ThemeDrawables.colorOrangeRed;
	public static int tealRef                   = ThemeDrawables.colorTeal;
	public static int beigeRef                  = ThemeDrawables.colorBeige;
	public static int slateBlueRef              = ThemeDrawables.colorSlateBlue;
	public static int mauveRef                  = ThemeDrawables.colorMauve;

    /**
     * lightBlack and lightBlackDeep hold -16777216, which is Color.BLACK. The -1 fields below are
     * Color.WHITE.
     */
    public static int lightBlack                = -16777216;
	public static int lightWhite                = -1;
    /**
     * lightCyanDeep and lightNavyMist share the value -16769985.
     */
    public static int lightCyanDeep             = -16769985;
	public static int lightWhiteDeep            = -1;
	public static int lightBlackDeep            = -16777216;
	public static int lightWhiteMist            = -1;
    public static int lightNavyMist             = -16769985;
	public static int lightWhiteWarm            = -1;
	public static int lightWhiteCool            = -1;
	public static int lightRedOrange            = -65536;
	public static int lightGreenLime            = -16711936;
	/**
	 * -26368 is also the value of ThemeColors.colorYellowGold.
	 */
	public static int lightYellowGold           = -26368;
    public static int lightPeachSoft            = -13108;
	public static int lightTealMid              = -14386970;

	/**
	 * Color.rgb sets alpha to 255, so lightRgbRed is 0xFFF00000, or -1048576, a red just below
	 * full strength. These three values match ThemeColors.colorRgbRed and its two siblings.
	 */
	public static int lightRgbRed               = Color.rgb(240, 0, 0);
	public static int lightRgbGreen             = Color.rgb(0, 240, 0);
	public static int lightRgbYellow            = Color.rgb(240, 240, 0);
}
