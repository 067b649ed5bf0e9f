/*
 * Runs the first carrier choice before login and lets the user pick plain internet or one of two
 * carrier connections. onAttach loads the saved "charge" value, which defaults to "0", along with
 * the message and config properties and pixel sizes. When SessionState.isShowTele is false,
 * onCreateView skips the UI, applies the saved type and requests the server list at once.
 * Otherwise it builds a custom action bar and a spinner. ChargeSpinnerListener keeps chargeType
 * and the description in step, ChargeConnectClickListener applies the type and connects, and the
 * exit button and the back key both offer to quit the app.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.drateto.function.ipconfig.TestServerIpDialog;
import com.drateto.loginflow.SessionState;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.ColoredSpinnerAdapter;
import com.drateto.widget.text.DialogUtils;

public class ChargeConnectFragment extends BaseFragment {
    /**
     * Chosen carrier as a decimal string index, "0", "1" or "2", matching the spinner order.
     * Listeners in this package read and write it directly.
     */
    String chargeType;
    /**
     * View fields are filled only when the UI branch of onCreateView runs. updateDescription
     * relies on contentView being set.
     */
    private TextView titleText;
    private Spinner spinner;
    private TextView promptText;
    private TextView internetDescriptionText;
    private TextView pushDescriptionText;
    private TextView methodText;
    private int paddingSize;
    private int textSize;
    private View contentView = null;
    private View actionBarView = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // 登入注入網路方式已經選擇過的項目
        chargeType = SqliteCacheUtility.getString(activity, "charge");

        // With no cached choice, the screen starts on index 0, the plain internet entry.
        if (chargeType == null) {
            chargeType = "0";
        }
        props = ConfigLoader.loadMessageProperties((Context) activity);
        configProps = ConfigLoader.loadConfigProperties((Context) activity);
        // Padding is scaled from 5 dp and text from 18 dp. Both are stored as whole pixels and
        // later applied with COMPLEX_UNIT_PX.
        paddingSize = (int) DimensionTextUtility.scaleDp(activity, 5);
        textSize = (int) DimensionTextUtility.scaleDp(activity, 18);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With no carrier UI to show, the saved type is applied and the server request starts
        // straight away. Returning null gives the fragment no view.
        if (!SessionState.isShowTele(activity)) {
            SessionState.setCarrierType(Integer.parseInt(chargeType));
            requestServerList();
            return null;
        } else {
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal, container,
                    false);
            // showMode 3 swaps in the v3 action bar layout.
            if (AppState.showMode == 3) {
                actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v3, container,
                        false);
            }
            actionBarView.setBackgroundResource(DrawableRes.bg_title_charge);

            titleText = (TextView) actionBarView.findViewWithTag("Text");
            titleText.setTextColor(Color.WHITE);
            titleText.setText(props.getProperty("CHARGE_TITLE", ""));
            // A long press on the title is handed to TestServerIpDialog as its long-click
            // listener.
            titleText.setOnLongClickListener(new TestServerIpDialog(activity));

            Button button = (Button) actionBarView.findViewWithTag("BtnLeft");
            // INVISIBLE rather than GONE keeps both side buttons' space, so the title keeps its
            // position.
            button.setVisibility(View.INVISIBLE);
            button = (Button) actionBarView.findViewWithTag("BtnRight");
            button.setVisibility(View.INVISIBLE);

            getActionBar().setDisplayShowCustomEnabled(true);
            getActionBar().setDisplayShowHomeEnabled(false);
            getActionBar().setBackgroundDrawable(null);
            getActionBar().setCustomView(actionBarView);

            contentView = inflater.inflate(LayoutIds.fragment_charge, container,
                    false);
            contentView.setBackgroundColor(Color.BLACK);

            spinner = (Spinner) contentView.findViewById(ViewIds.spinner1);
            // Entry order defines the index meaning: 0 is internet, 1 is the CHT entry and 2 is
            // the FET entry. updateDescription checks the same digits.
            String[] args = new String[]{props.getProperty("INTERNET"),
                    props.getProperty("CHT_INTERNET"),
                    props.getProperty("FET_INTERNET")};

            ColoredSpinnerAdapter adapter = new ColoredSpinnerAdapter(activity, args);
            adapter.setTextSize(textSize);
            adapter.setTextColor(Color.WHITE);
            adapter.setGravity(Gravity.CENTER);
            spinner.setAdapter(adapter);

            spinner.setOnItemSelectedListener(new ChargeSpinnerListener(this));
            // The listener is attached first, so the initial selection also runs
            // ChargeSpinnerListener. For a saved "1", that sets chargeType to "1" and shows the
            // CHT texts.
            spinner.setSelection(Integer.valueOf(chargeType));
            promptText = (TextView) contentView.findViewById(ViewIds.textView1);
            promptText.setTextColor(Color.WHITE);
            promptText.setPadding(paddingSize, paddingSize, paddingSize,
                    paddingSize);
            DimensionTextUtility.setFittedText(promptText,
                    props.getProperty("PLEASE_CHOICE_CHARGE"), (int) DimensionTextUtility
                            .getScreenWidth(activity), textSize);

            // The description is filled immediately rather than waiting for the spinner callback.
            this.updateDescription(chargeType);

            LinearLayout buttonGroup = (LinearLayout) contentView
                    .findViewById(ViewIds.buttonGroup);
            buttonGroup.setVisibility(View.VISIBLE);

            Button okButton = (Button) contentView.findViewById(ViewIds.ok);
            okButton.setText(props.getProperty("CHARGE_CONNECT", "Connect"));
            okButton.setContentDescription("確定連線");
            okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Connect applies the current chargeType, which the spinner listener has updated.
            okButton.setOnClickListener(new ChargeConnectClickListener(this));

            Button cancelButton = (Button) contentView
                    .findViewById(ViewIds.cancel);
            cancelButton.setText(props.getProperty("EXIT_PROGRAM", "Exit"));
            cancelButton.setContentDescription("離開系統");
            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            cancelButton.setOnClickListener(new ChargeExitClickListener(this));
            return contentView;
        }
    }

    /**
     * Sends the host a request bundle naming function type "LoginManager" and event "GetServer",
     * with a nested Config bundle whose "Back" flag is false. Both the no-UI path and the Connect
     * button end here.
     */
    final void requestServerList() {
        Bundle bundle = new Bundle();
        Bundle config = new Bundle();

        config.putBoolean("Back", false);
        bundle.putBundle("Config", config);
        bundle.putString("FunctionType", "LoginManager");
        bundle.putString("FunctionEvent", "GetServer");
        host.restoreState(bundle);
    }

    /**
     * Each call finds and restyles the three description views, then sets their text for the given
     * digit string. A value other than "0", "1" or "2" leaves their previous text in place. This
     * needs contentView, so it works only after the UI branch of onCreateView.
     */
    final void updateDescription(String selectedChargeType) {
        internetDescriptionText = (TextView) contentView
                .findViewById(ViewIds.textView2);
        internetDescriptionText.setTextColor(Color.WHITE);
        internetDescriptionText.setPadding(paddingSize, paddingSize,
                paddingSize, paddingSize);
        internetDescriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                textSize);
        methodText = (TextView) contentView.findViewById(ViewIds.textView3);
        methodText.setTextColor(Color.WHITE);
        methodText.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        methodText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        pushDescriptionText = (TextView) contentView
                .findViewById(ViewIds.textView4);
        pushDescriptionText.setTextColor(Color.WHITE);
        pushDescriptionText.setPadding(paddingSize, paddingSize, paddingSize,
                paddingSize);
        pushDescriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // For "0" the method line is hidden. For "1" and "2" it is shown with the carrier's own
        // method text. Every handled case shows the same offline push description.
        if (selectedChargeType.equals("0")) {
            internetDescriptionText.setText(props
                    .getProperty("INTERNET_DESCRIPTION"));
            methodText.setVisibility(View.GONE);
            pushDescriptionText.setText(props
                    .getProperty("OFFLINE_PUSH_SERVICE_DESCRIPTION"));
        } else if (selectedChargeType.equals("1")) {
            internetDescriptionText.setText(props
                    .getProperty("CHT_DESCRIPTION"));
            methodText.setVisibility(View.VISIBLE);
            methodText.setText(props.getProperty("CHT_METHOD"));
            pushDescriptionText.setText(props
                    .getProperty("OFFLINE_PUSH_SERVICE_DESCRIPTION"));
        } else if (selectedChargeType.equals("2")) {
            internetDescriptionText
                    .setText(props.getProperty("FET_DESCRIPTION"));
            methodText.setVisibility(View.VISIBLE);
            methodText.setText(props.getProperty("FET_METHOD"));
            pushDescriptionText.setText(props
                    .getProperty("OFFLINE_PUSH_SERVICE_DESCRIPTION"));
        }
        // postInvalidate asks each view to redraw and, unlike invalidate, may be called off the UI
        // thread.
        methodText.postInvalidate();
        internetDescriptionText.postInvalidate();
        pushDescriptionText.postInvalidate();
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // The back key never navigates away here. It opens the exit confirmation instead.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            DialogUtils.createTwoButtonDialog(activity, -999,
                    props.getProperty("MSG_NOTIFICATION"),
                    props.getProperty("THANK_USE_SYSTEM"),
                    props.getProperty("EXIT_PROGRAM"),
                    new ChargeExitConfirmListener(this), false).show();
        }
        // Every key event is reported as consumed, including keys other than back.
        return true;
    }
}
