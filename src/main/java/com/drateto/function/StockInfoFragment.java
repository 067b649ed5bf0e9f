/*
 * Builds a stock-detail menu from configuration arrays and shows it in a three-column RecyclerView
 * grid. It has two layouts: a flat list with one header row per page, or, in window mode 2, one
 * page at a time chosen by tabs. onItemSelected resolves the menu keys, fills the per-page arrays
 * and the flat lists, and binds MenuAdapter4; it depends on the views created in onCreateView.
 * Taps, handled either by click listeners or by gesture detectors when showMode is 2, pack the
 * chosen item, code, name and stock into a Bundle and hand it to the parent fragment's
 * onActivityResult with request code 1025. Window-change notifications are posted to a Handler
 * that swaps between the two layouts, and message 4 reopens a stored item once.
 */
package com.drateto.function;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.object.AppState;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.config.ConfigKeys;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.StockTypeUtil;
import com.drateto.variable.theme.ThemeColors;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements ObserverListener so it receives WINDOW_CHANGE notifications; it registers in
 * onCreateView and unregisters in onDestroyView.
 */
public class StockInfoFragment extends BaseFragment implements ObserverListener {
    /**
     * Number of grid columns; header rows span all of them through HeaderSpanSizeLookup.
     */
    private final int columnCount = 3;
    private final int bgColor = 0xFF111416;         //background normal color
    private final int selectedBgColor = 0xFF1A2125; //background selected color
    private final int tabTextColor = 0xFF777E81;    //Sub Tab unselect color
    private final int selectedTextColor = 0xFFFFFFFF; //Sub Tab select color
    private View rootView;
    /**
     * Base config prefix; onItemSelected resets it before appending a version suffix, so suffixes
     * never pile up across calls.
     */
    private String menuKey = "DETAIL_MENU";
    /**
     * Index into nameGroups, codeGroups, itemGroups and the tabsLayout children; onItemSelected
     * resets it to 0 when it is not below the page count.
     */
    int selectedTabIndex = 0;
    int tabMargin;
    int textSize;
    private boolean nativeStock = false;
    /**
     * Holds the IS_NATIVE_STOCK_INFO property, which is compared only as the strings "true" and
     * "false"; a missing property (null) matches neither.
     */
    private String nativeFlag = "false";
    /**
     * When true, the end of onItemSelected posts message 4, which reopens the item at
     * nativeIndexPos; openItem clears it so the reopen happens once.
     */
    boolean needShowNativeBack = false;
    int nativeGroupPos = 0;
    int nativeIndexPos = 0;
    PercentRelativeLayout tabsLayout;
    STKItem stockItem;
    private TextView tab0, tab1, tab2;
    /**
     * The flat-list rows for the non-tab layouts are kept in three parallel lists; a header row
     * has an empty item string.
     */
    ArrayList<String> nameList;
    ArrayList<String> codeList;
    ArrayList<String> itemList;
    /**
     * Per-page rows indexed by tab, each page ending with an appended back-link entry.
     */
    String[][] nameGroups;
    String[][] codeGroups;
    String[][] itemGroups;
    RecyclerView recyclerView;
    MenuAdapter4 adapter;
    GridLayoutManager layoutManager;
    /**
     * Window status read from preferences; 2 shows tabs with one page, other values show the flat
     * list.
     */
    int mode;

    public StockInfoFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in onCreateView so the bus no longer calls onNotify once the
        // view is gone.
        AppState.ObserverBus.unregister(this, EnumSet.ObserverType.WINDOW_CHANGE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // config is read here without a null check, so the fragment expects it to be present when
        // it is created.
        if (config.containsKey("stkItem")) {
            this.stockItem = config.getParcelable("stkItem");
        }

        // Arguments are read only on first creation, so a restored fragment does not repeat the
        // native back navigation; getArguments must not be null here.
        if (savedInstanceState == null) {
            if (getArguments().getBoolean("needShowNativeBackView", false)) {
                needShowNativeBack = true;
                nativeGroupPos = getArguments().getInt("nativeGroupPos", 0);
                nativeIndexPos = getArguments().getInt("nativeIndexPos", 0);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        rootView = inflater.inflate(LayoutIds.stockinfo_layout, container, false);
        textSize = (int) DimensionTextUtility.scaleDp(activity, 14);
        tabMargin = (int) DimensionTextUtility.scaleDp(activity, 3);

        recyclerView = rootView.findViewById(ViewIds.recycler_view);
        tabsLayout = rootView.findViewById(ViewIds.tabs);
        // Tab strip height is one sixth of the stored window height, e.g. 1200 px gives 200 px.
        tabsLayout.getLayoutParams().height = AppState.Preferences.getInt(ConfigKeys.windowsHeight) / 6;
        ((LinearLayout.LayoutParams) tabsLayout.getLayoutParams()).setMargins(0, tabMargin, 0, 0);

        tab0 = rootView.findViewById(ViewIds.tab_0);
        tab1 = rootView.findViewById(ViewIds.tab_1);
        tab2 = rootView.findViewById(ViewIds.tab_2);

        // The decoration is added only here, so rebinding in onItemSelected does not stack
        // spacing.
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        mode = AppState.Preferences.getInt(ConfigKeys.windowsStatus);
        // Mode 2 shows the tabs with the selected background and a bottom margin under the grid;
        // any other mode hides the tabs and removes the margin.
        if (mode == 2) {
            selectedTabIndex = 0;
            tabsLayout.setVisibility(View.VISIBLE);
            recyclerView.setBackgroundColor(selectedBgColor);
            ((LinearLayout.LayoutParams) recyclerView.getLayoutParams()).setMargins(0, 0, 0, tabMargin);
        } else {
            tabsLayout.setVisibility(View.GONE);
            recyclerView.setBackgroundColor(bgColor);
            ((LinearLayout.LayoutParams) recyclerView.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
        // Registered after the views exist, because a WINDOW_CHANGE message touches tabsLayout and
        // recyclerView.
        AppState.ObserverBus.register(this, EnumSet.ObserverType.WINDOW_CHANGE);

        // One detector is shared by all three areas; its listener has no stock item, so on these
        // areas only a double tap has an effect.
        if (com.drateto.variable.object.AppState.showMode == 2) {
            GestureDetector gestureDetector = new GestureDetector(activity, new MenuGestureListener());
            // Detect touch over grid
            rootView.setOnTouchListener(new RootTouchListener(gestureDetector));

            // Detect touch over tab background
            tabsLayout.setOnTouchListener(new TabsTouchListener(gestureDetector));

            // Detect touch over items
            recyclerView.setOnTouchListener(new RecyclerTouchListener(gestureDetector));
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Refreshes on creation only for a composite fragment that is visible and not in showMode
        // 0.
        if (composite && com.drateto.variable.object.AppState.showMode != 0) {
            if (getUserVisibleHint()) {
                refresh();
            }
        }
    }

    /**
     * Rebuilds the whole menu for the given stock; resolveKey dereferences the item, so it must
     * not be null.
     */
    @Override
    public void onItemSelected(STKItem item) {
        stockItem = item;

        //檢查是否支援原生股市資訊
        nativeFlag = configProps.getProperty("IS_NATIVE_STOCK_INFO");
        menuKey = "DETAIL_MENU";

        // A warrant with the native flag "false" keeps the plain DETAIL_MENU prefix and marks
        // nativeStock.
        if (stockItem != null && stockItem.type != null &&
                StockTypeUtil.isWarrant(activity, stockItem.type) && "false".equals(nativeFlag)) {
            //權證的部分要改用原生程式
            //但是當nativeFlag為true時要參考AppState.financeInfoVersion

            nativeStock = true;
        } else {
            // With version above 1 the prefix gets a suffix: login type "Y" plus flag "false"
            // gives _V2, flag "true" gives _V3, otherwise the version number, e.g. version 4 gives
            // DETAIL_MENU_V4.
            if (AppState.financeInfoVersion > 1) {
                nativeStock = false;
                String[] loginTypes = getConfigArray("LoginType");

                //loginTypes form login, ex:['Y']
                if (loginTypes != null && loginTypes.length > 0
                        && loginTypes[0].equals("Y")
                        && "false".equals(nativeFlag)) {
                    menuKey += "_V2";
                } else if ("true".equals(nativeFlag)) {
                    menuKey += "_V3";
                } else {
                    menuKey += "_V" + Integer.toString(AppState.financeInfoVersion);
                }
            } else {
                nativeStock = false;
            }
        }

        // Read all the properties for our menu and submenus
        String keys[] = getConfigArray(resolveKey(stockItem, menuKey + "_Code"));
        String names[] = getConfigArray(resolveKey(stockItem, menuKey + "_Name"));

        // Moves the first key to the end, e.g. [A, B, C] becomes [B, C, A], so the former first
        // entry becomes the last tab.
        ArrayList<String> keyArray = new ArrayList<>(Arrays.asList(keys));
        keyArray.add(keys[0]);
        keyArray.remove(0);
        String keysTabs[] = keyArray.toArray(new String[keyArray.size()]);
        keyArray.clear();

        // Names get the same rotation as keys so each tab label stays paired with its code.
        ArrayList<String> nameArray = new ArrayList<>(Arrays.asList(names));
        nameArray.add(names[0]);
        nameArray.remove(0);
        String namesTabs[] = nameArray.toArray(new String[nameArray.size()]);

        // One page per rotated key; all three group arrays are sized to it.
        int pages = keysTabs.length;
        nameGroups = new String[pages][];
        codeGroups = new String[pages][];
        itemGroups = new String[pages][];

        // Read all codes, names and items for each page
        for (int index = 0; index < pages; index++) {
            // Each page reads its own _Name, _Code and _Item arrays; the loop below indexes codes
            // and items by the name count, so all three must have the same length.
            nameGroups[index] = getConfigArray(resolveKey(stockItem, keysTabs[index] + "_Name"));
            codeGroups[index] = getConfigArray(resolveKey(stockItem, keysTabs[index] + "_Code"));
            itemGroups[index] = getConfigArray(resolveKey(stockItem, keysTabs[index] + "_Item"));
        }

        // Keeps the remembered tab valid when the new stock has fewer pages.
        if (selectedTabIndex >= pages) {
            selectedTabIndex = 0;
        }

        // Construct one array with all entries for tab mode 0 (list)
        nameList = new ArrayList<>();
        codeList = new ArrayList<>();
        itemList = new ArrayList<>();
        // Each page adds a header row (empty item) followed by its entries, e.g. two pages of 3
        // and 2 entries give 7 rows.
        for (int index = 0; index < pages; index++) {
            // Create all the entries for the two-level list mode
            nameList.add(namesTabs[index]);
            codeList.add(keysTabs[index]);
            itemList.add("");

            // Fill the grid cells for each page with all names and items read from config file
            for (int i = 0; i < nameGroups[index].length; i++) {
                nameList.add(nameGroups[index][i]);
                codeList.add(codeGroups[index][i]);
                itemList.add(itemGroups[index][i]);
            }

            // Add the back link to the menu list
            nameGroups[index] = appendToArray(nameGroups[index], getProps(activity).getProperty("DOUBLE_TAP_ZOOM_OUT"));
            codeGroups[index] = appendToArray(codeGroups[index], "");
            itemGroups[index] = appendToArray(itemGroups[index], "");
        }

        // Create and bind data
        if (mode == 2) {
            adapter = new MenuAdapter4(nameGroups[selectedTabIndex], codeGroups[selectedTabIndex], itemGroups[selectedTabIndex]);
        } else {
            adapter = new MenuAdapter4(nameList, codeList, itemList);
        }

        layoutManager = new GridLayoutManager(activity, columnCount);
        // Lets header rows take the full row width while other rows take one column.
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup());

        TextView tab;
        // Labels and click handling are set on the first pages children of tabsLayout, in the
        // rotated order.
        for (int index = 0; index < pages; index++) {
            tab = (TextView) tabsLayout.getChildAt(index);
            tab.setText(namesTabs[index]);
            tab.setOnClickListener(tabClickListener);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Posting to the handler delays the reopen until this call returns and the adapter is
        // bound.
        if (needShowNativeBack)
            handler.sendEmptyMessage(4);

    }

    @Override
    public void refresh() {
        super.refresh();
    }

    // Merge items of array with a new value (back link)
    private String[] appendToArray(String[] array, String value) {
        ArrayList<String> list = new ArrayList<>(Arrays.asList(array));
        list.add(value);
        return list.toArray(new String[list.size()]);
    }

    /**
     * Span size is the column count (3) for kind 0 headers and 1 for every other row.
     */
    final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            // Header span size corresponds to the number of columns
            return adapter.getItemKind(position) == 0
                    ? layoutManager.getSpanCount() : 1;
        }
    }

    /**
     * Holds three parallel lists indexed by position; setData swaps the lists without notifying,
     * so callers follow it with notifyDataSetChanged.
     */
    public class MenuAdapter4 extends RecyclerView.Adapter<MenuItemViewHolder3> {
        ArrayList<String> nameList;
        ArrayList<String> codeList;
        ArrayList<String> itemList;

        public MenuAdapter4(ArrayList<String> nameList, ArrayList<String> codeList, ArrayList<String> itemList) {
            // Keeps the caller's lists, so the adapter and the fragment's flat lists are the same
            // objects.
            this.nameList = nameList;
            this.codeList = codeList;
            this.itemList = itemList;
        }

        public void setData(ArrayList<String> nameList, ArrayList<String> codeList, ArrayList<String> itemList) {
            this.nameList = nameList;
            this.codeList = codeList;
            this.itemList = itemList;
        }

        public MenuAdapter4(String[] nameList, String[] codeList, String[] itemList) {
            // Wraps the arrays in new ArrayLists, so later changes to the adapter lists do not
            // touch the page arrays.
            this.nameList = new ArrayList<String>(Arrays.asList(nameList));
            this.codeList = new ArrayList<String>(Arrays.asList(codeList));
            this.itemList = new ArrayList<String>(Arrays.asList(itemList));
        }

        public void setData(String[] nameList, String[] codeList, String[] itemList) {
            this.nameList = new ArrayList<String>(Arrays.asList(nameList));
            this.codeList = new ArrayList<String>(Arrays.asList(codeList));
            this.itemList = new ArrayList<String>(Arrays.asList(itemList));
        }


        /**
         * Sends only in showMode 2; a position past the end falls back to 0, and in every mode it
         * clears needShowNativeBack.
         */
        public void openItem(int position) {
            if (com.drateto.variable.object.AppState.showMode == 2) {
                Bundle config = new Bundle();
                if (itemList.size() <= position) {
                    position = 0;
                }
                config.putString("functionItem", itemList.get(position));
                config.putString("functionID", codeList.get(position));
                config.putString("functionName", nameList.get(position));
                config.putString("stkID", stockItem.code);
                config.putParcelable("stkItem", stockItem);
                // Forwards the native back state and the current tab so the receiver can return to
                // this same entry.
                config.putBoolean("needShowNativeBackView", needShowNativeBack);
                config.putInt("nativeBackGroup", nativeGroupPos);
                config.putInt("nativeBackIndex", nativeIndexPos);
                config.putInt("selectIndex", selectedTabIndex);
                Intent intent = new Intent();
                intent.putExtras(config);
                // The result goes directly to the parent fragment's onActivityResult with request
                // code 1025, not through an activity.
                getParentFragment().onActivityResult(1025, 0, intent);
            }

            needShowNativeBack = false;
        }

        // Returns 0 for a header, 2 for the back link and 1 for a regular item
        public int getItemKind(int position) {
            if (mode == 0 || com.drateto.variable.object.AppState.showMode == 1) {
                return itemList.get(position).isEmpty() ? 0 : 1;
            } else if (mode == 2 && com.drateto.variable.object.AppState.showMode == 2) {
                return itemList.get(position).isEmpty() ? 2 : 1;
            } else {
                return 1;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // View type equals kind, so a holder styled for one kind is never reused for another.
            return getItemKind(position);
        }

        @Override
        public MenuItemViewHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflate item layout
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(LayoutIds.stockinfomenu_item, parent, false);
            // The view type is passed through so the holder can style itself once at creation.
            return new MenuItemViewHolder3(v, viewType);
        }

        @Override
        public void onBindViewHolder(MenuItemViewHolder3 holder, int position) {
            String functionName = nameList.get(position);
            holder.label.setText(functionName);
            holder.label.setContentDescription(functionName);

            // Only regular rows get input handling; headers and the back link get none.
            if (getItemKind(position) == 1) {
                // Add the onClick listener for the widget action
                if (com.drateto.variable.object.AppState.showMode == 2) {
                    // A new detector is made on every bind, capturing this position and the
                    // adapter's current lists.
                    GestureDetector gestureDetector = new GestureDetector(activity, new MenuGestureListener(stockItem, position, nameList, codeList, itemList));
                    holder.label.setOnTouchListener(new MenuItemTouchListener(gestureDetector));
                } else {
                    // In other show modes a plain click opens the item through
                    // MenuItemClickListener5.
                    holder.label.setOnClickListener(new MenuItemClickListener5(this, position));
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return nameList == null ? 0 : nameList.size();
        }
    }

    class RootTouchListener implements View.OnTouchListener {
        final GestureDetector gestureDetector;

        public RootTouchListener(GestureDetector gestureDetector) {
            this.gestureDetector = gestureDetector;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns the detector's result; since onDown returns true, the view keeps receiving
            // the rest of the gesture.
            return gestureDetector.onTouchEvent(event);
        }
    }

    class TabsTouchListener implements View.OnTouchListener {
        final GestureDetector gestureDetector;

        public TabsTouchListener(GestureDetector gestureDetector) {
            this.gestureDetector = gestureDetector;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }
    }

    class RecyclerTouchListener implements View.OnTouchListener {
        final GestureDetector gestureDetector;

        public RecyclerTouchListener(GestureDetector gestureDetector) {
            this.gestureDetector = gestureDetector;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }
    }

    class MenuItemTouchListener implements View.OnTouchListener {
        final GestureDetector gestureDetector;

        public MenuItemTouchListener(GestureDetector gestureDetector) {
            this.gestureDetector = gestureDetector;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Always consumes the event, so touches on an item label do not also reach the grid's
            // own listener.
            gestureDetector.onTouchEvent(event);
            return true;
        }
    }

    /**
     * Puts 4 dp on every side of each cell, so neighbouring cells end up 8 dp apart.
     */
    class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int offset;

        public SpacingItemDecoration() {
            this.offset = (int) DimensionTextUtility.scaleDp(activity, 4);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
                state) {
            outRect.set(offset, offset, offset, offset);
        }
    }

    class TabClickListener3 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            resetTabColors();
            // The tab index comes from the view tag, so each tab view must carry a numeric tag.
            selectedTabIndex = Integer.parseInt(v.getTag().toString());
            TextView tab = (TextView) tabsLayout.getChildAt(selectedTabIndex);
            tab.setBackgroundColor(selectedBgColor);
            tab.setTextColor(selectedTextColor);

            // In tab mode the adapter switches to the clicked page; otherwise it keeps the flat
            // list.
            if (mode == 2) {
                adapter.setData(nameGroups[selectedTabIndex], codeGroups[selectedTabIndex], itemGroups[selectedTabIndex]);
            } else {
                adapter.setData(nameList, codeList, itemList);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets the three fixed tab views to the unselected colours before one is highlighted.
     */
    final void resetTabColors() {
        tab0.setBackgroundColor(bgColor);
        tab1.setBackgroundColor(bgColor);
        tab2.setBackgroundColor(bgColor);

        tab0.setTextColor(tabTextColor);
        tab1.setTextColor(tabTextColor);
        tab2.setTextColor(tabTextColor);
    }

    /**
     * One listener instance is shared by all tabs; it reads the tapped view's tag to know which
     * tab was tapped.
     */
    private View.OnClickListener tabClickListener = new TabClickListener3();

    // Item click listener
    class MenuItemClickListener5 implements View.OnClickListener {
        // Adapter that bound the item
        final MenuAdapter4 owner;
        // Item position
        final int position;

        /**
         * Keeps the owning adapter rather than the values, so the lists are read at click time and
         * setData since binding changes what the position refers to.
         */
        public MenuItemClickListener5(MenuAdapter4 owner, int position) {
            this.owner = owner;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Bundle config = new Bundle();

            // Both branches fill the same four keys from the owner's lists.
            if (mode == 0) {
                config.putString("functionItem", owner.itemList.get(this.position));
                config.putString("functionID", owner.codeList.get(this.position));
                config.putString("functionName", owner.nameList.get(this.position));
                config.putString("stkID", stockItem.code);
            } else {
                config.putString("functionItem", owner.itemList.get(this.position));
                config.putString("functionID", owner.codeList.get(this.position));
                config.putString("functionName", owner.nameList.get(this.position));
                config.putString("stkID", stockItem.code);
            }

            config.putParcelable("stkItem", stockItem);
            Intent intent = new Intent();
            intent.putExtras(config);
            getParentFragment().onActivityResult(1025, 0, intent);
        }
    }

    /**
     * The no-argument form has no stock item, so single taps do nothing and only double taps act.
     */
    class MenuGestureListener extends GestureDetector.SimpleOnGestureListener {

        private STKItem stockItem;
        private int index;
        private ArrayList<String> nameList, codeList, itemList;

        /**
         * Index -1 and null lists are safe only because onSingleTapConfirmed returns early when
         * stockItem is null.
         */
        public MenuGestureListener() {
            this.stockItem = null;
            this.index = -1;
            this.nameList = null;
            this.codeList = null;
            this.itemList = null;
        }

        public MenuGestureListener(STKItem stockItem, int index, ArrayList nameList, ArrayList codeList, ArrayList itemList) {
            this.stockItem = stockItem;
            this.index = index;
            this.nameList = nameList;
            this.codeList = codeList;
            this.itemList = itemList;
        }

        /**
         * Returning true on down lets the detector go on to report single and double taps.
         */
        @Override
        public boolean onDown(MotionEvent event) {
            // Consume the event, to indicate that it is relevant and later event (single tap or double tap) will be relevant too:
            return true;
        }

        /**
         * Reads FRAME from the fragment's config and broadcasts a window-change request with it;
         * with no FRAME nothing is sent.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            String frame;
            frame = config.getString("FRAME");
            if (frame != null) {
                Bundle params = new Bundle();
                params.putString("FRAME", frame);
                AppState.ObserverBus.notifyObservers(EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE, params, null);
            }
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return true;
        }

        // Opens the tapped menu item
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (stockItem != null) {
                Bundle config = new Bundle();
                if (mode == 0) {
                    config.putString("functionItem", itemList.get(index));
                    config.putString("functionID", codeList.get(index));
                    config.putString("functionName", nameList.get(index));
                    config.putString("stkID", StockInfoFragment.this.stockItem.code);

                } else {
                    config.putString("functionItem", itemList.get(index));
                    config.putString("functionID", codeList.get(index));
                    config.putString("functionName", nameList.get(index));
                    config.putString("stkID", StockInfoFragment.this.stockItem.code);

                }
                // The selected tab is included so the receiver can restore the same page.
                config.putInt("selectIndex", selectedTabIndex);
                config.putParcelable("stkItem", StockInfoFragment.this.stockItem);
                Intent intent = new Intent();
                intent.putExtras(config);
                getParentFragment().onActivityResult(1025, 0, intent);
            }
            return true;
        }
    }

    /**
     * Tries four prefixed forms in order and returns the first present one, else the plain entry,
     * e.g. code ABC, market M, type T give ABC_x, MTx... as MT_x, then _T_x, then M_x.
     */
    private String resolveKey(STKItem item, String entry) {
        if (hasConfig(item.code + "_" + entry)) {
            entry = item.code + "_" + entry;
        } else if (hasConfig(item.marketType + item.type + "_" + entry)) {
            entry = item.marketType + item.type + "_" + entry;
        } else if (hasConfig("_" + item.type + "_" + entry)) {
            entry = "_" + item.type + "_" + entry;
        } else if (hasConfig(item.marketType + "_" + entry)) {
            entry = item.marketType + "_" + entry;
        }
        return entry;
    }

    /**
     * Styles the label once per kind: headers are teal, left-aligned and unpadded, the back link
     * is grey and centred, regular items are light, centred and keep the layout background.
     */
    public class MenuItemViewHolder3 extends RecyclerView.ViewHolder {
        public TextView label;

        public MenuItemViewHolder3(View itemView, int kind) {
            super(itemView);

            final int default_padding = (int) DimensionTextUtility.scaleDp(activity, 6);
            label = itemView.findViewById(ViewIds.text);
            if (kind == 0) {
                // Configure style for header
                label.setTextColor(ThemeColors.colorTealDeep);
                label.setGravity(Gravity.LEFT);
                label.setBackgroundColor(Color.TRANSPARENT);
            } else if (kind == 2) {
                // Configure style for back link
                label.setTextColor(0xFF8B8B8B);
                label.setGravity(Gravity.CENTER);
                label.setPadding(0, default_padding, 0, default_padding);
                label.setBackgroundColor(Color.TRANSPARENT);
            } else {
                // Configure style for standard buttons
                label.setTextColor(0xFFE1E1E1);
                label.setGravity(Gravity.CENTER);
                label.setPadding(0, default_padding, 0, default_padding);
            }
            // textSize is a pixel value scaled in onCreateView, so it is applied with the pixel
            // unit.
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    public void onNotify(EnumSet.ObserverType notification, Bundle header, Bundle body) {
        // Forwards the change to the handler so the view updates run on the handler's looper
        // rather than on the notifying caller.
        if (notification == EnumSet.ObserverType.WINDOW_CHANGE) {
            Message msg = new Message();
            msg.what = 3;
            handler.sendMessage(msg);
        }
    }

    /**
     * Built during field initialisation, so it uses the looper of the thread that constructed the
     * fragment.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean returnValue;
            switch (msg.what) {
                // From mode 0 or 1 only a switch to 2 changes the views; from 2 only a switch to 0
                // restores the list, while a switch to 1 just updates mode and leaves the tabs
                // shown.
                case 3:// Window mode changed
                    if (mode == 0 || mode == 1) {
                        mode = AppState.Preferences.getInt(ConfigKeys.windowsStatus);
                        if (mode == 2) {
                            tabsLayout.setVisibility(View.VISIBLE);
                            recyclerView.setBackgroundColor(selectedBgColor);
                            ((LinearLayout.LayoutParams) recyclerView.getLayoutParams()).setMargins(0, 0, 0, tabMargin);
                            if (adapter != null) {
                                adapter.setData(nameGroups[selectedTabIndex], codeGroups[selectedTabIndex], itemGroups[selectedTabIndex]);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else if (mode == 2) {
                        mode = AppState.Preferences.getInt(ConfigKeys.windowsStatus);
                        if (mode == 0) {
                            tabsLayout.setVisibility(View.GONE);
                            recyclerView.setBackgroundColor(bgColor);
                            ((LinearLayout.LayoutParams) recyclerView.getLayoutParams()).setMargins(0, 0, 0, 0);
                            if (adapter != null) {
                                adapter.setData(nameList, codeList, itemList);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else if (mode == 1) {
                        mode = AppState.Preferences.getInt(ConfigKeys.windowsStatus);
                    }
                    returnValue = true;
                    break;
                // Reopens the stored item after the menu is bound; it relies on the adapter
                // created in onItemSelected.
                case 4:
                    if (mode == 2) {
                        resetTabColors();
                        // Highlights the remembered tab and loads its page before opening the item
                        // at nativeIndexPos.
                        TextView tab = (TextView) tabsLayout.getChildAt(selectedTabIndex);
                        tab.setBackgroundColor(selectedBgColor);
                        tab.setTextColor(selectedTextColor);
                        adapter.setData(nameGroups[selectedTabIndex], codeGroups[selectedTabIndex], itemGroups[selectedTabIndex]);
                        adapter.notifyDataSetChanged();
                        adapter.openItem(nativeIndexPos);
                    } else {
                        adapter.setData(nameList, codeList, itemList);
                        adapter.notifyDataSetChanged();
                        adapter.openItem(nativeIndexPos);
                    }
                    returnValue = true;
                    break;
                default:
                    // Other message codes are left unhandled.
                    returnValue = false;
                    break;
            }
            return returnValue;
        }
    });

    /**
     * The index must match an existing tab child; performClick runs TabClickListener3, which
     * re-reads the index from the tab's tag.
     */
    public void selectTab(int index) {
        selectedTabIndex = index;
        View tab = tabsLayout.getChildAt(selectedTabIndex);
        tab.performClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1031 stores the native back positions; data must not be null, and the next
        // onItemSelected posts message 4 to reopen that item.
        if (requestCode == 1031) {
            needShowNativeBack = true;
            nativeGroupPos = data.getIntExtra("NativeBackGroup", 0);
            nativeIndexPos = data.getIntExtra("NativeBackIndex", 0);
        }
    }
}
