/*
 * Builds the widget refresh settings screen in code. It has an action bar with back and save
 * buttons, a manual/automatic spinner, a period input shown only in automatic mode, and
 * description text. onCreate loads the stored mode and period before onCreateView reads them.
 * UpdateModeSelectListener then updates the shared fields manualUpdate and settingsChanged. The
 * save button runs saveRefreshSettings, which checks the period and stores it. The back button
 * asks for confirmation through messageHandler while settingsChanged is true.
 */
package com.drateto.function;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.drateto.appwidget.WidgetPreferences;
import com.drateto.function.R.layout;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoEditText;

/**
 * Lets the user choose manual or automatic widget refresh and the refresh period. Settings are
 * stored in WidgetPreferences, which the widgets read.
 */
public class WidgetUpdateSettingFragment extends BaseFragment {
    /**
     * Holds the period row and its red note. It is shown only in automatic mode, here and in
     * UpdateModeSelectListener.
     */
    LinearLayout refreshLayout;
    private DratetoEditText rateInput;
    private final String screenName = "WidgetUpdateSetting";
    private Button saveButton;
    private Button backButton;
    private final boolean fullScreen = false;
    private TextView titleView;
    private View actionBarView = null;
    ProgressDialog progressDialog = null;
    /**
     * Set by the mode spinner, cleared by saveRefreshSettings and read by SettingBackListener.
     */
    boolean settingsChanged;
    /**
     * Starts at 30 and is replaced in onCreate by the stored interval in seconds. onCreateView
     * shows it in the input.
     */
    private int refreshSeconds = 30;
    boolean manualUpdate = true;
    /**
     * False until the spinner's first onItemSelected, which only sets it, so the initial selection
     * is not counted as a change.
     */
    boolean spinnerReady;
    private final int modeManual = 0;
    private final int modeAuto = 2;
    /**
     * Receives message 0 with the period description when a save is rejected, and message 2 with
     * the confirmation text from the back button.
     */
    Handler messageHandler = new Handler(new AlertMessageHandler(this));
    private Handler uiHandler = new ProgressDialogHandler(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Loaded on attach, so the labels are available by the time onCreateView runs.
        this.props = ConfigLoader.loadMessageProperties(activity);
        this.configProps = ConfigLoader.loadConfigProperties(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before onCreateView, which sets the spinner, the visibility and the input
        // from the loaded values.
        loadRefreshSettings();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // actionbar_normal is inflated first, and mode 3 replaces it with actionbar_normal_v3.
        this.actionBarView = inflater.inflate(layout.actionbar_normal, container, false);
        if (AppState.showMode == 3) {
            this.actionBarView = inflater.inflate(layout.actionbar_normal_v3, container, false);
        }
        // The controls are looked up by tag, so both layouts must carry the BtnLeft, BtnRight and
        // Text tags.
        this.backButton = (Button) this.actionBarView.findViewWithTag("BtnLeft");
        this.backButton.setText(this.props.getProperty("BACK", ""));
        this.backButton.setOnClickListener(new SettingBackListener(this));
        this.saveButton = (Button) this.actionBarView.findViewWithTag("BtnRight");
        this.saveButton.setText(this.props.getProperty("SAVE", ""));
        this.saveButton.setOnClickListener(new SettingSaveListener(this));
        this.titleView = (TextView) this.actionBarView.findViewWithTag("Text");
        this.titleView.setTextColor(Color.WHITE);
        this.titleView.setText(this.props.getProperty("WIDGET_UPDATE_SETTING_TITLE", ""));
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(this.actionBarView);
        LinearLayout content = new LinearLayout(this.activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.BLACK);
        content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView modeTitle = new TextView(this.activity);
        modeTitle.setTextColor(Color.WHITE);
        DimensionTextUtility.setFittedText(modeTitle, this.props.getProperty("PLEASE_CHOICE_WIDGET_UPDATE_MODE", ""), (int) DimensionTextUtility.getScreenWidth(this.activity), DimensionTextUtility.scaleDp(this.activity, 18));
        content.addView(modeTitle);
        // The order matters: index 0 is manual and index 1 is automatic, matching setSelection
        // below and the listener's position == 0 test.
        String[] updateMode = new String[]{this.props.getProperty("WIDGET_MANUAL_UPDATE_MODE", ""), this.props.getProperty("WIDGET_AUTO_UPDATE_MODE", "")};
        ArrayAdapter<String> modeOptions = null;
        // Large screens use the pad variants of the spinner item layouts.
        if (AppHelper.isLargeScreen(this.activity)) {
            modeOptions = new ArrayAdapter(this.activity, layout.spinner_textview_pad, updateMode);
            modeOptions.setDropDownViewResource(layout.spinner_drop_textview_pad);
        } else {
            modeOptions = new ArrayAdapter(this.activity, layout.spinner_textview, updateMode);
            modeOptions.setDropDownViewResource(layout.spinner_drop_textview);
        }
        Spinner modeSpinner = new Spinner(this.activity);
        modeSpinner.setAdapter(modeOptions);
        // The listener is attached after setSelection, and spinnerReady turns its first call into
        // a no-op.
        if (true == this.manualUpdate) {
            modeSpinner.setSelection(0);
        } else {
            modeSpinner.setSelection(1);
        }
        modeSpinner.setOnItemSelectedListener(new UpdateModeSelectListener(this));
        content.addView(modeSpinner);
        this.refreshLayout = new LinearLayout(this.activity);
        this.refreshLayout.setOrientation(LinearLayout.VERTICAL);
        // The starting visibility follows the loaded mode, just as the listener does later.
        if (true == this.manualUpdate) {
            this.refreshLayout.setVisibility(View.GONE);
        } else {
            this.refreshLayout.setVisibility(View.VISIBLE);
        }
        LinearLayout rateControl = new LinearLayout(this.activity);
        rateControl.setOrientation(LinearLayout.HORIZONTAL);
        TextView rawTitle = new TextView(this.activity);
        rawTitle.setTextColor(Color.WHITE);
        // The label and the unit text are fitted to a third of the screen width at 18dp.
        DimensionTextUtility.setFittedText(rawTitle, this.props.getProperty("WIDGET_UPDATE_SECOND", ""), (int) (DimensionTextUtility.getScreenWidth(this.activity) / 3.0f), DimensionTextUtility.scaleDp(this.activity, 18));
        TextView inputTail = new TextView(this.activity);
        inputTail.setTextColor(Color.WHITE);
        DimensionTextUtility.setFittedText(inputTail, this.props.getProperty("SECOND", ""), (int) (DimensionTextUtility.getScreenWidth(this.activity) / 3.0f), DimensionTextUtility.scaleDp(this.activity, 18));
        this.rateInput = new DratetoEditText(this.activity);
        this.rateInput.setSingleLine();
        this.rateInput.setText(Integer.toString(this.refreshSeconds));
        // The number class makes the keyboard offer digits.
        this.rateInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.rateInput.addTextChangedListener(new RefreshRateWatcher(this));
        this.rateInput.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rateControl.addView(rawTitle);
        rateControl.addView(this.rateInput, params);
        rateControl.addView(inputTail);
        this.refreshLayout.addView(rateControl);
        TextView rateDescription = new TextView(this.activity);
        rateDescription.setTextColor(Color.RED);
        DimensionTextUtility.setFittedText(rateDescription, this.props.getProperty("WIDGET_UPDATE_CYCLE_DESCRIPTION", ""), (int) DimensionTextUtility.getScreenWidth(this.activity), DimensionTextUtility.scaleDp(this.activity, 18));
        this.refreshLayout.addView(rateDescription);
        content.addView(this.refreshLayout);
        TextView descriptionTitle = new TextView(this.activity);
        descriptionTitle.setTextColor(Color.WHITE);
        DimensionTextUtility.setFittedText(descriptionTitle, this.props.getProperty("DESCRIPTION", "") + ":", (int) (DimensionTextUtility.getScreenWidth(this.activity) / 3.0f), DimensionTextUtility.scaleDp(this.activity, 18));
        TextView bodyDescription = new TextView(this.activity);
        bodyDescription.setTextColor(Color.WHITE);
        bodyDescription.setTextSize(DimensionTextUtility.scaleDp(this.activity, 14));
        // Two U+3000 ideographic spaces indent the description's first line.
        bodyDescription.setText("\u3000\u3000" + this.props.getProperty("WIDGET_UPDATE_DESCRIPTION", ""));
        bodyDescription.setGravity(Gravity.TOP);
        LinearLayout.LayoutParams descriptionLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        descriptionLayout.weight = 1.0f;
        content.addView(descriptionTitle);
        content.addView(bodyDescription);
        return content;
    }

    final void saveRefreshSettings() {
        // The flag is cleared before validation, so after a rejected save the back button leaves
        // without asking.
        this.settingsChanged = false;
        int mSecond = 0;
        // Empty input leaves 0, which fails the automatic range below.
        if (this.rateInput != null && this.rateInput.getText().length() > 0) {
            // Text that does not parse as an int, such as 99999999999, makes Integer.parseInt
            // throw NumberFormatException.
            mSecond = Integer.parseInt(this.rateInput.getText().toString());
        }
        // Manual mode is always accepted and stored as 30 s. Automatic mode needs 10 to 120 s. They
        // are stored where the widgets read them (WidgetPreferences).
        if (this.manualUpdate || (mSecond >= 10 && mSecond <= 120)) {
            // In manual mode the typed period is ignored and 30 is stored.
            if (true == this.manualUpdate) {
                mSecond = 30;
            }
            // The period is stored in milliseconds as a long. For example, 45 s automatic is
            // stored as 45000 with manualRefresh false.
            WidgetPreferences.savePreferences(this.activity, mSecond * 1000L, this.manualUpdate);
            ToastUtility.makeToast(this.activity, this.props.getProperty("WIDGET_UPDATE_CYCLE_COMPLETE", "")).show();
            return;
        }
        // This is reached only in automatic mode with a period outside 10..120, such as 5 or 121.
        // Nothing is stored, and message 0 carries the explanation.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = this.props.getProperty("WIDGET_UPDATE_DESCRIPTION", "");
        this.messageHandler.sendMessage(msg);
    }

    /**
     * The widgets' settings (WidgetPreferences): 30 s and manual mode until they are saved.
     */
    private void loadRefreshSettings() {
        WidgetPreferences.loadPreferences(this.activity);
        // Integer division truncates, so a stored 45500 ms shows as 45.
        this.refreshSeconds = (int) (WidgetPreferences.refreshIntervalMillis / 1000);
        this.manualUpdate = WidgetPreferences.manualRefresh;
    }

    /**
     * Setting the field to null makes a repeated call do nothing.
     */
    public void dismissProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }
}
