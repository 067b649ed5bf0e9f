/*
 * Builds and runs the alert condition settings screen. onCreateView sets up a custom action bar
 * with an optional push switch, loads text sizes and then tab and subtitle labels from
 * configuration, and lays out the tab strip, subtitle row and add and delete buttons. onResume,
 * when connection "S" is up, copies the SelectionManager items into an ItemArrays table and asks
 * the server for the alert list; the replies go to callback objects that hold this fragment.
 * saveConditions turns the table back into a cached record string and a bitmask status code, which
 * it registers through AppHelper. The chosen tab id and currentCommand survive view recreation
 * through EncryptedPreferences: onDestroyView writes them and loadSettings reads them back.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.AppState;
import com.drateto.loginflow.PhoneInfo;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.function.util.AppHelper;
import com.drateto.widget.SwitchButton;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * 警示條件設定首頁
 */

public class AlertConditionSettingFragment extends BaseFragment
{

    /**
     * These lists are emptied or created in loadSettings each time the view is built, so earlier
     * contents never carry over.
     */
    ArrayList<String> conditionNames;

    ArrayList<String> conditionIds;

    ArrayList<Integer> conditionTypes;

    ArrayList<Boolean> conditionEnabled;

    private final String pageName = "AlertConditionSetting";

    private final boolean hasHeader = false;

    private final int dividerColor = Color.GRAY;

    /**
     * The value -999 means no command. It is restored from preferences in loadSettings, reset by
     * the back key, and stored again in onDestroyView.
     */
    int currentCommand = -999;

    private View contentView = null;

    private View actionBarView = null;

    private Button backButton, rightButton;

    private TextView titleText;

    private LinearLayout actionBarRightLayout;

    int screenWidth = 0;

    /**
     * Filled by loadConditionTable in onResume and read by saveConditions, so saveConditions needs
     * onResume to have run while the connection was up.
     */
    private ItemArrays conditionTable;

    int selectedIndex = 0;

    Button deleteAlertButton;

    /**
     * Starts at the first default tab id and is replaced by the persisted value in loadSettings.
     */
    String tabId = "STOCK";

    LinearLayout listLayout;

    LinearLayout middleFrame;

    private int tabCount, tabTextSize, subtitleTextSize, noItemTextSize;

    int stkNameTextSize;

    private String[] tabNames, tabIds, subtitleNames, subtitleIds;

    private Button[] tabButtons;

    private View[] tabLines;

    /**
     * Overrides the flag of the item with code "02" when saveConditions builds its bitmask;
     * addPushSwitch sets it true when that item is selected.
     */
    boolean pushEnabled = true;

    StockAlarmListAdapter conditionAdapter;

    PopupWindow popupWindow;

    /**
     * Menu item ids that count up from Menu.FIRST, one apart.
     */
    private final int menuItemId1 = Menu.FIRST;

    private final int menuItemId2 = Menu.FIRST + 1;

    private final int menuItemId3 = Menu.FIRST + 2;

    private final int menuItemId4 = Menu.FIRST + 3;

    private final int menuItemId5 = Menu.FIRST + 4;

    private final int menuItemId6 = Menu.FIRST + 5;

    private final int menuItemId7 = Menu.FIRST + 6;

    private final int menuItemId8 = Menu.FIRST + 7;

    private final int menuItemId9 = Menu.FIRST + 8;

    private final int menuItemId10 = Menu.FIRST + 9;

    private final int menuItemId11 = Menu.FIRST + 10;

    /**
     * Messages posted here, such as the 2 sent at the start of requestAlertList, are handled by
     * ResultMessageCallback with this fragment.
     */
    Handler handler = new Handler(new ResultMessageCallback(this));

    ItemListener updateListener = new AlertItemListener3(this);

    Bundle savedState;

    /**
     * Every key is reported as consumed, and any key press dismisses the
     * progress dialog.
     */
    @Override public boolean onKey(int keyCode, KeyEvent event)
    {
        // Back saves the notification status and clears currentCommand before popping, so
        // onDestroyView persists -999.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            AppHelper.saveNotificationStatus((Context) activity);
            currentCommand = -999;
            getFragmentManager().popBackStack();
        }

        host.clearData();
        return true;
    }

    @Override public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        // Both property sets are loaded here because onCreateView reads labels from props and
        // loadSettings reads the tab setup from configProps.
        props = ConfigLoader.loadMessageProperties((Context) activity);
        configProps = ConfigLoader.loadConfigProperties((Context) activity);
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The screen width sets the tab width (screenWidth / tabCount) and the subtitle width
        // (screenWidth / 5).
        screenWidth = (int) DimensionTextUtility.getScreenWidth(activity);

    }

    /**
     * Must run before loadSettings, which sizes the tab arrays by tabCount.
     */
    private void loadTextSizes()
    {

        tabCount = AppHelper.getIntegerValue(activity, DimenIds.alert_condition_setting_btn_num);
        tabTextSize = AppHelper.getIntegerValue(activity, DimenIds.alert_condition_setting_tab_text_size);
        subtitleTextSize = AppHelper.getIntegerValue(activity, DimenIds.alert_condition_setting_subtitle_text_size);
        stkNameTextSize = AppHelper.getIntegerValue(activity, DimenIds.alert_condition_setting_stk_name_text_size);
        noItemTextSize = AppHelper.getIntegerValue(activity, DimenIds.alert_condition_setting_no_item_text_size);

    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        host.setEnabled(true);

        // Mode 3 uses a layout whose left button is a 30dp menu-style button with a 5dp left
        // margin. Other modes use the normal bar, with a Back text button and a hidden right
        // button.
        if (com.drateto.variable.object.AppState.showMode == 3) // v3
        {
            actionBarView = inflater.inflate(LayoutIds.actionbar_alert_condition_setting_v3, container, false);
            backButton = (Button) actionBarView.findViewById(ViewIds.left);
            backButton.setBackgroundResource(DrawableRes.btn_menu);
            ((ViewGroup.MarginLayoutParams) backButton.getLayoutParams()).leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
            ((ViewGroup.MarginLayoutParams) backButton.getLayoutParams()).width = (int) DimensionTextUtility.scaleDp(activity, 30);
            ((ViewGroup.MarginLayoutParams) backButton.getLayoutParams()).height = (int) DimensionTextUtility.scaleDp(activity, 30);
            backButton.setOnClickListener(new ButtonClickListener3(this));
            titleText = (TextView) actionBarView.findViewById(ViewIds.text);

        }
        else
        // elder Version
        {
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal, container, false);
            backButton = (Button) actionBarView.findViewWithTag("BtnLeft");
            backButton.setText(props.getProperty("BACK", ""));
            backButton.setOnClickListener(new CancelClickListener4(this));
            rightButton = (Button) actionBarView.findViewWithTag("BtnRight");
            rightButton.setVisibility(View.GONE);
            titleText = (TextView) actionBarView.findViewWithTag("Text");

        }

        titleText.setTextColor(getResources().getColor(ColorRes.white));
        titleText.setText(props.getProperty("ALERT_CONDITION_SETTING_TITLE", "警示設定"));
        actionBarRightLayout = (LinearLayout) actionBarView.findViewWithTag("ActionBarRightLayout");

        // The switch is added only when AppState.openAlarmSetting is set.
        addPushSwitch(actionBarRightLayout);

        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(actionBarView);

        // Order matters: tabCount is loaded first, then the arrays and labels that use it, then
        // the views that index those arrays.
        loadTextSizes();
        loadSettings();

        contentView = inflater.inflate(LayoutIds.fragment_alert_condition_setting_v3, container, false);
        contentView.setBackgroundColor(Color.BLACK);

        Button addButton = (Button) contentView.findViewById(ViewIds.androidcht_ui_alerm_setting_confirm_button);
        addButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 40);
        addButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW01));
        addButton.setText(props.getProperty("ALERT_SETTING_ADD_ALERT", ""));
        addButton.setOnClickListener(new InitClickListener(this));

        deleteAlertButton = (Button) contentView.findViewById(ViewIds.androidcht_ui_alerm_setting_delete_button);
        deleteAlertButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 40);
        deleteAlertButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW02));
        deleteAlertButton.setText(props.getProperty("ALERT_SETTING_DELETE_ALERT", ""));
        deleteAlertButton.setOnClickListener(new DeleteAllMessageClickListener(this));

        // Needs contentView inflated and loadSettings done, since it indexes tabIds, tabButtons
        // and subtitleNames.
        setupMiddleFrame();

        return contentView;
    }

    // 右邊快速切換推播開關
    private void addPushSwitch(LinearLayout actionBarRightLayout)
    {
        if (AppState.openAlarmSetting)
        {
            LinearLayout switchLayout = new LinearLayout(activity);
            switchLayout.setOrientation(LinearLayout.HORIZONTAL);
            final SwitchButton switchBtn = new SwitchButton(activity);
            switchBtn.setTitleSize(true);
            switchBtn.initViews();
            SelectionManager sm = SelectionManager.getInstance();
            boolean isSwitch = false;

            // The switch starts on only if a SelectionManager item with code "02" is selected.
            // Otherwise the switch shows off and pushEnabled keeps its current value.
            for (SelectionItem item : sm.getItems())
            {
                if (item.code.equals("02") && item.selected)
                {
                    pushEnabled = true;
                    isSwitch = true;

                    break;
                }
            }
            if (isSwitch)
            {
                switchBtn.setOnState();
            }
            else
            {
                switchBtn.setOffState();
            }
            // SwitchChangeListener2 receives both this fragment and the switch.
            switchBtn.setOnCheckedChangeListener(new SwitchChangeListener2(this, switchBtn));
            actionBarRightLayout.addView(switchBtn);

        }

    }

    /**
     * 讀取相關資訊
     */
    private void loadSettings()
    {
        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.openDefault();

        // These keys match the ones written in onDestroyView.
        currentCommand = preferences.getInt("currentCommand", -999);

        tabId = preferences.getString("AlertConditionSettingtabID", tabId);

        if (conditionNames != null)
        {
            conditionNames.clear();
        }
        else
        {
            conditionNames = new ArrayList<String>();
        }

        if (conditionIds != null)
        {
            conditionIds.clear();
        }
        else
        {
            conditionIds = new ArrayList<String>();
        }

        if (conditionTypes != null)
        {
            conditionTypes.clear();
        }
        else
        {
            conditionTypes = new ArrayList<Integer>();
        }

        if (conditionEnabled != null)
        {
            conditionEnabled.clear();
        }
        else
        {
            conditionEnabled = new ArrayList<Boolean>();
        }

        // The view arrays are sized by tabCount, but the name and id arrays take their length from
        // the comma-split config strings, so each string needs at least tabCount entries. With the
        // defaults, "STOCK,MARKET" gives two ids.
        tabButtons = new Button[tabCount];
        tabLines = new View[tabCount];

        tabNames = new String[tabCount];
        tabIds = new String[tabCount];
        tabNames = configProps.getProperty("ALERT_CODITION_SETTING_TAB_NAMES", "個股,市場").split(",");
        tabIds = configProps.getProperty("ALERT_CODITION_SETTING_TAB_IDS", "STOCK,MARKET").split(",");

        subtitleNames = new String[tabCount];
        subtitleIds = new String[tabCount];
        // setupSubtitles reads indexes 0 to 3 of these, so both strings need at least four
        // comma-separated entries.
        subtitleNames = configProps.getProperty("ALERT_CODITION_SETTING_SUBTITLE_NAMES_V3", "商品名称,新闻,通知,删除").split(",");
        subtitleIds = configProps.getProperty("ALERT_CODITION_SETTING_SUBTITLE_IDS", "ADD_CONDITION,NEWS,NITIFICATION,DELETE_ALL").split(",");
    }

    private void setupMiddleFrame()
    {
        middleFrame = (LinearLayout) contentView.findViewById(ViewIds.middle_frame_layout);

        listLayout = (LinearLayout) middleFrame.findViewById(ViewIds.listview_layout);

        LinearLayout btnLayout = (LinearLayout) middleFrame.findViewById(ViewIds.btn_layout);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The tab strip is made as tall as the action bar.
        btnLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getActionBar().getHeight()));

        addTabButtons(btnLayout);

        // Highlights the tab persisted from the last visit.
        selectTab(tabId);

        LinearLayout include_alert_setting_layout = (LinearLayout) middleFrame.findViewById(ViewIds.include_alert_setting);
        ViewGroup.LayoutParams params = include_alert_setting_layout.getLayoutParams();
        // The subtitle row is fixed at 24dp and tinted with the keyA25 skin colour.
        params.height = (int) DimensionTextUtility.scaleDp(activity, 24);
        include_alert_setting_layout.setLayoutParams(params);
        include_alert_setting_layout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA25));

        setupSubtitles(include_alert_setting_layout);
    }

    /**
     * 設定副標題文字
     */
    private void setupSubtitles(LinearLayout include_alert_setting_layout)
    {
        // Each of the four labels is fitted into a fifth of the screen width. For example, a
        // screen 1080 px wide gives 216 px per label.
        int width = screenWidth / 5;

        TextView text = (TextView) middleFrame.findViewById(ViewIds.add_condition);
        DimensionTextUtility.setFittedTextColor(text,
            subtitleNames[0],
            width,
            DimensionTextUtility.scaleDp(activity, subtitleTextSize),
            SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        // The tags carry the subtitle ids, so the labels can be told apart by tag.
        text.setTag(subtitleIds[0]);

        text = (TextView) middleFrame.findViewById(ViewIds.news);
        DimensionTextUtility.setFittedTextColor(text,
            subtitleNames[1],
            width,
            DimensionTextUtility.scaleDp(activity, subtitleTextSize),
            SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        text.setTag(subtitleIds[1]);

        text = (TextView) middleFrame.findViewById(ViewIds.notification);
        DimensionTextUtility.setFittedTextColor(text,
            subtitleNames[2],
            width,
            DimensionTextUtility.scaleDp(activity, subtitleTextSize),
            SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        text.setTag(subtitleIds[2]);

        text = (TextView) middleFrame.findViewById(ViewIds.delete_all);
        DimensionTextUtility.setFittedTextColor(text,
            subtitleNames[3],
            width,
            DimensionTextUtility.scaleDp(activity, subtitleTextSize),
            SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        text.setTag(subtitleIds[3]);
    }

    /**
     * 設定上方按鈕up bar
     */
    private void addTabButtons(LinearLayout btnLayout)
    {

        for (int i = 0; i < tabCount; i++)
        {
            // Each tab is inflated from tab_layout and given an equal share of the width, e.g.
            // 1080 / 2 = 540 px.
            LinearLayout item = (LinearLayout) activity.getLayoutInflater().inflate(LayoutIds.tab_layout, null, false);
            tabButtons[i] = (Button) item.findViewById(ViewIds.text);
            tabButtons[i].setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.tabBackgroundKey));

            tabLines[i] = item.findViewById(ViewIds.line);
            tabLines[i].setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));

            btnLayout.addView(item, new LinearLayout.LayoutParams(screenWidth / tabCount, ViewGroup.LayoutParams.MATCH_PARENT));

            tabButtons[i].setTag(tabIds[i]);

            tabButtons[i].setOnClickListener(new AlertTabClickListener(this));

            // Only the first tab is active: it gets its plain name and a visible underline. Later
            // tabs show their name above the BTN2 hint, in the smaller subtitle text size.
            if (i == 0)
            {
                DimensionTextUtility.setFittedTextColor(tabButtons[i],
                    tabNames[i],
                    screenWidth / tabCount,
                    DimensionTextUtility.scaleDp(activity, tabTextSize),
                    SkinUtility.getSkinColor(ThemeKeys.keyA04));

                tabLines[i].setVisibility(View.VISIBLE);
            }
            else
            {
                DimensionTextUtility.setFittedTextColor(tabButtons[i],
                    String.format("%s\n%s", tabNames[i], props.getProperty("ALERT_CONDITION_SETTING_BTN2_HINT", "(暫不開放)")),
                    screenWidth / tabCount,
                    DimensionTextUtility.scaleDp(activity, subtitleTextSize),
                    SkinUtility.getSkinColor(ThemeKeys.keyA04));

                // Setting a click listener makes a view clickable, so setClickable(false) must
                // come after setOnClickListener; swapping them would leave the tab clickable.
                tabButtons[i].setClickable(false);
                tabLines[i].setVisibility(View.GONE);
            }

        }
    }

    /**
     * 反白選取
     * 
     * @param tabID
     */
    final void selectTab(String tabID)
    {
        // Only the first two ids are handled: the matching tab gets text colour keyA16 and a
        // visible line, and the other gets keyA04 and no line. Any other id leaves every line
        // hidden after resetTabs. Needs at least two tab buttons.
        resetTabs();
        if (tabID.equals(tabIds[0]))
        {
            tabButtons[0].setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.tabBackgroundKey));
            tabButtons[0].setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
            tabLines[0].setVisibility(View.VISIBLE);

            tabButtons[1].setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.tabBackgroundKey));
            tabButtons[1].setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
            tabLines[1].setVisibility(View.GONE);
        }
        else if (tabID.equals(tabIds[1]))
        {
            tabButtons[0].setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.tabBackgroundKey));
            tabButtons[0].setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
            tabLines[0].setVisibility(View.GONE);

            tabButtons[1].setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.tabBackgroundKey));
            tabButtons[1].setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
            tabLines[1].setVisibility(View.VISIBLE);
        }
    }

    private void resetTabs()
    {
        // Hides every underline; selectTab sets the text colours afterwards.
        for (int i = 0; i < tabCount; i++)
        {
            tabButtons[i].setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.tabBackgroundKey));
            tabLines[i].setVisibility(View.GONE);
        }
    }

    /**
     * 刪除全部
     * 
     * @param prodid
     */
    final void sendDeleteRequest(String prodid)
    {
        // A negative result code is shown as toast text and followed by host.clearData. Otherwise
        // the reply is handled by DeleteAllAlertCallback3.
        host.refreshContent();

        int resultCode = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance().deleteAllAlert(prodid, PhoneInfo.phoneNumber), new DeleteAllAlertCallback3(this));

        if (resultCode < 0)
        {
            ToastUtility.showToast(activity, getResString(resultCode));

            host.clearData();
        }
    }

    /**
     * 載入所有警示訂閱條件
     */
    private void loadConditionTable()
    {
        // The fields are crossed over: names holds item.code, values item.name, flags
        // item.selected, and selected item.pinned. The table is sized by getItemCount, which must
        // equal the number of items iterated.
        SelectionManager sm = SelectionManager.getInstance();

        conditionTable = new ItemArrays(this);
        conditionTable.allocate(sm.getItemCount());

        int i = 0;
        for (SelectionItem item : sm.getItems())
        {
            conditionTable.names[i] = item.code;
            conditionTable.values[i] = item.name;
            conditionTable.flags[i] = item.selected;
            conditionTable.selected[i] = item.pinned;

            i++;
        }

    }

    /**
     * 紀錄訂閱至Cache
     */
    final void saveConditions()
    {
        SelectionManager sm = SelectionManager.getInstance();

        // Builds a bitmask with bit n set for each flagged pinned item whose code parses to n. For
        // example, flagged codes "01" and "03" give 2 + 8 = 10. Codes must be decimal integers, or
        // parseInt throws.
        BigInteger value = new BigInteger("0");
        BigInteger one = new BigInteger("2");

        String records = "";

        for (int i = 0; i < conditionTable.count; i++)
        {
            // Only pinned entries are written. Others keep their SelectionManager state and stay
            // out of the record string, which looks like "01,Y;02,N;".
            if (conditionTable.selected[i])
            {
                // Item "02" takes its flag from pushEnabled, which the push switch controls.
                if (conditionTable.names[i].equals("02"))
                {
                    conditionTable.flags[i] = pushEnabled;
                }

                if (conditionTable.flags[i])
                    value = value.add(one.pow(Integer.parseInt(conditionTable.names[i])));
                records += conditionTable.names[i] + "," + (conditionTable.flags[i] ? "Y" : "N") + ";";
                // Writes back by position, which relies on the table order matching the manager's
                // item order.
                sm.getItem(i).selected = conditionTable.flags[i];
            }
        }

        // The status code is the enabled digit followed by the decimal mask. For example, enabled
        // with mask 10 gives "110".
        String statusCode = (sm.isEnabled() ? "1" : "0") + value.toString();

        SqliteCacheUtility.putString(activity, "pushMessageStatus", records);

        AppHelper.sendRegisterMessage((Context) activity, statusCode);
    }

    @Override public void onResume()
    {
        super.onResume();

        // Without the "S" connection, neither the table nor the list is refreshed, and
        // conditionTable keeps its last value.
        if (NetworkManager.getInstance().isConnected("S"))
        {
            loadConditionTable();

            requestAlertList();
        }
    }

    @Override public void onDestroyView()
    {
        super.onDestroyView();

        // Persists the tab and command so loadSettings can read them when the view is rebuilt.
        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.openDefault();
        preferences.putString("AlertConditionSettingtabID", tabId);
        preferences.putInt("currentCommand", currentCommand);
    }

    @Override public void onDetach()
    {
        super.onDetach();
    }

    @Override public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    /**
     * 向伺服器查詢警示商品清單
     */
    final void requestAlertList()
    {
        // Message 2 goes to ResultMessageCallback before the request is issued.
        handler.sendEmptyMessage(2);

        int resultCode;

        // Product ids FEA, FET and FE1 use the "S" command channel with getAlertItems and
        // AlertListCallback. All others use HTTP with the phone number and
        // TelegramResponseCallback.
        if (!com.drateto.variable.object.AppState.prodId.equals("FEA") && !com.drateto.variable.object.AppState.prodId.equals("FET") && !com.drateto.variable.object.AppState.prodId.equals("FE1"))
        {
            resultCode = PublishTelegram.getInstance().queryHttp(TelegramRequestBuilder.getInstance().getAlertList("", PhoneInfo.getPhoneNumber()), new TelegramResponseCallback(this));
        }
        else
        {
            String commandName = "S";
            resultCode = PublishTelegram.getInstance().query(commandName, TelegramRequestBuilder.getInstance().getAlertItems(""), new AlertListCallback(this));
        }

        // Negative codes are shown as a toast and followed by host.clearData; non-negative codes
        // wait for the callback.
        if (resultCode < 0)
        {
            ToastUtility.showToast(activity, getResString(resultCode));

            host.clearData();
        }
    }

    void openAlertNotification(STKItem item)
    {
        // The event bundle names the AlertNotification event and carries the item under
        // Config/stkItem, for host.restoreState to act on.
        Bundle macro = new Bundle();
        macro.putString("FunctionType", "EventManager");
        macro.putString("FunctionEvent", "AlertNotification");

        Bundle subConfig = new Bundle();
        subConfig.putParcelable("stkItem", item);
        macro.putBundle("Config", subConfig);

        host.restoreState(macro);
    }

    final void showEmptyHint()
    {
        // The full-screen frame takes taps through TaskClickListener, so a tap anywhere on the
        // empty list reaches it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        FrameLayout rootLayout = new FrameLayout(activity);
        rootLayout.setLayoutParams(params);
        rootLayout.setOnClickListener(new TaskClickListener(this));

        StringBuffer buffer = new StringBuffer();
        buffer.append(props.getProperty("ALERT_CONDITION_SETTING_NO_ITEM", "")).append("\n")
            .append(props.getProperty("ALERT_CONDITION_SETTING_TAP_SCREEN_TO_ADD_ALERT", ""));

        TextView hintLabel = new TextView(activity);
        hintLabel.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        hintLabel.setGravity(Gravity.CENTER);

        DimensionTextUtility.setFittedTextColor(hintLabel,
            buffer.toString(),
            (int) DimensionTextUtility.getScreenWidth(activity),
            DimensionTextUtility.scaleDp(activity, noItemTextSize),
            getResources().getColor(ColorRes.white));

        rootLayout.addView(hintLabel, params);

        // listLayout is stretched to fill its parent and the hint is appended; existing children
        // are not removed here.
        listLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        listLayout.addView(rootLayout);
    }

}
