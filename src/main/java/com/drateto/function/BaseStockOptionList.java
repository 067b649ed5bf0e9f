/*
 * An abstract fragment that requests a quote list from server "S" and shows it as a table: a fixed
 * first column with the product name, and a header row of columns with a horizontal scroller
 * shared with the list. Subclasses supply the content layout (bindContent must assign rootView),
 * header layout tweaks and data loading. Replies arrive through ProductListCallback; buildRows
 * turns productList into ProductRow texts and colors, and sortByColumn redraws the header arrows
 * and posts the sort to sortHandler. messageHandler receives mode codes (3 after list setup, 4
 * after a sort), and the function menu's buttons depend on the current page via getPageButtonTexts
 * and resolveTargetPage.
 */
package com.drateto.function;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.ScrollerCompat;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.drateto.network.NetworkManager;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.WarrantParameter;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceListExpanableListView;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.WarrantFeatureDialog;
import com.drateto.widget.object.ProductList;
import com.drateto.widget.object.ProductQuote;
import com.drateto.widget.object.ProductRow;
import com.drateto.function.util.CustomStockUtility;

import java.util.ArrayList;

/**
 * 類別說明:權證列表
 * 
 * */
public abstract class BaseStockOptionList extends BaseFragment {

    float widthScale;
    float heightScale;

    // views
    private View actionBarView;
    /**
     * Root of the content view; onCreateView reads the header and list from it right after
     * bindContent, so a subclass must set it there.
     */
    protected View rootView;
    protected Spinner spinner;
    protected TextView textView;
    /**
     * Horizontally scrolled header that holds one cell per column, each tagged "topTitle_" plus
     * its index; updateColumnTitles and sortByColumn look cells up by that tag.
     */
    FinanceDataLayout titleColumnLayout;

    /**
     * Saved and restored with positionBundle and nameBundle under the keys "ItemSet", "mPosition"
     * and "mName".
     */
    private ArrayList<STKItem> itemSet;
    private Bundle positionBundle;
    private Bundle nameBundle;

    FinanceListExpanableListView expandableListView;

    /**
     * Filled by loadTypesAndData from the comma-separated "WF_TYPE_Name" setting before loadData
     * runs.
     */
    protected String[] wfTypeNames;
    private String title;
    private String warrantTitle;

    String stkname;

    /**
     * Number of result pages; with warrantParam.getPage() it decides which paging buttons the
     * function menu offers.
     */
    int pageCount;
    /**
     * Source of the table rows; copy() is called on it before each sort request is posted.
     */
    ProductList productList;

    // title
    TextView productNameView;
    /**
     * Header texts, one cell each; setupTitleRow reads columnWidths at the same index, so
     * columnWidths needs at least as many entries.
     */
    String[] titleNames;
    /**
     * A rowCount by columnCount + 1 grid copied from each row's texts in buildRows.
     */
    String[][] rowStrings;
    protected int pageIndex = 0;
    /**
     * Restored from "count"; buildRows copies texts 0 to columnCount, and only indices 0 to 17 are
     * filled there.
     */
    int columnCount = 0;
    int rowCount = 0;

    /**
     * Selects the header arrow: true draws ic_arrow_toward_down, false draws ic_arrow_toward_up.
     */
    boolean ascending = true;

    int sortColumn = 0;
    /**
     * Header cell picked for sorting; sortByColumn does nothing while it is null and uses its tag
     * to find the cell that gets the arrow.
     */
    View sortColumnView = null;

    /**
     * Replaced in onCreate by an array sized to the number of cached custom stock items.
     */
    private TextView[] columnViews = new TextView[5];

    int rowIndex = 0;

    /**
     * Set as a side effect of getPageButtonTexts and later handed to resolveTargetPage, so both
     * must see the same page state.
     */
    FunctionState functionState = FunctionState.DEFAULT;

    /**
     * Request parameter for the list query; onCreateView replaces any restored value with the
     * "StockOptionParam" argument, and onResume skips the request while it is null.
     */
    protected WarrantParameter warrantParam;

    int mainWidth = 0;
    /**
     * Width given to the header in initListView; it must be computed before that call.
     */
    int layoutWidth = 0;
    /**
     * Width of the product-name header cell set in setupTitleRow.
     */
    int productNameWidth = 0;

    /**
     * One sixth of the screen width, e.g. a 1080 px wide screen gives 180.
     */
    private int unitWidth;

    /**
     * Pixel width of each header column, indexed like titleNames; also the fitting width for
     * header texts.
     */
    int[] columnWidths = null;
    int[] columnAligns = null;
    /**
     * -1 means no row has been clicked yet.
     */
    int lastClickedRow = -1;

    WarrantListAdapter adapter;
    ProductRow[] rows;

    ActionDialog actionDialog;

    /**
     * Receives what 16 for the product-name column or 17 for any other column, with the drop-down
     * index as the message object.
     */
    private Handler sortHandler;
    private String defaultText = "";

    /**
     * Receives mode codes as empty messages: modeThree after initListView, modeFour after each
     * sort request.
     */
    Handler messageHandler;

    /**
     * Created once and shared with the header so the header scrolls with the list.
     */
    ScrollerCompat scroller;
    /** The list reply's text, the table's horizontal scroll limit and its current offset. */
    String responseText;
    int maxScrollX;
    int scrollOffset;
    /** Where the last touch went down, to tell a tap from a drag. */
    float downX;
    float downY;

    private final int modeDefault = 0;
    private final int modeTwo = 2;
    /**
     * Sent by initListView.
     */
    private final int modeThree = 3;
    /**
     * Sent at the end of sortByColumn.
     */
    private final int modeFour = 4;
    private final int modeFive = 5;

    /**
     * Called from loadTypesAndData once wfTypeNames is set; any exception it throws is printed and
     * swallowed there.
     */
    protected abstract void loadData();

    /**
     * Hook to adjust the product-name header's params after setupTitleRow sets width and centre
     * gravity and before they are applied.
     */
    protected abstract void applyColumnLayout(LinearLayout.LayoutParams params);

    /**
     * Must inflate the content view and assign rootView.
     */
    protected abstract void bindContent(LayoutInflater inflater, ViewGroup container);

    /**
     * Both handlers are built with the default Handler constructor, so they are bound to the
     * looper of the thread that constructs the fragment.
     */
    public BaseStockOptionList() {
        messageHandler = new Handler(new StockOptionMessageCallback(this));
        functionMenuListener = new FunctionMenuClickListener2(this);
        sortHandler = new SortToggleHandler(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Row heights and data-layout dimensions are set from the screen size before any table
        // view is built.
        float screenWidth = DimensionTextUtility.getScreenWidth(activity);
        float screenHeight = DimensionTextUtility.getScreenHeight(activity);
        FinanceRowLayout.initRowHeights(activity, screenWidth, screenHeight);
        FinanceDataLayout.initDimensions(activity, screenWidth, screenHeight);

        // 取得字串設定檔
        // 設定標題文字
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        // Read here so setupActionBar can show it when onCreateView runs.
        title = config.getString("StockOptionListTitle");
        if (savedInstanceState != null) {
            itemSet = savedInstanceState.getParcelableArrayList("ItemSet");
            positionBundle = savedInstanceState.getBundle("mPosition");
            nameBundle = savedInstanceState.getBundle("mName");
            columnCount = savedInstanceState.getInt("count");
            warrantParam = (WarrantParameter) savedInstanceState.getSerializable("parameter");
        }

        // Resizes columnViews to the count of cached custom stock items; an empty cache gives a
        // zero-length array.
        int countt = CustomStockUtility.getCachedData(activity).items.size();
        columnViews = new TextView[countt];
    }

    @Override
    protected void onResponse(StatusEvent se) {
        // Only a state 0 event from server "S" re-sends the list request; other servers and states
        // are ignored.
        if (se.state == 0) {
            if (se.serverName.equals("S")) {
                requestStockOptions();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the super call.
        needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);
        // E.g. a 720 px wide screen gives 120.
        unitWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / 6F);
        warrantTitle = props.getProperty("WARRANT_TITLE_NAME", "");

        warrantParam = (WarrantParameter) config.getSerializable("StockOptionParam");
        // Show mode 3 uses the long-button action bar; every other mode uses the simple one, and
        // setupActionBar looks up different view ids for each.
        if (AppState.showMode == 3) {
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2_long_button, container, false);
        } else {
            actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
        }
        setupActionBar();

        inflateContent(inflater, container);

        // rootView must already be set by bindContent, or these lookups fail.
        titleColumnLayout = (FinanceDataLayout) rootView.findViewById(ViewIds.warrant_list_title_column_data);
        expandableListView = (FinanceListExpanableListView) rootView.findViewById(ViewIds.warrant_list_expanablelistview);
        host.setEnabled(true);

        return rootView;
    }

    private void inflateContent(LayoutInflater inflater, ViewGroup container) {
        bindContent(inflater, container);
    }

    /**
     * 設定標題欄的捲動與寬度，並建立列表
     * 
     * */
    final void initListView() {
    	
        // Created only on the first call, so later calls reuse the same scroller the header
        // already holds.
        if (scroller == null) {
            /** 建立Widet.Scroller會需要使用到的類別，幫助我們滑動 */
            scroller = ScrollerCompat.create(activity);
        }

        titleColumnLayout.setScroller(scroller);
        titleColumnLayout.updateHeight();
        /** 設定標題欄位的寬度 */
        ViewGroup.LayoutParams layoutParams = titleColumnLayout.getLayoutParams();
        // The new width is written into the existing params object rather than through
        // setLayoutParams.
        layoutParams.width = layoutWidth;

        adapter = new WarrantListAdapter(this);

        expandableListView.initialize(activity, new WarrantListScrollListener(this));
        expandableListView.setGroupIndicator(null);
        expandableListView.setCacheColorHint(Color.BLACK);
        expandableListView.setOnGroupExpandListener(null);
        // Handled later by StockOptionMessageCallback, once the list setup above is complete.
        messageHandler.sendEmptyMessage(modeThree);

    }

    /**
     * 讀取型態名稱並載入資料
     * 
     * */
    final void loadTypesAndData() {
        try {
        	String typeNames = configProps.getProperty("WF_TYPE_Name", "");
            // A missing setting gives "", which splits into a one-element array holding an empty
            // string.
            wfTypeNames = typeNames.split(",");
            loadData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 重設表頭文字並清除排序圖示
     * 
     * */
    private void updateColumnTitles() {
        // Restores each header text and removes its arrow; needs at least columnCount entries in
        // ProductQuote.columnTitles and columnWidths.
        for (int i = 0; i < columnCount; i++) {
            DimensionTextUtility.setFittedText((TextView) titleColumnLayout.findViewWithTag("topTitle_" + i), ProductQuote.columnTitles[i], columnWidths[i], DimensionTextUtility.scaleDp(activity, 18));
            ((TextView) titleColumnLayout.findViewWithTag("topTitle_" + i)).setCompoundDrawables(null, null, null, null);
        }
        // Falls back to a built-in default text when the key is missing, unlike setupTitleRow,
        // which falls back to "".
        DimensionTextUtility.setFittedText(productNameView, props.getProperty("STKOPLIST_PRODUCT", "\u5546\u54c1\u540d\u7a31"), productNameWidth, DimensionTextUtility.scaleDp(activity, 18));
        productNameView.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 讓版面的表頭建出來的方法 執行新增第一欄 然後在迴圈內再新增其他需要的表頭
     * */
    final void setupTitleRow() {
        // The main title row is styled as a title with the skin's A04 background.
        FinanceRowLayout finance_main_title_layout = (FinanceRowLayout) rootView.findViewById(ViewIds.warrant_list_main_title);
        finance_main_title_layout.setIsV3Version(true);
        finance_main_title_layout.setIsTitle(true);
        finance_main_title_layout.applyRowStyle();

        finance_main_title_layout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));

        productNameView = (TextView) rootView.findViewById(ViewIds.warrant_list_title_column_name);
        ViewGroup.LayoutParams tempParams = productNameView.getLayoutParams();
        ((LinearLayout.LayoutParams) tempParams).width = productNameWidth;
        ((LinearLayout.LayoutParams) tempParams).gravity = Gravity.CENTER;
        // Called after width and gravity are set, so a subclass can override either.
        applyColumnLayout((LinearLayout.LayoutParams) tempParams);
        productNameView.setLayoutParams(tempParams);
        try {
            // Fitting failures are printed and skipped, leaving the header usable.
            DimensionTextUtility.setFittedText(productNameView, props.getProperty("STKOPLIST_PRODUCT", ""), productNameWidth, DimensionTextUtility.scaleDp(activity, 18));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        productNameView.setOnClickListener(new FirstColumnClickListener(this));
        RelativeLayout.LayoutParams productNameParam = new RelativeLayout.LayoutParams(productNameWidth, (int)DimensionTextUtility.scaleDp(activity, 32));

        // Each column gets its own RelativeLayout cell with a centred, fitted white label at 32
        // scaled units high.
        for (int i = 0; i < titleNames.length; i++) {
            RelativeLayout columnLayout = new RelativeLayout(activity);
            TextView v = new TextView(activity);
            v.setGravity(Gravity.CENTER);
            DimensionTextUtility.setFittedTextColor(v, titleNames[i], columnWidths[i], DimensionTextUtility.scaleDp(activity, 18), Color.WHITE);
            // The tag is how updateColumnTitles and sortByColumn find this cell later.
            v.setTag("topTitle_" + i);
            // The view id equals the column index.
            v.setId(i);
            v.setOnClickListener(new ColumnIdClickListener(this));
            RelativeLayout.LayoutParams vParams = new RelativeLayout.LayoutParams(columnWidths[i], (int)DimensionTextUtility.scaleDp(activity, 32));
            vParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            columnLayout.addView(v, vParams);
            RelativeLayout.LayoutParams linePram = new RelativeLayout.LayoutParams(columnWidths[i] - 10, (int)DimensionTextUtility.scaleDp(activity, 3));
            linePram.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            linePram.addRule(RelativeLayout.CENTER_HORIZONTAL);
           // Cells are appended in order, so header position i lines up with columnWidths[i].
           titleColumnLayout.addView(columnLayout, new LinearLayout.LayoutParams(columnWidths[i], (int) DimensionTextUtility.scaleDp(activity, 32)));
        }

    }

    void sortByColumn(int column, int valueDropDownListIndex) {

        // Column 0, a negative drop-down index, no selected header or an empty table leaves the
        // sort and arrows untouched.
        if (column == 0 || valueDropDownListIndex < 0 || sortColumnView == null || rows == null || rows.length == 0) {
            return;
        }

        // Highlights and old arrows are cleared first, so only the new sort column shows an arrow.
        resetRowFlags();
        updateColumnTitles();
        // Arrow size is a third of the scaled 48 value, e.g. 96 gives 32.
        int tempWidth = (int) (DimensionTextUtility.scaleDp(activity, 48)) / 3;
        // Column 16 stands for the product-name column, whose arrow goes on productNameView rather
        // than a header cell.
        if (column == 16) {
            if (ascending) {

                Drawable leftDrawable = activity.getResources().getDrawable(DrawableRes.ic_arrow_toward_down);
                leftDrawable.setBounds(0, 0, tempWidth, tempWidth);
                productNameView.setCompoundDrawables(null, null, leftDrawable, null);

            } else {
                Drawable leftDrawable = activity.getResources().getDrawable(DrawableRes.ic_arrow_toward_up);
                leftDrawable.setBounds(0, 0, tempWidth, tempWidth);

                productNameView.setCompoundDrawables(null, null, leftDrawable, null);
            }
            // The list is copied before the sort message is posted, and the handler runs the sort
            // later.
            productList.copy();
            sortHandler.sendMessage(sortHandler.obtainMessage(16, valueDropDownListIndex));
        } else {
            if (ascending) {
                Drawable leftDrawable = activity.getResources().getDrawable(DrawableRes.ic_arrow_toward_down);
                leftDrawable.setBounds(0, 0, tempWidth, tempWidth);
                ((TextView) titleColumnLayout.findViewWithTag(sortColumnView.getTag())).setCompoundDrawables(null, null, leftDrawable, null);
            } else {
                Drawable leftDrawable = activity.getResources().getDrawable(DrawableRes.ic_arrow_toward_up);
                leftDrawable.setBounds(0, 0, tempWidth, tempWidth);
                ((TextView) titleColumnLayout.findViewWithTag(sortColumnView.getTag())).setCompoundDrawables(null, null, leftDrawable, null);
            }
            productList.copy();
            sortHandler.sendMessage(sortHandler.obtainMessage(17, valueDropDownListIndex));
        }
        // Posted after the sort message on a different handler.
        messageHandler.sendEmptyMessage(modeFour);
    }

    /**
     * 重置每一列的標記
     * */
    void resetRowFlags() {

        // Requires rows to be built; resetRowFlags alone would fail while rows is null.
        for (int i = 0; i < rows.length; i++) {
            rows[i].highlightUp = false;
            rows[i].highlightDown = false;
            rows[i].highlightFlat = false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests only when a parameter exists and "S" is connected; otherwise onResponse
        // requests once the connection event arrives.
        if (warrantParam != null && NetworkManager.getInstance().isConnected("S")) {
            requestStockOptions();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match those read back in onCreate.
        outState.putParcelableArrayList("ItemSet", itemSet);
        outState.putBundle("mPosition", positionBundle);
        outState.putBundle("mName", nameBundle);
        outState.putInt("count", columnCount);
        outState.putSerializable("parameter", warrantParam);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the "P" push and drops queued messages so no pending message touches the destroyed
        // views.
        PublishTelegram.getInstance().clearPush("P");
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 將ProductList內的Item轉換成列，放到rows裡面
     * 
     * */
    final void buildRows() {
        // rowCount must not exceed the entries in productList, since each index is read directly.
        rows = new ProductRow[rowCount];
        for (int i = 0; i < rowCount; i++) {
            rows[i] = new ProductRow();
            rows[i].code = productList.get(i).getCode();
            rows[i].type = productList.getType(i);
            rows[i].listDeal = productList.getDeal(i);
            rows[i].listDrop = productList.getDrop(i);
            rows[i].deal = productList.get(i).getDeal();
            rows[i].drop = productList.get(i).getDrop();
            rows[i].buy = productList.get(i).getBuy();
            rows[i].sell = productList.get(i).getSell();
            rows[i].total = productList.get(i).getTotal();
            rows[i].targetPrice = productList.get(i).getTargetPrice();
            rows[i].target = productList.get(i).getTarget();
            rows[i].market = productList.get(i).getMarket();
            rows[i].contractPrice = productList.get(i).getContractPrice();
            rows[i].exerciseRatio = productList.get(i).getExerciseRatio();
            rows[i].insideOutside = productList.get(i).getInsideOutside();
            rows[i].effectiveLeverage = productList.get(i).getEffectiveLeverage();
            rows[i].iv = productList.get(i).getIv();
            rows[i].lastTradeDate = productList.get(i).getLastTradeDate();
            rows[i].remainingDays = productList.get(i).getRemainingDays();
            rows[i].limitPrice = productList.get(i).getLimitPrice();
            rows[i].remark = productList.get(i).getRemark();

            // texts 0 and 1 hold list-level values for the row, while texts 2 onward hold the
            // item's own fields.
            rows[i].texts[0] = productList.getType(i);
            rows[i].texts[1] = productList.getDrop(i);
            rows[i].texts[2] = productList.get(i).getDeal();
            rows[i].texts[3] = productList.get(i).getDrop();
            rows[i].texts[4] = productList.get(i).getBuy();
            rows[i].texts[5] = productList.get(i).getSell();
            rows[i].texts[6] = productList.get(i).getTotal();
            rows[i].texts[7] = productList.get(i).getTargetPrice();
            rows[i].texts[8] = productList.get(i).getMarket();
            rows[i].texts[9] = productList.get(i).getContractPrice();
            rows[i].texts[10] = productList.get(i).getExerciseRatio();
            rows[i].texts[11] = productList.get(i).getInsideOutside();
            rows[i].texts[12] = productList.get(i).getEffectiveLeverage();
            rows[i].texts[13] = productList.get(i).getIv();
            rows[i].texts[14] = productList.get(i).getLastTradeDate();
            rows[i].texts[15] = productList.get(i).getRemainingDays();
            rows[i].texts[16] = productList.get(i).getLimitPrice();
            rows[i].texts[17] = productList.get(i).getRemark();

            // Each color's first argument is a column type code; getColorWithVersion also takes a
            // reference value, e.g. deal is colored against drop and market against contract
            // price.
            rows[i].colors[0] = StockColors.getColorByType(17, productList.getType(i));
            rows[i].colors[1] = StockColors.getColorByType(0, productList.getDrop(i));
            rows[i].colors[2] = StockColors.getColorWithVersion(1, productList.get(i).getDeal(), productList.get(i).getDrop());
            rows[i].colors[3] = StockColors.getColorByType(2, productList.get(i).getDrop());
            rows[i].colors[4] = StockColors.getColorWithVersion(3, productList.get(i).getBuy(), productList.get(i).getDrop());
            rows[i].colors[5] = StockColors.getColorWithVersion(4, productList.get(i).getSell(), productList.get(i).getDrop());
            rows[i].colors[6] = StockColors.getColorByType(5, productList.get(i).getTotal());
            rows[i].colors[7] = StockColors.getColorByType(6, productList.get(i).getTargetPrice());
            rows[i].colors[8] = StockColors.getColorWithVersion(7, productList.get(i).getMarket(), productList.get(i).getContractPrice());
            rows[i].colors[9] = StockColors.getColorByType(8, productList.get(i).getContractPrice());
            rows[i].colors[10] = StockColors.getColorByType(9, productList.get(i).getExerciseRatio());
            rows[i].colors[11] = StockColors.getColorByType(10, productList.get(i).getInsideOutside());
            rows[i].colors[12] = StockColors.getColorByType(11, productList.get(i).getEffectiveLeverage());
            rows[i].colors[13] = StockColors.getColorByType(12, productList.get(i).getIv());
            rows[i].colors[14] = StockColors.getColorByType(13, productList.get(i).getLastTradeDate());
            rows[i].colors[15] = StockColors.getColorByType(14, productList.get(i).getRemainingDays());
            rows[i].colors[16] = StockColors.getColorByType(15, productList.get(i).getLimitPrice());
            rows[i].colors[17] = StockColors.getColorByType(16, productList.get(i).getRemark());

        }
        // One extra column for the first column, e.g. columnCount 5 copies texts 0 to 5.
        rowStrings = new String[rowCount][columnCount + 1];
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j <= columnCount; j++) {
                rowStrings[i][j] = rows[i].texts[j];
            }
        }
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        boolean returnValue;
        switch (keyCode) {
        // Back is always consumed here and passed to the activity; other keys go to the base
        // class.
        case KeyEvent.KEYCODE_BACK:
            activity.onBackPressed();
            returnValue = true;
            break;
        default:
            returnValue = super.onKey(keyCode, event);
        }
        return returnValue;
    }

    /**
     * 要求權證資料
     */
    protected void requestStockOptions() {
        // The host is refreshed before the query is sent.
        host.refreshContent();
        // 進行連線
        TelegramRequestBuilder telegramRequestBuilder = TelegramRequestBuilder.getInstance();
        // The reply comes back through ProductListCallback; a negative return is an error code.
        int response = PublishTelegram.getInstance().query("S", telegramRequestBuilder.build(warrantParam), new ProductListCallback(this));

        if (response < 0) {
            // The code is turned into a message for the toast, and the host's data is cleared.
            ToastUtility.showToast(activity, getResString(response));
            host.clearData();
        }
    }

    /**
     * Created in the constructor and attached to the right action-bar button in setupActionBar.
     */
    private View.OnClickListener functionMenuListener;

    /**
     * 設定actionbar的左右上button
     * 
     * */
    private void setupActionBar() {
        View left, right;
        TextView title;

        // 顯示自訂視圖
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBarView);
        // Mode 3 uses the ids text, left and right; other modes use the actionbar_ ids, so the
        // chosen layout must contain them.
        if (AppState.showMode == 3) {
            title = (TextView) actionBarView.findViewById(ViewIds.text);
            left = (Button) actionBarView.findViewById(ViewIds.left);
            left.setBackgroundResource(DrawableRes.btn_back_2);
            right = actionBarView.findViewById(ViewIds.right);
            ((Button) right).setText(props.getProperty("FUNCTION", "\u529f\u80fd"));
            title.setTextColor(Color.WHITE);
            title.setText(this.title);
        } else {
            DratetoTextView mTitle;
            mTitle = (DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title);
            mTitle.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
            mTitle.setGravity(Gravity.CENTER);
            mTitle.setText(this.title);

            left = actionBarView.findViewById(ViewIds.actionbar_left);
            ((DratetoActionBarButton) left).setText(props.getProperty("BACK", ""));

            right = actionBarView.findViewById(ViewIds.actionbar_right);
            right.setVisibility(View.VISIBLE);
            ((DratetoActionBarButton) right).setText(props.getProperty("FUNCTION", "\u529f\u80fd"));
        }
        // Both branches end with a right and a left view, so the listeners are attached in either
        // mode.
        right.setOnClickListener(this.functionMenuListener);
        left.setOnClickListener(new BackClickListener47(this));
    }

    /**
     * 依目前頁數決定功能選單的按鈕文字
     */
    final String[] getPageButtonTexts() {
        String[] functions = null;
        // E.g. with three pages: page 0 gives [next, refresh] and FIRST, page 2 gives [previous,
        // refresh] and LAST, page 1 gives [previous, next, refresh] and MIDDLE; one page or none
        // gives [refresh] and DEFAULT.
        if (pageCount > 1) {
            // Only reached with more than one page, and warrantParam must be non-null here.
            if (warrantParam.getPage() == 0) {
                functionState = FunctionState.FIRST;
                functions = new String[] {
                        props.getProperty("STOCK_OPTION_LIST_DOWN_PAGE", ""), props.getProperty("STOCK_OPTION_LIST_REFRESH", "") };
            } else if (warrantParam.getPage() == pageCount - 1) {
                functionState = FunctionState.LAST;
                functions = new String[] {
                        props.getProperty("STOCK_OPTION_LIST_UP_PAGE", ""), props.getProperty("STOCK_OPTION_LIST_REFRESH", "") };
            } else {
                functionState = FunctionState.MIDDLE;
                functions = new String[] {
                        props.getProperty("STOCK_OPTION_LIST_UP_PAGE", ""), props.getProperty("STOCK_OPTION_LIST_DOWN_PAGE", ""),
                        props.getProperty("STOCK_OPTION_LIST_REFRESH", "") };
            }
        } else {
            functionState = FunctionState.DEFAULT;
            functions = new String[] { props.getProperty("STOCK_OPTION_LIST_REFRESH", "") };
        }
        return functions;
    }

    /**
     * 將選單按鈕位置轉換為功能代碼
     * 
     * @param state
     *            目前的按鈕的狀態
     * @param currentIndex
     *            選取的按鈕位置
     * @return 0:上一頁, 1:下一頁, 2:重新整理
     */
    int resolveTargetPage(FunctionState state, int currentIndex) {
        // Maps a menu position to 0 previous, 1 next or 2 refresh, mirroring getPageButtonTexts:
        // FIRST 0 gives 1 and 1 gives 2; MIDDLE passes the index through; LAST 0 gives 0 and 1
        // gives 2; DEFAULT always gives 2.
        int targetIndex = 2;

        switch (state) {
        case FIRST:
            if (currentIndex == 0) {
                targetIndex = 1;
            }
            break;
        case MIDDLE:
            targetIndex = currentIndex;
            break;
        case LAST:
            if (currentIndex == 0) {
                targetIndex = 0;
            }
            break;
        default:
            break;
        }

        return targetIndex;
    }

    /**
     * The buy, sell and four feature buttons of the dialog each get a listener built from this
     * fragment, the stock name and the dialog.
     */
    void bindDialogListeners(WarrantFeatureDialog dialog, ProductRow row, String code, String stockName) {
        dialog.setOnBuyClickListener(new OptionDetailClickListener(this, stockName, dialog));

        dialog.setOnSellClickListener(new OptionTradeClickListener(this, stockName, dialog));

        dialog.setOnFirstClickListener(new AddItemClickListener(this, stockName, dialog));

        dialog.setOnSecondClickListener(new TelegramPublishClickListener(this, stockName, dialog));

        dialog.setOnThirdClickListener(new TrendAnalysisClickListener(this, stockName, dialog));

        dialog.setOnFourthClickListener(new FinanceAnalysisClickListener2(this, stockName, dialog));
    }

}
