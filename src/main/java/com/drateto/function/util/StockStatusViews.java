/*
 * Turns a stock item's quote fields and its numeric productStatus bit field into how list-row
 * views look: status icons and labels, a K-bar, an inside/outside volume ratio bar, and short
 * fade-out highlights. Each status method parses productStatus as a long and tests single bits.
 * Bits 1, 2, 4, 8, 0x100 and 0x800 pick an icon or label, and bit 0x80, refined by 0x200, picks
 * one of two wod images. User switches come from EncryptedPreferences, opened with openDefault on
 * every call, and the wod image is also gated by the global AppState.dayTradeIconOff flag. The
 * class keeps no state of its own, so the methods can be called in any order when a row is bound.
 */
package com.drateto.function.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.DrawableRes;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.StockTypeUtil;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.InOutBar;
import com.drateto.widget.KBar;
import com.drateto.widget.object.CellData;

import java.util.Properties;

public class StockStatusViews {

    /**
     * Makes the view visible in a fixed text color, sets highLow as fitted text, and runs an alpha
     * fade from 1.0 to 0.4 lasting duration milliseconds.
     */
    public static void fadeText(STKItem stockItem, TextView textView, String highLow, int duration) {
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(Color.parseColor("#FF5500"));
        // The fit width comes from the view's layout params, so they must already be set with a
        // concrete width; the current text size is the starting size.
        DimensionTextUtility.setFittedText(textView, highLow, textView.getLayoutParams().width, textView.getTextSize());
        Animation alphaAnim = new AlphaAnimation(1.0f, 0.4f);
        alphaAnim.setDuration(duration);
        // The listener is handed the same view, so its callbacks act on the view that is fading.
        alphaAnim.setAnimationListener(new HideViewAnimationListener(textView));
        textView.startAnimation(alphaAnim);
    }

    /**
     * Same fade as fadeText, but it flashes the whole view's background in a fixed color instead
     * of setting text.
     */
    public static void fadeView(CellData cellData, View view, int duration) {
        view.setVisibility(View.VISIBLE);
        view.setBackgroundColor(Color.parseColor("#ff23ff"));
        Animation alphaAnim = new AlphaAnimation(1.0f, 0.4f);
        alphaAnim.setDuration(duration);
        alphaAnim.setAnimationListener(new HideViewAnimationListener(view));
        view.startAnimation(alphaAnim);
    }

    /**
     * Sets the row's status icon and wod image from productStatus and clears the row background.
     * Nothing changes when hideIcon is false, or when stockItem or its productStatus is null.
     */
    public static void updateStatusIcons(Context context, STKItem stockItem, View rootItemView, View leftItemView, View rightItemView, ImageView imageView, ImageView wodView, boolean hideIcon) {
        long status;
        boolean showIcon = false, hasWod = false, hasWodS = false;
        int iconId = -1;

        if (!hideIcon) {
            return;
        }

        if (stockItem != null && stockItem.productStatus != null) {
            try {
                status = Long.parseLong(stockItem.productStatus);
            } catch (Exception e) {
                // A non-numeric status becomes -1, which reaches the final else branch and hides
                // both images.
                status = -1;
            }

            if (status > 0) {
                // later flags take precedence over earlier ones
                if ((1 & status) > 0) {
                    showIcon = true;
                    iconId = DrawableRes.ic_pause;
                }
                if ((2 & status) > 0) {
                    showIcon = true;
                    iconId = DrawableRes.ic_down;
                }
                if ((4 & status) > 0) {
                    showIcon = true;
                    iconId = DrawableRes.ic_up;
                }
                // Bit 8 or 0x800 overrides the three earlier icons. For example, status 5 ends on
                // ic_up, and status 9 ends on ic_delay_close.
                if ((8 & status) > 0 || (0x800 & status) > 0) {
                    showIcon = true;
                    iconId = DrawableRes.ic_delay_close;
                }
                // Bit 0x200 only matters together with 0x80: 0x80 alone gives ic_wod_one, and
                // 0x280 gives ic_wod.
                if ((0x80 & status) > 0) {
                    hasWod = true;
                    if ((0x200 & status) > 0) {
                        hasWodS = true;
                    }
                }

                // When aliases is set, the left and right views are cleared instead of the root
                // view; either way this happens only for a positive status.
                if (stockItem.aliases != null) {
                    leftItemView.setBackgroundColor(Color.TRANSPARENT);
                    rightItemView.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    rootItemView.setBackgroundColor(Color.TRANSPARENT);
                }

                if (hasWod) {
                    wodView.setImageResource(hasWodS ? DrawableRes.ic_wod : DrawableRes.ic_wod_one);
                    // The wod image is shown only when AppState.dayTradeIconOff is true; otherwise
                    // its image is set but it stays invisible.
                    if (AppState.dayTradeIconOff) {
                        wodView.setVisibility(View.VISIBLE);
                    } else {
                        wodView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    wodView.setVisibility(View.INVISIBLE);
                }

                if (showIcon && iconId != -1) {
                    imageView.setImageResource(iconId);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
            } else {
                // A zero, negative or unparsable status hides both images and leaves the
                // backgrounds unchanged.
                imageView.setVisibility(View.INVISIBLE);
                wodView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows or hides the in/out bar by the FinanceInOut preference, which defaults to true, then
     * sets the bar's colors and ratio.
     */
    public static void updateInOutBar(Context context, InOutBar inOutBar, STKItem stockItem) {
        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context);
        encryptedPreferences.openDefault();

        if (encryptedPreferences.getBoolean2("FinanceInOut", true)) {
            inOutBar.setVisibility(View.VISIBLE);
            // Type "ZZ", a null volume, and a volume of "0" all give a full bar (1) with the same
            // theme color on both sides.
            if (stockItem != null && stockItem.type != null && stockItem.type.equals("ZZ")) {
                inOutBar.setColors(SkinUtility.getSkinColor(ThemeKeys.keyZ00), SkinUtility.getSkinColor(ThemeKeys.keyZ00));
                inOutBar.setData(1);
            } else if (stockItem != null && stockItem.volume != null && !stockItem.volume.equals("0")) {
                // Fixed ARGB colors are used here rather than skin colors.
                inOutBar.setColors(-16744960, -5308416);
                // The ratio is insideVolume over volume; for example, "300" and "1200" give 0.25.
                // Both strings must parse as floats, because a parse error is not caught here.
                inOutBar.setData(Float.parseFloat(stockItem.insideVolume) / Float.parseFloat(stockItem.volume));
            } else {
                inOutBar.setColors(SkinUtility.getSkinColor(ThemeKeys.keyZ00), SkinUtility.getSkinColor(ThemeKeys.keyZ00));
                inOutBar.setData(1);
            }
        } else {
            inOutBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows statusLayout in place of the K-bar when status bit 0x100 is set; otherwise it fills
     * the K-bar according to the FinanceKBar preference, which defaults to true.
     */
    public static void updateFinanceKBar(Context context, STKItem stockItem, KBar kBar, RelativeLayout statusLayout) {
        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context);
        encryptedPreferences.openDefault();
        boolean setKBar = true;


        if (stockItem != null && stockItem.productStatus != null) {
            long status = 0;

            try {
                // On a parse error status stays 0, so the item counts as having no flags and the
                // K-bar path runs.
                status = Long.parseLong(stockItem.productStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only bit 0x100 matters here. statusLayout must be non-null when that bit is set,
            // while the other branch accepts null.
            if ((0x100 & status) > 0L) {
                kBar.setVisibility(View.GONE);

                statusLayout.setVisibility(View.VISIBLE);
                setKBar = false;
            } else {
                if (statusLayout != null) {
                    statusLayout.setVisibility(View.GONE);
                }
            }
        }

        // setKBar stays true when stockItem or productStatus is null, so the preference still
        // drives the K-bar.
        if (setKBar) {
            if (encryptedPreferences.getBoolean2("FinanceKBar", true)) {
                kBar.setVisibility(View.VISIBLE);
                // With a null stockItem the bar is made visible but keeps whatever values it
                // already had.
                if (stockItem != null) {
                    // Non-tradable items pass "0" for both limit prices instead of limitUp and
                    // limitDown.
                    if (StockTypeUtil.isTradable(stockItem)) {
                        kBar.setValues(stockItem.open, stockItem.deal, stockItem.hi, stockItem.low, stockItem.yClose, stockItem.limitUp, stockItem.limitDown);
                    } else {
                        kBar.setValues(stockItem.open, stockItem.deal, stockItem.hi, stockItem.low, stockItem.yClose, "0", "0");
                    }
                }
            } else {
                kBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writes a status label into a TextView and sets the wod image and K-bar. stockItem must be
     * non-null, since it is dereferenced before any null check.
     */
    public static void updateStatusText(Context context, STKItem stockItem, TextView statusLayout, KBar kBar, ImageView wodView) {
        long status;
        boolean hasWod = false, hasWodS = false;

        // Hidden up front so that a null productStatus leaves it hidden.
        wodView.setVisibility(View.INVISIBLE);

        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context);
        encryptedPreferences.openDefault();

        if (stockItem.productStatus != null) {
            try {
                status = Long.parseLong(stockItem.productStatus);
            } catch (Exception e) {
                status = 0;
                e.printStackTrace();
            }

            if (status > 0) {
                statusLayout.setVisibility(View.VISIBLE);
                // Unlike updateStatusIcons, the first matching bit wins, in the order 1, 2, 4, 8,
                // 0x100, 0x800. So status 5 shows the label for bit 1 here, while
                // updateStatusIcons shows ic_up.
                if ((1 & status) > 0) {
                    statusLayout.setBackgroundColor(Color.parseColor("#454545"));
                    statusLayout.setText("暫停");
                } else if ((2 & status) > 0) {
                    statusLayout.setBackgroundColor(Color.parseColor("#003C00"));
                    statusLayout.setText("緩跌");
                } else if ((4 & status) > 0) {
                    statusLayout.setBackgroundColor(Color.parseColor("#5D0000"));
                    statusLayout.setText("緩漲");
                } else if ((8 & status) > 0) {
                    statusLayout.setBackgroundColor(Color.parseColor("#6C4700"));
                    statusLayout.setText("延後");
                } else if ((0x100 & status) > 0) {
                    statusLayout.setBackgroundColor(Color.parseColor("#803000"));
                    statusLayout.setText("試撮");
                } else if ((0x800 & status) > 0) {
                    statusLayout.setBackgroundColor(Color.parseColor("#6C4700"));
                    statusLayout.setText("延後");
                } else {
                    // A positive status with none of these bits, such as 0x80 alone, hides the
                    // label.
                    statusLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                if (statusLayout != null) {
                    statusLayout.setVisibility(View.INVISIBLE);
                }
            }

            if ((0x80 & status) > 0) {
                hasWod = true;
                if ((0x200 & status) > 0) {
                    hasWodS = true;
                }
            }

            // Here the wod image also needs the StockDescriptionTagSetting preference, default
            // false, before dayTradeIconOff is checked.
            if (hasWod && encryptedPreferences.getBoolean2("StockDescriptionTagSetting", false)) {
                wodView.setImageResource(hasWodS ? DrawableRes.ic_wod : DrawableRes.ic_wod_one);
                if (AppState.dayTradeIconOff) {
                    wodView.setVisibility(View.VISIBLE);
                } else {
                    wodView.setVisibility(View.INVISIBLE);
                }
            } else {
                wodView.setVisibility(View.INVISIBLE);
            }
        }

        // The K-bar is handled regardless of status here. FinanceKBar defaults to false, unlike
        // the true default in updateFinanceKBar.
        if (encryptedPreferences.getBoolean2("FinanceKBar", false)) {
            kBar.setVisibility(View.VISIBLE);
            if (stockItem != null) {
                if (StockTypeUtil.isTradable(stockItem)) {
                    kBar.setValues(stockItem.open, stockItem.deal, stockItem.hi, stockItem.low, stockItem.yClose, stockItem.limitUp, stockItem.limitDown);
                } else {
                    kBar.setValues(stockItem.open, stockItem.deal, stockItem.hi, stockItem.low, stockItem.yClose, "0", "0");
                }
            }
        } else {
            kBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the status label, K-bar, wod image and background reset in one pass for a row whose
     * label sits inside statusLayout. Preference defaults come from ConfigLoader properties.
     */
    public static void updateStatusLayout(Context context, STKItem stockItem, KBar kBar, RelativeLayout statusLayout, View rootItemView, View leftItemView, View rightItemView, ImageView wodView) {
        long status;
        boolean hasWod = false, hasWodS = false;
        boolean setKBar = true;

        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(context);
        encryptedPreferences.openDefault();


        if (stockItem != null && stockItem.productStatus != null) {
            try {
                status = Long.parseLong(stockItem.productStatus);
            } catch (Exception e) {
                status = 0;
                e.printStackTrace();
            }

            if (status > 0) {
                // Any positive status hides the K-bar first. It returns at the end only if no
                // known bit matched and setKBar stayed true. For status 0x80, it is hidden here,
                // the label is hidden at the final else, and then the preference decides.
                kBar.setVisibility(View.INVISIBLE);

                statusLayout.setVisibility(View.VISIBLE);
                // The label is the child with id before_match, so statusLayout must contain such a
                // view.
                TextView targetTextView = statusLayout.findViewById(ViewIds.before_match);

                if ((1 & status) > 0) {
                    statusLayout.setBackgroundColor(Color.parseColor("#454545"));
                    targetTextView.setText("暫停");
                    // Clearing setKBar keeps the K-bar hidden for the rest of the call.
                    setKBar = false;
                } else if ((2 & status) > 0) {
                    statusLayout.setBackgroundColor(Color.parseColor("#003C00"));
                    targetTextView.setText("緩跌");
                    setKBar = false;
                } else if ((4 & status) > 0) {
                    statusLayout.setBackgroundColor(Color.parseColor("#5D0000"));
                    targetTextView.setText("緩漲");
                    setKBar = false;
                } else if ((8 & status) > 0) {
                    statusLayout.setBackgroundColor(Color.parseColor("#6C4700"));
                    targetTextView.setText("延後");
                    setKBar = false;
                } else if ((0x100 & status) > 0) {
                    statusLayout.setBackgroundColor(Color.parseColor("#803000"));
                    targetTextView.setText("試撮");
                    setKBar = false;
                } else if ((0x800 & status) > 0) {
                    statusLayout.setBackgroundColor(Color.parseColor("#6C4700"));
                    targetTextView.setText("延後");
                    setKBar = false;
                } else {
                    if (statusLayout != null) {
                        statusLayout.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                if (statusLayout != null) {
                    statusLayout.setVisibility(View.INVISIBLE);
                }
            }

            if ((0x80 & status) > 0) {
                hasWod = true;
                if ((0x200 & status) > 0) {
                    hasWodS = true;
                }
            }

            Properties configProperties = ConfigLoader.loadConfigProperties(context);

            // The config file supplies the preference default. Boolean.parseBoolean returns true
            // only for "true" in any case, so any other value or a missing key means false.
            String descriptionTagDefault = configProperties.getProperty("SYSTEM_SETTING_DEFAULT_STOCK_DESCRIPTION_TAG_SETTING", "false").toString().trim();
            boolean defaultShowFinanceKBar = Boolean.parseBoolean(descriptionTagDefault);

            if (hasWod && encryptedPreferences.getBoolean2("StockDescriptionTagSetting", defaultShowFinanceKBar)) {
                wodView.setImageResource(hasWodS ? DrawableRes.ic_wod : DrawableRes.ic_wod_one);
                if (AppState.dayTradeIconOff) {
                    wodView.setVisibility(View.VISIBLE);
                } else {
                    wodView.setVisibility(View.INVISIBLE);
                }
            } else {
                wodView.setVisibility(View.INVISIBLE);
            }
        }

        if (setKBar) {

            // Loaded again because the earlier copy belongs to the status block, which is skipped
            // when stockItem or productStatus is null.
            Properties configProperties = ConfigLoader.loadConfigProperties(context);

            String financeKBarDefault = configProperties.getProperty("SYSTEM_SETTING_DEFAULT_FINANCEKBAR", "false").toString().trim();
            boolean defaultShowFinanceKBar = Boolean.parseBoolean(financeKBarDefault);

            if (encryptedPreferences.getBoolean2("FinanceKBar", defaultShowFinanceKBar)) {
                kBar.setVisibility(View.VISIBLE);
                if (stockItem != null) {
                    if (StockTypeUtil.isTradable(stockItem)) {
                        kBar.setValues(stockItem.open, stockItem.deal, stockItem.hi, stockItem.low, stockItem.yClose, stockItem.limitUp, stockItem.limitDown);
                    } else {
                        kBar.setValues(stockItem.open, stockItem.deal, stockItem.hi, stockItem.low, stockItem.yClose, "0", "0");
                    }
                }
            } else {
                kBar.setVisibility(View.INVISIBLE);
            }
        }

        // Runs whatever the status is; a null stockItem clears the root view's background.
        if (stockItem != null && stockItem.aliases != null) {
            leftItemView.setBackgroundColor(Color.TRANSPARENT);
            rightItemView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            rootItemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Sets only the wod image, with no preference check. 0x80 alone picks ic_wod_one, 0x280 picks
     * ic_wod, and dayTradeIconOff must be true for the image to show. stockItem must be non-null.
     */
    public static void updateDescriptionTag(STKItem stockItem, ImageView wodView) {
        boolean hasWod = false, hasWodS = false;
        wodView.setVisibility(View.INVISIBLE);

        if (stockItem.productStatus != null) {
            long status;
            try {
                status = Long.parseLong(stockItem.productStatus);
            } catch (Exception e) {
                // An unparsable status counts as 0, which leaves the image hidden.
                status = 0;
                e.printStackTrace();
            }

            if ((0x80 & status) > 0) {
                hasWod = true;
                if ((0x200 & status) > 0) {
                    hasWodS = true;
                }
            }

            if (hasWod) {
                wodView.setImageResource(hasWodS ? DrawableRes.ic_wod : DrawableRes.ic_wod_one);
                if (AppState.dayTradeIconOff) {
                    wodView.setVisibility(View.VISIBLE);
                } else {
                    wodView.setVisibility(View.INVISIBLE);
                }
            } else {
                wodView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
