/*
 * Shows a grid of quote fields for one stock item and keeps it current as pushed updates arrive.
 * setupColumns, or buildFallbackColumns in show mode 3, picks a key grid, a flat label list, a row
 * count and a column type. The choice depends on the item's type, market type and code, on the
 * global show mode, and on the full-screen and new-detail flags. initView then binds every cell of
 * up to six row layouts. updateData rebinds cells from a new item and shows the flash bar of cells
 * whose value differs from prevStkItem. The two shared items are stkItem24, the item on screen,
 * and prevStkItem, the comparison base that onNotify and onItemSelected fill before stkItem24
 * changes; push and pair events only set hasPushUpdate and post a message to uiHandler.
 */
package com.drateto.function;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.object.ObserverCenter;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.StockTypeUtil;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.DratetoTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DetailQuoteFragment extends BaseFragment implements ObserverListener {

    /**
     * Static, so one switch turns the Log.d tracing on or off for every instance at once; each log
     * call in this class is guarded by it.
     */
    public static boolean debugEnabled = false;
    /**
     * Written to the saved state under "LastCode" by onSaveInstanceState, but only for a composite
     * fragment.
     */
    private String lastCode;
    /**
     * Unscaled size read in loadTextSize from the DimenIds.detail_quote_text_size resource; every
     * label and value view passes it through DimensionTextUtility.scaleDp before applying it.
     */
    private int textSize;
    /**
     * Margin in pixels put around the cells whose label matches the UP_PRICE, DOWN_PRICE or
     * YCLOSE_2 text. onCreate picks 2 for screens above 160 dpi and 4 otherwise.
     */
    private int cellPadding;
    /**
     * Key grid indexed [row][column]. Each key becomes the view tag of its cell and is passed to
     * StockItemUtils.getFieldByKey to read the matching item field. "NO" marks a cell that is
     * hidden. Every layout built here has three keys per row and five or six rows.
     */
    private String[][] columnKeys;
    /**
     * Labels in row-major order, one per cell: the label for row r, column c sits at r*3+c. A
     * layout may list fewer labels than cells, and initView hides the cells past the end of the
     * array.
     */
    private String[] labels;
    /**
     * One of "070809", "POW00OTC00", "OTHER" or "GENERAL". initView and updateData branch on it to
     * decide which keys get special value handling; "GENERAL" reaches their final else branch.
     */
    private String columnType;
    private View rootView;
    /**
     * Holds the row layouts as children. initView reaches the rows by child index 0 to rowCount-1,
     * while the later update passes find cells inside it by tag.
     */
    LinearLayout contentLayout;
    /**
     * Panel with a child tagged "Text"; it replaces the grid when the item has category2.
     */
    RelativeLayout notSupportView;
    ActionDialog quoteView;
    /**
     * Text last shown in the not-supported panel; initData clears it before each rebuild.
     */
    String notSupportText;
    /**
     * Item currently on screen. onNotify replaces it with the pushed item and onItemSelected with
     * the selected one; most value cells read their fields from it.
     */
    STKItem stkItem24 = null;
    /**
     * Comparison base for change detection. It holds the values shown before the latest push, and
     * updateData flashes a cell when its field in the new item differs from the one here.
     */
    STKItem prevStkItem = null;
    /**
     * Only row6Layout is toggled: onCreateView hides it, and initView shows it when rowCount is 6.
     * The other rows stay visible and are reached again by child index in initView.
     */
    private LinearLayout row1Layout = null;
    private LinearLayout row2Layout = null;
    private LinearLayout row3Layout = null;
    private LinearLayout row4Layout = null;
    private LinearLayout row5Layout = null;
    private LinearLayout row6Layout = null;
    /**
     * Translucent tints, alpha 70 of 255 for the red and green ones and 110 for the yellow one.
     * They are painted behind cells whose label equals the UP_PRICE, DOWN_PRICE or YCLOSE_2 text,
     * in that order.
     */
    private int upColor = Color.argb(70, 255, 0, 0);
    private int downColor = Color.argb(70, 0, 255, 0);
    private int refColor = Color.argb(110, 255, 255, 0);
    /**
     * Grid size, set together with columnKeys. clearInOutBars, setDefaultValues and updateData
     * loop over these bounds and index columnKeys with them, so they must match its dimensions.
     * Every layout here uses three columns and five or six rows.
     */
    int columnsPerRow = 0;
    int rowCount = 0;
    /**
     * Row whose "InOutBar"-tagged view updateData refreshes through updateInOutBar after handling
     * that row. -1 matches no row.
     */
    private int inOutRowIndex = -1;
    /**
     * Set by onNotify and onItemPairSelected. updateData returns without doing anything while it
     * is false.
     */
    boolean hasPushUpdate = false;
    /**
     * slotZero and slotFour are compared against the row index in the 070809 branch of initView,
     * matching the literal 0 and 4 in the other branches. slotEleven and slotThirteen are the what
     * values posted to uiHandler.
     */
    private final int slotZero = 0;
    private final int slotFour = 4;
    private final int slotFive = 5;
    private final int slotSix = 6;
    private final int slotSeven = 7;
    private final int slotNine = 9;
    private final int slotEleven = 11;
    private final int slotTwelve = 12;
    private final int slotThirteen = 13;
    /**
     * Messages go to DetailQuoteHandler on the looper of the thread that creates this
     * fragment.
     */
    Handler uiHandler = new Handler(new DetailQuoteHandler(this));
    private final long hideDelay = 800L;
    /**
     * Used for every Log.d call and as the name passed to ConfigLoader.addLayoutListener.
     */
    private final String logTag = "DetailQuote";

    /**
     * Picks the item to show. A composite fragment always reads it from the bundle on top of the
     * back stack, even when restoring. A standalone one reads the "stkItem" entry from its config
     * on first creation and from the saved state afterwards. Properties, cell padding and text
     * size are loaded here because onCreateView, setupColumns and initView read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            if (composite) {
                stkItem24 = AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.KEY_STK_ITEM);
            } else {
                stkItem24 = config.getParcelable("stkItem");
            }
            // A new object rather than the same reference, so that later replacements of stkItem24
            // still leave a separate base to compare against. mergeItemTracked receives the empty
            // target first and the shown item second.
            prevStkItem = new STKItem();
            StockItemUtils.mergeItemTracked(prevStkItem, stkItem24, true);
            // On first creation the new-detail flag comes from config; a restore reads it from the
            // saved state under the same key.
            newStockDetail = config.getBoolean("NewStockDetail");
        } else {
            if (composite) {
                stkItem24 = AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.KEY_STK_ITEM);
            } else {
                stkItem24 = savedInstanceState.getParcelable("stkItem");
            }
            prevStkItem = new STKItem();
            StockItemUtils.mergeItemTracked(prevStkItem, stkItem24, true);
            newStockDetail = savedInstanceState.getBoolean("NewStockDetail");
        }
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        // Screens denser than 160 dpi get the thinner margin: for densityDpi 480 the padding is 2
        // px, and for 160 it is 4 px.
        cellPadding = activity.getResources().getDisplayMetrics().densityDpi > 160 ? 2 : 4;
        loadTextSize();
    }

    private void loadTextSize() {
        textSize = AppHelper.getIntegerValue(activity, DimenIds.detail_quote_text_size);
    }

    /**
     * Undoes the WINDOW_CHANGE registration made in onCreateView under the same
     * composite-and-not-child condition, so the two calls stay paired across view rebuilds.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (composite && (!compositeChild)) {
            ObserverCenter.observerBus.unregister(this, EnumSet.ObserverType.WINDOW_CHANGE);
        }
        // A null token removes every pending message and callback of uiHandler, so no queued
        // slotEleven or slotThirteen message reaches the handler after the views are gone.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * A standalone fragment saves the item under "stkItem", the key onCreate reads back on
     * restore. A composite one saves only lastCode, because onCreate takes its item from the
     * back-stack bundle instead.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (composite) {
            outState.putString("LastCode", lastCode);
        } else {
            outState.putParcelable("stkItem", stkItem24);
        }
    }

    /**
     * Builds the view tree on each call. It inflates the empty layout, sets backgrounds by show
     * mode, caches the six row layouts, and hides the sixth row and the not-supported panel. It
     * then runs initData, so the grid is filled before the view is returned. This order matters
     * because initData, updateView and initView use contentLayout, the row fields and
     * notSupportView found here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a standalone fragment marks itself for refresh and runs the base onCreateView; a
        // composite one skips both.
        if (!(this.composite)) {
            needRefresh = true;
            super.onCreateView(inflater, container, savedInstanceState);
        }
        // Paired with the unregistration in onDestroyView; both use the same condition.
        if (composite && (!compositeChild)) {
            ObserverCenter.observerBus.register(this, EnumSet.ObserverType.WINDOW_CHANGE);
        }
        rootView = inflater.inflate(LayoutIds.activity_empty, container, false);
        // With layout debugging switched on, the root view is handed to a listener under the log
        // tag.
        if (ConfigLoader.isLayoutDebugEnabled(activity)) {
            ConfigLoader.addLayoutListener(logTag, rootView);
        }
        contentLayout = (LinearLayout) rootView.findViewById(ViewIds.view_main);
        // Show mode 3 leaves the root transparent. Any other non-zero mode, or the new-detail
        // flag, gets black plus the shape_black drawable on the content. Plain mode 0 without the
        // flag takes the last branch.
        if (AppState.showMode == 3) {
            rootView.setBackgroundColor(Color.TRANSPARENT);
        } else if ((AppState.showMode != 0) || newStockDetail) {
            rootView.setBackgroundColor(Color.BLACK);
            contentLayout.setBackgroundColor(Color.BLACK);
            contentLayout.setBackgroundResource(DrawableRes.shape_black);
        } else {
            rootView.setBackgroundColor(Color.BLACK);
            contentLayout.setBackgroundColor(Color.BLACK);
            rootView.setBackgroundResource(0);
            contentLayout.setBackgroundResource(0);
        }

        row1Layout = (LinearLayout) contentLayout.findViewById(ViewIds.row1);
        row2Layout = (LinearLayout) contentLayout.findViewById(ViewIds.row2);
        row3Layout = (LinearLayout) contentLayout.findViewById(ViewIds.row3);
        row4Layout = (LinearLayout) contentLayout.findViewById(ViewIds.row4);
        row5Layout = (LinearLayout) contentLayout.findViewById(ViewIds.row5);
        row6Layout = (LinearLayout) contentLayout.findViewById(ViewIds.row6);
        // Hidden until initView finds a layout with six rows.
        row6Layout.setVisibility(View.GONE);
        notSupportView = (RelativeLayout) rootView.findViewWithTag("ViewNotSupport");
        // Shown only by updateView, when the item carries category2; its text size is fixed at 16
        // dp converted to pixels.
        notSupportView.setVisibility(View.GONE);
        ((TextView) notSupportView.findViewWithTag("Text")).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimensionTextUtility.scaleDp(activity, 16));
        // Fills the grid now, since the row fields and panels needed by initView were found above.
        initData();
        // Gestures are detected only in show mode 3 with the "Simple" config flag; the touch
        // listener forwards events to the detector built here.
        if ((AppState.showMode == 3) && (config.getBoolean("Simple"))) {
            GestureDetector gestureDetector = new GestureDetector(activity, new DetailGestureListener(this));
            rootView.setOnTouchListener(new DetailQuoteGestureTouchListener(this, gestureDetector));
        }
        return rootView;
    }

    /**
     * Applies the current columnKeys, labels and columnType to the row layouts. Each branch walks
     * rows 0 to rowCount-1 by child index and visits every child cell of the row. A cell holds a
     * label view at child 0, a value view at child 1 and a flash bar at child 2. The cell is
     * tagged with its key, which is how clearInOutBars, setDefaultValues and updateData find it
     * later. The method returns early when detached, because resources and properties are read
     * through the activity.
     */
    private void initView() {
        if(DetailQuoteFragment.debugEnabled){
            Log.d(logTag, "initView");
        }
        if (activity == null) {
            return;
        }
        int color = 0;
        // The sixth row is shown only for six-row layouts, so five-row grids leave it collapsed.
        if (rowCount == 6) {
            row6Layout.setVisibility(View.VISIBLE);
        } else {
            row6Layout.setVisibility(View.GONE);
        }

        int present = 0;
        PercentRelativeLayout cell = null;
        LinearLayout.LayoutParams cellParams = null;
        DratetoTextView valueView = null;
        LinearLayout flashBar = null;

        // The branches share the background and label logic and differ in which keys get special
        // value handling. The 070809 and GENERAL branches also tint the cells labelled as limit
        // and reference prices.
        if(columnType.equals("070809")){
            if(DetailQuoteFragment.debugEnabled){
                Log.d(logTag, "070809");
            }
            for (int row = 0; row < rowCount; row++) {
                LinearLayout rowLayout = (LinearLayout) contentLayout.getChildAt(row);
                // Row background is transparent in mode 3 and plain black in mode 0 without the
                // new-detail flag. Otherwise rows alternate: odd rows are black, rows 0 and 4 get
                // the first-line and last-line drawables, and row 2 gets the deep_gray color. For
                // example, mode 2 gives a five-row grid of drawable, black, gray, black, drawable.
                if (AppState.showMode == 3) {
                    rowLayout.setBackgroundColor(Color.TRANSPARENT);
                } else if ((AppState.showMode == 0) && !newStockDetail) {
                    rowLayout.setBackgroundColor(Color.BLACK);
                } else if (row % 2 == 1) {
                    rowLayout.setBackgroundColor(Color.BLACK);
                } else if (row == slotZero) {
                    rowLayout.setBackgroundResource(DrawableRes.bg_detail_quote_row_gray_line_one);
                } else if (row == slotFour) {
                    rowLayout.setBackgroundResource(DrawableRes.bg_detail_quote_row_gray_line_last);
                } else {
                    color = AppHelper.getColorValue(activity, ColorRes.deep_gray);
                    rowLayout.setBackgroundColor(color);
                }

                // The column count comes from the inflated row, so each row layout must have no
                // more children than the matching columnKeys row has entries.
                int columnCount = rowLayout.getChildCount();
                for (int col = 0; col < columnCount; col++) {
                    // present is the label offset of the row, row*3, and row 0 gives 0 either way.
                    // So the cell at row 2, column 1 reads labels[7]. This relies on three columns
                    // per row, which every layout here uses.
                    if (row > 0) {
                        present = row * 3;
                    } else {
                        present = 0;
                    }
                    cell = (PercentRelativeLayout) rowLayout.getChildAt(col);
                    cellParams = (LinearLayout.LayoutParams) cell.getLayoutParams();
                    // The tag is the key itself; the later update passes find the cell again with
                    // findViewWithTag.
                    cell.setTag(columnKeys[row][col]);
                    DratetoTextView labelView = (DratetoTextView) cell.getChildAt(0);
                    labelView.setTextColor(Color.WHITE);
                    labelView.setTextSize(DimensionTextUtility.scaleDp(activity, textSize));
                    labelView.setGravity(Gravity.RIGHT);
                    // A layout with fewer labels than cells leaves the trailing cells invisible.
                    // For example, a seven-label grid hides every cell from row 2, column 1
                    // onward.
                    if ((present + col) < labels.length) {
                        labelView.setText(labels[(present + col)]);
                        // The tint is chosen by comparing the label text, not the key, with the
                        // localized UP_PRICE, DOWN_PRICE and YCLOSE_2 properties. Only the
                        // reference cell also gets a right margin.
                        if (labels[(present + col)].equals(getProps(activity).getProperty("UP_PRICE", "漲停"))) {
                            cell.setBackgroundColor(upColor);
                            cellParams.bottomMargin = cellPadding;
                            cellParams.topMargin = cellPadding;
                            cellParams.leftMargin = cellPadding;
                            cell.setLayoutParams(cellParams);
                        } else if (labels[(present + col)].equals(getProps(activity).getProperty("DOWN_PRICE", "跌停"))) {
                            cell.setBackgroundColor(downColor);
                            cellParams.bottomMargin = cellPadding;
                            cellParams.topMargin = cellPadding;
                            cellParams.leftMargin = cellPadding;
                            cell.setLayoutParams(cellParams);
                        } else if (labels[(present + col)].equals(getProps(activity).getProperty("YCLOSE_2", "參考"))) {
                            cell.setBackgroundColor(refColor);
                            cellParams.bottomMargin = cellPadding;
                            cellParams.topMargin = cellPadding;
                            cellParams.leftMargin = cellPadding;
                            cellParams.rightMargin = cellPadding;
                            cell.setLayoutParams(cellParams);
                        }
                        cell.setVisibility(View.VISIBLE);
                    } else {
                        cell.setVisibility(View.INVISIBLE);
                    }
                    valueView = (DratetoTextView) cell.getChildAt(1);
                    valueView.setTextSize(DimensionTextUtility.scaleDp(activity, textSize));
                    valueView.setGravity(Gravity.RIGHT);
                    // The value is cleared first, so text left from an earlier layout or item does
                    // not stay on a cell whose new key sets no text.
                    valueView.setText(null);
                    // A "NO" key hides the cell even when a label was set for it above.
                    if (columnKeys[row][col].equals("NO")) {
                        cell.setVisibility(View.INVISIBLE);
                    } else if (columnKeys[row][col].equals("UP_PRICE")) {
                        // Limit prices are printed only when StockTypeUtil.isTradable accepts the
                        // item; otherwise the cell shows "--" in white.
                        if (StockTypeUtil.isTradable(stkItem24)) {
                            valueView.setText(PriceFormatter.formatPrice(stkItem24.marketType, stkItem24.limitUp));
                        } else {
                            valueView.setText("--");
                        }
                        valueView.setTextColor(Color.WHITE);
                    } else if (columnKeys[row][col].equals("DOWN_PRICE")) {
                        if (StockTypeUtil.isTradable(stkItem24)) {
                            valueView.setText(PriceFormatter.formatPrice(stkItem24.marketType, stkItem24.limitDown));
                        } else {
                            valueView.setText("--");
                        }
                        valueView.setTextColor(Color.WHITE);
                    } else {
                        // Any other key hands the key and the item to the value view. Price keys
                        // are also routed to the trade handler through bindTradeColumn.
                        valueView.setStkItemKey(columnKeys[row][col]);
                        valueView.setSTKItem(stkItem24);
                        bindTradeColumn(valueView, stkItem24, columnKeys[row][col]);
                    }
                    labelView.invalidate();
                    valueView.invalidate();
                    // The flash bar gets its fixed color here and starts hidden; showAfterDelay
                    // makes it visible when updateData sees the value change.
                    flashBar = (LinearLayout) cell.getChildAt(2);
                    flashBar.setBackgroundColor(0xFFFF23FF);
                    flashBar.setVisibility(View.INVISIBLE);
                }
            }
        }else if(columnType.equals("POW00OTC00")){
            // Same row and label handling as above, without the tinting of limit and reference
            // cells.
            if(DetailQuoteFragment.debugEnabled){
                Log.d(logTag, "POW00OTC00");
            }
            for (int row = 0; row < rowCount; row++) {
                LinearLayout rowLayout = (LinearLayout) contentLayout.getChildAt(row);
                if (AppState.showMode == 3) {
                    rowLayout.setBackgroundColor(Color.TRANSPARENT);
                } else if ((AppState.showMode == 0) && (!newStockDetail)) {
                    rowLayout.setBackgroundColor(Color.BLACK);
                } else if (row % 2 == 1) {
                    rowLayout.setBackgroundColor(Color.BLACK);
                } else if (row == 0) {
                    rowLayout.setBackgroundResource(DrawableRes.bg_detail_quote_row_gray_line_one);
                } else if (row == 4) {
                    rowLayout.setBackgroundResource(DrawableRes.bg_detail_quote_row_gray_line_last);
                } else {
                    color = AppHelper.getColorValue(activity, ColorRes.deep_gray);
                    rowLayout.setBackgroundColor(color);
                }

                int columnCount = rowLayout.getChildCount();
                for (int col = 0; col < columnCount; col++) {
                    if (row > 0) {
                        present = row * 3;
                    } else {
                        present = 0;
                    }
                    cell = (PercentRelativeLayout) rowLayout.getChildAt(col);
                    cellParams = (LinearLayout.LayoutParams) cell.getLayoutParams();
                    cell.setTag(columnKeys[row][col]);
                    DratetoTextView labelView = (DratetoTextView) cell.getChildAt(0);
                    labelView.setTextColor(Color.WHITE);
                    labelView.setTextSize(DimensionTextUtility.scaleDp(activity, textSize));
                    labelView.setGravity(Gravity.RIGHT);
                    if ((present + col) < labels.length) {
                        labelView.setText(labels[(present + col)]);
                        cell.setVisibility(View.VISIBLE);
                    } else {
                        cell.setVisibility(View.INVISIBLE);
                    }
                    valueView = (DratetoTextView) (cell.getChildAt(1));
                    valueView.setTextSize(DimensionTextUtility.scaleDp(activity, textSize));
                    valueView.setGravity(Gravity.RIGHT);
                    valueView.setText(null);
                    // Unlike the 070809 branch, the key and item bindings are cleared too. Only
                    // keys that reach the final else are bound to the item again.
                    valueView.setStkItemKey(null);
                    valueView.setSTKItem(null);
                    
                    if (columnKeys[row][col].equals("FORECAST")) {
                        // calcValueByRate fills extraE on the shown item before it is abbreviated
                        // for its market type.
                        StockItemUtils.calcValueByRate(activity, stkItem24);
                        valueView.setText(PriceFormatter.abbreviateAmount(activity, stkItem24.marketType, stkItem24.extraE));
                        valueView.setTextColor(Color.CYAN);
                    } else if ((columnKeys[row][col].equals("DEAL_ADV")) && (stkItem24.volume != null)) {
                        if (stkItem24.sell.equals("0") || stkItem24.sell.equals("0.0")) {
                            valueView.setText("--");
                        } else {
                            valueView.setText(String.format("%1.2f", (Float.parseFloat(stkItem24.volume) / Float.parseFloat(stkItem24.sell))));
                        }
                        valueView.setTextColor(Color.YELLOW);
                    } else if ((columnKeys[row][col].equals("BUY_ADV")) && (stkItem24.extraF != null)) {
                        StockItemUtils.calcCbAverage(stkItem24);
                        valueView.setText(String.format("%1.2f", (Float.parseFloat(stkItem24.extraF))));
                        valueView.setTextColor(Color.YELLOW);
                    } else if ((columnKeys[row][col].equals("SELL_ADV")) && (stkItem24.extraG != null)) {
                        StockItemUtils.calcCsAverage(stkItem24);
                        valueView.setText(String.format("%1.2f", (Float.parseFloat(stkItem24.extraG))));
                        valueView.setTextColor(Color.YELLOW);
                    } else if ((columnKeys[row][col].equals("C_BUY")) && (stkItem24.amount != null)) {
                        valueView.setText(PriceFormatter.abbreviateAmount(activity, stkItem24.marketType, stkItem24.amount));
                        valueView.setTextColor(Color.YELLOW);
                    } else if ((columnKeys[row][col].equals("C_SELL")) && (stkItem24.bidPrice != null)) {
                        valueView.setText(PriceFormatter.abbreviateAmount(activity, stkItem24.marketType, stkItem24.bidPrice));
                        valueView.setTextColor(Color.YELLOW);
                    } else if ((columnKeys[row][col].equals("SELL")) && (stkItem24.sell != null)) {
                        valueView.setText(PriceFormatter.abbreviateAmount(activity, stkItem24.marketType, stkItem24.sell));
                        valueView.setTextColor(Color.YELLOW);
                    } else if (columnKeys[row][col].equals("NO")) {
                        cell.setVisibility(View.INVISIBLE);
                    } else if ((columnKeys[row][col].equals("DEAL_VOLUME")) && (stkItem24.volume != null)) {
                        valueView.setText(PriceFormatter.abbreviateAmount(activity, stkItem24.marketType, stkItem24.volume));
                        valueView.setTextColor(Color.YELLOW);
                    } else if (columnKeys[row][col].equals("VOLUME") && (AppState.showMode == 0 && !newStockDetail)) {
                        valueView.setText(PriceFormatter.abbreviateAmount(activity, prevStkItem.marketType, prevStkItem.buy));
                        valueView.setTextColor(Color.WHITE);
                    } else {
                        valueView.setStkItemKey(columnKeys[row][col]);
                        valueView.setSTKItem(stkItem24);
                        bindTradeColumn(valueView, stkItem24, columnKeys[row][col]);
                    }
                    labelView.invalidate();
                    valueView.invalidate();
                    flashBar = (LinearLayout) cell.getChildAt(2);
                    flashBar.setBackgroundColor(0xFFFF23FF);
                    flashBar.setVisibility(View.INVISIBLE);
                }
            }
        }else if (columnType.equals("OTHER")) {
            // No cell tints here; keys are handled by their computed fields and colors.
            if(DetailQuoteFragment.debugEnabled){
                Log.d(logTag, "OTHER");
            }
            for (int row = 0; row < rowCount; row++) {
                LinearLayout rowLayout = (LinearLayout) contentLayout.getChildAt(row);
                if (AppState.showMode == 3) {
                    rowLayout.setBackgroundColor(Color.TRANSPARENT);
                } else if ((AppState.showMode == 0) && (!newStockDetail)) {
                    rowLayout.setBackgroundColor(Color.BLACK);
                } else if (row % 2 == 1) {
                    rowLayout.setBackgroundColor(Color.BLACK);
                } else if (row == 0) {
                    rowLayout.setBackgroundResource(DrawableRes.bg_detail_quote_row_gray_line_one);
                } else if (row == 4) {
                    rowLayout.setBackgroundResource(DrawableRes.bg_detail_quote_row_gray_line_last);
                } else {
                    color = AppHelper.getColorValue(activity, ColorRes.deep_gray);
                    rowLayout.setBackgroundColor(color);
                }

                int columnCount = rowLayout.getChildCount();
                for (int col = 0; col < columnCount; col++) {
                    if (row > 0) {
                        present = row * 3;
                    } else {
                        present = 0;
                    }
                    cell = (PercentRelativeLayout) rowLayout.getChildAt(col);
                    cell.setTag(columnKeys[row][col]);
                    DratetoTextView labelView = (DratetoTextView) cell.getChildAt(0);
                    labelView.setTextColor(Color.WHITE);
                    labelView.setTextSize(DimensionTextUtility.scaleDp(activity, textSize));
                    labelView.setGravity(Gravity.RIGHT);
                    if ((present + col) < labels.length) {
                        labelView.setText(labels[(present + col)]);
                        cell.setVisibility(View.VISIBLE);
                    } else {
                        cell.setVisibility(View.INVISIBLE);
                    }
                    valueView = (DratetoTextView) (cell
                            .getChildAt(1));
                    valueView.setTextSize(DimensionTextUtility.scaleDp(activity, textSize));
                    valueView.setGravity(Gravity.RIGHT);
                    valueView.setText(null);
                    valueView.setStkItemKey(null);
                    valueView.setSTKItem(null);
                    // ADV_PRICE runs calcAdvPrice and then shows openInterest. The null test reads
                    // openInterest before that calculation.
                    if (columnKeys[row][col].equals("ADV_PRICE") && stkItem24.openInterest != null) {
                        StockItemUtils.calcAdvPrice(stkItem24);
                        valueView.setText(stkItem24.openInterest);
                        valueView.setTextColor(Color.YELLOW);
                    } else if (columnKeys[row][col].equals("INSIDE") && stkItem24.insideVolume != null) {
                        valueView.setText(stkItem24.insideVolume);
                        valueView.setTextColor(Color.GREEN);
                    } else if (columnKeys[row][col].equals("OUTSIDE") && stkItem24.outsideVolume != null) {
                        StockItemUtils.calcOutsideVolume(stkItem24);
                        valueView.setText(stkItem24.outsideVolume);
                        valueView.setTextColor(Color.RED);
                    } else if (columnKeys[row][col].equals("FORECAST") && stkItem24.extraE != null) {
                        StockItemUtils.calcValueByRate(activity, stkItem24);
                        valueView.setText(PriceFormatter.abbreviateAmount(activity, stkItem24.marketType, stkItem24.extraE));
                        valueView.setTextColor(Color.CYAN);
                    } else if (columnKeys[row][col].equals("DEAL_VOLUME") && stkItem24.volume != null) {
                        valueView.setText(PriceFormatter.abbreviateAmount(activity, stkItem24.marketType, stkItem24.volume));
                        if ((AppState.showMode == 0 && !newStockDetail) && (valueView.getText().equals("--"))) {
                            valueView.setTextColor(Color.WHITE);
                        } else {
                            valueView.setTextColor(Color.YELLOW);
                        }
                    } else if (columnKeys[row][col].equals("VOLUME") && stkItem24.buy != null) {
                        if (AppState.showMode == 0 && (!newStockDetail)) {
                            valueView.setText(PriceFormatter.abbreviateAmount(activity, prevStkItem.marketType, prevStkItem.buy));
                            valueView.setTextColor(Color.WHITE);
                        } else {
                            valueView.setStkItemKey(columnKeys[row][col]);
                            valueView.setSTKItem(stkItem24);
                        }
                    } else if (columnKeys[row][col].equals("STARTDAY")) {
                        valueView.setStkItemKey(columnKeys[row][col]);
                        valueView.setSTKItem(stkItem24);
                    } else if (columnKeys[row][col].equals("NO")) {
                        cell.setVisibility(View.INVISIBLE);
                    } else {
                        valueView.setStkItemKey(columnKeys[row][col]);
                        valueView.setSTKItem(stkItem24);
                        bindTradeColumn(valueView, stkItem24, columnKeys[row][col]);
                    }
                    labelView.invalidate();
                    valueView.invalidate();
                    LinearLayout cellFlashBar = (LinearLayout) (cell.getChildAt(2));
                    cellFlashBar.setBackgroundColor(0xFFFF23FF);
                    cellFlashBar.setVisibility(View.INVISIBLE);
                }
            }
        }else {
            // The last branch serves every column type not matched above, which the column
            // builders set as "GENERAL".
            if(DetailQuoteFragment.debugEnabled){
                Log.d(logTag, "一般股票");
            }
            for (int row = 0; row < rowCount; row++) {
                LinearLayout rowLayout = (LinearLayout) contentLayout.getChildAt(row);
                // Same background rules as the other branches. The mode 0 and mode 3 tests come in
                // the other order here, but both cannot hold at once.
                if ((AppState.showMode == 0) && (!newStockDetail)) {
                    rowLayout.setBackgroundColor(Color.BLACK);
                } else if (AppState.showMode == 3) {
                    rowLayout.setBackgroundColor(Color.TRANSPARENT);
                } else if (row % 2 == 1) {
                    rowLayout.setBackgroundColor(Color.BLACK);
                } else if (row == 0) {
                    rowLayout.setBackgroundResource(DrawableRes.bg_detail_quote_row_gray_line_one);
                } else if (row == 4) {
                    rowLayout.setBackgroundResource(DrawableRes.bg_detail_quote_row_gray_line_last);
                } else {
                    color = AppHelper.getColorValue(activity, ColorRes.deep_gray);
                    rowLayout.setBackgroundColor(color);
                }

                int columnCount = rowLayout.getChildCount();
                for (int col = 0; col < columnCount; col++) {

                    if (row > 0) {
                        present = row * 3;
                    } else {
                        present = 0;
                    }

                    cell = (PercentRelativeLayout) rowLayout.getChildAt(col);
                    cellParams = (LinearLayout.LayoutParams) cell.getLayoutParams();
                    cell.setTag(columnKeys[row][col]);
                    DratetoTextView labelView = (DratetoTextView) cell.getChildAt(0);
                    labelView.setTextColor(Color.WHITE);
                    labelView.setTextSize(DimensionTextUtility.scaleDp(activity, textSize));
                    labelView.setGravity(Gravity.RIGHT);
                    if ((present + col) < labels.length) {
                        labelView.setText(labels[(present + col)]);
                        if (labels[(present + col)].equals(getProps(activity).getProperty("UP_PRICE", "漲停"))) {
                            cell.setBackgroundColor(upColor);
                            cellParams.leftMargin = cellPadding;
                            cellParams.topMargin = cellPadding;
                            cellParams.bottomMargin = cellPadding;
                            cell.setLayoutParams(cellParams);
                        } else if (labels[(present + col)].equals(getProps(activity).getProperty("DOWN_PRICE", "跌停"))) {
                            cell.setBackgroundColor(downColor);
                            cellParams.leftMargin = cellPadding;
                            cellParams.topMargin = cellPadding;
                            cellParams.bottomMargin = cellPadding;
                            cell.setLayoutParams(cellParams);
                        } else if (labels[(present + col)].equals(getProps(activity).getProperty("YCLOSE_2", "參考"))) {
                            cell.setBackgroundColor(refColor);
                            cellParams.rightMargin = cellPadding;
                            cellParams.leftMargin = cellPadding;
                            cellParams.topMargin = cellPadding;
                            cellParams.bottomMargin = cellPadding;
                            cell.setLayoutParams(cellParams);
                        }
                        cell.setVisibility(View.VISIBLE);
                    } else {
                        cell.setVisibility(View.INVISIBLE);
                    }
                    valueView = (DratetoTextView) (cell
                            .getChildAt(1));
                    valueView.setTextSize(DimensionTextUtility.scaleDp(activity, textSize));
                    valueView.setGravity(Gravity.RIGHT);
                    valueView.setText(null);
                    valueView.setStkItemKey(null);
                    valueView.setSTKItem(null);

                    // FORECAST is computed and abbreviated as in the other branches, in cyan.
                    if (columnKeys[row][col].equals("FORECAST")) {
                        StockItemUtils.calcValueByRate(activity, stkItem24);
                        valueView.setText(PriceFormatter.abbreviateAmount(activity, stkItem24.marketType, stkItem24.extraE));
                        valueView.setTextColor(Color.CYAN);
                    } else if (columnKeys[row][col].equals("STARTDAY")) {
                        valueView.setStkItemKey(columnKeys[row][col]);
                        valueView.setSTKItem(stkItem24);
                    } else if (columnKeys[row][col].equals("NOFFSET")) {
                        valueView.setText(stkItem24.ratio);
                        valueView.setTextColor(Color.YELLOW);
                    } else if (columnKeys[row][col].equals("RECKON")) {
                        valueView.setText(stkItem24.delta);
                    } else if (columnKeys[row][col].equals("CAPITAL")) {
                        valueView.setText(PriceFormatter.abbreviateAmount(activity, stkItem24.marketType, stkItem24.endDay));
                    } else if (columnKeys[row][col].equals("NO")) {
                        cell.setVisibility(View.INVISIBLE);
                    } else if (columnKeys[row][col].equals("UP_PRICE")) {
                        if (StockTypeUtil.isTradable(stkItem24)) {
                            valueView.setText(PriceFormatter.formatPrice(stkItem24.marketType, stkItem24.limitUp));
                        } else {
                            valueView.setText("--");
                        }
                        valueView.setTextColor(Color.WHITE);
                    } else if (columnKeys[row][col].equals("DOWN_PRICE")) {
                        if (StockTypeUtil.isTradable(stkItem24)) {
                            valueView.setText(PriceFormatter.formatPrice(stkItem24.marketType, stkItem24.limitDown));
                        } else {
                            valueView.setText("--");
                        }
                        valueView.setTextColor(Color.WHITE);
                    } else {
                        valueView.setStkItemKey(columnKeys[row][col]);
                        valueView.setSTKItem(stkItem24);
                        bindTradeColumn(valueView, stkItem24, columnKeys[row][col]);
                    }
                    labelView.invalidate();
                    valueView.invalidate();
                    flashBar = (LinearLayout) cell.getChildAt(2);
                    flashBar.setBackgroundColor(0xFFFF23FF);
                    flashBar.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    // Price columns are bound to the trade view helper: 1 = deal/high/low, 2 = buy, 3 = sell
    private void bindTradeColumn(DratetoTextView view, STKItem item, String column) {
        // Keys other than these five leave the view untouched.
        if ((column.equals("DEAL")) || (column.equals("BUY")) || (column.equals("SELL"))
                || (column.equals("HI")) || (column.equals("LOW"))) {
            int targetColumn = 1;
            if (column.equals("BUY")) {
                targetColumn = 2;
            } else if (column.equals("SELL")) {
                targetColumn = 3;
            }

            // TradeRegistry.orderHandler is a static field dereferenced on each call, so it must
            // be non-null before any grid with a price key is built. HI and LOW keep the default
            // column 1.
            TradeRegistry.orderHandler.onItemClick(view, item, column, targetColumn);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only full-screen, or show mode 0 without the new detail flag, reacts to rotation.
        // Landscape hides the grid, and portrait shows it and rebuilds everything through
        // refresh and initData.
        if (isFullScreenMode() || ((AppState.showMode == 0) && !newStockDetail)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // contentLayout is null until onCreateView has run, so a rotation before that
                // changes nothing.
                if (contentLayout != null) {
                    contentLayout.setVisibility(View.GONE);
                }
            } else if ((newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
                    && (contentLayout != null)) {
                contentLayout.setVisibility(View.VISIBLE);
                refresh();
            }
        }
    }

    /**
     * Rebuilds the layout for stkItem24 and redraws it; with no item nothing changes and the grid
     * keeps its previous content. Columns are rebuilt only when category2 is null. An item with
     * category2 is shown as the not-supported text by updateView and needs no grid.
     */
    final void initData() {
        if(DetailQuoteFragment.debugEnabled){
            Log.d(logTag, "init");
        }
        notSupportText = null;
        if (stkItem24 != null) {
            // Reset before the columns are rebuilt; -1 matches no row index in updateData's row
            // checks.
            inOutRowIndex = -1;
            if (stkItem24.category2 == null) {
                // Show mode 3 uses the compact fallback set; every other mode uses the full
                // decision tree of setupColumns.
                if (AppState.showMode == 3) {
                    buildFallbackColumns();
                } else {
                    setupColumns();
                }
            }
            updateView();
        }
    }

    /**
     * Switches between the not-supported panel and the grid. An item with category2 shows
     * category2 followed by the DETAIL_QUOTE_TEXT property and hides the grid. Otherwise the grid
     * is shown, and initView runs only when marketType is known, since the layouts are chosen from
     * it.
     */
    final void updateView() {
        if (stkItem24 == null){
            return;
        }
        if(DetailQuoteFragment.debugEnabled){
            Log.d(logTag, "updateView");
        }
        if (stkItem24.category2 != null) {
            notSupportText = stkItem24.category2 + getProps(activity).getProperty("DETAIL_QUOTE_TEXT");
            contentLayout.setVisibility(View.GONE);
            ((TextView) notSupportView.findViewWithTag("Text")).setText(notSupportText);
            notSupportView.setVisibility(View.VISIBLE);
            notSupportView.findViewWithTag("Text").setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            notSupportView.setVisibility(View.GONE);
            if (stkItem24.marketType != null) {
                initView();
            }
        }
    }

    /**
     * Chooses the grid from the item and the display flags, checking in this order: type "ZZ";
     * market type "05" in mode 0 without the new-detail flag; any other "05"; market types "07",
     * "08" and "09"; and everything else, which becomes GENERAL. Where a group has variants, the
     * full-screen layout wins first. Next comes the layout for mode 2, the new-detail flag or mode
     * 1 with isNewOneMode, then mode 0 without the flag, then a compact layout. Each path sets
     * columnKeys, labels, columnsPerRow, rowCount and columnType, and labels must follow
     * columnKeys row by row.
     */
    private void setupColumns() {
        if(DetailQuoteFragment.debugEnabled){
            Log.d(logTag, "getColumn");
        }
        // For type "ZZ", market types "07", "08" and "09" get one short layout in every mode. The
        // codes "POW00" and "OTC00" get POW00OTC00, and all other codes get OTHER. code is
        // dereferenced here, so a ZZ item outside those market types must carry one.
        if ((stkItem24.type != null) && (stkItem24.type.equals("ZZ"))) {
            if ((stkItem24.marketType != null) && ((stkItem24.marketType.equals("07")) || (stkItem24.marketType.equals("08"))
                    || (stkItem24.marketType.equals("09")))) {
                // Rows 3 and 4 are all "NO", so only nine cells show, and labels has nine entries,
                // one per visible cell.
                columnKeys = new String[][]{{"DEAL", "UPDN_PRICE", "RANGE"},
                        {"STARTDAY", "VOLUME", "FLAP"}, {"LOW", "HI", "OPEN"},
                        {"NO", "NO", "NO"}, {"NO", "NO", "NO"}};
                labels = new String[]{
                        getProps(activity).getProperty("DEAL", "成交"),
                        getProps(activity).getProperty("UPDN_PRICE", "漲跌"),
                        getProps(activity).getProperty("RANGE", "幅度"),
                        getProps(activity).getProperty("STARTDAY", "單量"),
                        getProps(activity).getProperty("VOLUME", "總量"),
                        getProps(activity).getProperty("FLAP", "振幅"),
                        getProps(activity).getProperty("LOW", "最低"),
                        getProps(activity).getProperty("HI", "最高"),
                        getProps(activity).getProperty("OPEN", "開盤")};
                columnsPerRow = 3;
                rowCount = 5;
                columnType = "070809";
            } else if ((!stkItem24.code.equals("POW00")) && (!stkItem24.code.equals("OTC00"))) {
                if (isFullScreenMode()) {
                    // Full-screen OTHER layout: five full rows and fifteen labels, with HI in row
                    // 2 and LOW in row 3.
                    columnKeys = new String[][]{
                            {"DEAL", "UPDN_PRICE", "RANGE"},
                            {"YCLOSE", "STARTDAY","VOLUME"},
                            {"CB_VOLUME", "BUY_ADV", "HI"},
                            {"CS_VOLUME", "SELL_ADV", "LOW"},
                            {"DEAL_VOLUME", "DEAL_ADV", "OPEN"}};
                    labels = new String[]{
                            getProps(activity).getProperty("DEAL", "成交"),
                            getProps(activity).getProperty("UPDN_PRICE", "漲跌"),
                            getProps(activity).getProperty("RANGE", "幅度"),
                            getProps(activity).getProperty("YCLOSE", "昨收"),
                            getProps(activity).getProperty("STARTDAY", "單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("CB_VOLUME", "買量"),
                            getProps(activity).getProperty("BUY_ADV"),
                            getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("CS_VOLUME", "賣量"),
                            getProps(activity).getProperty("SELL_ADV", "賣均"),
                            getProps(activity).getProperty("LOW", "最低"),
                            getProps(activity).getProperty("DEAL_VOLUME_1", "成量"),
                            getProps(activity).getProperty("DEAL_ADV", "成均"),
                            getProps(activity).getProperty("OPEN", "開盤")
                    };
                    columnsPerRow = 3;
                    rowCount = 5;
                } else if ((AppState.showMode == 2) || newStockDetail || ((AppState.showMode == 1) && (AppState.isNewOneMode))) {
                    columnKeys = new String[][]{{"DEAL", "UPDN_PRICE", "RANGE"},
                            {"STARTDAY", "VOLUME", "FLAP"}, {"LOW", "HI", "OPEN"},
                            {"NO", "NO", "NO"}, {"NO", "NO", "NO"}};
                    labels = new String[]{
                            getProps(activity).getProperty("DEAL", "成交"),
                            getProps(activity).getProperty("UPDN_PRICE", "漲跌"),
                            getProps(activity).getProperty("RANGE", "幅度"),
                            getProps(activity).getProperty("STARTDAY", "單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("FLAP", "振幅"),
                            getProps(activity).getProperty("LOW", "最低"),
                            getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("OPEN", "開盤")};
                    columnsPerRow = 3;
                    rowCount = 5;
                } else if ((AppState.showMode == 0) && (!newStockDetail)) {
                    // Mode 0 layout: the same keys as full screen, except that LOW and HI swap
                    // between rows 2 and 3.
                    columnKeys = new String[][]{{"DEAL", "UPDN_PRICE", "RANGE"},
                            {"YCLOSE", "STARTDAY","VOLUME"}, {"CB_VOLUME", "BUY_ADV", "LOW"},
                            {"CS_VOLUME", "SELL_ADV", "HI"}, {"DEAL_VOLUME", "DEAL_ADV", "OPEN"}};
                    labels = new String[]{
                            getProps(activity).getProperty("DEAL", "成交"),
                            getProps(activity).getProperty("UPDN_PRICE", "漲跌"),
                            getProps(activity).getProperty("RANGE", "幅度"),
                            getProps(activity).getProperty("YCLOSE", "昨收"),
                            getProps(activity).getProperty("STARTDAY","單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("CB_VOLUME", "買量"),
                            getProps(activity).getProperty("BUY_ADV"),
                            getProps(activity).getProperty("LOW", "最低"),
                            getProps(activity).getProperty("CS_VOLUME", "賣量"),
                            getProps(activity).getProperty("SELL_ADV", "賣均"),
                            getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("DEAL_VOLUME"),
                            getProps(activity).getProperty("DEAL_ADV", "成均"),
                            getProps(activity).getProperty("OPEN", "開盤")};
                    columnsPerRow = 3;
                    rowCount = 5;
                } else {
                    // Compact layout: seven labels cover the cells up to row 2, column 0, and the
                    // remaining cells are "NO" and hidden.
                    columnKeys = new String[][]{{"OPEN", "LOW", "HI"},
                            {"STARTDAY", "VOLUME", "YCLOSE"}, {"FLAP", "NO", "NO"},
                            {"NO", "NO", "NO"}, {"NO", "NO", "NO"}};
                    labels = new String[]{getProps(activity).getProperty("OPEN", "開盤"),
                                    getProps(activity).getProperty("LOW", "最低"),
                                    getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("STARTDAY","單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("YCLOSE", "昨收"),
                                    getProps(activity).getProperty("FLAP", "振幅")};
                    columnsPerRow = 3;
                    rowCount = 5;
                }
                // All four variants above share the OTHER branch of initView and updateData.
                columnType = "OTHER";
            } else {
                // Six rows: YCLOSE moves to a sixth row, so initView shows row6Layout. The two
                // trailing "NO" labels sit on the two hidden "NO" cells of that row.
                if (isFullScreenMode()) {
                    columnKeys = new String[][]{
                            {"DEAL", "UPDN_PRICE", "RANGE"},
                            {"STARTDAY", "VOLUME", "FORECAST"},
                            {"CB_VOLUME", "BUY_ADV", "HI"},
                            {"CS_VOLUME", "SELL_ADV", "LOW"},
                            {"DEAL_VOLUME", "DEAL_ADV", "OPEN"},
                            {"YCLOSE", "NO", "NO"}};
                    labels = new String[]{
                            getProps(activity).getProperty("DEAL", "成交"),
                            getProps(activity).getProperty("UPDN_PRICE", "漲跌"),
                            getProps(activity).getProperty("RANGE", "幅度"),
                            getProps(activity).getProperty("STARTDAY", "單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("FORECAST", "估量"),
                            getProps(activity).getProperty("CB_VOLUME", "買量"),
                            getProps(activity).getProperty("BUY_ADV"),
                            getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("CS_VOLUME", "賣量"),
                            getProps(activity).getProperty("SELL_ADV", "賣均"),
                            getProps(activity).getProperty("LOW", "最低"),
                            getProps(activity).getProperty("DEAL_VOLUME_1", "成量"),
                            getProps(activity).getProperty("DEAL_ADV", "成均"),
                            getProps(activity).getProperty("OPEN", "開盤"),
                            getProps(activity).getProperty("YCLOSE", "昨收"),
                            "NO", "NO"
                    };
                    columnsPerRow = 3;
                    rowCount = 6;


                } else if ((AppState.showMode == 2) || newStockDetail || ((AppState.showMode == 1) && (AppState.isNewOneMode))) {
                    // No DEAL, UPDN_PRICE or RANGE in this variant. C_BUY, C_SELL and SELL show
                    // the amount, bidPrice and sell fields in initView. The SELL cell, label index
                    // 8, is labelled with the DEAL_COUNT property.
                    columnKeys = new String[][]{{"STARTDAY", "VOLUME", "FORECAST"},
                            {"CB_VOLUME", "CS_VOLUME", "DEAL_VOLUME"}, {"C_BUY", "C_SELL", "SELL"},
                            {"BUY_ADV", "SELL_ADV", "DEAL_ADV"}, {"LOW", "HI", "OPEN"}};
                    labels = new String[]{
                            getProps(activity).getProperty("STARTDAY", "單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("FORECAST"),
                            getProps(activity).getProperty("CB_VOLUME_ZZ"),
                            getProps(activity).getProperty("CS_VOLUME_ZZ"),
                            getProps(activity).getProperty("DEAL_VOLUME_ZZ"),
                            getProps(activity).getProperty("C_BUY"),
                            getProps(activity).getProperty("C_SELL"),
                            getProps(activity).getProperty("DEAL_COUNT"),
                            getProps(activity).getProperty("BUY_ADV"),
                            getProps(activity).getProperty("SELL_ADV", "賣均"),
                            getProps(activity).getProperty("DEAL_ADV", "成均"),
                            getProps(activity).getProperty("LOW", "最低"),
                            getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("OPEN", "開盤")
                    };
                    columnsPerRow = 3;
                    rowCount = 5;

                } else if ((AppState.showMode == 0) && (!newStockDetail)) {
                    // Mode 0 also uses six rows, with YCLOSE alone in the last one.
                    columnKeys = new String[][]{{"DEAL", "UPDN_PRICE", "RANGE"},
                            {"STARTDAY", "VOLUME", "FORECAST"}, {"CB_VOLUME", "BUY_ADV", "LOW"},
                            {"CS_VOLUME", "SELL_ADV", "HI"}, {"DEAL_VOLUME", "DEAL_ADV", "OPEN"},
                            {"YCLOSE", "NO", "NO"}};
                    labels = new String[]{
                            getProps(activity).getProperty("DEAL", "成交"),
                            getProps(activity).getProperty("UPDN_PRICE", "漲跌"),
                            getProps(activity).getProperty("RANGE", "幅度"),
                            getProps(activity).getProperty("STARTDAY", "單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("FORECAST"),
                            getProps(activity).getProperty("CB_VOLUME", "買量"),
                            getProps(activity).getProperty("BUY_ADV"),
                            getProps(activity).getProperty("LOW", "最低"),
                            getProps(activity).getProperty("CS_VOLUME", "賣量"),
                            getProps(activity).getProperty("SELL_ADV", "賣均"),
                            getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("DEAL_VOLUME"),
                            getProps(activity).getProperty("DEAL_ADV", "成均"),
                            getProps(activity).getProperty("OPEN", "開盤"),
                            getProps(activity).getProperty("YCLOSE", "昨收")};
                    columnsPerRow = 3;
                    rowCount = 6;

                } else {
                    // Compact seven-cell layout, identical to the one for other ZZ codes.
                    columnKeys = new String[][]{{"OPEN", "LOW", "HI"},
                            {"STARTDAY","VOLUME", "YCLOSE"}, {"FLAP", "NO", "NO"},
                            {"NO", "NO", "NO"}, {"NO", "NO", "NO"}};
                    labels = new String[]{
                            getProps(activity).getProperty("OPEN", "開盤"),
                            getProps(activity).getProperty("LOW", "最低"),
                            getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("STARTDAY", "單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("YCLOSE", "昨收"),
                            getProps(activity).getProperty("FLAP", "振幅")};
                    columnsPerRow = 3;
                    rowCount = 5;
                }
                // Every POW00 and OTC00 variant above uses the POW00OTC00 branch.
                columnType = "POW00OTC00";
            }
        } else if ((stkItem24.marketType != null) && (stkItem24.marketType.equals("05"))
                && ((AppState.showMode == 0) && (!newStockDetail))) {
            // Market type "05" in mode 0 without the flag gets five full rows with BUY, SELL,
            // ADV_PRICE, INSIDE and OUTSIDE, drawn through the 070809 branch.
            columnKeys = new String[][]{{"DEAL", "UPDN_PRICE", "RANGE"},
                    {"YCLOSE", "STARTDAY","VOLUME"},
                    {"BUY", "SELL", "FLAP"}, {"LOW", "HI", "ADV_PRICE"},
                    {"INSIDE", "OUTSIDE", "OPEN"}};
            labels = new String[]{
                    getProps(activity).getProperty("DEAL", "成交"),
                    getProps(activity).getProperty("UPDN_PRICE", "漲跌"),
                    getProps(activity).getProperty("RANGE", "幅度"),
                    getProps(activity).getProperty("YCLOSE", "昨收"),
                    getProps(activity).getProperty("STARTDAY","單量"),
                    getProps(activity).getProperty("VOLUME", "總量"),
                    getProps(activity).getProperty("BUY", "買進"),
                    getProps(activity).getProperty("SELL", "賣出"),
                    getProps(activity).getProperty("FLAP", "振幅"),
                    getProps(activity).getProperty("LOW", "最低"),
                    getProps(activity).getProperty("HI", "最高"),
                    getProps(activity).getProperty("ADV_PRICE", "均價"),
                    getProps(activity).getProperty("INSIDE", "內盤"),
                    getProps(activity).getProperty("OUTSIDE", "外盤"),
                    getProps(activity).getProperty("OPEN", "開盤")};
            columnsPerRow = 3;
            rowCount = 5;
            columnType = "070809";
        } else if ((stkItem24.marketType != null) && (stkItem24.marketType.equals("05"))) {
            // Other "05" items get the nine-cell layout, also drawn through the 070809 branch.
            columnKeys = new String[][]{{"DEAL", "UPDN_PRICE", "RANGE"},
                    {"STARTDAY", "VOLUME", "FLAP"}, {"LOW", "HI", "OPEN"},
                    {"NO", "NO", "NO"}, {"NO", "NO", "NO"}};
            labels = new String[]{
                    getProps(activity).getProperty("DEAL", "成交"),
                    getProps(activity).getProperty("UPDN_PRICE", "漲跌"),
                    getProps(activity).getProperty("RANGE", "幅度"),
                    getProps(activity).getProperty("STARTDAY", "單量"),
                    getProps(activity).getProperty("VOLUME", "總量"),
                    getProps(activity).getProperty("FLAP", "振幅"),
                    getProps(activity).getProperty("LOW", "最低"),
                    getProps(activity).getProperty("HI", "最高"),
                    getProps(activity).getProperty("OPEN", "開盤")};
            columnsPerRow = 3;
            rowCount = 5;
            columnType = "070809";
        } else if ((stkItem24.marketType != null)
                && ((stkItem24.marketType.equals("07"))
                || (stkItem24.marketType.equals("08")) || (stkItem24.marketType
                .equals("09")))) {
            // The full-screen layout starts with BUY and SELL. It has fourteen labels for fifteen
            // cells, and the fifteenth cell is "NO".
            if (isFullScreenMode()) {
                columnKeys = new String[][]{{"BUY", "SELL", "ADV_PRICE"},
                        {"CB_VOLUME", "CS_VOLUME", "OPEN"},
                        {"LOW", "HI", "YCLOSE"}, {"STARTDAY", "VOLUME", "FLAP"},
                        {"INSIDE", "OUTSIDE", "NO"}};
                labels = new String[]{
                        getProps(activity).getProperty("BUY", "買進"),
                        getProps(activity).getProperty("SELL", "賣出"),
                        getProps(activity).getProperty("ADV_PRICE", "均價"),
                        getProps(activity).getProperty("CB_VOLUME", "買量"),
                        getProps(activity).getProperty("CS_VOLUME", "賣量"),
                        getProps(activity).getProperty("OPEN", "開盤"),
                        getProps(activity).getProperty("LOW", "最低"),
                        getProps(activity).getProperty("HI", "最高"),
                        getProps(activity).getProperty("YCLOSE", "昨收"),
                        getProps(activity).getProperty("STARTDAY", "單量"),
                        getProps(activity).getProperty("VOLUME", "總量"),
                        getProps(activity).getProperty("FLAP", "振幅"),
                        getProps(activity).getProperty("INSIDE", "內盤"),
                        getProps(activity).getProperty("OUTSIDE", "外盤")};
            } else {
                if ((AppState.showMode == 2) || newStockDetail || ((AppState.showMode == 1) && (AppState.isNewOneMode))) {
                    // Row 3 holds DOWN_PRICE, UP_PRICE and YCLOSE_2; initView tints these cells
                    // because their labels match the same properties.
                    columnKeys = new String[][]{{"DEAL", "UPDN_PRICE", "RANGE"},
                            {"STARTDAY", "VOLUME", "ADV_PRICE"},
                            {"INSIDE", "OUTSIDE", "FLAP"},
                            {"DOWN_PRICE", "UP_PRICE", "YCLOSE_2"},
                            {"LOW", "HI", "OPEN"}};
                    labels = new String[]{
                            getProps(activity).getProperty("DEAL", "成交"),
                            getProps(activity).getProperty("UPDN_PRICE", "漲跌"),
                            getProps(activity).getProperty("RANGE", "幅度"),
                            getProps(activity).getProperty("STARTDAY", "單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("ADV_PRICE", "均價"),
                            getProps(activity).getProperty("INSIDE", "內盤"),
                            getProps(activity).getProperty("OUTSIDE", "外盤"),
                            getProps(activity).getProperty("FLAP", "振幅"),
                            getProps(activity).getProperty("DOWN_PRICE", "跌停"),
                            getProps(activity).getProperty("UP_PRICE", "漲停"),
                            getProps(activity).getProperty("YCLOSE_2", "參考"),
                            getProps(activity).getProperty("LOW", "最低"),
                            getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("OPEN", "開盤")
                    };
                } else if ((AppState.showMode == 0) && (!newStockDetail)) {
                    columnKeys = new String[][]{{"DEAL", "UPDN_PRICE", "RANGE"},
                            {"YCLOSE", "STARTDAY", "VOLUME"},
                            {"BUY", "SELL", "FLAP"}, {"LOW", "HI", "ADV_PRICE"},
                            {"INSIDE", "OUTSIDE", "OPEN"}};
                    labels = new String[]{
                            getProps(activity).getProperty("DEAL", "成交"),
                            getProps(activity).getProperty("UPDN_PRICE", "漲跌"),
                            getProps(activity).getProperty("RANGE", "幅度"),
                            getProps(activity).getProperty("YCLOSE", "昨收"),
                            getProps(activity).getProperty("STARTDAY", "單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("BUY", "買進"),
                            getProps(activity).getProperty("SELL", "賣出"),
                            getProps(activity).getProperty("FLAP", "振幅"),
                            getProps(activity).getProperty("LOW", "最低"),
                            getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("ADV_PRICE", "均價"),
                            getProps(activity).getProperty("INSIDE", "內盤"),
                            getProps(activity).getProperty("OUTSIDE", "外盤"),
                            getProps(activity).getProperty("OPEN", "開盤")};
                    columnsPerRow = 3;
                    rowCount = 5;
                } else {
                    columnKeys = new String[][]{{"OPEN", "LOW", "HI"}, {"STARTDAY", "VOLUME", "YCLOSE"},
                            {"FLAP", "NO", "NO"}, {"NO", "NO", "NO"}, {"NO", "NO", "NO"}};
                    labels = new String[]{
                            getProps(activity).getProperty("OPEN", "開盤"),
                            getProps(activity).getProperty("LOW", "最低"),
                            getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("STARTDAY", "單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("YCLOSE", "昨收"),
                            getProps(activity).getProperty("FLAP", "振幅")};
                }
            }

            // Set after the branch so every variant of this group gets them, including those that
            // did not set them above.
            columnsPerRow = 3;
            rowCount = 5;
            columnType = "070809";
        } else {
            if (isFullScreenMode()) {
                // Market types "04" and "03" get a sixth row with NOFFSET, labelled by the
                // HOLD_VOLUME property; other markets get five rows.
                if ((stkItem24.marketType != null)
                        && ((stkItem24.marketType.equals("04"))
                        || (stkItem24.marketType.equals("03")))) {
                    columnKeys = new String[][]{{"DEAL", "UPDN_PRICE", "RANGE"},
                            {"YCLOSE", "STARTDAY", "VOLUME"},
                            {"BUY", "SELL", "FLAP"}, {"LOW", "HI", "ADV_PRICE"},
                            {"INSIDE", "OUTSIDE", "OPEN"}, {"NOFFSET", "NO", "NO"}};
                    labels = new String[]{
                            getProps(activity).getProperty("DEAL", "成交"),
                            getProps(activity).getProperty("UPDN_PRICE", "漲跌"),
                            getProps(activity).getProperty("RANGE", "幅度"),
                            getProps(activity).getProperty("YCLOSE", "昨收"),
                            getProps(activity).getProperty("STARTDAY", "單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("BUY", "買進"),
                            getProps(activity).getProperty("SELL", "賣出"),
                            getProps(activity).getProperty("FLAP", "振幅"),
                            getProps(activity).getProperty("LOW", "最低"),
                            getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("ADV_PRICE", "均價"),
                            getProps(activity).getProperty("INSIDE", "內盤"),
                            getProps(activity).getProperty("OUTSIDE", "外盤"),
                            getProps(activity).getProperty("OPEN", "開盤"),
                            getProps(activity).getProperty("HOLD_VOLUME", "未平")
                    };
                    columnsPerRow = 3;
                    rowCount = 6;
                } else {
                    columnKeys = new String[][]{{"DEAL", "UPDN_PRICE", "RANGE"},
                            {"YCLOSE", "STARTDAY", "VOLUME"},
                            {"BUY", "SELL", "FLAP"}, {"LOW", "HI", "ADV_PRICE"},
                            {"INSIDE", "OUTSIDE", "OPEN"}};
                    labels = new String[]{
                            getProps(activity).getProperty("DEAL", "成交"),
                            getProps(activity).getProperty("UPDN_PRICE", "漲跌"),
                            getProps(activity).getProperty("RANGE", "幅度"),
                            getProps(activity).getProperty("YCLOSE", "昨收"),
                            getProps(activity).getProperty("STARTDAY", "單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("BUY", "買進"),
                            getProps(activity).getProperty("SELL", "賣出"),
                            getProps(activity).getProperty("FLAP", "振幅"),
                            getProps(activity).getProperty("LOW", "最低"),
                            getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("ADV_PRICE", "均價"),
                            getProps(activity).getProperty("INSIDE", "內盤"),
                            getProps(activity).getProperty("OUTSIDE", "外盤"),
                            getProps(activity).getProperty("OPEN", "開盤")};
                    columnsPerRow = 3;
                    rowCount = 5;
                }
            } else if ((AppState.showMode == 2) || newStockDetail || ((AppState.showMode == 1) && (AppState.isNewOneMode))) {
                // The warrant test comes before the market test, so a warrant in market "04" still
                // gets the limit-price row.
                if (StockTypeUtil.isWarrant(activity, stkItem24.type)) {
                    columnKeys = new String[][]{{"DEAL", "UPDN_PRICE", "RANGE"},
                            {"STARTDAY", "VOLUME", "ADV_PRICE"},
                            {"INSIDE", "OUTSIDE", "FLAP"},
                            {"DOWN_PRICE", "UP_PRICE", "YCLOSE_2"},
                            {"LOW", "HI", "OPEN"}};
                    labels = new String[]{
                            getProps(activity).getProperty("DEAL", "成交"),
                            getProps(activity).getProperty("UPDN_PRICE", "漲跌"),
                            getProps(activity).getProperty("RANGE", "幅度"),
                            getProps(activity).getProperty("STARTDAY", "單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("ADV_PRICE", "均價"),
                            getProps(activity).getProperty("INSIDE", "內盤"),
                            getProps(activity).getProperty("OUTSIDE", "外盤"),
                            getProps(activity).getProperty("FLAP", "振幅"),
                            getProps(activity).getProperty("DOWN_PRICE", "跌停"),
                            getProps(activity).getProperty("UP_PRICE", "漲停"),
                            getProps(activity).getProperty("YCLOSE_2", "參考"),
                            getProps(activity).getProperty("LOW", "最低"),
                            getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("OPEN", "開盤")
                    };
                    columnsPerRow = 3;
                    rowCount = 5;
                } else if ((stkItem24.marketType != null)
                        && ((stkItem24.marketType.equals("04"))
                        || (stkItem24.marketType.equals("03")) || (stkItem24.marketType
                        .equals("10")))) {
                    // Markets "04", "03" and "10" replace the limit-price row with RECKON and
                    // NOFFSET and keep YCLOSE_2; label index 10, NOFFSET's cell, uses HOLD_VOLUME.
                    columnKeys = new String[][]{{"DEAL", "UPDN_PRICE", "RANGE"},
                            {"STARTDAY", "VOLUME", "ADV_PRICE"},
                            {"INSIDE", "OUTSIDE", "FLAP"},
                            {"RECKON", "NOFFSET", "YCLOSE_2"},
                            {"LOW", "HI", "OPEN"}};
                    labels = new String[]{
                            getProps(activity).getProperty("DEAL", "成交"),
                            getProps(activity).getProperty("UPDN_PRICE", "漲跌"),
                            getProps(activity).getProperty("RANGE", "幅度"),
                            getProps(activity).getProperty("STARTDAY", "單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("ADV_PRICE", "均價"),
                            getProps(activity).getProperty("INSIDE", "內盤"),
                            getProps(activity).getProperty("OUTSIDE", "外盤"),
                            getProps(activity).getProperty("FLAP", "振幅"),
                            getProps(activity).getProperty("RECKON", "結算"),
                            getProps(activity).getProperty("HOLD_VOLUME", "未平"),
                            getProps(activity).getProperty("YCLOSE_2", "參考"),
                            getProps(activity).getProperty("LOW", "最低"),
                            getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("OPEN", "開盤")
                    };
                    columnsPerRow = 3;
                    rowCount = 5;
                } else {
                    // Same keys and labels as the warrant layout above.
                    columnKeys = new String[][]{{"DEAL", "UPDN_PRICE", "RANGE"},
                            {"STARTDAY", "VOLUME", "ADV_PRICE"},
                            {"INSIDE", "OUTSIDE", "FLAP"},
                            {"DOWN_PRICE", "UP_PRICE", "YCLOSE_2"},
                            {"LOW", "HI", "OPEN"}};
                    labels = new String[]{
                            getProps(activity).getProperty("DEAL", "成交"),
                            getProps(activity).getProperty("UPDN_PRICE", "漲跌"),
                            getProps(activity).getProperty("RANGE", "幅度"),
                            getProps(activity).getProperty("STARTDAY", "單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("ADV_PRICE", "均價"),
                            getProps(activity).getProperty("INSIDE", "內盤"),
                            getProps(activity).getProperty("OUTSIDE", "外盤"),
                            getProps(activity).getProperty("FLAP", "振幅"),
                            getProps(activity).getProperty("DOWN_PRICE", "跌停"),
                            getProps(activity).getProperty("UP_PRICE", "漲停"),
                            getProps(activity).getProperty("YCLOSE_2", "參考"),
                            getProps(activity).getProperty("LOW", "最低"),
                            getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("OPEN", "開盤")
                    };
                    columnsPerRow = 3;
                    rowCount = 5;
                }
            } else if ((AppState.showMode == 0) && (!newStockDetail)) {
                if ((stkItem24.marketType != null)
                        && ((stkItem24.marketType.equals("04"))
                        || (stkItem24.marketType.equals("03")))) {
                    // As in full screen, "04" and "03" add a sixth row holding NOFFSET.
                    columnKeys = new String[][]{{"DEAL", "UPDN_PRICE", "RANGE"},
                            {"YCLOSE", "STARTDAY", "VOLUME"},
                            {"BUY", "SELL", "FLAP"}, {"LOW", "HI", "ADV_PRICE"},
                            {"INSIDE", "OUTSIDE", "OPEN"}, {"NOFFSET", "NO", "NO"}};
                    labels = new String[]{
                            getProps(activity).getProperty("DEAL", "成交"),
                            getProps(activity).getProperty("UPDN_PRICE", "漲跌"),
                            getProps(activity).getProperty("RANGE", "幅度"),
                            getProps(activity).getProperty("YCLOSE", "昨收"),
                            getProps(activity).getProperty("STARTDAY","單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("BUY", "買進"),
                            getProps(activity).getProperty("SELL", "賣出"),
                            getProps(activity).getProperty("FLAP", "振幅"),
                            getProps(activity).getProperty("LOW", "最低"),
                            getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("ADV_PRICE", "均價"),
                            getProps(activity).getProperty("INSIDE", "內盤"),
                            getProps(activity).getProperty("OUTSIDE", "外盤"),
                            getProps(activity).getProperty("OPEN", "開盤"),
                            getProps(activity).getProperty("HOLD_VOLUME", "未平")
                    };
                    columnsPerRow = 3;
                    rowCount = 6;

                } else {
                    columnKeys = new String[][]{{"DEAL", "UPDN_PRICE", "RANGE"}, {"YCLOSE", "STARTDAY", "VOLUME"},
                            {"BUY", "SELL", "FLAP"}, {"LOW", "HI", "ADV_PRICE"}, {"INSIDE", "OUTSIDE", "OPEN"}};
                    labels = new String[]{
                            getProps(activity).getProperty("DEAL", "成交"),
                            getProps(activity).getProperty("UPDN_PRICE", "漲跌"),
                            getProps(activity).getProperty("RANGE", "幅度"),
                            getProps(activity).getProperty("YCLOSE", "昨收"),
                            getProps(activity).getProperty("STARTDAY","單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("BUY", "買進"),
                            getProps(activity).getProperty("SELL", "賣出"),
                            getProps(activity).getProperty("FLAP", "振幅"),
                            getProps(activity).getProperty("LOW", "最低"),
                            getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("ADV_PRICE", "均價"),
                            getProps(activity).getProperty("INSIDE", "內盤"),
                            getProps(activity).getProperty("OUTSIDE", "外盤"),
                            getProps(activity).getProperty("OPEN", "開盤")

                    };
                    columnsPerRow = 3;
                    rowCount = 5;

                }
            } else {
                // Compact layouts put NOFFSET, for "04" and "03", or DEAL at row 2, column 2.
                // initView routes DEAL to the trade handler as column 1.
                if ((stkItem24.marketType != null) && ((stkItem24.marketType.equals("04")) || (stkItem24.marketType.equals("03")))) {
                    columnKeys = new String[][]{{"OPEN", "LOW", "HI"},
                            {"STARTDAY", "VOLUME", "YCLOSE"},
                            {"ADV_PRICE", "FLAP", "NOFFSET"},
                            {"INSIDE", "OUTSIDE", "NO"}, {"NO", "NO", "NO"}};
                    labels = new String[]{
                            getProps(activity).getProperty("OPEN", "開盤"),
                            getProps(activity).getProperty("LOW", "最低"),
                            getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("STARTDAY", "單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("YCLOSE", "昨收"),
                            getProps(activity).getProperty("ADV_PRICE", "均價"),
                            getProps(activity).getProperty("FLAP", "振幅"),
                            getProps(activity).getProperty("HOLD_VOLUME", "未平"),
                            getProps(activity).getProperty("INSIDE", "內盤"),
                            getProps(activity).getProperty("OUTSIDE", "外盤")
                    };
                } else {
                    columnKeys = new String[][]{{"OPEN", "LOW", "HI"},
                            {"STARTDAY", "VOLUME", "YCLOSE"},
                            {"ADV_PRICE", "FLAP", "DEAL"},
                            {"INSIDE", "OUTSIDE", "NO"}, {"NO", "NO", "NO"}};
                    labels = new String[]{
                            getProps(activity).getProperty("OPEN", "開盤"),
                            getProps(activity).getProperty("LOW", "最低"),
                            getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("STARTDAY", "單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("YCLOSE", "昨收"),
                            getProps(activity).getProperty("ADV_PRICE", "均價"),
                            getProps(activity).getProperty("FLAP", "振幅"),
                            getProps(activity).getProperty("DEAL", "成交"),
                            getProps(activity).getProperty("INSIDE", "內盤"),
                            getProps(activity).getProperty("OUTSIDE", "外盤")
                    };
                }
                columnsPerRow = 3;
                rowCount = 5;
            }
            // Every path of the last group ends as GENERAL, whatever variant was built.
            columnType = "GENERAL";
        }
        if(DetailQuoteFragment.debugEnabled){
            Log.d(this.logTag, "columnType:" + columnType);
        }
    }

    /**
     * Column builder for show mode 3, with shorter layouts than setupColumns. It tests the code
     * before the type, so POW00 and OTC00 get their seven-cell layout whatever their type. Then
     * come type "ZZ", type "07" (the type field, not the market type), market type "05", markets
     * "04", "03" and "10", and everything else. With no item or no market type it returns without
     * changing the current columns.
     */
    private void buildFallbackColumns() {
        if ((stkItem24 == null) || (stkItem24.marketType == null)) {
            return;
        }
        if ((stkItem24.code.equals("POW00")) || (stkItem24.code.equals("OTC00"))) {
            // Seven cells, with OPEN, HI and LOW in that order. setupColumns' compact layouts put
            // LOW before HI.
            columnKeys = new String[][]{{"OPEN", "HI", "LOW"},
                    {"STARTDAY", "VOLUME", "YCLOSE"}, {"FLAP", "NO", "NO"},
                    {"NO", "NO", "NO"}, {"NO", "NO", "NO"}};
            labels = new String[]{getProps(activity).getProperty("OPEN", "開盤"),
                    getProps(activity).getProperty("HI", "最高"),
                    getProps(activity).getProperty("LOW", "最低"),
                    getProps(activity).getProperty("STARTDAY", "單量"),
                    getProps(activity).getProperty("VOLUME", "總量"),
                    getProps(activity).getProperty("YCLOSE", "昨收"),
                    getProps(activity).getProperty("FLAP", "振幅")};
            columnsPerRow = 3;
            rowCount = 5;
            columnType = "POW00OTC00";
        } else if ((stkItem24.type != null) && (stkItem24.type.equals("ZZ"))) {
            if ((stkItem24.marketType.equals("07")) || (stkItem24.marketType.equals("08")) || (stkItem24.marketType.equals("09"))) {
                columnKeys = new String[][]{{"OPEN", "HI", "LOW"},
                        {"STARTDAY", "VOLUME", "YCLOSE"}, {"FLAP", "NO", "NO"},
                        {"NO", "NO", "NO"}, {"NO", "NO", "NO"}};
                labels = new String[]{
                        getProps(activity).getProperty("OPEN", "開盤"),
                        getProps(activity).getProperty("HI", "最高"),
                        getProps(activity).getProperty("LOW", "最低"),
                        getProps(activity).getProperty("STARTDAY", "單量"),
                        getProps(activity).getProperty("VOLUME", "總量"),
                        getProps(activity).getProperty("YCLOSE", "昨收"),
                        getProps(activity).getProperty("FLAP", "振幅")

                };
                columnsPerRow = 3;
                rowCount = 5;
                columnType = "070809";
            } else {
                // Only row 0 has keys; its three labels cover it and every other cell is hidden.
                columnKeys = new String[][]{{"OPEN", "YCLOSE", "FLAP"},
                        {"NO", "NO", "NO"}, {"NO", "NO", "NO"},
                        {"NO", "NO", "NO"}, {"NO", "NO", "NO"}};
                labels = new String[]{
                        getProps(activity).getProperty("OPEN", "開盤"),
                        getProps(activity).getProperty("YCLOSE", "昨收"),
                        getProps(activity).getProperty("FLAP", "振幅")
                };
                columnsPerRow = 3;
                rowCount = 5;

                columnType = "OTHER";
            }
        } else {
            if ((stkItem24.type != null) && (stkItem24.type.equals("07"))) {
                columnKeys = new String[][]{{"OPEN", "HI", "LOW"},
                        {"STARTDAY", "VOLUME", "YCLOSE"},
                        {"ADV_PRICE", "FLAP", "NO"}, {"INSIDE", "OUTSIDE", "NO"},
                        {"NO", "NO", "NO"}};
                // The literal "NO" label keeps labels aligned with the grid. Index 8 is row 2,
                // column 2, the hidden cell, so the INSIDE and OUTSIDE labels land at indexes 9
                // and 10, row 3 columns 0 and 1. Without it they would shift one cell to the left.
                labels = new String[]{
                        getProps(activity).getProperty("OPEN", "開盤"),
                        getProps(activity).getProperty("HI", "最高"),
                        getProps(activity).getProperty("LOW", "最低"),
                        getProps(activity).getProperty("STARTDAY", "單量"),
                        getProps(activity).getProperty("VOLUME", "總量"),
                        getProps(activity).getProperty("YCLOSE", "昨收"),
                        getProps(activity).getProperty("ADV_PRICE", "均價"),
                        getProps(activity).getProperty("FLAP", "振幅"),
                        "NO",
                        getProps(activity).getProperty("INSIDE", "內盤"),
                        getProps(activity).getProperty("OUTSIDE", "外盤")

                };
                columnsPerRow = 3;
                rowCount = 5;
                columnType = "GENERAL";
            } else if ((stkItem24.marketType != null) && (stkItem24.marketType.equals("05"))) {
                // Market "05" outside type ZZ shows only OPEN, YCLOSE and FLAP, drawn through the
                // 070809 branch.
                columnKeys = new String[][]{{"OPEN", "YCLOSE", "FLAP"},
                        {"NO", "NO", "NO"}, {"NO", "NO", "NO"},
                        {"NO", "NO", "NO"}, {"NO", "NO", "NO"}};
                labels = new String[]{
                        getProps(activity).getProperty("OPEN", "開盤"),
                        getProps(activity).getProperty("YCLOSE", "昨收"),
                        getProps(activity).getProperty("FLAP", "振幅")};
                columnsPerRow = 3;
                rowCount = 5;
                columnType = "070809";
            } else {
                if ((stkItem24.marketType != null)
                        && ((stkItem24.marketType.equals("04")) || (stkItem24.marketType.equals("03")) || (stkItem24.marketType.equals("10")))) {
                    columnKeys = new String[][]{{"OPEN", "HI", "LOW"},
                            {"STARTDAY", "VOLUME", "YCLOSE"},
                            {"ADV_PRICE", "FLAP", "NOFFSET"},
                            {"INSIDE", "OUTSIDE", "NO"}, {"NO", "NO", "NO"}};
                    // Index 8 here is the HOLD_VOLUME property, which labels the NOFFSET cell at
                    // row 2, column 2.
                    labels = new String[]{
                            getProps(activity).getProperty("OPEN", "開盤"),
                            getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("LOW", "最低"),
                            getProps(activity).getProperty("STARTDAY", "單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("YCLOSE", "昨收"),
                            getProps(activity).getProperty("ADV_PRICE", "均價"),
                            getProps(activity).getProperty("FLAP", "振幅"),
                            getProps(activity).getProperty("HOLD_VOLUME", "未平"),
                            getProps(activity).getProperty("INSIDE", "內盤"),
                            getProps(activity).getProperty("OUTSIDE", "外盤")
                    };
                } else {
                    columnKeys = new String[][]{{"OPEN", "HI", "LOW"},
                            {"STARTDAY", "VOLUME", "YCLOSE"},
                            {"ADV_PRICE", "FLAP", "NO"},
                            {"INSIDE", "OUTSIDE", "NO"}, {"NO", "NO", "NO"}};
                    labels = new String[]{
                            getProps(activity).getProperty("OPEN", "開盤"),
                            getProps(activity).getProperty("HI", "最高"),
                            getProps(activity).getProperty("LOW", "最低"),
                            getProps(activity).getProperty("STARTDAY", "單量"),
                            getProps(activity).getProperty("VOLUME", "總量"),
                            getProps(activity).getProperty("YCLOSE", "昨收"),
                            getProps(activity).getProperty("ADV_PRICE", "均價"),
                            getProps(activity).getProperty("FLAP", "振幅"),
                            "NO",
                            getProps(activity).getProperty("INSIDE", "內盤"),
                            getProps(activity).getProperty("OUTSIDE", "外盤")
                    };
                }
                columnsPerRow = 3;
                rowCount = 5;
                columnType = "GENERAL";
            }
        }
    }

    /**
     * Hides the flash bar, child 2, of each cell in the current grid. Cells are found by tag, and
     * findViewWithTag returns the first match, so every repeated "NO" key reaches the same first
     * "NO" cell.
     */
    final void clearInOutBars() {
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < columnsPerRow; col++) {
                PercentRelativeLayout cell = (PercentRelativeLayout) contentLayout.findViewWithTag(columnKeys[row][col]);
                if ((cell.getChildAt(2)) != null) {
                    cell.getChildAt(2).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Flashes a changed cell in mode 1, or in mode 0 without the new-detail flag: the bar is made
     * visible and a DetailQuoteHideViewRunnable for it is posted 800 ms later. Other modes show no
     * flash. The runnable is posted on the view, not on uiHandler, so removeCallbacksAndMessages
     * in onDestroyView and onDismiss does not cancel it.
     */
    private void showAfterDelay(View view) {
        if ((AppState.showMode == 1) || ((AppState.showMode == 0) && !newStockDetail)) {
            view.setVisibility(View.VISIBLE);
            view.postDelayed(new DetailQuoteHideViewRunnable(this, view), 800L);
        }
    }

    /**
     * Puts "--" in white at the scaled text size in every cell found by tag, and makes the cell
     * background transparent. This also removes the limit and reference tints set by initView.
     * Keys with no tagged cell are skipped.
     */
    final void setDefaultValues() {
        if(DetailQuoteFragment.debugEnabled){
            Log.d(logTag, "setDefaultVal");
        }
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < columnsPerRow; col++) {
                if ((contentLayout.findViewWithTag(columnKeys[row][col])) != null) {
                    DratetoTextView valueView = (DratetoTextView) ((ViewGroup) contentLayout.findViewWithTag(columnKeys[row][col])).getChildAt(1);
                    valueView.setText("--");
                    valueView.setTextSize(DimensionTextUtility.scaleDp(activity, textSize));
                    valueView.setTextColor(Color.WHITE);
                    contentLayout.findViewWithTag(columnKeys[row][col]).setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    }

    /**
     * Applies a new item to the grid, using the same columnType branches as initView. It does
     * nothing for a null item, when no push has been flagged, or when the item has category2. In
     * each branch a cell is rebound from item, and when its value differs from prevStkItem its
     * flash bar is shown through showAfterDelay. prevStkItem must already hold the values that
     * were on screen, which onNotify and onItemSelected arrange before changing stkItem24.
     */
    void updateData(STKItem item) {

        if ((item == null)) {
            return;
        }
        if(DetailQuoteFragment.debugEnabled){
            Log.d(logTag, "updateData");
        }
        boolean hasChange = false;
        hasChange = hasPushUpdate;
        int row = 0;
        int col = 0;
        PercentRelativeLayout cell = null;
        DratetoTextView infoView = null;
        final String noValue = "--";
        if (!hasChange) {
            return;
        }
        if (item.category2 != null) {
            return;
        }
        // Only keys whose field in item is non-null are touched, and only a changed value rebinds
        // the view; an unchanged cell keeps its earlier binding.
        if (columnType.equals("070809")) {
            if(DetailQuoteFragment.debugEnabled){
                Log.d(logTag, "070809");
            }
            for (row = 0; row < rowCount; row++) {
                for (col = 0; col < columnsPerRow; col++) {
                    if ((StockItemUtils.getFieldByKey(item, columnKeys[row][col]) != null) && (prevStkItem != null)) {
                        cell = (PercentRelativeLayout) contentLayout.findViewWithTag(columnKeys[row][col]);
                        if (cell != null) {
                            infoView = (DratetoTextView) cell.getChildAt(1);
                            if ((columnKeys[row][col].equals("NO"))) {
                                cell.setVisibility(View.INVISIBLE);
                            } else {
                                // The field from item is known to be non-null here, so equals is
                                // called on it; a previous field of null counts as a change.
                                if (
                                        ((!(columnKeys[row][col].equals("--")))) &&
                                                ((!(StockItemUtils.getFieldByKey(item, columnKeys[row][col]).equals(StockItemUtils.getFieldByKey(prevStkItem, columnKeys[row][col])))))
                                        ) {
                                    infoView.setStkItemKey(columnKeys[row][col]);
                                    infoView.setSTKItem(item);
                                    showAfterDelay(cell.getChildAt(2));
                                }
                            }
                            infoView.invalidate();
                        }
                    }
                }
                // After each row, that row's in/out bar is refreshed when it is the configured
                // in/out row.
                if (row == inOutRowIndex) {
                    View rowLayout = contentLayout.findViewWithTag("InOutBar" + row);
                    if (rowLayout != null) {
                        updateInOutBar(rowLayout);
                    }
                }
            }
        } else if (columnType.equals("POW00OTC00")) {
            if(DetailQuoteFragment.debugEnabled){
                Log.d(logTag, "POW00OTC00");
            }
            for (row = 0; row < rowCount; row++) {
                for (col = 0; col < columnsPerRow; col++) {
                    // The cell is not null-checked in this branch, so every key with a non-null
                    // field in item must have a tagged cell in contentLayout.
                    if ((columnKeys[row][col] != null)
                            && (StockItemUtils.getFieldByKey(item, columnKeys[row][col]) != null)) {
                        cell = (PercentRelativeLayout) contentLayout.findViewWithTag(columnKeys[row][col]);
                        infoView = (DratetoTextView) cell.getChildAt(1);
                        infoView.setText(null);
                        // calcAdvPrice runs on both items, so the compared openInterest values
                        // come from the same calculation.
                        if (columnKeys[row][col].equals("ADV_PRICE")) {
                            StockItemUtils.calcAdvPrice(item);
                            StockItemUtils.calcAdvPrice(prevStkItem);
                            infoView.setText(item.openInterest);
                            infoView.setTextColor(Color.YELLOW);
                            if (!(prevStkItem.openInterest.equals(item.openInterest))) {
                                showAfterDelay(cell.getChildAt(2));
                            }
                        } else if (columnKeys[row][col].equals("FORECAST")) {
                            StockItemUtils.calcValueByRate(activity, item);
                            StockItemUtils.calcValueByRate(activity, prevStkItem);
                            infoView.setText(PriceFormatter.abbreviateAmount(activity, item.marketType, item.extraE));
                            infoView.setTextColor(Color.CYAN);
                            // The formatted texts are compared, so a change that leaves the shown
                            // text the same does not flash.
                            if (!(PriceFormatter.abbreviateAmount(activity, prevStkItem.marketType, StockItemUtils.getFieldByKey(prevStkItem, columnKeys[row][col])))
                                    .equals(PriceFormatter.abbreviateAmount(activity, item.marketType, StockItemUtils.getFieldByKey(item, columnKeys[row][col])))) {
                                showAfterDelay(cell.getChildAt(2));
                            }
                        } else if (columnKeys[row][col].equals("DEAL_VOLUME")) {
                            infoView.setText(PriceFormatter.abbreviateAmount(activity, item.marketType, item.volume));
                            infoView.setTextColor(Color.YELLOW);
                            if (!(PriceFormatter.abbreviateAmount(activity, prevStkItem.marketType, prevStkItem.volume))
                                    .equals(PriceFormatter.abbreviateAmount(activity, item.marketType, item.volume))) {
                                showAfterDelay(cell.getChildAt(2));
                            }

                        } else if (columnKeys[row][col].equals("VOLUME")) {
                            // The shown text comes from prevStkItem.buy in mode 0, while the flash
                            // compares the buy fields of the previous and new items.
                            if ((AppState.showMode == 0 && !newStockDetail)) {
                                infoView.setText(PriceFormatter.abbreviateAmount(activity, prevStkItem.marketType, prevStkItem.buy));
                                infoView.setTextColor(Color.WHITE);
                            } else {
                                infoView.setStkItemKey(columnKeys[row][col]);
                                infoView.setSTKItem(stkItem24);
                            }
                            if (!((PriceFormatter.abbreviateAmount(activity, prevStkItem.marketType, prevStkItem.buy))
                                    .equals(PriceFormatter.abbreviateAmount(activity, item.marketType, item.buy)))) {
                                showAfterDelay(cell.getChildAt(2));
                            }

                        } else if (columnKeys[row][col].equals("DEAL_ADV")) {
                            // calcAvgPrice also writes openInterest, the same field ADV_PRICE
                            // uses, and runs on both items before the comparison.
                            StockItemUtils.calcAvgPrice(item);
                            StockItemUtils.calcAvgPrice(prevStkItem);
                            infoView.setText(item.openInterest);
                            infoView.setTextColor(Color.YELLOW);
                            if (!(prevStkItem.openInterest.equals(item.openInterest))) {
                                showAfterDelay(cell.getChildAt(2));
                            }

                        } else if (columnKeys[row][col].equals("BUY_ADV")) {
                            StockItemUtils.calcCbAverage(item);
                            StockItemUtils.calcCbAverage(prevStkItem);
                            // With either side missing, the cell shows "--" and no flash is
                            // triggered.
                            if ((item.extraF == null) || (prevStkItem.extraF == null)) {
                                infoView.setText(noValue);
                                infoView.setTextColor(Color.YELLOW);
                            } else {
                                infoView.setText(item.extraF);
                                infoView.setTextColor(Color.YELLOW);
                                if (!(prevStkItem.extraF.equals(item.extraF))) {
                                    showAfterDelay(cell.getChildAt(2));
                                }
                            }
                        } else if (columnKeys[row][col].equals("SELL_ADV")) {
                            StockItemUtils.calcCsAverage(item);
                            StockItemUtils.calcCsAverage(prevStkItem);
                            if ((item.extraG == null) || (prevStkItem.extraG == null)) {
                                infoView.setText(noValue);
                                infoView.setTextColor(Color.YELLOW);
                            } else {
                                infoView.setText(item.extraG);
                                infoView.setTextColor(Color.YELLOW);
                                if (!(prevStkItem.extraG.equals(item.extraG))) {
                                    showAfterDelay(cell.getChildAt(2));
                                }
                            }
                        } else if (columnKeys[row][col].equals("C_BUY")) {
                            // The displayed text comes from stkItem24, while the change test uses
                            // item against prevStkItem.
                            infoView.setText(PriceFormatter.abbreviateAmount(activity, stkItem24.marketType, stkItem24.amount));
                            infoView.setTextColor(Color.YELLOW);
                            if (!(prevStkItem.amount.equals(item.amount))) {
                                showAfterDelay(cell.getChildAt(2));
                            }
                        } else if (columnKeys[row][col].equals("C_SELL")) {
                            infoView.setText(PriceFormatter.abbreviateAmount(activity, stkItem24.marketType, stkItem24.bidPrice));
                            infoView.setTextColor(Color.YELLOW);
                            if (!(prevStkItem.bidPrice.equals(item.bidPrice))) {
                                showAfterDelay(cell.getChildAt(2));
                            }
                        } else if (columnKeys[row][col].equals("SELL")) {
                            infoView.setText(PriceFormatter.abbreviateAmount(activity, stkItem24.marketType, stkItem24.sell));
                            infoView.setTextColor(Color.YELLOW);
                            if (!(prevStkItem.sell.equals(item.sell))) {
                                showAfterDelay(cell.getChildAt(2));
                            }
                        } else if (columnKeys[row][col].equals("NO")) {
                            // Here "NO" hides only the value view, not the whole cell.
                            infoView.setVisibility(View.INVISIBLE);
                        } else if (columnKeys[row][col] != null && !(columnKeys[row][col].equals(noValue))) {
                            infoView.setStkItemKey(columnKeys[row][col]);
                            infoView.setSTKItem(item);
                            if (!(StockItemUtils.getFieldByKey(prevStkItem, columnKeys[row][col]).equals(
                                    StockItemUtils.getFieldByKey(item, columnKeys[row][col])))) {
                                showAfterDelay(cell.getChildAt(2));
                            }
                        }
                        infoView.invalidate();
                    }
                }
            }
        } else if (columnType.equals("OTHER")) {
            if(DetailQuoteFragment.debugEnabled){
                Log.d(logTag, "OTHER");
            }
            for (row = 0; row < rowCount; row++) {
                for (col = 0; col < columnsPerRow; col++) {
                    // prevStkItem is checked for null here, but the cell is not.
                    if ((StockItemUtils.getFieldByKey(item, columnKeys[row][col])) != null
                            && (prevStkItem != null)) {
                        cell = (PercentRelativeLayout) contentLayout.findViewWithTag(columnKeys[row][col]);
                        infoView = (DratetoTextView) cell.getChildAt(1);
                        infoView.setText(null);
                        if ((columnKeys[row][col].equals("ADV_PRICE"))) {
                            StockItemUtils.calcAdvPrice(item);
                            StockItemUtils.calcAdvPrice(prevStkItem);
                            infoView.setText(item.openInterest);
                            infoView.setTextColor(Color.YELLOW);
                            if (!(StockItemUtils.getFieldByKey(prevStkItem, columnKeys[row][col]).equals(
                                    StockItemUtils.getFieldByKey(item, columnKeys[row][col])))) {
                                showAfterDelay(cell.getChildAt(2));
                            }
                        } else if (columnKeys[row][col].equals("INSIDE")) {
                            infoView.setText(item.insideVolume);
                            infoView.setTextColor(Color.GREEN);
                            if (!(prevStkItem.insideVolume.equals(item.insideVolume))) {
                                showAfterDelay(cell.getChildAt(2));
                            }
                        } else if (columnKeys[row][col].equals("OUTSIDE")) {
                            StockItemUtils.calcOutsideVolume(item);
                            StockItemUtils.calcOutsideVolume(prevStkItem);
                            infoView.setText(item.outsideVolume);
                            infoView.setTextColor(Color.RED);
                            if (!(StockItemUtils.getFieldByKey(prevStkItem, columnKeys[row][col]).equals(
                                    StockItemUtils.getFieldByKey(item, columnKeys[row][col])))) {
                                showAfterDelay(cell.getChildAt(2));
                            }

                        } else if (columnKeys[row][col].equals("DEAL_ADV")) {
                            // The ratio is volume / sell with two decimals, and the formatted
                            // strings are compared. Volume "1500" over sell "600" gives "2.50", so
                            // a move to "1503" still shows "2.51" and flashes.
                            infoView.setText(String.format("%1.2f", (Float.parseFloat(item.volume) / Float.parseFloat(item.sell))));
                            infoView.setTextColor(Color.YELLOW);
                            if (!((String.format("%1.2f", (Float.parseFloat(prevStkItem.volume) / Float.parseFloat(prevStkItem.sell))))
                                    .equals(String.format("%1.2f", (Float.parseFloat(item.volume) / Float.parseFloat(item.sell)))))) {
                                showAfterDelay(cell.getChildAt(2));
                            }
                        } else if (columnKeys[row][col].equals("STARTDAY")) {
                            infoView.setStkItemKey(columnKeys[row][col]);
                            infoView.setSTKItem(item);
                            if (!(StockItemUtils.getFieldByKey(prevStkItem, columnKeys[row][col])
                                    .equals(StockItemUtils.getFieldByKey(item, columnKeys[row][col])))) {
                                showAfterDelay(cell.getChildAt(2));
                            }

                        } else if (columnKeys[row][col].equals("NO")) {
                            infoView.setVisibility(View.INVISIBLE);
                        } else if (columnKeys[row][col].equals("VOLUME")) {
                            if ((AppState.showMode == 0 && !newStockDetail)) {
                                infoView.setText(PriceFormatter.abbreviateAmount(activity, prevStkItem.marketType, prevStkItem.buy));
                                infoView.setTextColor(Color.WHITE);
                            } else {
                                infoView.setStkItemKey(columnKeys[row][col]);
                                infoView.setSTKItem(stkItem24);
                            }
                        } else {
                            // Any exception from the generic comparison, such as a null field in
                            // prevStkItem, is printed, and the loop moves on to the next cell.
                            try {
                                if (!columnKeys[row][col].equals(noValue)) {
                                    infoView.setStkItemKey(columnKeys[row][col]);
                                    infoView.setSTKItem(item);
                                    if (!(StockItemUtils.getFieldByKey(prevStkItem, columnKeys[row][col])
                                            .equals(StockItemUtils.getFieldByKey(item, columnKeys[row][col])))) {
                                        showAfterDelay(cell.getChildAt(2));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        infoView.invalidate();
                    }
                }
            }
        } else {
            if(DetailQuoteFragment.debugEnabled){
                Log.d(logTag, "一般股票");
            }
            // Cells are looked up by tag and skipped when absent. The special keys below are
            // handled only when both item and prevStkItem have a non-null field for the key.
            // Otherwise "NO" hides the value, and any other key is rebound and flashes when its
            // field first appears or differs.
            for (row = 0; row < rowCount; row++) {
                for (col = 0; col < columnsPerRow; col++) {
                    cell = (PercentRelativeLayout) contentLayout.findViewWithTag(columnKeys[row][col]);
                    if (cell != null) {
                        infoView = (DratetoTextView) cell.getChildAt(1);
                        infoView.setText(null);
                        if (StockItemUtils.getFieldByKey(item, columnKeys[row][col]) != null
                                && (prevStkItem != null)
                                && StockItemUtils.getFieldByKey(prevStkItem, columnKeys[row][col]) != null) {
                            if ((columnKeys[row][col].equals("ADV_PRICE"))) {
                                if(DetailQuoteFragment.debugEnabled){
                                    Log.d(logTag, "StkItemKey.ADV_PRICE");
                                }
                                StockItemUtils.calcAdvPrice(item);
                                StockItemUtils.calcAdvPrice(prevStkItem);

                                infoView.setText(item.openInterest);
                                // A "--" average is drawn white, and any other value yellow.
                                infoView.setTextColor(item.openInterest
                                        .equals(noValue) ? Color.WHITE : Color.YELLOW);

                                if (!(StockItemUtils.getFieldByKey(prevStkItem, columnKeys[row][col]).equals(
                                        StockItemUtils.getFieldByKey(item, columnKeys[row][col])))) {
                                    showAfterDelay(cell.getChildAt(2));
                                }
                            } else if (columnKeys[row][col].equals("NOFFSET")) {
                                if(DetailQuoteFragment.debugEnabled){
                                    Log.d(logTag, "StkItemKey.NOFFSET");
                                }

                                infoView.setStkItemKey(columnKeys[row][col]);
                                infoView.setSTKItem(item);
                                if (!(StockItemUtils.getFieldByKey(prevStkItem, columnKeys[row][col]).equals(
                                        StockItemUtils.getFieldByKey(item, columnKeys[row][col])))) {
                                    showAfterDelay(cell.getChildAt(2));
                                }
                            } else if (columnKeys[row][col].equals("RECKON")) {
                                if(DetailQuoteFragment.debugEnabled){
                                    Log.d(logTag, "StkItemKey.RECKON");
                                }
                                infoView.setStkItemKey(columnKeys[row][col]);
                                infoView.setSTKItem(item);
                                if (!(StockItemUtils.getFieldByKey(prevStkItem, columnKeys[row][col]).equals(
                                        StockItemUtils.getFieldByKey(item, columnKeys[row][col])))) {
                                    showAfterDelay(cell.getChildAt(2));
                                }
                            } else if (columnKeys[row][col].equals("CAPITAL")) {
                                if(DetailQuoteFragment.debugEnabled){
                                    Log.d(logTag, "StkItemKey.CAPITAL");
                                }
                                infoView.setText(PriceFormatter.abbreviateAmount(activity, item.marketType, item.endDay));
                                if (!(StockItemUtils.getFieldByKey(prevStkItem, columnKeys[row][col]).equals(
                                        StockItemUtils.getFieldByKey(item, columnKeys[row][col])))) {
                                    showAfterDelay(cell.getChildAt(2));
                                }
                            } else if (columnKeys[row][col].equals("INSIDE")) {
                                if(DetailQuoteFragment.debugEnabled){
                                    Log.d(logTag, "StkItemKey.INSIDE");
                                }
                                // Both modes show the same text and color; mode 0 without the flag
                                // compares insideVolume directly, and the others compare through
                                // getFieldByKey.
                                if (AppState.showMode == 0 && (!newStockDetail)) {
                                    infoView.setText(item.insideVolume);
                                    infoView.setTextColor(item.insideVolume == null ? Color.WHITE : Color.GREEN);
                                    if (!(prevStkItem.insideVolume.equals(item.insideVolume))) {
                                        showAfterDelay(cell.getChildAt(2));

                                    }
                                } else {
                                    infoView.setText(item.insideVolume);
                                    infoView.setTextColor(item.insideVolume == null ? Color.WHITE : Color.GREEN);
                                    if (!(StockItemUtils.getFieldByKey(prevStkItem, columnKeys[row][col]).equals(
                                            StockItemUtils.getFieldByKey(item, columnKeys[row][col])))) {
                                        showAfterDelay(cell.getChildAt(2));
                                    }
                                }

                            } else if (columnKeys[row][col].equals("OUTSIDE")) {
                                if(DetailQuoteFragment.debugEnabled){
                                    Log.d(logTag, "StkItemKey.OUTSIDE");
                                }

                                StockItemUtils.calcOutsideVolume(item);
                                StockItemUtils.calcOutsideVolume(prevStkItem);

                                if (AppState.showMode == 0 && !newStockDetail) {
                                    infoView.setText(item.outsideVolume);
                                    // An outside volume of "0" is drawn white, and any other value
                                    // red.
                                    infoView.setTextColor(item.outsideVolume
                                            .equals("0") ? Color.WHITE : Color.RED);
                                    if (!(prevStkItem.outsideVolume.equals(item.outsideVolume))) {
                                        showAfterDelay(cell.getChildAt(2));
                                    }
                                } else {
                                    infoView.setText(item.outsideVolume);
                                    infoView.setTextColor(item.outsideVolume
                                            .equals("0") ? Color.WHITE : Color.RED);
                                    if (!(StockItemUtils.getFieldByKey(prevStkItem, columnKeys[row][col]).equals(
                                            StockItemUtils.getFieldByKey(item, columnKeys[row][col])))) {
                                        showAfterDelay(cell.getChildAt(2));
                                    }
                                }
                            } else if (columnKeys[row][col].equals("STARTDAY")) {
                                if(DetailQuoteFragment.debugEnabled){
                                    Log.d(logTag, "StkItemKey.STARTDAY");
                                }
                                infoView.setStkItemKey(columnKeys[row][col]);
                                infoView.setSTKItem(item);
                                if (!(StockItemUtils.getFieldByKey(prevStkItem, columnKeys[row][col]).equals(
                                        StockItemUtils.getFieldByKey(item, columnKeys[row][col])))) {
                                    showAfterDelay(cell.getChildAt(2));
                                }
                            } else if (columnKeys[row][col].equals("UP_PRICE")) {
                                if (StockTypeUtil.isTradable(stkItem24)) {
                                    infoView.setText(PriceFormatter.formatPrice(prevStkItem.marketType, prevStkItem.limitUp));
                                } else {
                                    infoView.setText("--");
                                }
                                infoView.setTextColor(Color.WHITE);
                            } else if (columnKeys[row][col].equals("DOWN_PRICE")) {
                                if (StockTypeUtil.isTradable(stkItem24)) {
                                    infoView.setText(PriceFormatter.formatPrice(prevStkItem.marketType, prevStkItem.limitDown));
                                } else {
                                    infoView.setText("--");
                                }
                                infoView.setTextColor(Color.WHITE);
                            } else if (columnKeys[row][col].equals("YCLOSE_2")) {
                                infoView.setStkItemKey(columnKeys[row][col]);
                                infoView.setSTKItem(item);
                            } else {
                                // Remaining keys are not rebound here and flash only in mode 0
                                // without the new-detail flag.
                                if (AppState.showMode == 0
                                        && (!(newStockDetail))
                                        && (!(columnKeys[row][col].equals(noValue)))
                                        && (!(StockItemUtils.getFieldByKey(prevStkItem, columnKeys[row][col]).equals(
                                        StockItemUtils.getFieldByKey(item, columnKeys[row][col]))))) {
                                    showAfterDelay(cell.getChildAt(2));
                                }

                            }
                        } else if (columnKeys[row][col].equals("NO")) {
                            infoView.setVisibility(View.INVISIBLE);
                        } else {
                            if (!(columnKeys[row][col].equals(noValue))) {
                                if(DetailQuoteFragment.debugEnabled){
                                    Log.d(logTag, "!infoValue[i][j].equals(--)");
                                }
                                infoView.setStkItemKey(columnKeys[row][col]);
                                infoView.setSTKItem(item);

                                // A field that was null before and is present now counts as a
                                // change; a field that is null in both items does not flash.
                                if (StockItemUtils.getFieldByKey(prevStkItem, columnKeys[row][col]) == null) {
                                    if (StockItemUtils.getFieldByKey(item, columnKeys[row][col]) != null) {
                                        showAfterDelay(cell.getChildAt(2));
                                    }
                                } else {
                                    if (!(StockItemUtils.getFieldByKey(prevStkItem, columnKeys[row][col]).equals(
                                            StockItemUtils.getFieldByKey(item, columnKeys[row][col])))) {
                                        showAfterDelay(cell.getChildAt(2));
                                    }
                                }
                            }
                        }
                        try {
                            infoView.invalidate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (row == inOutRowIndex) {
                    View rowLayout = contentLayout.findViewWithTag("InOutBar" + row);
                    if (rowLayout != null) {
                        updateInOutBar(rowLayout);
                    }
                }
            }
        }
    }

    /**
     * Only STOCK_PUSH events are handled. The shown item is merged into prevStkItem before
     * stkItem24 is replaced from ObserverCenter.stateBundle, not from the stateBundle argument.
     * That way prevStkItem holds the values that were on screen when updateData compares. Then the
     * push flag is set and slotEleven is posted to uiHandler.
     */
    @Override
    public void onNotify(EnumSet.ObserverType objectType, Bundle stateBundle,
                         Bundle body) {
        if (objectType != EnumSet.ObserverType.WINDOW_CHANGE && objectType == EnumSet.ObserverType.STOCK_PUSH) {
            StockItemUtils.mergeItemTracked(prevStkItem, stkItem24, true);
            stkItem24 = (STKItem) ObserverCenter.stateBundle.getParcelable(ConfigKeys.KEY_STK_ITEM);
            hasPushUpdate = true;
            uiHandler.sendEmptyMessage(slotEleven);
        }
    }

    /**
     * Rebuilds columns and redraws through initData; onConfigurationChanged calls it when
     * returning to portrait.
     */
    @Override
    public void refresh() {
        initData();
    }

    /**
     * For the same code, the new item is merged into prevStkItem, so earlier values stay available
     * for comparison. For a different code, prevStkItem becomes the same object as stkItem24, so
     * no field differs until the next push. Nothing is redrawn here.
     */
    @Override
    public void onItemSelected(STKItem stkItem) {
        if ((prevStkItem != null) && (prevStkItem.code.equals(stkItem.code))) {
            StockItemUtils.mergeItemTracked(prevStkItem, stkItem, true);
        } else {
            prevStkItem = stkItem;
        }
        stkItem24 = stkItem;

    }

    /**
     * Both arguments are ignored; the flag is set and slotEleven posted as for a push.
     */
    @Override
    public void onItemPairSelected(STKItem stkSource,
                                   STKItem stkAnchored) {
        hasPushUpdate = true;
        uiHandler.sendEmptyMessage(slotEleven);
    }

    @Override
    public void onDismiss() {
        // Drops every pending uiHandler message and callback, as onDestroyView does.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Mode 0 hides the action bar once the activity exists; getActionBar must return non-null
        // at that point.
        if (AppState.showMode == 0) {
            getActionBar().hide();
        }

        // Only a composite fragment in mode 3 without the "Simple" flag calls its parent;
        // getParentFragment is dereferenced, so a parent must exist.
        if (composite && (AppState.showMode == 3) && (!config.getBoolean("Simple"))) {
            getParentFragment().onActivityResult(1, 0, null);
        }
    }

    /**
     * Status 0 is routed by server name. The suffix code built with true posts slotThirteen when
     * the shared item position is 2. The one built with false resubscribes the code, for
     * non-composite fragments only. Any other status clears the host.
     */
    @Override
    protected void onResponse(StatusEvent event) {

        if (event.state == 0) {
            PublishTelegram telegram = PublishTelegram.getInstance();
            // stkItem24.code is read for both server-name tests, so a status event must not arrive
            // while stkItem24 is null.
            if (event.serverName
                    .equals(telegram.getSuffixMarketCode(
                            stkItem24.code, true))) {
                // The position is read from the shared ObserverCenter.stateBundle, not from the
                // event.
                if (ObserverCenter.stateBundle.getInt(ConfigKeys.KEY_ITEM_POSITION) == 2) {
                    uiHandler.sendEmptyMessage(slotThirteen);
                }
            } else if ((event.serverName.equals(telegram.getSuffixMarketCode(stkItem24.code, false))) && (!composite)) {
                telegram.subscribe(telegram.getSuffixMarketCode(stkItem24.code, false), stkItem24.code);
            }
        } else {
            host.clearData();
        }
    }

    // Fills the inside/outside volume ratio bar and its percentage labels
    private void updateInOutBar(View rowLayout) {
        // Unparsable amounts count as 0. A null or empty volume string, or a null stkItem24, makes
        // the BigDecimal step throw, and the catch supplies zero.
        BigDecimal insideAmount;
        try {
            insideAmount = new BigDecimal(stkItem24.insideVolume);
        } catch (Exception e) {
            insideAmount = new BigDecimal("0");
        }

        BigDecimal outsideAmount;

        try {
            outsideAmount = new BigDecimal(stkItem24.outsideVolume);
        } catch (Exception e) {
            outsideAmount = new BigDecimal("0");
        }

        // inside / total is cut to two decimals, rounding down, then multiplied by 100. Inside 300
        // and outside 700 give 0.30 and 30.00; inside 1 and outside 2 give 0.33 and 33.00. A zero
        // total makes divide throw ArithmeticException, which is caught as 0.
        BigDecimal total = insideAmount.add(outsideAmount);
        BigDecimal insidePercent;
        try {
            insidePercent = insideAmount.divide(total, 2, RoundingMode.FLOOR)
                    .multiply(new BigDecimal("100"));
        } catch (Exception e) {
            insidePercent = new BigDecimal("0");
        }

        // The outside share is the remainder, so 30 leaves 70 and 33 leaves 67. The progress bar
        // then gets insidePercent times 100, for example 3000 for 30.00. The secondary progress is
        // 10000 whenever that value is non-zero, else 0.
        BigDecimal outsidePrecent = new BigDecimal("100").subtract(insidePercent);

        ((ProgressBar) (rowLayout.findViewById(ViewIds.best_five_frame_view_progress_bar_in_out))).setProgress(
                insidePercent.multiply(new BigDecimal("100")).intValue());
        ((ProgressBar) rowLayout.findViewById(ViewIds.best_five_frame_view_progress_bar_in_out))
                .setSecondaryProgress(insidePercent.multiply(new BigDecimal("100")).intValue() == 0 ? 0 : 10000);
        // The bar is already set at this point, so a null item still resets it to 0 and leaves the
        // percentage labels as they were.
        if (stkItem24 == null) {
            return;
        }
        String marketType = stkItem24.marketType == null ? "" : stkItem24.marketType;
        String type = stkItem24.type == null ? "" : stkItem24.type;
        // Market "01" or "02" with type "ZZ", and market "05", show "--%" on both sides. Others
        // show the integer share, or "--%" when the raw volume string is null or empty, even
        // though it was counted as 0 above.
        if (((marketType.equals("01")) || (marketType.equals("02"))) && (type.equals("ZZ"))) {
            ((TextView) (rowLayout.findViewById(ViewIds.best_five_frame_view_text_in))).setText(String.format("%s%%", "--"));
            ((TextView) (rowLayout.findViewById(ViewIds.best_five_frame_view_text_out))).setText(String.format("%s%%", "--"));
        } else if (marketType.equals("05")) {
            ((TextView) (rowLayout.findViewById(ViewIds.best_five_frame_view_text_in))).setText(String.format("%s%%", "--"));
            ((TextView) (rowLayout.findViewById(ViewIds.best_five_frame_view_text_out))).setText(String.format("%s%%", "--"));

        } else {
            ((TextView) (rowLayout.findViewById(ViewIds.best_five_frame_view_text_in))).setText(String.format("%s%%",
                    ((stkItem24.insideVolume == null || (stkItem24.insideVolume).equals("")) ? "--" : String.valueOf(insidePercent.intValue()))
            ));
            ((TextView) (rowLayout.findViewById(ViewIds.best_five_frame_view_text_out))).setText(String.format("%s%%",
                    ((stkItem24.outsideVolume == null || (stkItem24.outsideVolume).equals("")) ? "--" : String.valueOf(outsidePrecent.intValue()))
            ));
        }
        // The in/out caption is set only when the row has that view and properties are available.
        // Its size is 12 dp converted to pixels.
        if ((!(rowLayout.findViewById(ViewIds.best_five_frame_view_text_in_out) == null)) && (!(getProps(activity) == null))) {
            ((TextView) (rowLayout.findViewById(ViewIds.best_five_frame_view_text_in_out)))
                    .setText(getProps(activity).getProperty("BEST_FIVE_INOUT", ""));
            ((TextView) (rowLayout.findViewById(ViewIds.best_five_frame_view_text_in_out)))
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 12));
        }
    }
}
