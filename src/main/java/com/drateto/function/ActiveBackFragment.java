/*
 * Shows and edits eight on/off notification flags, split into a report section and a deal section,
 * and stores them as one comma-joined string under the product id plus "action". onCreate loads
 * the flag array from storage, or from the ACTIVE_BACK_DEFAULT_CODE property when nothing is
 * stored yet. onCreateView binds each entry to a radio button or a checkbox and attaches the
 * listener classes that take this fragment. leaveOrSave compares the in-memory array with the
 * stored one, then leaves, asks for confirmation or saves. saveSettings writes the string and
 * pushes six of the flags to TradeRegistry.settings. ActiveBackMessageHandler, reached through
 * handler, shows or hides the sound and vibrate rows.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drateto.appwidget.net.StorageHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.text.DialogUtils;

public abstract class ActiveBackFragment extends BaseFragment {

    private final boolean defaultFlag = false;
    private final String defaultTag = "BaseActiveBack";
    /**
     * Both leaveOrSave and saveSettings rebuild this from scratch on every call, so it only holds
     * the joined form of settings for the call that built it.
     */
    private StringBuilder codeBuilder;
    private String functionName;
    /**
     * Given as view ids to the on and off buttons of every radio group, so a group's checked id is
     * 0 for on and 1 for off; ActiveBackMessageHandler also treats an arg1 of 0 as showing a row.
     */
    private final int onValue = 0;
    private final int offValue = 1;
    private final String defaultCode = "0";

    /**
     * These report-section boxes stay null when the report section is hidden for the SKIS and YTS
     * products, and so does extendNotifyLayout.
     */
    CheckBox musicCheckBox;
    CheckBox vibrateCheckBox;
    CheckBox dealMusicCheckBox;
    CheckBox dealVibrateCheckBox;

    LinearLayout dealExtendNotifyLayout;
    LinearLayout extendNotifyLayout;

    /**
     * Flags as strings, where "1" means on. Index 0 is report on, 1 report extended notify, 2
     * report sound, 3 report vibrate, 4 deal on, 5 deal extended notify, 6 deal sound and 7 deal
     * vibrate. Indexes up to 7 are read, so the array needs at least eight entries.
     */
    String[] settings;

    /**
     * This is built when the fragment object is constructed, so it binds to the looper of the
     * constructing thread and delivers messages to ActiveBackMessageHandler.
     */
    Handler handler = new Handler(new ActiveBackMessageHandler(this));
    private View contentView;

    /**
     * The subclass assigns actionBarButton in initActionBar, and onCreateView dereferences it
     * right after that call.
     */
    protected View actionBarView;
    protected DratetoActionBarButton actionBarButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        functionName = config.getString("functionName");
        // Stored bytes take priority over the configured default. String.split drops trailing
        // empty fields, so "1,0,,,,,," would give only two entries.
        byte[] tmp = StorageHelper.loadBytes(activity, AppState.prodId + "action");
        if (tmp != null) {
            settings = new String(tmp).split(",");
        } else {
            settings = configProps.getProperty("ACTIVE_BACK_DEFAULT_CODE").split(",");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
        initActionBar();
        actionBarButton.setOnClickListener(new ModeSelect0Listener(this));

        DratetoActionBarButton getRightBtn = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_right);
        getRightBtn.setVisibility(View.VISIBLE);
        getRightBtn.setText(props.getProperty("FINISH"));
        getRightBtn.setOnClickListener(new ModeSelect1Listener(this));

        DratetoTextView getTitle = (DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title);
        getTitle.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        getTitle.setGravity(Gravity.CENTER);
        getTitle.setText(functionName);

        // setDisplayOptions replaces the whole option mask, so only the custom view is shown and
        // the home and title options are cleared.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBarView);

        contentView = inflater.inflate(LayoutIds.fragment_active_back, container, false);
        // For SKIS and YTS, the whole report section (indexes 0 to 3) is not bound, and layout1 is
        // hidden in the else branch.
        if(!(AppState.prodId.equals("SKIS") || AppState.prodId.equals("YTS"))){
            TextView reportTitle = (TextView) contentView.findViewById(ViewIds.title1);
            reportTitle.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA15));
            DimensionTextUtility.setFittedTextColor(reportTitle, props.getProperty("ACTIVE_BACK_TITLE_ONE"),
                (int) (DimensionTextUtility.getScreenWidth(activity)), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

            RadioGroup getGroup = (RadioGroup) contentView.findViewById(ViewIds.rgroup1);
            getGroup.setOnCheckedChangeListener(new SettingRadio0Listener(this));
            RadioButton getOn = (RadioButton) contentView.findViewById(ViewIds.notify_on);
            // Each id has to be replaced before any setChecked call below, because the group
            // identifies the checked button by its current id.
            getOn.setId(onValue);
            // Button labels are fitted to a quarter of the screen width and titles to the full
            // width; for example, a width of 1080 gives 270 for each button.
            DimensionTextUtility.setFittedTextColor(getOn, props.getProperty("ACTIVE_BACK_ON"),
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            RadioButton getOff = (RadioButton) contentView.findViewById(ViewIds.notify_off);
            getOff.setId(offValue);
            DimensionTextUtility.setFittedTextColor(getOff, props.getProperty("ACTIVE_BACK_OFF"),
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            // Only the exact string "1" counts as on, and any other value selects off. The group
            // listener is already attached, so checking the initial button is also reported to it.
            if (settings[0].equals("1")) {
                getOn.setChecked(true);
            } else {
                getOff.setChecked(true);
            }
            TextView reportSubTitle = (TextView) contentView.findViewById(ViewIds.subTitle1);
            DimensionTextUtility.setFittedTextColor(reportSubTitle, props.getProperty("ACTIVE_BACK_REPORT"),
                (int) (DimensionTextUtility.getScreenWidth(activity)), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

            RadioGroup reportGroup = (RadioGroup) contentView.findViewById(ViewIds.rgroup2);
            reportGroup.setOnCheckedChangeListener(new SettingRadio1Listener(this));

            RadioButton onButton = (RadioButton) contentView.findViewById(ViewIds.extend_notify_on);
            onButton.setId(onValue);
            DimensionTextUtility.setFittedTextColor(onButton, props.getProperty("ACTIVE_BACK_ON"),
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            RadioButton offButton = (RadioButton) contentView.findViewById(ViewIds.extend_notify_off);
            offButton.setId(offValue);
            DimensionTextUtility.setFittedTextColor(offButton, props.getProperty("ACTIVE_BACK_OFF"),
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

            extendNotifyLayout = (LinearLayout) contentView.findViewById(ViewIds.extend_notift_checkbox_layout);
            // Index 1 sets the radio choice and also whether the sound and vibrate row is visible.
            if (settings[1].equals("1")) {
                onButton.setChecked(true);
                extendNotifyLayout.setVisibility(View.VISIBLE);
            } else {
                offButton.setChecked(true);
                extendNotifyLayout.setVisibility(View.GONE);
            }

            TextView getExtendTitle = (TextView) contentView.findViewById(ViewIds.extend_notift_checkbox_title);
            DimensionTextUtility.setFittedTextColor(getExtendTitle, props.getProperty("ACTIVE_BACK_ACTION"),
                (int) (DimensionTextUtility.getScreenWidth(activity)), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

            musicCheckBox = (CheckBox) contentView.findViewById(ViewIds.music_checkbox);
            DimensionTextUtility.setFittedTextColor(musicCheckBox, props.getProperty("ACTIVE_BACK_MUSIC"),
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4), (int) DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            // The checked state is set before the click listener is attached, and setChecked never
            // fires click listeners, so loading does not call SettingCheck2Listener.
            if (settings[2].equals("1")) {
                musicCheckBox.setChecked(true);
            } else {
                musicCheckBox.setChecked(false);
            }
            musicCheckBox.setOnClickListener(new SettingCheck2Listener(this));

            vibrateCheckBox = (CheckBox) contentView.findViewById(ViewIds.vibrate_checkbox);
            DimensionTextUtility.setFittedTextColor(vibrateCheckBox, props.getProperty("ACTIVE_BACK_VIBRATE"),
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4), (int) DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            if (settings[3].equals("1")) {
                vibrateCheckBox.setChecked(true);
            } else {
                vibrateCheckBox.setChecked(false);
            }
            vibrateCheckBox.setOnClickListener(new SettingCheck3Listener(this));
        } else {
            contentView.findViewById(ViewIds.layout1).setVisibility(View.GONE);
        }

        // The deal section is built for every product, whichever branch ran above.
        TextView dealTitle = (TextView) contentView.findViewById(ViewIds.title2);
        dealTitle.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA15));
        DimensionTextUtility.setFittedTextColor(dealTitle, props.getProperty("ACTIVE_BACK_TITLE_TWO"),
                (int) (DimensionTextUtility.getScreenWidth(activity)), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        RadioGroup dealGroup = (RadioGroup) contentView.findViewById(ViewIds.rgroup3);
        dealGroup.setOnCheckedChangeListener(new SettingRadio4Listener(this));
        RadioButton dealOn = (RadioButton) contentView.findViewById(ViewIds.deal_notify_on);
        dealOn.setId(onValue);
        DimensionTextUtility.setFittedTextColor(dealOn, props.getProperty("ACTIVE_BACK_ON"),
            (int) (DimensionTextUtility.getScreenWidth(activity) / 4), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        RadioButton dealOff = (RadioButton) contentView.findViewById(ViewIds.deal_notify_off);
        dealOff.setId(offValue);
        DimensionTextUtility.setFittedTextColor(dealOff, props.getProperty("ACTIVE_BACK_OFF"),
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        // Index 4 selects the deal on/off button, with the group listener already attached, as in
        // the report group.
        if (settings[4].equals("1")) {
            dealOn.setChecked(true);
        } else {
            dealOff.setChecked(true);
        }

        TextView dealSubTitle = (TextView) contentView.findViewById(ViewIds.subTitle2);
        DimensionTextUtility.setFittedTextColor(dealSubTitle, props.getProperty("ACTIVE_BACK_DEAL"),
                (int) (DimensionTextUtility.getScreenWidth(activity)), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        RadioGroup dealExtendOnGroup = (RadioGroup) contentView.findViewById(ViewIds.rgroup4);
        dealExtendOnGroup.setOnCheckedChangeListener(new SettingRadio5Listener(this));
        RadioButton dealExtendOn = (RadioButton) contentView.findViewById(ViewIds.deal_extend_notify_on);
        dealExtendOn.setId(onValue);
        DimensionTextUtility.setFittedTextColor(dealExtendOn, props.getProperty("ACTIVE_BACK_ON"),
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        RadioButton dealExtendOff = (RadioButton) contentView.findViewById(ViewIds.deal_extend_notify_off);
        dealExtendOff.setId(offValue);
        DimensionTextUtility.setFittedTextColor(dealExtendOff, props.getProperty("ACTIVE_BACK_OFF"),
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        dealExtendNotifyLayout = (LinearLayout) contentView.findViewById(ViewIds.deal_extend_notift_checkbox_layout);
        // Index 5 sets both the deal extended-notify choice and the visibility of its sound and
        // vibrate row.
        if (settings[5].equals("1")) {
            dealExtendOn.setChecked(true);
            dealExtendNotifyLayout.setVisibility(View.VISIBLE);
        } else {
            dealExtendOff.setChecked(true);
            dealExtendNotifyLayout.setVisibility(View.GONE);
        }

        TextView actionTitle = (TextView) contentView.findViewById(ViewIds.deal_extend_notift_checkbox_title);
        DimensionTextUtility.setFittedTextColor(actionTitle, props.getProperty("ACTIVE_BACK_ACTION"),
                (int) (DimensionTextUtility.getScreenWidth(activity)), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        dealMusicCheckBox = (CheckBox) contentView.findViewById(ViewIds.deal_music_checkbox);
        // Here the click listener is attached before setChecked, and this makes no difference,
        // because setChecked does not fire OnClickListener.
        dealMusicCheckBox.setOnClickListener(new SettingCheck6Listener(this));
        DimensionTextUtility.setFittedTextColor(dealMusicCheckBox, props.getProperty("ACTIVE_BACK_MUSIC"),
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4), (int) DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        if (settings[6].equals("1")) {
            dealMusicCheckBox.setChecked(true);
        } else {
            dealMusicCheckBox.setChecked(false);
        }

        dealVibrateCheckBox = (CheckBox) contentView.findViewById(ViewIds.deal_vibrate_checkbox);
        dealVibrateCheckBox.setOnClickListener(new SettingCheck7Listener(this));
        DimensionTextUtility.setFittedTextColor(dealVibrateCheckBox, props.getProperty("ACTIVE_BACK_VIBRATE"),
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4), (int) DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        if (settings[7].equals("1")) {
            dealVibrateCheckBox.setChecked(true);
        } else {
            dealVibrateCheckBox.setChecked(false);
        }
        return contentView;
    }

    /**
     * Implementations must assign actionBarButton, which onCreateView uses immediately after this
     * call.
     */
    protected abstract void initActionBar();

    /**
     * A keepfun of 0 means leave and any other value means save. If storage already holds exactly
     * the current joined flags, leave pops the back stack and save only shows the success toast
     * without writing. If nothing is stored or the values differ, confirmExit decides. For
     * example, stored "1,1,0,0,1,0,1,1" with unchanged flags and keepfun 1 shows just the toast.
     */
    void leaveOrSave(int keepfun) {
        if (StorageHelper.loadBytes(activity, AppState.prodId + "action") != null) {
            // new String decodes with the platform default charset, the same one getBytes uses
            // when saveSettings writes the value.
            String pref = new String(StorageHelper.loadBytes(activity, AppState.prodId + "action"));
            int length = settings.length;
            codeBuilder = new StringBuilder();

            // The entries are joined with commas and no trailing comma, so {"1","0","1"} gives
            // "1,0,1", the same form saveSettings stores.
            for (int i = 0; i < length; i++) {
                if (i == length - 1) {
                    codeBuilder.append(settings[i]);
                } else {
                    codeBuilder.append(settings[i]);
                    codeBuilder.append(",");
                }
            }

            if (pref.equals(codeBuilder.toString())) {
                if (keepfun == 0) {
                    getFragmentManager().popBackStack();
                } else {
                    ToastUtility.showToast(activity, props.getProperty("ACTIVE_BACK_SAVE_SUCCESS"));
                }
            } else {
                confirmExit(keepfun);
            }
        } else {
            confirmExit(keepfun);
        }
    }

    /**
     * When leaving, the user confirms first through a dialog whose YES and NO listeners receive
     * this fragment. When saving, the flags are written and the toast is shown without asking.
     */
    private void confirmExit(int keepfun) {
        if (keepfun == 0) {
            Dialog dialog = DialogUtils.createConfirmDialog(activity, props.getProperty("ACTIVE_BACK_DIALOG_MESSAGE"),
                    props.getProperty("YES"), new ClearAndPopListener(this),
                    props.getProperty("NO"), new DismissAndPopListener(this));
            dialog.show();
        } else {
            saveSettingsWithToast();
        }
    }

    private void saveSettingsWithToast() {
        saveSettings(true);
    }

    /**
     * withToast set to false lets a caller save silently; the join below matches the one in
     * leaveOrSave, so a later comparison finds the stored value equal.
     */
    void saveSettings(boolean withToast) {
        int length = settings.length;
        codeBuilder = new StringBuilder();

        for (int i = 0; i < length; i++) {
            if (i == length - 1) {
                codeBuilder.append(settings[i]);
            } else {
                codeBuilder.append(settings[i]);
                codeBuilder.append(",");
            }
        }

        // Only six flags go to the registry, in this order: report on, report sound, report
        // vibrate, deal on, deal sound and deal vibrate. The extended-notify flags at indexes 1
        // and 5 are kept only in storage.
        String[] values = {settings[0], settings[2], settings[3], settings[4], settings[6], settings[7]};

        // When TradeRegistry.settings is null, the registry update is skipped, but the flags are
        // still written to storage below.
        if (TradeRegistry.settings != null) {
            TradeRegistry.settings.setActiveBackFlags(values);
        }

        // The key is the product id plus "action", the same key that onCreate and leaveOrSave
        // read.
        StorageHelper.saveBytes(activity, AppState.prodId + "action", codeBuilder.toString().getBytes());

        if (withToast) {
            ToastUtility.showToast(activity, props.getProperty("ACTIVE_BACK_SAVE_SUCCESS"));
        }
    }
}
