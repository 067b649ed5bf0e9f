/*
 * Fills in the V3 look of BaseOptionTFrame and adds a strip of function tabs. onCreate takes
 * showMenu, functionName and the parallel functionIds/functionNames2 lists from config on a fresh
 * start, or from the saved state on recreation. onSaveInstanceState writes them back under the
 * same keys. showVerticalLayout wires the back button, a right button that opens the month dialog,
 * a touch-recoloured title, one tab per function, and the header group driven by showMenu and
 * menuExpanded. onOptionSelected puts the month on the right button and the name on the title.
 */
package com.drateto.function;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoButton;

import java.util.ArrayList;

public class OptionTFrameV3Fragment extends BaseOptionTFrame {
    private final String frameTag = "OptionTFrameV3";
    private final boolean menuEnabled = false;
    /**
     * Fixed ARGB colours: backgroundColor feeds getHeaderColor, titleColor feeds getTitleTextColor
     * and textColor feeds getBalanceTextColor; the strike colour is the keyZ06 skin colour read in
     * onCreate.
     */
    private final int backgroundColor = -16184821;
    private final int titleColor = -8946047;
    private final int textColor = -1450732;
    private final int titleBackgroundRes = DrawableRes.bg_option_t_frame_v3_title;
    private final int iconPadding = 16;
    private int themeColor;
    private String functionName;
    /**
     * Attached as the title's click listener when month choice is possible, and returned by
     * getOptionClickListener.
     */
    private View.OnClickListener itemClickListener = new ExpandToggleListener(this);
    /**
     * Shows the month; DisableButtonRunnable disables it after a month pick, and onOptionSelected
     * re-enables it. getTitleView returns it.
     */
    Button rightButton;
    /**
     * Saved under "mFgroup" and flipped by each showVerticalLayout call while showMenu is set.
     */
    boolean menuExpanded = false;
    private boolean showMenu = false;
    /**
     * Parallel lists: entry i of each describes header tab i, and FunctionMenuClickListener reads
     * both at the tab's index.
     */
    ArrayList<String> functionIds;
    ArrayList<String> functionNames2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeColor = SkinUtility.getSkinColor(ThemeKeys.keyZ06);
        // A fresh start reads config; recreation reads the saved bundle, which is also the only
        // source of menuExpanded.
        if (savedInstanceState == null) {
            showMenu = config.getBoolean("showMenu", false);
            functionName = config.getString("functionName", "--");
            // setupHeaderTabs iterates functionIds, so config needs "functionIDs" present.
            functionIds = config.getStringArrayList("functionIDs");
            functionNames2 = config.getStringArrayList("functionNames");
        } else {
            showMenu = savedInstanceState.getBoolean("showMenu", false);
            functionName = savedInstanceState.getString("functionName", "--");
            menuExpanded = savedInstanceState.getBoolean("mFgroup", false);
            functionIds = savedInstanceState.getStringArrayList("functionIDs");
            functionNames2 = savedInstanceState.getStringArrayList("functionNames");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("showMenu", showMenu);
        outState.putString("functionName", functionName);
        outState.putBoolean("mFgroup", menuExpanded);
        outState.putStringArrayList("functionIDs", functionIds);
        outState.putStringArrayList("functionNames", functionNames2);
    }

    @Override
    public int getHeaderColor() {
        return backgroundColor;
    }

    @Override
    public int getStrikeTextColor() {
        return themeColor;
    }

    @Override
    public int getBalanceTextColor() {
        return textColor;
    }

    @Override
    public int getTitleTextColor() {
        return titleColor;
    }

    @Override
    public int getTitleBackgroundRes() {
        return titleBackgroundRes;
    }

    @Override
    public int getCallPutLayoutHeight() {
        return (int) DimensionTextUtility.scaleDp(activity, 32);
    }

    @Override
    public void showVerticalLayout() {
        // Views are found by tag, so the action bar layout must carry BtnLeft, BtnRight, Text,
        // ZoomBtnRight, BtnZoomDown and BtnZoomUp; findViewWithTag returns null for a missing one.
        Button button = (Button) actionBarView.findViewWithTag("BtnLeft");
        button.setBackgroundResource(DrawableRes.btn_back_2);
        ViewGroup.MarginLayoutParams leftParams = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
        // Width and height come from dimension resources, and setLayoutParams applies them.
        leftParams.width = activity.getResources().getDimensionPixelSize(DimensionIds.actionbar_button_width);
        leftParams.height = activity.getResources().getDimensionPixelSize(DimensionIds.actionbar_button_height);
        button.setLayoutParams(leftParams);
        button.setOnClickListener(new BackPublishListener(this));
        rightButton = (Button) actionBarView.findViewWithTag("BtnRight");
        // The right button first shows functionName fitted into half the screen width, until
        // onOptionSelected replaces it with the month.
        DimensionTextUtility.setFittedTextColor(rightButton,
                functionName,
                (int) (DimensionTextUtility.getScreenWidth(activity) / 2F),
                subTitleTextSize,
                SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        rightButton.setOnClickListener(new ChangeMonthClickListener(this));
        // Tabs are built before the title lookup; this needs rootView and a non-null functionIds.
        setupHeaderTabs();
        verticalExpandBtn = (TextView) actionBarView.findViewWithTag("Text");
        verticalExpandBtn.setOnTouchListener(new TitleTouchListener(this));
        // The title takes clicks only while monthNames is null or has two or more entries.
        if (monthNames == null || monthNames.length > 1) {
            verticalExpandBtn.setOnClickListener(this.itemClickListener);
        } else {
            verticalExpandBtn.setOnClickListener(null);
        }
        // These rule changes edit the title's existing params in place: it is centred
        // horizontally, aligned left and given a 35 dp left margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) verticalExpandBtn
                .getLayoutParams();
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 35);

        DimensionTextUtility.setFittedTextColor(verticalExpandBtn, "--", (int) (DimensionTextUtility.getScreenWidth(activity) / 2F), subTitleTextSize, SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        // The right zoom button is hidden, and the previous and next views are stored without
        // listeners here.
        actionBarView.findViewWithTag("ZoomBtnRight").setVisibility(View.GONE);
        prevOptionView = (DratetoButton) actionBarView.findViewWithTag("BtnZoomDown");
        nextOptionView = (DratetoButton) actionBarView.findViewWithTag("BtnZoomUp");
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        // Each call flips menuExpanded. On a fresh start, false becomes true, giving
        // btn_more_up_v3, keyA16 text and a visible header group; a restored true becomes false,
        // giving btn_more_down_v3, keyZ06 text and a hidden group.
        if (showMenu) {
            menuExpanded = !menuExpanded;
            if (menuExpanded) {
                Drawable rightBtnImg = activity.getResources()
                        .getDrawable(DrawableRes.btn_more_up_v3);
                rightBtnImg.setBounds(0,
                        0,
                        (int) DimensionTextUtility.scaleDp(activity, 16),
                        (int) DimensionTextUtility.scaleDp(activity, 16));
                verticalExpandBtn.setCompoundDrawables(null,
                        null,
                        rightBtnImg,
                        null);
                verticalExpandBtn.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
                rootView.findViewById(ViewIds.option_t_header_group).setVisibility(View.VISIBLE);
            } else {
                Drawable rightBtnImg = activity.getResources()
                        .getDrawable(DrawableRes.btn_more_down_v3);
                rightBtnImg.setBounds(0,
                        0,
                        (int) DimensionTextUtility.scaleDp(activity, 16),
                        (int) DimensionTextUtility.scaleDp(activity, 16));
                verticalExpandBtn.setCompoundDrawables(null,
                        null,
                        rightBtnImg,
                        null);
                verticalExpandBtn.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                rootView.findViewById(ViewIds.option_t_header_group).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds one tab per function id to option_t_header_group2, each a third of the screen wide and
     * 48 dp tall with a 1 dp right margin; on a 1080 px screen, a tab is 360 px wide.
     */
    private void setupHeaderTabs() {
        LinearLayout horizontalLayout = (LinearLayout) rootView
                .findViewById(ViewIds.option_t_header_group2);
        int layoutWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / 3F);
        int layoutHeight = (int) DimensionTextUtility.scaleDp(activity, 48);
        // This one params object is shared by every tab, so changing it changes all of them.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(layoutWidth, layoutHeight);
        layoutParams.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 1);

        for (int i = 0; i < functionIds.size(); i++) {
            TextView textView = new TextView(activity);
            textView.setLayoutParams(layoutParams);
            // The Integer tag is the index that FunctionMenuClickListener parses back from its
            // string form.
            textView.setTag(Integer.valueOf(i));
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW01));
            DimensionTextUtility.setFittedTextColor(textView,
                    functionNames2.get(i),
                    (int) (DimensionTextUtility.getScreenWidth(activity) / 3F),
                    DimensionTextUtility.scaleDp(activity, 20),
                    getResources().getColor(ColorRes.color_menu_scrollview_text));
            textView.setOnClickListener(new FunctionMenuClickListener(this));
            horizontalLayout.addView(textView);
        }
    }

    @Override
    public TextView getTitleView() {
        return rightButton;
    }

    @Override
    public void onOptionSelected(String name, String month, boolean titleMode) {
        // Re-enables the button that MonthPickerItemListener disabled; titleMode is ignored in
        // this frame.
        rightButton.setEnabled(true);
        // The text is the month then MONTH_NAME; for example, "03" and "M" give "03M".
        rightButton.setText(String.format("%s%s",
                month,
                props.getProperty("MONTH_NAME")));
        verticalExpandBtn.setText(name);
    }

    @Override
    public void prepareVerticalLayout() {
        // Hides the sub-title and time rows that the V2 frame shows.
        rootView.findViewById(
                ViewIds.option_t_frame_vertical_sub_title_main_layout)
                .setVisibility(View.GONE);
        rootView.findViewById(ViewIds.option_t_frame_title_time_layout)
                .setVisibility(View.GONE);
    }

    @Override
    public void refreshData() {
        Drawable rightBtnImg;
        // The arrow follows showMenu, not menuExpanded: btn_more_up_v3 when showMenu is set,
        // btn_more_down_v3 otherwise.
        if (showMenu) {
            rightBtnImg = AppHelper.getResources(activity)
                    .getDrawable(DrawableRes.btn_more_up_v3);
        } else {
            rightBtnImg = AppHelper.getResources(activity)
                    .getDrawable(DrawableRes.btn_more_down_v3);
        }
        rightBtnImg.setBounds(0,
                0,
                (int) DimensionTextUtility.scaleDp(activity, 16),
                (int) DimensionTextUtility.scaleDp(activity, 16));
        verticalExpandBtn.setCompoundDrawablePadding((int) DimensionTextUtility
                .scaleDp(activity, 5));
        // The arrow appears only while month choice is possible, matching the click rule in
        // showVerticalLayout.
        if (monthNames == null || monthNames.length > 1) {
            verticalExpandBtn.setCompoundDrawables(null, null, rightBtnImg, null);
        } else {
            verticalExpandBtn.setCompoundDrawables(null, null, null, null);
        }
        // The custom view is set again after the drawable change.
        getActionBar().setCustomView(actionBarView);
    }

    @Override
    public View.OnClickListener getOptionClickListener() {
        return itemClickListener;
    }
}
