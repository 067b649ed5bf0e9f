/*
 * Edits one saved stock list, shown in three side-by-side list columns that are all fed the same
 * code array ten rows to a page, under a title row of sort, add and delete buttons and beside a
 * pair of page buttons. State is loaded in onCreate, or restored from the Bundle, and the layout
 * is inflated in onCreateView. onViewCreated then registers a layout listener whose first pass
 * posts to uiHandler, so initViews runs only once real view sizes are known. Reordering
 * (swapColumns) and removal (deleteSelected) both rebuild the list as a comma-joined string and
 * send it through PublishTelegram, handing the reply to a callback object. moveFocus walks key
 * focus through the buttons by letting only the target view be focusable, and the page listeners
 * share currentPage and totalPage with the three adapters.
 */
package com.drateto.function;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.function.object.AppState;
import com.drateto.function.object.PageEventListener;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

/**
 * The listener, runnable and handler classes of this package read and write these package-visible
 * fields directly, so a field's name and meaning must stay in step with them.
 */
public class FinanceListEditFragment extends BaseFragment
{
    private final String tag = "TVFinanceListEdit";	//log tag
    private final boolean hasLoaded = false;
    /**
     * Set in onCreate as a third of the screen width less the 30 dp inset, then recomputed in
     * initViews from the measured root width divided by the number of title codes.
     */
    private int itemWidth;//標題長度
    /**
     * Row height for the title row and each button: screen height less a one-tenth header, split
     * into 11 rows; e.g. 1080 px gives a 108 px header and (1080 - 108) / 11 = 88 px after
     * truncation.
     */
    private int itemHeight;//標題高度
    private final int smallPadding = 16;
    private final int sidePadding= 30;
    /**
     * Placeholder until initViews replaces it with the measured width of the sort button, which
     * then sizes the title text and all three columns.
     */
    private int realItemWidth = 30;
    private final int pagePadding = 10;
    /**
     * Both arrays are split from comma lists in props; initViews reads entries 0, 1 and 2, so each
     * must hold at least three values.
     */
    private String[] titleNames;//標題名稱
    private String[] titleCodes;//標題key
    TextView sortButton;//排序按鈕
    TextView addButton;//新增按鈕
    TextView deleteButton;//刪除按鈕
    ListView leftListView;//股票編號
    ListView centerListView;//股票名稱
    ListView rightListView;//刪除視窗
    /**
     * All three adapters get the same nameArray and the same page settings; every page change and
     * refresh here touches all three so the columns stay aligned row for row.
     */
    StockNameAdapter centerAdapter;
    StockNumberAdapter leftAdapter;
    StockDeleteAdapter rightAdapter;
    LinearLayout changePageLayout;
    TextView pageUpButton;//上一頁
    TextView pageDownButton;//下一頁
    TextView pageCountTextA,pageCountTextC;//頁數A/C
    /**
     * Read by message 4 of uiHandler: e.g. 60 gives page buttons 40 px wide and 120 px tall with
     * 30 px text.
     */
    int buttonBaseSize;
    int spareSize;
    View rootView;//最原來的VIEW
    /**
     * Opaque dark grey in ARGB form, used behind the title row, the content area and all three
     * lists.
     */
    private final int titleBackgroundColor = 0xFF212121;
    /**
     * List key read from the cache in onCreate and passed to every list utility and to each update
     * request.
     */
    String gid;
    /**
     * Code array handed to all three adapters; its length decides totalPage.
     */
    String[] nameArray;
    /**
     * deleteSelected indexes this array with the right adapter's anchor index, while that adapter
     * was filled from nameArray, so both arrays are expected to hold the same list in the same
     * order.
     */
    String[] currentNames;
    /**
     * Set only by swapColumns when a move actually happens; saved under the key mIsMofity.
     */
    private boolean isModified = false;
    /**
     * Read by moveFocus: while true, Enter on the sort button does not pass focus on to the add
     * button.
     */
    boolean isSortClicked = false;
    boolean isDeleteClicked = false;
    /**
     * 1-based page shown by all three adapters; the page listeners keep it between 1 and
     * totalPage.
     */
    int currentPage = 1;
    /**
     * Computed in initViews as the code count over 10, rounded up, and never below 1.
     */
    int totalPage = 1;

    //小鍵盤使用
    boolean isFocusReset = true;
    private final int keyCodeUp101 = 101;
    private final int keyCodeDown102 = 102;
    private final int keyCodeRight103 = 103;
    /**
     * moveFocus acts on 104 (Enter), 105 (Left), 106 (Up) and 107 (Down).
     */
    private final int keyCodeEnter104 = 104;//enter
    private final int keyCodeLeft105 = 105;//left
    private final int keyCodeUp106 = 106;//上
    private final int keyCodeDown107 = 107;//下
    private final int dirNone = 0;
    private final int dirUp = 1;
    private final int dirDown = 2;
    private final int dirLeft = 3;
    private final int dirRight = 4;
    /**
     * View updates go through this handler: message codes 0 to 4 are handled in MessageHandler5,
     * and onDestroyView drops any still queued.
     */
    Handler uiHandler;


    public FinanceListEditFragment() {
        // Handler(Callback) binds to the Looper of the thread that constructs the fragment, so
        // every message is handled on that thread.
        uiHandler = new Handler(new MessageHandler5(this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null Bundle means a first start, so sizes and list data are computed afresh; otherwise
        // every value comes back from onSaveInstanceState under the same keys.
        if (savedInstanceState == null) {
            int headerSize = (int) (DimensionTextUtility.getScreenHeight(activity) / 10.0f);
            itemHeight = (int) ((DimensionTextUtility.getScreenHeight(activity) - headerSize) / 11.0f);
            itemWidth = (int) ((DimensionTextUtility.getScreenWidth(activity) - DimensionTextUtility.scaleDp(activity, 30)) / 3.0f);
            // A missing property falls back to the three default codes and names.
            titleCodes = props.getProperty("TV_FINANCE_LIST_EDIT_TITTLE_CODES", "sort,add,delete").split(",");
            titleNames = props.getProperty("TV_FINANCE_LIST_EDIT_TITTLE_NAMES", "排序,新增,刪除").split(",");
            // Uses the variable package's AppState, not the imported function one; the key
            // combines the product id and the unique id, so each pairing keeps its own list key.
            gid = SqliteCacheUtility.getString(activity, "GID_" + com.drateto.variable.object.AppState.prodId + "_" + com.drateto.variable.object.AppState.uniqueId);
            // nameArray feeds the three columns; currentNames is the list that deleteSelected
            // filters.
            nameArray = CustomListManager.getGroupStockCodes(activity, gid);
            currentNames = CustomStockUtility.getGroupStocks(activity, gid);
            // Flags and page reset for a fresh start; totalPage keeps its field value of 1 until
            // initViews counts the codes.
            isModified = false;
            isSortClicked = false;
            isDeleteClicked = false;
            currentPage = 1;
        } else {
            // Keys here must match those written in onSaveInstanceState exactly, including
            // mIsMofity, isSortClick, isDeleteClick and nowPage.
            itemHeight = savedInstanceState.getInt("itemHeight");
            itemWidth = savedInstanceState.getInt("itemWidth");
            realItemWidth = savedInstanceState.getInt("realItemWidth");
            titleCodes = savedInstanceState.getStringArray("titleCodes");
            titleNames = savedInstanceState.getStringArray("titleNames");
            gid = savedInstanceState.getString("gid");
            nameArray = savedInstanceState.getStringArray("nameArray");
            currentNames = savedInstanceState.getStringArray("currentNames");
            isModified = savedInstanceState.getBoolean("mIsMofity");
            isSortClicked = savedInstanceState.getBoolean("isSortClick");
            isDeleteClicked = savedInstanceState.getBoolean("isDeleteClick");
            currentPage = savedInstanceState.getInt("nowPage");
            totalPage = savedInstanceState.getInt("totalPage");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every field restored in onCreate is written here, so adding saved state means adding the
        // same key in both places.
        outState.putInt("itemHeight", itemHeight);
        outState.putInt("itemWidth", itemWidth);
        outState.putInt("realItemWidth", realItemWidth);
        outState.putStringArray("titleCodes", titleCodes);
        outState.putStringArray("titleNames", titleNames);
        outState.putString("gid", gid);
        outState.putStringArray("nameArray", nameArray);
        outState.putStringArray("currentNames", currentNames);
        outState.putBoolean("mIsMofity", isModified);
        outState.putBoolean("isSortClick", isSortClicked);
        outState.putBoolean("isDeleteClick", isDeleteClicked);
        outState.putInt("nowPage", currentPage);
        outState.putInt("totalPage", totalPage);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Raised here and lowered in onDestroyView, so the flag is true only while this view
        // exists.
        AppState.tvIsFinanceListEdit = true;
        rootView = inflater.inflate(LayoutIds.tvfinancelistedit_mainlayout, container, false);
        // The title row gets the computed row height before the first layout pass, so that pass
        // already measures with it.
        rootView.findViewById(ViewIds.title_layout).getLayoutParams().height = itemHeight;
        return rootView;
    }

    /**
     * Runs from message 0 after the first global layout, because itemWidth and realItemWidth come
     * from measured sizes that are zero before layout. Builds the title buttons, the three list
     * columns and the page counters, then leaves every control unfocusable until moveFocus enables
     * one.
     */
    final void initViews() {
        Rect rect = new Rect();
        this.rootView.getHitRect(rect);
        // E.g. a 1920 px wide root, a 45 px result from scaleDp(30) and three codes give (1920 -
        // 45) / 3 = 625.
        this.itemWidth = ((int) ((rect.right - rect.left - DimensionTextUtility.scaleDp(this.activity, 30)) / this.titleCodes.length));

        this.changePageLayout = ((LinearLayout) this.rootView.findViewById(ViewIds.change_page_layout));
        this.changePageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(this));

        this.rootView.findViewById(ViewIds.title_layout).setBackgroundColor(titleBackgroundColor);
        this.sortButton = ((TextView) this.rootView.findViewById(ViewIds.sort));
        // The sort button's measured width becomes the one width used for all three title texts
        // and all three columns.
        realItemWidth = this.sortButton.getWidth();
        this.sortButton.getLayoutParams().height = this.itemHeight;
        this.sortButton.setGravity(Gravity.CENTER);
        this.sortButton.setTag(this.titleCodes[0]);
        DimensionTextUtility.setFittedTextColor(this.sortButton, this.titleNames[0], realItemWidth, DimensionTextUtility.scaleDp(this.activity, 16), Color.WHITE);
        this.sortButton.setOnClickListener(new NameEditClickListener(this));

        this.addButton = ((TextView) this.rootView.findViewById(ViewIds.add));
        this.addButton.getLayoutParams().height = this.itemHeight;
        this.addButton.setGravity(Gravity.CENTER);
        this.addButton.setTag(this.titleCodes[1]);
        DimensionTextUtility.setFittedTextColor(this.addButton, this.titleNames[1], realItemWidth, DimensionTextUtility.scaleDp(this.activity, 16), Color.WHITE);
        this.addButton.setOnClickListener(new AddStockClickListener(this));

        this.deleteButton = ((TextView) this.rootView.findViewById(ViewIds.delete));
        this.deleteButton.getLayoutParams().height = this.itemHeight;
        this.deleteButton.setGravity(Gravity.CENTER);
        this.deleteButton.setTag(this.titleCodes[2]);
        DimensionTextUtility.setFittedTextColor(this.deleteButton, this.titleNames[2], realItemWidth, DimensionTextUtility.scaleDp(this.activity, 16), Color.WHITE);
        this.deleteButton.setOnClickListener(new DeleteModeClickListener(this));


        this.rootView.findViewById(ViewIds.content_layout).setBackgroundColor(titleBackgroundColor);
        this.leftAdapter = new StockNumberAdapter(this);
        this.leftAdapter.setItemSize(realItemWidth, this.itemHeight);
        this.leftAdapter.setTextSize(16);
        this.leftAdapter.setItems(this.nameArray);
        this.leftAdapter.setCurrentPage(currentPage);
        // Null or empty lists still show one page; otherwise the count is rounded up, e.g. 10
        // codes give 1 page, 11 give 2 and 23 give 3.
        if (nameArray == null)
            totalPage = 1;
        else if (nameArray.length == 0)
            totalPage = 1;
        else
            totalPage = (int) (Math.ceil(nameArray.length / 10.0));
        // The same totalPage goes to all three adapters so they page in step.
        this.leftAdapter.setPageCount(totalPage);

        this.leftListView = ((ListView) this.rootView.findViewById(ViewIds.left_listview));
        this.leftListView.setAdapter(this.leftAdapter);
        this.leftListView.setSelector(DrawableRes.tv_for_transparent_drawable);
        this.leftListView.setDrawSelectorOnTop(true);
        this.leftListView.setBackgroundColor(titleBackgroundColor);
        // Only the left and right columns get selection and click listeners; the centre column
        // only displays.
        this.leftListView.setOnItemSelectedListener(new NamePageSelectedListener(this));
        this.leftListView.setOnItemClickListener(new StockItemClickListener4(this));

        this.centerAdapter = new StockNameAdapter(this);
        this.centerAdapter.setItemSize(realItemWidth, this.itemHeight);
        this.centerAdapter.setTextSize(16);
        this.centerAdapter.setItems(this.nameArray);
        this.centerAdapter.setCurrentPage(currentPage);
        this.centerAdapter.setPageCount(totalPage);
        this.centerListView = ((ListView) this.rootView.findViewById(ViewIds.center_listview));
        this.centerListView.setAdapter(this.centerAdapter);
        this.centerListView.setBackgroundColor(titleBackgroundColor);
        this.centerListView.setSelector(DrawableRes.tv_for_transparent_drawable);
        this.centerListView.setDrawSelectorOnTop(true);

        this.rightAdapter = new StockDeleteAdapter(this);
        this.rightAdapter.setItemSize(realItemWidth, this.itemHeight);
        this.rightAdapter.setIconSize(16);
        this.rightAdapter.setItems(this.nameArray);
        this.rightAdapter.setCurrentPage(currentPage);
        this.rightAdapter.setPageCount(totalPage);
        this.rightListView = ((ListView) this.rootView.findViewById(ViewIds.right_listview));
        this.rightListView.setAdapter(this.rightAdapter);
        this.rightListView.setBackgroundColor(titleBackgroundColor);
        this.rightListView.setSelector(DrawableRes.tv_for_transparent_drawable);
        this.rightListView.setDrawSelectorOnTop(true);
        this.rightListView.setOnItemSelectedListener(new DeletePageSelectedListener(this));
        this.rightListView.setOnItemClickListener(new DeletePageItemClickListener(this));

        this.pageUpButton = ((TextView) this.rootView.findViewById(ViewIds.page_up_btn));
        this.pageUpButton.setOnClickListener(new PageUpClickListener5(this));

        this.pageDownButton = ((TextView) this.rootView.findViewById(ViewIds.page_down_btn));
        this.pageDownButton.setOnClickListener(new PageDownClickListener5(this));

        this.pageCountTextA = ((TextView) this.rootView.findViewById(ViewIds.page_countA_txt));
        // Counter A shows the current page and counter C the total, each fitted into a 30 dp box
        // with 10 dp text.
        DimensionTextUtility.setFittedTextColor(this.pageCountTextA, currentPage+"", (int) DimensionTextUtility.scaleDp(this.activity, 30), DimensionTextUtility.scaleDp(this.activity, 10), Color.WHITE);

        this.pageCountTextC = ((TextView) this.rootView.findViewById(ViewIds.page_countC_txt));
        DimensionTextUtility.setFittedTextColor(this.pageCountTextC, totalPage+"", (int) DimensionTextUtility.scaleDp(this.activity, 30), DimensionTextUtility.scaleDp(this.activity, 10), Color.WHITE);

        // Every control starts unfocusable; moveFocus then decides which single control may take
        // focus.
        sortButton.setFocusable(false);
        addButton.setFocusable(false);
        deleteButton.setFocusable(false);
        pageDownButton.setFocusable(false);
        pageUpButton.setFocusable(false);
        leftListView.setFocusable(false);
        centerListView.setFocusable(false);
        rightListView.setFocusable(false);
    }


    // moves the keypad focus between the title buttons and the page buttons
    void moveFocus(int key) {
        // Each branch first clears focusability on the other views and then enables and focuses
        // only the target, so key focus cannot land anywhere else. Left steps back from the page
        // buttons to delete, to add, to sort; Enter steps forward from sort to add, to delete, to
        // a page button; Up and Down only move between the two page buttons. Any other key code
        // leaves focus as it is.
        if (key == keyCodeLeft105) {//left
            // Left from the first title button leaves nothing focusable, and isFocusReset records
            // that focus has left these controls.
            if (sortButton.isFocused()) {
                sortButton.setFocusable(false);
                addButton.setFocusable(false);
                deleteButton.setFocusable(false);
                pageDownButton.setFocusable(false);
                pageUpButton.setFocusable(false);
                leftListView.setFocusable(false);
                centerListView.setFocusable(false);
                rightListView.setFocusable(false);
                isFocusReset = true;
            } else if (addButton.isFocused()) {
                addButton.setFocusable(false);
                deleteButton.setFocusable(false);
                pageDownButton.setFocusable(false);
                pageUpButton.setFocusable(false);
                leftListView.setFocusable(false);
                centerListView.setFocusable(false);
                rightListView.setFocusable(false);
                sortButton.setFocusable(true);
                sortButton.requestFocus();
            } else if (deleteButton.isFocused()) {
                sortButton.setFocusable(false);
                deleteButton.setFocusable(false);
                pageDownButton.setFocusable(false);
                pageUpButton.setFocusable(false);
                leftListView.setFocusable(false);
                centerListView.setFocusable(false);
                rightListView.setFocusable(false);
                addButton.setFocusable(true);
                addButton.requestFocus();
            } else if (pageUpButton.isFocused()) {
                sortButton.setFocusable(false);
                addButton.setFocusable(false);
                pageDownButton.setFocusable(false);
                pageUpButton.setFocusable(false);
                leftListView.setFocusable(false);
                centerListView.setFocusable(false);
                rightListView.setFocusable(false);
                deleteButton.setFocusable(true);
                deleteButton.requestFocus();
            } else if (pageDownButton.isFocused()) {
                sortButton.setFocusable(false);
                addButton.setFocusable(false);
                pageDownButton.setFocusable(false);
                pageUpButton.setFocusable(false);
                leftListView.setFocusable(false);
                centerListView.setFocusable(false);
                rightListView.setFocusable(false);
                deleteButton.setFocusable(true);
                deleteButton.requestFocus();
            }
        }
        if (key ==keyCodeEnter104) {//enter
            if( sortButton.isFocused())
            {
                sortButton.setFocusable(false);
                deleteButton.setFocusable(false);
                pageDownButton.setFocusable(false);
                pageUpButton.setFocusable(false);
                leftListView.setFocusable(false);
                centerListView.setFocusable(false);
                rightListView.setFocusable(false);
                // While isSortClicked is true, Enter only makes the sort button unfocusable and
                // gives focus to nothing new.
                if( ! isSortClicked ) {
                    addButton.setFocusable(true);
                    addButton.requestFocus();
                }
            }
            else if( addButton.isFocused())
            {
                sortButton.setFocusable(false);
                addButton.setFocusable(false);
                pageDownButton.setFocusable(false);
                pageUpButton.setFocusable(false);
                leftListView.setFocusable(false);
                centerListView.setFocusable(false);
                rightListView.setFocusable(false);
                deleteButton.setFocusable(true);
                deleteButton.requestFocus();
            }
            else if( deleteButton.isFocused())
            {
                sortButton.setFocusable(false);
                addButton.setFocusable(false);
                deleteButton.setFocusable(false);
                pageDownButton.setFocusable(false);
                pageUpButton.setFocusable(false);
                leftListView.setFocusable(false);
                centerListView.setFocusable(false);
                rightListView.setFocusable(false);
                // From delete, Enter goes to page down on page 1 and to page up on any later page,
                // e.g. page 2 of 3 goes to page up; the focus request is posted to the UI thread
                // as a runnable.
                if( currentPage == 1 )
                    activity.runOnUiThread(new FocusPageDownRunnable(this));
                else
                    activity.runOnUiThread(new FocusPageUpRunnable(this));
            }
            else if( pageUpButton.isFocused())
            {
                sortButton.setFocusable(false);
                addButton.setFocusable(false);
                deleteButton.setFocusable(false);
                pageDownButton.setFocusable(false);
                leftListView.setFocusable(false);
                centerListView.setFocusable(false);
                rightListView.setFocusable(false);
                pageUpButton.setFocusable(true);
                pageUpButton.requestFocus();
            }
            else if( pageDownButton.isFocused())
            {
                sortButton.setFocusable(false);
                addButton.setFocusable(false);
                deleteButton.setFocusable(false);
                pageDownButton.setFocusable(false);
                pageUpButton.setFocusable(false);
                leftListView.setFocusable(false);
                centerListView.setFocusable(false);
                rightListView.setFocusable(false);
                pageDownButton.setFocusable(true);
                pageDownButton.requestFocus();
            }


        }
        // Up keeps focus on each title button and on page up, and moves focus from page down to
        // page up.
        if( key == keyCodeUp106 ) {
            if (sortButton.isFocused()) {
                addButton.setFocusable(false);
                deleteButton.setFocusable(false);
                pageDownButton.setFocusable(false);
                pageUpButton.setFocusable(false);
                leftListView.setFocusable(false);
                centerListView.setFocusable(false);
                rightListView.setFocusable(false);
                sortButton.setFocusable(true);
                sortButton.requestFocus();
            } else if (addButton.isFocused()) {
                sortButton.setFocusable(false);
                deleteButton.setFocusable(false);
                pageDownButton.setFocusable(false);
                pageUpButton.setFocusable(false);
                leftListView.setFocusable(false);
                centerListView.setFocusable(false);
                rightListView.setFocusable(false);
                addButton.setFocusable(true);
                addButton.requestFocus();
            } else if (deleteButton.isFocused()) {
                sortButton.setFocusable(false);
                addButton.setFocusable(false);
                pageDownButton.setFocusable(false);
                pageUpButton.setFocusable(false);
                leftListView.setFocusable(false);
                centerListView.setFocusable(false);
                rightListView.setFocusable(false);
                deleteButton.setFocusable(true);
                deleteButton.requestFocus();
            } else if (pageUpButton.isFocused()) {
                sortButton.setFocusable(false);
                addButton.setFocusable(false);
                deleteButton.setFocusable(false);
                pageDownButton.setFocusable(false);
                leftListView.setFocusable(false);
                centerListView.setFocusable(false);
                rightListView.setFocusable(false);
                pageUpButton.setFocusable(true);
                pageUpButton.requestFocus();
            } else if (pageDownButton.isFocused()) {
                sortButton.setFocusable(false);
                addButton.setFocusable(false);
                deleteButton.setFocusable(false);
                pageDownButton.setFocusable(false);
                leftListView.setFocusable(false);
                centerListView.setFocusable(false);
                rightListView.setFocusable(false);
                pageUpButton.setFocusable(true);
                pageUpButton.requestFocus();
            }
        }
        // Down mirrors Up: page up moves to page down, and every other control keeps its focus.
        if( key == keyCodeDown107 ) {
            if (sortButton.isFocused()) {
                addButton.setFocusable(false);
                deleteButton.setFocusable(false);
                pageDownButton.setFocusable(false);
                pageUpButton.setFocusable(false);
                leftListView.setFocusable(false);
                centerListView.setFocusable(false);
                rightListView.setFocusable(false);
                sortButton.setFocusable(true);
                sortButton.requestFocus();
            } else if (addButton.isFocused()) {
                sortButton.setFocusable(false);
                deleteButton.setFocusable(false);
                pageDownButton.setFocusable(false);
                pageUpButton.setFocusable(false);
                leftListView.setFocusable(false);
                centerListView.setFocusable(false);
                rightListView.setFocusable(false);
                addButton.setFocusable(true);
                addButton.requestFocus();
            } else if (deleteButton.isFocused()) {
                sortButton.setFocusable(false);
                addButton.setFocusable(false);
                pageDownButton.setFocusable(false);
                pageUpButton.setFocusable(false);
                leftListView.setFocusable(false);
                centerListView.setFocusable(false);
                rightListView.setFocusable(false);
                deleteButton.setFocusable(true);
                deleteButton.requestFocus();
            } else if (pageUpButton.isFocused()) {
                sortButton.setFocusable(false);
                addButton.setFocusable(false);
                deleteButton.setFocusable(false);
                pageUpButton.setFocusable(false);
                leftListView.setFocusable(false);
                centerListView.setFocusable(false);
                rightListView.setFocusable(false);
                pageDownButton.setFocusable(true);
                pageDownButton.requestFocus();
            } else if (pageDownButton.isFocused()) {
                sortButton.setFocusable(false);
                addButton.setFocusable(false);
                deleteButton.setFocusable(false);
                pageUpButton.setFocusable(false);
                leftListView.setFocusable(false);
                centerListView.setFocusable(false);
                rightListView.setFocusable(false);
                pageDownButton.setFocusable(true);
                pageDownButton.requestFocus();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Lowers the flag raised in onCreateView and removes the page listener registered in
        // onViewCreated.
        AppState.tvIsFinanceListEdit = false;

        FrameMenuFragment.setCenterHandler((PageEventListener)null);

        // Drops queued messages so none of codes 0 to 4 calls initViews or touches views after
        // they are destroyed.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews is deferred to the first layout pass through ViewLayoutListener, since it
        // needs measured sizes.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this));
        // The menu fragment gets this screen's page listener, cleared again in onDestroyView; the
        // keyboard fragment gets the stock selection callback.
        FrameMenuFragment.setCenterHandler(new FinanceListEditPageListener(this));
        StockCodeKeyboardFragment.setSelectListener(new StockAddCallbackImpl(this));
    }


    /**
     * Moves the entry at viewPosition to swapPosition in both arrays, writes the result back into
     * the same arrays, refreshes all columns and sends the new order of codes. Example: [A, B, C,
     * D] with viewPosition 0 and swapPosition 2 becomes [B, C, A, D], since the entry is removed
     * first and then inserted. Equal positions change nothing and send nothing.
     */
    void swapColumns(Object[] codes, Object[] names,int viewPosition, int swapPosition) {
        if(viewPosition != swapPosition) {

            isModified = true;
            ArrayList codeList = new ArrayList();
            ArrayList nameList = new ArrayList();
            // count comes from names, so codes must be at least as long, and both arrays must be
            // String[] at run time for the casts below to succeed.
            int count = names.length;


            for(int i = 0; i < count; i++){
                codeList.add(names[i]);
                nameList.add(codes[i]);
            }
            //交換代碼
            if(swapPosition> count-1)
                swapPosition = count-1;
            // Remove then insert is a move, not an exchange: every entry between the two positions
            // shifts by one.
            codeList.add(swapPosition, codeList.remove(viewPosition));
            nameList.add(swapPosition, nameList.remove(viewPosition));

            // The arrays are overwritten in place, so any holder of these arrays sees the new
            // order.
            for(int i = 0; i < count; i++){
                names[i]=codeList.get(i);
                codes[i]=nameList.get(i);
            }

            //更新股票清單
            leftAdapter.setItems((String[])names);
            centerAdapter.setItems((String[])names);
            rightAdapter.setItems((String[])names);
            // Message 1 redraws all three columns and the page counters.
            uiHandler.sendEmptyMessage(1);
            // The reordered codes array is what gets saved.
            this.submitTitles((String[])codes);
        }



    }

    //更新股票清單
    private void submitTitles(String[] titles)
    {
        // Joins the titles with commas, expands the result for the list key with buildFullString,
        // and sends an update request whose reply goes to StockNameSaveCallback.
        StringBuilder gidSb = new StringBuilder();
        int count = titles.length;
        ArrayList codeList = new ArrayList();
        for (int i = 0; i < count; i++)
        {
            codeList.add(titles[i]);
            gidSb.append(titles[i]).append(",");
        }

        // Drops the trailing comma, e.g. [A, B] gives A,B; an empty array leaves an empty string.
        if (gidSb.toString().endsWith(","))
            gidSb = gidSb.deleteCharAt(gidSb.toString().length() - 1);

        // The same timestamp goes into the request and into the callback.
        String date = AppHelper.formatDateTimeStamp(NetworkManager.getInstance().serverTimeOffset);

        String fullGIDStringTmp = CustomStockUtility.buildFullString(this.activity, this.gid, gidSb.toString());

        // An empty list sets the SOULD_SOUND_PLAY cache value to 0.
        if (gidSb.length() == 0)
            SqliteCacheUtility.putString(this.activity, "SOULD_SOUND_PLAY", "0");

        // Request type S; the unused-code lookup gets an empty removal string, since a reorder
        // removes no entry.
        int ret = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildCustomListUpdate(activity,com.drateto.variable.object.AppState.prodId, date, fullGIDStringTmp, CustomStockUtility.findUnusedCodes(this.activity, this.gid, "")), new StockNameSaveCallback(this,fullGIDStringTmp, date));

        // A negative return is shown as a toast with the text from getResString, and the host's
        // data is cleared.
        if (ret < 0)
        {
            ToastUtility.showToast(this.activity, getResString(ret));
            this.host.clearData();
        }
    }


    /**
     * Removes the one entry at the right column's anchor index and sends the shortened list,
     * passing the removed entry to the unused-code lookup. Example: [A, B, C] with anchor 1 keeps
     * A,C and removes B; an anchor outside 0 to length - 1 removes nothing and sends the list
     * unchanged. currentNames itself is not changed here.
     */
    final void deleteSelected()
    {
        StringBuilder keptNames = new StringBuilder();
        StringBuilder removedNames = new StringBuilder();
        int i = this.currentNames.length;
        // Used as an index into the whole currentNames array.
        int j = this.rightAdapter.getAnchorIndex();

        new ArrayList();
        ArrayList keptList = new ArrayList();

        for (int k = 0; k < i; k++)
        {
            if (k == j)
                removedNames.append(this.currentNames[k]).append(",");
            else{
                keptList.add(this.currentNames[k]);
                keptNames.append(this.currentNames[k]).append(",");
            }
        }

        if (removedNames.toString().endsWith(","))
            removedNames = removedNames.deleteCharAt(removedNames.toString().length() - 1);


        if (keptNames.toString().endsWith(","))
            keptNames = keptNames.deleteCharAt(keptNames.toString().length() - 1);

        String date = AppHelper.formatDateTimeStamp(NetworkManager.getInstance().serverTimeOffset);

        // Same expansion as in submitTitles, applied to the kept entries only.
        String fullGIDStringTmp = CustomStockUtility.buildFullString(this.activity, this.gid, keptNames.toString());

        // Deleting the last entry leaves an empty list and sets SOULD_SOUND_PLAY to 0.
        if (keptNames.length() == 0)
            SqliteCacheUtility.putString(this.activity, "SOULD_SOUND_PLAY", "0");

        // The reply goes to StockListLoadCallback2, which takes the date before the full string,
        // the reverse of StockNameSaveCallback's order.
        int ret = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildCustomListUpdate(activity,com.drateto.variable.object.AppState.prodId, date, fullGIDStringTmp, CustomStockUtility.findUnusedCodes(this.activity, this.gid, removedNames.toString())), new StockListLoadCallback2(this, date, fullGIDStringTmp));

        if (ret < 0)
        {
            ToastUtility.showToast(this.activity, getResString(ret));
            this.host.clearData();
        }
    }
}
