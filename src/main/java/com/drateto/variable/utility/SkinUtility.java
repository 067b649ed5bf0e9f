package com.drateto.variable.utility;

import android.graphics.Color;
import android.util.Log;
import com.drateto.variable.theme.Flags;
import com.drateto.variable.theme.LightThemeColors;
import com.drateto.variable.theme.ThemeColors;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.theme.Vendor;
import com.drateto.variable.object.AppState;

/**
 * Resolves skin keys to color ints from static tables. Which table is used depends only on
 * AppState.prodId and AppState.getSkinMode() at call time. Apart from the log tag and debug
 * switch, the class keeps no state of its own, so one call does not affect the next.
 */
public class SkinUtility {
    /**
     * Tag passed to android.util.Log for both messages below.
     */
    private static String logTag = "SkinUtility";
    /**
     * Gates both log calls in getSkinColor. While it is false, the per-call trace and the
     * unknown-mode error are never written.
     */
    private static boolean debugEnabled = false;

    /**
     * Maps a skin key to a packed ARGB color int. The first equal key in the chosen table wins. If
     * nothing matches, the result is Color.BLACK, except in skin mode one, where it is -1. skinKey
     * must be non-null whenever a table is consulted, because every branch calls skinKey.equals
     * and a null key throws NullPointerException there. A null key returns black without throwing
     * only when the skin-mode branch is taken and the mode is neither zero nor one. Keys are
     * matched with String.equals, so case and surrounding spaces must match exactly.
     */
    public static int getSkinColor(String skinKey) {
        // Starts as Color.BLACK, which is 0xFF000000 or -16777216 as a signed int. It stays that
        // way when no table entry matches, or when no table is chosen. A key mapped to black and
        // an unmatched key therefore return the same value.
        int colorValue = Color.BLACK;
        // Runs only when debugEnabled is true, so a normal call skips both the extra getSkinMode
        // call and the string building. Concatenation turns a null skinKey or a null prodId into
        // "null", so this line does not throw even when the lookups below would.
        if (debugEnabled) Log.d(logTag, AppState.getSkinMode() +
                "=" + AppState.prodId + "=skinKey=" + skinKey);

        // The static field is read once into a local. That way the null check and the startsWith
        // call below work on the same value, even if AppState.prodId is reassigned while this
        // method runs.
        String prodId = AppState.prodId;
        // This test picks the table, and the skin mode is checked only when it fails. A product id
        // that is non-null and does not start with Vendor.vendorCode always uses the ThemeColors
        // table below, whatever AppState.getSkinMode() returns. A null product id goes to the
        // skin-mode branch, and so does one that starts with the vendor code. startsWith is a
        // case-sensitive prefix test, so the vendor code appearing later in the id does not count.
        if (prodId != null &&
                !prodId.startsWith(Vendor.vendorCode)) {
            // The ThemeColors table, used for products outside the vendor prefix. Tests run top to
            // bottom and stop at the first equal key. If two ThemeKeys constants ever held the
            // same string, only the earlier entry would be reachable. Each miss costs one equals
            // call, so a key near the end, or one not listed, walks the whole chain. redKey
            // resolves to LightThemeColors.lightRed here, as it does in the other two tables. A
            // key left out of this table falls back to black.
            if (skinKey.equals(ThemeKeys.redKey)) colorValue = LightThemeColors.lightRed;
            else if (skinKey.equals(ThemeKeys.greenAltKey)) colorValue = ThemeColors.colorGreenAlt;
            else if (skinKey.equals(ThemeKeys.whiteAltKey)) colorValue = ThemeColors.colorWhiteAlt;
            else if (skinKey.equals(ThemeKeys.slateGrayKey)) colorValue = ThemeColors.colorSlateGray;
            else if (skinKey.equals(ThemeKeys.silverKey)) colorValue = ThemeColors.colorSilver;
            else if (skinKey.equals(ThemeKeys.darkSlateKey)) colorValue = ThemeColors.colorDarkSlate;
            else if (skinKey.equals(ThemeKeys.greenPureKey)) colorValue = ThemeColors.colorGreenPure;
            else if (skinKey.equals(ThemeKeys.redPureKey)) colorValue = ThemeColors.colorRedPure;
            else if (skinKey.equals(ThemeKeys.yellowPureKey)) colorValue = ThemeColors.colorYellowPure;
            else if (skinKey.equals(ThemeKeys.goldBrownKey)) colorValue = ThemeColors.colorGoldBrown;
            else if (skinKey.equals(ThemeKeys.forestKey)) colorValue = ThemeColors.colorForest;
            else if (skinKey.equals(ThemeKeys.maroonKey)) colorValue = ThemeColors.colorMaroon;
            else if (skinKey.equals(ThemeKeys.navyDeepKey)) colorValue = ThemeColors.colorNavyDeep;
            else if (skinKey.equals(ThemeKeys.slateDeepKey)) colorValue = ThemeColors.colorSlateDeep;
            else if (skinKey.equals(ThemeKeys.lightGrayBlueKey)) colorValue = ThemeColors.colorLightGrayBlue;
            else if (skinKey.equals(ThemeKeys.slateMidKey)) colorValue = ThemeColors.colorSlateMid;
            else if (skinKey.equals(ThemeKeys.tealDeepKey)) colorValue = ThemeColors.colorTealDeep;
            else if (skinKey.equals(ThemeKeys.blueMidKey)) colorValue = ThemeColors.colorBlueMid;
            else if (skinKey.equals(ThemeKeys.peachRefKey)) colorValue = ThemeColors.peachRef;
            else if (skinKey.equals(ThemeKeys.navyBlueKey)) colorValue = ThemeColors.colorNavyBlue;
            else if (skinKey.equals(ThemeKeys.plumKey)) colorValue = ThemeColors.colorPlum;
            else if (skinKey.equals(ThemeKeys.indigoDeepKey)) colorValue = ThemeColors.colorIndigoDeep;
            else if (skinKey.equals(ThemeKeys.brownRedKey)) colorValue = ThemeColors.colorBrownRed;
            else if (skinKey.equals(ThemeKeys.tealDarkKey)) colorValue = ThemeColors.colorTealDark;

            else if (skinKey.equals(ThemeKeys.grayPurpleKey)) colorValue = ThemeColors.colorGrayPurple;
            else if (skinKey.equals(ThemeKeys.slateDuskKey)) colorValue = ThemeColors.colorSlateDusk;
            else if (skinKey.equals(ThemeKeys.navyDuskKey)) colorValue = ThemeColors.colorNavyDusk;
            else if (skinKey.equals(ThemeKeys.blueDuskKey)) colorValue = ThemeColors.colorBlueDusk;
            else if (skinKey.equals(ThemeKeys.beige2Key)) colorValue = ThemeColors.colorBeige2;
            else if (skinKey.equals(ThemeKeys.darkSlateAltKey)) colorValue = ThemeColors.colorDarkSlateAlt;
            else if (skinKey.equals(ThemeKeys.slateLightKey)) colorValue = ThemeColors.colorSlateLight;
            else if (skinKey.equals(ThemeKeys.khakiKey)) colorValue = ThemeColors.colorKhaki;

            else if (skinKey.equals(ThemeKeys.blueDeep2Key)) colorValue = ThemeColors.colorBlueDeep2;
            else if (skinKey.equals(ThemeKeys.peachLightKey)) colorValue = ThemeColors.colorPeachLight;
            else if (skinKey.equals(ThemeKeys.orangeDarkKey)) colorValue = ThemeColors.colorOrangeDark;
            else if (skinKey.equals(ThemeKeys.brownDark2Key)) colorValue = ThemeColors.colorBrownDark2;
            else if (skinKey.equals(ThemeKeys.oliveDarkKey)) colorValue = ThemeColors.colorOliveDark;
            else if (skinKey.equals(ThemeKeys.mauveDarkKey)) colorValue = ThemeColors.colorMauveDark;
            else if (skinKey.equals(ThemeKeys.grayDeepKey)) colorValue = ThemeColors.colorGrayDeep;


            else if (skinKey.equals(ThemeKeys.buttonDarkGrayRefKey)) colorValue = ThemeColors.buttonDarkGrayRef;
            else if (skinKey.equals(ThemeKeys.buttonGrayRefKey)) colorValue = ThemeColors.buttonGrayRef;
            else if (skinKey.equals(ThemeKeys.buttonRedRefKey)) colorValue = ThemeColors.buttonRedRef;
            else if (skinKey.equals(ThemeKeys.buttonBlueRefKey)) colorValue = ThemeColors.buttonBlueRef;
            else if (skinKey.equals(ThemeKeys.buttonGreenRefKey)) colorValue = ThemeColors.buttonGreenRef;
            else if (skinKey.equals(ThemeKeys.buttonDarkGrayAltRefKey)) colorValue = ThemeColors.buttonDarkGrayRef;
            else if (skinKey.equals(ThemeKeys.buttonWhiteGrayRefKey)) colorValue = ThemeColors.buttonWhiteGrayRef;
            else if (skinKey.equals(ThemeKeys.blueSelectorRefKey)) colorValue = ThemeColors.blueSelectorRef;
            else if (skinKey.equals(ThemeKeys.blueShapeNormalRefKey)) colorValue = ThemeColors.blueShapeNormalRef;
            else if (skinKey.equals(ThemeKeys.blueShapePressedRefKey)) colorValue = ThemeColors.blueShapePressedRef;
            else if (skinKey.equals(ThemeKeys.grayDarkRefKey)) colorValue = ThemeColors.grayDarkRef;
            else if (skinKey.equals(ThemeKeys.brownDarkRefKey)) colorValue = ThemeColors.brownDarkRef;
            else if (skinKey.equals(ThemeKeys.blueDeepRefKey)) colorValue = ThemeColors.blueDeepRef;
            else if (skinKey.equals(ThemeKeys.blueBrightRefKey)) colorValue = ThemeColors.blueBrightRef;

            else if (skinKey.equals(ThemeKeys.transparentRefKey)) colorValue = ThemeColors.transparentRef;
            else if (skinKey.equals(ThemeKeys.blackRefKey)) colorValue = ThemeColors.blackRef;
            else if (skinKey.equals(ThemeKeys.whiteRefKey)) colorValue = ThemeColors.whiteRef;
            else if (skinKey.equals(ThemeKeys.slateRefKey)) colorValue = ThemeColors.slateRef;
            else if (skinKey.equals(ThemeKeys.navyRefKey)) colorValue = ThemeColors.navyRef;
            else if (skinKey.equals(ThemeKeys.steelRefKey)) colorValue = ThemeColors.steelRef;
            else if (skinKey.equals(ThemeKeys.indigoRefKey)) colorValue = ThemeColors.indigoRef;
            else if (skinKey.equals(ThemeKeys.redRefKey)) colorValue = ThemeColors.redRef;
            else if (skinKey.equals(ThemeKeys.greenRefKey)) colorValue = ThemeColors.greenRef;
            else if (skinKey.equals(ThemeKeys.yellowRefKey)) colorValue = ThemeColors.yellowRef;
            else if (skinKey.equals(ThemeKeys.azureRefKey)) colorValue = ThemeColors.azureRef;
            else if (skinKey.equals(ThemeKeys.grayMidRefKey)) colorValue = ThemeColors.grayMidRef;
            else if (skinKey.equals(ThemeKeys.orangeRedRefKey)) colorValue = ThemeColors.orangeRedRef;
            else if (skinKey.equals(ThemeKeys.tealRefKey)) colorValue = ThemeColors.tealRef;
            else if (skinKey.equals(ThemeKeys.beigeRefKey)) colorValue = ThemeColors.beigeRef;
            else if (skinKey.equals(ThemeKeys.slateBlueRefKey)) colorValue = ThemeColors.slateBlueRef;
            else if (skinKey.equals(ThemeKeys.mauveRefKey)) colorValue = ThemeColors.mauveRef;
            else if (skinKey.equals(ThemeKeys.wearMenuBackgroundColorKey))
                colorValue = ThemeColors.wearMenuBackgroundColor;
            else if (skinKey.equals(ThemeKeys.wearMenuTextColorKey)) colorValue = ThemeColors.wearMenuTextColor;
            else if (skinKey.equals(ThemeKeys.wearMenuTitleBackgroundColorKey))
                colorValue = ThemeColors.wearMenuTitleBackgroundColor;
            else if (skinKey.equals(ThemeKeys.wearMenuTitleTextColorKey))
                colorValue = ThemeColors.wearMenuTitleTextColor;
            else if (skinKey.equals(ThemeKeys.wearContentBackgroundColorKey))
                colorValue = ThemeColors.wearContentBackgroundColor;
            else if (skinKey.equals(ThemeKeys.wearContentTextColorKey))
                colorValue = ThemeColors.wearContentTextColor;
            else if (skinKey.equals(ThemeKeys.wearContentTitleBackgroundColorKey))
                colorValue = ThemeColors.wearContentTitleBackgroundColor;
            else if (skinKey.equals(ThemeKeys.wearContentTitleTextColorKey))
                colorValue = ThemeColors.wearContentTitleTextColor;
            else if (skinKey.equals(ThemeKeys.wearIndicatorBarColorKey))
                colorValue = ThemeColors.wearIndicatorBarColor;
            else if (skinKey.equals(ThemeKeys.wearTextDefaultColorKey)) colorValue = ThemeColors.wearTextDefaultColor;
            else if (skinKey.equals(ThemeKeys.wearTextRedColorKey)) colorValue = ThemeColors.wearTextRedColor;
            else if (skinKey.equals(ThemeKeys.wearTextGreenColorKey)) colorValue = ThemeColors.wearTextGreenColor;
            else if (skinKey.equals(ThemeKeys.wearTextYellowColorKey)) colorValue = ThemeColors.wearTextYellowColor;
            else if (skinKey.equals(ThemeKeys.wearTextLightGrayColorKey)) colorValue = ThemeColors.wearTextLightGrayColor;
            else if (skinKey.equals(ThemeKeys.downColorKey)) colorValue = ThemeColors.colorDownColor;
            else if (skinKey.equals(ThemeKeys.upColorKey)) colorValue = ThemeColors.colorUpColor;
            else if (skinKey.equals(ThemeKeys.flapColorKey)) colorValue = ThemeColors.colorFlapColor;
        } else {
            // Skin mode zero uses the ThemeColors constants, like the branch above. getSkinMode is
            // called again for the mode-one test, so each comparison reads the mode as it is at
            // that moment. The value is not captured once for both checks.
            if (AppState.getSkinMode() == Flags.zeroValue) {
                // First entry of the mode-zero table. The same first-match rule applies: order
                // decides which entry wins if keys collide. Unmatched keys keep the black default,
                // unlike in mode one.
                if (skinKey.equals(ThemeKeys.redKey)) colorValue = LightThemeColors.lightRed;
                else if (skinKey.equals(ThemeKeys.greenAltKey)) colorValue = ThemeColors.colorGreenAlt;
                else if (skinKey.equals(ThemeKeys.whiteAltKey)) colorValue = ThemeColors.colorWhiteAlt;
                else if (skinKey.equals(ThemeKeys.slateGrayKey)) colorValue = ThemeColors.colorSlateGray;
                else if (skinKey.equals(ThemeKeys.silverKey)) colorValue = ThemeColors.colorSilver;
                else if (skinKey.equals(ThemeKeys.darkSlateKey)) colorValue = ThemeColors.colorDarkSlate;
                else if (skinKey.equals(ThemeKeys.greenPureKey)) colorValue = ThemeColors.colorGreenPure;
                else if (skinKey.equals(ThemeKeys.redPureKey)) colorValue = ThemeColors.colorRedPure;
                else if (skinKey.equals(ThemeKeys.yellowPureKey)) colorValue = ThemeColors.colorYellowPure;
                else if (skinKey.equals(ThemeKeys.goldBrownKey)) colorValue = ThemeColors.colorGoldBrown;
                else if (skinKey.equals(ThemeKeys.forestKey)) colorValue = ThemeColors.colorForest;
                else if (skinKey.equals(ThemeKeys.maroonKey)) colorValue = ThemeColors.colorMaroon;
                else if (skinKey.equals(ThemeKeys.navyDeepKey)) colorValue = ThemeColors.colorNavyDeep;
                else if (skinKey.equals(ThemeKeys.slateDeepKey)) colorValue = ThemeColors.colorSlateDeep;
                else if (skinKey.equals(ThemeKeys.lightGrayBlueKey)) colorValue = ThemeColors.colorLightGrayBlue;
                else if (skinKey.equals(ThemeKeys.slateMidKey)) colorValue = ThemeColors.colorSlateMid;
                else if (skinKey.equals(ThemeKeys.tealDeepKey)) colorValue = ThemeColors.colorTealDeep;
                else if (skinKey.equals(ThemeKeys.blueMidKey)) colorValue = ThemeColors.colorBlueMid;
                else if (skinKey.equals(ThemeKeys.peachRefKey)) colorValue = ThemeColors.peachRef;
                else if (skinKey.equals(ThemeKeys.navyBlueKey)) colorValue = ThemeColors.colorNavyBlue;
                else if (skinKey.equals(ThemeKeys.plumKey)) colorValue = ThemeColors.colorPlum;
                else if (skinKey.equals(ThemeKeys.indigoDeepKey)) colorValue = ThemeColors.colorIndigoDeep;
                else if (skinKey.equals(ThemeKeys.brownRedKey)) colorValue = ThemeColors.colorBrownRed;
                else if (skinKey.equals(ThemeKeys.tealDarkKey)) colorValue = ThemeColors.colorTealDark;
                else if (skinKey.equals(ThemeKeys.grayPurpleKey)) colorValue = ThemeColors.colorGrayPurple;
                else if (skinKey.equals(ThemeKeys.slateDuskKey)) colorValue = ThemeColors.colorSlateDusk;
                else if (skinKey.equals(ThemeKeys.navyDuskKey)) colorValue = ThemeColors.colorNavyDusk;
                else if (skinKey.equals(ThemeKeys.blueDuskKey)) colorValue = ThemeColors.colorBlueDusk;
                else if (skinKey.equals(ThemeKeys.beige2Key)) colorValue = ThemeColors.colorBeige2;
                else if (skinKey.equals(ThemeKeys.darkSlateAltKey)) colorValue = ThemeColors.colorDarkSlateAlt;
                else if (skinKey.equals(ThemeKeys.slateLightKey)) colorValue = ThemeColors.colorSlateLight;
                else if (skinKey.equals(ThemeKeys.khakiKey)) colorValue = ThemeColors.colorKhaki;
                else if (skinKey.equals(ThemeKeys.steelGrayKey)) colorValue = ThemeColors.colorSteelGray;
                else if (skinKey.equals(ThemeKeys.blueDeep2Key)) colorValue = ThemeColors.colorBlueDeep2;
                else if (skinKey.equals(ThemeKeys.peachLightKey)) colorValue = ThemeColors.colorPeachLight;
                else if (skinKey.equals(ThemeKeys.orangeDarkKey)) colorValue = ThemeColors.colorOrangeDark;
                else if (skinKey.equals(ThemeKeys.brownDark2Key)) colorValue = ThemeColors.colorBrownDark2;
                else if (skinKey.equals(ThemeKeys.oliveDarkKey)) colorValue = ThemeColors.colorOliveDark;
                else if (skinKey.equals(ThemeKeys.mauveDarkKey)) colorValue = ThemeColors.colorMauveDark;
                else if (skinKey.equals(ThemeKeys.grayDeepKey)) colorValue = ThemeColors.colorGrayDeep;

                else if (skinKey.equals(ThemeKeys.buttonDarkGrayRefKey)) colorValue = ThemeColors.buttonDarkGrayRef;
                else if (skinKey.equals(ThemeKeys.buttonGrayRefKey)) colorValue = ThemeColors.buttonGrayRef;
                else if (skinKey.equals(ThemeKeys.buttonRedRefKey)) colorValue = ThemeColors.buttonRedRef;
                else if (skinKey.equals(ThemeKeys.buttonBlueRefKey)) colorValue = ThemeColors.buttonBlueRef;
                else if (skinKey.equals(ThemeKeys.buttonGreenRefKey)) colorValue = ThemeColors.buttonGreenRef;
                else if (skinKey.equals(ThemeKeys.buttonDarkGrayAltRefKey)) colorValue = ThemeColors.buttonDarkGrayAltRef;
                else if (skinKey.equals(ThemeKeys.buttonWhiteGrayRefKey)) colorValue = ThemeColors.buttonWhiteGrayRef;
                else if (skinKey.equals(ThemeKeys.blueSelectorRefKey)) colorValue = ThemeColors.blueSelectorRef;
                else if (skinKey.equals(ThemeKeys.blueShapeNormalRefKey)) colorValue = ThemeColors.blueShapeNormalRef;
                else if (skinKey.equals(ThemeKeys.blueShapePressedRefKey))
                    colorValue = ThemeColors.blueShapePressedRef;
                else if (skinKey.equals(ThemeKeys.grayDarkRefKey)) colorValue = ThemeColors.grayDarkRef;
                else if (skinKey.equals(ThemeKeys.brownDarkRefKey)) colorValue = ThemeColors.brownDarkRef;
                else if (skinKey.equals(ThemeKeys.blueDeepRefKey)) colorValue = ThemeColors.blueDeepRef;
                else if (skinKey.equals(ThemeKeys.blueBrightRefKey)) colorValue = ThemeColors.blueBrightRef;

                else if (skinKey.equals(ThemeKeys.transparentRefKey)) colorValue = ThemeColors.transparentRef;
                else if (skinKey.equals(ThemeKeys.blackRefKey)) colorValue = ThemeColors.blackRef;
                else if (skinKey.equals(ThemeKeys.whiteRefKey)) colorValue = ThemeColors.whiteRef;
                else if (skinKey.equals(ThemeKeys.slateRefKey)) colorValue = ThemeColors.slateRef;
                else if (skinKey.equals(ThemeKeys.navyRefKey)) colorValue = ThemeColors.navyRef;
                else if (skinKey.equals(ThemeKeys.steelRefKey)) colorValue = ThemeColors.steelRef;
                else if (skinKey.equals(ThemeKeys.indigoRefKey)) colorValue = ThemeColors.indigoRef;
                else if (skinKey.equals(ThemeKeys.redRefKey)) colorValue = ThemeColors.redRef;
                else if (skinKey.equals(ThemeKeys.greenRefKey)) colorValue = ThemeColors.greenRef;
                else if (skinKey.equals(ThemeKeys.yellowRefKey)) colorValue = ThemeColors.yellowRef;
                else if (skinKey.equals(ThemeKeys.azureRefKey)) colorValue = ThemeColors.azureRef;
                else if (skinKey.equals(ThemeKeys.grayMidRefKey)) colorValue = ThemeColors.grayMidRef;
                else if (skinKey.equals(ThemeKeys.orangeRedRefKey)) colorValue = ThemeColors.orangeRedRef;
                else if (skinKey.equals(ThemeKeys.tealRefKey)) colorValue = ThemeColors.tealRef;
                else if (skinKey.equals(ThemeKeys.beigeRefKey)) colorValue = ThemeColors.beigeRef;
                else if (skinKey.equals(ThemeKeys.slateBlueRefKey)) colorValue = ThemeColors.slateBlueRef;
                else if (skinKey.equals(ThemeKeys.mauveRefKey)) colorValue = ThemeColors.mauveRef;
                else if (skinKey.equals(ThemeKeys.wearMenuBackgroundColorKey))
                    colorValue = ThemeColors.wearMenuBackgroundColor;
                else if (skinKey.equals(ThemeKeys.wearMenuTextColorKey)) colorValue = ThemeColors.wearMenuTextColor;
                else if (skinKey.equals(ThemeKeys.wearMenuTitleBackgroundColorKey))
                    colorValue = ThemeColors.wearMenuTitleBackgroundColor;
                else if (skinKey.equals(ThemeKeys.wearMenuTitleTextColorKey))
                    colorValue = ThemeColors.wearMenuTitleTextColor;
                else if (skinKey.equals(ThemeKeys.wearContentBackgroundColorKey))
                    colorValue = ThemeColors.wearContentBackgroundColor;
                else if (skinKey.equals(ThemeKeys.wearContentTextColorKey))
                    colorValue = ThemeColors.wearContentTextColor;
                else if (skinKey.equals(ThemeKeys.wearContentTitleBackgroundColorKey))
                    colorValue = ThemeColors.wearContentTitleBackgroundColor;
                else if (skinKey.equals(ThemeKeys.wearContentTitleTextColorKey))
                    colorValue = ThemeColors.wearContentTitleTextColor;
                else if (skinKey.equals(ThemeKeys.wearIndicatorBarColorKey))
                    colorValue = ThemeColors.wearIndicatorBarColor;
                else if (skinKey.equals(ThemeKeys.wearTextDefaultColorKey)) colorValue = ThemeColors.wearTextDefaultColor;
                else if (skinKey.equals(ThemeKeys.wearTextRedColorKey)) colorValue = ThemeColors.wearTextRedColor;
                else if (skinKey.equals(ThemeKeys.wearTextGreenColorKey)) colorValue = ThemeColors.wearTextGreenColor;
                else if (skinKey.equals(ThemeKeys.wearTextYellowColorKey)) colorValue = ThemeColors.wearTextYellowColor;
                else if (skinKey.equals(ThemeKeys.wearTextLightGrayColorKey))
                    colorValue = ThemeColors.wearTextLightGrayColor;
                else if (skinKey.equals(ThemeKeys.downColorKey)) colorValue = ThemeColors.colorDownColor;
                else if (skinKey.equals(ThemeKeys.upColorKey)) colorValue = ThemeColors.colorUpColor;
                else if (skinKey.equals(ThemeKeys.flapColorKey)) colorValue = ThemeColors.colorFlapColor;

            } else if (AppState.getSkinMode() == Flags.oneValue) {
                // Skin mode one reads from LightThemeColors instead of ThemeColors. Unlike the
                // other two tables, a key not listed here ends in -1. As a packed ARGB int, -1 is
                // 0xFFFFFFFF, which is opaque white and equal to Color.WHITE. So an unknown key
                // draws white in this mode but black everywhere else. A caller cannot tell an
                // unmatched key from a key that really maps to white.
                if (skinKey.equals(ThemeKeys.redKey)) colorValue = LightThemeColors.lightRed;
                else if (skinKey.equals(ThemeKeys.greenAltKey)) colorValue = LightThemeColors.lightGreen;
                else if (skinKey.equals(ThemeKeys.whiteAltKey)) colorValue = LightThemeColors.lightYellowPale;
                else if (skinKey.equals(ThemeKeys.slateGrayKey)) colorValue = LightThemeColors.lightSlateGray;
                else if (skinKey.equals(ThemeKeys.silverKey)) colorValue = LightThemeColors.lightSilver;
                else if (skinKey.equals(ThemeKeys.darkSlateKey)) colorValue = LightThemeColors.lightDarkSlate;
                else if (skinKey.equals(ThemeKeys.greenPureKey)) colorValue = LightThemeColors.lightGreenBright;
                else if (skinKey.equals(ThemeKeys.redPureKey)) colorValue = LightThemeColors.lightRedBright;
                else if (skinKey.equals(ThemeKeys.yellowPureKey)) colorValue = LightThemeColors.lightYellowSoft;
                else if (skinKey.equals(ThemeKeys.goldBrownKey)) colorValue = LightThemeColors.lightGoldBrown;
                else if (skinKey.equals(ThemeKeys.forestKey)) colorValue = LightThemeColors.lightForest;
                else if (skinKey.equals(ThemeKeys.maroonKey)) colorValue = LightThemeColors.lightMaroon;
                else if (skinKey.equals(ThemeKeys.navyDeepKey)) colorValue = LightThemeColors.lightNavyDeep;
                else if (skinKey.equals(ThemeKeys.slateDeepKey)) colorValue = LightThemeColors.lightSlateDeep;
                else if (skinKey.equals(ThemeKeys.lightGrayBlueKey)) colorValue = LightThemeColors.lightGrayBlue;
                else if (skinKey.equals(ThemeKeys.slateMidKey)) colorValue = LightThemeColors.lightSlateMid;
                else if (skinKey.equals(ThemeKeys.tealDeepKey)) colorValue = LightThemeColors.lightTealDeep;
                else if (skinKey.equals(ThemeKeys.blueMidKey)) colorValue = LightThemeColors.lightBlueMid;
                else if (skinKey.equals(ThemeKeys.peachRefKey)) colorValue = LightThemeColors.lightPeachRef;
                else if (skinKey.equals(ThemeKeys.navyBlueKey)) colorValue = LightThemeColors.lightNavyBlue;
                else if (skinKey.equals(ThemeKeys.plumKey)) colorValue = LightThemeColors.lightPlum;
                else if (skinKey.equals(ThemeKeys.indigoDeepKey)) colorValue = LightThemeColors.lightIndigoDeep;
                else if (skinKey.equals(ThemeKeys.brownRedKey)) colorValue = LightThemeColors.lightBrownRed;
                else if (skinKey.equals(ThemeKeys.tealDarkKey)) colorValue = LightThemeColors.lightTealDark;
                else if (skinKey.equals(ThemeKeys.grayPurpleKey)) colorValue = LightThemeColors.lightGrayPurple;
                else if (skinKey.equals(ThemeKeys.slateDuskKey)) colorValue = LightThemeColors.lightSlateDusk;
                else if (skinKey.equals(ThemeKeys.navyDuskKey)) colorValue = LightThemeColors.lightNavyDusk;
                else if (skinKey.equals(ThemeKeys.blueDuskKey)) colorValue = LightThemeColors.lightBlueDusk;
                else if (skinKey.equals(ThemeKeys.beige2Key)) colorValue = LightThemeColors.lightBeige;
                else if (skinKey.equals(ThemeKeys.darkSlateAltKey)) colorValue = LightThemeColors.lightDarkSlateAlt;
                else if (skinKey.equals(ThemeKeys.slateLightKey)) colorValue = LightThemeColors.lightSlateLight;
                else if (skinKey.equals(ThemeKeys.khakiKey)) colorValue = LightThemeColors.lightKhaki;

                else if (skinKey.equals(ThemeKeys.blueDeep2Key)) colorValue = LightThemeColors.lightBlueDeep;
                else if (skinKey.equals(ThemeKeys.peachLightKey)) colorValue = LightThemeColors.lightPeachLight;
                else if (skinKey.equals(ThemeKeys.orangeDarkKey)) colorValue = LightThemeColors.lightOrangeDark;
                else if (skinKey.equals(ThemeKeys.brownDark2Key)) colorValue = LightThemeColors.lightBrownDark;
                else if (skinKey.equals(ThemeKeys.oliveDarkKey)) colorValue = LightThemeColors.lightOliveDark;
                else if (skinKey.equals(ThemeKeys.mauveDarkKey)) colorValue = LightThemeColors.lightMauveDark;
                else if (skinKey.equals(ThemeKeys.grayDeepKey)) colorValue = LightThemeColors.lightGrayDeep;

                else if (skinKey.equals(ThemeKeys.buttonDarkGrayRefKey))
                    colorValue = LightThemeColors.buttonDarkGrayRef;
                else if (skinKey.equals(ThemeKeys.buttonGrayRefKey)) colorValue = LightThemeColors.buttonGrayRef;
                else if (skinKey.equals(ThemeKeys.buttonRedRefKey)) colorValue = LightThemeColors.buttonRedRef;
                else if (skinKey.equals(ThemeKeys.buttonBlueRefKey)) colorValue = LightThemeColors.buttonBlueRef;
                else if (skinKey.equals(ThemeKeys.buttonGreenRefKey)) colorValue = LightThemeColors.buttonWhiteRef;
                else if (skinKey.equals(ThemeKeys.buttonDarkGrayAltRefKey))
                    colorValue = LightThemeColors.buttonDarkGrayRef;
                else if (skinKey.equals(ThemeKeys.buttonWhiteGrayRefKey))
                    colorValue = LightThemeColors.buttonWhiteGrayRef;
                else if (skinKey.equals(ThemeKeys.blueSelectorRefKey))
                    colorValue = LightThemeColors.blueSelectorRef;
                else if (skinKey.equals(ThemeKeys.blueShapeNormalRefKey))
                    colorValue = LightThemeColors.blueShapeNormalRef;
                else if (skinKey.equals(ThemeKeys.blueShapePressedRefKey))
                    colorValue = LightThemeColors.blueShapePressedRef;
                else if (skinKey.equals(ThemeKeys.grayDarkRefKey)) colorValue = LightThemeColors.grayDarkRef;
                else if (skinKey.equals(ThemeKeys.brownDarkRefKey)) colorValue = LightThemeColors.brownDarkRef;
                else if (skinKey.equals(ThemeKeys.blueDeepRefKey)) colorValue = LightThemeColors.blueDeepRef;
                else if (skinKey.equals(ThemeKeys.blueBrightRefKey)) colorValue = LightThemeColors.blueBrightRef;

                else if (skinKey.equals(ThemeKeys.transparentRefKey))
                    colorValue = LightThemeColors.transparentRef;
                else if (skinKey.equals(ThemeKeys.blackRefKey)) colorValue = LightThemeColors.blackRef;
                else if (skinKey.equals(ThemeKeys.whiteRefKey)) colorValue = LightThemeColors.whiteRef;
                else if (skinKey.equals(ThemeKeys.slateRefKey)) colorValue = LightThemeColors.slateRef;
                else if (skinKey.equals(ThemeKeys.navyRefKey)) colorValue = LightThemeColors.navyRef;
                else if (skinKey.equals(ThemeKeys.steelRefKey)) colorValue = LightThemeColors.steelRef;
                else if (skinKey.equals(ThemeKeys.indigoRefKey)) colorValue = LightThemeColors.indigoRef;
                else if (skinKey.equals(ThemeKeys.redRefKey)) colorValue = LightThemeColors.redRef;
                else if (skinKey.equals(ThemeKeys.greenRefKey)) colorValue = LightThemeColors.greenRef;
                else if (skinKey.equals(ThemeKeys.yellowRefKey)) colorValue = LightThemeColors.yellowRef;
                else if (skinKey.equals(ThemeKeys.azureRefKey)) colorValue = LightThemeColors.azureRef;
                else if (skinKey.equals(ThemeKeys.grayMidRefKey)) colorValue = LightThemeColors.grayMidRef;
                else if (skinKey.equals(ThemeKeys.orangeRedRefKey)) colorValue = LightThemeColors.orangeRedRef;
                else if (skinKey.equals(ThemeKeys.tealRefKey)) colorValue = LightThemeColors.tealRef;
                else if (skinKey.equals(ThemeKeys.beigeRefKey)) colorValue = LightThemeColors.beigeRef;
                else if (skinKey.equals(ThemeKeys.slateBlueRefKey)) colorValue = LightThemeColors.slateBlueRef;
                else if (skinKey.equals(ThemeKeys.mauveRefKey)) colorValue = LightThemeColors.mauveRef;

                else if (skinKey.equals(ThemeKeys.wearMenuBackgroundColorKey))
                    colorValue = LightThemeColors.wearMenuBackgroundColor;
                else if (skinKey.equals(ThemeKeys.wearMenuTextColorKey))
                    colorValue = LightThemeColors.wearMenuTextColor;
                else if (skinKey.equals(ThemeKeys.wearMenuTitleBackgroundColorKey))
                    colorValue = LightThemeColors.wearMenuTitleBackgroundColor;
                else if (skinKey.equals(ThemeKeys.wearMenuTitleTextColorKey))
                    colorValue = LightThemeColors.wearMenuTitleTextColor;
                else if (skinKey.equals(ThemeKeys.wearContentBackgroundColorKey))
                    colorValue = LightThemeColors.wearContentBackgroundColor;
                else if (skinKey.equals(ThemeKeys.wearContentTextColorKey))
                    colorValue = LightThemeColors.wearContentTextColor;
                else if (skinKey.equals(ThemeKeys.wearContentTitleBackgroundColorKey))
                    colorValue = LightThemeColors.wearContentTitleBackgroundColor;
                else if (skinKey.equals(ThemeKeys.wearContentTitleTextColorKey))
                    colorValue = LightThemeColors.wearContentTitleTextColor;
                else if (skinKey.equals(ThemeKeys.wearIndicatorBarColorKey))
                    colorValue = LightThemeColors.wearIndicatorBarColor;
                else if (skinKey.equals(ThemeKeys.wearTextDefaultColorKey))
                    colorValue = LightThemeColors.wearTextDefaultColor;
                else if (skinKey.equals(ThemeKeys.wearTextRedColorKey)) colorValue = LightThemeColors.wearTextRedColor;
                else if (skinKey.equals(ThemeKeys.wearTextGreenColorKey))
                    colorValue = LightThemeColors.wearTextGreenColor;
                else if (skinKey.equals(ThemeKeys.wearTextYellowColorKey))
                    colorValue = LightThemeColors.wearTextYellowColor;
                else if (skinKey.equals(ThemeKeys.wearTextLightGrayColorKey))
                    colorValue = LightThemeColors.wearTextLightGrayColor;
                else if (skinKey.equals(ThemeKeys.downColorKey)) colorValue = LightThemeColors.colorDownColor;
                else if (skinKey.equals(ThemeKeys.upColorKey)) colorValue = LightThemeColors.colorUpColor;
                else if (skinKey.equals(ThemeKeys.flapColorKey)) colorValue = LightThemeColors.colorFlapColor;
                // in this skin mode an unknown key gives -1 instead of black
                else colorValue = -1;

            } else {
                // No table applies in any other skin mode, so every key returns the black default
                // set above. A null key also returns black here, because skinKey is never
                // dereferenced on this path. The error is logged only when debugEnabled is true,
                // so with the switch off an unrecognised mode is silent.
                if (debugEnabled)
                    Log.e(logTag, "不屬於任何主題，請重新設定或新增SkinMode，請參閱SkinMode.class");
            }
        }
        // The result is always a plain int in the android.graphics.Color packing, with alpha in
        // the top byte. There is no separate not-found value. Both defaults, black and -1, are
        // valid colors a caller may also get from a real match.
        return colorValue;
    }
}
