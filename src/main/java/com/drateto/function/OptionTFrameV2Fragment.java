/*
 * Fills in the V2 look of BaseOptionTFrame: fixed colours and title background, a 24 dp call/put
 * row, visible sub-title and time rows, and an action bar. The bar has a back button, a title that
 * opens the month dialog, and previous/next buttons that move productIndex. The listeners it
 * installs change the shared fields useWildcard, productIndex and currentMonth before calling
 * queryOptionData. onOptionSelected writes name, month and MONTH_NAME (plus ALL_NAME in wildcard
 * mode) into either the month button or the title.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;

public class OptionTFrameV2Fragment extends BaseOptionTFrame {
    private final String frameTag = "OptionTFrameV2";
    private final boolean menuEnabled = false;
    /**
     * Fixed ARGB colours: backgroundColor is returned by getHeaderColor, highlightColor by
     * getStrikeTextColor, subTextColor by getBalanceTextColor and textColor by getTitleTextColor.
     */
    private final int backgroundColor = -11363659;
    private final int textColor = Color.WHITE;
    private final int highlightColor = 0xFFFFFF00;
    private final int subTextColor = -23519;
    private final int titleBackgroundRes = DrawableRes.bg_option_t_frame_v2_title;
    /**
     * One listener instance serves both the title click and getOptionClickListener; each click
     * builds and shows a new month dialog.
     */
    private View.OnClickListener itemClickListener = new ChangeMonthDialogClickListener(this);

    @Override
    public int getHeaderColor() {
        return backgroundColor;
    }

    @Override
    public int getStrikeTextColor() {
        return highlightColor;
    }

    @Override
    public int getBalanceTextColor() {
        return subTextColor;
    }

    @Override
    public int getTitleTextColor() {
        return textColor;
    }

    @Override
    public int getTitleBackgroundRes() {
        return titleBackgroundRes;
    }

    @Override
    public int getCallPutLayoutHeight() {
        // The 24 dp height is converted by scaleDp and truncated by the int cast.
        return (int) DimensionTextUtility.scaleDp(activity, 24);
    }

    @Override
    public View.OnClickListener getOptionClickListener() {
        return itemClickListener;
    }

    @Override
    public void showVerticalLayout() {
        // All views are looked up in actionBarView, so it must be inflated before this runs.
        DratetoActionBarButton leftBtn = (DratetoActionBarButton) actionBarView
                .findViewById(ViewIds.actionbar_left);
        leftBtn.setText(props.getProperty("BACK", ""));
        // This listener empties the update, refresh and timer handlers before going back.
        leftBtn.setOnClickListener(new OptionTFrameBackListener(this));
        verticalExpandBtn = (TextView) actionBarView
                .findViewById(ViewIds.actionbar_title);
        verticalExpandBtn.setContentDescription("標題切換商品");
        verticalExpandBtn.setGravity(Gravity.CENTER);
        // The title starts as the "--" placeholder, fitted into half the screen width, until
        // onOptionSelected writes the real text.
        DimensionTextUtility.setFittedTextColor(verticalExpandBtn,
                "--",
                (int) (DimensionTextUtility.getScreenWidth(activity) / 2F),
                subTitleTextSize, Color.WHITE);
        // The month dialog is reachable only while monthNames is null or holds two or more
        // entries; with zero or one entry, the title ignores clicks.
        if (monthNames == null || monthNames.length > 1) {
            verticalExpandBtn.setOnClickListener(this.itemClickListener);
        } else {
            verticalExpandBtn.setOnClickListener(null);
        }
        prevOptionView = actionBarView
                .findViewById(ViewIds.actionbar_zoom_left);
        ((DratetoActionBarButton) prevOptionView).setText(
                activity.getResources().getString(StringIds.BtnPageUp));
        prevOptionView.setContentDescription("上一個商品");
        // Steps productIndex down, stopping at 0, and clears currentMonth before requerying.
        prevOptionView.setOnClickListener(new PreviousMonthClickListener(this));
        nextOptionView = actionBarView
                .findViewById(ViewIds.actionbar_zoom_right);
        ((DratetoActionBarButton) nextOptionView).setText(
                activity.getResources().getString(StringIds.BtnPageDown));
        nextOptionView.setContentDescription("下一個商品");
        // Steps productIndex up, stopping at the last functionIds index.
        nextOptionView.setOnClickListener(new NextMonthClickListener(this));
        // setDisplayOptions replaces every display flag, so only the custom view stays on.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    }

    /**
     * Returns the title TextView set in showVerticalLayout; it is null before that runs.
     */
    @Override
    public TextView getTitleView() {
        return verticalExpandBtn;
    }

    @Override
    public void onOptionSelected(String name, String month, boolean titleMode) {
        // Outside title mode, the text goes on changeMonthBtn, fitted to a sixth of the screen
        // width. The cast applies before the integer division, so a 1081 px width gives 180 px.
        if (!titleMode) {
            if (useWildcard) {
                // Wildcard text is name, month, MONTH_NAME then ALL_NAME; for example, name "A",
                // month "03" and MONTH_NAME "M" give "A03M" followed by ALL_NAME.
                DimensionTextUtility.setFittedTextColor(changeMonthBtn,
                        String.format("%s%s%s", name, month, props
                                .getProperty("MONTH_NAME")
                                + props.getProperty("ALL_NAME")),
                        (int) DimensionTextUtility.getScreenWidth(activity) / 6,
                        buttonPadding, Color.WHITE);
            } else {
                DimensionTextUtility.setFittedTextColor(changeMonthBtn,
                        String.format("%s%s%s", name, month,
                                props.getProperty("MONTH_NAME")), (int) DimensionTextUtility.getScreenWidth(activity) / 6,
                        buttonPadding, Color.WHITE);
            }
        } else if (monthNames.length > 1) {

            // Title mode with several months: the width is half the screen less 30 dp, for example
            // 540 px on a 1080 px screen minus 30 dp in pixels.
            if (useWildcard) {
                DimensionTextUtility.setFittedTextColor(
                        verticalExpandBtn,
                        String.format("%s%s%s", name, month, props
                                .getProperty("MONTH_NAME")
                                + props.getProperty("ALL_NAME")),
                        (int) (DimensionTextUtility.getScreenWidth(activity) / 2F)
                                - (int) DimensionTextUtility.scaleDp(activity,
                                30), subTitleTextSize, Color.WHITE);
            } else {
                DimensionTextUtility.setFittedTextColor(
                        verticalExpandBtn,
                        String.format("%s%s%s", name, month,
                                props.getProperty("MONTH_NAME")),
                        (int) (DimensionTextUtility.getScreenWidth(activity) / 2F)
                                - (int) DimensionTextUtility.scaleDp(activity,
                                30), subTitleTextSize, Color.WHITE);
            }
        } else {
            // Title mode with at most one month uses the full half-screen width.
            if (useWildcard) {
                DimensionTextUtility.setFittedTextColor(
                        verticalExpandBtn,
                        String.format("%s%s%s", name, month, props
                                .getProperty("MONTH_NAME")
                                + props.getProperty("ALL_NAME")),
                        (int) (DimensionTextUtility.getScreenWidth(activity) / 2F),
                        subTitleTextSize, Color.WHITE);
            } else {
                DimensionTextUtility.setFittedTextColor(
                        verticalExpandBtn,
                        String.format("%s%s%s", name, month,
                                props.getProperty("MONTH_NAME")),
                        (int) (DimensionTextUtility.getScreenWidth(activity) / 2F),
                        subTitleTextSize, Color.WHITE);
            }
        }
    }

    @Override
    public void prepareVerticalLayout() {
        // Shows the sub-title and time rows; the V3 frame hides the same two.
        rootView.findViewById(
                ViewIds.option_t_frame_vertical_sub_title_main_layout)
                .setVisibility(View.VISIBLE);
        rootView.findViewById(ViewIds.option_t_frame_title_time_layout)
                .setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshData() {
        // Without menuEnabled, the title's compound drawables are left untouched.
        if (menuEnabled) {
            // The ic_link icon is sized to 25x25 dp with 5 dp padding and shown to the right of
            // the title only when there are several months. Otherwise the drawables are cleared,
            // and both paths set the custom view again.
            if (monthNames.length > 1) {

                Drawable leftBtnImg = AppHelper.getResources(activity)
                        .getDrawable(DrawableRes.ic_link);
                leftBtnImg.setBounds(
                        0,
                        0,
                        (int) DimensionTextUtility.scaleDp(activity, 25),
                        (int) DimensionTextUtility.scaleDp(activity, 25));

                verticalExpandBtn
                        .setCompoundDrawablePadding((int) DimensionTextUtility
                                .scaleDp(activity, 5));
                verticalExpandBtn.setCompoundDrawables(null, null, leftBtnImg,
                        null);
                getActionBar().setCustomView(actionBarView);
            } else {
                Drawable leftBtnImg = AppHelper.getResources(activity)
                        .getDrawable(DrawableRes.ic_link);
                leftBtnImg.setBounds(
                        0,
                        0,
                        (int) DimensionTextUtility.scaleDp(activity, 25),
                        (int) DimensionTextUtility.scaleDp(activity, 25));

                verticalExpandBtn
                        .setCompoundDrawablePadding((int) DimensionTextUtility
                                .scaleDp(activity, 5));
                verticalExpandBtn.setCompoundDrawables(null, null, null, null);
                getActionBar().setCustomView(actionBarView);
            }
        }
    }
}
