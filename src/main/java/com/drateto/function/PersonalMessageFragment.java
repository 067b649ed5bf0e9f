/*
 * Shows the user's messages grouped into mail-center tabs, one pull-to-refresh list per configured
 * center code, and remembers the selected tab in encrypted preferences. Its listener classes read
 * and write the fragment's state directly: the current tab and code, the paging counters, the edit
 * and request flags and the newest request id. Loading a tab sends a first-page request whose
 * reply passes through the refresh callback into the handler, which parses it and fills that tab's
 * adapter. On the "01" tab the right button marks all messages read, while on other tabs it enters
 * edit mode for deleting checked messages.
 */
package com.drateto.function;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.loginflow.PhoneInfo;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.TableData;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.FinishListener;
import com.drateto.widget.PagerSlidingTabStrip;
import com.drateto.widget.ResetListener;
import com.drateto.widget.XListView;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;
import java.util.Vector;

public class PersonalMessageFragment extends BaseFragment {
    private ViewPager viewPager;
    private ArrayList<String> tabTitles;
    private MessagePagerAdapter pagerAdapter;
    /**
     * One adapter per center code, indexed like mailCenterCodes and pageViews, and rebuilt in
     * onCreateView.
     */
    ArrayList<MessageAdapter2> listAdapters;
    /**
     * Center code of the selected tab. The value "01" switches the right button to mark-all-read
     * and hides the edit bar.
     */
    String currentCode;
    /**
     * Parallel arrays split from comma-separated config, so name i labels the tab for code i.
     */
    String[] mailCenterCodes;
    String[] mailCenterNames;
    protected ArrayList<View> pageViews;

    /**
     * Index into the code, adapter and page lists; it is persisted under
     * PERSONAL_MESSAGE_TAB_INDEX whenever a tab is selected.
     */
    int currentTab;
    /**
     * Last parsed page, read by the handler when filling the adapters.
     */
    TableData parsedResult;
    /**
     * True while rows can be checked for deletion; it is saved across recreation under IsEditMode.
     */
    boolean editMode;
    /**
     * Set by the finish press so that delete outcomes also post message 3 to restore the edit
     * controls.
     */
    boolean deleteRequested;
    /**
     * True from sending a list request until its reply or timeout; the right button ignores
     * presses meanwhile.
     */
    boolean requesting;
    /**
     * Singletons fetched in onCreate; this class and its listeners use them to build and send
     * every request.
     */
    TelegramRequestBuilder telegramBuilder;
    PublishTelegram publisher;
    ActionDialog refreshView;
    /**
     * Id of the newest list request. Refresh replies whose id is lower are ignored.
     */
    int requestId;
    private View rootView;
    private View progressBar;
    private TextView titleView;
    /**
     * Action-bar button whose label and enabled state are set by selectTab, the edit listener and
     * handler message 3.
     */
    Button rightButton;
    /**
     * Holds the delete and delete-all buttons. It is visible only in edit mode on tabs other than
     * "01".
     */
    View editBar;
    private Button deleteOkButton;
    private Button deleteAllButton;

    // Handler messages
    private final int MSG_REFRESH = 1;
    private final int MSG_LOAD_MORE = 2;
    private final int MSG_DELETE_DONE = 3;

    /**
     * Row vector handed to each adapter when it is created. The handler may replace this field
     * with a parsed vector.
     */
    Vector<String[]> messages;
    /**
     * Paging state copied from the parsed header. pageSize starts at 50 and is sent as the page
     * size of every list request.
     */
    int currentPage;
    int pageSize;
    int totalCount;
    int unreadCount;

    private View.OnClickListener menuClickListener;
    private View.OnClickListener deleteAllListener;
    /**
     * Handed to the current list by the handler when more pages remain.
     */
    ResetListener loadMoreListener;
    private FinishListener pullRefreshListener;
    Handler handler;
    /**
     * Shared by first loads, tab switches, reconnects, mark-all-read and post-delete reloads.
     */
    ResponseHandler refreshCallback;
    ResponseHandler loadMoreCallback;
    private View.OnClickListener editClickListener;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * Creates the listeners once so every view and request reuses the same instances. The Handler
     * binds to the looper of the thread running this constructor.
     */
    public PersonalMessageFragment() {
        this.messages = new Vector<String[]>();
        this.currentPage = 1;
        this.pageSize = 50;
        this.totalCount = 0;
        this.unreadCount = 0;

        this.menuClickListener = new MessageMenuClickListener(this);
        this.deleteAllListener = new DeleteAllClickListener5(this);
        this.loadMoreListener = new PageNavigationListener(this);
        this.pullRefreshListener = new RefreshListener2(this);
        this.handler = new Handler(new MessageHandlerCallback2(this));
        this.refreshCallback = new RefreshResponseListener(this);
        this.loadMoreCallback = new LoadMoreResponseListener(this);
        this.editClickListener = new EditButtonClickListener(this);
        this.itemClickListener = new ItemClickListener3(this);
    }

    /**
     * Reads the center lists from config, restores the selected tab, and chooses the starting code
     * before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        telegramBuilder = TelegramRequestBuilder.getInstance();
        publisher = PublishTelegram.getInstance();
        // Both properties must be present, because split on a missing value throws
        // NullPointerException.
        String mailCenterCodesStr = configProps.getProperty("Mail_Center_Code");
        String mailCenterNamesStr = configProps.getProperty("Mail_Center_Name");
        this.mailCenterCodes = mailCenterCodesStr.split(",");
        this.mailCenterNames = mailCenterNamesStr.split(",");

        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.openDefault();
        // A value of -1 means no tab was saved. The default then comes from the first comma field
        // of MAIL_CENTER_DEFAULT, matched case-insensitively against the codes; for example "02"
        // with codes "01,02" gives tab 1, and no match keeps tab 0.
        this.currentTab = preferences.getInt("PERSONAL_MESSAGE_TAB_INDEX", -1);
        if (this.currentTab == -1) {
            this.currentTab = 0;

            if (true == configProps.containsKey(PreferenceKeys.MAIL_CENTER_DEFAULT)) {
                String defaultMailCenter = configProps.getProperty(PreferenceKeys.MAIL_CENTER_DEFAULT);
                String[] splitter = defaultMailCenter.split(",");

                for (int i = 0; i < this.mailCenterCodes.length; i++) {
                    if (this.mailCenterCodes[i].equalsIgnoreCase(splitter[0])) {
                        this.currentTab = i;
                        break;
                    }
                }
            }
        }
        this.currentCode = mailCenterCodes[currentTab];

        // Only edit mode is restored from saved state; tab and paging come from preferences and a
        // new request.
        if (savedInstanceState != null) {
            editMode = savedInstanceState.getBoolean("IsEditMode");
        }

        listAdapters = new ArrayList<MessageAdapter2>();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("IsEditMode", editMode);
    }

    // Android fragment UI
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int i;
        needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);
        host.setMenuEnabled(true);

        // Builds a custom action bar with a menu button on the left, the title and the right edit
        // button.
        View customNav = inflater.inflate(LayoutIds.actionbar_normal_v2_long_button, container, false); // layout
        Button left = (Button) customNav.findViewById(ViewIds.left);
        left.setBackgroundResource(DrawableRes.btn_menu);
         /*對左選單按鈕的大小做設定*/
        ((ViewGroup.MarginLayoutParams) left.getLayoutParams()).leftMargin = (int) DimensionTextUtility.scaleDp(activity,5);
        ((ViewGroup.MarginLayoutParams) left.getLayoutParams()).width = (int) DimensionTextUtility.scaleDp(activity,30);
        ((ViewGroup.MarginLayoutParams) left.getLayoutParams()).height = (int) DimensionTextUtility.scaleDp(activity,30);

        left.setOnClickListener(new MenuClickListener5(this));
        titleView = (TextView) customNav.findViewById(ViewIds.text);
        titleView.setText(props.getProperty("SHORT_CUT_MENU_I30", ""));
        rightButton = (Button) customNav.findViewById(ViewIds.right);
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(customNav);

        // show edit button by tab title
        rightButton.setText(props.getProperty("EDIT", ""));
        //代碼為01時，右上角顯示為[全部變已讀]
        if (currentCode.equals("01")) {
            rightButton.setText(props.getProperty("SET_ALL_MSG_READ"));
        } else {
            rightButton.setText(props.getProperty("EDIT"));
        }
        rightButton.setOnClickListener(editClickListener);
        // Disabled when edit mode was restored, but selectTab at the end of this method leaves
        // edit mode and re-enables it.
        rightButton.setEnabled(!editMode);

        rootView = inflater.inflate(LayoutIds.fragment_personal_message_list_v3, container, false);
        viewPager = (ViewPager) rootView.findViewById(ViewIds.viewpager);
        progressBar = rootView.findViewById(ViewIds.progress_bar);
        editBar = rootView.findViewById(ViewIds.personal_message_edit_bar);
        editBar.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity,48);

        deleteOkButton = (Button) editBar.findViewById(ViewIds.personal_message_delete_ok);
        ViewGroup.MarginLayoutParams ok_btn_Params = (ViewGroup.MarginLayoutParams) deleteOkButton.getLayoutParams();
        ok_btn_Params.leftMargin = (int) DimensionTextUtility.scaleDp(activity,5);
        ok_btn_Params.topMargin = (int) DimensionTextUtility.scaleDp(activity,5);
        ok_btn_Params.bottomMargin = (int) DimensionTextUtility.scaleDp(activity,5);
        deleteOkButton.setLayoutParams(ok_btn_Params);
        deleteOkButton.setOnClickListener(new EmptyClickListener3(this));

        deleteAllButton = (Button) editBar.findViewById(ViewIds.personal_message_delete_all);
        ViewGroup.MarginLayoutParams delAll_btn_Params = (ViewGroup.MarginLayoutParams) deleteAllButton.getLayoutParams();
        delAll_btn_Params.leftMargin = (int) DimensionTextUtility.scaleDp(activity,5);
        delAll_btn_Params.rightMargin = (int) DimensionTextUtility.scaleDp(activity,5);
        delAll_btn_Params.topMargin = (int) DimensionTextUtility.scaleDp(activity,5);
        delAll_btn_Params.bottomMargin = (int) DimensionTextUtility.scaleDp(activity,5);
        deleteAllButton.setLayoutParams(delAll_btn_Params);

        deleteOkButton.setText(props.getProperty("PERSONAL_MESSAGE_DELETE_OK", ""));  //[刪除]
        deleteOkButton.setTextColor(Color.WHITE);
        deleteOkButton.setGravity(Gravity.CENTER);
        deleteOkButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW01));
        deleteOkButton.invalidate();
        deleteOkButton.setOnClickListener(new RefreshClickListener12(this));
        deleteAllButton.setText(props.getProperty("PERSONAL_MESSAGE_DELETE_ALL", ""));  //[全部刪除]
        deleteAllButton.setTextColor(Color.WHITE);
        deleteAllButton.setGravity(Gravity.CENTER);
        deleteAllButton.invalidate();
        deleteAllButton.setOnClickListener(deleteAllListener);
        deleteAllButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW02));

        // set edit bar visiblity
        if (editMode == true && !currentCode.equals("01")) //代碼01 點選[編輯]不會出現選單
            editBar.setVisibility(View.VISIBLE);
        else
            editBar.setVisibility(View.GONE);

        // initialized page contents
        pageViews = new ArrayList<View>();
        // Every adapter starts on the same cleared vector, and each tab's rows arrive later
        // through setItems from the handler.
        messages.clear();
        listAdapters = new ArrayList<MessageAdapter2>();
        // One list per center code in code order, each sharing the pull-to-refresh listener.
        for (i = 0; i < this.mailCenterCodes.length; i++) {
            XListView pageView = new XListView(activity);
            pageView.setCacheColorHint(Color.TRANSPARENT);
            pageView.setPullRefreshEnable(pullRefreshListener);
            //添加adapter
            MessageAdapter2 adapter = new MessageAdapter2(this, this.messages);
            listAdapters.add(adapter);
            pageView.setAdapter(adapter);
            pageView.setOnItemClickListener(new MessageItemClickListener2(this));
            pageViews.add(pageView);
        }

        // initialized tab titles
        tabTitles = new ArrayList<String>();
        // Titles come from the names array, so names and codes need the same count for titles to
        // line up with pages.
        for (i = 0; i < mailCenterNames.length; i++) {
            tabTitles.add(mailCenterNames[i]);
        }
        pagerAdapter = new MessagePagerAdapter(this, pageViews, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) rootView.findViewById(ViewIds.tabs);
        tabs.setViewPager(viewPager);
        tabs.setOnPageChangeListener(new PageChangeListener2(this));

        // selectTab also stores the tab, leaves edit mode and sends the first-page request.
        selectTab(currentTab); //選擇tabTitle後下方呈現的狀態
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // load first page
        host.refreshContent();
        // Set before sending so the right button ignores presses until the reply or timeout clears
        // it.
        requesting = true;
        // Its id replaces the one stored by selectTab in onCreateView, so the refresh callback
        // skips a reply to that earlier request.
        if (AppState.isUseRdx()) {
            String telegram = telegramBuilder.buildMessageListHttp(currentCode, "1", String.valueOf(pageSize), DeviceInfo.deviceId);
            requestId = publisher.queryHttp(telegram, refreshCallback);
        } else {
            String telegram = telegramBuilder.buildMessageList(AppState.prodId, currentCode, "0", String.valueOf(pageSize), DeviceInfo.deviceId);
            requestId = publisher.query("S", telegram, refreshCallback);
        }
    }

    /**
     * 通過MailCenterCode 找到MailCenterName
     * @param code
     * @return
     */
    final String getMailCenterName(String code) {
        int i;
        // Linear search over the codes; an empty string is returned when no code matches.
        for (i = 0; i < this.mailCenterCodes.length; i++) {
            if (code.equals(this.mailCenterCodes[i])) {
                return this.mailCenterNames[i];
            }
        }

        return "";
    }

    final TableData parseMessages(String data) {
        int i;
        String[] splitter;
        String[] lines = data.split("\r\n");

        TableData result = new TableData();
        // parse lines to title and contents
        if (lines[0].length() > 3) {
            result.tableTitle = lines[0].split(",")[0];
            result.tableName = lines[0].split(",")[1];
            result.tableNote = lines[0].split(",")[2];
            result.tableFooter = lines[0].split(",")[3];
        }
        // Rows start at the second line. String.split drops trailing empty strings, so a final
        // CRLF adds no empty row.
        for (i = 1; i < lines.length; i++) {
            splitter = lines[i].split("@@");
            result.rows.add(splitter);
        }

        return result;
    }

    /**
     * Acts only when the current tab has rows. A single checked row is deleted without asking,
     * while several checked rows are confirmed first. With
     * nothing checked, a finish press only leaves edit mode, while any other call shows an alert.
     */
    final void confirmDelete() {
        // check data exists first
        if (listAdapters.get(currentTab) != null && listAdapters.get(currentTab).getCount() > 0) {
            if (listAdapters.get(currentTab).countChecked() == 1) {
                deleteSelected();
            } else if (listAdapters.get(currentTab).countChecked() > 1) {
                // Confirm runs deleteSelected. Cancel restores the edit controls when a finish
                // press started this.
                ActionDialog dialog = DialogUtils.createConfirmDialog(activity, props.getProperty("PERSONAL_MESSAGE_DELETE_CHECK"),
                        props.getProperty("CONFIRM"), new DeleteConfirmListener2(this), props.getProperty("CANCEL"), new DeleteCancelListener(this));
                dialog.show();
            } else if (deleteRequested) {
                handler.sendEmptyMessage(MSG_DELETE_DONE);
            } else {
                ActionDialog dialog = DialogUtils.createSimpleDialog(getActivity(), props.getProperty("PERSONAL_MESSAGE_DELETE_ALERT"));
                dialog.show();
            }
        }
    }

    /**
     * Sends one update carrying the checked serials as its act argument, shows the busy state and
     * routes the reply to the delete callback, which reloads the first page. A negative id means
     * the send failed: its error text is shown and the busy state is cleared at once.
     */
    final void deleteSelected() {
        String act = listAdapters.get(currentTab).getCheckedSerials();
        String serial = "";

        String telegram = telegramBuilder.buildMessageUpdate(serial, act, PhoneInfo.phoneNumber);
        host.refreshContent();
        int reqId = publisher.queryHttp(telegram, new DeleteResponseCallback2(this));
        if (reqId < 0) {
            ToastUtility.showToast(activity, getResString(reqId));
            host.clearData();
        }
    }

    /**
     * Deletes one message by passing act as the serial argument. Unlike deleteSelected, it stores
     * the returned id as the newest request id.
     */
    final void deleteMessage(String act) {
        String telegram = telegramBuilder.buildMessageUpdate(act, null, PhoneInfo.phoneNumber);
        host.refreshContent();
        int reqId = publisher.queryHttp(telegram, new DeleteSingleCallback(this));
        this.requestId = reqId;
        if (reqId < 0) {
            ToastUtility.showToast(activity, getResString(reqId));
            host.clearData();
        }
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // Back is always consumed here and handled by goBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKey(keyCode, event);
    }

    /**
     * Pops the fragment back stack, or when the stack is empty sends a "Menu" event with Back set
     * to false.
     */
    private void goBack() {
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            Bundle parameters = new Bundle();
            parameters.putBoolean("Back", false);
            sendManagerEvent("Menu", parameters);
        } else {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Switches to tab tabValue. It persists the index, clears that tab's rows and checks, leaves
     * edit mode, labels the right button by code and sends a first-page request whose id becomes
     * the newest.
     */
    void selectTab(int tabValue) {
        currentTab = tabValue;
        Bundle parameters = new Bundle();
        String title = props.getProperty("PERSONAL_MESSAGE_DIALOG_TITLE", "");
        parameters.putString("title", title);
        parameters.putStringArray("menu", mailCenterNames);

        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.openDefault();
        preferences.putInt("PERSONAL_MESSAGE_TAB_INDEX", tabValue);

        currentCode = mailCenterCodes[tabValue];
        // Old rows are cleared before the request goes out, so the previous code's rows are not
        // shown while the new page loads.
        if (listAdapters.get(currentTab) != null) {
            listAdapters.get(currentTab).clearChecked();
            listAdapters.get(currentTab).setItems(null);
        }

        // Both branches leave edit mode and hide the edit bar; only the right button's label
        // differs.
        if (mailCenterCodes[tabValue].equals("01")) {
            //代碼為01時，右上角按鈕顯示為[全部變已讀]
            rightButton.setText(props.getProperty("SET_ALL_MSG_READ"));
            rightButton.setEnabled(true);
            editMode = false;
            editBar.setVisibility(View.GONE);
        } else {
            //其他代碼，右上角按鈕顯示為[編輯]
            editMode = false;
            rightButton.setText(props.getProperty("EDIT"));
            rightButton.setEnabled(true);
            editBar.setVisibility(View.GONE);
        }

        // load first page
        requesting = true;
        host.refreshContent();
        if (AppState.isUseRdx()) {
            String telegram = telegramBuilder.buildMessageListHttp(currentCode, "1", String.valueOf(pageSize), DeviceInfo.deviceId);
            requestId = publisher.queryHttp(telegram, refreshCallback);
        } else {
            String telegram = telegramBuilder.buildMessageList(AppState.prodId, currentCode, "0", String.valueOf(pageSize), DeviceInfo.deviceId);
            requestId = publisher.query("S", telegram, refreshCallback);
        }

        viewPager.setCurrentItem(tabValue);
        listAdapters.get(tabValue).notifyDataSetChanged();

    }

    /**
     * 連線狀態改變時，若S主機連線成功則重新查詢資料
     * @param statusEvent
     */
    @Override
    protected void onResponse(StatusEvent statusEvent) {
        // State 0 from server "S" reloads the first page with the same request rules as selectTab,
        // but without setting requesting or showing the busy state. Any other state only clears
        // the busy state.
        if (statusEvent.state == 0) {
            if (statusEvent.serverName.equals("S")) {
                // query message data
                if (AppState.isUseRdx()) {
                    String telegram = telegramBuilder.buildMessageListHttp(currentCode, "1", String.valueOf(pageSize), DeviceInfo.deviceId);
                    requestId = publisher.queryHttp(telegram, refreshCallback);
                } else {
                    String telegram = telegramBuilder.buildMessageList(AppState.prodId, currentCode, "0", String.valueOf(pageSize), DeviceInfo.deviceId);
                    requestId = publisher.query("S", telegram, refreshCallback);
                }
            }
        } else {
            host.clearData();
        }
    }
}
