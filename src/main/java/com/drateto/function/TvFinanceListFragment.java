package com.drateto.function;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.function.object.AppState;
import com.drateto.function.util.StockStatusViews;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.object.CellData;

import java.util.ArrayList;

/**
 * Paged quote list for one market. It queries a page of stocks, subscribes them for push updates
 * and flashes cells whose values change. The callbacks only post to handler, which applies the
 * results.
 */
public class TvFinanceListFragment extends BaseFragment {
    private final String fragmentTag = "TVFinanceListFram";
    private final boolean showHeader = false;
    private final int pageSize = 10;
    private final int refreshInterval = 1500;
    private final int highlightColor = 0xff002d37;
    /**
     * Message codes for handler. The callbacks and listeners post the bare numbers, so these
     * values must stay in step with them.
     */
    private final int msgTitle = 0;
    private final int msgPageCount = 1;
    private final int msgList = 2;
    private final int msgRefresh = 3;
    private final int msgFocus = 4;
    private final int msgLayout = 5;
    Handler handler;
    private LinearLayout titleBarLayout;
    private View rootView;
    private TextView nameTextView;
    private TextView dealTextView;
    private TextView upDownTextView;
    private TextView rangeTextView;
    private TextView simpleTextView;
    LinearLayout changePageLayout;
    ListView listView;
    TextView pageUpButton;
    TextView pageDownButton;
    TextView pageCountTextView;
    TextView pageTotalTextView;
    Bundle positionBundle;
    Bundle nameBundle;
    Bundle itemPositionBundle;
    ArrayList<STKItem> itemSet;
    QuoteAdapter adapter;
    int totalRecords = 0;
    int recordCount = 0;
    int pageCount = 0;
    int currentPage = 1;
    int maxPage = 1;
    int selectedRow = 0;
    int titleBarHeight;
    int nameColumnWidth;
    int dealColumnWidth;
    int listWidth;
    int listHeight;
    int listCount;
    int rowPadding;
    String marketType;
    String visitedMarkets;
    private boolean hasChange;
    boolean isFirstLoad;
    boolean isFromStockOffer;
    CellData[] rowModels;
    ArrayList<STKItem> originalItemSet;
    String[] initialCodes;
    private int pageIndex;
    ArrayList<STKItem> displayedItems;
    private ResponseHandler queryCallback;
    private DataListener pushCallback;
    ArrayList<STKItem> queriedItems;
    String[][] cellTexts;
    
    /**
     * The callbacks are created once, so the same pushCallback instance can be removed in
     * onDestroyView. A Handler built without a Looper binds to the constructing thread.
     */
    public TvFinanceListFragment() {
        isFromStockOffer = false;
        visitedMarkets = "";
        isFirstLoad = true;
        marketType = "0502";
        hasChange = false;
        totalRecords = 0;
        recordCount = 0;
        pageCount = 0;
        currentPage = 1;
        maxPage = 1;
        selectedRow = 0;
        queryCallback = new QueryResponseCallback7(this);
        pushCallback = new PushCallback(this);
        handler = new Handler(new QuotePageHandler(this));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        props = ConfigLoader.loadMessageProperties((Context) activity);
        configProps = ConfigLoader.loadConfigProperties((Context) activity);
        // Fresh start or restore. These keys must match the ones written in onSaveInstanceState.
        if (savedInstanceState == null) {
            itemSet = new ArrayList<>();
            positionBundle = new Bundle();
            nameBundle = new Bundle();
            itemPositionBundle = new Bundle();
            recordCount = itemSet.size();
        } else {
            this.itemSet = savedInstanceState.getParcelableArrayList("ItemSet");
            positionBundle = savedInstanceState.getBundle("Position");
            nameBundle = savedInstanceState.getBundle("mName");
            itemPositionBundle = savedInstanceState.getBundle("mItemPositionTable");
            recordCount = savedInstanceState.getInt("count");
        }
        // Arguments override the start page and market. The defaults match the constructor's
        // values.
        if (config.containsKey("FinanceNowPage")) {
            currentPage = config.getInt("FinanceNowPage", 1);
        }
        if (config.containsKey("FinanceMarketType")) {
            marketType = config.getString("FinanceMarketType", "0502");
        }
        if (config.containsKey("isFromStockOffer")) {
            isFromStockOffer = config.getBoolean("isFromStockOffer");
        }
        // ListCount must be present and numeric, or parseInt throws. It is the page size sent with
        // each query.
        listCount = Integer.parseInt(configProps.getProperty("ListCount"));
        pageIndex = 0;
        adapter = new QuoteAdapter(this);
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("ItemSet", itemSet);
        outState.putBundle("Position", positionBundle);
        outState.putBundle("mName", nameBundle);
        outState.putBundle("mItemPositionTable", itemPositionBundle);
        outState.putInt("count", recordCount);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Column sizes come from the screen. For example, 1920 wide gives a 480 name column and
        // 307 for each other column; 1080 high gives an 83 title bar and 64 row padding.
        nameColumnWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / 4.0f);
        dealColumnWidth = (int) (DimensionTextUtility.getScreenWidth(activity) * 16.0f / 100.0f);
        titleBarHeight = (int) (DimensionTextUtility.getScreenHeight(activity) / 13.0f);
        rowPadding = (int) (DimensionTextUtility.getScreenHeight(activity) * 6.0f / 100.0f);
        getActionBar().hide();
        View rootView = inflater.inflate(LayoutIds.tvfinancelist_mainlayout, container, false);
        rootView.setBackgroundColor(0xff000000);
        titleBarLayout = (LinearLayout) rootView.findViewById(ViewIds.content_title_bar_layout);
        titleBarLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, titleBarHeight));
        changePageLayout = (LinearLayout) rootView.findViewById(ViewIds.change_page_layout);
        nameTextView = (TextView) rootView.findViewById(ViewIds.product_name);
        dealTextView = (TextView) rootView.findViewById(ViewIds.product_deal);
        upDownTextView = (TextView) rootView.findViewById(ViewIds.product_updown);
        rangeTextView = (TextView) rootView.findViewById(ViewIds.product_range);
        simpleTextView = (TextView) rootView.findViewById(ViewIds.product_sinmple);
        pageUpButton = (TextView) rootView.findViewById(ViewIds.page_up_btn);
        pageDownButton = (TextView) rootView.findViewById(ViewIds.page_down_btn);
        pageCountTextView = (TextView) rootView.findViewById(ViewIds.page_countA_txt);
        pageTotalTextView = (TextView) rootView.findViewById(ViewIds.page_countC_txt);
        pageUpButton.setOnClickListener(new TvPageUpClickListener(this));
        pageDownButton.setOnClickListener(new PageDownClickListener6(this));
        // Initial button state only. updatePageButtons sets both buttons on every page change.
        if (currentPage == 1) {
            pageUpButton.setEnabled(false);
        } else if (currentPage == maxPage) {
            pageDownButton.setEnabled(false);
        }
        // Header labels come from props with built-in fallbacks, fitted to their column width at
        // 12 scaled dp.
        DimensionTextUtility.setFittedTextColor(nameTextView, props.getProperty("NAME", "商品"), nameColumnWidth, DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
        DimensionTextUtility.setFittedTextColor(dealTextView, props.getProperty("DEAL", "成交"), dealColumnWidth, DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
        DimensionTextUtility.setFittedTextColor(upDownTextView, props.getProperty("UPDN_PRICE", "漲跌"), dealColumnWidth, DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
        DimensionTextUtility.setFittedTextColor(rangeTextView, props.getProperty("RANGE", "幅度"), dealColumnWidth, DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
        DimensionTextUtility.setFittedTextColor(simpleTextView, props.getProperty("STARTDAY", "單量"), dealColumnWidth, DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
        listView = (ListView) rootView.findViewById(ViewIds.tv_finance_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FinanceItemClickListener(this));
        // The page-bar size is known only after the first layout pass. The listener records it and
        // posts message 5.
        changePageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener2(this));
        this.rootView = rootView;
        return rootView;
    }
    
    /**
     * Page 1 is tested first. When maxPage is also 1, only page-up is disabled.
     */
    protected void updatePageButtons() {
        if (currentPage == 1) {
            pageUpButton.setEnabled(false);
            pageDownButton.setEnabled(true);
        } else if (currentPage == maxPage) {
            pageUpButton.setEnabled(true);
            pageDownButton.setEnabled(false);
        } else {
            pageUpButton.setEnabled(true);
            pageDownButton.setEnabled(true);
        }
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActionBar().hide();
        // Slot 1 is the list and slot 2 the page buttons. The query starts here because its error
        // path needs activity.
        FrameMenuFragment.setPageListener(1, new ListFocusCallback2(this));
        FrameMenuFragment.setPageListener(2, new PageButtonFocusCallback(this));
        requestData();
    }
    
    /**
     * Pending messages are dropped so none reaches the torn-down views. isFirstLoad is reset so
     * the next load captures initialCodes again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveVisitedMarkets();
        NetworkManager.getInstance().removePushListener(pushCallback);
        handler.removeCallbacksAndMessages(null);
        isFirstLoad = true;
    }
    
    /**
     * Builds a comma-terminated list of centerPushProduct entries other than pushProduct. For
     * example, {"A","B"} with pushProduct "B" gives "A,". The list is passed to updatePushList for
     * this market.
     */
    private void saveVisitedMarkets() {
        StringBuilder visitedMarketsBuilder = new StringBuilder();
        if (AppState.centerPushProduct != null) {
            for (int i = 0; i < AppState.centerPushProduct.length; i++) {
                if (!AppState.centerPushProduct[i].equals(AppState.pushProduct)) {
                    visitedMarketsBuilder.append(AppState.centerPushProduct[i]).append(",");
                }
            }
        }
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        String marketName = publishTelegram.resolveMarketCode(marketType, false);
        publishTelegram.updatePushList(marketName, visitedMarketsBuilder.toString());
    }
    
    /**
     * Requests listCount rows from offset pageIndex * listCount; for example, pageIndex 0 and
     * listCount 50 ask for rows 0 to 49. A negative request code means nothing was sent, so its
     * message is shown and progress closed.
     */
    private void requestData() {
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        String marketName = publishTelegram.resolveMarketCode(marketType, true);
        String telegramCode = TelegramRequestBuilder.getInstance().buildRangeQuery(marketType, pageIndex * listCount, listCount);
        int requestCode = publishTelegram.query(marketName, telegramCode, queryCallback);
        if (requestCode < 0) {
            ToastUtility.showToast(activity, getResString(requestCode));
            host.clearData();
        }
    }
    
    /**
     * Rebuilds the code-to-row and code-to-name maps that PushCallback looks up. Pushes for codes
     * missing from either map are ignored. An empty itemSet subscribes nothing and adds no
     * listener.
     */
    final void subscribeItems() {
        if (itemSet != null) {
            host.refreshContent();
            if (itemSet.size() > 0) {
                NetworkManager.getInstance().addPushListener(pushCallback);
                String[] stockCodes = new String[itemSet.size()];
                positionBundle.clear();
                nameBundle.clear();
                for (int i = 0; i < itemSet.size(); i++) {
                    stockCodes[i] = itemSet.get(i).code;
                    positionBundle.putInt(itemSet.get(i).code, i);
                    nameBundle.putString(itemSet.get(i).code, itemSet.get(i).name);
                }
                PublishTelegram.getInstance().updatePush("P", stockCodes, false, AppState.pushProduct);
            }
            host.clearData();
        }
    }
    
    /**
     * Copies itemSet into row models: extraB becomes upDown, extraC range and extraA simple.
     * cellTexts holds three columns: deal, upDown and range.
     */
    final void buildRows() {
        rowModels = new CellData[itemSet.size()];
        for (int i = 0; i < itemSet.size(); i++) {
            rowModels[i] = new CellData();
            rowModels[i].code = itemSet.get(i).code;
            rowModels[i].deal = itemSet.get(i).deal;
            rowModels[i].name = itemSet.get(i).name;
            rowModels[i].upDown = itemSet.get(i).extraB;
            rowModels[i].range = itemSet.get(i).extraC;
            rowModels[i].state = -1;
            rowModels[i].simple = itemSet.get(i).extraA;
            rowModels[i].upColor = 0xff002d37;
            rowModels[i].downColor = 0xff002d37;
            rowModels[i].textColor = 0xff002d37;
        }
        cellTexts = new String[itemSet.size()][3];
        for (int j = 0; j < itemSet.size(); j++) {
            for (int k = 0; k < 3; k++) {
                // On this pass cellTexts starts null, so every cell is filled without flashing.
                updateCell(rowModels, j, k);
            }
        }
    }
    
    /**
     * Cell updates from here always allow the flash effect.
     */
    private void updateCell(CellData[] rowModels, int row, int column) {
        updateCellWithFlash(rowModels, row, column, true);
    }
    
    /**
     * A cell is marked flashing only when its old text differs from the new value and isFlash is
     * set. hasChange is reset on every call, so it reflects the last column only.
     */
    private void updateCellWithFlash(CellData[] rowModels, int row, int column, boolean isFlash) {
        rowModels[row].flashing = false;
        hasChange = false;
        switch (column) {
            case 0:
                if (cellTexts[row][column] != null && !cellTexts[row][column].equals(rowModels[row].deal)) {
                    if (isFlash) {
                        rowModels[row].flashing = true;
                        hasChange = true;
                    }
                    cellTexts[row][column] = rowModels[row].deal;
                } else if (cellTexts[row][column] == null) {
                    cellTexts[row][column] = rowModels[row].deal;
                }
                // A bare "0" is shown as "0.00".
                if (cellTexts[row][column].equals("0")) {
                    cellTexts[row][column] = "0.00";
                    break;
                }
                break;
            case 1:
                if (cellTexts[row][column] != null && !cellTexts[row][column].equals(rowModels[row].upDown)) {
                    if (isFlash) {
                        rowModels[row].flashing = true;
                        hasChange = true;
                    }
                    cellTexts[row][column] = rowModels[row].upDown;
                } else if (cellTexts[row][column] == null) {
                    cellTexts[row][column] = rowModels[row].upDown;
                }
                if (cellTexts[row][column].equals("0")) {
                    cellTexts[row][column] = "0.00";
                    break;
                }
                break;
            case 2:
                if (cellTexts[row][column] != null && !cellTexts[row][column].equals(rowModels[row].range)) {
                    if (isFlash) {
                        rowModels[row].flashing = true;
                        hasChange = true;
                    }
                    cellTexts[row][column] = rowModels[row].range;
                } else if (cellTexts[row][column] == null) {
                    cellTexts[row][column] = rowModels[row].range;
                }
                // Range zero is shown as "0.00%".
                if (cellTexts[row][column].equals("0")) {
                    cellTexts[row][column] = "0.00%";
                    break;
                }
                break;
            default:
                cellTexts[row][column] = "--";
                break;
        }
        // Only rows currently shown on the visible page get the flash effect
        if (row >= listView.getFirstVisiblePosition() + (currentPage - 1) * 10 && row < listView.getFirstVisiblePosition() + (currentPage - 1) * 10 + listView.getChildCount()) {
            // Maps the itemSet row to a list child. The literal 10 matches pageSize. For example,
            // page 3 with first visible 2 puts row 23 at child 1.
            int position = row - (listView.getFirstVisiblePosition() + (currentPage - 1) * 10);
            View childView = listView.getChildAt(position);
            QuoteItemHolder holder = (QuoteItemHolder) childView.getTag();
            // Fades only while the row is flashing or was updated within refreshInterval (1500
            // ms), and only when the holder has nameLightRange.
            if (isFlash && (this.rowModels[row].flashing || System.currentTimeMillis() - this.rowModels[row].timestamp < refreshInterval) && holder.nameLightRange != null && hasChange) {
                StockStatusViews.fadeView(this.rowModels[row], holder.nameLightRange, refreshInterval);
            }
        }
    }
    
    /**
     * Refreshes one row from itemSet and stamps its update time. Nothing happens until buildRows
     * has produced rowModels and cellTexts.
     */
    void refreshRow(int position) {
        if (rowModels != null && cellTexts != null && rowModels.length != 0) {
            rowModels[position].code = itemSet.get(position).code;
            rowModels[position].deal = itemSet.get(position).deal;
            rowModels[position].name = itemSet.get(position).name;
            rowModels[position].upDown = itemSet.get(position).extraB;
            rowModels[position].range = itemSet.get(position).extraC;
            rowModels[position].simple = itemSet.get(position).extraA;
            rowModels[position].state = -1;
            rowModels[position].timestamp = System.currentTimeMillis();
            for (int i = 0; i < 3; i++) {
                updateCell(rowModels, position, i);
            }
        }
    }
}
