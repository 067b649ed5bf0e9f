/*
 * Shows the stock list as a grid inside a ViewPager, with one RecyclerView page per tab built by
 * FinanceGridPagerAdapter. setItems keeps a private copy of the list in stocks, ending with an
 * empty footer item. refresh, setFooterVisible, updateItem and the handler push that list into the
 * FinanceGridAdapter of the current page, which findPageView locates. GridPageListener reports
 * page changes through callback.dispatch. adapterReady gates updateItem: the listener clears it on
 * each selection, and refresh or setFooterVisible sets it again. The first visible row is recorded
 * by onPause and getSortMode, saved by saveState, and scrolled back to by setFooterVisible when
 * resetScrollY is set.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.drateto.function.DimensionIds;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.StockItemUtils;

import java.util.ArrayList;

/**
 * Grid display of the finance list, one page per tab.
 */
public class FinanceGridFragment extends BaseSearchView {

    private final int colorGrey = -12169905;

    private final int colorRed = -8312797;

    private final int colorGreen = -15972861;

    private final int colorBrown = -9613824;

    private final int colorDarkGrey = -14079187;

    private final int colorBlack = -15657962;
    /*********** resource variable **********/
    float headerPadding;

    float nameTextSize;

    float codeTextSize;

    float priceTextSize;

    float changeTextSize;

    float rateTextSize;

    float volumeTextSize;

    float timeTextSize;

    float cellPadding;

    float borderWidth;
    /************ mode set **************/
    int modeOne = 1;
    int modeTwo = 2;
    int modeThree = 3;
    final int modeDefault = modeOne;

    private ViewPager.OnPageChangeListener pageListener = new GridPageListener(this);
    private FinanceGridPagerAdapter adapter;
    private int statusBarHeight;
    private int availableHeight;
    private int visibleColumns = 5;
    /**
     * RefreshHandlerCallback handles message 1, which redraws the current page from stocks.
     */
    private Handler handler = new Handler(new RefreshHandlerCallback(this));

    boolean resetScrollY = false;

    private int currentPage = 0;

    /**
     * Codes of stocks flagged by setItems and onDestroy: items that pass isSpecialItemAlt while
     * expanded is set.
     */
    Bundle selections;
    ViewPager pager;
    ArrayList<STKItem> stocks;
    int columnWidth;
    int scrollState = 0;
    /**
     * Set when a page is selected mid-drag; GridPageListener reports that page once scrolling
     * stops.
     */
    boolean pendingPageChange = false;
    boolean adapterReady = false;
    /**
     * Set just before code calls pager.setCurrentItem, so the page listener skips one dispatch.
     */
    boolean programmaticSelect = false;
    private int scrollPosition = 0;

    public FinanceGridFragment() {
    }

    /**
     * Init
     */
    @Override
    public void init(Activity activity, Bundle savedState) {
        super.init(activity, savedState);
        statusBarHeight = DimensionTextUtility.getStatusBarHeight(activity);
        // Height left for the grid: screen height minus the action bar, toolbar and status bar, in
        // pixels.
        availableHeight = (int) DimensionTextUtility.getScreenHeight(activity) - activity.getResources().getDimensionPixelSize(DimensionIds.actionbar_height) - activity.getResources().getDimensionPixelSize(DimensionIds.toolbar_height) - statusBarHeight;
        gap = (int) DimensionTextUtility.scaleDp(activity, 4);
        columns = (int) DimensionTextUtility.scaleDp(activity, 1);
        // The int cast truncates, so a scaled value below 1, such as 0.75, would give 0; this
        // guard keeps at least 1.
        if (columns < 1)
            columns = 1;

        // Integer division: with availableHeight 1000 and gap 8, (1000 - 6 * 8) / 5 = 190.
        columnWidth = (availableHeight - (visibleColumns + 1) * gap) / 5;

        headerPadding = DimensionTextUtility.scaleDp(activity, 17);
        nameTextSize = DimensionTextUtility.scaleDp(activity, 13);
        codeTextSize = DimensionTextUtility.scaleDp(activity, 12);
        priceTextSize = DimensionTextUtility.scaleDp(activity, 32);
        changeTextSize = DimensionTextUtility.scaleDp(activity, 17);
        rateTextSize = DimensionTextUtility.scaleDp(activity, 17);
        volumeTextSize = DimensionTextUtility.scaleDp(activity, 17);
        timeTextSize = DimensionTextUtility.scaleDp(activity, 17);
        cellPadding = DimensionTextUtility.scaleDp(activity, 5);
        borderWidth = DimensionTextUtility.scaleDp(activity, 2);

        // Without a saved bundle, a scrollPosition above 0 left on this instance (by onPause,
        // getSortMode or scrollToPosition2) is still reapplied. With a bundle, both values come
        // from the keys written by saveState.
        if (savedState == null) {
            if (scrollPosition > 0) {
                resetScrollY = true;
            } else {
                scrollPosition = 0;
                resetScrollY = false;
            }
        } else {
            scrollPosition = savedState.getInt("scrollYPos");
            resetScrollY = savedState.getBoolean("ResetY");
        }
    }

    /**
     * To record the status of scrolling position.
     *
     * @param state The status of this fragment.
     */
    @Override
    public void saveState(Bundle state) {

        state.putInt("scrollYPos", scrollPosition);
        state.putBoolean("ResetY", resetScrollY);
    }

    /**
     * Set container and build the tab pager.
     */
    @Override
    public void setContainer(ViewGroup container) {
        contentView = LayoutInflater.from(activity).inflate(LayoutIds.fragment_finance_list_manager_grid, container, false);
        pager = (ViewPager) contentView.findViewById(ViewIds.finance_list_manager_viewpager);

        adapter = new FinanceGridPagerAdapter(this, activity);
        // A null tabNames gives zero pages.
        adapter.setCount(tabNames == null ? 0 : tabNames.length);
        pager.setAdapter(adapter);

        // When selected is set, the page comes from findMyStockIndex, or is the last tab when that
        // returns -1. sortAscending uses tabNames.length, one past the last index. Otherwise the
        // loop keeps scanning and the last tab whose name equals tabName wins. With no tabs, the
        // earlier currentPage is kept.
        for (int i = 0; tabNames != null && i < tabNames.length; i++) {
            if (selected) {
                int index = findMyStockIndex();
                currentPage = index == -1 ? tabNames.length - 1 : index;
                break;
            } else if (sortAscending) {
                currentPage = tabNames.length;
                break;
            } else if (tabName.equals(tabNames[i])) {
                currentPage = i;
            }
        }

        pager.setCurrentItem(currentPage);

        // The listener is added after setCurrentItem, so the initial page choice is not reported.
        pager.addOnPageChangeListener(pageListener);
    }

    /**
     * Copy items from stock list manager and add a footer item.
     *
     * @param items Items to initially display.
     */
    @Override
    public void setItems(ArrayList<STKItem> items) {
        ArrayList<STKItem> multigraphItems;
        if (selections == null) {
            selections = new Bundle();
        } else {
            selections.clear();
        }

        if (items != null) {
            // Each entry is a new STKItem filled by copyItem, so merges in updateItem change these
            // objects rather than the ones passed in.
            multigraphItems = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                STKItem item = items.get(i);
                STKItem newItem = new STKItem();
                StockItemUtils.copyItem(newItem, item);
                multigraphItems.add(newItem);
                if (expanded && AppState.isSpecialItemAlt(item)) {
                    selections.putBoolean(item.code, true);
                }
            }
        } else {
            multigraphItems = new ArrayList<>();
        }

        // Footer item.
        multigraphItems.add(new STKItem());
        // stocks always ends with the footer, so its size is the input size plus one. A null input
        // gives just the footer.
        stocks = multigraphItems;
    }

    @Override
    public void restoreState(Bundle state) {

    }

    @Override
    public void reload() {

    }

    @Override
    public void refresh() {

        adapterReady = true;

        RecyclerView liveView = (RecyclerView) ((FinanceGridPagerAdapter) pager.getAdapter()).findPageView(pager);
        FinanceGridAdapter fginnceAdapter = null;
        if (liveView != null) {
            fginnceAdapter = (FinanceGridAdapter) liveView.getAdapter();
            fginnceAdapter.setItems(stocks);
            fginnceAdapter.notifyDataSetChanged();
        } else {
            // The current page may not exist yet right after a switch; one retry runs 500 ms
            // later.
            new Handler().postDelayed(new RefreshRunnable(this), 500);
        }
    }

    @Override
    public void setFooterVisible(boolean visible) {

        adapterReady = true;

        RecyclerView liveView = (RecyclerView) ((FinanceGridPagerAdapter) pager.getAdapter()).findPageView(pager);
        FinanceGridAdapter fginnceAdapter = null;
        if (liveView != null) {
            fginnceAdapter = (FinanceGridAdapter) liveView.getAdapter();
            fginnceAdapter.setItems(stocks);
            // The recorded row is applied once and scrollPosition drops to 0. resetScrollY is left
            // as it is.
            if (resetScrollY) {
                liveView.getLayoutManager().scrollToPosition(scrollPosition);
                scrollPosition = 0;
            }
            fginnceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendItems(ArrayList<STKItem> items) {

    }

    /**
     * Update item. The fragment will notify adapter to change the content of items.
     *
     * @param position Item position.
     * @param newItem  Updated information of specific stock.
     */
    @Override
    public void updateItem(int position, STKItem newItem, boolean fromChip) {

        // Updates are ignored between a page selection and the next refresh or setFooterVisible,
        // and also when no current page is found.
        if (adapterReady) {
            RecyclerView liveView = (RecyclerView) ((FinanceGridPagerAdapter) pager.getAdapter()).findPageView(pager);
            FinanceGridAdapter fginnceAdapter = null;
            if (liveView != null) {
                fginnceAdapter = (FinanceGridAdapter) liveView.getAdapter();

                if (stocks != null && position < stocks.size()) {
                    STKItem item = stocks.get(position);
                    // The code check drops an update whose position now holds a different stock,
                    // for example after the list changed.
                    if (item.code.equals(newItem.code)) {
                        StockItemUtils.mergeItem(item, newItem);
                        stocks.set(position, item);

                        fginnceAdapter.setItems(stocks);
                        // With ads enabled the adapter has a header row first, so list position 3
                        // is adapter row 4.
                        fginnceAdapter.notifyItemChanged(googleAdEnabled ? position + 1 : position);
                    }
                }
            }
        }
    }

    @Override
    public void onRestore(Bundle savedState) {

    }

    /**
     * Not used.
     */
    @Override
    public void setCollapsed(boolean collapsed) {

    }

    @Override
    public void clear() {
        // No use function.
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return false;
    }

    @Override
    public void onDestroy() {

        if (selections == null) {
            selections = new Bundle();
        } else {
            selections.clear();
        }

        if (stocks != null) {
            for (int i = 0; i < stocks.size(); i++) {
                // Rebuilds selections from the current stocks the same way setItems does, and
                // clears indexFlag on each flagged item.
                if (expanded && AppState.isSpecialItemAlt(stocks.get(i))) {
                    selections.putBoolean(stocks.get(i).code, true);
                    stocks.get(i).indexFlag = false;
                }
            }
        }
    }

    /** A long press on a cell starts: the pager keeps out of the rest of that gesture. */
    void onLongPressStart() {
        pager.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onPause() {
        RecyclerView liveView = (RecyclerView) ((FinanceGridPagerAdapter) pager.getAdapter()).findPageView(pager);
        GridLayoutManager layoutManager;
        try {
            // A missing page, or a layout manager that is not a GridLayoutManager, throws here.
            // The exception is ignored and the previous scrollPosition is kept.
            layoutManager = (GridLayoutManager) liveView.getLayoutManager();
            int firstItem = layoutManager.findFirstCompletelyVisibleItemPosition();
            scrollPosition = firstItem;
        } catch (Exception e) {
        }

        // Makes the next setFooterVisible scroll back to the recorded row.
        resetScrollY = true;

        // In this class, the listener is added again only by setContainer.
        pager.removeOnPageChangeListener(pageListener);
    }

    @Override
    public boolean isRowEnabled(int position) {

        // Marks the coming page change as made by code, so GridPageListener skips one dispatch.
        // The method always returns true.
        programmaticSelect = true;

        currentPage = position;
        pager.setCurrentItem(position);

        return true;
    }

    /**
     * Only records the index; the pager is not moved.
     */
    public void setPage(int page) {
        if (page != currentPage) {
            currentPage = page;
        }
    }

    /**
     * Spacing between cells in pixels, set from 4 dp in init.
     */
    int gap;
    int columns;

    /**
     * Returns the first completely visible row of the current page and stores it in
     * scrollPosition. The value is -1 when no row is fully visible, and 0 when the page or its
     * grid layout manager is missing.
     */
    @Override
    public int getSortMode() {

        GridLayoutManager layoutManager;
        RecyclerView liveView = (RecyclerView) ((FinanceGridPagerAdapter) pager.getAdapter()).findPageView(pager);
        try {
            layoutManager = (GridLayoutManager) liveView.getLayoutManager();
            int firstItem = layoutManager.findFirstCompletelyVisibleItemPosition();
            scrollPosition = firstItem;
        } catch (Exception e) {
            scrollPosition = 0;
        }

        return scrollPosition;
    }

    @Override
    public void scrollToPosition2(int position) {

        // Only stores the row. It takes effect when setFooterVisible runs with resetScrollY set,
        // or when init finds it above 0.
        this.scrollPosition = position;
    }
}
