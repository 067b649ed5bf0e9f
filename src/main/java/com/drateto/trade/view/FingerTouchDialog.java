/*
 * Shows a full-screen fingerprint-login prompt. It builds a custom action bar, shows the logged-in
 * branch and account (or the ID) with its middle masked, and presets a switch from the stored
 * touch-info records. The ignore button, the no-more-show button and the switch each receive a
 * listener that is built with this fragment. accInfo and currentUser are shared by the masking and
 * message helpers. navigateToMenu moves on to the menu pages.
 */
package com.drateto.trade.view;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.finance.sqlite.util.CryptoUtil;
import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.trade.R;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.AccountFragment;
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

import java.util.List;

public class FingerTouchDialog extends AccountFragment {

    private View actionBarView;
    private View fingerTouchView;
    private TextView accountText;
    private DratetoButton ignoreButton;
    private DratetoButton noMoreShowButton;
    /**
     * Both fields are read once, when the fragment object is created, so the masked text shows the
     * user who was current then, not the user current at view creation.
     */
    ACCInfo accInfo = ACCInfo.getInstance();
    UserInfo currentUser = UserGroup.getInstance().getCurrentUserInfo();
    private SwitchButton fingerSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // This must run first: every title, label and button text below is read from
        // messageProperties.
        messageProperties = ConfigLoader.loadMessageProperties(activity);

        actionBarView = inflater.inflate(R.layout.actionbar_style_simple, container, false);
        actionBarView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyW01));
        // INVISIBLE, unlike GONE, hides the left action-bar button but keeps its layout space.
        actionBarView.findViewById(TradeViewIds.actionbar_left).setVisibility(View.INVISIBLE);
        DratetoTextView text_view_title = (DratetoTextView) actionBarView.findViewById(TradeViewIds.actionbar_title);
        text_view_title.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        text_view_title.setGravity(Gravity.CENTER);
        text_view_title.setText(messageProperties.getProperty("FINGER_TOUCH_DIALOG_TITLE"));

        // Passing only DISPLAY_SHOW_CUSTOM turns off the default title and home display, so the
        // bar shows actionBarView alone.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(actionBarView);
        getSupportActionBar().show();

        fingerTouchView = inflater.inflate(R.layout.dialog_finger_touch, container, false);
        fingerTouchView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));

        ((TextView) fingerTouchView.findViewById(TradeViewIds.dialog_finger_touch_description)).setText(messageProperties.getProperty("FINGER_TOUCH_DIALOG_DESCRIPTION"));
        // accountText must be assigned before maskAccountText runs, because that method writes
        // into it.
        accountText = (TextView) fingerTouchView.findViewById(TradeViewIds.dialog_finger_touch_id);
	    accountText.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyW01));
	    fingerTouchView.findViewById(TradeViewIds.dialog_finger_touch_layout_switch).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyW01));
        maskAccountText();

        ((TextView) fingerTouchView.findViewById(TradeViewIds.dialog_finger_touch_switch_on)).setText(messageProperties.getProperty("FINGER_TOUCH_DIALOG_SWITCH"));

        ignoreButton = (DratetoButton) fingerTouchView.findViewById(TradeViewIds.dialog_finger_touch_button_ignore);
        noMoreShowButton = (DratetoButton) fingerTouchView.findViewById(TradeViewIds.dialog_finger_touch_button_no_more_show);

        ignoreButton.setText(messageProperties.getProperty("FINGER_TOUCH_DIALOG_IGNORE"));
        noMoreShowButton.setText(messageProperties.getProperty("FINGER_TOUCH_DIALOG_NO_MORE_SHOW"));

        ignoreButton.setOnClickListener(new ViewClickDelegateListener(this));
        noMoreShowButton.setOnClickListener(new NoMoreShowListener(this));

        fingerSwitch = (SwitchButton) fingerTouchView.findViewById(TradeViewIds.dialog_finger_touch_switch_button);
        // Status "1" turns the switch on and any other value turns it off. The state is set before
        // the listener is attached, so the initial value does not reach SaveRecordCallback.
        if (getFingerTouchStatus().equals("1")) fingerSwitch.setOnState();
        else fingerSwitch.setOffState();
        fingerSwitch.setOnCheckedChangeListener(new SaveRecordCallback(this));

        return fingerTouchView;
    }

    // 帳號中段以 * 遮蔽後顯示
    protected void maskAccountText() {
        StringBuilder accountDesc = new StringBuilder();
        // For an account login the text is the branch, a dash, then the account with all but its
        // first two and last two characters replaced by *. For example, account 1234567 shows as
        // 12***67. Accounts of four characters or fewer show unmasked, and a null account throws.
        if (currentUser.isAccountLogin()) {
            String a = accInfo.getKeyInAc();
            int l = a.length();
            accountDesc.append(accInfo.getKeyInBid());

            accountDesc.append("-");
            for (int i = 0; i < l; i++)
                if (i <= 1 || i >= l-2) accountDesc.append(a.substring(i, i+1));
                else accountDesc.append("*");
            // This branch uses a fixed label, while the ID branch below takes its label from
            // messageProperties.
            accountText.setText(String.format("分公司+帳號 %s", String.valueOf(accountDesc)));
        } else {
            // Characters at positions 0-2 and from position 7 on are kept. For example, ABCDEFGHIJ
            // becomes ABC****HIJ, and a 5-character value keeps its first three characters
            // followed by **.
            String a = TradeRegistry.plugin.getDescription();
            int l = a.length();
            for (int i = 0; i < l; i++)
                if (i <= 2 || i >= 7) accountDesc.append(a.substring(i, i+1));
                else accountDesc.append("*");
            accountText.setText(String.format(messageProperties.getProperty("FINGER_TOUCH_DIALOG_ID") + " %s", String.valueOf(accountDesc)));
        }
    }

    /**
     * Uses the same masking rules as maskAccountText, with its own labels followed by two spaces.
     * It then adds a newline and the enabled text when status is "1", or the disabled text for any
     * other value. status must be non-null.
     */
    protected String buildStatusMessage(String status) {
        StringBuilder message = new StringBuilder();
        if (currentUser.isAccountLogin()) {
            String a = accInfo.getKeyInAc();
            message.append("分公司+帳號  ").append(accInfo.getKeyInBid()).append("-");
            for (int i = 0; i < a.length(); i++)
                if (i <= 1 || i >= a.length()-2) message.append(a.substring(i, i+1));
                else message.append("*");
        } else {
            String a = TradeRegistry.plugin.getDescription();
            message.append("身分證號  ");
            for (int i = 0; i < a.length(); i++)
                if (i <= 2 || i >= 7) message.append(a.substring(i, i+1));
                else message.append("*");
        }
        message.append("\n");

        if (status.equals("1")) {
            message.append("已啟動指紋辨識功能");
        } else {
            message.append("已關閉指紋辨識功能");
        }
        return String.valueOf(message);
    }

    /**
     * Sets the app status to 3, then restores the page view to a menu event. The request is a
     * Bundle with FunctionType EventManager and a Config bundle whose Back is false.
     */
    final void navigateToMenu() {
        AppState.setStatus(3);
        // Product type 100015 opens TVMainMenu and 100016 opens NewEasyMenu. Every other type
        // opens Menu, unless the environment says to skip the main menu.
        if (AppState.productType == 100015)
        {
            Bundle b = new Bundle();
            b.putString("FunctionType", "EventManager");
            b.putString("FunctionEvent", "TVMainMenu");
            Bundle config = new Bundle();
            config.putBoolean("Back",false);
            b.putBundle("Config", config);
            pageView.restoreState(b);
        }
        else if (AppState.productType == 100016)
        {
            Bundle b = new Bundle();
            b.putString("FunctionType", "EventManager");
            b.putString("FunctionEvent", "NewEasyMenu");
            Bundle config = new Bundle();
            config.putBoolean("Back",false);
            b.putBundle("Config", config);
            pageView.restoreState(b);
        }
        else
        {
            if (!TradeRegistry.environment.isSkipMainMenu()) {
                Bundle b = new Bundle();
                b.putString("FunctionType", "EventManager");
                b.putString("FunctionEvent", "Menu");
                Bundle config = new Bundle();
                config.putBoolean("Back",false);
                b.putBundle("Config", config);
                pageView.restoreState(b);
            }
            // Only the default branch reads the first-visit flag, from encrypted preferences. Its
            // default comes from SYSTEM_SETTING_IS_FIRST_GO_TO, which is false when absent. When
            // the flag is true the ShowMode page opens, and the flag is then written false, so
            // ShowMode appears at most once.
            EncryptedPreferences p = new EncryptedPreferences(activity);
            p.openDefault();
            boolean isFirst = p.getBoolean2(PreferenceKeys.IS_FIRST_INTO_APP_SYSTEM_SETTING,Boolean.parseBoolean(configProperties.getProperty("SYSTEM_SETTING_IS_FIRST_GO_TO", "false")));
            if(isFirst)
            {
                Bundle b = new Bundle();
                showPage("ShowMode", b);
            }
            p.putBoolean(PreferenceKeys.IS_FIRST_INTO_APP_SYSTEM_SETTING,false);
        }
    }

    /**
     * Returns "1" or "0" for the switch. It walks every enabled user, encrypts an identifier for
     * each, and checks that identifier against the touch-info table for the current prodId.
     */
    private String getFingerTouchStatus() {
        FinanceDatabaseHelper db = new FinanceDatabaseHelper(activity);
        String status = "0";
        String encryptedId = "";
        List<UserInfo> users = UserGroup.getInstance().getEnabledUserInfos();
        for (int i = 0; i < users.size(); i++) {
        	UserInfo u = users.get(i);
            if (u.isAccountLogin()){
                ACCInfo accInfo = ACCInfo.getInstance();
                // Account-login users take their identifier from the ACCInfo singleton, as
                // branch-dash-account, rather than from u. Every such user therefore yields the
                // same identifier.
                encryptedId = CryptoUtil.encryptString(accInfo.getKeyInBid() + "-" + accInfo.getKeyInAc());
            }
            else {
                String userId = u.getPersonalID();
                // The personal ID is preferred, and getID is used when it is null or empty.
                if (userId == null || userId.length() == 0) userId = u.getID();
                encryptedId = CryptoUtil.encryptString(userId);

            }
            // status changes only when removeTouchInfo returns true, so the last such user decides
            // the result. An empty list, or no true result at all, leaves "0".
            if (db.removeTouchInfo(encryptedId, AppState.prodId)) {
                if (db.isAccountUsed(encryptedId, AppState.prodId)) {
                    status = "1";
                } else status = "0";
            }
        }
		return status;
    }
}
