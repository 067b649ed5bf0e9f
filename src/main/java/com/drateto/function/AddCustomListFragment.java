/*
 * Lets the user choose which stocks from a given list belong to one custom watchlist group, shown
 * as a two-column grid of toggles, and sends the changed group to the server. onCreate loads the
 * group names, codes and the group being edited, and builds the group button label. onCreateView
 * reads the candidate stocks and maps each code to its grid index in itemPositions. onResume
 * builds selectedFlags, marks stocks already in the group, and keeps a snapshot that
 * hasUnsavedChanges compares against on Back. publishChanges merges the flags into the stored
 * group order and issues the update query; the listeners and handler callback are separate classes
 * built with this fragment.
 */
package com.drateto.function;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.drateto.function.crash.ReportWriter;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.text.DialogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class AddCustomListFragment extends BaseFragment {

    /**
     * Maps each group code to its display name; the fallback label in onCreate reads it with
     * groupId.
     */
    protected Bundle customGroupNames;
    /**
     * One "name (count)" label per group, filled by updateGroupLabels at the same index as
     * groupNames and groupIds.
     */
    protected String[] groupLabels;
    protected ArrayList<String> groupNames;
    /**
     * Each piece may carry a group's URL-encoded name after "name<group code>:"; publishChanges
     * joins the pieces again.
     */
    protected String[] newGroupNames;  // 以@分隔的群組名稱資料
    protected ArrayList<String> groupIds;
    /**
     * Code of the group being edited; every count, stored-list lookup and request uses it.
     */
    protected String groupId;
    protected String currentGroupName;
    protected ArrayList<STKItem> stockItems;

    protected int currentGroupSize; // 目前選中的群組size
    private final boolean DEBUG = false;
    private final String pageTag = "AddCustomList";
    int pendingCount = 0;
    int itemCount = 0; // GridView item個數
    boolean needsRefresh = true;
    boolean isBusy = false;

    Button groupButton;
    private Button selectAllButton;
    private Button cancelAllButton;
    /**
     * One flag per stockItems index, stays null until onResume finds at least one item, so onKey
     * then skips the unsaved-changes check.
     */
    boolean[] selectedFlags;
    CustomListAdapter gridAdapter;
    /**
     * Copy of selectedFlags taken the first time restoreSelection finds a stored group list; it
     * stays null when the group has no stored list.
     */
    private boolean[] initialSelection;
    /**
     * In publishChanges a stored code found here has its membership decided by the grid flags,
     * while a stored code not found here is kept as it is.
     */
    protected Bundle editStocks;
    /**
     * Stock code to its index in stockItems, built in onCreateView; with duplicate codes the last
     * index wins.
     */
    protected Bundle itemPositions;

    String selectedItems, userToken;
    ActionDialog dialogWidget;
    private String groupNameRequest = "";

    /**
     * Message codes for uiHandler; onResume sends STATE_DONE.
     */
    private final int STATE_INIT = 0;
    private final int STATE_LOADING = 1;
    private final int STATE_SAVE = 2;
    private final int STATE_DONE = 3;
    private final int STATE_ERROR = 4;
    private final int STATE_RETRY = 6;

    Handler uiHandler = new Handler(new GroupMessageCallback(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        // A fresh start loads everything from the list manager and cache; a restore reads the same
        // fields back under the keys used in onSaveInstanceState.
        if (savedInstanceState == null) {
            groupNames = CustomListManager.getListNames(activity, EnumSet.CustomListType.ALL);
            if (groupLabels == null) {
                groupLabels = new String[groupNames.size()];
            }

            // List item 儲存於 stockItems
            if (stockItems == null) {
                stockItems = new ArrayList<STKItem>();
            }
            customGroupNames = CustomListManager.buildNameBundle(activity, EnumSet.CustomListType.ALL);
            groupIds = CustomListManager.getListCodes(activity, EnumSet.CustomListType.ALL);

            // The last group is cached per product id and unique id.
            String strGID = "GID_" + AppState.prodId + "_" + AppState.uniqueId;
            groupId = SqliteCacheUtility.getString(activity, strGID);

            // SQLite存的GID有可能是錯的
            if(!groupIds.contains(groupId))
                groupId = groupIds.get(0);

            newGroupNames = CustomStockUtility.getCachedData(activity).getData(false).split("@");

            // 判斷要不要修改群組名稱
            if (CustomStockUtility.shouldEditGroupName(activity)) {
                // Only an entry containing "name<groupId>:" sets the label; if none matches,
                // currentGroupName keeps its earlier value, which is null on a first creation.
                for (int i = 0; i < newGroupNames.length; i++) {
                    if (newGroupNames[i].contains("name" + groupId + ":")) {
                        // Only the first colon splits, so a name that itself contains colons keeps
                        // them.
                        int colon = newGroupNames[i].indexOf(":");
                        // The label from customGroupNames is set first so that it stays if
                        // decoding fails. For example, entry "name3:abc" with five items in group
                        // 3 gives "abc (5)".
                        currentGroupName = String.format("%s (%s)", customGroupNames.getString(groupId),
                                String.valueOf(CustomStockUtility.countItems(groupId)));
                        try {
                            // 成功就顯示新群組名稱
                            currentGroupName = String.format("%s (%s)", URLDecoder.decode(newGroupNames[i].substring(colon + 1, newGroupNames[i].length()), "UTF-8"),
                                    String.valueOf(CustomStockUtility.countItems(groupId)));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            } else {
                currentGroupName = String.format("%s (%s)", customGroupNames.getString(groupId),
                        String.valueOf(CustomStockUtility.countItems(groupId)));
            }

            updateGroupLabels();
            currentGroupSize = CustomStockUtility.countItems(groupId);

            // Bundles are created only when absent, because onCreateView writes into
            // itemPositions.
            if (editStocks == null)
                editStocks = new Bundle();
            if (itemPositions == null)
                itemPositions = new Bundle();
        } else {
            // 還原回來時, 將所有資訊重新設定一次
            groupNames = savedInstanceState.getStringArrayList("groupNames");
            groupLabels = savedInstanceState.getStringArray("items");
            newGroupNames = savedInstanceState.getStringArray("newGroupNames");
            stockItems = savedInstanceState.getParcelableArrayList("ItemSet");
            customGroupNames = savedInstanceState.getBundle("mCustomGroupName");
            groupIds = savedInstanceState.getStringArrayList("groupIDs");
            groupId = savedInstanceState.getString("gid");
            currentGroupName = savedInstanceState.getString("currentGroupName");
            currentGroupSize = savedInstanceState.getInt("currentGroupSize");
            editStocks = savedInstanceState.getBundle("editStk");
            itemPositions = savedInstanceState.getBundle("itemPosition");
        }
    }

    /**
     * Every key written here must match the key read in onCreate's restore branch.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putStringArrayList("groupNames", groupNames);
        outState.putStringArray("items", groupLabels);
        outState.putStringArray("newGroupNames", newGroupNames);
        outState.putParcelableArrayList("ItemSet", stockItems);
        outState.putBundle("mCustomGroupName", customGroupNames);
        outState.putStringArrayList("groupIDs", groupIds);
        outState.putString("gid", groupId);
        outState.putString("currentGroupName", currentGroupName);
        outState.putInt("currentGroupSize", currentGroupSize);
        outState.putBundle("editStk", editStocks);
        outState.putBundle("itemPosition", itemPositions);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Candidates come from config on a fresh start and from saved state on a restore. For
        // codes [A, B], itemPositions becomes A→0, B→1. itemPositions must already exist from
        // onCreate.
        if (savedInstanceState == null) {
            if (config.containsKey("ItemSet")) {
                stockItems = config.getParcelableArrayList("ItemSet");
                itemCount = stockItems.size();
                for (int i = 0; i < itemCount; i++) {
                    itemPositions.putInt(stockItems.get(i).code, i);
                }
            } else {
                itemCount = 0;
            }
        } else {
            if (savedInstanceState.containsKey("ItemSet")) {
                stockItems = savedInstanceState.getParcelableArrayList("ItemSet");
                itemCount = stockItems.size();
                for (int i = 0; i < itemCount; i++) {
                    itemPositions.putInt(stockItems.get(i).code, i);
                }
            } else {
                itemCount = 0;
            }
        }

        needsRefresh = true;
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);

        View vCustom = inflater.inflate(R.layout.actionbar_normal_v3, container, false);

        TextView textTitle = (TextView) vCustom.findViewWithTag("Text");
        textTitle.setText(props.getProperty("ADD_CUSTOM_LIST_TITLE", "加入自選"));

        Button btnLeft = (Button) vCustom.findViewWithTag("BtnLeft");
        btnLeft.setText(props.getProperty("BACK", "返回"));
        btnLeft.setOnClickListener(new ExitConfirmClickListener(this));

        Button btnRight = (Button) vCustom.findViewWithTag("BtnRight");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(props.getProperty("FINISH", "完成"));
        btnRight.setOnClickListener(new OrderSubmitListener(this));

        // ActionBar
        getActionBar().setCustomView(vCustom);

        // 後面自選群組名稱: 自選股 (0)
        View vfragment = inflater.inflate(R.layout.fragment_add_custom_list, container, false);

        groupButton = (Button) vfragment.findViewById(R.id.add_custom_list_group_btn);
        // setCompoundDrawables does not size the drawable itself, so it gets explicit 15dp square
        // bounds first.
        Drawable lastImg = activity.getResources().getDrawable(R.drawable.btn_more_down_normal);
        lastImg.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 15),
                (int) DimensionTextUtility.scaleDp(activity, 15));
        groupButton.setCompoundDrawables(null, null, lastImg, null);
        groupButton.setTextColor(Color.WHITE);

        // The group label is fitted into a third of the screen width at 14dp. The two select
        // buttons below are fitted into a quarter each.
        DimensionTextUtility.setFittedText(groupButton, currentGroupName,
                (int) (DimensionTextUtility.getScreenWidth(activity) / 3.0f),
                DimensionTextUtility.scaleDp(activity, 14));
        groupButton.setAllCaps(false);

        groupButton.setOnClickListener(new CustomerGroupClickListener(this));

        // 全部, 全部取消
        selectAllButton = (Button) vfragment.findViewById(R.id.add_custom_list_selectall_btn);
        selectAllButton.setTextColor(Color.WHITE);
        DimensionTextUtility.setFittedText(selectAllButton, props.getProperty("ADD_CUSTOM_SELECT_ALL", "全部選取"),
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4.0f),
                DimensionTextUtility.scaleDp(activity, 14));
        selectAllButton.setOnClickListener(new ExpandClickListener(this));

        cancelAllButton = (Button) vfragment.findViewById(R.id.add_custom_list_cancelall_btn);
        cancelAllButton.setTextColor(Color.WHITE);
        DimensionTextUtility.setFittedText(cancelAllButton, props.getProperty("ADD_CUSTOM_CANCEL_ALL", "全部取消"),
                (int) (DimensionTextUtility.getScreenWidth(activity) / 4.0f),
                DimensionTextUtility.scaleDp(activity, 14));
        cancelAllButton.setOnClickListener(new ClearAllClickListener(this));

        GridView customgrid = (GridView) vfragment.findViewById(R.id.add_custom_list_gridiew);
        customgrid.requestFocus();

        customgrid.setNumColumns(2);
        customgrid.setClipChildren(false);

        // The adapter reads this fragment's items and flags directly.
        gridAdapter = new CustomListAdapter(this);
        customgrid.setAdapter(gridAdapter);
        customgrid.setVerticalScrollBarEnabled(false);
        customgrid.setSelector(R.drawable.null_list_selector);

        return vfragment;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        host.refreshContent();

        // The flags start all false, so restoreSelection needs no clearing pass (false), while
        // isFirst (true) takes the snapshot.
        if (stockItems != null && itemCount > 0) {
            selectedFlags = new boolean[itemCount]; // 被選取按鈕(初始值: false)
            restoreSelection(false, true);
        }

        uiHandler.sendEmptyMessage(STATE_DONE);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Assumes groupLabels is at least as long as groupNames and that groupIds is aligned by index.
     * For example, "Tech" with 4 items becomes "Tech (4)".
     */
    protected void updateGroupLabels() {
        for (int i = 0; i < groupNames.size(); i++) {
            groupLabels[i] = String.format("%s (%s)", groupNames.get(i), String.valueOf(CustomStockUtility.countItems(groupIds.get(i))));
        }
    }

    /**
     * Requires selectedFlags to hold itemCount entries. Stored codes keep their order unless they
     * are grid items that are now deselected, and those go to other. Example: stored [A,B,C],
     * editStocks {B,C}, grid [B,C,D] with flags [true,false,true] gives strFull "A,B,D," and other
     * "C,".
     */
    final void publishChanges() {
        host.refreshContent();

        String[] backendGroupStocks = CustomStockUtility.getGroupStocks(activity, groupId);
        StringBuilder strFull = new StringBuilder();
        StringBuilder other = new StringBuilder();
        String oldCode, newCode;

        if (backendGroupStocks != null) {
            for (int i = 0; i < backendGroupStocks.length; i++) {
                oldCode = backendGroupStocks[i];
                if (!editStocks.containsKey(oldCode)) {
                    strFull.append(oldCode).append(",");
                } else if (itemPositions.containsKey(oldCode) && itemPositions.containsKey(oldCode)
                        && selectedFlags[itemPositions.getInt(oldCode)]) { // 仍被選取
                    newCode = stockItems.get(itemPositions.getInt(oldCode)).code;
                    strFull.append(newCode).append(",");
                } else {
                    // 未被選取的代號放入other
                    newCode = stockItems.get(itemPositions.getInt(oldCode)).code;
                    other.append(newCode).append(",");
                }
            }
        }

        // Holds the codes already kept in strFull, so a selected item that was already stored is
        // not appended twice.
        HashSet<String> temp = new HashSet<String>();

        String originalCodes = strFull.toString();
        if (originalCodes.length() != 0) {

            String[] originalCodeStr = originalCodes.split(",");
            Collections.addAll(temp, originalCodeStr);
        }

        // 新選取的商品擺在最後面
        for (int i = 0; i < itemCount; i++) {
            if (selectedFlags[i] && !temp.contains(stockItems.get(i).code)) { // 如果尚未加入
                strFull.append(stockItems.get(i).code).append(",");
            } else if (!selectedFlags[i] && !editStocks.containsKey(stockItems.get(i).code)) {
                other.append(stockItems.get(i).code).append(",");
            }
        }

        selectedItems = CustomListManager.buildGroupString(activity, groupId, strFull.toString());

        // The group's full string is built from the merged codes, each followed by a comma.
        selectedItems = CustomStockUtility.buildFullString(activity, groupId, strFull.toString());
        userToken = AppHelper.formatDateTimeStamp(NetworkManager.getInstance().serverTimeOffset);

        // Rejoins the group name pieces with "@", each with a trailing "@"; for example, ["a","b"]
        // gives "a@b@". A null array gives an empty string.
        StringBuilder sb_groupName = new StringBuilder();
        if (newGroupNames != null) {
            for (String newGroupName : newGroupNames) {
                sb_groupName.append(newGroupName).append("@");
            }
        } else {
            sb_groupName.append("");
        }

        // The resource flag IsOpenEditGroupName decides through concatIfTrue how the name data
        // joins the selected items.
        groupNameRequest = AppHelper.concatIfTrue(activity.getResources().getBoolean(R.bool.IsOpenEditGroupName),
                selectedItems, sb_groupName.toString());

        // A non-null result from the host formatter replaces both request strings.
        String hashRequest = TradeRegistry.hostCallbacks.formatHostText(groupNameRequest);
        if (hashRequest != null) {
            selectedItems = groupNameRequest = hashRequest;
        }

        final PublishTelegram telegram = PublishTelegram.getInstance();
        // An empty list is only reported with the current names; the request is still sent.
        if (selectedItems != null && selectedItems.equals("")) {
            Exception exception = new Exception("Custom Empty : AddCustomList");
            ReportWriter.saveExceptionWithMessage(exception, CustomListManager.getCustomNamesString() + ","
                    + CustomStockUtility.getCachedData(activity).name);
        }
        // The codes in other are passed through findUnusedCodes before going into the update
        // request. A negative return code is shown as a toast and host data is cleared.
        int ret = telegram.query("S", TelegramRequestBuilder.getInstance().buildCustomListUpdate(activity, AppState.prodId, userToken,
                groupNameRequest, CustomStockUtility.findUnusedCodes(activity, groupId, other.toString())),
                new SubscriptionPrefectureAlertCallback(this));
        if (ret < 0) {
            ToastUtility.showToast(activity, getResString(ret));
            host.clearData();
        }

    }

    /**
     * Clears the widget cache, marks the view for refresh, leaves through the UI thread, then
     * shows the completion toast.
     */
    final void onAddComplete() {
        clearListCache();

        needsRefresh = true;
        refreshUi();
        ToastUtility.showToast(activity, props.getProperty("ADD_PRODUCT_TO_GROUP_COMPLETE", ""));
    }

    /**
     * Runs only when an app widget exists: it drops that widget's cached name list and republishes
     * the watchlist.
     */
    private void clearListCache() {
        if (true == AppState.hasAppWidget) {
            SqliteCacheUtility.remove(activity, "LIST_STK_NAME_" + AppState.prodId + "_" + AppState.uniqueId);
            CustomListManager.publishWatchlist(activity);

        }
    }

    // 刷新UI
    private void refreshUi() {
        // runOnUiThread lets this be called from a thread other than the UI thread.
        activity.runOnUiThread(new BackPressRunnable(this));
    }

    // 還原選取
    void restoreSelection(boolean editGroupName, boolean isFirst) {

        String[] strGroupStocks = CustomStockUtility.getGroupStocks(activity, groupId);

        if (editGroupName) { // 全選/全取消 清空
            for (int i = 0; i < itemCount; i++) {
                selectedFlags[i] = false;
            }
        }
        if (strGroupStocks != null) {
            for (int i = 0; i < strGroupStocks.length; i++) {
                for (int j = 0; j < itemCount; j++) {
                    if (strGroupStocks[i].equals(stockItems.get(j).code)) {
                        selectedFlags[j] = true;
                    }
                }
            }

            // The snapshot is taken only on the first pass, so later calls still compare against
            // the state at entry.
            if (isFirst) {
                try {
                    initialSelection = new boolean[selectedFlags.length];
                    for (int b = 0; b < initialSelection.length; b++) {
                        initialSelection[b] = selectedFlags[b]; // 比較是否因選擇商品產生異動
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            currentGroupSize = CustomStockUtility.countItems(groupId);
        } else {
            // With no stored list the snapshot is skipped, and hasUnsavedChanges then reports a
            // change whenever flags exist.
            currentGroupSize = 0;
        }
    }

    @Override
    public boolean onKey(final int keyCode, final KeyEvent event) {
        boolean consumed;

        switch (keyCode) {
            // Back asks for confirmation only when the flags differ from the snapshot; otherwise
            // it leaves directly. Other keys go to the base class.
            case KeyEvent.KEYCODE_BACK: // Back鍵
                if (selectedFlags != null) {
                    boolean isChanged = hasUnsavedChanges();
                    if (isChanged) {
                        final int icon = android.R.drawable.ic_dialog_alert;
                        final String title = props.getProperty("MSG_NOTIFICATION");
                        final String message = props.getProperty("ADD_CUSTOM_CONFIRM_ADD_CUSTOMER");
                        DialogUtils.createDialogWithIntFields(activity, icon, title,
                                message,
                                props.getProperty("YES"),
                                new ConfirmDialogListener2(this),
                                props.getProperty("NO"),
                                new DismissBackListener(this)).show();
                    } else {
                        activity.onBackPressed();
                    }
                } else {
                    activity.onBackPressed();
                }
                consumed = true;
                break;
            default:
                consumed = super.onKey(keyCode, event);
                break;
        }
        return consumed;
    }

    /**
     * Null flags mean no change, and a null snapshot with flags means a change. The loop ends at
     * the first difference by moving x to the end; for example, [T,F] against [T,T] stops at index
     * 1 and returns true.
     */
    public boolean hasUnsavedChanges() {
        boolean isChanged = false;
        if (selectedFlags != null) {
            if (initialSelection == null) {
                isChanged = true;
            } else {
                for (int x = 0; x < initialSelection.length; x++) {
                    if (initialSelection[x] != selectedFlags[x]) {
                        x = initialSelection.length;
                        isChanged = true;
                    }
                }
            }
        }
        return isChanged;
    }
}
