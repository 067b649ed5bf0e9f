/*
 * Shared base for stock-detail fragments. It shows one STKItem out of a list, and both the list
 * and the shown position come from the bundle on top of the AppHelper back stack. For STOCK_DETAIL
 * events, onCreate pushes the fragment's config on that stack and onDetach pops it. Each item
 * switch (previous, next, by index or by selection) writes the new position and item back into
 * that same top bundle. On tablets, onCreateView builds a custom action bar with a sliding title,
 * back and menu buttons, a stock list popup and a sliding function menu. Switches then retitle the
 * bar and, in most paths, call the onItemChanged hook that subclasses override.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.EventType;
import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.ActivityContainer;
import com.drateto.widget.SlidingView;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

public abstract class BaseStockDetailFragment extends BaseFragment {
    ActionDialog dialog;
    ListPopupWindow listPopup;
    PopupWindow popupWindow;
    protected boolean enabled;
    /**
     * Position of the shown item in items; every switching method keeps it equal to KEY_POSITION
     * in the top back-stack bundle.
     */
    protected int index;
    /**
     * Read from KEY_ITEM_SET of the top back-stack bundle and set to null in onDetach.
     */
    protected ArrayList<STKItem> items;
    /**
     * Maps each default up-pane function code to its slot in the configured list. Entries are only
     * ever added or overwritten, never removed.
     */
    protected Bundle upFunctionIndex;
    protected Bundle downFunctionIndex;
    /**
     * Reported to the target fragment by sendFunctionResult, and only when not null.
     */
    protected String functionCode;
    protected String pendingTag;

    protected ListView menuListView;
    protected View actionBarView;
    protected SlidingView slidingView;
    protected boolean isTablet;
    protected MenuAdapter3 detailAdapter;
    protected StockItemAdapter stockAdapter;
    protected SlidingView titleView;
    /**
     * The compositeItemTable sub-bundle of the top back-stack bundle.
     */
    protected Bundle savedExtras;

    private final int modeNormal;
    private final int modeAlt;
    protected boolean isPaused;
    Handler handler;

    private View.OnClickListener backClickListener;

    /**
     * All listeners and the handler are bound to this instance here, so they exist before any
     * lifecycle callback hands them to views.
     */
    public BaseStockDetailFragment() {
        this.titleView = null;
        this.modeNormal = 0;
        this.modeAlt = 1;
        this.isTablet = false;
        this.functionCode = null;
        this.isPaused = false;
        this.pendingTag = null;
        this.handler = new Handler(new FragmentMessageHandler2(this));
        this.backClickListener = new BackButtonClickListener3(this);
        this.observer = new DetailSelectListener(this);
        this.menuItemClickListener = new PopupItemClickListener(this);
        this.slidingMenuItemListener = new FunctionItemClickListener(this);
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Pops the back-stack bundle when the config's EventType is STOCK_DETAIL, the same test
     * onCreate applies before pushing.
     */
    public void onDetach() {
        super.onDetach();
        if (this.config.getInt("EventType") == EventType.STOCK_DETAIL.ordinal()) {
            AppHelper.popBackStackBundle();
        }
        this.items = null;
        this.detailAdapter = null;
    }

    /**
     * Function-index bundles are made fresh on each creation. The item state is then read from the
     * top of the back stack, which on a first creation is the config pushed just before.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.upFunctionIndex = new Bundle();
        this.downFunctionIndex = new Bundle();
        // Pushed only when not restoring from saved state, so a restore adds no second copy.
        if (savedInstanceState == null && this.config.getInt("EventType") == EventType.STOCK_DETAIL.ordinal()) {
            AppHelper.pushBackStackBundle(this.config);
        }
        // Skipped when the parent fragment is a ChartController and composite is set; the fields
        // then keep their current values.
        if (!(getParentFragment() instanceof ChartController) || !this.composite) {
            Bundle bundle = AppHelper.peekBackStackBundle();
            // Any failure here, such as a null top bundle, is printed, and items, index and
            // savedExtras keep their previous values.
            try {
                this.items = bundle.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
                this.index = bundle.getInt(ConfigKeys.KEY_POSITION);
                this.savedExtras = bundle.getBundle(ConfigKeys.compositeItemTable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When needRefresh is set, the base onCreateView runs here in addition to the call in the
        // return statement.
        if (this.needRefresh) {
            super.onCreateView(inflater, container, savedInstanceState);
        }
        // Tablet-only path. It rereads the position from the top bundle, which the switching
        // methods update, then builds the action bar and popups.
        if (this.isTablet) {
            int d;
            Bundle bundle = AppHelper.peekBackStackBundle();
            this.items = bundle.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
            this.index = bundle.getInt(ConfigKeys.KEY_POSITION);
            this.savedExtras = bundle.getBundle(ConfigKeys.compositeItemTable);
            // configProps is reloaded from the activity each time the tablet view is built.
            this.configProps = ConfigLoader.loadConfigProperties((Context) this.activity);
            // A null or empty list falls back to a blank STKItem, so the function lookup still has
            // an item to work with.
            STKItem item = (this.items == null || this.items.isEmpty()) ? new STKItem() : this.items.get(this.index);
            String[] upFunctions = AppHelper.getDefaultFunctions(this.activity, item, "STOCK_DETAIL_FRAME_V2_NEW_UP_DEFAULT_FUNCTIONS");
            // Records each default up function's slot, skipping "Null" entries. For example, {K,
            // Null, T} maps K to 0 and T to 2.
            for (d = 0; d < upFunctions.length; d++) {
                if (!upFunctions[d].equals("Null")) {
                    this.upFunctionIndex.putInt(upFunctions[d], d);
                }
            }
            item = (this.items == null || this.items.isEmpty()) ? new STKItem() : this.items.get(this.index);
            String[] downFunctions = AppHelper.getDefaultFunctions(this.activity, item, "STOCK_DETAIL_FRAME_V2_NEW_DOWN_DEFAULT_FUNCTIONS");
            // Same slot mapping for the lower pane, using the down default list.
            for (d = 0; d < downFunctions.length; d++) {
                if (!downFunctions[d].equals("Null")) {
                    this.downFunctionIndex.putInt(downFunctions[d], d);
                }
            }
            getActionBar().setDisplayShowCustomEnabled(true);
            getActionBar().setDisplayShowHomeEnabled(false);
            // Removes the action bar's own background; in showMode 0 the custom view is painted
            // black below.
            getActionBar().setBackgroundDrawable(null);
            this.actionBarView = inflater.inflate(LayoutIds.actionbar_stock_detail, container, false);
            if (AppState.showMode == 0) {
                this.actionBarView.setBackgroundColor(Color.BLACK);
            }
            // Action bar views are looked up by tag, so these tag strings must match the inflated
            // layout.
            this.slidingView = (SlidingView) this.actionBarView.findViewWithTag("SlidingView");
            // Sliding between items is enabled only when there is more than one item. Here items
            // must be non-null, since size() is read directly.
            this.slidingView.setEnableSliding(this.items.size() > 1);
            this.slidingView.setOnSlidingViewListener(new FunctionPopupCallback(this));
            QuotePriceFragment.setDetailListener(new FunctionListenerStub(this));
            // The title is set only when there is an item to show.
            if (!this.items.isEmpty()) {
                // Items without a name, and market types 11-13, are titled by their code
                if (this.items.get(this.index).name == null) {
                    this.slidingView.setTextName(this.items.get(this.index).code);
                } else if (this.items.get(this.index).marketType != null && (this.items.get(this.index).marketType.equals("11") || this.items.get(this.index).marketType.equals("12") || this.items.get(this.index).marketType.equals("13"))) {
                    this.slidingView.setTextName(this.items.get(this.index).code);
                } else {
                    this.slidingView.setTextName(this.items.get(this.index).name);
                }
            }
            if (AppState.showMode == 0) {
                // In showMode 0 the back button gets text, a transparent selector and one sixth of
                // the screen width, and the second back button is hidden. Both back buttons share
                // one click listener.
                this.actionBarView.findViewWithTag("BtnBack").setBackgroundResource(DrawableIds.phn_btn_selector_transparent);
                ((Button) this.actionBarView.findViewWithTag("BtnBack")).setText(this.props.getProperty("BACK", ""));
                ((Button) this.actionBarView.findViewWithTag("BtnBack")).setContentDescription("BackBtn");
                ((Button) this.actionBarView.findViewWithTag("BtnBack")).getLayoutParams().width = ((int) DimensionTextUtility.getScreenWidth(this.activity)) / 6;
                this.actionBarView.findViewWithTag("BtnBack").setOnClickListener(this.backClickListener);
                this.actionBarView.findViewWithTag("BtnBack2").setVisibility(View.GONE);
            }
            this.actionBarView.findViewWithTag("BtnBack2").setOnClickListener(this.backClickListener);
            ((Button) this.actionBarView.findViewWithTag("BtnBack2")).setContentDescription("BackBtn2");
            if (AppState.showMode == 0) {
                this.actionBarView.findViewWithTag("BtnMenu").setBackgroundResource(DrawableIds.phn_btn_selector_transparent);
                ((Button) this.actionBarView.findViewWithTag("BtnMenu")).setText("功能");
                ((Button) this.actionBarView.findViewWithTag("BtnMenu")).getLayoutParams().width = ((int) DimensionTextUtility.getScreenWidth(this.activity)) / 6;
            }
            // The menu button's listener is set in every mode, even when newStockDetail hides the
            // button.
            this.actionBarView.findViewWithTag("BtnMenu").setOnClickListener(new FunctionButtonClickListener(this));
            if (newStockDetail) {
                ((Button) this.actionBarView.findViewWithTag("BtnMenu")).setVisibility(View.GONE);
            }
            // The custom view is installed only after all of its buttons are wired.
            getActionBar().setCustomView(this.actionBarView);
            this.stockAdapter = new StockItemAdapter(this);
            this.stockAdapter.setItems(this.items);
            // setupSlidingMenu reads the menu button's width, so it must run after that width has
            // been set above.
            setupSlidingMenu();
            this.listPopup = new ListPopupWindow(this.activity);
            this.listPopup.setAdapter(this.stockAdapter);
            // A modal popup takes focus, and touches outside it dismiss it rather than reaching
            // the views beneath.
            this.listPopup.setModal(true);
            this.listPopup.setOnItemClickListener(this.menuItemClickListener);
            this.listPopup.setOnDismissListener(new FunctionPopupDismissListener(this));
            this.listPopup.setBackgroundDrawable(new ColorDrawable(-263172016));
        }
        // Every path, tablet or not, returns the base class view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * No-op hooks for subclasses; the base class itself never calls showUpperPage, showLowerPage,
     * setPanesShown or closeStockInfo.
     */
    protected void showUpperPage(int index) {
    }

    protected void showLowerPage(int index) {
    }

    protected void setPanesShown(boolean showUp, boolean showDown) {
    }

    protected void closeStockInfo() {
    }

    /**
     * Called after index and the top bundle already hold newItem, so overrides can read either.
     */
    protected void onItemChanged(STKItem newItem) {
    }

    /**
     * Used by showPrevItem and showNextItem; by default it behaves exactly like onItemChanged.
     */
    protected void onItemSwitched(STKItem newItem) {
        onItemChanged(newItem);
    }

    /**
     * Steps back one item, wrapping from the first to the last: with 4 items, index 0 becomes 3.
     * Does nothing for a null list or fewer than two items.
     */
    protected void showPrevItem() {
        if (this.items != null && this.items.size() > 1) {
            STKItem item;
            this.index = this.index == 0 ? this.items.size() - 1 : this.index - 1;
            // The new position and item go into the shared top bundle, so later reads of the back
            // stack see the switch.
            Bundle bundle = AppHelper.peekBackStackBundle();
            bundle.putInt(ConfigKeys.KEY_POSITION, this.index);
            item = this.items.get(this.index);
            bundle.putParcelable(ConfigKeys.KEY_STK_ITEM, item);
            if (this.slidingView != null) {
                // Same title rule as onCreateView: the code for unnamed items and for market types
                // 11-13, otherwise the name.
                if (this.items.get(this.index).name == null) {
                    this.slidingView.setTextName(this.items.get(this.index).code);
                } else if (this.items.get(this.index).marketType != null && (this.items.get(this.index).marketType.equals("11") || this.items.get(this.index).marketType.equals("12") || this.items.get(this.index).marketType.equals("13"))) {
                    this.slidingView.setTextName(this.items.get(this.index).code);
                } else {
                    this.slidingView.setTextName(this.items.get(this.index).name);
                }
            }
            Fragment target = getTargetFragment();
            // In showMode 2 the target fragment learns the new position through onActivityResult,
            // with request code 1004 and the extra ItemPosition.
            if (target != null && AppState.showMode == 2) {
                Intent intent = new Intent();
                intent.putExtra("ItemPosition", this.index);
                target.onActivityResult(1004, 0, intent);
            }
            onItemSwitched(item);
            // Recomputes the pane function slots for the new item; this has an effect only in
            // showMode 2.
            updateFunctionIndexes();
            // In showMode 0 no UI refresh is posted.
            if (AppState.showMode != 0) {
                refreshUi();
            }
            AppHelper.hideSoftKeyboard(this.activity, this.actionBarView);
        }
    }

    /**
     * Steps forward, wrapping from the last item to the first: with 4 items, index 3 becomes 0.
     * The guards and follow-up steps are the same as in showPrevItem.
     */
    protected void showNextItem() {
        if (this.items != null && this.items.size() > 1) {
            STKItem item;
            this.index = this.index == this.items.size() - 1 ? 0 : this.index + 1;
            Bundle bundle = AppHelper.peekBackStackBundle();
            bundle.putInt(ConfigKeys.KEY_POSITION, this.index);
            item = this.items.get(this.index);
            bundle.putParcelable(ConfigKeys.KEY_STK_ITEM, this.items.get(this.index));
            if (this.slidingView != null) {
                if (this.items.get(this.index).name == null) {
                    this.slidingView.setTextName(this.items.get(this.index).code);
                } else if (this.items.get(this.index).marketType != null && (this.items.get(this.index).marketType.equals("11") || this.items.get(this.index).marketType.equals("12") || this.items.get(this.index).marketType.equals("13"))) {
                    this.slidingView.setTextName(this.items.get(this.index).code);
                } else {
                    this.slidingView.setTextName(this.items.get(this.index).name);
                }
            }
            Fragment target = getTargetFragment();
            if (target != null && AppState.showMode == 2) {
                Intent intent = new Intent();
                intent.putExtra("ItemPosition", this.index);
                target.onActivityResult(1004, 0, intent);
            }
            onItemSwitched(item);
            updateFunctionIndexes();
            if (AppState.showMode != 0) {
                refreshUi();
            }
            AppHelper.hideSoftKeyboard(this.activity, this.actionBarView);
        }
    }

    /**
     * Jumps straight to index with no range or null checks, so the caller must pass a valid
     * position. Unlike prev/next, it titles by name alone, calls onItemChanged, and always
     * refreshes the UI.
     */
    protected void showItemAt(int index) {
        this.index = index;
        Bundle bundle = AppHelper.peekBackStackBundle();
        bundle.putInt(ConfigKeys.KEY_POSITION, this.index);
        STKItem item = this.items.get(this.index);
        bundle.putParcelable(ConfigKeys.KEY_STK_ITEM, item);
        if (this.slidingView != null) {
            this.slidingView.setTextName(this.items.get(this.index).name);
        }
        Fragment target = getTargetFragment();
        if (target != null && AppState.showMode == 2) {
            Intent intent = new Intent();
            intent.putExtra("ItemPosition", this.index);
            target.onActivityResult(1004, 0, intent);
        }
        onItemChanged(item);
        updateFunctionIndexes();
        refreshUi();
        AppHelper.hideSoftKeyboard(this.activity, this.actionBarView);
    }

    /**
     * Builds the tablet sliding function menu for the current item, or a blank item when the list
     * is empty.
     */
    private void setupSlidingMenu() {
        // The menu width is the screen width minus the menu button's width and a 5 dp gap. For
        // example, a 1200 px screen, a 200 px button and 5 dp = 10 px give 990 px.
        View menuView = ((ActivityContainer) this.host.getContentView()).inflateLayout(LayoutIds.sliding_menu_stock_detail);
        menuView.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(this.activity) - this.actionBarView.findViewWithTag("BtnMenu").getLayoutParams().width - DimensionTextUtility.scaleDp(this.activity, 5));
        this.menuListView = (ListView) menuView.findViewWithTag("ListView");
        this.menuListView.setContentDescription("MenuListView");
        this.menuListView.setDivider(this.activity.getApplication().getResources().getDrawable(DrawableIds.bg_sepa_hori));
        this.menuListView.setOnItemClickListener(this.slidingMenuItemListener);
        // Reads this.items directly, so the list must be non-null here; an empty list uses a blank
        // item.
        STKItem item = this.items.isEmpty() ? new STKItem() : this.items.get(this.index);
        String marketType = item.marketType;
        String type = item.type;
        String code = item.code;
        menuView.findViewById(ViewIds.search_icon).getLayoutParams().width = (int) DimensionTextUtility.scaleDp(this.activity, 16);
        menuView.findViewById(ViewIds.search_icon).getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity, 16);
        ((LinearLayout.LayoutParams) menuView.findViewById(ViewIds.search_layout_2).getLayoutParams()).leftMargin = (int) DimensionTextUtility.scaleDp(this.activity, 10);
        ((LinearLayout.LayoutParams) menuView.findViewById(ViewIds.search_layout_2).getLayoutParams()).topMargin = (int) DimensionTextUtility.scaleDp(this.activity, 5);
        ((LinearLayout.LayoutParams) menuView.findViewById(ViewIds.search_layout_2).getLayoutParams()).rightMargin = (int) DimensionTextUtility.scaleDp(this.activity, 10);
        ((LinearLayout.LayoutParams) menuView.findViewById(ViewIds.search_layout_2).getLayoutParams()).bottomMargin = (int) DimensionTextUtility.scaleDp(this.activity, 5);
        // The search label is fitted to the screen width minus 40 dp, at a 14 dp text size.
        DimensionTextUtility.setFittedTextColor((TextView) menuView.findViewById(ViewIds.search_text), this.props.getProperty("SEARCH"), (int) (DimensionTextUtility.getScreenWidth(this.activity) - DimensionTextUtility.scaleDp(this.activity, 40)), DimensionTextUtility.scaleDp(this.activity, 14), -8946047);
        menuView.findViewById(ViewIds.search_layout).setOnClickListener(new FunctionSetupClickListener(this));
        // Names and popup codes are chosen by the same test, so both come from the V1 lists or
        // both from the default lists.
        if (AppState.showMode == 1 && AppState.isNewOneMode) {
            this.detailAdapter = new MenuAdapter3(this, AppHelper.getRightMenuV1NewNames(this.activity, marketType, type, code));
        } else {
            this.detailAdapter = new MenuAdapter3(this, AppHelper.getRightMenuNames(this.activity, marketType, type, code));
        }
        // New-window codes have no V1 variant and are set the same way in every mode.
        this.detailAdapter.setDefaultItems(AppHelper.getRightMenuNewWindowCodes(this.activity, marketType, type, code));
        if (AppState.showMode == 1 && AppState.isNewOneMode) {
            this.detailAdapter.setPopupItems(AppHelper.getRightMenuV1Codes(this.activity, marketType, type, code));
        } else {
            this.detailAdapter.setPopupItems(AppHelper.getRightMenuCodes(this.activity, marketType, type, code));
        }
        this.menuListView.setAdapter(this.detailAdapter);
    }

    /**
     * Only in showMode 2, adds the current item's up and down default function slots to the index
     * bundles. A null list uses a blank item, and existing keys are overwritten but never removed.
     */
    protected void updateFunctionIndexes() {
        int d;
        if (AppState.showMode == 2) {
            STKItem item;
            String[] upFunctions;
            if (this.items == null) {
                item = new STKItem();
            } else {
                item = this.items.get(this.index);
            }
            upFunctions = AppHelper.getDefaultFunctions(this.activity, item, "STOCK_DETAIL_FRAME_V2_NEW_UP_DEFAULT_FUNCTIONS");
            for (d = 0; d < upFunctions.length; d++) {
                if (!upFunctions[d].equals("Null")) {
                    this.upFunctionIndex.putInt(upFunctions[d], d);
                }
            }
            if (this.items == null) {
                item = new STKItem();
            } else {
                item = this.items.get(this.index);
            }
            String[] downFunctions = AppHelper.getDefaultFunctions(this.activity, item, "STOCK_DETAIL_FRAME_V2_NEW_DOWN_DEFAULT_FUNCTIONS");
            for (d = 0; d < downFunctions.length; d++) {
                if (!downFunctions[d].equals("Null")) {
                    this.downFunctionIndex.putInt(downFunctions[d], d);
                }
            }
        }
    }

    protected void refreshUi() {
        try {
            // The refresh runs on the UI thread through FunctionDataLoader. Any exception from
            // posting it, or from running it when already on the UI thread, is printed.
            this.activity.runOnUiThread(new FunctionDataLoader(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Detaches the click listeners and the adapter from views that outlive this call, then
     * releases the activity container.
     */
    public void onDestroyView() {
        super.onDestroyView();
        this.actionBarView = null;
        if (this.listPopup != null) {
            this.listPopup.setOnItemClickListener(null);
        }
        if (this.menuListView != null) {
            this.menuListView.setOnItemClickListener(null);
            this.menuListView.setAdapter(null);
        }
        ((ActivityContainer) this.host.getContentView()).release();
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // Back is always consumed, even when nothing below runs.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                AppHelper.hideSoftKeyboard(this.activity, this.actionBarView);
                // Back does work only on tablets. An open panel is popped first; otherwise the
                // fragment back stack decides.
                if (this.isTablet) {
                    if (!((ActivityContainer) this.host.getContentView()).hasPanels()) {
                        Bundle transfer;
                        // With an empty fragment back stack, a Menu event with Back=false goes to
                        // the manager instead of a pop.
                        if (getFragmentManager().getBackStackEntryCount() == 0) {
                            transfer = new Bundle();
                            transfer.putBoolean("Back", false);
                            sendManagerEvent("Menu", transfer);
                        } else if (AppState.showMode == 0) {
                            if (newStockDetail) {
                                getFragmentManager().popBackStack();
                            } else {
                                // Goes back to the entry three below the top, or to the bottom
                                // entry when fewer exist. For example, with 5 entries it pops back
                                // to entry 2; flag 0 keeps that entry itself.
                                String name = getFragmentManager().getBackStackEntryAt(Math.max(getFragmentManager().getBackStackEntryCount() - 3, 0)).getName();
                                // Returning to the finance list also shows the action bar again.
                                if (name.equals(EventType.FINANCE_LIST_MANAGER.name())) {
                                    getActionBar().show();
                                    getFragmentManager().popBackStack(EventType.FINANCE_LIST_MANAGER.name(), 0);
                                } else {
                                    getFragmentManager().popBackStack(name, 0);
                                }
                            }
                        } else {
                            // In the other show modes, the chosen function code is reported to the
                            // target first, and then hasCustomBack can stop the default
                            // navigation.
                            sendFunctionResult();
                            if (!hasCustomBack()) {
                                if (getTargetFragment() == null) {
                                    getFragmentManager().popBackStack();
                                } else if (getFragmentManager().getBackStackEntryCount() == 1) {
                                    transfer = new Bundle();
                                    transfer.putBoolean("Back", false);
                                    sendManagerEvent("Menu", transfer);
                                } else {
                                    getFragmentManager().popBackStack(EventType.STOCK_DETAIL.name(), 0);
                                }
                            }
                        }
                    } else {
                        ((ActivityContainer) this.host.getContentView()).popPanel();
                    }
                }
                return true;
            default:
                return super.onKey(keyCode, event);
        }
    }

    /**
     * Subclasses return true to handle back navigation themselves; sendFunctionResult has already
     * run by then.
     */
    protected boolean hasCustomBack() {
        return false;
    }

    /**
     * Shows a menu dialog of the item's localized menu names. The click listener receives the
     * codes array loaded with the same type, market type and code.
     */
    public void showDetailInfo(FragmentActivity activity, STKItem item) {
        String[] multiLangSet = ConfigLoader.getMenuNames((Context) activity, item.type, item.marketType, item.code);
        String[] multiLangItem = ConfigLoader.getMenuCodes(activity, item.type, item.marketType, item.code);
        this.dialog = DialogUtils.createMenuDialogFromItems(activity, multiLangSet, ConfigLoader.loadMessageProperties((Context) activity).getProperty("DETAIL_INFO_TITLE"), false, new FunctionMenuItemClickListener(this, multiLangItem, activity));
        this.dialog.show();
    }

    /**
     * Like showItemAt, but only updates the title and calls onItemChanged: no target notification,
     * function-index update or UI refresh.
     */
    public void setIndexAndShow(int index) {
        this.index = index;
        Bundle bundle = AppHelper.peekBackStackBundle();
        bundle.putInt(ConfigKeys.KEY_POSITION, this.index);
        STKItem item = this.items.get(this.index);
        bundle.putParcelable(ConfigKeys.KEY_STK_ITEM, item);
        if (this.slidingView != null) {
            if (this.items.get(this.index).name == null) {
                this.slidingView.setTextName(item.code);
            } else if (item.marketType != null && (item.marketType.equals("11") || item.marketType.equals("12") || item.marketType.equals("13"))) {
                this.slidingView.setTextName(item.code);
            } else {
                this.slidingView.setTextName(item.name);
            }
        }
        onItemChanged(item);
    }

    /**
     * Sends functionCode under FUNCTION_CODE to the target fragment with request code 200. Nothing
     * is sent without both a target and a code, and a failure in the target's handler is printed.
     */
    public void sendFunctionResult() {
        if (getTargetFragment() != null && this.functionCode != null) {
            Bundle bundle = new Bundle();
            bundle.putString("FUNCTION_CODE", this.functionCode);
            try {
                getTargetFragment().onActivityResult(200, 0, new Intent().putExtras(bundle));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    ItemListener observer;

    /**
     * Handles taps in the stock list popup; being protected, subclasses can replace it before
     * onCreateView attaches it.
     */
    protected AdapterView.OnItemClickListener menuItemClickListener;
    private AdapterView.OnItemClickListener slidingMenuItemListener;

    /**
     * Sets the shown item from a list position and retitles it; onItemChanged runs only when
     * broadcast is true. slidingView is used without a null check, so this needs the tablet action
     * bar to be built.
     */
    void selectItem(int position, boolean broadcast) {
        this.index = position;
        Bundle bundle = AppHelper.peekBackStackBundle();
        bundle.putInt(ConfigKeys.KEY_POSITION, this.index);
        STKItem item = this.items.get(this.index);
        bundle.putParcelable(ConfigKeys.KEY_STK_ITEM, item);
        if (this.items.get(this.index).name == null) {
            this.slidingView.setTextName(item.code);
        } else if (item.marketType != null && (item.marketType.equals("11") || item.marketType.equals("12") || item.marketType.equals("13"))) {
            this.slidingView.setTextName(item.code);
        } else {
            this.slidingView.setTextName(item.name);
        }
        if (broadcast) {
            onItemChanged(item);
        }
    }
}
