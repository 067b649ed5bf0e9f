/*
 * Shows a list of STKItem rows in an expandable list view, with a title row of sortable data
 * columns, a pull-down refresh header and live updates for each cell. Setup runs in order: init
 * restores scroll and column state from a Bundle or loads defaults, setContainer inflates the
 * layout and builds the title views, setItems stores deep copies of the incoming items, and
 * refresh attaches a new FinanceListAdapter and expands every group. Live data enters through
 * updateItem, which maps an item index to a group row and calls refreshRow. refreshRow merges the
 * snapshot into the cached copy and redraws only the visible views whose tags still name that row.
 * Title taps are served by findItems, which sets the sort arrows and returns a sorted copy built
 * by sortedCopy. The listener and handler objects created here all receive this instance and share
 * its package-private scroll, sort and pull-down fields.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.ScrollerCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.AnimRes;
import com.drateto.function.DimenIds;
import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.MessageRecordUtil;
import com.drateto.function.util.StockStatusViews;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceListExpanableListView;
import com.drateto.widget.FinanceRowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

/**
 * Keeps its own copies of the items, so sorting and live merges never change the caller's list.
 * Index lookups into that copy assume one group row per item, shifted by one row when
 * googleAdEnabled is set.
 */
public class FinanceListFragment extends BaseSearchView
{
    private final int scrollDuration;
    private final int scrollAnimDuration;
    private final int defaultMode;
    private final int delayTextDuration;
    private final int messageInterval;
    /**
     * Side length in pixels of the sort arrow drawables; init sets it to a third of 48 scaled dp.
     */
    private int arrowSize;
    /**
     * Set in init to a twenty-fourth of the screen height; updateHeader compares the header's
     * bottomMargin against it.
     */
    int maxPullDistance;
    /**
     * Set in init to a fifteenth of the screen height and passed to the list view as its maximum
     * pull-down distance.
     */
    int pullThreshold;
    /**
     * Delay in milliseconds for the next redraw message queued by refreshRow, stepped by 250 each
     * loop pass.
     */
    private int delayOffset;
    /**
     * Column index range, inclusive, that refreshChangedCells treats as on screen; it is
     * recomputed from scrollX on every animated update.
     */
    private double visibleStartColumn;
    private double visibleEndColumn;
    /**
     * Horizontal offset of the data columns; setContainer applies it to dataLayout and
     * refreshChangedCells derives the visible columns from it.
     */
    int scrollX;
    /**
     * First visible list position; getSortMode and scrollToPosition2 set it, and
     * setFooterVisible(false) scrolls back to it together with scrollYTop.
     */
    int scrollY;

    /**
     * Column keys in display order; each one is also the tag of its title TextView in dataLayout
     * and the message property key for its label.
     */
    String[] columnNames;
    int scrollYTop;
    int lastColumnIndex;

    /**
     * Sort step for sortColumn as read by findItems: 0 shows no arrow and returns no list, 1 sorts
     * with inverse false under a down arrow, and any other value sorts with inverse true under an
     * up arrow.
     */
    int sortState;
    private Handler updateHandler;
    /**
     * Column the last sort applied to; a tap on any other column restarts at state 1.
     */
    private String sortColumn;
    private Properties appProperties;
    Bundle pendingBundle;
    /**
     * Registered in setContainer only while neither expanded nor selected is set, and removed in
     * onPause.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    LinearLayout headerLayout;

    /**
     * When true the title row sits at scroll 0 with the description arrow shown; when false it is
     * shifted three quarters of the screen width with the name arrow shown. The back key returns
     * it to false.
     */
    boolean isTouchName;
    boolean scrollToPending;
    boolean isPulling;
    boolean isRefreshing;
    boolean isDataLoaded;
    boolean pullDownEnabled;
    boolean isDetached;
    /**
     * Set by refreshChangedCells when any column value changed; refreshRow queues redraw messages
     * while it is set and then clears it.
     */
    private boolean hasPendingUpdate;
    /**
     * Read from preferences in init, defaulting to false, and passed to updateStatusIcons for
     * every row redraw.
     */
    boolean showDescriptionTag;
    // The mode-4 column set and the special-mode row width; nothing in this list turns them on.
    boolean isV2Mode;
    boolean useSpecialMode;

    String[] symbols;
    /* ------------------ Widgets ------------------ */
    ImageView nameArrow;
    /**
     * Title container holding one TextView per column name, added by initColumnTitles; findItems
     * looks each one up by its tag.
     */
    FinanceDataLayout dataLayout;
    /**
     * A quarter of the screen width; every title and header width is a multiple of it, so four
     * columns fill the screen.
     */
    int columnWidth;
    ImageView descriptionArrow;
    private TextView nameColumn;
    private TextView descriptionColumn;
    private TextView codeListText;
    /**
     * Deep copies made by setItems; refreshRow merges snapshots into these, and sortedCopy copies
     * them again before sorting.
     */
    ArrayList<STKItem> items;
    FinanceListExpanableListView listView;
    FinanceListAdapter adapter;
    /**
     * Created once in initTitleViews and reused on later setContainer calls; titleScroller drives
     * the title row animation started by the back key.
     */
    ScrollerCompat headerScroller;
    ScrollerCompat titleScroller;

    /* ------------------ Lifecycle ------------------ */
    public FinanceListFragment() {
        this.defaultMode = 1;
        this.scrollDuration = 1500;
        this.isTouchName = false;
        this.scrollToPending = false;
        this.pullDownEnabled = false;
        // Starts as detached; onPause sets it back to true.
        this.isDetached = true;
        this.showDescriptionTag = true;
        this.delayTextDuration = 3000;
        this.pullThreshold = 0;
        this.maxPullDistance = 0;
        this.scrollAnimDuration = 1500;
        this.messageInterval = 250;
        this.lastColumnIndex = 0;
        this.scrollX = 0;
        this.scrollY = 0;
        this.scrollYTop = 0;
        this.isSorting = false;
        this.sortState = 0;
        this.visibleStartColumn = 0.0;
        // The initial visible column window covers indexes 0 to 2, until refreshChangedCells
        // recomputes it.
        this.visibleEndColumn = 2.0;
        this.delayOffset = 0;
        this.hasPendingUpdate = false;
        // Both helpers hold this instance: the listener is attached on the first layout pass, and
        // the handler receives the delayed redraw messages from refreshRow.
        this.layoutListener = new LayoutReadyListener(this);
        this.updateHandler = new Handler(new RefreshHandler(this));
    }
    /**
     * Declared after the constructor but without an initializer, so the false assigned in the
     * constructor is kept.
     */
    private boolean isSorting;

    @Override
    public void init(final Activity activity, final Bundle bundle) {
        // The base init runs first, which sets up the activity used below.
        super.init(activity, bundle);

        // Restores the state written by restoreState, so the keys must match the ones used
        // there.
        if (bundle != null) {
            scrollToPending = bundle.getBoolean("isScrollTo");
            scrollY = bundle.getInt("scrollYPos");
            scrollYTop = bundle.getInt("scrollYTop");
            scrollX = bundle.getInt("scrollXPos");
            isTouchName = bundle.getBoolean("isTouchName");
            pullDownEnabled = bundle.getBoolean("enablePullDown");
            columnNames = bundle.getStringArray("ColumnName");
        } else {
            scrollToPending = false;
            /* reset tracked positions */
            if (scrollY <= 0) {
                scrollY = 0;
            }
            scrollYTop = 0;
            scrollX = 0;
            isTouchName = false;
            pullDownEnabled = false;
            /* load columns by mode */
            if (isV2Mode) {
                // isV2Mode selects the column set for mode 4; otherwise the mode 0 set is loaded.
                columnNames = StockItemUtils.loadColumnsForMode(activity, 4);
            } else {
                columnNames = StockItemUtils.loadColumnsForMode(activity, 0);
            }
        }

        isPulling = false;
        isDataLoaded = false;
        isRefreshing = false;

        /* pull thresholds */
        pullThreshold = (int)(DimensionTextUtility.getScreenHeight(activity) / 15.0f);
        maxPullDistance = (int)(DimensionTextUtility.getScreenHeight(activity) / 24.0f);

        /* last changeable column index */
        if (isV2Mode) {
            // With 10 columns this gives 9 in V2 mode and 7 otherwise; columnNames must be
            // non-null by here, whether restored or loaded.
            lastColumnIndex = columnNames.length - 1;
        }
        else {
            lastColumnIndex = columnNames.length - 3;
        }

        // Integer division after the cast: if scaleDp returns 144, arrowSize is 48.
        arrowSize = (int) DimensionTextUtility.scaleDp(activity, 48) / 3;

        /* 讀取資料設定 */
        final EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.openDefault();
        // Missing settings fall back to false, so description tags stay hidden until the setting
        // is stored.
        showDescriptionTag = prefs.getBoolean2("StockDescriptionTagSetting", false);
        appProperties = ConfigLoader.loadConfigProperties(activity);

        /* flashing is only allowed when the app settings list it */
        if (!Arrays.asList(appProperties.getProperty("APP_SET_Code", "").split(",")).contains("FlashingItemNameSetting")) {
            // Entries are compared whole after splitting on commas, without trimming. An absent
            // property splits to a single empty entry, which also turns flashing off. This line
            // can only turn flashing off, never on.
            flashing = false;
        }
    }

    @Override
    public void restoreState(final Bundle outState) {
        // Writes the same keys init reads back, so adding saved state means changing both methods.
        outState.putBoolean("isScrollTo", scrollToPending);
        outState.putInt("scrollYPos", scrollY);
        outState.putInt("scrollYTop", scrollYTop);
        outState.putInt("scrollXPos", scrollX);
        outState.putBoolean("isTouchName", isTouchName);
        outState.putBoolean("enablePullDown", pullDownEnabled);
        outState.putStringArray("ColumnName", columnNames);
    }

    @Override
    public void setContainer(final ViewGroup container) {
        // On a 1080 pixel wide screen columnWidth is 270, the header is 1080 wide, and the
        // progress bar is 67 by 67.
        columnWidth = (int)(DimensionTextUtility.getScreenWidth(activity) / 4.0f);
        contentView = LayoutInflater.from(activity).inflate(LayoutIds.fragment_finance_list_manager_v2, container, false);
        codeListText = (TextView)contentView.findViewById(ViewIds.testTV);
        final View mainLayout = contentView.findViewById(ViewIds.finance_list_manager_main_layout);
        mainLayout.getLayoutParams().width = (int)DimensionTextUtility.getScreenWidth(activity);
        contentView.setBackgroundColor(Color.BLACK);
        headerLayout = (LinearLayout)contentView.findViewById(ViewIds.finance_list_manager_header);
        headerLayout.getLayoutParams().height = (int)(DimensionTextUtility.getScreenHeight(activity) / 8.0f);
        headerLayout.getLayoutParams().width = columnWidth * 4;
        final ProgressBar progressBar = (ProgressBar)headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar);
        final LinearLayout.LayoutParams pbLayout = (LinearLayout.LayoutParams)progressBar.getLayoutParams();
        pbLayout.width = columnWidth / 4;
        pbLayout.height = columnWidth / 4;
        progressBar.setLayoutParams(pbLayout);
        final TextView headerText = (TextView)headerLayout.findViewById(ViewIds.finance_list_maamger_header_text);
        final Properties props = ConfigLoader.loadMessageProperties(activity);
        // The pull hint text is fitted into two column widths, with a built-in fallback when the
        // message property is absent.
        DimensionTextUtility.setFittedText(headerText, props.getProperty("PULL_REFRESH_HEADER_PULL_TO_UPDATE", "下拉可刷新"),
                columnWidth * 2, DimensionTextUtility.scaleDp(activity, 14));
        // initTitleViews must run first, because initColumnTitles reads nameColumn and dataLayout,
        // which it assigns.
        this.initTitleViews();
        this.initColumnTitles();
        /* shift the title row by three quarters of the screen unless the name column is touched */
        contentView.findViewById(ViewIds.finance_list_manager_main_title)
                .scrollTo(isTouchName ? 0 : (int)(DimensionTextUtility.getScreenWidth(activity) * 3.0f / 4.0f), 0);
        // A restored scroll is applied as an absolute position; otherwise scrollX is added to
        // whatever offset dataLayout already has.
        if (!scrollToPending) {
            dataLayout.scrollBy(scrollX, 0);
        } else {
            dataLayout.scrollTo(scrollX, 0);
        }
        // Clears every column's arrow and resets the sort state. It relies on dataLayout holding
        // exactly one child per column name, as initColumnTitles adds.
        this.findItems(null); // reset sort state and arrows
        if (!expanded && !selected) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void setItems(final ArrayList<STKItem> sourceItems) {
        // Each item is copied through copyItem, so later merges and sorts leave the caller's
        // objects untouched.
        if (sourceItems != null) {
            final ArrayList<STKItem> localCopy = new ArrayList<STKItem>();
            String keyString = "";
            boolean foundSpecialItem = false;
            for (int i = 0; i < sourceItems.size(); i++) {
                final STKItem original = sourceItems.get(i);
                final STKItem copy = new STKItem();
                StockItemUtils.copyItem(copy, original);
                // Builds the codes joined with a trailing comma, for example "A,B," for two items,
                // and shows them in codeListText.
                keyString = keyString + original.code + ",";
                localCopy.add(copy);
                if (AppState.isSpecialItemAlt(original)) {
                    foundSpecialItem = true;
                }
            }
            codeListText.setText(keyString);
            items = localCopy;
            // This only switches pull-down on when a special item is present; it never turns it
            // off. setCollapsed or setFooterVisible can turn it off.
            if (!pullDownEnabled && foundSpecialItem) {
                pullDownEnabled = true;
            }

            // listView exists only after setContainer, so items must be set after the container is
            // built.
            listView.setPullDownEnable(pullDownEnabled);
        }
        else {
            // A null list clears the cached items, so later sorts return empty lists.
            items = null;
        }
    }

    @Override
    public void saveState(final Bundle outState) {
        // pendingBundle is replaced by a fresh empty Bundle, so outState gains no entries here;
        // scroll state is written by restoreState.
        pendingBundle = new Bundle();
        outState.putAll(pendingBundle);
    }

    @Override
    public void refresh() {
        // A new adapter is built on every call, then every group from 0 to the group count minus
        // one is expanded so child rows show.
        adapter = new FinanceListAdapter(this);
        listView.setAdapter(adapter);
        if (listView != null && adapter != null) {
            final int groupCount = adapter.getGroupCount();
            for (int i = 0; i < groupCount; ++i) {
                listView.expandGroup(i);
            }
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void setCollapsed(final boolean pullDownEnabled) {
        // Overrides whatever setItems or setFooterVisible decided and passes the flag straight to
        // the list view.
        this.pullDownEnabled = pullDownEnabled;
        listView.setPullDownEnable(this.pullDownEnabled);
    }

    @Override
    public void appendItems(final ArrayList<STKItem> data) {

    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        // removeGlobalOnLayoutListener is the name before API 16; removeOnGlobalLayoutListener
        // replaces it from Jelly Bean on.
        isDetached = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        } else {
            this.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void onRestore(final Bundle bundle) {
        // Kept only as a reference; nothing in these methods reads the stored bundle back.
        this.pendingBundle = bundle;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void clear() {
    }

    @Override
    public void onDestroy() {
        // Clears indexFlag on every cached copy; refreshRow starts the delay bubble fade only
        // while indexFlag is false.
        if (items != null) {
            for (int i = 0; i < items.size(); ++i) {
                items.get(i).indexFlag = false;
            }
        }
    }

    @Override
    public int getSortMode() {
        // Records the first visible position into scrollY as a side effect, so
        // setFooterVisible(false) can later restore it.
        return this.scrollY = this.listView.getFirstVisiblePosition();
    }

    @Override
    public void scrollToPosition2(final int scrollY) {
        this.scrollY = scrollY;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The back key while isTouchName is set returns the title row and is consumed. Any other
        // key, or back without isTouchName, falls to default and returns false.
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isTouchName) {
                    isTouchName = !isTouchName;
                    descriptionArrow.setVisibility(View.GONE);
                    nameArrow.setVisibility(View.VISIBLE);
                    // Scrolls the title row by three quarters of the screen width over 1500 ms,
                    // back to the name position that setContainer uses.
                    titleScroller.startScroll(0, 0, (int)(DimensionTextUtility.getScreenWidth(activity) * 3.0f / 4.0f), 0, 1500);
                    // Visible rows are redrawn at once only on SDK 17 and later.
                    if (DeviceInfo.sdkVersion >= 17) {
                        listView.invalidateViews();
                    }
                    listView.setIsTouchName(isTouchName);
                    break;
                }
                listView.setIsTouchName(isTouchName);
                // not handled: falls through
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Returns a sorted copy for column s, or null when s is null or the sort is reset to state 0.
     * Null s only clears the arrows and the sort state.
     */
    public ArrayList<STKItem> findItems(final String s) {
        // Clears the arrow from every title before one is set below, so at most one column shows
        // an arrow.
        for (int i = 0; i < this.dataLayout.getChildCount(); ++i) {
            ((TextView) this.dataLayout.findViewWithTag(this.columnNames[i])).setCompoundDrawables(null, null, null, null);
        }
        ArrayList<STKItem> list = null;
        if (s == null) {
            this.sortState = 0; // reset to mode 0
            this.sortColumn = null;
        }
        else if (this.sortColumn != null && this.sortColumn.equals(s)) {
            switch (this.sortState) {
                case 0: {
                    // mode 0: no sort arrow
                    ((TextView) this.dataLayout.findViewWithTag(s)).setCompoundDrawables(null, null, null, null);
                    this.sortColumn = s; // remember clicked column
                    break;
                }
                case 1: {
                    // mode 1: 由高至低
                    Drawable downArrow = this.activity.getResources().getDrawable(DrawableRes.ic_arrow_toward_down);
                    if (downArrow != null) {
                        downArrow.setBounds(0, 0, this.arrowSize, this.arrowSize);
                        ((TextView) this.dataLayout.findViewWithTag(s)).setCompoundDrawables(null, null, downArrow, null);
                    }
                    this.sortColumn = s; // remember clicked column
                    list = this.sortedCopy(s, false);
                    break;
                }
                default: {
                    // mode 2: low to high
                    Drawable upArrow = this.activity.getResources().getDrawable(DrawableRes.ic_arrow_toward_up);
                    if (upArrow != null) {
                        upArrow.setBounds(0, 0, this.arrowSize, this.arrowSize);
                        ((TextView) this.dataLayout.findViewWithTag(s)).setCompoundDrawables(null, null, upArrow, null);
                    }
                    this.sortColumn = s; // remember clicked column
                    list = this.sortedCopy(s, true);
                    break;
                }
            }
        } else if (this.sortColumn == null || !this.sortColumn.equals(s)) {
            // Example: a first tap on column PRICE sets state 1, puts a down arrow on PRICE and
            // returns sortedCopy("PRICE", false).
            this.sortState = 1; // initial to mode 1
            // mode 1: high to low
            Drawable downArrow = this.activity.getResources().getDrawable(DrawableRes.ic_arrow_toward_down);
            if (downArrow != null) {
                downArrow.setBounds(0, 0, this.arrowSize, this.arrowSize);
                ((TextView) this.dataLayout.findViewWithTag(s)).setCompoundDrawables(null, null, downArrow, null);
            }
            this.sortColumn = s; // remember clicked column
            list = this.sortedCopy(s, false);
        }
        return list;
    }

    /**
     * Returns a new list of copies. If items is null it returns an empty list, so callers always
     * get a non-null result.
     */
    public ArrayList<STKItem> sortedCopy(final String key, final boolean inverse) {
        final ArrayList<STKItem> copy = new ArrayList<STKItem>();
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); ++i) {
                STKItem item = new STKItem();
                StockItemUtils.copyItem(item, items.get(i));
                copy.add(item);
            }
        }

        // Collections.sort is stable, so items that compare equal keep their order from items.
        Collections.sort(copy, new StockItemComparator(this, key, inverse));
        return copy;
    }

    /**
     * Compares two numeric strings; type 1, 2 or 3 divides the first, the second or both values by 1000.
     * Unparsable values count as 0.
     */
    int compareValues(String value1, String value2, boolean ascend, int type) {
        try {
            // Unparsable or null strings are caught, since parseDouble throws on both, and count
            // as 0.0.
            Double auxVal1 = 0.0;
            Double auxVal2 = 0.0;
            Double val1;
            try {
                val1 = Double.parseDouble(value1);
            } catch (Exception ignored) {
                val1 = auxVal1;
            }
            Double val2;
            try {
                val2 = Double.parseDouble(value2);
            } catch (Exception ignored) {
                val2 = auxVal2;
            }
            // Example: compareValues("1500", "2", true, 1) divides only the first value, giving
            // 1.5 against 2.0, so the result is negative.
            if (type == 1) val1 /= 1000.0;
            if (type == 2) val2 /= 1000.0;
            if (type == 3) { val1 /= 1000.0; val2 /= 1000.0; }

            // ascend compares first to second; otherwise the order is swapped, which sorts from
            // high to low.
            if (ascend) {
                return val1.compareTo(val2);
            }
            return val2.compareTo(val1);
        } catch (Exception ee) {
            return 0;
        }
    }

    /**
     * rowIndex is a group position already shifted by updateItem. The cached item lives at
     * rowIndex - 1 when googleAdEnabled is set and at rowIndex otherwise.
     */
    private void refreshRow(int rowIndex, STKItem snapshot, boolean allowAnimate) {
        EncryptedPreferences prefs = new EncryptedPreferences(this.activity);
        prefs.openDefault();

        try {
            // Converts the group index to the flat list position, which accounts for child rows
            // above it.
            int groupPos = this.listView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(rowIndex));
            // hasOptions is only set here, never cleared, and only while expanded with the sound
            // setting changed.
            if (this.expanded && AppState.isSoundSettingChanged) {
                if (MessageRecordUtil.hasRecordFlag(this.activity, this.tabName, snapshot.code)) {
                    snapshot.hasOptions = true;
                }
            }
            // The row is on screen only if its flat position lies in the visible window; for
            // example, first visible 10 with 8 children covers positions 10 to 17.
            if (groupPos >= this.listView.getFirstVisiblePosition()
                    && groupPos < this.listView.getFirstVisiblePosition() + this.listView.getChildCount()) {

                // Child views are indexed from the first visible position, so position 12 in that
                // window is child 2.
                View root = this.listView.getChildAt(groupPos - this.listView.getFirstVisiblePosition());
                ChartHolder holder = (ChartHolder) root.getTag();
                STKItem cached = this.items.get(this.googleAdEnabled ? (rowIndex - 1) : rowIndex);
                // Derived fields are computed on the snapshot before comparison, so they count as
                // changes too.
                StockItemUtils.calcUpdnAndRange(snapshot);
                // The comparison must run before mergeItem, because afterwards cached already
                // equals the snapshot and no change would be found.
                if (allowAnimate) {
                    refreshChangedCells(holder, snapshot, cached);
                }
                // The merged copy is written back at the same index, so the items list stays in
                // row order.
                StockItemUtils.mergeItem(cached, snapshot);
                this.items.set(this.googleAdEnabled ? (rowIndex - 1) : rowIndex, cached);
                // Each holder view's Integer tag names the row it currently shows; a view recycled
                // for another row fails this check and is left alone.
                if (((Integer) holder.description.getTag()).intValue() == rowIndex && cached.productStatus != null) {
                    holder.description.setText(AppHelper.buildStyledStatus(cached, ConfigLoader.loadMessageProperties(this.activity)));
                    holder.description.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, activity.getResources().getInteger(DimenIds.list_two_line_font_size)));
                    holder.description.invalidate();
                }
                if (this.flashing && allowAnimate) {
                    AppHelper.animateViewIn(this.activity, holder.background, AnimRes.push_fade_in_out);
                }
                // The name is redrawn only when all three name views still belong to this row.
                if (((Integer) holder.name.getTag()).intValue() == rowIndex
                        && ((Integer) holder.nameSub1.getTag()).intValue() == rowIndex
                        && ((Integer) holder.nameSub2.getTag()).intValue() == rowIndex) {
                    holder.name.setSTKItem(cached);
                    holder.name.invalidate();
                }
                if (((Integer) holder.productState2.getTag()).intValue() == rowIndex) {
                    StockStatusViews.updateDescriptionTag(cached, holder.productState2);
                }
                // With notification enabled, one combined status update runs only when every
                // status view is tagged for this row; otherwise the K bar and the icons are
                // updated separately.
                if (AppState.isNotifyEnabled) {
                    if (((Integer) holder.kBar.getTag()).intValue() == rowIndex
                            && ((Integer) holder.name.getTag()).intValue() == rowIndex
                            && ((Integer) holder.nameSub1.getTag()).intValue() == rowIndex
                            && ((Integer) holder.nameSub1.getTag()).intValue() == rowIndex
                            && ((Integer) holder.productState1.getTag()).intValue() == rowIndex
                            && ((Integer) holder.productState2.getTag()).intValue() == rowIndex) {
                        StockStatusViews.updateStatusLayout(this.activity, cached, holder.kBar, holder.beforeMatchView, holder.name, holder.nameSub1, holder.nameSub1, holder.productState2);
                    }
                } else {
                    if (((Integer) holder.kBar.getTag()).intValue() == rowIndex) {
                        StockStatusViews.updateFinanceKBar(this.activity, cached, holder.kBar, holder.beforeMatchView);
                    }
                    if (((Integer) holder.name.getTag()).intValue() == rowIndex
                            && ((Integer) holder.nameSub1.getTag()).intValue() == rowIndex
                            && ((Integer) holder.nameSub1.getTag()).intValue() == rowIndex
                            && ((Integer) holder.productState1.getTag()).intValue() == rowIndex
                            && ((Integer) holder.productState2.getTag()).intValue() == rowIndex) {
                        StockStatusViews.updateStatusIcons(this.activity, cached, holder.name, holder.nameSub1, holder.nameSub1, holder.productState1, holder.productState2, this.showDescriptionTag);
                    }
                }
                // The left bar is hidden only when both the K bar and the before-match view are
                // gone.
                if (((Integer) holder.leftNameBar.getTag()).intValue() == rowIndex) {
                    if (holder.kBar.getVisibility() == View.GONE && holder.beforeMatchView.getVisibility() == View.GONE) {
                        holder.leftNameBar.setVisibility(View.GONE);
                    } else {
                        holder.leftNameBar.setVisibility(View.VISIBLE);
                    }
                }
                if (((Integer) holder.rightData.getTag()).intValue() == rowIndex) {
                    holder.rightData.setStkItem(cached);
                    holder.rightData.invalidate();
                }
                // A non-null category2 replaces the data cells with its text, fitted to three
                // quarters of the screen width.
                if (((Integer) holder.errorText.getTag()).intValue() == rowIndex) {
                    if (cached.category2 != null) {
                        holder.rightData.setVisibility(View.GONE);
                        holder.delayBubble.setVisibility(View.GONE);
                        DimensionTextUtility.setFittedText(holder.errorText, cached.category2, (int) DimensionTextUtility.getScreenWidth(this.activity) * 3 / 4, DimensionTextUtility.scaleDp(this.activity, activity.getResources().getInteger(DimenIds.list_font_size)));
                        holder.errorText.setVisibility(View.VISIBLE);
                    } else {
                        holder.rightData.setVisibility(View.VISIBLE);
                        holder.rightData.setStkItem(cached);
                        holder.rightData.invalidate();

                        holder.errorText.setVisibility(View.GONE);

                        // The delay bubble starts only for special items while expanded, only when
                        // indexFlag is false and no animation is running, and fades its text over
                        // 3000 ms.
                        if (AppState.isSpecialItemAlt(cached) && expanded) {
                            if (!cached.indexFlag && holder.delayBubble.getAnimation() == null)
                                StockStatusViews.fadeText(cached, holder.delayBubble, ConfigLoader.loadMessageProperties(this.activity).getProperty("DELAY_TEXT", ""), 3000);
                        } else {
                            holder.delayBubble.setVisibility(View.GONE);
                        }
                    }
                }
                // The same bubble check repeats here, keyed on the bubble's own tag, so it also
                // runs when errorText belongs to another row.
                if (((Integer) holder.delayBubble.getTag()).intValue() == rowIndex) {
                    if (AppState.isSpecialItemAlt(cached) && expanded) {
                        if (!cached.indexFlag && holder.delayBubble.getAnimation() == null)
                            StockStatusViews.fadeText(cached, holder.delayBubble, ConfigLoader.loadMessageProperties(this.activity).getProperty("DELAY_TEXT", "延遲"), 3000);
                    } else {
                        holder.delayBubble.setVisibility(View.GONE);
                    }
                }

                if (holder != null) {
                    // queue repeated redraws of the row while a changed cell is pending
                    delayOffset = 0;
                    // Queues what-1 messages at 0, 250, 500, 750, 1000 and 1250 ms, six in all; a
                    // delay of 1500 ends the loop. Messages are queued only when
                    // refreshChangedCells found a change.
                    while (hasPendingUpdate && delayOffset < 1500) {
                        holder.rightData.setStkItem(items.get(googleAdEnabled ? (rowIndex - 1) : rowIndex));
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = holder;
                        updateHandler.sendMessageDelayed(message, delayOffset);
                        delayOffset+=250;
                    }
                    // Cleared so the next update queues redraws only if it brings its own change.
                    hasPendingUpdate = false;
                }
            } else {
                // Off-screen rows are merged without a redraw; refreshChangedCells is not called,
                // so hasPendingUpdate is left as it was.
                STKItem stkItem = this.items.get(this.googleAdEnabled ? (rowIndex - 1) : rowIndex);
                StockItemUtils.calcUpdnAndRange(snapshot);
                StockItemUtils.mergeItem(stkItem, snapshot);
                this.items.set(this.googleAdEnabled ? (rowIndex - 1) : rowIndex, stkItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTitleViews() {
        // Scrollers are created only once, so repeated setContainer calls keep the same instances.
        if (headerScroller == null) headerScroller = ScrollerCompat.create(activity);
        ((FinanceDataLayout)this.contentView.findViewById(ViewIds.title_column_data)).setScroller(headerScroller);

        if (titleScroller == null) titleScroller = ScrollerCompat.create(activity);
        FinanceRowLayout titleRow = (FinanceRowLayout)this.contentView.findViewById(ViewIds.finance_list_manager_main_title);
        titleRow.setScroller(titleScroller);
        titleRow.setIsTitle(true);
        titleRow.applyRowStyle();
        // The title row holds every column plus four more widths; with 10 columns at 270 pixels it
        // is 3780 wide.
        titleRow.getLayoutParams().width = columnWidth * (columnNames.length + 4);
        final LinearLayout.LayoutParams titleNameLayoutParam = (LinearLayout.LayoutParams)this.contentView.findViewById(ViewIds.title_column_name_layout).getLayoutParams();
        titleNameLayoutParam.width = this.columnWidth;

        /* description field and code field */
        descriptionArrow = (ImageView) this.contentView.findViewById(ViewIds.title_column_description_arrow);
        descriptionArrow.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams descriptionArrowLayout = ((RelativeLayout.LayoutParams)this.descriptionArrow.getLayoutParams());
        // Both arrows are a third of the scaled title height, in pixels.
        descriptionArrowLayout.width = (int) DimensionTextUtility.scaleDp(activity, activity.getResources().getInteger(DimenIds.list_title_height)) / 3;
        descriptionArrowLayout.height = (int) DimensionTextUtility.scaleDp(activity, activity.getResources().getInteger(DimenIds.list_title_height)) / 3;
        this.descriptionColumn = (TextView)this.contentView.findViewById(ViewIds.title_column_description);
        descriptionColumn.setOnClickListener(new PanelToggleClickListener(this));

        /* name field */
        this.nameArrow = (ImageView) this.contentView.findViewById(ViewIds.title_column_name_arrow);
        this.nameColumn = (TextView)this.contentView.findViewById(ViewIds.title_column_name);
        this.nameArrow.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams nameArrowLayout = ((RelativeLayout.LayoutParams)nameArrow.getLayoutParams());
        nameArrowLayout.width = (int) DimensionTextUtility.scaleDp(activity, activity.getResources().getInteger(DimenIds.list_title_height)) / 3;
        nameArrowLayout.height = (int) DimensionTextUtility.scaleDp(activity, activity.getResources().getInteger(DimenIds.list_title_height)) / 3;
        this.contentView.findViewById(ViewIds.title_column_code).setOnClickListener(new HeaderToggleClickListener(this));
        nameColumn.setOnClickListener(new ContentToggleClickListener(this));

        // Exactly one arrow is visible, matching the title position that setContainer applies from
        // isTouchName.
        if (this.isTouchName) {
            descriptionArrow.setVisibility(View.VISIBLE);
            nameArrow.setVisibility(View.GONE);
        }
        else {
            descriptionArrow.setVisibility(View.GONE);
            nameArrow.setVisibility(View.VISIBLE);
        }

        this.dataLayout = (FinanceDataLayout)this.contentView.findViewById(ViewIds.title_column_data);
        // Only three data columns fit beside the name column, which is why refreshChangedCells
        // treats about three columns as visible.
        this.dataLayout.getLayoutParams().width = this.columnWidth * 3;
        this.dataLayout.setIsTitle(true);
        this.dataLayout.updateHeight();
        this.listView = (FinanceListExpanableListView)this.contentView.findViewById(ViewIds.expanablelistview);
        // The list receives the header's own layout params object; updateHeader reads bottomMargin
        // from that same object.
        this.listView.setPullDownHeaderLayoutParams((RelativeLayout.LayoutParams)this.headerLayout.getLayoutParams());
        this.listView.setColumnNameWidth(this.columnWidth);
        this.listView.initialize(this.activity, new ScrollSyncListener(this));
        // The list's maximum pull distance is pullThreshold, not maxPullDistance.
        this.listView.setMaxPullDownDistance(this.pullThreshold);
        this.listView.setPullDownEnable(this.pullDownEnabled);
        this.listView.setOnScrollListener(new ListScrollStateListener(this));
        this.listView.setGroupIndicator(null);
        this.listView.setCacheColorHint(Color.TRANSPARENT);
        this.listView.setOnGroupExpandListener((ExpandableListView.OnGroupExpandListener)null);
    }

    @Override
    public void setFooterVisible(final boolean b) {
        // When shown, pull-down is recomputed: the loop stops at the first special item, and if
        // none is found the last item's false result is kept. An empty or null list also gives
        // false.
        if (b) {
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    STKItem data = items.get(i);
                    this.pullDownEnabled = AppState.isSpecialItemAlt(data);
                    if (pullDownEnabled) break;
                }
            } else {
                this.pullDownEnabled = false;
            }
            this.listView.setPullDownEnable(this.pullDownEnabled);
            this.listView.setSelection(0);
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
        else {
            // When hidden, the list returns to the position saved in scrollY and scrollYTop.
            this.listView.setSelectionFromTop(scrollY, scrollYTop);
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void reload() {
        // Delegates to the listener the list view returned from initialize.
        this.listView.getListener().onClose();
    }

    void updateHeader(final String s) {
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.headerLayout.getLayoutParams();
        // Example with maxPullDistance 80: a margin of 100 takes this branch, 0 hides the header,
        // and 40 takes the last branch. The progress bar is hidden in all three cases.
        if (layoutParams.bottomMargin > this.maxPullDistance) {
            this.headerLayout.setVisibility(View.VISIBLE);
            this.headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar).setVisibility(View.GONE);
            final TextView textView = (TextView)this.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text);
            textView.setText(s);
        }
        else if (layoutParams.bottomMargin <= 0) {
            this.headerLayout.setVisibility(View.GONE);
            this.headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar).setVisibility(View.GONE);
            final TextView textView2 = (TextView)this.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text);
            textView2.setText("");
        }
        else {
            this.headerLayout.setVisibility(View.VISIBLE);
            this.headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar).setVisibility(View.GONE);
            final TextView textView3 = (TextView)this.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text);
            textView3.setText(s);

        }
    }

    private void initColumnTitles() {
        // Name, description and code titles take one, two and one column widths, four in all,
        // filling the screen width.
        RelativeLayout.LayoutParams titleNameLayout = (RelativeLayout.LayoutParams)this.nameColumn.getLayoutParams();
        titleNameLayout.width = this.columnWidth;
        this.nameColumn.setLayoutParams(titleNameLayout);
        DimensionTextUtility.setFittedTextWithFlag(
                this.nameColumn,
                ConfigLoader.loadMessageProperties(this.activity).getProperty("STKITEM_PRODUCT", "商品"),
                this.columnWidth,
                DimensionTextUtility.scaleDp(activity, activity.getResources().getInteger(DimenIds.list_font_size)),
                -1);
        ((LinearLayout.LayoutParams)this.contentView.findViewById(ViewIds.title_column_description_layout).getLayoutParams()).width = this.columnWidth * 2;
        ((TextView)this.contentView.findViewById(ViewIds.title_column_description)).setText((CharSequence)ConfigLoader.loadMessageProperties(this.activity).getProperty("DESCRIPTION", "說明"));
        ((TextView)this.contentView.findViewById(ViewIds.title_column_description)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, activity.getResources().getInteger(DimenIds.list_font_size)));
        ((LinearLayout.LayoutParams)this.contentView.findViewById(ViewIds.title_column_code).getLayoutParams()).width = this.columnWidth;
        ((TextView)this.contentView.findViewById(ViewIds.title_column_code)).setText((CharSequence)ConfigLoader.loadMessageProperties(this.activity).getProperty("STKITEM_CODE", "股號"));
        ((TextView)this.contentView.findViewById(ViewIds.title_column_code)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, activity.getResources().getInteger(DimenIds.list_font_size)));
        TextView txt;
        // Title heights come from dataLayout, which initTitleViews has already sized through
        // updateHeight.
        final int intValue = this.dataLayout.getLayoutParams().height;
        for (int i = 0; i < this.columnNames.length; ++i) {
            txt = new TextView(this.activity);
            txt.setTextColor(Color.WHITE);
            txt.setGravity(Gravity.CENTER); // 水平+垂直置中
            // The RECOMMEND_NOTE title spans three column widths; every other title spans one.
            if (columnNames[i].equals("RECOMMEND_NOTE")) {
                DimensionTextUtility.setFittedText(txt, ConfigLoader.loadMessageProperties(activity).getProperty(columnNames[i], ""), this.columnWidth * 3, DimensionTextUtility.scaleDp(activity, activity.getResources().getInteger(DimenIds.list_font_size)));
                txt.setLayoutParams((ViewGroup.LayoutParams)new LinearLayout.LayoutParams(this.columnWidth * 3, intValue));
            } else {
                // A column with no message property gets an empty label.
                DimensionTextUtility.setFittedText(txt, ConfigLoader.loadMessageProperties(activity).getProperty(columnNames[i], ""), this.columnWidth, DimensionTextUtility.scaleDp(activity, activity.getResources().getInteger(DimenIds.list_font_size)));
                txt.setLayoutParams((ViewGroup.LayoutParams)new LinearLayout.LayoutParams(this.columnWidth, intValue));
            }
            // The tag is the column key that findItems uses to find this title for its arrow.
            txt.setTag((Object)this.columnNames[i]);
            txt.setCompoundDrawables(null, null, null, null);
            txt.setOnClickListener(new TitleTapListener(this));
            this.dataLayout.addView(txt);
        }
    }

    @Override
    public void setFields(final String[] symbols) {
        // Only stored; nothing here reads symbols.
        this.symbols = symbols;
    }

    @Override
    public void updateItem(int index, STKItem item, boolean animate) {
        // Example with the ad row on: item index 0 becomes group row 1, and refreshRow subtracts 1
        // again to reach the items list.
        int rowIndexAdjusted = this.googleAdEnabled ? (index + 1) : index;
        refreshRow(rowIndexAdjusted, item, animate);
    }

    private void refreshChangedCells(final ChartHolder vItem, final STKItem curItem, final STKItem item) {
        /* visible column range derived from the horizontal scroll position */
        float columnOffset = scrollX / columnWidth;
        if (columnOffset != (int) columnOffset) {
            visibleStartColumn = scrollX / columnWidth;
            visibleEndColumn = visibleStartColumn + 2.0;
        } else {
            visibleStartColumn = scrollX / columnWidth;
            visibleEndColumn = visibleStartColumn + 3.0;
        }
        for (int i = 0; i < columnNames.length; ++i) {
            // A column counts as changed when the snapshot value is non-null and differs from the
            // cached value; any such change sets hasPendingUpdate, on screen or not.
            if (StockItemUtils.getFieldByKey(curItem, columnNames[i]) != null && !StockItemUtils.getFieldByKey(curItem, columnNames[i]).equals(StockItemUtils.getFieldByKey(item, columnNames[i]))) {
                hasPendingUpdate = true;
                // Only changes inside the visible window are recorded for highlighting.
                if (i >= visibleStartColumn && i <= visibleEndColumn) {
                    // For a cached item of type "ZZ", BUY and SELL changes are not recorded,
                    // though they still set hasPendingUpdate.
                    if (item.type != null && item.type.equals("ZZ")) {
                        if (columnNames[i].equals("BUY") || columnNames[i].equals("SELL")) {
                            continue;
                        }
                    }
                    vItem.rightData.recordUpdate(curItem.code, columnNames[i]);
                }
            }
        }
    }

}
