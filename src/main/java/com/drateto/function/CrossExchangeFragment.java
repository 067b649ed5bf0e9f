/*
 * Shows a grid of cross rates between a fixed USDD column and the configured quote items, and
 * keeps it live from pushed quotes. onCreate builds the item list and the cells array, with
 * cells[0] for USDD and cells[i+1] for items[i], then fills the count-by-count rates table;
 * onCreateView builds the action bar, the scrolling header row and the list. onResume subscribes
 * the item codes, QuoteUpdateListener posts each push to the handler, and updateItem recomputes
 * the changed row and column. Header scrolling and touches come back through
 * CrossExchangeScrollListener and ColumnClickListener, which share the cells flags, scrollOffset
 * and the scroller with this class.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.ScrollerCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.util.StockStatusViews;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceListExpanableListView;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.object.CellData;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CrossExchangeFragment extends BaseFragment {
    FinanceDataLayout titleColumnData;
    FinanceListExpanableListView listView;
    CrossExchangeListAdapter adapter;
    ScrollerCompat scroller;

    ArrayList<STKItem> items;
    /**
     * Both are keyed by item code: positions gives the index in items (the cells index is one
     * more) and names the display name; QuoteUpdateListener drops a push unless its code is in
     * both.
     */
    Bundle positions, names;
    CellData[] cells;

    private final String tag = "CrossExchangeV2";
    private final boolean useCompactRows = false;
    private final int flashDuration = 1500;
    private final int highlightColor = 0xff002d37;
    private final int lineColor = 0xffff23ff;
    int titleHeight = 0;
    private final int scrollThreshold = 5;
    /**
     * rates[x][y] is the shown text for row x and column y, both indexed like cells, so the table
     * is count by count.
     */
    String[][] rates;
    /**
     * count is the number of items plus one for the USDD column; it sizes cells, titles and both
     * dimensions of rates.
     */
    int count = 0, fontType;
    float downX, downY;
    /**
     * scrollOffset follows the header's horizontal scroll in pixels and is kept in step by
     * CrossExchangeScrollListener; columnWidth is a quarter of the screen width.
     */
    int scrollOffset = 0, columnWidth = 0;
    /**
     * -1 means no row is selected; onScale acts only when this is 0 or more and then uses it as an
     * index into cells.
     */
    int selectedIndex = -1;
    private final int STATE_IDLE = 0,
            STATE_LOADING = 1, STATE_READY = 2, STATE_ERROR = 3;
    String[] titles;

    /**
     * Messages 0, 2 and 3 sent to this handler are dispatched by CrossExchangeHandlerCallback, so
     * adapter attachment and cell updates go through its queue.
     */
    Handler handler = new Handler(new CrossExchangeHandlerCallback(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        float screenWidth = DimensionTextUtility.getScreenWidth(activity),
                screenHeight = DimensionTextUtility.getScreenHeight(activity);
        FinanceRowLayout.initRowHeights(activity, screenWidth, screenHeight);
        FinanceDataLayout.initDimensions(activity, screenWidth, screenHeight);
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        if (savedInstanceState == null) {
            items = new ArrayList<STKItem>();
            ArrayList<STKItem> u = new ArrayList<STKItem>();
            positions = new Bundle();
            names = new Bundle();

            ArrayList<STKItem> list = null;
            if (config.containsKey("ItemSet"))
                list = config.getParcelableArrayList("ItemSet");
            else
                list = new ArrayList<STKItem>();
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).code.equals("XAUD") && !list.get(i).code.equals("XAGD") && list.get(i).category2 == null) {
                    items.add(list.get(i));
                    names.putString(list.get(i).code, list.get(i).name);
                }
            }
            count = items.size();
            // The extra slot is the fixed USDD column at index 0, so three kept items give a count
            // of 4.
            count++;
        } else {
            items = savedInstanceState.getParcelableArrayList("ItemSet");
            positions = savedInstanceState.getBundle("mPosition");
            names = savedInstanceState.getBundle("mName");
            count = savedInstanceState.getInt("count");
        }
        // The header can scroll past count - 3 columns, which leaves the last three columns at the
        // scrolled edge: with count 8 the header is 8 columns wide and the furthest scroll is 5
        // columns. With fewer than three columns this limit is negative.
        maxScrollColumns = count - 3;
        // Every header cell and the fixed name header take this width.
        columnWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / 4.0f);

        // The loop below needs items to hold at least count - 1 entries, which both branches above
        // keep.
        titles = new String[count];
        titles[0] = "USDD";
        for (int i = 0; i < count - 1; i++) {
            titles[i + 1] = items.get(i).code;
        }
        titleHeight = (int) DimensionTextUtility.scaleDp(activity, 48);
        fontType = SkinUtility.getSkinColor(ThemeKeys.keyA16);

        // initRates runs before onCreateView, so titleColumnData is still null and the first fill
        // of rates never starts the flash animation.
        initRates();
    }

    /**
     * Number of columns the header may scroll past; CrossExchangeScrollListener multiplies it by
     * columnWidth for its pixel limits.
     */
    int maxScrollColumns;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View left;
        View view;
        // Show mode 3 uses a layout whose parts are found by tag and hides the right button; the
        // other layout shows a right button that pops the back stack through BackClickListener50.
        if (AppState.showMode == 3) {
            view = inflater.inflate(LayoutIds.actionbar_normal_v3, container, false);
            left = view.findViewWithTag("BtnLeft");
            ((Button) left).setText(props.getProperty("BACK", "返回"));

            View right = view.findViewWithTag("BtnRight");
            right.setVisibility(View.GONE);

            TextView title = (TextView) view.findViewWithTag("Text");
            title.setText(config.getString("FunctionName"));
        } else {
            view = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);

            left = view.findViewById(ViewIds.actionbar_left);
            ((DratetoActionBarButton) left).setText(props.getProperty("BACK", "返回"));

            DratetoActionBarButton right = (DratetoActionBarButton) view.findViewById(ViewIds.actionbar_right);
            right.setVisibility(View.VISIBLE);
            right.setText(props.getProperty("CROSS_EXCHANGE_RIGHT"));
            right.setOnClickListener(new BackClickListener50(this));

            DratetoTextView title = (DratetoTextView) view.findViewById(ViewIds.actionbar_title);
            title.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
            title.setGravity(Gravity.CENTER);
            title.setText(config.getString("FunctionName"));
        }

        // In both layouts the left button runs RightButtonClickListener, which stops the P push
        // and drops queued handler messages before leaving.
        left.setOnClickListener(new RightButtonClickListener(this));

        getActionBar().setCustomView(view);

        rootView = inflater.inflate(LayoutIds.fragment_cross_exchange, container, false);

        ((FinanceRowLayout) rootView.findViewById(ViewIds.cross_exchange_main_title)).applyRowStyle();
        titleColumnData = (FinanceDataLayout) rootView.findViewById(ViewIds.cross_exchange_title_column_data);

        listView = (FinanceListExpanableListView) rootView.findViewById(ViewIds.cross_exchange_expanablelistview);
        // setupTable needs titleColumnData and listView from the lines above; buildTitleRow then
        // adds one header cell per title into titleColumnData.
        setupTable();
        buildTitleRow();

        return rootView;
    }

    private void setupTable() {
        // The scroller is created once and kept across view rebuilds, and the header and the
        // scroll listener share it.
        if (scroller == null) {
            scroller = ScrollerCompat.create(activity);
        }
        titleColumnData.setScroller(scroller);
        titleColumnData.setIsCrossExchange(true);
        titleColumnData.updateHeight();

        ViewGroup.LayoutParams layoutParams = titleColumnData.getLayoutParams();
        // The header is wide enough for every column, for example 8 columns of 270 px give 2160
        // px; the scroll limits in CrossExchangeScrollListener assume this width.
        layoutParams.width = columnWidth * count;

        adapter = new CrossExchangeListAdapter(this);
        listView.initialize(activity, new CrossExchangeScrollListener(this));
        listView.setGroupIndicator(null);
        listView.setCacheColorHint(0xff000000);
        listView.setOnGroupExpandListener(null);

        // attach the adapter on the handler thread
        handler.sendEmptyMessage(2);
    }

    /**
     * Blackens every header cell and clears selectedColumn in each cell; it finds headers by the
     * topTitle_ tags that buildTitleRow sets, so the header row must already be built.
     */
    final void clearSelection() {
        for (int i = 0; i < count; i++) {
            View textView = titleColumnData.findViewWithTag("topTitle_" + i);
            textView.setBackgroundColor(Color.BLACK);
            cells[i].selectedColumn = -1;
        }
    }

    /**
     * Sizes the fixed name header, then adds one header cell per title into titleColumnData, each
     * a centred label over a hidden coloured bar along its bottom.
     */
    private void buildTitleRow() {
        int screenWidth = columnWidth;
        TextView titleName = (TextView) rootView.findViewById(ViewIds.cross_exchange_title_column_name);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleName.getLayoutParams();
        lp.width = screenWidth;
        lp.height = titleHeight;
        titleName.setLayoutParams(lp);

        DimensionTextUtility.setFittedText(titleName, props.getProperty("STKITEM_PRODUCT", "商品"),
                screenWidth, DimensionTextUtility.scaleDp(activity, getResources().getInteger(DimenIds.list_font_size)));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(columnWidth, titleHeight);
        for (int i = 0; i < titles.length; i++) {
            RelativeLayout cellBase = new RelativeLayout(activity);

            TextView cell = new TextView(activity);
            cell.setGravity(Gravity.CENTER);

            // Item codes take their display name from names; any other code looks up a message
            // property keyed by the code, with an empty label if none exists, which is how USDD at
            // index 0 gets its label when no item carries that code.
            if (names.containsKey(titles[i])) {
                DimensionTextUtility.setFittedTextColor(cell, names.getString(titles[i]), columnWidth,
                        DimensionTextUtility.scaleDp(activity, getResources().getInteger(DimenIds.list_font_size)),
                        fontType);
            } else {
                DimensionTextUtility.setFittedTextColor(cell, props.getProperty(titles[i], ""), columnWidth,
                        DimensionTextUtility.scaleDp(activity, getResources().getInteger(DimenIds.list_font_size)),
                        fontType);
            }

            // The tag lets clearSelection find this cell, and the id is the column index that
            // ColumnClickListener copies into every cell's selectedColumn.
            cell.setTag("topTitle_" + i);
            cell.setId(i);
            cell.setOnClickListener(new ColumnClickListener(this));
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(columnWidth, titleHeight);
            layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            cellBase.addView(cell, layoutParam);

            // The bar is 10 px narrower than the column and 3 dp tall, pinned to the bottom centre
            // of the cell.
            RelativeLayout.LayoutParams square = new RelativeLayout.LayoutParams(
                    columnWidth - 10, (int) DimensionTextUtility.scaleDp(activity, 3));
            square.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            square.addRule(RelativeLayout.CENTER_HORIZONTAL);

            View v = new View(activity);
            v.setBackgroundColor(lineColor);
            // updateRateCell looks this bar up by the same line_<index>_<code> tag to flash it; it
            // starts hidden.
            v.setTag("line_" + i + "_" + titles[i]);
            v.setVisibility(View.GONE);
            cellBase.addView(v, square);

            titleColumnData.addView(cellBase, new LinearLayout.LayoutParams(columnWidth, titleHeight));
        }
    }

    /**
     * Clears the flash and touch flags on every cell, so a new selection starts with no
     * highlighted row.
     */
    final void clearFlags() {
        for (int i = 0; i < cells.length; i++) {
            cells[i].flashing = false;
            cells[i].flashDown = false;
            cells[i].showTouchedColumn = cells[i].selected = false;
        }
    }

    /**
     * Sets both touch positions to -1 in every cell; onScale later writes a real position into the
     * selected cell.
     */
    final void resetOffsets() {
        for (int i = 0; i < count; i++) {
            cells[i].highlightX = cells[i].offset = -1.0f;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeQuotes();
    }

    /**
     * Needs items, positions and names from onCreate; with an empty items list nothing is
     * subscribed, but host.refreshContent and host.clearData still run.
     */
    private void subscribeQuotes() {
        if (items != null) {
            host.refreshContent();
            // The listener is added only if absent, since onResume can run many times while the
            // listener stays registered until onDestroyView.
            if (items.size() > 0) {
                if (!NetworkManager.getInstance().containsPushListener(quoteListener)) {
                    NetworkManager.getInstance().addPushListener(quoteListener);
                }

                String[] stocks = new String[items.size()];
                // positions and names are rebuilt from items here, so on a fresh start, where
                // positions began empty, the code-to-index map exists before any push is matched.
                positions.clear();
                names.clear();
                for (int i = 0; i < items.size(); i++) {
                    stocks[i] = items.get(i).code;
                    positions.putInt(items.get(i).code, i);
                    names.putString(items.get(i).code, items.get(i).name);
                }
                PublishTelegram.getInstance().subscribeList("P", stocks);
            }
            host.clearData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are the ones the restore branch of onCreate reads back.
        outState.putParcelableArrayList("ItemSet", items);
        outState.putBundle("mPosition", positions);
        outState.putBundle("mName", names);
        outState.putInt("count", count);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the P push, removing the listener and dropping queued messages keep queued
        // updates from running updateItem against the destroyed views.
        PublishTelegram.getInstance().clearPush("P");
        NetworkManager.getInstance().removePushListener(quoteListener);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Matches pushed quotes to items and posts message 0 to the handler for each match.
     */
    private DataListener quoteListener = new QuoteUpdateListener(this);

    /**
     * index is a position in items, so its cell and its row and column in rates are index + 1;
     * nothing happens until initRates has built cells and rates.
     */
    void updateItem(int index) {

        if (cells != null && rates != null) {
            cells[index + 1].code = items.get(index).code;
            cells[index + 1].rate = items.get(index).deal;
            cells[index + 1].name = items.get(index).name;
            cells[index + 1].state = -1;
            cells[index + 1].timestamp = System.currentTimeMillis();

            // The deal must be a numeric string other than zero: new BigDecimal throws on anything
            // else, and the divide below throws on zero.
            BigDecimal value = new BigDecimal(cells[index + 1].rate),
                    ten = new BigDecimal("1");

            // For XEUD, GBPD, AUDD and NZDD the deal is stored as inverseRate and rate becomes its
            // reciprocal; other codes keep the deal as rate and get the reciprocal as inverseRate.
            // Rounding mode 3 is ROUND_FLOOR at 10 decimal places, so a deal of 1.25 gives
            // 0.8000000000 and a deal of 3 gives 0.3333333333.
            if (items.get(index).code.equals("XEUD") || items.get(index).code.equals("GBPD")
                    || items.get(index).code.equals("AUDD") || items.get(index).code.equals("NZDD")) {
                cells[index + 1].inverseRate = items.get(index).deal;
                BigDecimal b = ten.divide(value, 10, 3);
                cells[index + 1].rate = b.toPlainString();
            } else {
                BigDecimal b = ten.divide(value, 10, 3);
                cells[index + 1].inverseRate = b.toPlainString();
                cells[index + 1].rate = items.get(index).deal;
            }

            // refresh the changed item's row
            for (int j = 0; j < count; j++) {
                updateRate(cells, index + 1, j);
            }
            // refresh the changed item's column without animation
            for (int j = 0; j < count; j++) {
                // With animation off, these column updates never set rateChanged or start a flash;
                // only the item's own row can flash.
                updateRateCell(cells, j, index + 1, false);
            }
        }
    }

    /**
     * Builds cells with USDD fixed at rate 1 in slot 0 and each item in the slots after it, using
     * the same reciprocal rule as updateItem, then fills every pair in rates; an existing cells
     * array is reused.
     */
    private void initRates() {
        if (cells == null)
            cells = new CellData[count];
        cells[0] = new CellData();
        cells[0].code = "USDD";
        cells[0].name = props.getProperty("USDD", "");
        cells[0].rate = "1";
        cells[0].inverseRate = "1.00";
        cells[0].state = -1;
        // Every colour field starts as the highlight colour.
        cells[0].backgroundColor = cells[0].upColor = highlightColor;
        cells[0].highlightColor = cells[0].downColor = highlightColor;
        cells[0].textColor = cells[0].flatColor = highlightColor;
        for (int i = 0; i < count - 1; i++) {
            cells[i + 1] = new CellData();
            cells[i + 1].code = items.get(i).code;
            cells[i + 1].rate = items.get(i).deal;
            cells[i + 1].name = items.get(i).name;
            cells[i + 1].state = -1;
            cells[i + 1].backgroundColor = cells[i + 1].upColor = highlightColor;
            cells[i + 1].highlightColor = cells[i + 1].downColor = highlightColor;
            cells[i + 1].textColor = cells[i + 1].flatColor = highlightColor;
            BigDecimal value = new BigDecimal(cells[i + 1].rate),
                    ten = new BigDecimal("1");
            if (items.get(i).code.equals("XEUD") || items.get(i).code.equals("GBPD")
                    || items.get(i).code.equals("AUDD") || items.get(i).code.equals("NZDD")) {
                cells[i + 1].inverseRate = items.get(i).deal;
                BigDecimal b = ten.divide(value, 10, 3);
                cells[i + 1].rate = b.toPlainString();
            } else {
                BigDecimal b = ten.divide(value, 10, 3);
                cells[i + 1].inverseRate = b.toPlainString();
                cells[i + 1].rate = items.get(i).deal;
            }
        }

        // All rates entries start null, so the first pass through updateRateCell stores each value
        // without marking a change.
        rates = new String[count][count];
        for (int i = 0; i < count; i++) {
            for (int j = 0; j < count; j++) {
                updateRate(cells, i, j);
            }
        }
    }

    /**
     * Recomputes one entry with animation on.
     */
    private void updateRate(CellData[] cells, int x, int y) {
        updateRateCell(cells, x, y, true);
    }

    /**
     * Works out rates[x][y]: 1.00 on the diagonal, the rate of column y in row 0, and otherwise
     * the rate of y times the inverseRate of x. For example, a row with inverseRate 0.5000000000
     * and a column rate of 3 give 1.5000000000, shown as 1.5000.
     */
    private void updateRateCell(CellData[] _cells, int x, int y, boolean animation) {
        // rateChanged reflects only the latest call for this row, so it is cleared first.
        _cells[x].rateChanged = false;
        if (x == y) {
            rates[x][y] = "1.00";
        } else if (x == 0) {
            // A first value is stored silently; only a different value replaces the old one and,
            // with animation on, flags row x as changed.
            if (rates[x][y] == null || rates[x][y].equals(_cells[y].rate)) {
                if (rates[x][y] == null) {
                    rates[x][y] = _cells[y].rate;
                }
            } else if (!rates[x][y].equals(_cells[y].rate)) {
                if (animation)
                    _cells[x].rateChanged = true;
                rates[x][y] = _cells[y].rate;
            }
        } else if (x != 0) {
            BigDecimal value = new BigDecimal(_cells[y].rate),
                    ten = new BigDecimal(_cells[x].inverseRate);
            String result = value.multiply(ten).toString();
            // Results in scientific notation, which BigDecimal uses for very small values, show as
            // ≒0.0001; anything longer than six characters is cut, not rounded, so 123.456789
            // becomes 123.45.
            if (result.endsWith(".")) {
                result = result.substring(0, result.length() - 1);
            } else if (result.indexOf("E") > -1) {
                result = "≒0.0001";
            } else if (result.length() > 6) {
                result = result.substring(0, 6);
            }
            if (rates[x][y] == null || rates[x][y].equals(result)) {
                if (rates[x][y] == null) {
                    rates[x][y] = result;
                }
            } else if (!rates[x][y].equals(result)) {
                if (animation)
                    _cells[x].rateChanged = true;
                rates[x][y] = result;
            }
        } else {
            rates[x][y] = "--";
        }
        // The flash needs the header to exist; it runs on the row's bar when the value changed or
        // the row was updated within the last 1500 ms, and updateItem sets that timestamp, so an
        // updated row flashes even when its text is unchanged.
        if (titleColumnData != null && animation) {
            View line = titleColumnData.findViewWithTag("line_" + x + "_" + titles[x]);
            if (cells[x].rateChanged || System.currentTimeMillis() - cells[x].timestamp < flashDuration) {
                StockStatusViews.fadeView(cells[x], line, flashDuration);
            }
        }
    }

    /**
     * Back stops the P push and drops queued messages before handing control to the activity; any
     * other key goes to the base class.
     */
    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        boolean consumed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                PublishTelegram.getInstance().clearPush("P");
                handler.removeCallbacksAndMessages(null);
                activity.onBackPressed();
                consumed = true;
                break;
        }
        if (!consumed)
            consumed = super.onKey(keyCode, event);
        return consumed;
    }
}
