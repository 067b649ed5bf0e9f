/*
 * Runs the alert-condition settings screen. onCreate records the screen width, loads message and
 * config properties, and turns on text-alarm mode for three product ids. onCreateView builds a
 * custom action bar with an optional push switch, restores the saved tab and command, splits the
 * comma lists from config, and lays out the subtitle row. onResume, when connected, copies
 * SelectionManager items into a RowBuffer and queries the alert list, with the callback chosen by
 * isTextAlarm. saveConditionData turns the pinned rows into a push string and a power-of-two
 * notice code, caches the string and registers the code. onDestroyView stores the tab id and
 * command for the next loadSettings.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.FeatureConfig;
import com.drateto.function.util.AppHelper;
import com.drateto.network.NetworkManager;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.SwitchButton;

import java.math.BigInteger;

public class AlertConditionFragment extends BaseFragment {
    LinearLayout middleFrameLayout;
    LinearLayout listViewLayout;
    int pendingCount;
    Button deleteAllButton;
    ListView listView;
    ConditionTabAdapter conditionTabAdapter;
    AlertListAdapter conditionListAdapter;
    Bundle savedBundle;
    PopupWindow popupWindow;

    private String[] tabNames ;
    private String[] tabIds   ;
    private String[] subtitleNames;
    private String[] subtitleIds;
    /**
     * Parallel arrays of code, name, checked and pinned state, one row per SelectionManager item.
     * loadConditionData rebuilds them, and saveConditionData reads them, so a load must come
     * before a save.
     */
    private RowBuffer conditionData;
    private final String screenName = "AlertConditionSetting";
    private final boolean defaultFlag = false;
    private int tabTextSize;
    private int subtitleTextSize;
    int stkNameTextSize;
    private int noItemTextSize;
    private final int grayColor = Color.GRAY;
    /**
     * -999 means no command. It is the default when preferences hold nothing and the value a back
     * press restores, and onDestroyView persists it.
     */
    int currentCommand = -999;
    private View contentView = null;
    private View actionBarView = null ;
    private LinearLayout rightLayout = null;
    int screenWidth = 0;
    /**
     * Starts as STOCK, but loadSettings replaces it with the stored tab id and falls back to the
     * current value when none is stored.
     */
    private String selectedTabId = "STOCK";
    /**
     * Mirrors whether item code "02" is selected. saveConditionData forces that row's checked flag
     * to this value. If FeatureConfig.openAlarmSetting is off, no switch is built and this keeps
     * its default true.
     */
    boolean pushEnabled = true;
    /**
     * Set by onCreate. It picks the title text, hides the news column, and selects which request
     * builder and callback each query uses.
     */
    boolean isTextAlarm = false;
    /**
     * Stays false unless config OPEN_OSF_ALERT is exactly "Y". While false, openAlertNotification
     * rejects futures items.
     */
    boolean osfAlertEnabled = false;

    private final int option1 = 1;
    private final int option2 = 2;
    private final int option3 = 3;
    private final int option4 = 4;
    private final int option5 = 5;
    private final int option6 = 6;
    private final int option7 = 7;
    private final int option8 = 8;
    private final int option9 = 9;
    private final int option10 = 10;
    private final int option11 = 11;
    private final int option12 = 12;
    private final int option13 = 13;
    private final int option14 = 14;

    Handler uiHandler = new Handler(new ListMessageHandler2(this));
    ItemListener dataListener = new AlertItemListener2(this);

    /**
     * Every key event ends in host.clearData and returns true, so all keys are consumed here. Only
     * back also hides the keyboard, resets currentCommand to -999 and pops the fragment back
     * stack.
     */
    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ConfigLoader.hideSoftKeyboard(activity);
            currentCommand = -999;
            getFragmentManager().popBackStack();
        }
        host.clearData();
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //record screen width
        screenWidth = (int)DimensionTextUtility.getScreenWidth(activity);
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        // Product ids FEA, FET and FE1 select text-alarm mode. Any other id selects the normal
        // alert mode.
        if (AppState.prodId.equals("FEA") || AppState.prodId.equals("FET") || AppState.prodId.equals("FE1")) {
            isTextAlarm = true;
        }else {
            isTextAlarm = false;
        }
    }

    private void initTextSizes() {
        // These raw integers are later passed through DimensionTextUtility.scaleDp before use as
        // text sizes.
        tabTextSize = AppHelper.getIntegerValue(activity, DimenIds.alert_condition_setting_tab_text_size);
        subtitleTextSize = AppHelper.getIntegerValue(activity, DimenIds.alert_condition_setting_subtitle_text_size);
        stkNameTextSize = AppHelper.getIntegerValue(activity, DimenIds.alert_condition_setting_stk_name_text_size);
        noItemTextSize = AppHelper.getIntegerValue(activity, DimenIds.alert_condition_setting_no_item_text_size);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);
        host.setEnabled(true);
        actionBarView = inflater.inflate(LayoutIds.actionbar_alert_condition_setting, container, false);
        DratetoActionBarButton backButton = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_left);
        backButton.setText(props.getProperty("BACK", ""));
        backButton.setOnClickListener(new ActionBarBackListener2(this));
        //set title text
        DratetoTextView title = (DratetoTextView)actionBarView.findViewById(ViewIds.actionbar_title);
        title.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        title.setGravity(Gravity.CENTER);
        if (isTextAlarm) {
            title.setText(props.getProperty("ALERT_CONDITION_SETTING_TEXT_ALARM_TITLE", "簡訊提示"));
        }else {
            title.setText(props.getProperty("ALERT_CONDITION_SETTING_TITLE", "警示設定"));
        }

        rightLayout = (LinearLayout)actionBarView.findViewById(ViewIds.linearLayoutRight);
        // The push switch is added only when FeatureConfig.openAlarmSetting is set. Otherwise the
        // right side of the bar stays empty.
        addSwitchButton(rightLayout);

        // Passing only DISPLAY_SHOW_CUSTOM turns off the standard title and home display, so
        // actionBarView is all that the bar shows.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBarView);

        // The key must be present in configProps, and the value read from a freshly loaded config
        // must equal "Y" exactly. Any other value, or a missing key, leaves OSF alerts off.
        if (configProps.containsKey("OPEN_OSF_ALERT")) {
            if (ConfigLoader.loadConfigProperties(activity).getProperty("OPEN_OSF_ALERT").equals("Y")) {
                osfAlertEnabled = true;
            } else {
                osfAlertEnabled = false;
            }
        } else {
            osfAlertEnabled = false;
        }

        //set other text size
        initTextSizes();

        // loadSettings must run before setupLayout, because setupSubtitleButtons indexes
        // subtitleNames and subtitleIds 0 to 3. A configured list with fewer than four entries
        // would throw an index exception there.
        loadSettings();
        contentView = inflater.inflate(LayoutIds.fragment_alert_condition_setting, container, false);
        contentView.setBackgroundColor(android.graphics.Color.BLACK);
        setupLayout();
          return contentView;
    }

    private void addSwitchButton(LinearLayout rightLayout) {
        boolean wifiStatus ;
        if (FeatureConfig.openAlarmSetting) {
            //PUSH開關
            LinearLayout buttonLayout = new LinearLayout(activity);
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            SwitchButton switchButton = new SwitchButton(activity);
            switchButton.setTitleSize(true);
            switchButton.initViews();

            // The switch shows on only if an item with code "02" is selected. If no such item
            // exists, or it is unselected, the switch is off and pushEnabled becomes false.
            SelectionManager sm = SelectionManager.getInstance();
            wifiStatus = false;
            for (SelectionItem item : sm.getItems()) {
                if (item .code.equals("02") && item.selected == true) {
                    wifiStatus = item.selected;
                    pushEnabled = wifiStatus;
                    break;
                }
            }
            if (wifiStatus) {
                switchButton.setOnState();
            } else {
                switchButton.setOffState();
                pushEnabled = wifiStatus;
            }
            // Whether the user can toggle the switch follows SelectionManager.isEnabled(). Clicks
            // on a locked switch go to NotificationDialogListener instead.
            switchButton.setenable(sm.isEnabled());
            switchButton.setLockedClickedListener(new NotificationDialogListener(this));
            switchButton.setOnCheckedChangeListener(new SwitchChangeListener(this, switchButton));
            rightLayout.addView(switchButton);
        }
    }


    private void loadSettings() {
        EncryptedPreferences sp = new EncryptedPreferences(activity);
        sp.openDefault();
        // Restores the values that onDestroyView saved, using -999 and the current tab id as
        // defaults on first use.
        currentCommand = sp.getInt("currentCommand", -999);

        selectedTabId = sp.getString("AlertConditionSettingtabID", selectedTabId);

        // An existing adapter is reset rather than replaced, so a recreated view keeps the same
        // adapter instance.
        if(conditionTabAdapter !=null) {
            conditionTabAdapter.reset();
        } else {
            conditionTabAdapter = new ConditionTabAdapter(this);
        }

        //設定Property
        tabNames = configProps.getProperty("ALERT_CODITION_SETTING_TAB_NAMES",  "個股,市場").split(",");
        // Names and ids are paired by position after the comma split. With the defaults, the first
        // tab name pairs with STOCK and the second with MARKET, and subtitle index 3 pairs with
        // DELETE_ALL.
        tabIds = configProps.getProperty("ALERT_CODITION_SETTING_TAB_IDS",  "STOCK,MARKET").split(",");
        subtitleNames = configProps.getProperty("ALERT_CODITION_SETTING_SUBTITLE_NAMES", "+商品條件,新聞,通知,刪除全部").split(",");
        subtitleIds = configProps.getProperty("ALERT_CODITION_SETTING_SUBTITLE_IDS", "ADD_CONDITION,NEWS,NITIFICATION,DELETE_ALL").split(",");


    }

    private void setupLayout() {
        //中間欄位
        middleFrameLayout = (LinearLayout) contentView.findViewById(ViewIds.middle_frame_layout);
        listViewLayout = (LinearLayout)middleFrameLayout.findViewById(ViewIds.listview_layout);


        //設定標題列
        LinearLayout includeAlertSettingLayout = (LinearLayout) middleFrameLayout.findViewById(ViewIds.include_alert_setting);
        ViewGroup.LayoutParams linearLayoutParams = includeAlertSettingLayout.getLayoutParams();
        // The header row gets the same height as the action bar, so the two bars line up.
        linearLayoutParams.height = getActionBar().getHeight();
        includeAlertSettingLayout.setLayoutParams(linearLayoutParams);
        includeAlertSettingLayout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA25));

        setupSubtitleButtons(includeAlertSettingLayout);

    }

    private void setupSubtitleButtons(LinearLayout includeAlertSettingLayout) {

        Button addConditionButton   = (Button)middleFrameLayout.findViewById(ViewIds.add_condition);
        addConditionButton.setContentDescription(subtitleNames[0]);
        addConditionButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW03));
        // The add-condition column gets two fifths of the screen minus 10dp. The other three get
        // one fifth each. For example, a 1080-pixel screen gives 1080*2/5 = 432, minus the scaled
        // 10dp, and 216 for each other column.
        DimensionTextUtility.setFittedTextColor(addConditionButton, subtitleNames[0], (int)(screenWidth*2/5 - DimensionTextUtility.scaleDp(activity, 10)), DimensionTextUtility.scaleDp(activity, subtitleTextSize), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        // Each view carries its subtitle id as a tag, so click handling can tell the columns apart
        // by id instead of by display text.
        addConditionButton.setTag(subtitleIds[0]);
        addConditionButton.setOnClickListener(new AlertSettingClickListener(this));

        TextView newsTextView = (TextView)middleFrameLayout.findViewById(ViewIds.news);
        DimensionTextUtility.setFittedTextColor(newsTextView , subtitleNames[1], screenWidth/5 , DimensionTextUtility.scaleDp(activity, subtitleTextSize), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        newsTextView.setTag(subtitleIds[1]);
        // INVISIBLE, unlike GONE, keeps the news column's space, so the other columns keep their
        // positions in text-alarm mode.
        if (isTextAlarm) {
            newsTextView.setVisibility(View.INVISIBLE);
        }

        TextView notificationTextView = (TextView)middleFrameLayout.findViewById(ViewIds.notification);
        DimensionTextUtility.setFittedTextColor(notificationTextView , subtitleNames[2], screenWidth/5, DimensionTextUtility.scaleDp(activity, subtitleTextSize), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        notificationTextView.setTag(subtitleIds[2]);

        deleteAllButton = (Button)middleFrameLayout.findViewById(ViewIds.delete_all);
        deleteAllButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW02));
        DimensionTextUtility.setFittedTextColor(deleteAllButton, subtitleNames[3], screenWidth/5, DimensionTextUtility.scaleDp(activity, subtitleTextSize), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        deleteAllButton.setTag(subtitleIds[3]);
        deleteAllButton.setOnClickListener(new DeleteAllClickListener3(this));
    }//set subtitle buttons end

    /**
     * Sends the subId command under the msgId key. Text-alarm mode uses DeleteAllAlertCallback2
     * and normal mode uses DeleteAllAlertCallback. A negative request number means the query was
     * not sent: the matching error text is toasted and the host is cleared.
     */
    void sendPublishRequest(String subId, String msgId) {
       host.refreshContent();
        int reqNo;
        if (!isTextAlarm) {
            reqNo = PublishTelegram.getInstance()
                    .query(msgId, TelegramRequestBuilder.getInstance().createCommand("", subId, AppState.prodId, "", ""),
                            new DeleteAllAlertCallback(this, msgId));
        }else {
            reqNo = PublishTelegram.getInstance().query(msgId, TelegramRequestBuilder.getInstance().createCommand("", subId, AppState.prodId, "", ""),
                    new DeleteAllAlertCallback2(this, msgId));
        }
        if (reqNo < 0) {
            ToastUtility.showMessage(activity, getResString(reqNo));
            host.clearData();
        }
    }


    private void loadConditionData() {
        SelectionManager sm = SelectionManager.getInstance();
        int index = 0;
        conditionData = new RowBuffer(this);
        // The arrays are sized to the item count before filling. The running index keeps each
        // item's code, name, selected and pinned values in the same row.
        conditionData.allocate(sm.getItemCount());
        for (SelectionItem item: sm.getItems()) {
                conditionData.values[index] = item.code;
                conditionData.labels[index] = item.name;
                conditionData.checked[index] = item.selected;
                conditionData.enabled[index] = item.pinned;
                index++;
        }

    }

    /**
     * Only pinned rows are saved. Each checked row adds 2 to the power of its code, read as a
     * decimal number. For example, "01" checked plus "02" with push on gives 2 + 4 = 6, the push
     * string "01,Y;02,Y;", and, with the manager enabled, pushSetting "16". BigInteger keeps large
     * codes from overflowing. A code that is not numeric makes parseInt throw.
     */
    final void saveConditionData() {
        SelectionManager sm = SelectionManager.getInstance();
        BigInteger noticeCode = new BigInteger("0");
        BigInteger multiple = new BigInteger("2");
        BigInteger factor;
        int rows = conditionData.size;
        String push= "";
        for (int i = 0; i < rows; i++) {
                if (conditionData.enabled[i]) {
                    if (conditionData.values[i].equals("02")) {
                        conditionData.checked[i] = pushEnabled;
                    }
                    if (conditionData.checked[i]) {
                        factor = multiple.pow(Integer.parseInt(conditionData.values[i]));
                        noticeCode = noticeCode.add(factor);
                    }
                    push += conditionData.values[i] + "," + (conditionData.checked[i] ? "Y" : "N") + ";";
                    // Row i is written back to SelectionManager item i. This relies on the
                    // manager's item order being unchanged since loadConditionData.
                    sm.getItem(i).selected = conditionData.checked[i];
                }
        }

        // push permission flag followed by the notice code
        String pushSetting = (sm.isEnabled() ? "1" : "0") + noticeCode.toString();

        SqliteCacheUtility.putString(activity, "pushMessageStatus", push);

        AppHelper.sendRegisterMessage(activity, pushSetting);
    }

    @Override
    public void onResume() {
        super.onResume();
        NetworkManager nm = NetworkManager.getInstance();
        String task = "S";
        // Data is reloaded and re-queried only when the "S" task is connected. Otherwise the
        // screen keeps whatever it showed before.
        if (nm.isConnected(task)) {
            loadConditionData();
            requestConditionList();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EncryptedPreferences sp = new EncryptedPreferences(activity);
        sp.openDefault();
        // These two values are what loadSettings reads back the next time the view is created.
        sp.putString("AlertConditionSettingtabID", selectedTabId);
        sp.putInt("currentCommand", currentCommand);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    final void requestPushSettings() {
        // Queries the adapter's current codes with the field string "0123". A negative request id
        // is shown as an error toast and nothing else happens.
        int reqId = PublishTelegram.getInstance()
                .query("S",
                        TelegramRequestBuilder.getInstance().buildStockQuery(conditionTabAdapter.codes.toArray(new String[conditionTabAdapter.codes.size()]),
                                "0123"),
                        new ClientQueryCallback(this));

        if (reqId < 0) {
            ToastUtility.showMessage(getContext(), AppHelper.getErrorMessage(getContext(), reqId));
        }
    }
    /**
     * Sent under the "S" key. Normal mode requests alert items with AlertResultCallback, and
     * text-alarm mode requests the text-alert list with GetAllRequestCallback. A send failure
     * toasts the error and clears the host.
     */
    final void requestConditionList() {
        uiHandler.sendEmptyMessage(2);
        int reqId;
        if (!isTextAlarm) {
            reqId = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().getAlertItems(""),
                    new AlertResultCallback(this));
        } else {
            reqId = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().createTextAlertListQuery(""),
                    new GetAllRequestCallback(this));
        }
        if (reqId < 0) {
            ToastUtility.showMessage(activity, getResString(reqId));
            host.clearData();
        }
    }

    /**
     * Same two queries as requestConditionList, but sent under the "E" key with the edit callbacks
     * AlertListResponseCallback and TelegramCallback.
     */
    final void requestEditCommand() {
        uiHandler.sendEmptyMessage(2);
        int reqId;
        if (!isTextAlarm) {
            reqId = PublishTelegram.getInstance().query("E", TelegramRequestBuilder.getInstance().getAlertItems(""),
                    new AlertListResponseCallback(this));
        } else {
            reqId = PublishTelegram.getInstance().query("E", TelegramRequestBuilder.getInstance().createTextAlertListQuery(""),
                    new TelegramCallback(this));
        }

        if (reqId < 0) {
            ToastUtility.showMessage(activity, getResString(reqId));
            host.clearData();
        }
    }

    void openAlertNotification(STKItem item) {

        // When OSF alerts are off, futures items stop here with a toast and no navigation. All
        // other items go on to open the AlertNotification event.
        if (!osfAlertEnabled) {
            if (STKItem.isFutures(item)) {
                String msg = props.getProperty("OSF_NOT_SUPPORT_ALERT", "海期商品目前不支援警示設定功能。");
                ToastUtility.showMessage(activity, msg);
                return;
            }
        }
        Bundle startBundle = new Bundle();
        startBundle.putString("FunctionType", "EventManager");
        startBundle.putString("FunctionEvent", "AlertNotification");

        // The nested Config bundle carries the item and the current mode, so the opened screen
        // knows whether it edits a text alert.
        Bundle inte = new Bundle();
        inte.putParcelable("stkItem", item);
        inte.putBoolean("isTextAlert", isTextAlarm);
        startBundle.putBundle("Config", inte);

        host.restoreState(startBundle);
    }


    /**
     * Fills the list area with a full-size tappable frame whose centred text joins the no-item and
     * tap-to-add messages with a newline. Tapping anywhere runs ShowShareClickListener.
     */
    final void showNoItemMessage() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout noItemFrame = new FrameLayout(activity);
        noItemFrame.setLayoutParams(layoutParams);
        noItemFrame.setOnClickListener(new ShowShareClickListener(this));

        StringBuffer noItemText = new StringBuffer();
        try {
            noItemText.append(props.getProperty("ALERT_CONDITION_SETTING_NO_ITEM", ""))
                    .append("\n").append(props
                    .getProperty("ALERT_CONDITION_SETTING_TAP_SCREEN_TO_ADD_ALERT", ""));
        } catch (Exception e) {
            e.printStackTrace();
            //讀取設定檔
            props = ConfigLoader.loadMessageProperties(activity);
            noItemText.append(props.getProperty("ALERT_CONDITION_SETTING_NO_ITEM", ""))
                    .append("\n").append(props
                    .getProperty("ALERT_CONDITION_SETTING_TAP_SCREEN_TO_ADD_ALERT", ""));
        }

        TextView noItemTextView = new TextView(activity);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        noItemTextView.setLayoutParams(textParams);
        noItemTextView.setGravity(Gravity.CENTER);
        DimensionTextUtility.setFittedTextColor(noItemTextView, noItemText.toString(), (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, noItemTextSize), Color.WHITE);
        // The frame's MATCH_PARENT params passed here replace textParams, so the text view fills
        // the frame and gravity centres its text.
        noItemFrame.addView(noItemTextView, layoutParams);

        listViewLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        listViewLayout.addView(noItemFrame);
    }

    @Override
    protected void onResponse(StatusEvent status) {
        // State 0 reloads the rows from SelectionManager. Any other state clears the host.
        if (status.state == 0) {
            loadConditionData();
        } else {
            host.clearData();
        }
    }
}//alertFragment end
