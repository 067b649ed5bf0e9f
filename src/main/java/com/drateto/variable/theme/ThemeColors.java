/*
 * Holds a palette of colour ints and drawable ids in the ARGB int form that android.graphics.Color
 * uses. Most fields are literal numbers. The Ref, Alt and Pure fields copy ThemeDrawables fields,
 * so reading this class first initialises ThemeDrawables, and the last three colours are built
 * with Color.rgb when the class loads. LightThemeColors follows the same layout with a light
 * prefix. Every field is a non-final static, so any caller can reassign it for the whole process.
 */
package com.drateto.variable.theme;

import android.graphics.Color;

/**
 * 存放主題顏色資源
 */
public class ThemeColors {
	/** 紅色(替代值) */
	public static int colorRedAlt = ThemeDrawables.colorRed;

	/** 綠色(替代值) */
	public static int colorGreenAlt = ThemeDrawables.colorGreen;

	/** 白色(替代值) */
	public static int colorWhiteAlt = ThemeDrawables.colorWhite;

	/** 灰石色 */
	public static int colorSlateGray			= -15657962;

	/** 銀灰色 */
	public static int colorSilver				= -8946047;

	/** 深板岩色 */
	public static int colorDarkSlate			= -16184821;

	/** 綠色(主要用途) */
    public static int colorGreenPure    		=  ThemeDrawables.colorGreen;

    /** 紅色(主要用途) */
    public static int colorRedPure     		 	=  ThemeDrawables.colorRed;

	/**
	 * Copies ThemeDrawables.colorYellow, -256 (Color.YELLOW), when the class initialises.
	 */
	public static int colorYellowPure			=  ThemeDrawables.colorYellow;

	/**
	 * LightThemeColors.lightGoldBrown is -14538701, 7 above this value, so the two palettes give
	 * slightly different shades for this slot.
	 */
	public static int colorGoldBrown			= -14538708;

	/** 森林綠 */
	public static int colorForest				= -16760320;

	/** 栗色 */
	public static int colorMaroon				= -11010048;

	public static int colorNavyDeep				= -16052721;

	/** 深石色 */
	public static int colorSlateDeep			= -15196382;

	/**
	 * The light palette's counterpart, lightGrayBlue, is -1769421.
	 */
	public static int colorLightGrayBlue		= -1769454;

	/** 中石色 */
	public static int colorSlateMid				= -15064795;

	public static int colorTealDeep				= -15954993;

	public static int colorBlueMid				= -16737986;

	/**
	 * Ends up as -18944, the same as colorPeachLight, but reaches it through
	 * ThemeDrawables.colorPeach. Reassigning that field before this class loads therefore changes
	 * only this copy.
	 */
	public static int peachRef					=  ThemeDrawables.colorPeach;

	public static int colorNavyBlue				= -16513787;

	public static int colorPlum					= -9783251;

	public static int colorIndigoDeep			= -16365976;

	/** 棕紅色 */
	public static int colorBrownRed				= -12582912;

	public static int colorTealDark				= -16760832;

	/** 灰紫色 */
	public static int colorGrayPurple			= -7272574;

	/** 暮石色 */
	public static int colorSlateDusk			= -12695991;

	/** 暮海軍色 */
	public static int colorNavyDusk				= -13144151;

	/** 暮藍色 */
	public static int colorBlueDusk				= -16281136;

	/**
	 * Differs both from LightThemeColors.lightBeige (-2991565) and from ThemeDrawables.colorBeige
	 * (-1553092), which beigeRef copies.
	 */
	public static int colorBeige2				= -2991609;

	/** 深板岩色(替代) */
	public static int colorDarkSlateAlt			=  -16184821;

	/**
	 * From here to colorGrayDeep, each value equals the matching LightThemeColors field, except
	 * colorSteelGray, which has no light counterpart.
	 */
	public static int colorSlateLight			= -13290946;

	public static int colorKhaki				= -1553091;

	public static int colorSteelGray			= -13880779;

	/** 深藍色2 */
	public static int colorBlueDeep2			= -16748654;

	public static int colorPeachLight			= -18944;

	public static int colorOrangeDark			= -16743424;

	public static int colorBrownDark2			= -5308416;

	/** 深橄欖色 */
	public static int colorOliveDark			= -15976945;

	public static int colorMauveDark			= -10926833;

	public static int colorGrayDeep				= -12513777;

	/**
	 * Each Ref copies its ThemeDrawables field once, at initialisation; for example, buttonRedRef
	 * becomes 2130838863, DrawableIds.drateto_button_red. Later changes to
	 * ThemeDrawables.buttonRed do not reach this copy.
	 */
	public static int buttonDarkGrayRef			= ThemeDrawables.buttonDarkGray;
	public static int buttonGrayRef				= ThemeDrawables.buttonGray;
	public static int buttonRedRef				= ThemeDrawables.buttonRed;
	public static int buttonBlueRef				= ThemeDrawables.buttonBlue;
	public static int buttonGreenRef			= ThemeDrawables.buttonGreen;
	/**
	 * LightThemeColors has no light-gray button ref, so this slot exists only in this palette.
	 */
	public static int buttonLightGrayRef		= ThemeDrawables.buttonLightGray;
	public static int buttonWhiteGrayRef		= ThemeDrawables.buttonWhiteGray;

	public static int blueSelectorRef			= ThemeDrawables.blueSelector;
	public static int blueShapeNormalRef		= ThemeDrawables.blueShapeNormal;
	public static int blueShapePressedRef		= ThemeDrawables.blueShapePressed;

	/**
	 * grayDarkRef and grayMidRef both end up as -9211021, because ThemeDrawables gives
	 * colorGrayDark and colorGrayMid the same value.
	 */
	public static int grayDarkRef				= ThemeDrawables.colorGrayDark;
	public static int brownDarkRef				= ThemeDrawables.colorBrownDark;
	public static int blueDeepRef				= ThemeDrawables.colorBlueDeep;
	public static int blueBrightRef				= ThemeDrawables.colorBlueBright;
	/**
	 * 0 is Color.TRANSPARENT: with alpha at 0 the colour is invisible whatever its other channels
	 * hold.
	 */
	public static int transparentRef			= ThemeDrawables.colorTransparent;
	public static int blackRef					= ThemeDrawables.colorBlack;
	public static int whiteRef					= ThemeDrawables.colorWhite;
	public static int slateRef					= ThemeDrawables.colorSlate;
	public static int navyRef					= ThemeDrawables.colorNavy;
	public static int steelRef					= ThemeDrawables.colorSteel;
	public static int indigoRef					= ThemeDrawables.colorIndigo;
	public static int redRef					= ThemeDrawables.colorRed;
	public static int greenRef					= ThemeDrawables.colorGreen;
	public static int yellowRef					= ThemeDrawables.colorYellow;
	public static int azureRef					= ThemeDrawables.colorAzure;
	public static int grayMidRef				= ThemeDrawables.colorGrayMid;
	public static int orangeRedRef				= ThemeDrawables.colorOrangeRed;
	public static int tealRef					= ThemeDrawables.colorTeal;
	public static int beigeRef					= ThemeDrawables.colorBeige;
	public static int slateBlueRef				= ThemeDrawables.colorSlateBlue;
	public static int mauveRef					= ThemeDrawables.colorMauve;

	/**
	 * -16777216 is 0xFF000000, Color.BLACK, the same value as blackRef and colorBlackDeep.
	 */
	public static int colorBlackAlt				= -16777216;

	/**
	 * -1 is 0xFFFFFFFF, Color.WHITE. colorWhiteDeep, colorWhiteBright, colorWhiteMist,
	 * colorWhiteWarm and colorWhiteCool each hold it as a separate field.
	 */
	public static int colorWhiteDeep			= -1;

	/**
	 * This value is shared with colorNavyMist and with ThemeDrawables.colorCyan.
	 */
	public static int colorCyanDeep				= -16769985;

	/** 白色 */
	public static int colorWhiteBright			= -1;

	/** 黑色 */
	public static int colorBlackDeep			= -16777216;

	/** 淡白色 */
	public static int colorWhiteMist			= -1;

	/** 薄海軍色 */
	public static int colorNavyMist				= -16769985;

	public static int colorWhiteWarm			= -1;

	public static int colorWhiteCool			= -1;

	/**
	 * Holds the same value as colorRedPure, Color.RED, but as a literal rather than a copy, so
	 * reassigning ThemeDrawables.colorRed leaves it unchanged.
	 */
	public static int colorRedOrange			= -65536;

	/** 綠檸色 */
	public static int colorGreenLime			= -16711936;

	/** 黃金色 */
	public static int colorYellowGold			= -26368;

	public static int colorPeachSoft			= -13108;

	/**
	 * Equals ThemeDrawables.colorSkyBlue.
	 */
	public static int colorTealMid				= -14386970;

	/**
	 * Color.rgb sets alpha to 255, so this value is 0xFFF00000, or -1048576. colorRgbGreen works
	 * out to -16715776 and colorRgbYellow to -987136.
	 */
	public static int colorRgbRed = Color.rgb(240,0,0);
	public static int colorRgbGreen = Color.rgb(0,240,0);
	public static int colorRgbYellow = Color.rgb(240,240,0);
}
