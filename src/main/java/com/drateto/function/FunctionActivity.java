package com.drateto.function;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.function.audio.StockVoicePlayer;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.function.util.MessageRecordUtil;
import com.drateto.loginflow.PhoneInfo;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.SwitchButton;
import com.drateto.widget.text.DialogUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Edits one watch-list group (the phone form of AlertsFragment): page 0 lists the group's items
 * to mark for deletion, reorder by dragging, switch price reading and news on or off (a type "33"
 * condition means the item's news is off)
 * and open their alert settings; page 1 lists the items' alert conditions, each deletable. The
 * confirm button saves the group on server "S"; the title renames it. Alert conditions come from
 * server "S" and, for overseas futures, from server "E" (handler messages 0 to 4, see
 * ListMessageHandler3).
 */
public class FunctionActivity extends BaseFragment implements View.OnClickListener {

    /** Set by the rename dialogs' text watchers while the typed group name is not allowed. */
    static boolean nameInvalid = false;

    Context context;
    /** The host page; the list helpers show progress and dispatch events through it. */
    FragmentPageView listener;

    String groupId;
    String groupName;
    String recordKey;
    String[] codes;
    /** Item code to STKItem. */
    Bundle stkItemBundle;
    /** Item code to its list of alert condition bundles. */
    Bundle alertBundle = new Bundle();
    /** Item codes whose price reading is on. */
    Bundle ttsBundle = new Bundle();
    /** Item codes marked for deletion. */
    Bundle checkedBundle = new Bundle();

    boolean hasChanges;
    boolean changed;
    boolean renaming;
    boolean busy;
    boolean loading;
    boolean editing;
    boolean cloudEnabled;
    boolean alertSupported;
    boolean reportPriceOn;
    boolean prevSoundOn;
    boolean showIcon;
    /** 0 shows the edit page, 1 the alert page. */
    int editMode;
    int firstVisiblePosition;
    int firstVisibleOffset;

    // Group names as "name<gid>:<url-encoded name>" entries, and the group saved by GroupSyncCallback.
    String[] nameEntries;
    String[] groupParams;
    String nameTag;
    String groupIds;
    String groupCodes;
    String titleText = "";
    String displayText;

    Handler handler = new Handler(new ListMessageHandler3(this));
    EditRecyclerAdapter listAdapter;
    EditListAdapter2 gridAdapter;
    RecyclerView recyclerView;
    ItemTouchHelper itemTouchHelper;
    View rootView;
    View titleView;
    View groupNameView;
    View iconView;
    View editButton;
    DratetoEditText nameEditText;
    SwitchButton alertCloseHandler;
    StockVoicePlayer voiceController;
    Toast toast;
    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = activity;
        Bundle source = savedInstanceState == null ? config : savedInstanceState;
        groupId = source.getString("Gid");
        titleText = source.getString("GroupName", "");
        codes = source.getStringArray("GroupItemCode");
        stkItemBundle = source.getBundle("GroupItemData");
        if (stkItemBundle == null) {
            stkItemBundle = new Bundle();
        }
        if (codes == null) {
            codes = new String[0];
        }
        if (savedInstanceState != null) {
            checkedBundle = savedInstanceState.getBundle("DeleteSet");
            editMode = savedInstanceState.getInt("Page");
        }
        recordKey = groupId;
        nameTag = groupId;
        for (String code : codes) {
            if (MessageRecordUtil.hasRecordFlag(activity, recordKey, code)) {
                ttsBundle.putBoolean(code, true);
            }
        }
        alertSupported = "Y".equals(configProps.getProperty("OPEN_OSF_ALERT", "N"));
        cloudEnabled = alertSupported;
        reportPriceOn = AppState.isSoundPlayOn;
        prevSoundOn = AppState.isSoundPlayOn;
        showIcon = CustomStockUtility.shouldEditGroupName(activity);
        String names = CustomStockUtility.getCachedData(activity).getData(false);
        nameEntries = names == null ? new String[0] : names.split("@");
        groupParams = nameEntries.clone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listener = host;
        View actionBarView = inflater.inflate(LayoutIds.actionbar_normal, container, false);
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setCustomView(actionBarView);
        titleView = actionBarView.findViewWithTag("Text");
        groupNameView = titleView;
        ((TextView) titleView).setText(titleText);
        titleView.setOnClickListener(new RenameGroupClickListener(this, titleText));
        Button back = (Button) actionBarView.findViewWithTag("BtnLeft");
        back.setText(props.getProperty("BACK", ""));
        back.setOnClickListener(this);
        editButton = actionBarView.findViewWithTag("BtnRight");
        ((Button) editButton).setText(props.getProperty("FINANCE_LIST_MANAGER_EDIT_DELETE_ALL", ""));
        editButton.setOnClickListener(new DeleteAllClickListener6(this));

        rootView = inflater.inflate(LayoutIds.fragment_finance_list_edit_manager, container, false);
        iconView = rootView.findViewById(ViewIds.imageView1);
        iconView.setOnClickListener(new RenameGroupClickListener2(this));
        ((TextView) rootView.findViewWithTag("TextTTS")).setText(props.getProperty("FINANCE_LIST_MANAGER_EDIT_TTS", ""));
        ((TextView) rootView.findViewWithTag("TextAlert")).setText(props.getProperty("FINANCE_LIST_MANAGER_EDIT_ALERT_NOTIFICATION", ""));
        SwitchButton ttsSwitch = (SwitchButton) rootView.findViewWithTag("SwitchTTS");
        if (AppState.isSoundPlayOn) {
            ttsSwitch.setOnState();
        } else {
            ttsSwitch.setOffState();
        }
        ttsSwitch.setOnCheckedChangeListener(new ReportPriceSwitchListener(this));
        alertCloseHandler = (SwitchButton) rootView.findViewWithTag("SwitchAlert");
        boolean notificationOn = true;
        for (SelectionItem item : SelectionManager.getInstance().getItems()) {
            if (item.code.equals("02")) {
                notificationOn = item.selected;
            }
        }
        if (notificationOn) {
            alertCloseHandler.setOnState();
        } else {
            alertCloseHandler.setOffState();
        }
        alertCloseHandler.setOnCheckedChangeListener(new NotificationSwitchListener(this));
        alertCloseHandler.setLockedClickedListener(new PushSettingDialogListener(this));
        Button confirm = (Button) rootView.findViewWithTag("ButtonConfirm");
        confirm.setText(props.getProperty("FINANCE_LIST_MANAGER_EDIT_CONFIRM", "確定"));
        confirm.setOnClickListener(new ButtonLockClickListener(this));

        listAdapter = new EditRecyclerAdapter(this);
        gridAdapter = new EditListAdapter2(this);
        viewPager = (ViewPager) rootView.findViewWithTag("ViewPager");
        viewPager.setAdapter(new ItemPagerAdapter(this));
        viewPager.addOnPageChangeListener(new PagerPageChangeListener(this));
        viewPager.setCurrentItem(editMode);
        handler.sendEmptyMessage(8);
        reloadList();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("Gid", groupId);
        outState.putString("GroupName", titleText);
        outState.putStringArray("GroupItemCode", codes);
        outState.putBundle("GroupItemData", stkItemBundle);
        outState.putBundle("DeleteSet", checkedBundle);
        outState.putInt("Page", editMode);
    }

    /** Page 0 is the drag list of the group's items, page 1 the alert list; both scroll together. */
    static View createPageView(FunctionActivity owner, ViewGroup container, int page) {
        LayoutInflater inflater = owner.activity.getLayoutInflater();
        if (page == 0) {
            View pageView = inflater.inflate(LayoutIds.page_finance_list_edit_manager_edit, container, false);
            owner.recyclerView = (RecyclerView) pageView.findViewWithTag("RecyclerDrag");
            owner.recyclerView.setLayoutManager(new LinearLayoutManager(owner.activity));
            owner.recyclerView.setAdapter(owner.listAdapter);
            owner.itemTouchHelper = new ItemTouchHelper(new DragSwipeCallback(owner, owner.listAdapter));
            owner.itemTouchHelper.attachToRecyclerView(owner.recyclerView);
            owner.recyclerView.scrollToPosition(owner.firstVisiblePosition);
            return pageView;
        }
        View pageView = inflater.inflate(LayoutIds.page_finance_list_edit_manager_alert, container, false);
        ListView alertList = (ListView) pageView.findViewWithTag("ListviewAlert");
        alertList.setAdapter(owner.gridAdapter);
        alertList.setSelectionFromTop(owner.firstVisiblePosition, owner.firstVisibleOffset);
        alertList.setOnScrollListener(new ListScrollListener6(owner));
        alertList.setOnItemClickListener(new GroupItemClickListener5(owner));
        return pageView;
    }

    /** Turns the item's news off: its alert conditions are sent again with a type "33" entry. */
    static void addAlertSetting(FunctionActivity owner, int index) {
        owner.sendAlertConditions(index, true, new ListReloadCallback(owner));
    }

    /** Turns the item's news back on: its conditions are sent again without type "33". */
    static void editAlertSetting(FunctionActivity owner, int index) {
        owner.sendAlertConditions(index, false, new SecondaryReloadCallback(owner));
    }

    private void sendAlertConditions(int index, boolean withNews, com.drateto.network.ResponseHandler callback) {
        StringBuilder conditions = new StringBuilder();
        java.util.ArrayList<?> list = alertBundle.getParcelableArrayList(codes[index]);
        if (list != null) {
            for (Object entry : list) {
                Bundle condition = (Bundle) entry;
                if (!condition.getString("ConditionType", "").equals("33")) {
                    conditions.append(condition.getString("ConditionType")).append("_")
                            .append(condition.getString("ConditionValue")).append("__")
                            .append(condition.getString("ConditionCount")).append(",");
                }
            }
        }
        if (withNews) {
            conditions.append("33_1__2147483647");
        }
        host.setLoading(true);
        TelegramRequestBuilder builder = TelegramRequestBuilder.getInstance();
        int result = PublishTelegram.getInstance().queryHttp(conditions.length() > 0
                ? builder.setAlert(codes[index], conditions.toString(), PhoneInfo.phoneNumber)
                : builder.clearAlert(codes[index], PhoneInfo.phoneNumber), callback);
        if (result < 0) {
            ToastUtility.showToast(activity, getErrorMessage(result));
            host.setLoading(false);
        }
    }

    /**
     * The item's alert list file (named by ALERT_LIST.lst) offers the news switch when its first
     * group's first item has code "33".
     */
    static boolean isNewsSubscribed(FunctionActivity owner, String alertFile) {
        if (alertFile == null) {
            return false;
        }
        try {
            InputStream in = owner.activity.openFileInput(alertFile);
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            in.close();
            NodeList groups = document.getElementsByTagName("GROUP");
            for (int i = 0; i < groups.getLength(); i++) {
                NodeList items = ((Element) groups.item(i)).getElementsByTagName("GROUP_ITEM");
                if (items.getLength() > 0) {
                    Element code = (Element) ((Element) items.item(0)).getElementsByTagName("ITEM_CODE").item(0);
                    return code.getTextContent().trim().equals("33");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /** Loads the alert conditions of every item: server "S" answers with message 0. */
    final void reloadList() {
        host.setLoading(true);
        int result = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().getAlertItems(""),
                new TelegramAppendCallback(this));
        if (result < 0) {
            ToastUtility.showToast(activity, getErrorMessage(result));
            host.setLoading(false);
        }
    }

    /** Adds the overseas futures' alert conditions from server "E" (message 1). */
    final void syncCloud() {
        host.setLoading(true);
        int result = PublishTelegram.getInstance().query("E", TelegramRequestBuilder.getInstance().getAlertItems(""),
                new TelegramMergeAltCallback(this));
        if (result < 0) {
            host.setLoading(false);
        }
    }

    final void refreshViews() {
        editButton.setEnabled(alertBundle != null && !alertBundle.isEmpty());
        if (recyclerView != null) {
            listAdapter.notifyDataSetChanged();
        }
        gridAdapter.notifyDataSetChanged();
    }

    /** Shows the page's title, icon and buttons for mode 0 (edit) or 1 (alerts). */
    final void configEditMode(int mode) {
        editMode = mode;
        if (viewPager != null && viewPager.getCurrentItem() != mode) {
            viewPager.setCurrentItem(mode);
        }
    }

    /** The new names in groupParams take effect: the title shows the group's new name. */
    final void reloadGroups() {
        nameEntries = groupParams.clone();
        titleText = groupName;
        changed = true;
        renaming = false;
        handler.sendEmptyMessage(8);
    }

    /**
     * Saves the group: items marked for deletion leave it, the rest keep their dragged order.
     * GroupSyncCallback stores the answer and leaves the page with message 5.
     */
    final void handleButtonClick() {
        if (!hasChanges && !changed) {
            handler.sendEmptyMessage(5);
            return;
        }
        StringBuilder kept = new StringBuilder();
        StringBuilder deleted = new StringBuilder();
        for (String code : codes) {
            (checkedBundle.getBoolean(code, false) ? deleted : kept).append(code).append(",");
        }
        groupIds = AppHelper.formatDateTimeStamp(NetworkManager.getInstance().serverTimeOffset);
        groupCodes = CustomStockUtility.buildFullString(activity, groupId, kept.toString());
        StringBuilder names = new StringBuilder();
        if (CustomStockUtility.shouldEditGroupName(activity)) {
            for (String entry : groupParams) {
                names.append(entry).append("@");
            }
        }
        groupName = names.toString();
        loading = true;
        host.setLoading(true);
        int result = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildCustomListUpdate(activity,
                AppState.prodId, groupIds, groupCodes + groupName,
                CustomStockUtility.findUnusedCodes(activity, groupId, deleted.toString())), new GroupSyncCallback(this));
        if (result < 0) {
            loading = false;
            ToastUtility.showToast(activity, getErrorMessage(result));
            host.setLoading(false);
        }
    }

    /** Back leaves the page through message 5, as a finished save does. */
    @Override
    public void onClick(View view) {
        handler.sendEmptyMessage(5);
    }

    /** The name field of the plain rename dialog (RenameGroupClickListener). */
    final View createContentView() {
        LinearLayout layout = new LinearLayout(activity);
        int padding = (int) DimensionTextUtility.scaleDp(activity, 16);
        layout.setPadding(padding, padding, padding, padding);
        nameEditText = new DratetoEditText(activity);
        nameEditText.setText(((TextView) titleView).getText());
        layout.addView(nameEditText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** Price reading starts over with the items whose horn is on. */
    final void refreshVoice() {
        if (voiceController == null) {
            voiceController = new StockVoicePlayer(activity);
        }
        voiceController.stop();
        voiceController.start();
        java.util.ArrayList<com.drateto.variable.object.STKItem> items = new java.util.ArrayList<>();
        for (String code : codes) {
            if (ttsBundle.getBoolean(code, false) && stkItemBundle.getParcelable(code) != null) {
                items.add((com.drateto.variable.object.STKItem) stkItemBundle.getParcelable(code));
            }
        }
        voiceController.setItems(items);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (voiceController != null) {
            voiceController.stop();
        }
    }

    final void showError(String message) {
        DialogUtils.createOkDialog(activity, message, null).show();
    }

    final String getErrorMessage(int code) {
        return getResString(code);
    }
}
