/*
 * Turns a skin key string into an int color by choosing one lookup table from the current app
 * state and matching the key against it. getSkinColor does all the work, and the three other
 * public methods just pass their key to it. The table is chosen from AppState.prodId first: a
 * non-null id that does not begin with Vendor.vendorCode always uses the first table. Otherwise
 * AppState.getSkinMode() chooses between a second and a light table, or none. Nothing is cached,
 * so each call sees the state as it is at that moment.
 */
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
 * Holds only static members and no per-call state. Callers need no instance and no setup, but
 * AppState must already hold the product id and skin mode they want reflected, because every
 * lookup reads them directly.
 */
public class SkinUtility {
    /**
     * Tag passed to both android.util.Log calls in getSkinColor, so those debug lines can be
     * filtered together in logcat.
     */
    private static String logTag = "SkinUtility";
    /**
     * Gates both Log calls in getSkinColor. While it is false, no log line is written and the
     * string concatenation for the debug message at the top of the method is never evaluated.
     * Nothing in this class assigns it after initialization.
     */
    private static boolean debugEnabled = false;

    /**
     * Starts from Color.BLACK and overwrites it only when a table entry matches, so black is the
     * default result for unmatched keys. The exception is the light table, whose final else sets
     * -1. Each table is an if-else chain of String.equals tests tried in order, so the first
     * exact, case-sensitive match wins and later tests are skipped. A null skinKey throws
     * NullPointerException in any branch that reaches a test. Only the branch for an unrecognized
     * skin mode never touches the key, so it returns black even for null.
     */
    public static int getSkinColor(String skinKey) {
        int colorValue = Color.BLACK;
        // Built only when debugging is on. String concatenation prints a null prodId or skinKey as
        // "null", so logging itself cannot fail on a missing value.
        if (debugEnabled) Log.d(logTag, AppState.getSkinMode() +
                "=" + AppState.prodId + "=skinKey=" + skinKey);

        // Reads the shared static once into a local. The null check and the prefix test on the
        // next lines then work on the same string, even if AppState.prodId is reassigned while
        // this method runs.
        String prodId = AppState.prodId;
        // The null test must come first, because startsWith on a null prodId would throw. A null
        // id skips this branch and falls to the skin-mode branch, just as an id beginning with the
        // vendor code does. For example, an id that begins with Vendor.vendorCode ignores this
        // table entirely, and its color then depends only on the skin mode. startsWith is
        // case-sensitive, so a prefix that differs only in letter case counts as not matching.
        if (prodId != null &&
                !prodId.startsWith(Vendor.vendorCode)) {
            // Key for key, this table mirrors the skin-mode-zero table below, with two
            // differences. keyA32 has no entry here, so it returns black. keyW05 maps to
            // ThemeColors.buttonDarkGrayRef, the same value as keyW00, where mode zero uses
            // buttonLightGrayRef. Trace keyA32: with an id lacking the vendor prefix it yields
            // Color.BLACK, in mode zero it yields ThemeColors.colorSteelGray, and in mode one it
            // yields -1. An edit meant for every skin has to be made in all three chains.
            if (skinKey.equals(ThemeKeys.keyA00)) colorValue = LightThemeColors.lightRed;
            else if (skinKey.equals(ThemeKeys.keyA01)) colorValue = ThemeColors.colorGreenAlt;
            else if (skinKey.equals(ThemeKeys.keyA02)) colorValue = ThemeColors.colorWhiteAlt;
            else if (skinKey.equals(ThemeKeys.keyA03)) colorValue = ThemeColors.colorSlateGray;
            else if (skinKey.equals(ThemeKeys.keyA04)) colorValue = ThemeColors.colorSilver;
            else if (skinKey.equals(ThemeKeys.keyA05)) colorValue = ThemeColors.colorDarkSlate;
            else if (skinKey.equals(ThemeKeys.keyA06)) colorValue = ThemeColors.colorGreenPure;
            else if (skinKey.equals(ThemeKeys.keyA07)) colorValue = ThemeColors.colorRedPure;
            else if (skinKey.equals(ThemeKeys.keyA08)) colorValue = ThemeColors.colorYellowPure;
            else if (skinKey.equals(ThemeKeys.keyA09)) colorValue = ThemeColors.colorGoldBrown;
            else if (skinKey.equals(ThemeKeys.keyA10)) colorValue = ThemeColors.colorForest;
            else if (skinKey.equals(ThemeKeys.keyA11)) colorValue = ThemeColors.colorMaroon;
            else if (skinKey.equals(ThemeKeys.keyA12)) colorValue = ThemeColors.colorNavyDeep;
            else if (skinKey.equals(ThemeKeys.keyA13)) colorValue = ThemeColors.colorSlateDeep;
            else if (skinKey.equals(ThemeKeys.keyA14)) colorValue = ThemeColors.colorLightGrayBlue;
            else if (skinKey.equals(ThemeKeys.keyA15)) colorValue = ThemeColors.colorSlateMid;
            else if (skinKey.equals(ThemeKeys.keyA16)) colorValue = ThemeColors.colorTealDeep;
            else if (skinKey.equals(ThemeKeys.keyA17)) colorValue = ThemeColors.colorBlueMid;
            else if (skinKey.equals(ThemeKeys.keyA18)) colorValue = ThemeColors.peachRef;
            else if (skinKey.equals(ThemeKeys.keyA19)) colorValue = ThemeColors.colorNavyBlue;
            else if (skinKey.equals(ThemeKeys.keyA20)) colorValue = ThemeColors.colorPlum;
            else if (skinKey.equals(ThemeKeys.keyA21)) colorValue = ThemeColors.colorIndigoDeep;
            else if (skinKey.equals(ThemeKeys.keyA22)) colorValue = ThemeColors.colorBrownRed;
            else if (skinKey.equals(ThemeKeys.keyA23)) colorValue = ThemeColors.colorTealDark;

            else if (skinKey.equals(ThemeKeys.keyA24)) colorValue = ThemeColors.colorGrayPurple;
            else if (skinKey.equals(ThemeKeys.keyA25)) colorValue = ThemeColors.colorSlateDusk;
            else if (skinKey.equals(ThemeKeys.keyA26)) colorValue = ThemeColors.colorNavyDusk;
            else if (skinKey.equals(ThemeKeys.keyA27)) colorValue = ThemeColors.colorBlueDusk;
            else if (skinKey.equals(ThemeKeys.keyA28)) colorValue = ThemeColors.colorBeige2;
            else if (skinKey.equals(ThemeKeys.keyA29)) colorValue = ThemeColors.colorDarkSlateAlt;
            else if (skinKey.equals(ThemeKeys.keyA30)) colorValue = ThemeColors.colorSlateLight;
            else if (skinKey.equals(ThemeKeys.keyA31)) colorValue = ThemeColors.colorKhaki;

            else if (skinKey.equals(ThemeKeys.keyMP00)) colorValue = ThemeColors.colorBlueDeep2;
            else if (skinKey.equals(ThemeKeys.keyMP01)) colorValue = ThemeColors.colorPeachLight;
            else if (skinKey.equals(ThemeKeys.keyMP02)) colorValue = ThemeColors.colorOrangeDark;
            else if (skinKey.equals(ThemeKeys.keyMP03)) colorValue = ThemeColors.colorBrownDark2;
            else if (skinKey.equals(ThemeKeys.keyMP04)) colorValue = ThemeColors.colorOliveDark;
            else if (skinKey.equals(ThemeKeys.keyMP05)) colorValue = ThemeColors.colorMauveDark;
            else if (skinKey.equals(ThemeKeys.keyMP06)) colorValue = ThemeColors.colorGrayDeep;


            else if (skinKey.equals(ThemeKeys.keyW00)) colorValue = ThemeColors.buttonDarkGrayRef;
            else if (skinKey.equals(ThemeKeys.keyW01)) colorValue = ThemeColors.buttonGrayRef;
            else if (skinKey.equals(ThemeKeys.keyW02)) colorValue = ThemeColors.buttonRedRef;
            else if (skinKey.equals(ThemeKeys.keyW03)) colorValue = ThemeColors.buttonBlueRef;
            else if (skinKey.equals(ThemeKeys.keyW04)) colorValue = ThemeColors.buttonGreenRef;
            else if (skinKey.equals(ThemeKeys.keyW05)) colorValue = ThemeColors.buttonDarkGrayRef;
            else if (skinKey.equals(ThemeKeys.keyX00)) colorValue = ThemeColors.buttonWhiteGrayRef;
            else if (skinKey.equals(ThemeKeys.keyX01)) colorValue = ThemeColors.blueSelectorRef;
            else if (skinKey.equals(ThemeKeys.keyX02)) colorValue = ThemeColors.blueShapeNormalRef;
            else if (skinKey.equals(ThemeKeys.keyX03)) colorValue = ThemeColors.blueShapePressedRef;
            else if (skinKey.equals(ThemeKeys.keyZ00)) colorValue = ThemeColors.grayDarkRef;
            else if (skinKey.equals(ThemeKeys.keyZ01)) colorValue = ThemeColors.brownDarkRef;
            else if (skinKey.equals(ThemeKeys.keyZ02)) colorValue = ThemeColors.blueDeepRef;
            else if (skinKey.equals(ThemeKeys.keyZ03)) colorValue = ThemeColors.blueBrightRef;

            else if (skinKey.equals(ThemeKeys.keyZ04)) colorValue = ThemeColors.transparentRef;
            else if (skinKey.equals(ThemeKeys.keyZ05)) colorValue = ThemeColors.blackRef;
            else if (skinKey.equals(ThemeKeys.keyZ06)) colorValue = ThemeColors.whiteRef;
            else if (skinKey.equals(ThemeKeys.keyZ07)) colorValue = ThemeColors.slateRef;
            else if (skinKey.equals(ThemeKeys.keyZ08)) colorValue = ThemeColors.navyRef;
            else if (skinKey.equals(ThemeKeys.keyZ09)) colorValue = ThemeColors.steelRef;
            else if (skinKey.equals(ThemeKeys.keyZ10)) colorValue = ThemeColors.indigoRef;
            else if (skinKey.equals(ThemeKeys.keyZ11)) colorValue = ThemeColors.redRef;
            else if (skinKey.equals(ThemeKeys.keyZ12)) colorValue = ThemeColors.greenRef;
            else if (skinKey.equals(ThemeKeys.keyZ13)) colorValue = ThemeColors.yellowRef;
            else if (skinKey.equals(ThemeKeys.keyZ14)) colorValue = ThemeColors.azureRef;
            else if (skinKey.equals(ThemeKeys.keyZ15)) colorValue = ThemeColors.grayMidRef;
            else if (skinKey.equals(ThemeKeys.keyZ16)) colorValue = ThemeColors.orangeRedRef;
            else if (skinKey.equals(ThemeKeys.keyZ17)) colorValue = ThemeColors.tealRef;
            else if (skinKey.equals(ThemeKeys.keyZ18)) colorValue = ThemeColors.beigeRef;
            else if (skinKey.equals(ThemeKeys.keyZ19)) colorValue = ThemeColors.slateBlueRef;
            else if (skinKey.equals(ThemeKeys.keyZ21)) colorValue = ThemeColors.mauveRef;
            else if (skinKey.equals(ThemeKeys.wearMenuBackgroundKey))
                colorValue = ThemeColors.colorBlackAlt;
            else if (skinKey.equals(ThemeKeys.wearMenuTextColorKey)) colorValue = ThemeColors.colorWhiteDeep;
            else if (skinKey.equals(ThemeKeys.wearMenuTitleBackgroundKey))
                colorValue = ThemeColors.colorCyanDeep;
            else if (skinKey.equals(ThemeKeys.wearMenuTitleTextColorKey))
                colorValue = ThemeColors.colorWhiteBright;
            else if (skinKey.equals(ThemeKeys.wearContentBackgroundKey))
                colorValue = ThemeColors.colorBlackDeep;
            else if (skinKey.equals(ThemeKeys.wearContentTextColorKey))
                colorValue = ThemeColors.colorWhiteMist;
            else if (skinKey.equals(ThemeKeys.wearContentTitleBackgroundKey))
                colorValue = ThemeColors.colorNavyMist;
            else if (skinKey.equals(ThemeKeys.wearContentTitleTextColorKey))
                colorValue = ThemeColors.colorWhiteWarm;
            else if (skinKey.equals(ThemeKeys.wearIndicatorBarKey))
                colorValue = ThemeColors.colorTealMid;
            else if (skinKey.equals(ThemeKeys.wearTextDefaultKey)) colorValue = ThemeColors.colorWhiteCool;
            else if (skinKey.equals(ThemeKeys.wearTextRedKey)) colorValue = ThemeColors.colorRedOrange;
            else if (skinKey.equals(ThemeKeys.wearTextGreenKey)) colorValue = ThemeColors.colorGreenLime;
            else if (skinKey.equals(ThemeKeys.wearTextYellowKey)) colorValue = ThemeColors.colorYellowGold;
            else if (skinKey.equals(ThemeKeys.wearTextLightGrayKey)) colorValue = ThemeColors.colorPeachSoft;
            else if (skinKey.equals(ThemeKeys.colorDownKey)) colorValue = ThemeColors.colorRgbGreen;
            else if (skinKey.equals(ThemeKeys.colorUpKey)) colorValue = ThemeColors.colorRgbRed;
            else if (skinKey.equals(ThemeKeys.colorFlapKey)) colorValue = ThemeColors.colorRgbYellow;
        } else {
            // Compares the int skin mode with ==, so only the exact values of Flags.zeroValue and
            // Flags.oneValue choose a table. getSkinMode() is called again for the second test
            // rather than read once. Each test therefore sees the mode as it is at the moment that
            // test runs.
            if (AppState.getSkinMode() == Flags.zeroValue) {
                // Apart from keyA00, which uses LightThemeColors.lightRed in every table, this
                // table draws all its values from ThemeColors. Of the three tables it is the only
                // one with an entry for keyA32. An unlisted key leaves the Color.BLACK default in
                // place.
                if (skinKey.equals(ThemeKeys.keyA00)) colorValue = LightThemeColors.lightRed;
                else if (skinKey.equals(ThemeKeys.keyA01)) colorValue = ThemeColors.colorGreenAlt;
                else if (skinKey.equals(ThemeKeys.keyA02)) colorValue = ThemeColors.colorWhiteAlt;
                else if (skinKey.equals(ThemeKeys.keyA03)) colorValue = ThemeColors.colorSlateGray;
                else if (skinKey.equals(ThemeKeys.keyA04)) colorValue = ThemeColors.colorSilver;
                else if (skinKey.equals(ThemeKeys.keyA05)) colorValue = ThemeColors.colorDarkSlate;
                else if (skinKey.equals(ThemeKeys.keyA06)) colorValue = ThemeColors.colorGreenPure;
                else if (skinKey.equals(ThemeKeys.keyA07)) colorValue = ThemeColors.colorRedPure;
                else if (skinKey.equals(ThemeKeys.keyA08)) colorValue = ThemeColors.colorYellowPure;
                else if (skinKey.equals(ThemeKeys.keyA09)) colorValue = ThemeColors.colorGoldBrown;
                else if (skinKey.equals(ThemeKeys.keyA10)) colorValue = ThemeColors.colorForest;
                else if (skinKey.equals(ThemeKeys.keyA11)) colorValue = ThemeColors.colorMaroon;
                else if (skinKey.equals(ThemeKeys.keyA12)) colorValue = ThemeColors.colorNavyDeep;
                else if (skinKey.equals(ThemeKeys.keyA13)) colorValue = ThemeColors.colorSlateDeep;
                else if (skinKey.equals(ThemeKeys.keyA14)) colorValue = ThemeColors.colorLightGrayBlue;
                else if (skinKey.equals(ThemeKeys.keyA15)) colorValue = ThemeColors.colorSlateMid;
                else if (skinKey.equals(ThemeKeys.keyA16)) colorValue = ThemeColors.colorTealDeep;
                else if (skinKey.equals(ThemeKeys.keyA17)) colorValue = ThemeColors.colorBlueMid;
                else if (skinKey.equals(ThemeKeys.keyA18)) colorValue = ThemeColors.peachRef;
                else if (skinKey.equals(ThemeKeys.keyA19)) colorValue = ThemeColors.colorNavyBlue;
                else if (skinKey.equals(ThemeKeys.keyA20)) colorValue = ThemeColors.colorPlum;
                else if (skinKey.equals(ThemeKeys.keyA21)) colorValue = ThemeColors.colorIndigoDeep;
                else if (skinKey.equals(ThemeKeys.keyA22)) colorValue = ThemeColors.colorBrownRed;
                else if (skinKey.equals(ThemeKeys.keyA23)) colorValue = ThemeColors.colorTealDark;
                else if (skinKey.equals(ThemeKeys.keyA24)) colorValue = ThemeColors.colorGrayPurple;
                else if (skinKey.equals(ThemeKeys.keyA25)) colorValue = ThemeColors.colorSlateDusk;
                else if (skinKey.equals(ThemeKeys.keyA26)) colorValue = ThemeColors.colorNavyDusk;
                else if (skinKey.equals(ThemeKeys.keyA27)) colorValue = ThemeColors.colorBlueDusk;
                else if (skinKey.equals(ThemeKeys.keyA28)) colorValue = ThemeColors.colorBeige2;
                else if (skinKey.equals(ThemeKeys.keyA29)) colorValue = ThemeColors.colorDarkSlateAlt;
                else if (skinKey.equals(ThemeKeys.keyA30)) colorValue = ThemeColors.colorSlateLight;
                else if (skinKey.equals(ThemeKeys.keyA31)) colorValue = ThemeColors.colorKhaki;
                else if (skinKey.equals(ThemeKeys.keyA32)) colorValue = ThemeColors.colorSteelGray;
                else if (skinKey.equals(ThemeKeys.keyMP00)) colorValue = ThemeColors.colorBlueDeep2;
                else if (skinKey.equals(ThemeKeys.keyMP01)) colorValue = ThemeColors.colorPeachLight;
                else if (skinKey.equals(ThemeKeys.keyMP02)) colorValue = ThemeColors.colorOrangeDark;
                else if (skinKey.equals(ThemeKeys.keyMP03)) colorValue = ThemeColors.colorBrownDark2;
                else if (skinKey.equals(ThemeKeys.keyMP04)) colorValue = ThemeColors.colorOliveDark;
                else if (skinKey.equals(ThemeKeys.keyMP05)) colorValue = ThemeColors.colorMauveDark;
                else if (skinKey.equals(ThemeKeys.keyMP06)) colorValue = ThemeColors.colorGrayDeep;

                else if (skinKey.equals(ThemeKeys.keyW00)) colorValue = ThemeColors.buttonDarkGrayRef;
                else if (skinKey.equals(ThemeKeys.keyW01)) colorValue = ThemeColors.buttonGrayRef;
                else if (skinKey.equals(ThemeKeys.keyW02)) colorValue = ThemeColors.buttonRedRef;
                else if (skinKey.equals(ThemeKeys.keyW03)) colorValue = ThemeColors.buttonBlueRef;
                else if (skinKey.equals(ThemeKeys.keyW04)) colorValue = ThemeColors.buttonGreenRef;
                else if (skinKey.equals(ThemeKeys.keyW05)) colorValue = ThemeColors.buttonLightGrayRef;
                else if (skinKey.equals(ThemeKeys.keyX00)) colorValue = ThemeColors.buttonWhiteGrayRef;
                else if (skinKey.equals(ThemeKeys.keyX01)) colorValue = ThemeColors.blueSelectorRef;
                else if (skinKey.equals(ThemeKeys.keyX02)) colorValue = ThemeColors.blueShapeNormalRef;
                else if (skinKey.equals(ThemeKeys.keyX03))
                    colorValue = ThemeColors.blueShapePressedRef;
                else if (skinKey.equals(ThemeKeys.keyZ00)) colorValue = ThemeColors.grayDarkRef;
                else if (skinKey.equals(ThemeKeys.keyZ01)) colorValue = ThemeColors.brownDarkRef;
                else if (skinKey.equals(ThemeKeys.keyZ02)) colorValue = ThemeColors.blueDeepRef;
                else if (skinKey.equals(ThemeKeys.keyZ03)) colorValue = ThemeColors.blueBrightRef;

                else if (skinKey.equals(ThemeKeys.keyZ04)) colorValue = ThemeColors.transparentRef;
                else if (skinKey.equals(ThemeKeys.keyZ05)) colorValue = ThemeColors.blackRef;
                else if (skinKey.equals(ThemeKeys.keyZ06)) colorValue = ThemeColors.whiteRef;
                else if (skinKey.equals(ThemeKeys.keyZ07)) colorValue = ThemeColors.slateRef;
                else if (skinKey.equals(ThemeKeys.keyZ08)) colorValue = ThemeColors.navyRef;
                else if (skinKey.equals(ThemeKeys.keyZ09)) colorValue = ThemeColors.steelRef;
                else if (skinKey.equals(ThemeKeys.keyZ10)) colorValue = ThemeColors.indigoRef;
                else if (skinKey.equals(ThemeKeys.keyZ11)) colorValue = ThemeColors.redRef;
                else if (skinKey.equals(ThemeKeys.keyZ12)) colorValue = ThemeColors.greenRef;
                else if (skinKey.equals(ThemeKeys.keyZ13)) colorValue = ThemeColors.yellowRef;
                else if (skinKey.equals(ThemeKeys.keyZ14)) colorValue = ThemeColors.azureRef;
                else if (skinKey.equals(ThemeKeys.keyZ15)) colorValue = ThemeColors.grayMidRef;
                else if (skinKey.equals(ThemeKeys.keyZ16)) colorValue = ThemeColors.orangeRedRef;
                else if (skinKey.equals(ThemeKeys.keyZ17)) colorValue = ThemeColors.tealRef;
                else if (skinKey.equals(ThemeKeys.keyZ18)) colorValue = ThemeColors.beigeRef;
                else if (skinKey.equals(ThemeKeys.keyZ19)) colorValue = ThemeColors.slateBlueRef;
                else if (skinKey.equals(ThemeKeys.keyZ21)) colorValue = ThemeColors.mauveRef;
                else if (skinKey.equals(ThemeKeys.wearMenuBackgroundKey))
                    colorValue = ThemeColors.colorBlackAlt;
                else if (skinKey.equals(ThemeKeys.wearMenuTextColorKey)) colorValue = ThemeColors.colorWhiteDeep;
                else if (skinKey.equals(ThemeKeys.wearMenuTitleBackgroundKey))
                    colorValue = ThemeColors.colorCyanDeep;
                else if (skinKey.equals(ThemeKeys.wearMenuTitleTextColorKey))
                    colorValue = ThemeColors.colorWhiteBright;
                else if (skinKey.equals(ThemeKeys.wearContentBackgroundKey))
                    colorValue = ThemeColors.colorBlackDeep;
                else if (skinKey.equals(ThemeKeys.wearContentTextColorKey))
                    colorValue = ThemeColors.colorWhiteMist;
                else if (skinKey.equals(ThemeKeys.wearContentTitleBackgroundKey))
                    colorValue = ThemeColors.colorNavyMist;
                else if (skinKey.equals(ThemeKeys.wearContentTitleTextColorKey))
                    colorValue = ThemeColors.colorWhiteWarm;
                else if (skinKey.equals(ThemeKeys.wearIndicatorBarKey))
                    colorValue = ThemeColors.colorTealMid;
                else if (skinKey.equals(ThemeKeys.wearTextDefaultKey)) colorValue = ThemeColors.colorWhiteCool;
                else if (skinKey.equals(ThemeKeys.wearTextRedKey)) colorValue = ThemeColors.colorRedOrange;
                else if (skinKey.equals(ThemeKeys.wearTextGreenKey)) colorValue = ThemeColors.colorGreenLime;
                else if (skinKey.equals(ThemeKeys.wearTextYellowKey)) colorValue = ThemeColors.colorYellowGold;
                else if (skinKey.equals(ThemeKeys.wearTextLightGrayKey))
                    colorValue = ThemeColors.colorPeachSoft;
                else if (skinKey.equals(ThemeKeys.colorDownKey)) colorValue = ThemeColors.colorRgbGreen;
                else if (skinKey.equals(ThemeKeys.colorUpKey)) colorValue = ThemeColors.colorRgbRed;
                else if (skinKey.equals(ThemeKeys.colorFlapKey)) colorValue = ThemeColors.colorRgbYellow;

            } else if (AppState.getSkinMode() == Flags.oneValue) {
                // Every entry here comes from LightThemeColors, including keyA00, which this table
                // shares with the other two. keyA32 has no entry, so in this mode it falls to the
                // final else and returns -1. In Android's ARGB int form, -1 is the same value as
                // Color.WHITE, so a caller cannot tell an unknown key from a stored opaque white.
                // The wear and colorUp/Down/Flap keys map to light-prefixed values rather than the
                // ThemeColors ones used elsewhere.
                if (skinKey.equals(ThemeKeys.keyA00)) colorValue = LightThemeColors.lightRed;
                else if (skinKey.equals(ThemeKeys.keyA01)) colorValue = LightThemeColors.lightGreen;
                else if (skinKey.equals(ThemeKeys.keyA02)) colorValue = LightThemeColors.lightYellowPale;
                else if (skinKey.equals(ThemeKeys.keyA03)) colorValue = LightThemeColors.lightSlateGray;
                else if (skinKey.equals(ThemeKeys.keyA04)) colorValue = LightThemeColors.lightSilver;
                else if (skinKey.equals(ThemeKeys.keyA05)) colorValue = LightThemeColors.lightDarkSlate;
                else if (skinKey.equals(ThemeKeys.keyA06)) colorValue = LightThemeColors.lightGreenBright;
                else if (skinKey.equals(ThemeKeys.keyA07)) colorValue = LightThemeColors.lightRedBright;
                else if (skinKey.equals(ThemeKeys.keyA08)) colorValue = LightThemeColors.lightYellowSoft;
                else if (skinKey.equals(ThemeKeys.keyA09)) colorValue = LightThemeColors.lightGoldBrown;
                else if (skinKey.equals(ThemeKeys.keyA10)) colorValue = LightThemeColors.lightForest;
                else if (skinKey.equals(ThemeKeys.keyA11)) colorValue = LightThemeColors.lightMaroon;
                else if (skinKey.equals(ThemeKeys.keyA12)) colorValue = LightThemeColors.lightNavyDeep;
                else if (skinKey.equals(ThemeKeys.keyA13)) colorValue = LightThemeColors.lightSlateDeep;
                else if (skinKey.equals(ThemeKeys.keyA14)) colorValue = LightThemeColors.lightGrayBlue;
                else if (skinKey.equals(ThemeKeys.keyA15)) colorValue = LightThemeColors.lightSlateMid;
                else if (skinKey.equals(ThemeKeys.keyA16)) colorValue = LightThemeColors.lightTealDeep;
                else if (skinKey.equals(ThemeKeys.keyA17)) colorValue = LightThemeColors.lightBlueMid;
                else if (skinKey.equals(ThemeKeys.keyA18)) colorValue = LightThemeColors.lightPeachRef;
                else if (skinKey.equals(ThemeKeys.keyA19)) colorValue = LightThemeColors.lightNavyBlue;
                else if (skinKey.equals(ThemeKeys.keyA20)) colorValue = LightThemeColors.lightPlum;
                else if (skinKey.equals(ThemeKeys.keyA21)) colorValue = LightThemeColors.lightIndigoDeep;
                else if (skinKey.equals(ThemeKeys.keyA22)) colorValue = LightThemeColors.lightBrownRed;
                else if (skinKey.equals(ThemeKeys.keyA23)) colorValue = LightThemeColors.lightTealDark;
                else if (skinKey.equals(ThemeKeys.keyA24)) colorValue = LightThemeColors.lightGrayPurple;
                else if (skinKey.equals(ThemeKeys.keyA25)) colorValue = LightThemeColors.lightSlateDusk;
                else if (skinKey.equals(ThemeKeys.keyA26)) colorValue = LightThemeColors.lightNavyDusk;
                else if (skinKey.equals(ThemeKeys.keyA27)) colorValue = LightThemeColors.lightBlueDusk;
                else if (skinKey.equals(ThemeKeys.keyA28)) colorValue = LightThemeColors.lightBeige;
                else if (skinKey.equals(ThemeKeys.keyA29)) colorValue = LightThemeColors.lightDarkSlateAlt;
                else if (skinKey.equals(ThemeKeys.keyA30)) colorValue = LightThemeColors.lightSlateLight;
                else if (skinKey.equals(ThemeKeys.keyA31)) colorValue = LightThemeColors.lightKhaki;

                else if (skinKey.equals(ThemeKeys.keyMP00)) colorValue = LightThemeColors.lightBlueDeep;
                else if (skinKey.equals(ThemeKeys.keyMP01)) colorValue = LightThemeColors.lightPeachLight;
                else if (skinKey.equals(ThemeKeys.keyMP02)) colorValue = LightThemeColors.lightOrangeDark;
                else if (skinKey.equals(ThemeKeys.keyMP03)) colorValue = LightThemeColors.lightBrownDark;
                else if (skinKey.equals(ThemeKeys.keyMP04)) colorValue = LightThemeColors.lightOliveDark;
                else if (skinKey.equals(ThemeKeys.keyMP05)) colorValue = LightThemeColors.lightMauveDark;
                else if (skinKey.equals(ThemeKeys.keyMP06)) colorValue = LightThemeColors.lightGrayDeep;

                else if (skinKey.equals(ThemeKeys.keyW00))
                    colorValue = LightThemeColors.buttonDarkGrayRef;
                else if (skinKey.equals(ThemeKeys.keyW01)) colorValue = LightThemeColors.buttonGrayRef;
                else if (skinKey.equals(ThemeKeys.keyW02)) colorValue = LightThemeColors.buttonRedRef;
                else if (skinKey.equals(ThemeKeys.keyW03)) colorValue = LightThemeColors.buttonBlueRef;
                else if (skinKey.equals(ThemeKeys.keyW04)) colorValue = LightThemeColors.buttonGreenRef;
                else if (skinKey.equals(ThemeKeys.keyW05))
                    colorValue = LightThemeColors.buttonDarkGrayRef;
                else if (skinKey.equals(ThemeKeys.keyX00))
                    colorValue = LightThemeColors.buttonWhiteGrayRef;
                else if (skinKey.equals(ThemeKeys.keyX01))
                    colorValue = LightThemeColors.blueSelectorRef;
                else if (skinKey.equals(ThemeKeys.keyX02))
                    colorValue = LightThemeColors.blueShapeNormalRef;
                else if (skinKey.equals(ThemeKeys.keyX03))
                    colorValue = LightThemeColors.blueShapePressedRef;
                else if (skinKey.equals(ThemeKeys.keyZ00)) colorValue = LightThemeColors.grayDarkRef;
                else if (skinKey.equals(ThemeKeys.keyZ01)) colorValue = LightThemeColors.brownDarkRef;
                else if (skinKey.equals(ThemeKeys.keyZ02)) colorValue = LightThemeColors.blueDeepRef;
                else if (skinKey.equals(ThemeKeys.keyZ03)) colorValue = LightThemeColors.blueBrightRef;

                else if (skinKey.equals(ThemeKeys.keyZ04))
                    colorValue = LightThemeColors.transparentRef;
                else if (skinKey.equals(ThemeKeys.keyZ05)) colorValue = LightThemeColors.blackRef;
                else if (skinKey.equals(ThemeKeys.keyZ06)) colorValue = LightThemeColors.whiteRef;
                else if (skinKey.equals(ThemeKeys.keyZ07)) colorValue = LightThemeColors.slateRef;
                else if (skinKey.equals(ThemeKeys.keyZ08)) colorValue = LightThemeColors.navyRef;
                else if (skinKey.equals(ThemeKeys.keyZ09)) colorValue = LightThemeColors.steelRef;
                else if (skinKey.equals(ThemeKeys.keyZ10)) colorValue = LightThemeColors.indigoRef;
                else if (skinKey.equals(ThemeKeys.keyZ11)) colorValue = LightThemeColors.redRef;
                else if (skinKey.equals(ThemeKeys.keyZ12)) colorValue = LightThemeColors.greenRef;
                else if (skinKey.equals(ThemeKeys.keyZ13)) colorValue = LightThemeColors.yellowRef;
                else if (skinKey.equals(ThemeKeys.keyZ14)) colorValue = LightThemeColors.azureRef;
                else if (skinKey.equals(ThemeKeys.keyZ15)) colorValue = LightThemeColors.grayMidRef;
                else if (skinKey.equals(ThemeKeys.keyZ16)) colorValue = LightThemeColors.orangeRedRef;
                else if (skinKey.equals(ThemeKeys.keyZ17)) colorValue = LightThemeColors.tealRef;
                else if (skinKey.equals(ThemeKeys.keyZ18)) colorValue = LightThemeColors.beigeRef;
                else if (skinKey.equals(ThemeKeys.keyZ19)) colorValue = LightThemeColors.slateBlueRef;
                else if (skinKey.equals(ThemeKeys.keyZ21)) colorValue = LightThemeColors.mauveRef;

                else if (skinKey.equals(ThemeKeys.wearMenuBackgroundKey))
                    colorValue = LightThemeColors.lightBlack;
                else if (skinKey.equals(ThemeKeys.wearMenuTextColorKey))
                    colorValue = LightThemeColors.lightWhite;
                else if (skinKey.equals(ThemeKeys.wearMenuTitleBackgroundKey))
                    colorValue = LightThemeColors.lightCyanDeep;
                else if (skinKey.equals(ThemeKeys.wearMenuTitleTextColorKey))
                    colorValue = LightThemeColors.lightWhiteDeep;
                else if (skinKey.equals(ThemeKeys.wearContentBackgroundKey))
                    colorValue = LightThemeColors.lightBlackDeep;
                else if (skinKey.equals(ThemeKeys.wearContentTextColorKey))
                    colorValue = LightThemeColors.lightWhiteMist;
                else if (skinKey.equals(ThemeKeys.wearContentTitleBackgroundKey))
                    colorValue = LightThemeColors.lightNavyMist;
                else if (skinKey.equals(ThemeKeys.wearContentTitleTextColorKey))
                    colorValue = LightThemeColors.lightWhiteWarm;
                else if (skinKey.equals(ThemeKeys.wearIndicatorBarKey))
                    colorValue = LightThemeColors.lightTealMid;
                else if (skinKey.equals(ThemeKeys.wearTextDefaultKey))
                    colorValue = LightThemeColors.lightWhiteCool;
                else if (skinKey.equals(ThemeKeys.wearTextRedKey)) colorValue = LightThemeColors.lightRedOrange;
                else if (skinKey.equals(ThemeKeys.wearTextGreenKey))
                    colorValue = LightThemeColors.lightGreenLime;
                else if (skinKey.equals(ThemeKeys.wearTextYellowKey))
                    colorValue = LightThemeColors.lightYellowGold;
                else if (skinKey.equals(ThemeKeys.wearTextLightGrayKey))
                    colorValue = LightThemeColors.lightPeachSoft;
                else if (skinKey.equals(ThemeKeys.colorDownKey)) colorValue = LightThemeColors.lightRgbGreen;
                else if (skinKey.equals(ThemeKeys.colorUpKey)) colorValue = LightThemeColors.lightRgbRed;
                else if (skinKey.equals(ThemeKeys.colorFlapKey)) colorValue = LightThemeColors.lightRgbYellow;
                // in this skin mode an unknown key gives -1 instead of black
                else colorValue = -1;

            } else {
                // Reached when prodId is null or carries the vendor prefix and the skin mode
                // equals neither Flags value. No table is consulted, so every key, including null,
                // returns the Color.BLACK default. The error line is written only when
                // debugEnabled is true, so in normal runs this case produces no log output.
                if (debugEnabled)
                    Log.e(logTag, "不屬於任何主題，請重新設定或新增SkinMode，請參閱SkinMode.class");
            }
        }
        // The result is either a table constant, Color.BLACK for a key or mode that matched
        // nothing, or -1 for an unmatched key in skin mode one. Callers that need to detect a
        // missing key must check for both black and -1. Even then, they cannot tell either value
        // apart from a table entry that happens to hold the same int.
        return colorValue;
    }

    /**
     * Same result as getSkinColor for the same key and AppState, including the null-key exception
     * and the black or -1 fallbacks.
     */
    public static int getColor(String skinKey) { return getSkinColor(skinKey); }

    /**
     * Passes the key to getSkinColor unchanged, so it uses the same tables and defaults. It
     * differs from getColor only in name.
     */
    public static int getSkinValue(String skinKey) { return getSkinColor(skinKey); }

    /** For the keys whose table entry is a drawable resource id, the W and X keys. */
    public static int getResourceId(String skinKey) { return getSkinColor(skinKey); }
}
