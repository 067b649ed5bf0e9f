/*
 * Holds the string keys that name theme colour and background slots. The first fields give each
 * slot its code, such as "A03" or "W01", and the Wear keys are spelled out as words. The later
 * fields are aliases that copy one of those codes, so many names lead to the same slot; for
 * example, backgroundColor, MENU_BACKGROUND and LIST_ROW_EVEN all hold "A03". Every field is a
 * non-final static, and each alias copies its key's value at class initialisation, so reassigning
 * a key later leaves its aliases on the old string.
 */
package com.drateto.variable.theme;

public class ThemeKeys {
	/**
	 * These are the up, down and flap colour keys; no alias below copies ColorFlap.
	 */
	public static String colorUpKey 					= "ColorUp";
	public static String colorDownKey 					= "ColorDown";
	public static String colorFlapKey 					= "ColorFlap";

	/**
	 * Each code key's value is its field name without the key prefix, so keyA07 is "A07". The A
	 * series runs from A00 to A32 with no gaps.
	 */
	public static String keyA00 						= "A00";
	public static String keyA01 						= "A01";
	public static String keyA02 						= "A02";
	public static String keyA03 						= "A03";
	public static String keyA04 						= "A04";

	public static String keyA05 						= "A05";
	public static String keyA06 						= "A06";
	public static String keyA07 						= "A07";
	public static String keyA08 						= "A08";
	public static String keyA09 						= "A09";

	public static String keyA10 						= "A10";
	public static String keyA11 						= "A11";
	public static String keyA12 						= "A12";
	public static String keyA13 						= "A13";
	public static String keyA14 						= "A14";
	public static String keyA15 						= "A15";
	public static String keyA16 						= "A16";
	public static String keyA17 						= "A17";

	public static String keyA18 						= "A18";
	public static String keyA19 						= "A19";
	public static String keyA20 						= "A20";
	public static String keyA21 						= "A21";
	public static String keyA22 						= "A22";
	public static String keyA23 						= "A23";
	public static String keyA24 						= "A24";
	public static String keyA25 						= "A25";

	public static String keyA26 						= "A26";
	public static String keyA27 						= "A27";
	public static String keyA28 						= "A28";
	public static String keyA29 						= "A29";
	public static String keyA30 						= "A30";
	public static String keyA31 						= "A31";
	public static String keyA32 						= "A32";

	/**
	 * Holds MP00 to MP06; no alias below points at an MP key.
	 */
	public static String keyMP00 						= "MP00";
	public static String keyMP01 						= "MP01";
	public static String keyMP02 						= "MP02";
	public static String keyMP03 						= "MP03";
	public static String keyMP04 						= "MP04";
	public static String keyMP05 						= "MP05";
	public static String keyMP06 						= "MP06";

	/**
	 * No alias below copies W02, W04 or W05.
	 */
	public static String keyW00							= "W00";
	public static String keyW01							= "W01";
	public static String keyW02							= "W02";
	public static String keyW03							= "W03";
	public static String keyW04							= "W04";
	public static String keyW05							= "W05";

	/**
	 * Of the X keys, only X01 has aliases below.
	 */
	public static String keyX00							= "X00";
	public static String keyX01							= "X01";
	public static String keyX02							= "X02";
	public static String keyX03							= "X03";

	/**
	 * The Z series runs from Z00 to Z19 and then Z21; there is no keyZ20.
	 */
	public static String keyZ00 						= "Z00";
	public static String keyZ01 						= "Z01";
	public static String keyZ02 						= "Z02";
	public static String keyZ03 						= "Z03";
	public static String keyZ04 						= "Z04";

	public static String keyZ05 						= "Z05";
	public static String keyZ06 						= "Z06";
	public static String keyZ07 						= "Z07";
	public static String keyZ08 						= "Z08";
	public static String keyZ09 						= "Z09";

	public static String keyZ10 						= "Z10";
	public static String keyZ11 						= "Z11";
	public static String keyZ12 						= "Z12";
	public static String keyZ13 						= "Z13";
	public static String keyZ14 						= "Z14";

	public static String keyZ15 						= "Z15";
	public static String keyZ16 						= "Z16";
	public static String keyZ17 						= "Z17";
	public static String keyZ18 						= "Z18";
	public static String keyZ19 						= "Z19";
	public static String keyZ21 						= "Z21";

	/**
	 * 定義Wear裝置在各種情況下的主題顏色鍵值
	 */
	public static String wearMenuBackgroundKey 			= "wearMenuBackground";
	/**
	 * Each value is the field name without the Key suffix; for example, wearMenuTextColorKey is
	 * "wearMenuTextColor".
	 */
	public static String wearMenuTextColorKey 			= "wearMenuTextColor";
	public static String wearMenuTitleBackgroundKey 	= "wearMenuTitleBackground";
	public static String wearMenuTitleTextColorKey 		= "wearMenuTitleTextColor";

	public static String wearContentBackgroundKey 			= "wearContentBackground";
	public static String wearContentTextColorKey 			= "wearContentTextColor";
	public static String wearContentTitleBackgroundKey 		= "wearContentTitleBackground";
	public static String wearContentTitleTextColorKey 		= "wearContentTitleTextColor";

	public static String wearTextDefaultKey 		= "wearTextDefault";
	public static String wearTextRedKey 			= "wearTextRed";
	public static String wearTextGreenKey 			= "wearTextGreen";
	public static String wearTextYellowKey 			= "wearTextYellow";
	public static String wearTextLightGrayKey 			= "wearTextLightGray";
	public static String wearIndicatorBarKey 			= "wearIndicatorBar";

	/* Names the screens use for the keys above. */

	/** Direct forms of the keys above. */
	public static String A00 = keyA00;
	/**
	 * Each short name holds the same string object as its key, because a literal is interned and
	 * assignment copies the reference. Both == and equals therefore match until either field is
	 * reassigned.
	 */
	public static String A01 = keyA01;
	public static String A03 = keyA03;
	public static String A04 = keyA04;
	public static String A08 = keyA08;
	public static String A15 = keyA15;
	public static String A25 = keyA25;
	public static String Z05 = keyZ05;
	public static String Z06 = keyZ06;

	/** Text colours (setTextColor, Paint.setColor): white text, the default name colour, silver for secondary text, the selected colour A16. */
	public static String NORMAL_TEXT_COLOR = keyZ06;
	/**
	 * Every name from here down to keyAG holds "Z06", so these names cannot be told apart by
	 * value.
	 */
	public static String textColor = keyZ06;
	public static String LIST_ITEM_TEXT = keyZ06;
	public static String itemTextColor = keyZ06;
	public static String ITEM_TEXT_COLOR = keyZ06;
	public static String itemText = keyZ06;
	public static String TITLE_TEXT_COLOR = keyZ06;
	public static String TEXT_COLOR = keyZ06;
	public static String TAB_TEXT_COLOR = keyZ06;
	public static String MENU_TEXT = keyZ06;
	public static String MENU_V2_COLOR = keyZ06;
	public static String GROUP_TEXT_COLOR = keyZ06;
	public static String BUTTON_TEXT = keyZ06;
	public static String BUTTON_TEXT_COLOR = keyZ06;
	public static String nameText = keyZ06;
	public static String keySpeakNow = keyZ06;
	public static String keyF = keyZ06;
	public static String keyV = keyZ06;
	public static String keyAO = keyZ06;
	public static String keyAG = keyZ06;
	/**
	 * These four names hold "A04".
	 */
	public static String secondaryTextColor = keyA04;
	public static String DIAGRAM_TIME_TEXT = keyA04;
	public static String LIMIT_TEXT_COLOR = keyA04;
	public static String DIVIDER_COLOR = keyA04;
	/**
	 * SELECTED_TEXT_COLOR and highlightColor hold "A16"; unlike A15, A16 has no short direct form.
	 */
	public static String SELECTED_TEXT_COLOR = keyA16;
	public static String highlightColor = keyA16;
	/**
	 * ALERT_TEXT, keyK and BUY_BUTTON_BACKGROUND hold "ColorUp", while keyJ and
	 * SELL_BUTTON_BACKGROUND hold "ColorDown".
	 */
	public static String ALERT_TEXT = colorUpKey;
	public static String keyK = colorUpKey;
	public static String keyJ = colorDownKey;
	public static String BUY_BUTTON_BACKGROUND = colorUpKey;
	public static String SELL_BUTTON_BACKGROUND = colorDownKey;

	/** Background colours (setBackgroundColor): A03 the page background, A05 the second shade, Z10 the odd list row as the finance list pairs it. */
	public static String backgroundColor = keyA03;
	/**
	 * The eleven names from backgroundColor through keyC10 all hold "A03".
	 */
	public static String contentBackgroundColor = keyA03;
	public static String BACKGROUND_COLOR = keyA03;
	public static String LIST_ITEM_BACKGROUND = keyA03;
	public static String itemBackgroundColor = keyA03;
	public static String itemBackground = keyA03;
	public static String MENU_BACKGROUND = keyA03;
	public static String HEADER_BACKGROUND = keyA03;
	public static String EDIT_TEXT_BACKGROUND = keyA03;
	public static String LIST_ROW_EVEN = keyA03;
	public static String keyC10 = keyA03;
	/**
	 * These four names hold "A05".
	 */
	public static String MENU_BACKGROUND_ALTERNATE = keyA05;
	public static String tabBackgroundColor = keyA05;
	public static String BUTTON_NORMAL_BACKGROUND = keyA05;
	public static String keyHeaderBackground = keyA05;
	/**
	 * LIST_ROW_ODD holds "Z10" while LIST_ROW_EVEN holds "A03", so the two row names point at
	 * different slots.
	 */
	public static String LIST_ROW_ODD = keyZ10;

	/** Background resources (setBackgroundResource): the button drawables of the W and X keys, W00 dark gray, W01 gray, W03 blue, X01 the blue selector. */
	public static String buttonBackground = keyW01;
	/**
	 * The fourteen names from buttonBackground through crossExchangeKey hold "W01".
	 */
	public static String BUTTON_BACKGROUND = keyW01;
	public static String keyButtonBackground = keyW01;
	public static String buttonBackgroundKey = keyW01;
	public static String CANCEL_BUTTON_BACKGROUND = keyW01;
	public static String keySearchButtonBackground = keyW01;
	public static String BUTTON_UNVOTED = keyW01;
	public static String keySpeak = keyW01;
	public static String keySpeakButton = keyW01;
	public static String keySpeechIcon = keyW01;
	public static String keyVoice = keyW01;
	public static String voiceButtonBackgroundKey = keyW01;
	public static String crossExchangeButtonKey = keyW01;
	public static String crossExchangeKey = keyW01;
	/**
	 * These five names hold "W00".
	 */
	public static String ACTIONBAR_BUTTON_BACKGROUND = keyW00;
	public static String ACTION_BAR_RIGHT_BUTTON = keyW00;
	public static String keyRightButton = keyW00;
	public static String SECONDARY_BACKGROUND = keyW00;
	public static String keySettingBackground = keyW00;
	/**
	 * BUTTON_VOTED and keyVoted hold "W03" while BUTTON_UNVOTED holds "W01", so the voted and
	 * unvoted names point at different slots.
	 */
	public static String PRIMARY_BUTTON_BACKGROUND = keyW03;
	public static String BUTTON_VOTED = keyW03;
	public static String keyVoted = keyW03;
	/**
	 * These three names hold "X01".
	 */
	public static String BUTTON_SELECTED_BACKGROUND = keyX01;
	public static String ITEM_BACKGROUND = keyX01;
	public static String tabBackgroundKey = keyX01;
}
