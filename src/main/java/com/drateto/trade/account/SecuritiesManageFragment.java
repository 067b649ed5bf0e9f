/*
 * Screen for choosing and logging into securities brokers. onCreate loads the broker code and name
 * lists, rebuilds the favourite list from preferences and writes the cleaned list back.
 * onCreateView shows a favourites list and a full service list through two adapters. Login changes
 * arrive as handler messages: 1 refreshes buttons and lists, and 2 resets the session to the home
 * configuration. SecuritiesManageHandler processes both. Many fields are package-visible because
 * the listeners and adapters in this package read and write them directly.
 */
package com.drateto.trade.account;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.Logger;
import com.drateto.loginflow.FlowManager;
import com.drateto.loginflow.FlowSettings;
import com.drateto.loginflow.SessionState;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.FingerTouchHelper;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.phone.login.ITPLoginHelper;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.Vector;

public class SecuritiesManageFragment extends AccountFragment {

    /**
     * Broker codes, parallel by index to securityNames; getSecurityName relies on matching
     * positions.
     */
    String[] securityCodes;
    private String[] securityNames;

    private ListView oftenList;
    private ListView serviceList;
    TextView oftenText;
    TextView serviceText;

    /**
     * Favourite codes in the order saved in preferences, or the single hint text when there are
     * none. Its size is the favourite list's row count.
     */
    Vector<String> favoriteNames = new Vector<String>();
    /**
     * Every code, with favourites first (in securityCodes order) and the rest after. favoriteFlags
     * holds "1" or "0" for the entry at the same position.
     */
    Vector<String> allCodes = new Vector<String>();
    Vector<String> favoriteFlags = new Vector<String>();
    /**
     * Number of favourite codes at the front of allCodes; 0 makes the favourite adapter show the
     * hint row.
     */
    int oftenCount = 0;

    SecuritiesOftenAdapter oftenAdapter = new SecuritiesOftenAdapter(this);
    SecuritiesManageAdapter serviceAdapter = new SecuritiesManageAdapter(this);

    private final String defaultHint = "您尚未設定常用券商，請選擇常用券商!";
    private View actionBarView = null;
    /**
     * Set by the back button and cleared by whichever handler message pops the back stack.
     */
    boolean returningFromLogin = false;

    /**
     * These values match the cases in SecuritiesManageHandler; BackButtonListener2 sends the same
     * numbers as literals.
     */
    private final int msgRefresh = 1;
    private final int msgLogin = 2;
    private Button backButton;
    private Button rightButton;
    private TextView titleText;
    private View contentView;
    private String managerTitle;
    UserGroup userGroup;
    ACCInfo accInfo;
    ITPLoginHelper itpLoginHelper;
    /**
     * Static, so every instance shares it. It is written from the first user's login state and
     * read when a favourite row's button is clicked.
     */
    static boolean loggedIn = false;
    /**
     * Holds the button of the most recently built favourite row; the handler relabels this button
     * on refresh.
     */
    Button loginButton;
    FlowSettings flowSettings;
    FingerTouchHelper dialogCallback;
    /**
     * The handler is bound to the constructing thread's looper, so messages queued from a callback
     * run after that callback returns.
     */
    Handler handler = new Handler(new SecuritiesManageHandler(this));
    AccountLoginAdapter loginFlow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The HAMI arrays are used when the session is logged in. Either way, codes and names must
        // have the same length and order.
        if (SessionState.isLoggedIn()) {
            securityCodes = getPropertyArray("SECURITIES_Code_HAMI");
            securityNames = getPropertyArray("SECURITIES_Name_HAMI");
        } else {
            securityCodes = getPropertyArray("SECURITIES_Code");
            securityNames = getPropertyArray("SECURITIES_Name");
        }
        userGroup = UserGroup.getInstance();
        flowSettings = FlowManager.getInstance()
                .getSettings();
        // The refresh is queued, so it runs after onCreate finishes and after accInfo below has
        // been set.
        handler.sendEmptyMessage(msgRefresh);
        accInfo = ACCInfo.getInstance();
        loginFlow = AccountLoginAdapter.getInstance();
        // Registers for login-ready notice; the forwarder calls refreshLists.
        loginFlow
                .setLoginReadyListener(new ManageChangeForwarder(this));
        itpLoginHelper = loginFlow.loginHelper;
        dialogCallback = loginFlow.dialogCallback;
        managerTitle = accInfo.getMessage("SECURITIES_MANAGER_TITLE");
        // Clearing keeps the rebuild correct if onCreate runs again on this instance.
        favoriteNames.clear();
        allCodes.clear();
        favoriteFlags.clear();
        oftenCount = 0;

        // Only the exact value "Y" enables multiple securities; a missing or different value
        // leaves the setting unchanged.
        if (configProperties.get("MULTI_SECURITIES") != null
                && configProperties.get("MULTI_SECURITIES")
                .equals("Y")) {
            accInfo.setMultiSecurities(true);
        }
        String tempOften[];
        // An empty saved value gives no favourites; otherwise the value is split on commas.
        if (!preferences.getString(
                PreferenceKeys.OFTEN_SECURITY, "")
                .equals("")) {
            tempOften = preferences.getString(
                    PreferenceKeys.OFTEN_SECURITY, "")
                    .split(",");
        } else {
            tempOften = new String[0];
        }

        // 判斷哪些常用券商存在於securityCode中
        for (int i = 0; i < tempOften.length; i++) {
            // Keeps only saved codes that exist in securityCodes, in saved order; a code saved
            // twice is kept twice.
            for (int j = 0; j < securityCodes.length; j++) {
                if (tempOften[i].equals(securityCodes[j])) {
                    favoriteNames.addElement(tempOften[i]);
                    break;
                }
            }
        }
        // Example: codes [A,B,C] and saved "C,A" give favoriteNames [C,A]. Inserting at oftenCount
        // then builds allCodes [A,C,B] with flags [1,1,0] and oftenCount 2.
        if (favoriteNames.size() != 0) {
            for (int i = 0; i < securityCodes.length; i++) {
                boolean isExist = false;
                for (int j = 0; j < favoriteNames.size(); j++) {
                    if (favoriteNames.get(j).equals(securityCodes[i])) {
                        isExist = true;
                        break;
                    }
                }
                if (isExist) {
                    favoriteFlags.insertElementAt("1", oftenCount);
                    allCodes.insertElementAt(securityCodes[i], oftenCount);
                    oftenCount++;
                } else {
                    favoriteFlags.addElement("0");
                    allCodes.addElement(securityCodes[i]);
                }
            }
        } else {
            // With no valid favourites, the hint text becomes the only entry so the favourite list
            // shows one row, and oftenCount stays 0.
            favoriteNames.addElement(defaultHint);
            for (int i = 0; i < securityCodes.length; i++) {
                favoriteFlags.addElement("0");
                allCodes.addElement(securityCodes[i]);
            }
        }
        // 將顯示於常用券商的券商存回
        String save = "";
        // Writes back the first oftenCount favourite names joined by commas, which drops codes not
        // in securityCodes. Saved "A,B,A" becomes "A,B", and with no favourites an empty string is
        // saved.
        for (int i = 0; i < oftenCount; i++) {
            if (i == oftenCount - 1) {
                save = save + favoriteNames.get(i);
            } else {
                save = save + favoriteNames.get(i) + ",";
            }
        }
        preferences.putString(
                PreferenceKeys.OFTEN_SECURITY, save);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        actionBarView = inflater
                .inflate(
                        TradeLayouts.trade_actionbar_normal,
                        container, false);

        // Views are looked up by tag, so the action bar layout must provide BtnLeft, BtnRight and
        // Text.
        backButton = (Button) actionBarView.findViewWithTag("BtnLeft");
        backButton.setText(messageProperties.getProperty("BACK", ""));
        backButton
                .setOnClickListener(new BackButtonListener2(this));

        rightButton = (Button) actionBarView.findViewWithTag("BtnRight");
        rightButton.setVisibility(View.GONE);

        titleText = (TextView) actionBarView
                .findViewWithTag("Text");
        titleText.setText(messageProperties
                .getProperty("SECURITIES_MANAGE_TITLE"));

        // The custom action bar view replaces the home icon and the default background.
        getSupportActionBar().setDisplayShowCustomEnabled(
                true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setBackgroundDrawable(null);
        getSupportActionBar().setCustomView(actionBarView);

        contentView = inflater.inflate(TradeLayouts.securities_manage,
                container, false);

        // 常用列表相關處理
        oftenText = (TextView) contentView
                .findViewById(TradeViewIds.OFTEN_TEXT);
        // 16dp is scaled to pixels, so the size is set in px units.
        oftenText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimensionTextUtility
                        .scaleDp(activity, 16));
        // The favourite header shows oftenCount, which does not count the hint row.
        oftenText.setText(messageProperties
                .getProperty("SECURITIES_MANAGE_OFTEN")
                + "(" + oftenCount + ")");
        oftenList = (ListView) contentView
                .findViewById(TradeViewIds.OFTEN_LIST);
        oftenList
                .setAdapter(oftenAdapter);
        oftenList.setDividerHeight(1);

        // 服務列表處理

        serviceText = (TextView) contentView
                .findViewById(TradeViewIds.SERVICE_TEXT);
        serviceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimensionTextUtility
                        .scaleDp(activity, 16));
        // The service header counts all broker codes, favourites included.
        serviceText.setText(messageProperties
                .getProperty("SECURITIES_MANAGE_SERVICE")
                + "(" + securityCodes.length
                + ")");
        serviceList = (ListView) contentView
                .findViewById(TradeViewIds.SERVICE_LIST);
        serviceList
                .setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        serviceList
                .setAdapter(serviceAdapter);
        serviceList.setDividerHeight(1);

        return contentView;
    }

    /**
     * 根據券商代號取得券商名稱
     *
     * @param code 券商代號
     * @return 該券商代號對應的券商名稱
     */
    public String getSecurityName(String code) {
        String name;
        int index = 0;
        // Linear search over securityCodes; it returns the name at the same index, or an empty
        // string when the code is absent or null.
        for (index = 0; index < securityCodes.length; index++) {
            if (securityCodes[index].equals(code)) {
                name = securityNames[index];
                return name;
            }
        }
        return "";

    }

    /**
     * Used by handler message 2 to load the home configuration before the session is cleared.
     */
    public void openHomePage() {
        openPage(null);
    }

    /**
     * Clears the current app properties and loads the set for securityCode; a favourite row calls
     * this when it starts a login.
     */
    public void openPage(String securityCode) {
        ConfigLoader.clearAppProperties();
        ConfigLoader.loadAppProperties(activity,
                securityCode);
    }

    /**
     * Called from ManageChangeForwarder. It queues the refresh rather than updating views
     * directly, so the work runs on the handler's thread.
     */
    final void refreshLists() {
        Logger.log("==================觸發itlHelper.notifySecuritiesManage()");
        handler.sendEmptyMessage(msgRefresh);
    }
}
