/*
 * Shows a paged quote list for the current custom stock group. loadCachedItems reads the group's
 * codes from local storage, and requestQuotes sends one query per market group.
 * QueryResponseCallback6, PushQuoteListener2 and the click and layout listeners then write into
 * the package-private fields and post numbered messages to uiHandler. buildDisplayRows and
 * refreshRow copy selectedItems into displayRows and compare each column against cellValues, so a
 * changed value can fade the row's light view. subscribeItems registers pushListener and the push
 * list, and onDestroyView undoes these registrations and releases per-market subscriptions through
 * releaseSubscriptions.
 */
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
import com.drateto.function.object.PageEventListener;
import com.drateto.function.object.StockSelectListener;
import com.drateto.function.object.TextCallback;
import com.drateto.function.util.StockStatusViews;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.object.CellData;

import java.util.ArrayList;

public class FinanceListFragment3 extends BaseFragment {
    private final String frameTag = "TVChooseSelfFrame";
    private final boolean autoRefresh = false;
    /**
     * Rows per page. updateCell uses it to turn a list position into an index of selectedItems,
     * and ItemClickListener10 repeats the same 10 as a literal.
     */
    private final int pageItemCount = 10;
    /**
     * Length of the name light fade in milliseconds, and how recent a row's updateTime must be to
     * count in updateCell.
     */
    private final int refreshDelayMillis = 1500;
    /**
     * Assigned to all three highlight colour fields of every CellData in buildDisplayRows.
     */
    private final int highlightColor = -16765641;
    /**
     * Reset at the start of each updateCell call, so it only tells whether that one cell changed.
     */
    private boolean dataChanged = false;
    private View rootView;
    private LinearLayout titleBarLayout;
    /**
     * Package-private so ContainerSizeLayoutListener can measure it after layout.
     */
    LinearLayout pageChangeLayout;
    private TextView nameText;
    private TextView dealText;
    private TextView updownText;
    private TextView rangeText;
    private TextView simpleText;

    /**
     * Codes of the current group as read by loadCachedItems. It is null when nothing is cached,
     * and then requestQuotes sends no query.
     */
    String[] itemCodes;
    /**
     * Starts as the same array object as itemCodes, not a copy, so writes made by
     * QueryResponseCallback6 also show through itemCodes.
     */
    String[] savedItemCodes;
    private String groupKey;
    Bundle itemBundle;
    /**
     * Maps a stock code to its row index. loadCachedItems, QueryResponseCallback6 and
     * subscribeItems rebuild it, and PushQuoteListener2 reads it to decide whether a push belongs
     * to this list.
     */
    Bundle positionBundle;
    /**
     * Maps code to display name. It is filled in subscribeItems so that pushed items keep the name
     * shown in the list.
     */
    Bundle nameBundle;
    /**
     * Maps code to index. PushQuoteListener2 reads it to pick the item to merge into, and it is
     * saved and restored with the instance state.
     */
    Bundle itemPositionBundle;
    /**
     * One CellData per selectedItems entry, in the same order.
     */
    CellData[] displayRows;
    /**
     * Last shown text per row for the deal, extraB and extraC columns. A null entry means the
     * column has not been seeded yet.
     */
    String[][] cellValues;
    /**
     * Rows from groupByMarket, with column 0 the market and column 1 the codes. Each response
     * callback keeps its row index into this array.
     */
    String[][] pendingQueries;
    QuoteListAdapter adapter;
    ListView listView;
    ArrayList<STKItem> cachedItems;
    ArrayList<STKItem> queryItems;
    ArrayList<STKItem> selectedItems;
    ArrayList<STKItem> pagedItems;
    /**
     * Comma-terminated list of markets that answered a query, such as "A,B,". releaseSubscriptions
     * splits it back into entries.
     */
    String pendingCodes = "";
    /**
     * True until the first successful query response records codes into savedItemCodes;
     * onDestroyView sets it back to true.
     */
    boolean firstLoad = true;
    int pageSize;
    int totalRecords = 0;
    int resultCount = 0;
    int totalPages = 0;
    int titleBarHeight;
    int nameColumnWidth;
    int columnWidth;
    int topMargin;

    private final int statusNone = 0;
    private final int statusFirst = 1;
    private final int statusSecond = 2;
    private final int statusThird = 3;
    private final int statusFourth = 4;
    private final int statusFifth = 5;
    private final int statusSixth = 6;
    TextView pageUpButton;
    TextView pageDownButton;
    TextView pageNumberText;
    TextView pageTotalText;
    /**
     * 1-based page number. The page buttons keep it between 1 and lastPage.
     */
    int currentPage = 1;
    int lastPage = 1;
    int pendingPage = 0;
    int layoutWidth;
    int layoutHeight;

    /**
     * Receives the numbered messages posted by this fragment and its listeners. These are 0 after
     * requestQuotes or a matching status, 3, 2 and 1 after a query response, 2 with arg1 for a
     * pushed row, 4 after paging and 6 after measuring.
     */
    Handler uiHandler = new Handler(new PageHandlerCallback(this));


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        props = ConfigLoader.loadMessageProperties((Context) activity);
        configProps = ConfigLoader.loadConfigProperties((Context) activity);

        // A fresh start gets empty collections. A recreated fragment takes them back from the keys
        // written in onSaveInstanceState, so both methods must use identical keys.
        if (null == savedInstanceState) {
            selectedItems = new ArrayList<STKItem>();
            positionBundle = new Bundle();
            nameBundle = new Bundle();
            itemPositionBundle = new Bundle();
            resultCount = selectedItems.size();

        } else {
            selectedItems = savedInstanceState.getParcelableArrayList("ItemSet");
            positionBundle = savedInstanceState.getBundle("Position");
            nameBundle = savedInstanceState.getBundle("mName");
            itemPositionBundle = savedInstanceState.getBundle("mItemPositionTable");
            resultCount = savedInstanceState.getInt("count");
        }

        // Restores the page from config when it holds SelfNowPage; otherwise the page stays 1.
        if (config.containsKey("SelfNowPage")) {
            currentPage = config.getInt("SelfNowPage", 1);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("ItemSet", selectedItems);
        outState.putBundle("Position", positionBundle);
        outState.putBundle("mName", nameBundle);
        outState.putBundle("mItemPositionTable", itemPositionBundle);
        outState.putInt("count", resultCount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sizes come from the screen. On a 1920 by 1080 screen the name column is 1920 / 4 = 480,
        // other columns are 1920 * 16 / 100 = 307 after truncation, the title bar is 1080 / 13 =
        // 83 and topMargin is 64.
        nameColumnWidth = (int) (com.drateto.variable.utility.DimensionTextUtility.getScreenWidth(activity) / 4.0F);
        columnWidth = (int) (com.drateto.variable.utility.DimensionTextUtility.getScreenWidth(activity) * 16.0F / 100.0F);
        titleBarHeight = (int) (com.drateto.variable.utility.DimensionTextUtility.getScreenHeight(activity) / 13.0F);
        topMargin = (int) (com.drateto.variable.utility.DimensionTextUtility.getScreenHeight(activity) * 6.0F / 100.0F);
        getActionBar().hide();
        // Reads the group's codes before the views exist, so itemCodes is ready when
        // onActivityCreated calls requestQuotes.
        loadCachedItems();

        rootView = inflater.inflate(LayoutIds.tvfinancelist_mainlayout, container, false);
        rootView.setBackgroundColor(Color.BLACK);

        titleBarLayout = (LinearLayout) rootView.findViewById(ViewIds.content_title_bar_layout);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, titleBarHeight);
        titleBarLayout.setLayoutParams(titleParams);
        pageChangeLayout = (LinearLayout) rootView.findViewById(ViewIds.change_page_layout);

        nameText = (TextView) rootView.findViewById(ViewIds.product_name);
        dealText = (TextView) rootView.findViewById(ViewIds.product_deal);
        updownText = (TextView) rootView.findViewById(ViewIds.product_updown);
        rangeText = (TextView) rootView.findViewById(ViewIds.product_range);
        simpleText = (TextView) rootView.findViewById(ViewIds.product_sinmple);
        pageUpButton = (TextView) rootView.findViewById(ViewIds.page_up_btn);
        pageDownButton = (TextView) rootView.findViewById(ViewIds.page_down_btn);
        pageNumberText = (TextView) rootView.findViewById(ViewIds.page_countA_txt);
        pageTotalText = (TextView) rootView.findViewById(ViewIds.page_countC_txt);
        pageUpButton.setOnClickListener(new PageUpClickListener4(this));
        pageDownButton.setOnClickListener(new PageDownClickListener4(this));
        // Only the edge the current page touches is disabled. On page 1 that is the up button,
        // even when lastPage is also 1; PageDownClickListener4 then does nothing because it checks
        // lastPage itself.
        if (currentPage == 1) {
            pageUpButton.setEnabled(false);
        } else if (currentPage == lastPage) {
            pageDownButton.setEnabled(false);
        }

        // Header labels come from the message properties, with the given text as fallback, and are
        // fitted to the computed column widths at 12 scaled dp.
        DimensionTextUtility.setFittedTextColor(nameText, props.getProperty("NAME", "商品"), nameColumnWidth, DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
        DimensionTextUtility.setFittedTextColor(dealText, props.getProperty("DEAL", "成交"), columnWidth, DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
        DimensionTextUtility.setFittedTextColor(updownText, props.getProperty("UPDN_PRICE", "漲跌"), columnWidth, DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
        DimensionTextUtility.setFittedTextColor(rangeText, props.getProperty("RANGE", "幅度"), columnWidth, DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);
        DimensionTextUtility.setFittedTextColor(simpleText, props.getProperty("STARTDAY", "單量"), columnWidth, DimensionTextUtility.scaleDp(activity, 12), Color.WHITE);


        adapter = new QuoteListAdapter(this);

        listView = (ListView) rootView.findViewById(ViewIds.tv_finance_listview);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ItemClickListener10(this));

        // Both layout listeners remove themselves on their first callback, so each runs once per
        // created view.
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ListVisibilityLayoutListener(this));

        pageChangeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ContainerSizeLayoutListener(this));

        return rootView;
    }

    /**
     * Enables both buttons except at an edge: page 1 disables up, and lastPage disables down. When
     * both are true, the page 1 branch wins.
     */
    protected void updatePageButtons() {
        if (currentPage == 1) {
            pageUpButton.setEnabled(false);
            pageDownButton.setEnabled(true);
        } else if (currentPage == lastPage) {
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

        // Fills page slots 1 and 2 of FrameMenuFragment with this fragment's listeners.
        // onDestroyView clears both slots.
        FrameMenuFragment.setPageListener(1, new ListFocusCallback(this));
        FrameMenuFragment.setPageListener(2, new PageFocusListener(this));


        StockCodeKeyboardFragment.setSelectListener(new PageDataCallback(this));

        // Sends the first queries and schedules message 0 for 500 ms later.
        requestQuotes(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes this view's registrations: the keyboard listener, the host, the per-market
        // subscriptions and the push listener. It also drops queued handler messages so that none
        // reaches the destroyed views.
        StockCodeKeyboardFragment.setSelectListener((TextCallback) null);
        host.setEnabled(false);
        releaseSubscriptions();
        NetworkManager.getInstance().removePushListener(pushListener);
        uiHandler.removeCallbacksAndMessages(null);

        // Lets the next first successful response write savedItemCodes again.
        firstLoad = true;
        // Sets column 2 of every group row to "NO". A response callback still pending keeps its
        // row index into this same array.
        if (null != pendingQueries) {
            for (int i = 0; i < pendingQueries.length; i++) {
                pendingQueries[i][2] = "NO";
            }
        }
        FrameMenuFragment.setPageListener(1, (PageEventListener) null);
        FrameMenuFragment.setPageListener(2, (PageEventListener) null);
    }

    /**
     * For every market recorded in pendingCodes, resolves its exchange code and updates the push
     * list. The list holds the centre products other than AppState.pushProduct, each followed by a
     * comma, as in "A,B,".
     */
    private void releaseSubscriptions() {
        // pendingCodes starts as "". That splits into one empty entry, which the length check
        // below skips.
        if (pendingCodes == null) {
            return;
        }

        StringBuilder centerProducts = new StringBuilder();
        if (AppState.centerPushProduct != null) {

            for (int i = 0; i < AppState.centerPushProduct.length; ++i) {
                if (!AppState.centerPushProduct[i].equals(AppState.pushProduct)) {
                    centerProducts.append(AppState.centerPushProduct[i]).append(",");
                }
            }
        }
        // split drops trailing empty strings, so "A,B," gives two entries.
        String[] pushItems = pendingCodes.split(",");
        for (int i = 0; i < pushItems.length; ++i) {
            if (pushItems[i].length() > 0) {
                PublishTelegram publishTelegram = PublishTelegram.getInstance();
                String exchangeCode = publishTelegram.resolveMarketCode(pushItems[i], false);
                publishTelegram.updatePushList(exchangeCode, centerProducts.toString());
            }
        }
    }


    /**
     * Rebuilds itemCodes, itemBundle and positionBundle from the local cache. The group is the one
     * whose key is stored under GID_ plus the product id and unique id.
     */
    final void loadCachedItems() {
        groupKey = SqliteCacheUtility.getString(activity, "GID_" + com.drateto.variable.object.AppState.prodId + "_" + com.drateto.variable.object.AppState.uniqueId);
        if (com.drateto.function.util.CustomStockUtility.getCachedData(activity) != null) {
            itemCodes = com.drateto.function.util.CustomStockUtility.toBundle(activity).getStringArray(groupKey);
            savedItemCodes = itemCodes;
        } else {
            itemCodes = null;
            savedItemCodes = null;
        }
        // itemBundle is only cleared when no codes were found and it already exists. In every
        // other case a new Bundle replaces it.
        if (itemCodes == null && itemBundle != null) {
            itemBundle.clear();
        } else {
            itemBundle = new Bundle();
        }

        if (positionBundle != null) {
            positionBundle.clear();
        } else {
            positionBundle = new Bundle();
        }

        if (itemCodes != null) {
            String[] itemNames = com.drateto.function.util.CustomListManager.getGroupStockCodes(activity, groupKey);
            String[] placeholderNames = com.drateto.function.util.CustomListManager.getGroupStockNames(activity, groupKey);

            for (int i = 0; i < itemCodes.length; i++) {
                STKItem item = new STKItem();
                item.code = itemCodes[i];

                // Without a name array, each item is named by its code.
                if (itemNames == null) {
                    item.name = itemCodes[i];
                } else {
                    try {
                        item.name = itemNames[i];
                        if (placeholderNames != null) {
                            item.aliases = ConfigLoader.splitStockName(itemNames[i], placeholderNames[i], item);
                        }
                    } catch (IndexOutOfBoundsException ex) {
                        ex.printStackTrace();
                        item.aliases = null;
                        itemNames = null;
                    }
                }

                // A duplicated code overwrites the earlier entry in both bundles, so its position
                // is that of its last occurrence.
                itemBundle.putParcelable(itemCodes[i], item);
                positionBundle.putInt(itemCodes[i], i);
            }
        }
    }

    /**
     * Replaces displayRows and cellValues with fresh arrays sized to selectedItems. The seeding
     * pass below therefore finds every cellValues entry null and flags no change.
     */
    final void buildDisplayRows() {
        displayRows = new CellData[selectedItems.size()];

        int row;
        for (row = 0; row < selectedItems.size(); ++row) {
            displayRows[row] = new CellData();
            displayRows[row].code = selectedItems.get(row).code;
            displayRows[row].deal = selectedItems.get(row).deal;
            displayRows[row].name = selectedItems.get(row).name;
            displayRows[row].extraB = selectedItems.get(row).extraB;
            displayRows[row].extraC = selectedItems.get(row).extraC;
            displayRows[row].textColor = Color.WHITE;
            displayRows[row].extraA = selectedItems.get(row).extraA;
            displayRows[row].highlightTextColor = highlightColor;
            displayRows[row].highlightBackgroundColor = highlightColor;
            displayRows[row].highlightColor = highlightColor;

        }

        cellValues = new String[selectedItems.size()][3];

        for (row = 0; row < selectedItems.size(); ++row) {
            for (int columnIndex = 0; columnIndex < 3; ++columnIndex) {
                refreshCell(displayRows, row, columnIndex);
            }
        }
    }

    /**
     * Always requests the flash.
     */
    private void refreshCell(CellData[] rows, int rowIndex, int columnIndex) {
        updateCell(rows, rowIndex, columnIndex, true);
    }

    /**
     * Compares the new column value with the cached text in cellValues and stores it. The row is
     * marked changed only when flash is on and a previous value differed. Column 0 is deal, 1 is
     * extraB and 2 is extraC; any other index stores "--".
     */
    private void updateCell(CellData[] rows, int rowIndex, int columnIndex, boolean flash) {
        rows[rowIndex].changed = false;
        dataChanged = false;
        switch (columnIndex) {
            case 0:
                if (cellValues[rowIndex][columnIndex] != null && !cellValues[rowIndex][columnIndex].equals(rows[rowIndex].deal)) {
                    if (flash) {
                        rows[rowIndex].changed = true;
                        dataChanged = true;
                    }
                    cellValues[rowIndex][columnIndex] = rows[rowIndex].deal;
                } else if (cellValues[rowIndex][columnIndex] == null) {
                    cellValues[rowIndex][columnIndex] = rows[rowIndex].deal;
                }

                // A bare "0" is shown as "0.00", and as "0.00%" in column 2. The cache then holds
                // the formatted text.
                if (cellValues[rowIndex][columnIndex].equals("0")) {
                    cellValues[rowIndex][columnIndex] = "0.00";
                }
                break;
            case 1:
                if (cellValues[rowIndex][columnIndex] != null && !cellValues[rowIndex][columnIndex].equals(rows[rowIndex].extraB)) {
                    if (flash) {
                        rows[rowIndex].changed = true;
                        dataChanged = true;
                    }
                    cellValues[rowIndex][columnIndex] = rows[rowIndex].extraB;
                } else if (cellValues[rowIndex][columnIndex] == null) {
                    cellValues[rowIndex][columnIndex] = rows[rowIndex].extraB;
                }

                if (cellValues[rowIndex][columnIndex].equals("0")) {
                    cellValues[rowIndex][columnIndex] = "0.00";
                }
                break;
            case 2:
                if (cellValues[rowIndex][columnIndex] != null && !cellValues[rowIndex][columnIndex].equals(rows[rowIndex].extraC)) {
                    if (flash) {
                        rows[rowIndex].changed = true;
                        dataChanged = true;
                    }
                    cellValues[rowIndex][columnIndex] = rows[rowIndex].extraC;
                } else if (cellValues[rowIndex][columnIndex] == null) {
                    cellValues[rowIndex][columnIndex] = rows[rowIndex].extraC;
                }

                if (cellValues[rowIndex][columnIndex].equals("0")) {
                    cellValues[rowIndex][columnIndex] = "0.00%";
                }
                break;
            default:
                cellValues[rowIndex][columnIndex] = "--";
        }

        // Touches a view only for rows on screen. With currentPage 2, first visible position 0 and
        // 10 children, rows 10 to 19 qualify, and row 13 maps to child 3.
        if (rowIndex >= listView.getFirstVisiblePosition() + (currentPage - 1) * pageItemCount &&
                rowIndex < listView.getFirstVisiblePosition() + (currentPage - 1) * pageItemCount + listView.getChildCount()) {
            int visiblePosition = rowIndex - (listView.getFirstVisiblePosition() + (currentPage - 1) * pageItemCount);
            View itemView = listView.getChildAt(visiblePosition);
            QuoteViewHolder holder = (QuoteViewHolder) itemView.getTag();

            if (flash) {
                // The fade runs only when this call found a change (dataChanged) and the holder
                // has a name light view. The updateTime stamped by refreshRow is checked against
                // refreshDelayMillis.
                if (displayRows[rowIndex].changed || System.currentTimeMillis() - displayRows[rowIndex].updateTime < (long) refreshDelayMillis) {
                    if (holder.nameLightView != null && dataChanged) {
                        StockStatusViews.fadeView(displayRows[rowIndex], holder.nameLightView, refreshDelayMillis);
                    }
                }
            }
        }
    }

    /**
     * Copies one selectedItems entry into its display row, stamps updateTime and recompares the
     * three columns. rowIndex must be valid in both selectedItems and displayRows. Nothing happens
     * until buildDisplayRows has run on a non-empty list.
     */
    void refreshRow(int rowIndex) {
        if (displayRows != null && cellValues != null && displayRows.length != 0) {
            displayRows[rowIndex].code = selectedItems.get(rowIndex).code;
            displayRows[rowIndex].deal = selectedItems.get(rowIndex).deal;
            displayRows[rowIndex].name = selectedItems.get(rowIndex).name;
            displayRows[rowIndex].extraB = selectedItems.get(rowIndex).extraB;
            displayRows[rowIndex].extraC = selectedItems.get(rowIndex).extraC;
            displayRows[rowIndex].extraA = selectedItems.get(rowIndex).extraA;
            displayRows[rowIndex].textColor = Color.WHITE;
            displayRows[rowIndex].updateTime = System.currentTimeMillis();

            for (int i = 0; i < 3; ++i) {
                refreshCell(displayRows, rowIndex, i);
            }
        }
    }

    /**
     * Sends one stock query per market group of itemCodes, each with a callback holding its group
     * index. With no codes it only clears the host.
     */
    void requestQuotes(boolean sendDelayed) {
        if (itemCodes != null) {
            String telegramCommand = "";
            int sendResult = 0;

            PublishTelegram publishTelegram = PublishTelegram.getInstance();
            // group 0 = exchange , 1 = stockcode
            pendingQueries = publishTelegram.groupByMarket(itemCodes);

            // Groups with an empty code column are skipped.
            for (int i = 0; i < pendingQueries.length; ++i) {
                if (pendingQueries[i][1].length() > 0) {
                    String exchangeCode = publishTelegram.resolveMarketCode(pendingQueries[i][0], true);
                    telegramCommand = TelegramRequestBuilder.getInstance().buildStockQuery(pendingQueries[i][1]);
                    sendResult = publishTelegram.query(exchangeCode, telegramCommand, new QueryResponseCallback6(this, i));
                }
            }

            // sendResult keeps the result of the last query sent. A negative value shows the
            // matching resource text and clears the host.
            if (sendResult < 0) {
                ToastUtility.showToast(activity, getResString(sendResult));
                host.clearData();
            }

        } else {
            host.clearData();
        }

        // 傳遞 hander.
        if (true == sendDelayed) {
            // Message 0 is posted 500 ms later only when sendDelayed is true. onDestroyView
            // removes it if it is still queued.
            uiHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * Rebuilds positionBundle and nameBundle from selectedItems and subscribes their codes. The
     * codes are recorded in AppState.centerPushProduct, which releaseSubscriptions reads later.
     * The host is cleared even when the list is empty.
     */
    final void subscribeItems() {
        if (selectedItems != null) {

            host.refreshContent();

            if (selectedItems.size() > 0) {
                // The contains check keeps the same listener from being added twice.
                if (!NetworkManager.getInstance().containsPushListener(pushListener)) {
                    NetworkManager.getInstance().addPushListener(pushListener);
                }

                String[] pushItems = new String[selectedItems.size()];
                positionBundle.clear();
                nameBundle.clear();

                for (int i = 0; i < selectedItems.size(); ++i) {
                    pushItems[i] = selectedItems.get(i).code;
                    positionBundle.putInt(selectedItems.get(i).code, i);
                    nameBundle.putString(selectedItems.get(i).code, selectedItems.get(i).name);
                }

                PublishTelegram.getInstance().updatePush("P", pushItems, false, AppState.pushProduct);
                AppState.centerPushProduct = pushItems;

            }

            host.clearData();
        }
    }

    /**
     * One instance is created with the fragment, so subscribeItems adds and onDestroyView removes
     * the same object.
     */
    private com.drateto.network.DataListener pushListener = new PushQuoteListener2(this);

}
