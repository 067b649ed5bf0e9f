/*
 * Lets the user reorder and hide trading accounts, with one tab per account kind, and stores the
 * result. onCreateView builds a TabHost with a tab for each kind whose list exists and uses this
 * fragment as content factory. createContent and onTabIdChanged fill the shared arrays
 * sequenceItems and hiddenFlags for the chosen kind and bind a drag-sortable list to a
 * SequenceAdapter. The drag, drop, scroll and check listeners edit those arrays in place through
 * currentTabIndex. onFinish clears the stored hidden and sequence strings, rewrites them in list
 * order through syncDetails, applies them with applySavedOrder and goes back.
 */
package com.drateto.trade.account;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.utility.CertManager;
import com.drateto.trade.TradeDrawables;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeStrings;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.OnTabIdChangedListener;
import com.drateto.widget.TabContentFactory;
import com.drateto.widget.TabHost;
import com.drateto.widget.TouchInterceptorListView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class AccountSequenceFragment extends AccountFragment implements
        OnTabIdChangedListener, TabContentFactory {

    /**
     * Built in onCreateView and added to the content layout; every tab takes its list from
     * createContent.
     */
    protected TabHost tabHost;

    SequenceAdapter adapter;

    /**
     * Rows per account kind, in seven slots indexed by kind: the tabs use 0 to 3 and 6, and slots
     * 4 and 5 stay null. A slot is filled the first time its kind is shown and is reordered in
     * place by DragListener.
     */
    public UserDetailInfo[][] sequenceItems;

    /**
     * Parallel to sequenceItems: hiddenFlags[k][i] is the hidden state of sequenceItems[k][i]. It
     * is built from isHidden the first time kind k is shown and moves with its row on each swap.
     */
    protected boolean[][] hiddenFlags;

    /**
     * Product id from ACCInfo, used as the prefix of both stored keys.
     */
    public String accountPrefix;

    /**
     * Full width, wrap height and weight 1; used when the tab host is added to the content layout.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Serves as both the preferences name and the key under which the last selected tab tag is
     * kept.
     */
    private final String sequenceKey = "seq";

    protected ViewGroup contentView;

    protected ACCInfo accInfo;
    public UserGroup userGroup;
    private View tabBarView;
    public Activity activity;

    /**
     * Index into sequenceItems and hiddenFlags for the tab on screen; the adapter and every
     * listener read their slot through it.
     */
    int currentTabIndex = 0;

    /**
     * SequenceAdapter sets this to false while it sets checkbox states, so CheckChangeListener
     * ignores those programmatic changes. It is true when a change comes from the user.
     */
    boolean editMode = false;

    /**
     * First visible row and its pixel offset, written by ListScrollListener and restored by
     * createContent; one pair serves all tabs.
     */
    int scrollPosition = 0;
    int scrollOffset = 0;


    /**
     * List of the current tab, looked up in the tab host by a per-kind view id in createContent.
     */
    private TouchInterceptorListView listView = null;


    public AccountSequenceFragment() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=getActivity();
        itemLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.weight = 1.0f;
        // Read once for each fragment; every stored key built later starts with it.
        accountPrefix = ACCInfo.getInstance().getTpProdId();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup container, Bundle savedInstanceState) {

        accInfo = ACCInfo.getInstance();
        userGroup = UserGroup.getInstance();
        LayoutInflater inflater = activity.getLayoutInflater();

        itemLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.weight = 1.0f;

        // Both arrays are recreated with seven slots each time the view is created, so rows and
        // flags are loaded again from UserGroup when their tabs are shown.
        hiddenFlags = new boolean[7][];
        sequenceItems = new UserDetailInfo[7][];

        if (tabBarView == null) {
            tabHost = (TabHost) LayoutInflater.from(activity).inflate(
                    TradeLayouts.account_sequence_edit, null);
            tabHost.setupDefault();



            // A tab is added only for kinds whose list in the accounts object is non-null, in the
            // order 證券, 期權, 複委託, 海期, 基金. Each tab has this fragment as content factory, so
            // createContent receives that tag.
            if (userGroup.getAccountsObject().getLIST() != null)
                tabHost.addTab(tabHost.newTabSpec("證券")
                        .setIndicator(createTabIndicator("證券"))
                        .setContent(AccountSequenceFragment.this));


            if (userGroup.getAccountsObject().getFOLIST() != null)
                tabHost.addTab(tabHost.newTabSpec("期權")
                        .setIndicator(createTabIndicator("期權"))
                        .setContent(AccountSequenceFragment.this));


            if (userGroup.getAccountsObject().getGLIST() != null)
                tabHost.addTab(tabHost.newTabSpec("複委託")
                        .setIndicator(createTabIndicator("複委託"))
                        .setContent(AccountSequenceFragment.this));


            if (userGroup.getAccountsObject().getELIST() != null)
                tabHost.addTab(tabHost.newTabSpec("海期")
                        .setIndicator(createTabIndicator("海期"))
                        .setContent(AccountSequenceFragment.this));



            if (userGroup.getAccountsObject().getFUND() != null)
                tabHost.addTab(tabHost.newTabSpec("基金")
                        .setIndicator(createTabIndicator("基金"))
                        .setContent(AccountSequenceFragment.this));


            // Registered after the tabs are added; later tab changes reach onTabIdChanged.
            tabHost.setOnTabChangedListener(this);
        }





        // The tab host goes into account_manager_content_layout of this view, which is returned as
        // the fragment's view.
        contentView = (ViewGroup) inflater.inflate(
                TradeLayouts.account_sequence_main, null);
        ViewGroup manager = (ViewGroup) contentView
                .findViewById(TradeViewIds.account_manager_content_layout);

        View actionbarView = inflater.inflate(
                TradeLayouts.trade_actionbar_normal, container, false);
        // The action bar shows only the custom view: a title, a back button that leaves without
        // onFinish, and a finish button that runs onFinish.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setBackgroundDrawable(null);
        getSupportActionBar().setCustomView(actionbarView);

        TextView text = (TextView)
                actionbarView.findViewWithTag("Text");
        text.setText(activity.getString(TradeStrings.account_editor));

        Button leftButton = (Button) actionbarView
                .findViewWithTag("BtnLeft");
        leftButton.setText(messageProperties.getProperty("BACK"));
        actionbarView.findViewWithTag("BtnLeft").setOnClickListener(
                new BackClickListener5(this));

        Button rightButton = (Button) actionbarView
                .findViewWithTag("BtnRight");
        rightButton.setText(messageProperties.getProperty("FINISH"));
        actionbarView.findViewWithTag("BtnRight").setOnClickListener(
                new FinishClickListener(this));

        manager.addView(tabHost, itemLayoutParams);

        setCustomActionBarEnabled(true);

        // Only one of the five known tags is restored; any other stored value leaves the tab host
        // on its default tab.
        String idx = getSavedTab();
        if (idx.equals("證券") || idx.equals("期權") || idx.equals("海期") ||
                idx.equals("複委託") || idx.equals("基金"))
            tabHost.setCurrentTabByTag(getSavedTab());


        return contentView;
    }

    public String getSavedTab() {
        // Reads the tag written by saveCurrentTab; when nothing is stored, the first tag is
        // returned.
        EncryptedPreferences preferences = new EncryptedPreferences(
                activity);
        preferences.open(sequenceKey, Context.MODE_PRIVATE);
        return preferences.getString(sequenceKey, "證券");
    }

    public View createTabIndicator(String text) {
        TextView indicator = new TextView(activity);
        indicator.setTextColor(Color.WHITE);
        indicator.setText(text);

        // The text is fitted to the full screen width at 16dp, scaled for this device.
        final int screenWidth = (int) DimensionTextUtility.getScreenWidth(activity);
        final int indicatorWidth = screenWidth;

        DimensionTextUtility.setFittedText2(indicator, text,
                indicatorWidth, DimensionTextUtility.scaleDp(activity, 16));
        indicator.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        indicator.setBackgroundResource(TradeDrawables.cht_tab_indicator_background);
        return indicator;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and turned into the activity's back press, so it
        // leaves without onFinish; other keys go to the parent.
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                activity.onBackPressed();
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    protected void onFinish() {
        // The hidden key is tied to the first user of the group, while the sequence key is tied
        // only to the product prefix.
        String id = userGroup.getUserInfo(0).getId();
        // Kinds never opened are loaded before clearing, so their stored entries are written back.
        for (int i = 0; i < sequenceItems.length; i++) {
            // Slots 4 and 5 have no tab, so they are not loaded and stay null.
            if (sequenceItems[i] == null && i != 4 && i != 5) {
                sequenceItems[i] = loadDetails(i);
            }
        }
        // saveHiddenState and saveSequence append to what is already stored. Clearing both strings
        // first lets syncDetails rebuild them from scratch in on-screen row order.
        CertManager.removeStored(activity, accountPrefix + id + "AccountHidden");
        CertManager.removeStored(activity, accountPrefix + "AccountSequence");

        // Null or empty slots, such as 4 and 5, are skipped.
        for(int i = 0; i < sequenceItems.length; i++){
            if(sequenceItems[i]!=null && sequenceItems[i].length>0){
                syncDetails(i, sequenceItems[i]);
            }
        }


        // This runs after the rewrite, so it reads the new sequence string.
        applySavedOrder(UserGroup.getInstance());

        Toast.makeText(activity, messageProperties
                .getProperty("ALREADY_FINISHED"), Toast.LENGTH_SHORT).show();
        // Leaves the editor once storing is done.
        activity.onBackPressed();
    }

    /**
     * Called by the tab host with a tab tag and also by onTabIdChanged. It rebinds the shared list
     * to a new adapter and returns it as the tab content. An unknown tag keeps the previous index
     * and list view.
     */
    @Override
    public View createContent(String tag) {

        // The tag-to-index mapping must match onTabIdChanged. Rows are loaded from UserGroup only
        // the first time a type is shown.
        if(tag.equals("證券")) {
            currentTabIndex = 0;
            if (sequenceItems[currentTabIndex] == null)
                sequenceItems[currentTabIndex] = loadDetails(0);
            listView = (TouchInterceptorListView) tabHost.findViewById(TradeViewIds.ListView_SO);
        }else if(tag.equals("期權")){
            currentTabIndex = 1;
            if (sequenceItems[currentTabIndex] == null)
                sequenceItems[currentTabIndex] = loadDetails(1);
            listView = (TouchInterceptorListView) tabHost.findViewById(TradeViewIds.ListView_FO);
        }else if(tag.equals("複委託")){
            currentTabIndex = 2;
            if (sequenceItems[currentTabIndex] == null)
                sequenceItems[currentTabIndex] = loadDetails(2);
            listView = (TouchInterceptorListView) tabHost.findViewById(TradeViewIds.ListView_GO);
        }else if(tag.equals("海期")){
            currentTabIndex = 3;
            if (sequenceItems[currentTabIndex] == null)
                sequenceItems[currentTabIndex] = loadDetails(3);
            listView = (TouchInterceptorListView) tabHost.findViewById(TradeViewIds.ListView_EO);
        }else if(tag.equals("基金")){
            currentTabIndex = 6;
            if (sequenceItems[currentTabIndex] == null)
                sequenceItems[currentTabIndex] = loadDetails(6);
            listView = (TouchInterceptorListView) tabHost.findViewById(com.drateto.trade.R.id.ListView_IO);
        }
        // Flags are built only once per kind, so checks made earlier on a kind survive tab
        // switches; an empty kind gets a zero-length array.
        if (hiddenFlags[currentTabIndex] == null && sequenceItems[currentTabIndex] != null) {
            hiddenFlags[currentTabIndex] = new boolean[sequenceItems[currentTabIndex].length];
            for (int i = 0; i < sequenceItems[currentTabIndex].length; i++) {
                hiddenFlags[currentTabIndex][i] = sequenceItems[currentTabIndex][i].isHidden();
            }
        }

        // A new adapter is created on each call; the listeners reach it through fragment.adapter,
        // so it must be assigned before they fire.
        adapter = new SequenceAdapter(AccountSequenceFragment.this, activity);
        listView.setCacheColorHint(0);
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new ListScrollListener(this));
        listView.setDropListener(new DropListener(this));
        listView.setDragListener(new DragListener(this));

        // Restores the recorded scroll position; below Lollipop only the row is restored, not its
        // offset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            listView.setSelectionFromTop(scrollPosition, scrollOffset);
        } else {
            listView.setSelection(scrollPosition);
        }

        listView.requestLayout();

        return listView;
    }

    /**
     * Copies the kind's collected list into an array. A null or empty list gives a zero-length
     * array, never null, so a slot that has been loaded is not loaded again.
     */
    private UserDetailInfo[] loadDetails(int type) {
        UserDetailInfo[] details = new UserDetailInfo[0];
        List<UserDetailInfo> list = userGroup.collectDetailInfos(activity, type);
        if (list != null) {
            if (list.isEmpty() == false) {
                details = new UserDetailInfo[list.size()];
                for (int j = 0; j < list.size(); j++) {
                    details[j] = list.get(j);
                }
            }
        }

        return details;
    }


    /**
     * For each edited row in order, every entry of the freshly collected list with the same
     * account gets that row's state stored. The stored sequence therefore lists accounts in the
     * order shown after dragging. Rows with no match are not stored.
     */
    public void syncDetails(int type, UserDetailInfo[] details) {
        if (details == null || details.length == 0) {
            return;
        }
        List<UserDetailInfo> list = userGroup.collectDetailInfos(activity, type);
        for (UserDetailInfo temp : details) {
            for (int i = 0; i < list.size(); i++) {
                UserDetailInfo current = list.get(i);
                if (current.isSameAccount(temp)) {
                    copyVisibility(current, temp);
                }
            }
        }
    }

    /**
     * Stores the source's hidden state and appends it to the sequence, both keyed by type, branch
     * and account. It then copies the hidden state onto the collected entry as Y or N.
     */
    private void copyVisibility(UserDetailInfo target, UserDetailInfo source) {
        boolean	isHidden = source.isHidden();
        String bid = source.getBid();
        String ac = source.getAc();
        String type = source.getType();
        saveHiddenState(isHidden, type, bid, ac);
        saveSequence(type, bid, ac);
        target.setHidden(isHidden ? "Y" : "N");

    }


    /**
     * Sorts stored entries by first letter: S, F, G and E go to buckets 0 to 3, and other letters
     * are dropped. Only non-empty buckets matter: for each one, the current detail of i (a hidden
     * one replaced) is set again as userGroup's current detail.
     */
    public void applySavedOrder(UserGroup userGroup) {
        byte[] sequenceBytes = CertManager.getStoredBytes(activity, accountPrefix + "AccountSequence");
        if (sequenceBytes != null) {
            String sequence = FileStore.decodeUtf8Trimmed(sequenceBytes);
            // split drops trailing empty strings, so a stored "S1;F2;S3;" gives three entries: two
            // go to bucket 0 and one to bucket 1. The current details 0 and 1 are then set again.
            String[] arr = sequence.split(";");
            List<String>[] lists = new List[4];
            for (int i = 0; i < lists.length; i++) {
                if (lists[i] == null) {
                    lists[i] = new ArrayList<String>();
                }
            }
            for (int j = 0; j < arr.length; j++) {
                if (arr[j].startsWith("S")) {
                    lists[0].add(arr[j]);
                } else if (arr[j].startsWith("F")) {
                    lists[1].add(arr[j]);
                } else if (arr[j].startsWith("G")) {
                    lists[2].add(arr[j]);
                } else if (arr[j].startsWith("E")) {
                    lists[3].add(arr[j]);
                }
            }

            for (int i = 0; i < lists.length; i++) {
                List<String> list = lists[i];
                if (list != null && !list.isEmpty()) {
                    userGroup.setCurrentDetail(userGroup.getCurrentDetail(i));
                }
            }
        }
    }

    // Hidden accounts are stored as comma-separated type+branch+account entries.
    private void saveHiddenState(boolean isHidden, String type, String bid, String ac) {
        StringBuffer buffer = new StringBuffer();
        String id = userGroup.getUserInfo(0).getId();
        byte[] hiddenBytes = CertManager.getStoredBytes(activity,accountPrefix + id + "AccountHidden");
        // Hiding appends the entry after whatever is already stored.
        if (true == isHidden) {
            if (hiddenBytes != null) {
                buffer.append(FileStore.decodeUtf8Trimmed(hiddenBytes));
            }
            buffer.append(type).append(bid).append(ac).append(",");
        } else {
            buffer.append(FileStore.decodeUtf8Trimmed(hiddenBytes));
            String hiddenStr = type + bid + ac;
            // Showing removes the first occurrence and the comma after it. With "S01123," stored,
            // removing "S01123" (length 6) deletes offsets 0 to 7.
            int offset = buffer.indexOf(hiddenStr);
            if (offset > -1) {
                buffer.delete(offset, offset + hiddenStr.length() + 1);
            }
        }
        // Any literal "null" text, such as one appended for a null field, is dropped before the
        // string is stored as UTF-8.
        String report = buffer.toString().replace("null", "");
        CertManager.putStored(activity, accountPrefix + id + "AccountHidden", FileStore.encodeUtf8(report));
    }

    // The sequence is stored as semicolon-separated type+branch+account entries.
    private void saveSequence(String type, String bid, String ac) {
        StringBuffer buffer = new StringBuffer();
        byte[] sequenceBytes = CertManager.getStoredBytes(activity, accountPrefix + "AccountSequence");
        if (sequenceBytes != null) {
            buffer.append(FileStore.decodeUtf8Trimmed(sequenceBytes));
        }
        // Each call appends, so the stored order is the order of the calls; onFinish clears the
        // key first.
        buffer.append(type).append(bid).append(ac).append(";");
        String report = buffer.toString().replace("null", "");
        CertManager.putStored(activity, accountPrefix + "AccountSequence", FileStore.encodeUtf8(report));
    }

    // At least one account of the current tab must stay visible.
    final boolean cannotHideLast() {

        int hiddenCount = 0;
        boolean isLast = false;
        for (int i = 0; i < hiddenFlags[currentTabIndex].length; i++) {
            if (hiddenFlags[currentTabIndex][i] == true) {
                hiddenCount++;
            }
        }
        // hiddenCount counts the flags already set, and the pre-increment adds the row being
        // checked. With 3 rows and 2 hidden, 3 == 2 + 1, so hiding is refused with a toast and
        // true is returned. With a single row, hiding is always refused.
        if (hiddenFlags[currentTabIndex].length == 1) {
            isLast = true;
            Toast.makeText(activity, messageProperties.getProperty("CAN_NOT_HIDDEN"), Toast.LENGTH_SHORT).show();
        } else if (hiddenFlags[currentTabIndex].length == ++hiddenCount) {
            isLast = true;
            Toast.makeText(activity, messageProperties.getProperty("CAN_NOT_HIDDEN"), Toast.LENGTH_SHORT).show();
        } else {
            isLast = false;
        }
        return isLast;
    }

    /**
     * Tags map to the same indices as in createContent: 0, 1, 2, 3 and 6. createContent then sets
     * the index again and builds the list.
     */
    @Override
    public void onTabIdChanged(String id) {
        if(id.equals("證券"))
        {
            if(sequenceItems[currentTabIndex] == null)
                sequenceItems[currentTabIndex] = loadDetails(0);
            currentTabIndex = 0;
        }
        else if(id.equals("期權"))
        {
            if(sequenceItems[currentTabIndex] == null)
                sequenceItems[currentTabIndex] = loadDetails(1);
            currentTabIndex = 1;
        }
        else if(id.equals("海期"))
        {
            if(sequenceItems[currentTabIndex] == null)
                sequenceItems[currentTabIndex] = loadDetails(3);
            currentTabIndex = 3;
        }
        else if(id.equals("複委託"))
        {
            if(sequenceItems[currentTabIndex] == null)
                sequenceItems[currentTabIndex] = loadDetails(2);
            currentTabIndex = 2;
        }
        else if(id.equals("基金"))
        {
            if(sequenceItems[currentTabIndex] == null)
                sequenceItems[currentTabIndex] = loadDetails(6);
            currentTabIndex = 6;
        }

        // Rebuilds the list for the new tab, then stores the tag so the next
        // visit opens here.
        createContent(id);

        saveCurrentTab(id);

    }

    /**
     * Writes the tag under the same preferences name and key that getSavedTab reads.
     */
    public void saveCurrentTab(String type){
        EncryptedPreferences preferences = new EncryptedPreferences(
                activity);

        preferences.open(sequenceKey, Context.MODE_PRIVATE);

        preferences.putString(sequenceKey, type);

        getView();
    }

}
