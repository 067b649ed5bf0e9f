/*
 * Lets a logged-in user review and change the carrier connection type from the settings area.
 * onAttach reads the saved "charge" code into savedChargeType and maps it to a name such as "CHT".
 * onCreateView builds one of two action bar styles and a three-entry spinner. Leaving through the
 * left button or the back key compares the cached code with savedChargeType and asks whether to
 * save when they differ. ChargeSaveConfirmListener then writes the fragment's savedChargeType and
 * chargeTypeName through the package-visible fields.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.ColoredSpinnerAdapter;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.text.DialogUtils;

public class ChargeNetworkSettingFragment extends BaseFragment {
    /**
     * Numeric carrier code: 0 internet, 1 CHT, 2 FET, 4 QMA, 5 TCC. It is compared with the cached
     * "charge" value to detect an unsaved change.
     */
    int savedChargeType = 0;
    /**
     * Carrier name that goes with savedChargeType. It is written under functionId when a change is
     * saved.
     */
    String chargeTypeName = "INTERNET";
    private TextView promptText;
    private TextView internetDescriptionText;
    private TextView pushDescriptionText;
    private TextView methodText;
    private View contentView = null;
    private View actionBarView = null;
    private View leftButtonView;
    private View rightButtonView;
    private Spinner spinner;
    private int contentTextSize;
    private int choiceTitleTextSize;
    private int spinnerTextSize;
    private final boolean locked = false;
    private String functionName;
    /**
     * Preference and cache key under which the carrier name is stored. It comes from the
     * fragment's config.
     */
    String functionId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        props = ConfigLoader.loadMessageProperties((Context) activity);
        configProps = ConfigLoader.loadConfigProperties((Context) activity);

        // config supplies the title shown in the action bar and the key used when saving.
        functionName = config.getString("functionName");
        functionId = config.getString("functionID");

        // A null or empty cache entry counts as code 0. Any other value must parse as an integer,
        // or parseInt throws.
        if (SqliteCacheUtility.getString(activity, "charge") == null
                || SqliteCacheUtility.getString(activity, "charge")
                .equals("")) {
            savedChargeType = 0;
        } else {
            savedChargeType = Integer.parseInt(SqliteCacheUtility.getString(
                    activity, "charge"));
        }
        // Codes map to names, so "2" gives 2 and then "FET". Any code not listed, including 0 and
        // 3, maps to "INTERNET".
        if (savedChargeType == 1) {
            chargeTypeName = "CHT";
        } else if (savedChargeType == 2) {
            chargeTypeName = "FET";
        } else if (savedChargeType == 4) {
            chargeTypeName = "QMA";
        } else if (savedChargeType == 5) {
            chargeTypeName = "TCC";
        } else {
            chargeTypeName = "INTERNET";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes are read in onCreate, after onAttach has set activity.
        initTextSizes();
    }

    private void initTextSizes() {

        contentTextSize = AppHelper.getIntegerValue(activity, DimenIds.charge_setting_frame_content_text_size);
        choiceTitleTextSize = AppHelper.getIntegerValue(activity, DimenIds.charge_setting_frame_choice_title_text_size);
        spinnerTextSize = AppHelper.getIntegerValue(activity, DimenIds.charge_setting_frame_spinner_text_size);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // showMode 3 uses the long-button bar with a FINISH right button. Other modes use the
        // simple bar with BACK and SAVE labels. Both paths leave leftButtonView and
        // rightButtonView set for the listener wiring below.
        if (AppState.showMode == 3) {
            actionBarView = inflater
                    .inflate(LayoutIds.actionbar_normal_v2_long_button,
                            container, false);
            leftButtonView = actionBarView.findViewById(ViewIds.left);
            leftButtonView.setBackgroundResource(DrawableRes.btn_back_2);
            TextView title = (TextView) actionBarView.findViewById(ViewIds.text);
            title.setTextColor(Color.WHITE);
            title.setText(functionName);
            rightButtonView = actionBarView.findViewById(ViewIds.right);
            ((Button) rightButtonView).setText(props.getProperty("FINISH",
                    "完成"));
            rightButtonView.setVisibility(View.VISIBLE);
        } else {
            actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple,
                    container, false);
            leftButtonView = actionBarView.findViewById(ViewIds.actionbar_left);
            ((DratetoActionBarButton) leftButtonView).setText(props.getProperty(
                    "BACK", ""));
            // setup title
            DratetoTextView title = (DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title);
            title.setTextColor(Color.WHITE);
            title.setText(functionName);
            title.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
            title.setGravity(Gravity.CENTER);
            rightButtonView = actionBarView
                    .findViewById(ViewIds.actionbar_right);
            ((DratetoActionBarButton) rightButtonView).setText(props
                    .getProperty("SAVE", ""));
            rightButtonView.setVisibility(View.VISIBLE);
        }
        // The left (back) button runs the unsaved-change check rather than simply going back.
        leftButtonView.setOnClickListener(new ChargeSaveClickListener(this));
        rightButtonView.setOnClickListener(new ChargeOptionClickListener(this));
        // Setting only DISPLAY_SHOW_CUSTOM clears the other display flags, so only the custom bar
        // is drawn.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBarView);

        contentView = inflater.inflate(LayoutIds.fragment_system_setting_combine, container, false);
        contentView.setBackgroundColor(Color.BLACK);
        spinner = (Spinner) contentView.findViewById(ViewIds.spinner1);
        // Only three entries exist, so spinner positions are 0 to 2.
        String[] args =
                new String[]{props.getProperty("INTERNET"),
                        props.getProperty("CHT_INTERNET"),
                        props.getProperty("FET_INTERNET")};

        ColoredSpinnerAdapter adapter = new ColoredSpinnerAdapter(activity, args);
        adapter.setTextSize((int) DimensionTextUtility.scaleDp(activity, spinnerTextSize));
        adapter.setTextColor(Color.WHITE);
        adapter.setGravity(Gravity.CENTER);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new ChargeSpinnerListener2(this));

        // Selection follows the saved code, so the spinner opens on the stored carrier.
        spinner.setSelection(Integer.valueOf(savedChargeType));
        promptText = (TextView) contentView.findViewById(ViewIds.textView1);
        promptText.setTextColor(Color.WHITE);
        promptText.setPadding(5, 5, 5,5);
        // The prompt is fitted to the screen width at the scaled choice-title size.
        DimensionTextUtility.setFittedText(
                promptText, props.getProperty("PLEASE_CHOICE_CHARGE"),
                (int) DimensionTextUtility.getScreenWidth(activity),
                DimensionTextUtility.scaleDp(activity,choiceTitleTextSize));
        return contentView;
    }

    /**
     * 依照不同方案修改充值說明及方法
     */
    final void updateDescription(String selectedChargeType) {
        // Takes a carrier name ("INTERNET", "CHT" or "FET"), not the digit codes used by
        // ChargeConnectFragment. Each view is first reset to empty fitted text at the content
        // size. "QMA", "TCC" and unknown names therefore leave all three texts empty.
        internetDescriptionText = (TextView) contentView
                .findViewById(ViewIds.textView2);
        internetDescriptionText.setTextColor(Color.WHITE);
        internetDescriptionText.setPadding(5, 5, 5, 5);
        DimensionTextUtility.setFittedText(
                internetDescriptionText, "", (int) DimensionTextUtility.getScreenWidth(activity),
                DimensionTextUtility.scaleDp(activity,contentTextSize));
        methodText = (TextView) contentView.findViewById(ViewIds.textView3);
        methodText.setTextColor(Color.WHITE);
        methodText.setPadding(5, 5, 5, 5);
        DimensionTextUtility.setFittedText(
                methodText, "", (int) DimensionTextUtility.getScreenWidth(activity),
                DimensionTextUtility.scaleDp(activity,contentTextSize));
        pushDescriptionText = (TextView) contentView
                .findViewById(ViewIds.textView4);
        pushDescriptionText.setTextColor(Color.WHITE);
        pushDescriptionText.setPadding(5, 5, 5, 5);
        DimensionTextUtility.setFittedText(
                pushDescriptionText, "", (int) DimensionTextUtility.getScreenWidth(activity),
                DimensionTextUtility.scaleDp(activity,contentTextSize));
        // The internet entry hides the method line. The carrier entries show their method text.
        // All three cases share the offline push description.
        if (selectedChargeType.equals("INTERNET")) {
            internetDescriptionText.setText(props
                    .getProperty("INTERNET_DESCRIPTION"));
            methodText.setVisibility(View.GONE);
            pushDescriptionText.setText(props
                    .getProperty("OFFLINE_PUSH_SERVICE_DESCRIPTION"));
        } else if (selectedChargeType.equals("CHT")) {
            internetDescriptionText.setText(props
                    .getProperty("CHT_DESCRIPTION"));
            methodText.setVisibility(View.VISIBLE);
            methodText.setText(props.getProperty("CHT_METHOD"));
            pushDescriptionText.setText(props
                    .getProperty("OFFLINE_PUSH_SERVICE_DESCRIPTION"));
        } else if (selectedChargeType.equals("FET")) {
            internetDescriptionText.setText(props
                    .getProperty("FET_DESCRIPTION"));
            methodText.setVisibility(View.VISIBLE);
            methodText.setText(props.getProperty("FET_METHOD"));
            pushDescriptionText.setText(props
                    .getProperty("OFFLINE_PUSH_SERVICE_DESCRIPTION"));
        }
        methodText.postInvalidate();
        internetDescriptionText.postInvalidate();
        pushDescriptionText.postInvalidate();
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // The cache is read with the same null-or-empty rule as onAttach. A save prompt appears
        // only when the cached code differs from savedChargeType.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            int Type;
            if (SqliteCacheUtility.getString(activity, "charge") != null
                    && !SqliteCacheUtility.getString(activity, "charge").equals("")) {
                Type = Integer.parseInt(SqliteCacheUtility.getString(activity,
                        "charge"));
            } else {
                Type = 0;
            }
            if (Type != savedChargeType) {
                DialogUtils
                        .createConfirmDialog(
                                activity,
                                props.getProperty("SYSTEM_SETTING_CUSTOM_SAVE", ""),
                                props.getProperty("YES", "是"),
                                new ChargeDialogOkListener(this),
                                props.getProperty("NO", "否"),
                                new ChargeDialogCancelListener(this)).show();
            }
        }
        // super.onKey always runs, so the base back handling happens whether or not the prompt was
        // shown.
        return super.onKey(keyCode, event);
    }
}
