/*
 * Lets the user choose the automatic logout delay from a spinner. onCreate opens the encrypted
 * preference store and reads the saved index, falling back to the default from
 * TradeRegistry.settings. onCreateView builds a custom action bar with only a back button, then
 * the spinner and two text blocks. settingStore and selectedIndex are shared with
 * LogoutTimeSelectedListener, which writes each new choice back.
 */
package com.drateto.function;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.ColoredSpinnerAdapter;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

public class OfflineSettingFragment extends BaseFragment {

    /**
     * These are raw integers read from dimension resources, and each one passes through scaleDp
     * before it is applied.
     */
    private int choiceTitleTextSize;
    private int spinnerTextSize;
    private int contentTextSize;
    EncryptedPreferences settingStore;
    int selectedIndex = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store has to be opened before the read below.
        settingStore = new EncryptedPreferences(activity);
        settingStore.openDefault();

        // The default is the registry index as text, so both paths go through parseInt, and a
        // non-numeric stored value makes parseInt throw NumberFormatException.
        // TradeRegistry.settings must already be set here.
        String encodedInteger = settingStore.getString(PreferenceKeys.AUTO_LOGOUT, String.valueOf(TradeRegistry.settings.getDefaultAutoLogoutIndex()));
        selectedIndex = Integer.parseInt(encodedInteger);

        contentTextSize = AppHelper.getIntegerValue(activity, DimenIds.charge_setting_frame_content_text_size);
        choiceTitleTextSize = AppHelper.getIntegerValue(activity, DimenIds.charge_setting_frame_choice_title_text_size);
        spinnerTextSize = AppHelper.getIntegerValue(activity, DimenIds.charge_setting_frame_spinner_text_size);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);

        DratetoActionBarButton leftButton = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_left);
        leftButton.setText(props.getProperty("BACK", ""));

        DratetoTextView title = (DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title);
        title.setTextColor(Color.WHITE);
        title.setText(props.getProperty("OFFLINE_SETTING_TITLE"));
        title.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        title.setGravity(Gravity.CENTER);

        DratetoActionBarButton rightButton = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_right);
        // Only the left back button is used; the right button is removed from the layout.
        rightButton.setVisibility(View.GONE);
        leftButton.setOnClickListener(new OfflineBackListener(this));

        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        // A null background drawable clears the action bar's own background behind the custom
        // view.
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(actionBarView);

        View contentView = inflater.inflate(LayoutIds.fragment_system_setting_combine, container, false);
        contentView.setBackgroundColor(Color.BLACK);

        Spinner spinner = (Spinner) contentView.findViewById(ViewIds.spinner1);

        // These four fixed labels are used only when the registry supplies no items.
        String[] defaultMinutes = {"15分鐘", "30分鐘", "1小時", "2小時"};
        String[] minutes;
        if (TradeRegistry.settings.getAutoLogoutItems() != null) {
            minutes = TradeRegistry.settings.getAutoLogoutItems();
        } else {
            minutes = defaultMinutes;
        }
        ColoredSpinnerAdapter spinnerAdapter = new ColoredSpinnerAdapter(activity, minutes);
        spinnerAdapter.setTextSize((int)DimensionTextUtility.scaleDp(activity, spinnerTextSize));
        spinnerAdapter.setTextColor(Color.WHITE);
        spinnerAdapter.setGravity(Gravity.CENTER);
        spinner.setAdapter(spinnerAdapter);
        // selectedIndex must lie within minutes; for example, a saved index of 3 needs at least
        // four labels. The listener is attached afterward, but the spinner still reports this
        // selection later, and the index check there filters it out.
        spinner.setSelection(selectedIndex);
        spinner.setOnItemSelectedListener(new LogoutTimeSelectedListener(this, spinnerAdapter));

        TextView choice = (TextView) contentView.findViewById(ViewIds.textView1);
        choice.setTextColor(Color.WHITE);
        choice.setPadding(5, 5, 5, 5);

        // The prompt is fitted to the full screen width at the scaled title size.
        DimensionTextUtility.setFittedText(choice, props.getProperty("PLEASE_CHOICE_OFFLINE_AUTO_LOGOUT_TIME"), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, choiceTitleTextSize));

        TextView description = (TextView) contentView.findViewById(ViewIds.textView2);
        description.setTextColor(Color.WHITE);
        description.setPadding(5, 5, 5, 5);
        // The size is given in COMPLEX_UNIT_PX, so the scaleDp result is applied as is rather than
        // scaled again.
        description.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 14));
        // Two property texts are stacked on separate lines in one view.
        description.setText(props.getProperty("DESCRIPTION") + "\n" + props.getProperty("OFFLINE_AUTO_LOGOUT_TIME_DESCRIPTION"));

        return contentView;
    }
}
