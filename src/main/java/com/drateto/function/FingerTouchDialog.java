/*
 * Shows a prompt offering fingerprint login for the current account: a custom title bar, the
 * masked user ID, a switch and two buttons. Each control's listener holds this fragment and ends
 * in navigateAfterDialog. The switch listener may first save the encrypted credentials, and the
 * no-more-show listener clears a preference flag, while the ignore listener only navigates.
 * navigateAfterDialog sets the app status and opens the TV main menu or the normal menu. On the
 * normal path it may also apply a configured show mode or open a default function.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.SwitchButton;

public class FingerTouchDialog extends BaseFragment {
    private View dialogView;
    private DratetoButton ignoreButton;
    private DratetoButton noMoreShowButton;
    private SwitchButton fingerSwitch;

    private TextView idTextView;

    private View titleBarView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // props must be loaded first, because every label below reads it and the listeners later
        // read fragment.props for their toasts.
        props = ConfigLoader.loadMessageProperties(activity);

        titleBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
        titleBarView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA15));
        // INVISIBLE, unlike GONE, hides the left slot but keeps its space in the layout.
        titleBarView.findViewById(ViewIds.actionbar_left).setVisibility(View.INVISIBLE);

        DratetoTextView titleTextView = (DratetoTextView) titleBarView.findViewById(ViewIds.actionbar_title);
        titleTextView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setText(props.getProperty("FINGER_TOUCH_DIALOG_TITLE"));

        // Only the custom view is displayed, so the title bar inflated above replaces the standard
        // action bar content.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(titleBarView);
        getActionBar().show();

        dialogView = inflater.inflate(LayoutIds.dialog_finger_touch, container, false);
        dialogView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));

        TextView descriptionTextView = (TextView) dialogView.findViewById(ViewIds.dialog_finger_touch_description);
        descriptionTextView.setText(props.getProperty("FINGER_TOUCH_DIALOG_DESCRIPTION"));

        idTextView = (TextView) dialogView.findViewById(ViewIds.dialog_finger_touch_id);
        idTextView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA15));
        dialogView.findViewById(ViewIds.dialog_finger_touch_layout_switch)
                .setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA15));

        // 開啟指紋辨識 轉為 * 號
        StringBuilder userId = new StringBuilder();
        String description = TradeRegistry.plugin.getDescription();
        // Same mask as in FingerSwitchListener: indexes 3 to 6 become '*', so the ID shown here
        // matches the toast shown after the switch is turned on.
        for (int i = 0; i < description.length(); i++) {
            if (i > 2 && i < 7) {
                userId.append("*");
            } else {
                userId.append(description.substring(i, (i + 1)));
            }
        }
        // The label and the masked ID are joined by one space here, while the toast in
        // FingerSwitchListener joins them with two.
        idTextView.setText(String.format(props.getProperty("FINGER_TOUCH_DIALOG_ID") + " %s", userId));

        TextView switchOnOffTextView = ((TextView) dialogView.findViewById(ViewIds.dialog_finger_touch_switch_on));
        switchOnOffTextView.setText(props.getProperty("FINGER_TOUCH_DIALOG_SWITCH"));

        ignoreButton = (DratetoButton) dialogView.findViewById(ViewIds.dialog_finger_touch_button_ignore);
        noMoreShowButton = (DratetoButton) dialogView.findViewById(ViewIds.dialog_finger_touch_button_no_more_show);

        ignoreButton.setText(props.getProperty("FINGER_TOUCH_DIALOG_IGNORE"));
        noMoreShowButton.setText(props.getProperty("FINGER_TOUCH_DIALOG_NO_MORE_SHOW"));

        // Every listener keeps a reference to this fragment so it can read activity and props and
        // finish with navigateAfterDialog.
        ignoreButton.setOnClickListener(new DialogIgnoreClickListener(this));
        noMoreShowButton.setOnClickListener(new NoMoreShowClickListener(this));

        fingerSwitch = (SwitchButton) dialogView.findViewById(ViewIds.dialog_finger_touch_switch_button);
        fingerSwitch.setOnCheckedChangeListener(new FingerSwitchListener(this));
        return dialogView;
    }


    /**
     * Package-private so that all three listeners can call it after their own work.
     */
    final void navigateAfterDialog() {
        AppState.setStatus(3);
        // Product type 100015 opens the TV main menu and skips the preference check and reset
        // below.
        if (com.drateto.variable.object.AppState.productType == 100015) {
            sendManagerEvent("TVMainMenu", new Bundle());
        } else {
            sendManagerEvent("Menu", new Bundle());
            EncryptedPreferences es = new EncryptedPreferences(activity);
            String s = PreferenceKeys.IS_FIRST_INTO_APP_SYSTEM_SETTING;
            es.openDefault();
            // The second argument comes from the config key SYSTEM_SETTING_IS_FIRST_GO_TO, parsed
            // as "false" when that key is absent.
            boolean goToSystemSetting = es.getBoolean2(s,
                    Boolean.parseBoolean(configProps.getProperty("SYSTEM_SETTING_IS_FIRST_GO_TO", "false")));
            if (goToSystemSetting) {
                String goCustom = activity.getResources().getString(StringIds.develop_show_mode);
                String[] showMode = goCustom.split(",");

                // A develop_show_mode string with no comma is parsed as one integer and becomes
                // the show mode. With commas, for example "1,3", the default_function resource is
                // opened instead.
                if (showMode.length == 1) {
                    AppState.showMode = Integer.parseInt(activity.getResources().getString(StringIds.develop_show_mode));
                } else {
                    sendManagerEvent(activity.getResources().getString(StringIds.default_function), new Bundle());
                }
            }
            // Written false on every non-TV pass, after the check above has read the flag.
            es.putBoolean(PreferenceKeys.IS_FIRST_INTO_APP_SYSTEM_SETTING, false);
        }
    }
}
