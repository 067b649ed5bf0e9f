/*
 * Builds a scrollable system-settings page whose rows come from comma-separated name and code
 * lists in the config properties, plus a login-HTML row and a privacy-policy row added in some
 * conditions. onCreate fills the parallel titles and itemCodes lists, and onCreateView installs a
 * custom action bar and calls buildItems. buildItems inflates one row per code and decides from
 * the code whether the row gets a SwitchButton, a show-mode picker, a hint line or a right arrow.
 * Status texts for switch rows are posted to messageHandler rather than set inline, and
 * setHint/setHintWithMode later find a row's hint by a tag built from its settings index. onPause
 * saves the scroll offset and onResume restores it.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.finance.sqlite.util.SqliteStore;
import com.drateto.function.ipconfig.TestServerIpDialog;
import com.drateto.function.util.AppHelper;
import com.drateto.loginflow.FlowManager;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.object.SystemSettings;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.ObservableScrollView;
import com.drateto.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;

public class SystemSettingCustomFragment extends BaseFragment {

    /**
     * Read once by loadResourceValues at the end of onCreate, so they are ready before
     * onCreateView builds the rows.
     */
    private int mainTextSize, hintTextSize, newVersionTextColor;

    View rootView;
    private ObservableScrollView scrollView;
    /**
     * Vertical scroll offset of scrollView, reset to 0 in each onCreate, captured in onPause and
     * replayed with postScrollTo in onResume, so returning to this page keeps the list where the
     * user left it.
     */
    private int scrollPosition;

    private LinearLayout itemContainer;
    /**
     * One listener instance is shared by every row; each row carries its setting code as its tag,
     * set just before this listener is attached in buildItems.
     */
    private View.OnClickListener itemClickListener = new SystemSettingClickListener(this);
    /**
     * Row-update messages built in buildItems are queued here; sendMessage only enqueues, so if
     * the fragment is created on the same thread that runs onCreateView, the callback runs only
     * after buildItems has added every row to itemContainer.
     */
    Handler messageHandler = new Handler(new MessageHandlerCallback4(this));

    /**
     * Recreated by each buildItems call; maps a setting code to the index used in view tags and
     * supplies the default boolean or text for that index.
     */
    SystemSettings settingItemStore;
    final private String pageName = "SystemSettingCustom";

    private final int modeFirst = 1, modeSecond = 2;
    protected final int modeThird = 3;
    private int unsetValue = -999;

    /**
     * Entries are picked by position in the Charge row: cached charge values 1 to 5 select that
     * position and any other value selects position 0.
     */
    private String[] chargeTypes;
    /**
     * Maps each row code to its display title, filled in onCreate from the same lists as the rows;
     * a code that appears twice keeps the title of its last occurrence because put overwrites.
     */
    HashMap<String, String> codeToTitle = null;
    /**
     * titles and itemCodes are parallel lists: position i of one pairs with position i of the
     * other, because every add in onCreate appends to both together, and buildItems walks them by
     * the same position.
     */
    private ArrayList<String> titles = new ArrayList<String>();
    private ArrayList<String> itemCodes = new ArrayList<String>();

    private View actionBarView = null;
    private DratetoActionBarButton leftButton, rightButton;

    private DratetoTextView titleView;

    private final boolean showDivider = false;

    /**
     * Builds the row lists before any view exists, so onCreateView can rely on them. Codes are
     * taken in config order; a FingerTouchAccount code is dropped unless the host is both
     * available and authorized, a LoginHtml row is appended when the server's login HTML is
     * non-empty, and for product type 100003 a privacy-policy row is appended unless APP_SET_Code
     * already mentions PrivacyPolicy. Example: codes "Screen,FingerTouchAccount,Charge" on a host
     * without authorization yield rows Screen and Charge.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configProps = ConfigLoader.loadConfigProperties(activity);
        props = ConfigLoader.loadMessageProperties(activity);

        // Names and codes are matched by position; an empty property splits into one empty string,
        // so the loop still runs once.
        String[] settingSTR = configProps.getProperty("APP_SET_Name", "")
                .split(",");
        String[] settingCodeSTR = configProps.getProperty("APP_SET_Code", "")
                .split(",");
        for (int i = 0; i < settingCodeSTR.length; i++) {
            // Only the else branch adds, so the empty if body is what removes the fingerprint row.
            if (settingCodeSTR[i].equals("FingerTouchAccount")
                    && (!TradeRegistry.hostCallbacks.isHostAvailable() || !TradeRegistry.hostCallbacks.isHostAuthorized())) {
                // 此行動裝置無法使用指紋辨識時不顯示此設定
            } else {
                titles.add(settingSTR[i]);
                itemCodes.add(settingCodeSTR[i]);
            }
        }

        final String loginHTML = FlowManager.getInstance().getServerBackData()
                .getLoginHtml();

        // Null and empty login HTML are both treated as absent; the row title comes from the
        // message properties with an empty-string fallback.
        if (loginHTML != null && !loginHTML.equals("")) {
            titles.add(getProps(activity).getProperty(
                    "SYSTEM_SETTING_LOGIN_HTML", ""));
            itemCodes.add("LoginHtml");
        }

        if (AppState.productType == 100003) {
            // contains is a substring test on the raw comma-separated list, so any code containing
            // PrivacyPolicy counts as already configured.
            if (!configProps.getProperty("APP_SET_Code", "").contains(
                    "PrivacyPolicy")) {
                titles.add("隱私權條款");
                itemCodes.add(PreferenceKeys.PRIVACY_POLICY);
            }
        }

        // The arrays below are local and only feed codeToTitle; the rows themselves are built from
        // titles and itemCodes.
        codeToTitle = new HashMap<String, String>();

        String[] settingItems = new String[titles.size()];
        String[] settingCodeItems = new String[titles.size()];

        for (int i = 0; i < settingCodeItems.length; i++) {
            settingItems[i] = titles.get(i);
            settingCodeItems[i] = itemCodes.get(i);
            codeToTitle.put(settingCodeItems[i], settingItems[i]);
        }

        chargeTypes = configProps.getProperty("CHARGE_TYPE", "").split(",");
        // Each new onCreate starts the list at the top until onPause records a real offset.
        scrollPosition = 0;
        loadResourceValues();
    }

    /**
     * Reads the main and hint text sizes and the new-version colour through AppHelper; called at
     * the end of onCreate, before onCreateView uses the sizes.
     */
    private void loadResourceValues() {
        this.mainTextSize = AppHelper.getIntegerValue(activity,
                DimenIds.system_setting_custom_main_text_size);

        this.hintTextSize = AppHelper.getIntegerValue(activity,
                DimenIds.system_setting_custom_hint_text_size);

        this.newVersionTextColor = AppHelper.getColorValue(activity,
                ColorRes.system_setting_custom_new_version_text_color);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Replays the offset saved in onPause. The tip views list is rebuilt on every resume in a
     * fixed order (left button, title, right button) and handed to showTips with this page's name.
     */
    @Override
    public void onResume() {
        super.onResume();
        scrollView.postScrollTo(scrollPosition);

        tipViews = new ArrayList<View>();
        tipViews.add(0, leftButton);
        tipViews.add(1, titleView);
        tipViews.add(2, rightButton);
        showTips(pageName);
    }

    /**
     * Shows the action bar and replaces its content with a custom view holding a back button, a
     * centred title and a right button; a long press on the title goes to TestServerIpDialog. It
     * then inflates the black page layout and calls buildItems, which needs titles and itemCodes
     * from onCreate and the itemContainer looked up just before it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        getActionBar().show();

        // Inflated with attachToRoot false because it is handed to setCustomView below rather than
        // added to container.
        actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple,
                container, false);

        leftButton = (DratetoActionBarButton) actionBarView
                .findViewById(ViewIds.actionbar_left);
        leftButton.setText(getProps(activity).getProperty("BACK", ""));
        leftButton.setOnClickListener(new PopBackListener(
                SystemSettingCustomFragment.this));

        rightButton = (DratetoActionBarButton) actionBarView
                .findViewById(ViewIds.actionbar_right);

        titleView = (DratetoTextView) actionBarView
                .findViewById(ViewIds.actionbar_title);

        titleView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(getProps(activity).getProperty("SYSTEM_SETTING_TITLE",
                ""));

        titleView.setOnLongClickListener(new TestServerIpDialog(activity));

        // Passing DISPLAY_SHOW_CUSTOM as the only option turns off the default title and home
        // parts, so only actionBarView shows.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBarView);

        rootView = inflater.inflate(LayoutIds.fragment_system_setting_custom,
                container, false);

        rootView.setBackgroundColor(0xFF000000);

        scrollView = (ObservableScrollView) rootView
                .findViewById(ViewIds.systemSettingScrollView);

        itemContainer = (LinearLayout) rootView
                .findViewById(ViewIds.systemSettingMain);
        itemContainer.setBackgroundColor(0xFF000000);

        buildItems(inflater, container);

        return rootView;
    }

    /**
     * Writes the value to two stores: the encrypted default preferences as a boolean, and the
     * SQLite cache as the string "true" or "false" under the same key. Both writes happen on each
     * call, keeping the two stores in step for this key.
     */
    protected void saveBoolean(final String key, final boolean value) {
        EncryptedPreferences pref = new EncryptedPreferences(activity);
        pref.openDefault();
        pref.putBoolean(key, value);

        SqliteCacheUtility
                .putString(activity, key, Boolean.toString(value));
    }

    /**
     * 依設定代碼逐一建立設定項目.
     */
    private void buildItems(LayoutInflater inflater, ViewGroup container) {
        // Each row is inflated from the item layout, titled with its config name, and its hint,
        // right layout and switch are tagged with its settings index, so later lookups by index
        // reach them. The codes tested near the top become switch rows and the rest become text
        // rows. itemContainer is not cleared here, so a second call would append a second set of
        // rows.
        settingItemStore = new SystemSettings();
        final int length = titles.size();

        int index;
        String code;

        // Widest width allowed for a fitted title or hint: three quarters of the screen minus 10
        // dp. Example: a 1080-pixel screen with scaleDp(10) returning 30 gives 810 - 30 = 780
        // pixels.
        final int THREE_FOURTH_OF_ONE_SCREEN = (int) (DimensionTextUtility
                .getScreenWidth(activity) * 3.0f / 4 - DimensionTextUtility
                .scaleDp(activity, 10));

        for (int i = 0; i < length; i++) {
            // The index below comes from settingItemStore.indexOfKey, not from i, so a row's tags
            // match the index that setHint receives even when onCreate skipped or appended rows.
            code = itemCodes.get(i);
            // 轉換各元件 index
            index = settingItemStore.indexOfKey(code);

            // 建立項目 view
            View view = inflater.inflate(LayoutIds.system_setting_custom_item,
                    container, false);
            LinearLayout left = (LinearLayout) view.findViewById(ViewIds.left);

            TextView item = (TextView) view
                    .findViewById(ViewIds.item);

            DimensionTextUtility.setFittedTextColor(item, titles.get(i), THREE_FOURTH_OF_ONE_SCREEN,
                    DimensionTextUtility.scaleValue(activity, this.mainTextSize, true), Color.WHITE);

            TextView hint = (TextView) view
                    .findViewById(ViewIds.hint);
            // Tags are string concatenations such as "5hint" for index 5; setHintWithMode and the
            // right-layout lookups below rebuild the same strings to find these views.
            hint.setTag(index + "hint");

            LinearLayout tempright = (LinearLayout) view
                    .findViewById(ViewIds.right);
            tempright.setTag(index + "rightLayout");

            LinearLayout clickLayout = (LinearLayout) view
                    .findViewById(ViewIds.clickLayout);

            ImageView newNote = (ImageView) view
                    .findViewById(ViewIds.new_note);

            // These codes get an on/off SwitchButton on the right; VARMODE matches in any letter
            // case, the others only exactly.
            if (code.equals("Screen")
                    || code.equals("FinanceInOut")
                    || code.equals("FinanceKBar")
                    || code.equals("OfflinePushSetting")
                    || code.equals("FlashingItemNameSetting")
                    || code.equals("StockDescriptionTagSetting")
                    || code.equals("CommunityShare")
                    || code.equals("CloudListSetting")
                    /* 雲端自選股設定 */
                    || code.equalsIgnoreCase("VARMODE")) {
                LinearLayout.LayoutParams leftLayoutParams;
                SwitchButton switchButton = new SwitchButton(activity);

                switchButton.initViews();
                switchButton.setTag(index + "switchButton");
                switchButton.setGravity(Gravity.CENTER);

                // Starting value: the settings default for this index, overridden by the stored
                // boolean for the code; if that read throws, the default is kept and written under
                // the code.
                boolean value = settingItemStore.getSystemSettingBoolean(index,
                        activity);

                EncryptedPreferences prefs = new EncryptedPreferences(activity);
                prefs.openDefault();

                try {
                    value = prefs.getBoolean2(code, value);
                } catch (Exception e) {
                    prefs.putBoolean(code, value);
                }

                if (value) {
                    switchButton.setOnState();
                } else {
                    switchButton.setOffState();
                }

                // Each branch below re-reads the stored value to choose its description text,
                // queues it with what 3, an arg1 number and the text as obj, then attaches a
                // listener holding this fragment and the code. The Screen branch picks
                // SCREEN_MODE_ON or SCREEN_MODE_OFF from that value.
                if (code.equals("Screen")) {
                    String status;
                    value = prefs.getBoolean2("Screen",
                            settingItemStore.getSystemSettingBoolean(index,
                                    activity));

                    if (!value) {
                        status = getProps(activity).getProperty(
                                "SCREEN_MODE_OFF", "");
                    } else {
                        status = getProps(activity).getProperty(
                                "SCREEN_MODE_ON", "");
                    }

                    // Message.obtain takes a message from the global pool; once sendMessage is
                    // called the handler owns it, so it must not be changed afterwards.
                    Message message = Message.obtain();
                    message.what = 3;
                    message.arg1 = 7;
                    message.obj = status;
                    messageHandler.sendMessage(message);
                    switchButton
                            .setOnCheckedChangeListener(new ScreenModeSwitchListener(
                                    this, code, switchButton));
                } else if (code.equals("OfflinePushSetting")) {
                    String status = prefs.getBoolean2(
                            "OfflinePushSetting",
                            settingItemStore.getSystemSettingBoolean(index,
                                    activity)) ? getProps(activity).getProperty(
                            "SYSTEM_SETTING_CUSTOM_OFFLINE_PUSH_SETTING_ON")
                            : getProps(activity).getProperty("SYSTEM_SETTING_CUSTOM_OFFLINE_PUSH_SETTING_OFF");
                    Message message = Message.obtain();
                    message.what = 3;
                    message.arg1 = 3;
                    message.obj = status;
                    messageHandler.sendMessage(message);
                    switchButton.setOnCheckedChangeListener(
                            new OfflinePushSwitchListener(this, code, switchButton));
                } else if (code.equals("FinanceInOut")) {
                    String status = prefs.getBoolean2("FinanceInOut", settingItemStore.getSystemSettingBoolean(index, activity)) ? getProps(activity).getProperty("SYSTEM_SETTING_FINANCE_IN_OUT_DESCRIPTION_ON", "") : getProps(activity).getProperty("SYSTEM_SETTING_FINANCE_IN_OUT_DESCRIPTION_OFF", "");

                    Message message = Message.obtain();
                    message.what = 3;
                    message.arg1 = 10;
                    message.obj = status;
                    messageHandler.sendMessage(message);
                    switchButton.setOnCheckedChangeListener(
                            new InOutSwitchListener(this, code, switchButton));
                } else if (code.equals("FinanceKBar")) {
                    /* K線設定 */
                    String status = prefs.getBoolean2("FinanceKBar", settingItemStore.getSystemSettingBoolean(index, activity)) ? getProps(activity).getProperty("SYSTEM_SETTING_FINANCE_KBAR_DESCRIPTION_ON", "") : getProps(activity).getProperty("SYSTEM_SETTING_FINANCE_KBAR_DESCRIPTION_OFF", "");
                    Message message = Message.obtain();
                    message.what = 3;
                    message.arg1 = 11;
                    message.obj = status;
                    messageHandler.sendMessage(message);
                    switchButton.setOnCheckedChangeListener(
                            new KBarSwitchListener(this, code, switchButton));
                } else if (code.equals("StockDescriptionTagSetting")) {
                    String status = prefs.getBoolean2(
                            "StockDescriptionTagSetting",
                            settingItemStore.getSystemSettingBoolean(index,
                                    activity)) ? getProps(activity).getProperty(
                            "STOCK_DESCRIPTION_TAG_SETTING_ON", "") :
                            getProps(activity).getProperty(
                                    "STOCK_DESCRIPTION_TAG_SETTING_OFF", "");
                    Message message = Message.obtain();
                    message.what = 3;
                    message.arg1 = 16;
                    message.obj = status;
                    messageHandler.sendMessage(message);
                    switchButton.setOnCheckedChangeListener(
                            new StockTagSwitchListener(this, switchButton, code));
                } else if (code.equals("CloudListSetting")) {
                    /* 雲端自選股設定 */
                    boolean isOn = prefs.getBoolean2("CloudListSetting", settingItemStore.getSystemSettingBoolean(index, activity));
                    // The cloud-list text lists both states, each with its own Chinese prefix, on
                    // two lines joined by CRLF; this message is the only one here that also sets
                    // arg2, to 2.
                    final String ON = getProps(activity).getProperty("CLOUD_LIST_SETTING_ON", ""),
                            OFF = getProps(activity).getProperty("CLOUD_LIST_SETTING_OFF", ""),
                            status = "開啟，" + ON + "\r\n" + "關閉，" + OFF;
                    Message message = Message.obtain();
                    message.what = 3;
                    message.arg1 = 30;
                    message.arg2 = 2;
                    message.obj = status;
                    messageHandler.sendMessage(message);
                    switchButton
                            .setOnCheckedChangeListener(new CloudListSwitchListener(this, code));
                } else if (code.equals("FlashingItemNameSetting")) {
                    String status = prefs.getBoolean2(
                            "FlashingItemNameSetting",
                            settingItemStore.getSystemSettingBoolean(index,
                                    activity)) ? getProps(activity).getProperty(
                            "FLASHING_NAME_COLUMN_ON", "") : getProps(
                            activity).getProperty("FLASHING_NAME_COLUMN_OFF",
                            "");
                    Message message = Message.obtain();
                    message.what = 3;
                    message.arg1 = 13;
                    message.obj = status;
                    messageHandler.sendMessage(message);

                    switchButton
                            .setOnCheckedChangeListener(new FlashingNameSwitchListener(
                                    this, code, switchButton));
                } else if (code.equals("CommunityShare")) {
                    // CommunityShare shows the new-note icon sized to a tenth of the screen width
                    // (108 pixels on a 1080-pixel screen), hides its hint and gives the title a 32
                    // dp minimum height, centred vertically, since no hint line sits under it.
                    newNote.setVisibility(View.VISIBLE);

                    newNote.setImageResource(DrawableRes.ic_newnote);

                    leftLayoutParams = (LinearLayout.LayoutParams) newNote
                            .getLayoutParams();
                    leftLayoutParams.width = ((int) DimensionTextUtility
                            .getScreenWidth(activity) / 10);
                    newNote.setLayoutParams(leftLayoutParams);

                    hint.setVisibility(View.GONE);
                    item.setMinHeight((int) DimensionTextUtility.scaleDp(
                            activity, 32));
                    item.setGravity(Gravity.CENTER_VERTICAL);

                    switchButton
                            .setOnCheckedChangeListener(new SwitchStateListener(
                                    this));
                } else if (code.equalsIgnoreCase("VARMODE")) {
                    // VARMODE reads its own stored value in initVarModeSwitch, whose
                    // setOnState/setOffState call replaces the state set from preferences above.
                    this.initVarModeSwitch(hint, newNote, switchButton, code, this.messageHandler, view);
                }

                // The switch fills the right-hand layout, found again through its index tag.
                ViewGroup.LayoutParams switchParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                ViewGroup layout = (ViewGroup) view.findViewWithTag(index
                        + "rightLayout");
                layout.addView(switchButton, switchParams);
            } else {
                // ShowMode shows the new-note icon and, on the right, the name of the current mode
                // from the ShowMode_<showMode> property in 14 dp text with a 5 dp left margin.
                if (code.equals("ShowMode")) {

                    newNote.setVisibility(View.VISIBLE);

                    newNote.setImageResource(DrawableRes.ic_newnote);

                    LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) newNote
                            .getLayoutParams();
                    leftLayoutParams.width = ((int) DimensionTextUtility
                            .getScreenWidth(activity) / 10);
                    newNote.setLayoutParams(leftLayoutParams);

                    hint.setVisibility(View.GONE);

                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    params2.leftMargin = (int) DimensionTextUtility.scaleDp(
                            activity, 5);

                    TextView text = new TextView(activity);
                    text.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    text.setTextColor(0xFF00B4FF);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DimensionTextUtility.scaleDp(activity, 14));

                    text.setText(getProps(activity).getProperty("ShowMode_" + AppState.showMode, ""));
                    LinearLayout layout = (LinearLayout) view
                            .findViewWithTag(index + "rightLayout");
                    layout.addView(text, params2);

                } else if (code.equals("ShowModeOld")) {
                    hint.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) left.getLayoutParams();

                    left.setLayoutParams(new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));

                    LinearLayout.LayoutParams oldParams = (LinearLayout.LayoutParams) ((LinearLayout) view
                            .findViewWithTag(index + "rightLayout")).getLayoutParams();
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.MATCH_PARENT);
                    params2.weight = 1;

                    params2 = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    params2.weight = 1;

                    // Separators sit at the odd positions, so the labels are read from positions
                    // 0, 2, 4 and 6.
                    String[] arrValue = {
                            getProps(activity).getProperty("ShowMode_0"), "|",
                            getProps(activity).getProperty("ShowMode_1"), "|",
                            getProps(activity).getProperty("ShowMode_2"), "|",
                            getProps(activity).getProperty("ShowMode_3")};

                    TextView text = new TextView(activity);
                    // Each label is fitted to a quarter of the screen width, 270 pixels on a
                    // 1080-pixel screen, and tagged ShowMode_0 to ShowMode_3 in order.
                    DimensionTextUtility.setFittedTextColor(text, arrValue[0],
                            (int) (DimensionTextUtility.getScreenWidth(activity) / 4f),
                            mainTextSize, Color.WHITE);
                    text.setTextSize(16);
                    text.setGravity(Gravity.CENTER);
                    text.setTag("ShowMode_0");
                    text.setOnClickListener(new ShowMode0Listener(this, view, index));
                    LinearLayout layout = (LinearLayout) view
                            .findViewWithTag(index + "rightLayout");
                    layout.addView(text, params2);

                    TextView text2 = new TextView(activity);
                    text2.setText("|");
                    text2.setTextColor(0xFFFFFFFF);
                    layout = (LinearLayout) view
                            .findViewWithTag(index + "rightLayout");
                    layout.addView(text2);

                    TextView text3 = new TextView(activity);
                    DimensionTextUtility.setFittedTextColor(text3, arrValue[2],
                            (int) (DimensionTextUtility.getScreenWidth(activity) / 4f),
                            mainTextSize, Color.WHITE);
                    text3.setTextSize(16);
                    text3.setGravity(Gravity.CENTER);
                    text3.setTag("ShowMode_1");
                    text3.setOnClickListener(new ShowMode1Listener(this, view, index));
                    layout = (LinearLayout) view
                            .findViewWithTag(index + "rightLayout");
                    layout.addView(text3, params2);

                    TextView text4 = new TextView(activity);
                    text4.setText("|");
                    text4.setTextColor(0xFFFFFFFF);
                    layout = (LinearLayout) view
                            .findViewWithTag(index + "rightLayout");
                    layout.addView(text4);

                    TextView text5 = new TextView(activity);
                    DimensionTextUtility.setFittedTextColor(text5, arrValue[4],
                            (int) (DimensionTextUtility.getScreenWidth(activity) / 4f),
                            mainTextSize, Color.WHITE);
                    text5.setTextSize(16);
                    text5.setGravity(Gravity.CENTER);
                    text5.setTag("ShowMode_2");
                    text5.setOnClickListener(new ShowMode2Listener(this, view, index));
                    layout = (LinearLayout) view
                            .findViewWithTag(index + "rightLayout");
                    layout.addView(text5, params2);

                    TextView text6 = new TextView(activity);
                    text6.setText("|");
                    text6.setTextColor(0xFFFFFFFF);
                    layout = (LinearLayout) view
                            .findViewWithTag(index + "rightLayout");
                    layout.addView(text6);

                    TextView text7 = new TextView(activity);
                    DimensionTextUtility.setFittedTextColor(text7, arrValue[6],
                            (int) (DimensionTextUtility.getScreenWidth(activity) / 4f),
                            mainTextSize, Color.WHITE);
                    text7.setTextSize(16);
                    text7.setGravity(Gravity.CENTER);
                    text7.setTag("ShowMode_3");
                    text7.setOnClickListener(new ShowMode3Listener(this, view, index));
                    layout = (LinearLayout) view
                            .findViewWithTag(index + "rightLayout");
                    layout.addView(text7, params2);

                    // The label matching AppState.showMode gets a different colour from the other
                    // three; for a value outside 0 to 3 all four stay white from fitting.
                    if (AppState.showMode == 0) {
                        text.setTextColor(0xFF00FFFF);
                        text3.setTextColor(0xFFFFFFFF);
                        text5.setTextColor(0xFFFFFFFF);
                        text7.setTextColor(0xFFFFFFFF);
                    } else if (AppState.showMode == 1) {
                        text.setTextColor(0xFFFFFFFF);
                        text3.setTextColor(0xFF00FFFF);
                        text5.setTextColor(0xFFFFFFFF);
                        text7.setTextColor(0xFFFFFFFF);
                    } else if (AppState.showMode == 2) {
                        text.setTextColor(0xFFFFFFFF);
                        text3.setTextColor(0xFFFFFFFF);
                        text5.setTextColor(0xFF00FFFF);
                        text7.setTextColor(0xFFFFFFFF);
                    } else if (AppState.showMode == 3) {
                        text.setTextColor(0xFFFFFFFF);
                        text3.setTextColor(0xFFFFFFFF);
                        text5.setTextColor(0xFFFFFFFF);
                        text7.setTextColor(0xFF00FFFF);
                    }

                    // Unless the developer value is "99", the row is hidden entirely when fewer
                    // than two modes are offered; otherwise every label and separator is hidden
                    // and only labels whose mode id appears in showMultiModeIds are shown again.
                    // Example: ids {0, 2} leave the first and third labels visible and all three
                    // separators hidden.
                    if (!AppState.developShowMode.equals("99")) {
                        if (AppState.showMultiModeIds == null
                                || AppState.showMultiModeIds.length <= 1) {
                            view.setVisibility(View.GONE);
                        } else {
                            text2.setVisibility(View.GONE);
                            text.setVisibility(View.GONE);
                            text3.setVisibility(View.GONE);
                            text4.setVisibility(View.GONE);
                            text5.setVisibility(View.GONE);
                            text6.setVisibility(View.GONE);
                            text7.setVisibility(View.GONE);

                            for (int j = 0; j < AppState.showMultiModeIds.length; j++) {
                                if (AppState.showMultiModeIds[j] == 0) {
                                    text.setVisibility(View.VISIBLE);
                                }

                                if (AppState.showMultiModeIds[j] == 1) {
                                    text3.setVisibility(View.VISIBLE);
                                }

                                if (AppState.showMultiModeIds[j] == 2) {
                                    text5.setVisibility(View.VISIBLE);
                                }

                                if (AppState.showMultiModeIds[j] == 3) {
                                    text7.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } else if (code.equals("MobileAuthorize")) {
                    // 行動認證說明
                    final String mobileAuthorizeStr = props.getProperty(
                            "MOBILE_AUTHORIZE_DESCRIPTION", "");

                    // The mobile-authorize description is read from props, loaded in onCreate, and
                    // queued like the switch descriptions.
                    Message message = Message.obtain();
                    message.what = 3;
                    message.arg1 = 12;
                    message.obj = mobileAuthorizeStr;
                    messageHandler.sendMessage(message);
                } else if (code.equals("CSCenter")) {
                    // These entry rows show no hint line.
                    hint.setVisibility(View.GONE);
                } else if (code.equals(PreferenceKeys.PRIVACY_POLICY)) {
                    hint.setVisibility(View.GONE);
                } else if (code.equals("AutoLogout")) {
                    hint.setVisibility(View.GONE);
                } else if (code.equals("CertificationNoticeMessage")) {
                    hint.setVisibility(View.GONE);

                } else if (code.equals("WatchTradeAccount")) {
                    hint.setVisibility(View.GONE);
                } else {
                    // Generic text rows: the hint shows only when the stored string for the code,
                    // falling back to the settings default, is non-empty; an empty result hides it
                    // in the final else.
                    EncryptedPreferences pref = new EncryptedPreferences(activity);
                    pref.openDefault();

                    if (!pref.getString(code,
                            settingItemStore.getSystemSetting(index, activity)).equals("")) {
                        hint.setVisibility(View.VISIBLE);

                        if (code.equals("Charge")) {
                            String charge = pref.getString("Charge", "INTERNET");
                            getProps(activity).getProperty("INTERNET");
                            String Code = "INTERNET";

                            int chargeInt = 0;
                            // When present, the cached "charge" value must be a decimal integer
                            // string for parseInt; null or empty leaves chargeInt at 0. Example:
                            // CHARGE_TYPE "A,B,C" with a cached "2" queues "C".
                            if (SqliteCacheUtility.getString(activity, "charge") != null
                                    && !SqliteCacheUtility.getString(activity, "charge").equals("")) {
                                chargeInt = Integer.parseInt(SqliteCacheUtility.getString(activity, "charge"));
                            }

                            if (chargeInt == 1) {
                                Code = chargeTypes[1];
                            } else if (chargeInt == 2) {
                                Code = chargeTypes[2];
                            } else if (chargeInt == 3) {
                                Code = chargeTypes[3];
                            } else if (chargeInt == 4) {
                                Code = chargeTypes[4];
                            } else if (chargeInt == 5) {
                                Code = chargeTypes[5];
                            } else {
                                Code = chargeTypes[0];
                            }

                            Message message = Message.obtain();
                            message.what = 3;
                            message.arg1 = 8;
                            message.obj = Code;
                            messageHandler.sendMessage(message);
                        } else if (code.equals("OrderSetup")) {
                            // 下單設定 只是個 entrance
                            // 不需顯示 hint
                        } else if ("WEARSUPPORTCHECK".equals(code)) {
                            // 穿戴設備setting只當作entrance
                        } else if (code.equals("DownloadSystem")) {
                            // DownloadSystem stores the current version name under its code each
                            // time the page is built, then queues the current-version text with
                            // arg1 set to the row's index instead of a fixed number.
                            pref.putString(code, AppState.getVersionName());
                            final String tempNow = getProps(activity).getProperty(
                                    "SYSTEM_SETTING_CUSTOM_CURRENT_VERSION", "目前軟體版本:")
                                    + AppState.getVersionName();

                            Message message = Message.obtain();
                            message.what = 3;
                            message.arg1 = index;
                            message.obj = tempNow;
                            messageHandler.sendMessage(message);
                        } else if (code.indexOf("SecuritiesTel:") > -1) {

                            // Phone rows display the code text from its first '0' onward, fitted
                            // to the same three-quarter width as titles; for example a code
                            // "SecuritiesTel:0800" shows "0800".
                            DimensionTextUtility.setFittedText(hint, code.substring(code.indexOf("0")), (int) (DimensionTextUtility.getScreenWidth(activity) * 3.0f / 4 - DimensionTextUtility.scaleDp(activity, 10)), DimensionTextUtility.scaleValue(activity, hintTextSize, true));

                        } else if (code.equals("PushMessageSetting")) {
                            // 是否開啟推播處理

                            String msg = "";
                            // The push hint reflects SelectionManager's enabled flag at build
                            // time, not the stored string tested above.
                            if (SelectionManager.getInstance().isEnabled()) {
                                msg = props.getProperty("SYSTEM_SETTING_DEFAULT_PUSHMESSAGESETTING_ON", "");
                            } else {
                                msg = props.getProperty("SYSTEM_SETTING_DEFAULT_PUSHMESSAGESETTING_OFF", "");
                            }

                            DimensionTextUtility.setFittedText(hint, msg, (int) (DimensionTextUtility.getScreenWidth(activity) * 3.0f / 4 - DimensionTextUtility.scaleDp(activity, 10)), DimensionTextUtility.scaleValue(activity, hintTextSize, true));
                        } else {
                            DimensionTextUtility.setFittedText(hint, pref.getString(code,
                                            settingItemStore.getSystemSetting(index, activity)),
                                    (int) (DimensionTextUtility.getScreenWidth(activity) * 3.0f / 4 - DimensionTextUtility.scaleDp(activity, 10)),
                                    DimensionTextUtility.scaleValue(activity, hintTextSize, true));
                        }
                    } else {
                        hint.setVisibility(View.GONE);
                    }
                }

                // Non-switch rows get a 15 dp arrow in the right layout unless showMode is 3.
                if (AppState.showMode != 3) {
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 15));
                    params2.gravity = Gravity.CENTER;

                    ImageView imge = new ImageView(activity);
                    imge.setScaleType(ImageView.ScaleType.FIT_XY);
                    imge.setImageResource(DrawableRes.btn_more_right);

                    LinearLayout layout = (LinearLayout) view.findViewWithTag(index + "rightLayout");
                    layout.addView(imge, params2);
                }
            }

            // The code tag lets the shared click listener tell rows apart; the row is added to the
            // container only after all its parts are set.
            view.setTag(code);
            view.setOnClickListener(itemClickListener);
            itemContainer.addView(view);
        }
    }

    /**
     * Saves the offset so onResume can restore it when the fragment comes back.
     */
    @Override
    public void onPause() {
        super.onPause();
        scrollPosition = scrollView.getScrollY();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 設定hint text.
     */
    void setHint(final int index, final String hintValue) {
        // Mode 0 uses the normal fitting width.
        this.setHintWithMode(index, 0, hintValue);
    }

    /**
     * Finds the hint by the "<index>hint" tag set in buildItems, so the index must be one that
     * buildItems used; null or empty text hides the hint. Mode 2 widens the fitting limit by 1.7:
     * on a 1080-pixel screen the limit is 810 pixels normally and 1377 in mode 2, with no 10 dp
     * subtracted as buildItems does.
     */
    void setHintWithMode(final int index, final int mode, final String hintValue) {
        if (TextUtils.isEmpty(hintValue)) {
            ((TextView) itemContainer.findViewWithTag(index + "hint")).setVisibility(View.GONE);
        } else {
            ((TextView) itemContainer.findViewWithTag(index + "hint")).setVisibility(View.VISIBLE);
            if (mode != 2) {
                DimensionTextUtility.setFittedText((TextView) itemContainer.findViewWithTag(index + "hint"), hintValue, (int) (DimensionTextUtility.getScreenWidth(this.activity) * 3.0f / 4), DimensionTextUtility.scaleDp(activity, hintTextSize));
            } else {
                DimensionTextUtility.setFittedText((TextView) itemContainer.findViewWithTag(index + "hint"), hintValue, (int) (DimensionTextUtility.getScreenWidth(this.activity) * 3.0f / 4 * 1.7), DimensionTextUtility.scaleDp(activity, hintTextSize));
            }
        }
    }

    /**
     * Back pops this fragment off the back stack and consumes the key; other keys go to
     * BaseFragment.
     */
    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.getFragmentManager().popBackStack();

                return true;
            default:
                break;
        }

        return super.onKey(keyCode, event);
    }

    /**
     * 打開網頁
     *
     * @param url 網址
     */
    final void openUrl(String url) {
        // Hands the URL to whichever activity handles ACTION_VIEW for the parsed URI;
        // startActivity throws ActivityNotFoundException when none does.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * 初始化VARMODE開關
     *
     * @param hintView
     * @param newNoteView
     * @param switchButton
     * @param code
     * @param messageHandler
     * @param item
     */
    protected void initVarModeSwitch(final TextView hintView,
                                     final ImageView newNoteView, SwitchButton switchButton,
                                     final String code, Handler messageHandler, View item) {
        // The LOGIN_VAR_CHECK bytes are decoded as UTF-8 only when present and non-empty;
        // otherwise the setting stays null.
        byte[] data = SqliteStore.loadBytes(this.getActivity(), "LOGIN_VAR_CHECK");
        String varModelSetting = null;
        if (data != null && data.length > 0) {
            varModelSetting = FileStore.decodeUtf8(data);
        }
        switchButton
                .setOnCheckedChangeListener(new LoginVarSwitchListener(this,
                        code, messageHandler));
        // varOn is true only for the exact text "1"; the switch is set on when varOn is false and
        // off when it is true, after the listener holding the code and the shared message handler
        // is attached.
        boolean varOn = !TextUtils.isEmpty(varModelSetting)
                && varModelSetting.equals("1");

        if (!varOn) {
            switchButton.setOnState();
        } else {
            switchButton.setOffState();
        }
    }
}
