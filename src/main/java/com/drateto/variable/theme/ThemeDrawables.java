/*
 * Names theme backgrounds and colours. The button, selector and shape fields copy drawable ids
 * from DrawableIds, and the colour fields hold packed ARGB ints as android.graphics.Color uses
 * them. The fields are non-final statics, so ThemeColors and LightThemeColors copy their current
 * values when those classes initialise, and changing a field here afterwards does not reach those
 * copies.
 */
package com.drateto.variable.theme;

import com.drateto.variable.DrawableIds;

/**
 * 存放主題背景資源
 */
public class ThemeDrawables {
    /** 深灰色背景 */
    public static int buttonDarkGray  = DrawableIds.drateto_button_dkgray;

    /** 灰色背景 */
    public static int buttonGray      = DrawableIds.drateto_button_gray;

    /** 紅色背景 */
    public static int buttonRed       = DrawableIds.drateto_button_red;

    /** 藍色背景 */
    public static int buttonBlue      = DrawableIds.drateto_button_blue;

    /** 綠色背景 */
    public static int buttonGreen     = DrawableIds.drateto_button_green;

    /** 淺灰色背景 */
    public static int buttonLightGray = DrawableIds.drateto_button_ltgray;

    /** 白灰色背景 */
    public static int buttonWhiteGray = DrawableIds.drateto_button_white_gray;

    /** 選擇藍色背景 */
    public static int blueSelector      = DrawableIds.selector_blue_type01;

    /** 藍色形狀(普通) */
    public static int blueShapeNormal   = DrawableIds.shape_blue_type01_normal;

    /** 藍色形狀(壓住) */
    public static int blueShapePressed  = DrawableIds.shape_blue_type01_pressed;

    /** 深灰色 */
    public static int colorGrayDark     = -9211021;

    /**
     * Both palettes copy this value into their brownDarkRef fields.
     */
    public static int colorBrownDark    = -6750208;

    public static int colorBlueDeep     = -16738048;

	/** 亮藍色 */
    public static int colorBlueBright   = -16725249;

	/** 完全透明色 */
    public static int colorTransparent  = 0;

	/** 黑色 */
    public static int colorBlack        = -16777216;

	/** 白色 */
    public static int colorWhite        = -1;

	/** 石板色 */
    public static int colorSlate        = -15064795;

    public static int colorNavy         = -15328740;

	/** 鋼鐵色 */
    public static int colorSteel        = -14802138;

    public static int colorIndigo       = -15262690;

	/** 紅色 */
    public static int colorRed          = -65536;

	/** 綠色 */
    public static int colorGreen        = -16711936;

	/** 黃色 */
    public static int colorYellow       = -256;

	/** 天藍色 */
    public static int colorAzure        = -16725249;

	/** 中灰色 */
    public static int colorGrayMid      = -9211021;

    public static int colorOrangeRed    = -56321;

    public static int colorTeal         = -13360834;

    public static int colorBeige        = -1553092;

	/** 石板藍色 */
    public static int colorSlateBlue    = -15130588;

    /**
     * Holds the same value as ThemeColors.colorPeachLight. peachRef and lightPeachRef copy this
     * field rather than repeating the number.
     */
    public static int colorPeach        = -18944;

    public static int colorMauve        = -10788508;

    /** 黑影色 */
    public static int colorBlackShade   = -16777216;

    /** 白濁色 */
    public static int colorWhiteShade   = -1;

    /**
     * colorCyan and colorCyanDim share -16769985, the value that ThemeColors gives colorCyanDeep
     * and colorNavyMist.
     */
    public static int colorCyan         = -16769985;

	/** 白濁色 */
    public static int colorWhiteTint    = -1;

    /** 黑影色 */
    public static int colorBlackTint    = -16777216;

    /** 白濁色 */
    public static int colorWhiteGlow    = -1;

    public static int colorCyanDim      = -16769985;

    /** 白濁色 */
    public static int colorWhiteSoft    = -1;

    /** 白濁色 */
    public static int colorWhitePale    = -1;
    /**
     * Holds -65536 like colorRed, which is Color.RED (0xFFFF0000: full alpha, full red). The two
     * fields are separate, so reassigning one leaves the other unchanged.
     */
    public static int colorRedBright    = -65536;

	/**
	 * Holds the same value as colorGreen, Color.GREEN (0xFF00FF00).
	 */
	public static int colorGreenBright  = -16711936;

    public static int colorPinkWhite    = -26368;

	public static int colorGreenDark    = 16764108;

	/**
	 * Equals ThemeColors.colorTealMid and LightThemeColors.lightTealMid.
	 */
	public static int colorSkyBlue      = -14386970;
}
