/*
 * Shows a full-height popup that lays an option chain out as strike rows, with call month columns
 * on one side of a price column in reverse order and put columns on the other. The user picks one
 * leg (Single) or two (Multi) under a strategy chosen in a tabbed dialog. The constructor builds
 * rows from orderInfo's price and code maps, groups StrategyInfo entries into a per-tab grid and
 * restores the last tactic kept in the StrategyState singleton. OptionState shares the rows, grid,
 * current strategy and the buyTag and sellTag legs. refreshCells and the mark methods rewrite each
 * leg's 0/1/2 side states, and buildOrder turns the tags into a SwappableOptionData.
 */
package com.drateto.trade.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.drateto.securities.object.StrategyDetailInfo;
import com.drateto.securities.object.StrategyInfo;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.trade.DimenIds;
import com.drateto.trade.DrawableIds;
import com.drateto.trade.LayoutRes;
import com.drateto.trade.StringIds;
import com.drateto.trade.StyleIds;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.order.PopOptionData;
import com.drateto.trade.order.SwappableOptionData;
import com.drateto.trade.setup.StrategyState;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;

/**
 * Implements View.OnClickListener only for the cancel buttons of the tactics dialog, whose clicks
 * dismiss it; the popup's own buttons use the separate listener objects declared further down.
 */
public class PopOption implements View.OnClickListener
{
    /** One strike per row or a multi-leg strategy grid. */
    public enum StyleType { Single, Multi }

    /**
     * Inflated popoption layout; it becomes the popup's content, and the setup methods look up
     * their views in it.
     */
    private View rootView;
    PopupWindow popupWindow;
    Activity activity;
    /**
     * Month keys, one per column on each side. addMonthColumns labels a column with the key from
     * its fifth character on, so each key needs at least four characters or substring throws.
     */
    String[] months;

    Handler handler;
    Dialog dialog;

    /**
     * Order data passed in by the caller. Besides being read, it is written by onTacticSelected,
     * which stores the chosen tactic in prefix, suffix, selectedIndex and columnCount. The last
     * two then hold drawable ids for the title icons.
     */
    private PopOptionData orderInfo;

    /**
     * Set from the constructor's multiSelect flag. It decides how many tactic tabs exist (two or
     * four), which tactic lists are loaded and whether a buyTag alone enables OK.
     * buildStrategyGrid and buildOrder read orderInfo.styleType instead.
     */
    private StyleType styleType = StyleType.Single;
    private TabHost tabHost;
    private int selectedTab = 0;
    /**
     * Set to months.length in the constructor.
     */
    private int columnCount = 0;

    /**
     * In both modes the first two tabs use singleTactics1 and singleTactics2. These are filled
     * from loadTactics 1 and 2 in Single, and from 3 and 4 in Multi. multiTactics3 and
     * multiTactics4 are built only in Multi.
     */
    private ArrayList<TacticItem> singleTactics1;
    private ArrayList<TacticItem> singleTactics2;
    private ArrayList<TacticItem> multiTactics3;
    private ArrayList<TacticItem> multiTactics4;

    /**
     * Drawable per tab index 0 to 3; onTacticSelected shows it as the state icon and stores it in
     * orderInfo.selectedIndex.
     */
    private int[] tacticIcons = { DrawableIds.icon_option_bull, DrawableIds.icon_option_short, DrawableIds.icon_option_break, DrawableIds.icon_option_conso };

    /**
     * fillTactics reads icons[i] for name i, so each icon array must be at least as long as the
     * comma-separated name list that loadTactics pairs it with.
     */
    private int[] singleBuyIcons = { DrawableIds.strad_m_custom, DrawableIds.strad_s_b_1, DrawableIds.strad_s_b_2 };

    private int[] singleSellIcons = { DrawableIds.strad_m_custom, DrawableIds.strad_s_s_1, DrawableIds.strad_s_s_2 };

    private int[] multiBuyIcons = { DrawableIds.strad_m_custom, DrawableIds.strad_m_b_1, DrawableIds.strad_m_b_2, DrawableIds.strad_m_b_3 };

    private int[] multiSellIcons = { DrawableIds.strad_m_custom, DrawableIds.strad_m_s_1, DrawableIds.strad_m_s_2, DrawableIds.strad_m_s_3 };

    private int[] multiBreakIcons = { DrawableIds.strad_m_custom, DrawableIds.strad_m_k_1, DrawableIds.strad_m_k_2 };

    private int[] multiCustomIcons = {
            DrawableIds.strad_m_custom, DrawableIds.strad_m_c_1, DrawableIds.strad_m_c_2, DrawableIds.strad_m_c_3, DrawableIds.strad_m_c_4 };

    /**
     * Filled in the constructor from the visible display frame. windowTop is the frame's top
     * offset, windowHeight is the screen height below it, and windowWidth is 95% of the screen
     * width.
     */
    private int windowTop = 0;
    private int windowHeight = 0;
    private int windowWidth = 0;

    /**
     * The price, call and put lists are SyncScrollListViews registered as peers of each other in
     * initViews so they scroll together; the horizontal scroll views hold the month columns.
     */
    SyncScrollListView priceList;
    HorizontalScrollView callScroll;
    SyncScrollListView callList;
    private HorizontalScrollView putScroll;
    SyncScrollListView putList;

    Button okButton;
    Button resetButton;

    private LinearLayout titleLayout;
    private ImageView stateIcon;
    private TextView stateText;
    private ImageView tacticsIcon;
    private TextView tacticsText;

    /**
     * Adapters built in bindPriceList and bindSideList, each given this popup so it can read the
     * shared state.
     */
    private OptionListAdapter callAdapter;
    private StradPriceAdapter priceAdapter;
    private OptionListAdapter putAdapter;

    /**
     * MonthColumn objects refreshed after each recomputation of cell states, in refreshCells,
     * selectTactic and onTacticSelected.
     */
    ArrayList<MonthColumn> changeListeners = new ArrayList<MonthColumn>();
    ArrayList<MonthColumn> secondaryChangeListeners = new ArrayList<MonthColumn>();

    int rowHeight = 24;
    /**
     * Size in sp used for the month header labels in addMonthColumns.
     */
    float textSize = 16;
    /**
     * Price that picks the initial strike row. It is taken from orderInfo.separator, or "0" when
     * that is empty, and parsed as a double by findStrikeIndex.
     */
    private String orderPrice = "";

    /**
     * StrategyState singleton keeping the chosen tab (primary index), the item (secondary index)
     * and the StrategyDetailInfo, so a later popup can restore the same tactic.
     */
    StrategyState settings;
    /**
     * Shared selection model, created once in initViews and null until then; bindButtons and
     * restoreSelection must run after initViews.
     */
    OptionState state;
    private String[] monthNames;
    /**
     * Tab shown in the tactics dialog. It is set from settings when the dialog opens and updated
     * whenever a tactic is selected.
     */
    int currentTab = 0;

    private boolean titleHidden = false;

    /**
     * Steps run in a fixed order. initTitleBar reads orderInfo only; initViews creates state and
     * the lists; bindButtons then reads state.buyTag; initButtons calls refreshCells; and
     * restoreSelection last applies a tactic to the built grid. The listener field initializers
     * declared below have already run before this body starts.
     */
    public PopOption(Activity activity, String[] months, PopOptionData data, Handler h, boolean hideTitle, boolean multiSelect)
    {
        this.activity = activity;
        this.orderInfo = data;
        this.months = months;
        this.handler = h;
        this.titleHidden = hideTitle;

        if (multiSelect)
        {
            styleType = StyleType.Multi;
        }
        else
        {
            styleType = StyleType.Single;
        }

        settings = StrategyState.getInstance();

        LayoutInflater inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(LayoutRes.popoption, null);

        orderPrice = TextUtils.isEmpty(data.separator) ? "0" : data.separator;

        initTitleBar();

        Rect frame = new Rect();
        // The visible frame's top is the space above the app window, and subtracting it keeps the
        // popup inside the visible area. Example: a 1920 px tall screen with a 72 px top gives
        // windowHeight 1848, and a 1080 px width gives windowWidth 1026.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        windowTop = frame.top;
        windowHeight = activity.getResources().getDisplayMetrics().heightPixels - windowTop;
        windowWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);

        columnCount = months.length;
        monthNames = months;

        // Focusable is true so the popup takes key input. Its height is windowHeight, not the full
        // screen.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, windowHeight, true);

        popupWindow.setAnimationStyle(StyleIds.PopupAnimation_bottom);
        // On older Android releases a PopupWindow without a background does not react to outside
        // touches or the back key, so a background must be set for setOutsideTouchable in show to
        // have an effect.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        initViews(rootView);
        bindButtons();
        initButtons();
        restoreSelection();
    }

    /**
     * Re-applies a stored tactic when orderInfo.prefix holds one. The tab comes from settings, and
     * the tactic list is rebuilt only to find the position whose name equals orderInfo.suffix.
     * Single maps tabs 0-1 to loadTactics 1-2, and Multi maps tabs 0-3 to 3-6; for example, Multi
     * tab 2 loads list 5. Each matching position is selected in turn, so with duplicate names the
     * last one wins, and with no match nothing is selected.
     */
    private void restoreSelection()
    {
        // 如果有字有資料，再回復。否則預設第一個選擇
        if (!TextUtils.isEmpty(orderInfo.prefix))
        {
            ArrayList<TacticItem> list = new ArrayList<TacticItem>();
            if (styleType == StyleType.Single)
            {
                // Single mode has only two tabs, so a primary index of 2 or 3 left by a Multi
                // popup is reset to 0.
                if (settings.getPrimaryIndex() > 1)
                {
                    settings.setPrimaryIndex(0);
                }

                loadTactics(settings.getPrimaryIndex() + 1, list);
            }
            else
            {
                loadTactics((settings.getPrimaryIndex() + 1) + 2, list);
            }

            for (int i = 0; i < list.size(); i++)
            {
                if (list.get(i).name.equals(orderInfo.suffix))
                {
                    selectTactic(i);
                }
            }
        }
        else
        {
            settings.setPrimaryIndex(0);
            selectTactic(0);
        }
    }

    /**
     * OK starts disabled and reset enabled. refreshCells then calls clearSelection, which also
     * nulls any buyTag or sellTag that markAvailableCells set.
     */
    private void initButtons()
    {
        okButton.setEnabled(false);
        resetButton.setEnabled(true);

        refreshCells();
    }

    /**
     * Needs only rootView and orderInfo, which is why it can run before initViews. When the title
     * is hidden, the four title views are not looked up.
     */
    private void initTitleBar()
    {
        titleLayout = (LinearLayout) rootView.findViewById(TradeViewIds.layout_option_tactics_title);

        if (titleHidden)
        {
            titleLayout.setVisibility(View.GONE);
        }
        else
        {
            stateIcon = (ImageView) titleLayout.findViewById(TradeViewIds.iv_option_state);
            stateText = (TextView) titleLayout.findViewById(TradeViewIds.tv_option_state);
            tacticsIcon = (ImageView) titleLayout.findViewById(TradeViewIds.iv_option_tactics_select);
            tacticsText = (TextView) titleLayout.findViewById(TradeViewIds.tv_option_tactics_select);

            if (!TextUtils.isEmpty(orderInfo.prefix))
            {
                stateText.setText(orderInfo.prefix);
                // orderInfo.selectedIndex and columnCount are used as drawable resource ids here,
                // matching how onTacticSelected stores them.
                stateIcon.setImageResource(orderInfo.selectedIndex);
                tacticsText.setText(orderInfo.suffix);
                tacticsIcon.setImageResource(orderInfo.columnCount);
            }

            LinearLayout layoutType = (LinearLayout) rootView.findViewById(TradeViewIds.layout_option_type);

            // Taps on the type area are handled by PopOptionClickListener, which receives this
            // popup.
            layoutType.setOnClickListener(new PopOptionClickListener(this));
        }
    }

    /**
     * Builds the month columns, the strike rows and the strategy grid, then restores the selected
     * legs and strategy and picks the starting row. It binds the three lists and links their
     * scrolling. Building the rows and grid runs only on the first call, while state is null.
     */
    private void initViews(View view)
    {
        ((TextView) view.findViewById(TradeViewIds.TradeCommName)).setText(orderInfo.code);

        // Call headers are inserted at index 0 (reverseAdd), so they appear in reverse month order
        // and mirror the put headers around the price column.
        addMonthColumns(view, TradeViewIds.CALL_Month_Layout, true);
        addMonthColumns(view, TradeViewIds.PUT_Month_Layout, false);

        if (state == null && orderInfo != null)
        {
            state = new OptionState(this);

            // Rows must exist before the grid step and before markAvailableCells walks them.
            buildPriceRows();

            buildStrategyGrid();

            String callCode = orderInfo.hint;
            String putCode = orderInfo.key;

            // An existing order has a first leg when orderInfo.hint is non-empty and a second leg
            // when orderInfo.key is non-empty. With neither, no legs are marked and the default
            // detail from buildStrategyGrid stays.
            boolean callBased = (callCode != null && callCode.length() > 0);
            boolean putBased = (putCode != null && putCode.length() > 0);

            if (callBased || putBased)
            {
                markAvailableCells(callBased, putBased);

                // A strategy saved in settings takes priority. Otherwise one is looked up from the
                // restored legs, unless the current one has type "00".
                if (settings.getDetailInfo() != null)
                {
                    state.detail = settings.getDetailInfo();
                }
                else
                {
                    if (!state.detail.getType().equals("00"))
                    {
                        // findMatchingStrategy returns null in Multi mode without a sellTag, or
                        // when no strategy fits; the current strategy is then kept.
                        StrategyDetailInfo match = findMatchingStrategy();
                        if (match != null)
                        {
                            state.detail = match;
                        }
                    }
                }

                // Finds the first grid row holding a strategy of the current type and stores that
                // row in state.minIndex; index only serves to stop the outer loop. Example: a type
                // found first in detailGrid[1][3] sets minIndex to 1, while a "00" type, present
                // in every row, resolves to row 0.
                for (int i = 0, index = -1; (index < 0 && i < state.maxIndex); i++)
                {
                    StrategyDetailInfo[] row = state.detailGrid[i];

                    for (int j = 0; j < row.length; j++)
                    {
                        StrategyDetailInfo info = row[j];

                        if (state.detail.getType().equals(info.getType()))
                        {
                            index = j;
                            state.minIndex = i;
                            break;
                        }
                    }
                }
            }
        }
        else if (state.detail != null)
        {
            StrategyDetailInfo[] row = state.detailGrid[state.minIndex];

            for (int j = 0; j < row.length; j++)
            {
                StrategyDetailInfo info = row[j];

                if (state.detail.getType().equals(info.getType()))
                {
                    break;
                }
            }
        }

        // Nearest strike to orderPrice, or -1 when every strike is below it.
        state.selectedRow = findStrikeIndex(orderPrice);

        bindPriceList(view, TradeViewIds.PRICE_Group);

        bindSideList(view, TradeViewIds.CALL_BSGroup, months.length, true);

        bindSideList(view, TradeViewIds.PUT_BSGroup, months.length, false);

        callScroll = (HorizontalScrollView) view.findViewById(TradeViewIds.CALL_HScroll);
        putScroll = (HorizontalScrollView) view.findViewById(TradeViewIds.PUT_HScroll);

        // Tags 0, 1 and 2 tell the price, call and put lists apart.
        priceList.setTag(0);
        callList.setTag(1);
        putList.setTag(2);

        // Each list gets the other two as peers, so scrolling any one drives the others.
        priceList.addPeer(callList);
        priceList.addPeer(putList);
        callList.addPeer(priceList);
        callList.addPeer(putList);
        putList.addPeer(priceList);
        putList.addPeer(callList);

        // Posted with a 10 ms delay so the lists have been laid out before they scroll to the
        // starting row and the call side scrolls to its end.
        priceList.postDelayed(new ScrollToSelectionTask(this), 10L);

        callScroll.postDelayed(new ScrollToBottomTask(this), 10L);
    }

    /**
     * Restores the legs of an existing order. A row matches the first leg when its strike equals
     * orderInfo.firstPrice, and the second when it equals orderInfo.key, compared as floats so
     * "100" and "100.0" match. In that row, the leg whose code equals hint (or secondCode) on the
     * column given by firstCall (or secondCall) gets state 2. It goes on the left when firstLeft
     * (or secondLeft) is true, else on the right. The null checks keep only the first such leg per
     * tag, and each other leg is set to 0 on both sides.
     */
    private void markAvailableCells(boolean callBased, boolean putBased)
    {
        for (StrikeRow strikeRow : state.rows)
        {
            // Float.parseFloat throws NumberFormatException when a strike label or the order price
            // is not numeric.
            boolean firstMatch = orderInfo.firstPrice != null && !orderInfo.firstPrice.equals("") && strikeRow.strikeLabel != null
                    && callBased && Float.parseFloat(strikeRow.strikeLabel) == Float.parseFloat(orderInfo.firstPrice);

            boolean secondMatch = orderInfo.key != null && !orderInfo.key.equals("") && strikeRow.strikeLabel != null
                    && putBased && Float.parseFloat(strikeRow.strikeLabel) == Float.parseFloat(orderInfo.key);

            for (OptionLeg leg : strikeRow.callLegs)
            {
                if (state.buyTag == null && firstMatch && orderInfo.firstCall && leg.code.equals(orderInfo.hint))
                {
                    if (orderInfo.firstLeft)
                    {
                        leg.leftState = 2;
                        leg.rightState = 0;
                    }
                    else
                    {
                        leg.rightState = 2;
                        leg.leftState = 0;
                    }

                    state.buyTag = leg;
                }
                else if (state.sellTag == null && secondMatch && orderInfo.secondCall && leg.code.equals(orderInfo.secondCode))
                {
                    if (orderInfo.secondLeft)
                    {
                        leg.leftState = 2;
                        leg.rightState = 0;
                    }
                    else
                    {
                        leg.rightState = 2;
                        leg.leftState = 0;
                    }

                    state.sellTag = leg;
                }
                else
                {
                    leg.leftState = 0;
                    leg.rightState = 0;
                }
            }

            // Same matching for put legs, using the negated firstCall and secondCall flags.
            for (OptionLeg leg : strikeRow.putLegs)
            {
                if (state.buyTag == null && firstMatch && !orderInfo.firstCall && leg.code.equals(orderInfo.hint))
                {
                    if (orderInfo.firstLeft)
                    {
                        leg.leftState = 2;
                        leg.rightState = 0;
                    }
                    else
                    {
                        leg.rightState = 2;
                        leg.leftState = 0;
                    }

                    state.buyTag = leg;
                }
                else if (state.sellTag == null && secondMatch && !orderInfo.secondCall && leg.code.equals(orderInfo.secondCode))
                {
                    if (orderInfo.secondLeft)
                    {
                        leg.leftState = 2;
                        leg.rightState = 0;
                    }
                    else
                    {
                        leg.rightState = 2;
                        leg.leftState = 0;
                    }

                    state.sellTag = leg;
                }
                else
                {
                    leg.leftState = 0;
                    leg.rightState = 0;
                }
            }
        }
    }

    /**
     * Groups strategies into one row per tactic tab by their Gtype. Single reads getSingleTypes
     * into two rows ("01" to row 0, "02" to row 1). Multi reads getDoubleTypes into four rows
     * ("01" to "04" go to rows 0 to 3). Other Gtypes are dropped. Example: Single Gtypes 00, 01,
     * 02, 01 give row 0 three entries and row 1 two. The mode comes from orderInfo.styleType, not
     * from this popup's styleType.
     */
    private void buildStrategyGrid()
    {
        StrategyInfo info = StrategyInfo.getInstance();

        if (orderInfo.styleType == StyleType.Single)
        {
            state.maxIndex = 2;
            state.detailGrid = new StrategyDetailInfo[state.maxIndex][];

            ArrayList<StrategyDetailInfo> list1 = new ArrayList<StrategyDetailInfo>();
            ArrayList<StrategyDetailInfo> list2 = new ArrayList<StrategyDetailInfo>();

            Object[] strategies = info.getSingleTypes();

            // Only the length of getSingleTypes is used; each detail is fetched by its position
            // with getSingleDetail.
            for (int i = 0; i < strategies.length; i++)
            {
                StrategyDetailInfo detail = info.getSingleDetail(i);

                // category "00" belongs to every tab
                if (detail.getGtype().equals("00"))
                {
                    list1.add(detail);
                    list2.add(detail);
                }
                else if (detail.getGtype().equals("01"))
                {
                    list1.add(detail);
                }
                else if (detail.getGtype().equals("02"))
                {
                    list2.add(detail);
                }
            }

            state.detailGrid[0] = list1.toArray(new StrategyDetailInfo[list1.size()]);
            state.detailGrid[1] = list2.toArray(new StrategyDetailInfo[list2.size()]);

            // With no strategy yet, the first entry of row 0 is the default; an empty row 0 makes
            // this index throw.
            if (state.detail == null)
            {
                state.detail = state.detailGrid[0][0];
            }
        }
        else
        {
            state.maxIndex = 4;
            state.detailGrid = new StrategyDetailInfo[state.maxIndex][];

            ArrayList<StrategyDetailInfo> list1 = new ArrayList<StrategyDetailInfo>();
            ArrayList<StrategyDetailInfo> list2 = new ArrayList<StrategyDetailInfo>();
            ArrayList<StrategyDetailInfo> list3 = new ArrayList<StrategyDetailInfo>();
            ArrayList<StrategyDetailInfo> list4 = new ArrayList<StrategyDetailInfo>();

            Object[] strategies = info.getDoubleTypes();

            for (int i = 0; i < strategies.length; i++)
            {
                StrategyDetailInfo detail = info.getDoubleDetail(i);

                if (detail.getGtype().equals("00"))
                {
                    list1.add(detail);
                    list2.add(detail);
                    list3.add(detail);
                    list4.add(detail);
                }
                else if (detail.getGtype().equals("01"))
                {
                    list1.add(detail);
                }
                else if (detail.getGtype().equals("02"))
                {
                    list2.add(detail);
                }
                else if (detail.getGtype().equals("03"))
                {
                    list3.add(detail);
                }
                else if (detail.getGtype().equals("04"))
                {
                    list4.add(detail);
                }
            }

            state.detailGrid[0] = list1.toArray(new StrategyDetailInfo[list1.size()]);
            state.detailGrid[1] = list2.toArray(new StrategyDetailInfo[list2.size()]);
            state.detailGrid[2] = list3.toArray(new StrategyDetailInfo[list3.size()]);
            state.detailGrid[3] = list4.toArray(new StrategyDetailInfo[list4.size()]);

            if (state.detail == null)
            {
                state.detail = state.detailGrid[0][0];
            }
        }
    }

    /**
     * Opens the tactics dialog at 80% of windowHeight on the tab last used, taken from settings.
     * Single clamps tabs 2 and 3 to 0 because it has two tabs. The tabs and their lists are
     * rebuilt each time the dialog opens.
     */
    private void showTacticsDialog(View anchor)
    {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(LayoutRes.option_tactics_setup, null);

        Button cancel = (Button) view.findViewById(TradeViewIds.btn_tactic_cancel);
        cancel.setOnClickListener(this);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These layout params take effect only through setContentView below.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (windowHeight * 0.8));

        initTabs(view);

        currentTab = settings.getPrimaryIndex();

        if (styleType == StyleType.Single)
        {
            if (currentTab > 1)
            {
                currentTab = 0;
            }
        }

        tabHost.setCurrentTab(currentTab);

        dialog.setContentView(view, params);
        dialog.show();
    }

    /**
     * Creates the tab host and its tabs: Single adds two tabs from loadTactics 1 and 2, and Multi
     * adds four from 3 to 6. Each tab's tag is its title string, which onTacticSelected later
     * copies into orderInfo.prefix.
     */
    private void initTabs(View view)
    {
        tabHost = (TabHost) view.findViewById(android.R.id.tabhost);

        // TabHost.setup is required before adding tabs when the host is found by id rather than
        // hosted by a TabActivity.
        tabHost.setup();

        tabHost.setOnTabChangedListener(new PopOptionTabListener(this));

        if (styleType == StyleType.Single)
        {
            String title1 = activity.getResources().getString(StringIds.option_tactics_name1);
            singleTactics1 = new ArrayList<TacticItem>();
            loadTactics(1, singleTactics1);

            addTab(title1, TradeViewIds.tabcontent_01, singleTactics1, 0);

            String title2 = activity.getResources().getString(StringIds.option_tactics_name2);
            singleTactics2 = new ArrayList<TacticItem>();
            loadTactics(2, singleTactics2);

            addTab(title2, TradeViewIds.tabcontent_02, singleTactics2, 1);
        }
        else if (styleType == StyleType.Multi)
        {
            String title1 = activity.getResources().getString(StringIds.option_tactics_name1);
            singleTactics1 = new ArrayList<TacticItem>();
            loadTactics(3, singleTactics1);

            addTab(title1, TradeViewIds.tabcontent_01, singleTactics1, 0);

            String title2 = activity.getResources().getString(StringIds.option_tactics_name2);
            singleTactics2 = new ArrayList<TacticItem>();
            loadTactics(4, singleTactics2);

            addTab(title2, TradeViewIds.tabcontent_02, singleTactics2, 1);

            String title3 = activity.getResources().getString(StringIds.option_tactics_name3);
            multiTactics3 = new ArrayList<TacticItem>();
            loadTactics(5, multiTactics3);

            addTab(title3, TradeViewIds.tabcontent_03, multiTactics3, 2);

            String title4 = activity.getResources().getString(StringIds.option_tactics_name4);
            multiTactics4 = new ArrayList<TacticItem>();
            loadTactics(6, multiTactics4);

            addTab(title4, TradeViewIds.tabcontent_04, multiTactics4, 3);
        }
    }

    /**
     * Each tab content view must contain a child tagged "button_cancel" and a ListView tagged
     * "list"; otherwise findViewWithTag returns null and the following calls fail. Clicks on list
     * items go to OptionItemClickListener, with the same data source the adapter shows.
     */
    private void addTab(String title, int resId, ArrayList<TacticItem> dataSource, int index)
    {
        TabHost.TabSpec spec = tabHost.newTabSpec(title);
        spec.setContent(resId);
        spec.setIndicator(title);

        Button cancel = (Button) tabHost.findViewById(resId).findViewWithTag("button_cancel");
        cancel.setOnClickListener(this);

        ListView list = (ListView) tabHost.findViewById(resId).findViewWithTag("list");
        list.setAdapter(new TacticsAdapter(this, dataSource, index));
        list.setOnItemClickListener(new OptionItemClickListener(this, dataSource));

        list.requestFocus();
        list.setVisibility(View.VISIBLE);

        tabHost.addTab(spec);
    }

    /**
     * Registered only on the tactics dialog's cancel buttons, so dialog is set by the time a click
     * arrives.
     */
    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }

    /**
     * Applies a tactic picked in the dialog. The current tab becomes state.minIndex, and itemIndex
     * selects detailGrid[tab][itemIndex], so the tactic names in the resource strings must follow
     * the grid row's order and itemIndex must lie inside it. The choice is saved to settings and
     * the cells are recomputed. The title and orderInfo get the tab title, the tactic name and
     * both icon ids.
     */
    void onTacticSelected(ArrayList<TacticItem> dataSource, int itemIndex)
    {
        state.minIndex = tabHost.getCurrentTab();
        state.firstIndex = itemIndex;
        state.detail = state.detailGrid[tabHost.getCurrentTab()][itemIndex];

        settings.setPrimaryIndex(state.minIndex);
        settings.setSecondaryIndex(itemIndex);

        settings.setDetailInfo(state.detail);

        refreshCells();

        for (MonthColumn list : changeListeners)
        {
            list.refresh();
        }

        for (MonthColumn list : secondaryChangeListeners)
        {
            list.refresh();
        }

        stateText.setText(tabHost.getCurrentTabTag());
        stateIcon.setImageResource(tacticIcons[tabHost.getCurrentTab()]);
        tacticsText.setText(dataSource.get(itemIndex).name);
        tacticsIcon.setImageResource(dataSource.get(itemIndex).iconRes);
        tacticsIcon.setPadding(3, 3, 3, 3);

        orderInfo.prefix = tabHost.getCurrentTabTag();
        orderInfo.selectedIndex = tacticIcons[tabHost.getCurrentTab()];
        orderInfo.suffix = dataSource.get(itemIndex).name;
        orderInfo.columnCount = dataSource.get(itemIndex).iconRes;
        currentTab = state.minIndex;

        // After refreshCells no legs are chosen, so OK is disabled until new cells are picked.
        okButton.setEnabled(false);
    }

    /**
     * Same as onTacticSelected but without the dialog or title. The tab is read from settings, so
     * callers set the primary index first, as restoreSelection does.
     */
    private void selectTactic(int index)
    {
        state.firstIndex = index;
        settings.setSecondaryIndex(index);
        state.minIndex = settings.getPrimaryIndex();
        state.detail = state.detailGrid[state.minIndex][index];

        settings.setDetailInfo(state.detail);

        refreshCells();

        for (MonthColumn list : changeListeners)
        {
            list.refresh();
        }

        for (MonthColumn list : secondaryChangeListeners)
        {
            list.refresh();
        }

        currentTab = state.minIndex;
    }

    /**
     * Zeroes the sides that the current strategy's codes exclude; clearSelection has already set
     * every enabled side to 1. The cp flags say whether the two legs use Cp code "01", "02" or
     * both, and the bs flags do the same for Bs codes. Left sides go with Bs "01" and right sides
     * with "02", matching findMatchingStrategy, which reads leftState 2 as "01". When neither Cp
     * code appears, nothing is cleared.
     */
    private void resetCellStates()
    {
        boolean bsFlag1 = (state.detail.getBs1().equals("01") || state.detail.getBs2().equals("01"));

        boolean bsFlag2 = (state.detail.getBs1().equals("02") || state.detail.getBs2().equals("02"));

        boolean cpFlag1 = (state.detail.getCp1().equals("01") || state.detail.getCp2().equals("01"));

        boolean cpFlag2 = (state.detail.getCp1().equals("02") || state.detail.getCp2().equals("02"));

        for (StrikeRow strikeRow : state.rows)
        {
            // Both Cp codes present. With both Bs codes, Bs1 decides which side stays open in each
            // column (Bs1 "01" keeps call left and put right). With one Bs code, the other side is
            // cleared in both columns.
            if ((cpFlag1 && cpFlag2))
            {
                if ((bsFlag1 && bsFlag2))
                {
                    if (state.detail.getBs1().equals("01"))
                    {
                        for (OptionLeg leg : strikeRow.callLegs)
                        {
                            leg.rightState = 0;
                        }

                        for (OptionLeg leg : strikeRow.putLegs)
                        {
                            leg.leftState = 0;
                        }
                    }
                    else if (state.detail.getBs1().equals("02"))
                    {
                        for (OptionLeg leg : strikeRow.callLegs)
                        {
                            leg.leftState = 0;
                        }

                        for (OptionLeg leg : strikeRow.putLegs)
                        {
                            leg.rightState = 0;
                        }
                    }
                }
                else if (bsFlag1)
                {
                    for (OptionLeg leg : strikeRow.callLegs)
                    {
                        leg.rightState = 0;
                    }

                    for (OptionLeg leg : strikeRow.putLegs)
                    {
                        leg.rightState = 0;
                    }
                }
                else if (bsFlag2)
                {
                    for (OptionLeg leg : strikeRow.callLegs)
                    {
                        leg.leftState = 0;
                    }

                    for (OptionLeg leg : strikeRow.putLegs)
                    {
                        leg.leftState = 0;
                    }
                }
            }
            else if (cpFlag1)
            {
                // Only Cp "01": all put sides are cleared and call sides are cut by Bs code.
                // Example: Bs1 and Bs2 both "01" leave calls at left 1, right 0 and puts at 0, 0.
                for (OptionLeg leg : strikeRow.putLegs)
                {
                    leg.leftState = 0;
                    leg.rightState = 0;
                }

                if ((bsFlag1 && bsFlag2))
                {}
                else if (bsFlag1)
                {
                    for (OptionLeg leg : strikeRow.callLegs)
                    {
                        leg.rightState = 0;
                    }
                }
                else if (bsFlag2)
                {
                    for (OptionLeg leg : strikeRow.callLegs)
                    {
                        leg.leftState = 0;
                    }
                }
            }
            else if (cpFlag2)
            {
                // Mirror of the branch above, with the call and put columns swapped.
                for (OptionLeg leg : strikeRow.callLegs)
                {
                    leg.leftState = 0;
                    leg.rightState = 0;
                }

                if ((bsFlag1 && bsFlag2))
                {}
                else if (bsFlag1)
                {
                    for (OptionLeg leg : strikeRow.putLegs)
                    {
                        leg.rightState = 0;
                    }
                }
                else if (bsFlag2)
                {
                    for (OptionLeg leg : strikeRow.putLegs)
                    {
                        leg.leftState = 0;
                    }
                }
            }
        }
    }

    /**
     * Fills dataSource for tactic list 1 to 6. Names come from the option_type_text string split
     * on commas, tips from the option_tactics_info string split on semicolons, and icons from the
     * matching array. Any other number leaves the list unchanged.
     */
    private void loadTactics(int tab, ArrayList<TacticItem> dataSource)
    {
        switch (tab)
        {
            case 1:
                fillTactics(dataSource, activity.getResources().getString(StringIds.option_type_text_1).split(","), activity.getResources().getString(StringIds.option_tactics_info_1).split(";"), singleBuyIcons);
                break;
            case 2:
                fillTactics(dataSource, activity.getResources().getString(StringIds.option_type_text_2).split(","), activity.getResources().getString(StringIds.option_tactics_info_2).split(";"), singleSellIcons);
                break;
            case 3:
                fillTactics(dataSource, activity.getResources().getString(StringIds.option_type_text_3).split(","), activity.getResources().getString(StringIds.option_tactics_info_3).split(";"), multiBuyIcons);
                break;
            case 4:
                fillTactics(dataSource, activity.getResources().getString(StringIds.option_type_text_4).split(","), activity.getResources().getString(StringIds.option_tactics_info_4).split(";"), multiSellIcons);
                break;
            case 5:
                fillTactics(dataSource, activity.getResources().getString(StringIds.option_type_text_5).split(","), activity.getResources().getString(StringIds.option_tactics_info_5).split(";"), multiBreakIcons);
                break;
            case 6:
                fillTactics(dataSource, activity.getResources().getString(StringIds.option_type_text_6).split(","), activity.getResources().getString(StringIds.option_tactics_info_6).split(";"), multiCustomIcons);
                break;
        }
    }

    /**
     * Tips and icons are indexed by the name's position, so either array being shorter than names
     * throws ArrayIndexOutOfBoundsException. add(i, item) inserts at position i, which appends in
     * order because the callers pass a new empty list.
     */
    private void fillTactics(ArrayList<TacticItem> dataSource, String[] names, String[] tips, int[] icons)
    {
        for (int i = 0; i < names.length; i++)
        {
            TacticItem item = new TacticItem(this);
            item.name = names[i];
            item.iconRes = icons[i];
            item.info = tips[i];

            dataSource.add(i, item);
        }
    }

    /**
     * Centres the popup and shifts it down by windowTop. Focus and outside touch are set after
     * showing, and update applies them to the window already on screen.
     */
    public void show(View anchor)
    {
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, windowTop);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.update();
    }

    /**
     * Adds one fixed-width header TextView per month, labelled with the key from its fifth
     * character on, so a six-character key shows its last two characters. reverseAdd inserts at
     * index 0, which reverses the month order.
     */
    private void addMonthColumns(View rootView, int id, boolean reverseAdd)
    {
        int width = activity.getResources().getDimensionPixelSize(DimenIds.acc_strad_month_column_width);

        LinearLayout layout = (LinearLayout) rootView.findViewById(id);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < months.length; i++)
        {
            String name = months[i].substring(4);

            TextView textView = new TextView(activity);
            textView.setText(name);
            textView.setTextSize(textSize);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);

            if (reverseAdd)
            {
                layout.addView(textView, 0, params);
            }
            else
            {
                layout.addView(textView, params);
            }
        }
    }

    /**
     * All three buttons share buttonListener, which is non-null here because field initializers
     * run before the constructor body. With no buyTag yet, OK and reset start disabled.
     */
    private void bindButtons()
    {
        okButton = (Button) rootView.findViewById(TradeViewIds.o_btn_ok);
        okButton.setOnClickListener(buttonListener);

        resetButton = (Button) rootView.findViewById(TradeViewIds.o_btn_reset);
        resetButton.setOnClickListener(buttonListener);

        Button cancelBtn = (Button) rootView.findViewById(TradeViewIds.o_btn_cancel);
        cancelBtn.setOnClickListener(buttonListener);

        if (state.buyTag == null)
        {
            okButton.setEnabled(false);
            resetButton.setEnabled(false);
        }
    }

    private void bindPriceList(View view, int id)
    {
        priceList = (SyncScrollListView) view.findViewById(id);
        priceList.setSelector(DrawableIds.option_selector);

        priceAdapter = new StradPriceAdapter(this, activity);

        priceList.setAdapter(priceAdapter);
    }

    /**
     * count is the number of month columns each adapter draws; leftSide true builds the call list
     * and false builds the put list.
     */
    private void bindSideList(View view, int id, int count, boolean leftSide)
    {
        if (leftSide)
        {
            callList = (SyncScrollListView) view.findViewById(id);
            callAdapter = new OptionListAdapter(this, activity, count, true);
            callList.setAdapter(callAdapter);
        }
        else
        {
            putList = (SyncScrollListView) view.findViewById(id);
            putAdapter = new OptionListAdapter(this, activity, count, false);
            putList.setAdapter(putAdapter);
        }
    }

    /**
     * Listener objects created with this popup before the constructor body runs;
     * ButtonClickListener is attached to OK, reset and cancel.
     */
    private View.OnClickListener cellClickListener = new CellClickListener(this);

    View.OnClickListener cancelListener = new RadioSelectListener(this);

    private View.OnClickListener buttonListener = new ButtonClickListener(this);

    /**
     * Single needs only buyTag to enable OK. Multi needs both buyTag and sellTag for OK, but only
     * buyTag for reset. Without buyTag, both are disabled.
     */
    final void updateButtons()
    {
        if (state.buyTag != null)
        {
            if (styleType == StyleType.Single)
            {
                okButton.setEnabled(true);
                resetButton.setEnabled(true);
            }
            else
            {
                if (state.sellTag != null)
                {
                    okButton.setEnabled(true);
                }

                resetButton.setEnabled(true);
            }
        }
        else
        {
            okButton.setEnabled(false);
            resetButton.setEnabled(false);
        }
    }

    /**
     * Returns the row whose strike is nearest to price and stores its label in state.code, walking
     * rows in list order and expecting them to rise. The first row at or above the target is
     * compared with the gap to the row before it, and a tie goes to the lower row. Example with
     * strikes 95, 100, 105: target 101 gives 100 (gap 4 vs 1), 103 gives 105 (2 vs 3), and 102.5
     * gives 100 (tie). A target below the first strike gives 0. A target above the last, or no
     * rows, gives -1 and leaves state.code unchanged.
     */
    private int findStrikeIndex(String price)
    {
        double targetPrice = Double.parseDouble(price);
        int size = state.rows.size();
        double priceOffset = 0d;

        for (int i = 0; i < size; i++)
        {
            StrikeRow item = state.rows.get(i);
            String itemPrice = item.strikeLabel;

            double priceLow = Double.parseDouble(itemPrice);
            double difference = priceLow - targetPrice;

            if (i == 0 && difference >= 0d)
            {
                state.code = item.strikeLabel;

                return i;
            }

            if (difference >= 0d)
            {
                if (difference < Math.abs(priceOffset))
                {
                    state.code = item.strikeLabel;

                    return i;
                }
                else
                {
                    state.code = state.rows.get(i - 1).strikeLabel;

                    return i - 1;
                }
            }

            priceOffset = difference;
        }

        return -1;
    }

    /**
     * Narrows cell states after a pick; reverseOrder true puts state 2 on a left side and false on
     * a right side. Single keeps only the buyTag cell. Multi with both tags leaves the buyTag cell
     * as it is, sets the sellTag cell to 2 and zeroes the rest. With only buyTag, a missing or
     * "00" strategy offers legs that some grid strategy could pair with it, and a specific
     * strategy offers only its own partners.
     */
    void markSelectedCells(boolean reverseOrder)
    {
        if (styleType == StyleType.Single)
        {
            markSingleCells(reverseOrder);
        }
        else
        {
            if ((state.buyTag != null && state.sellTag != null))
            {
                for (StrikeRow strikeRow : state.rows)
                {
                    // Strikes are matched by exact label string here, unlike the float comparison
                    // in markAvailableCells.
                    boolean samePrice_call = strikeRow.strikeLabel.equals(state.buyTag.price);
                    boolean samePrice_put = strikeRow.strikeLabel.equals(state.sellTag.price);

                    for (int i2 = 0; i2 < strikeRow.callLegs.length; i2++)
                    {
                        OptionLeg leg = strikeRow.callLegs[i2];

                        // The buyTag cell fails neither outer test's negation, so it skips both
                        // branches and keeps whatever state it already has.
                        if (!state.buyTag.isCall || (!samePrice_call || !leg.code.equals(state.buyTag.code)))
                        {
                            if (!state.sellTag.isCall || (!samePrice_put || !leg.code.equals(state.sellTag.code)))
                            {
                                leg.leftState = 0;
                                leg.rightState = 0;
                            }
                            else
                            {
                                if (reverseOrder)
                                {
                                    leg.leftState = 2;
                                    leg.rightState = 0;
                                }
                                else
                                {
                                    leg.rightState = 2;
                                    leg.leftState = 0;
                                }
                            }
                        }
                    }

                    for (int i2 = 0; i2 < strikeRow.putLegs.length; i2++)
                    {
                        OptionLeg leg = strikeRow.putLegs[i2];

                        if (state.buyTag.isCall || (!samePrice_call || !leg.code.equals(state.buyTag.code)))
                        {
                            if (state.sellTag.isCall || (!samePrice_put || !leg.code.equals(state.sellTag.code)))
                            {
                                leg.leftState = 0;
                                leg.rightState = 0;
                            }
                            else
                            {
                                if (reverseOrder)
                                {
                                    leg.leftState = 2;
                                    leg.rightState = 0;
                                }
                                else
                                {
                                    leg.rightState = 2;
                                    leg.leftState = 0;
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                // Without sellTag, a missing or "00" strategy uses the open search of
                // markCustomCells, and any other strategy applies its own single rule.
                if (state.detail == null || state.detail.getType().equals("00"))
                {
                    markCustomCells(reverseOrder);
                }
                else
                {
                    markFilteredCells(reverseOrder);
                }
            }
        }
    }

    /**
     * A cell is chosen when it is on buyTag's call or put side, sits in a row with buyTag's strike
     * label and has buyTag's code. It gets 2 on the side reverseOrder names, and each other cell
     * gets 0 on both sides. buyTag must be set.
     */
    private void markSingleCells(boolean reverseOrder)
    {
        for (StrikeRow strikeRow : state.rows)
        {
            boolean samePrice = strikeRow.strikeLabel.equals(state.buyTag.price);

            for (int i2 = 0; i2 < strikeRow.callLegs.length; i2++)
            {
                OptionLeg leg = strikeRow.callLegs[i2];

                if (!state.buyTag.isCall || (!samePrice || !leg.code.equals(state.buyTag.code)))
                {
                    leg.leftState = 0;
                    leg.rightState = 0;
                }
                else
                {
                    if (reverseOrder)
                    {
                        leg.leftState = 2;
                        leg.rightState = 0;
                    }
                    else
                    {
                        leg.rightState = 2;
                        leg.leftState = 0;
                    }
                }
            }

            for (int i2 = 0; i2 < strikeRow.putLegs.length; i2++)
            {
                OptionLeg leg = strikeRow.putLegs[i2];

                if (state.buyTag.isCall || (!samePrice || !leg.code.equals(state.buyTag.code)))
                {
                    leg.leftState = 0;
                    leg.rightState = 0;
                }
                else
                {
                    if (reverseOrder)
                    {
                        leg.leftState = 2;
                        leg.rightState = 0;
                    }
                    else
                    {
                        leg.rightState = 2;
                        leg.leftState = 0;
                    }
                }
            }
        }
    }

    /**
     * Offers partner legs for a buy leg when no specific strategy is set; after markSingleCells,
     * only the buy cell is non-zero. Each non-"00" strategy that has the buy leg's Bs and Cp codes
     * as either of its legs is collected. Then, for each enabled leg other than the buy cell, a
     * strategy that accepts the leg sets to 1 the side its other leg's Bs code names ("01" left,
     * otherwise right). Sides that no strategy accepts stay 0.
     */
    private void markCustomCells(boolean reverseOrder)
    {
        markSingleCells(reverseOrder);

        // Codes for the buy leg: a left state of 2 gives Bs "01", and a call gives Cp "01".
        String bs = (state.buyTag.leftState == 2) ? "01" : "02";
        String cp = (state.buyTag.isCall) ? "01" : "02";

        // Month positions from orderInfo.indexOf compare the legs' dates; strikes are compared as
        // BigDecimal, so scale does not affect ordering.
        int index_buy = orderInfo.indexOf(state.buyTag.code);
        BigDecimal price_buy = new BigDecimal(state.buyTag.price);

        ArrayList<StrategyDetailInfo> mainRuleList = new ArrayList<StrategyDetailInfo>();

        for (StrategyDetailInfo[] detailRow : state.detailGrid)
        {
            for (StrategyDetailInfo detail : detailRow)
            {
                if (!detail.getType().equals("00"))
                {
                    if ((bs.equals(detail.getBs1()) && cp.equals(detail.getCp1())) ||
                            (bs.equals(detail.getBs2()) && cp.equals(detail.getCp2())))
                    {
                        mainRuleList.add(detail);
                    }
                }
            }
        }

        // Debug log of the collected strategies by name and type.
        DratetoLog.log("settleStradByComm_Custom:");

        for (StrategyDetailInfo rule : mainRuleList)
        {
            DratetoLog.log(rule.getName() + "(" + rule.getType() + ")");
        }

        for (StrikeRow strikeRow : state.rows)
        {
            boolean samePrice = strikeRow.strikeLabel.equals(state.buyTag.price);
            BigDecimal price_sim = new BigDecimal(strikeRow.strikeLabel);

            for (OptionLeg leg : strikeRow.callLegs)
            {
                // Disabled legs and the buy cell itself are skipped.
                if (leg.enabled && leg.leftState != 2 && leg.rightState != 2)
                {
                    boolean markLeft = false;
                    boolean markRight = false;

                    for (StrategyDetailInfo rule : mainRuleList)
                    {
                        String bs1 = rule.getBs1();
                        String bs2 = rule.getBs2();
                        String cp1 = rule.getCp1();
                        String cp2 = rule.getCp2();
                        String r_date = rule.getDateRel();
                        String r_price = rule.getStprRel();

                        // rule 72 is always checked with price relation "02"
                        if (rule.getType().equals("72"))
                        {
                            r_price = "02";
                        }

                        // the selected leg is the first leg of the rule
                        boolean sellable = bs.equals(rule.getBs1()) && cp.equals(rule.getCp1());
                        boolean mark_a = true;
                        boolean mark_b = true;

                        // mark_a and mark_b stand for the left and right side; only the one
                        // matching the partner leg's Bs code stays true.
                        if (sellable)
                        {
                            if (bs2.equals("01"))
                            {
                                mark_b = false;
                            }
                            else
                            {
                                mark_a = false;
                            }
                        }
                        else if (bs1.equals("01"))
                        {
                            mark_b = false;
                        }
                        else
                        {
                            mark_a = false;
                        }

                        // A call-column cell cannot be the partner when the partner leg's Cp code
                        // is "02".
                        if ((sellable ? cp2 : cp1).equals("02"))
                        {
                            continue;
                        }

                        int index_mark = orderInfo.indexOf(leg.code);

                        // Each clause that holds rejects this leg for this strategy. Date: "01"
                        // needs the buy leg's code, "02" needs another code, and "03" and "04"
                        // need a strictly lower or higher month position depending on sellable.
                        // Price: "01" needs the same strike and "02" a different one. With
                        // sellable, "03" keeps strikes strictly below the buy strike and "04"
                        // strictly above, reversed when not sellable. Example: buy at 100 with
                        // "03" and sellable, 95 passes while 100 and 105 are rejected.
                        if ((r_date.equals("01") && !leg.code.equals(state.buyTag.code)) ||
                                (r_date.equals("02") && leg.code.equals(state.buyTag.code)) ||
                                (r_date.equals("03") && (sellable ?
                                        (index_buy <= index_mark) :
                                        (index_mark <= index_buy))) ||
                                (r_date.equals("04") && (sellable ? index_buy >= index_mark : index_mark >= index_buy)) ||
                                (r_price.equals("01") && !samePrice) ||
                                (r_price.equals("02") && samePrice) ||
                                (r_price.equals("03") && (sellable ?
                                        (samePrice || price_buy.compareTo(price_sim) < 0) :
                                        (samePrice || price_sim.compareTo(price_buy) < 0))) ||
                                (r_price.equals("04") && (sellable ?
                                        (samePrice || price_buy.compareTo(price_sim) > 0) :
                                        (samePrice || price_sim.compareTo(price_buy) > 0))))
                        {
                            continue;
                        }

                        if (mark_a)
                        {
                            markLeft = true;
                        }

                        if (mark_b)
                        {
                            markRight = true;
                        }
                    }

                    if (markLeft)
                    {
                        leg.leftState = 1;
                    }

                    if (markRight)
                    {
                        leg.rightState = 1;
                    }
                }
            }

            // Same test for put legs, except that a partner with Cp "01" is skipped.
            for (OptionLeg leg : strikeRow.putLegs)
            {
                if (leg.enabled && leg.leftState != 2 && leg.rightState != 2)
                {
                    boolean markLeft = false;
                    boolean markRight = false;

                    for (StrategyDetailInfo rule : mainRuleList)
                    {
                        String bs1 = rule.getBs1();
                        String bs2 = rule.getBs2();
                        String cp1 = rule.getCp1();
                        String cp2 = rule.getCp2();
                        String r_date = rule.getDateRel();
                        String r_price = rule.getStprRel();

                        if (rule.getType().equals("72"))
                        {
                            r_price = "02";
                        }

                        boolean sellable = bs.equals(rule.getBs1()) && cp.equals(rule.getCp1());
                        boolean mark_a = true;
                        boolean mark_b = true;

                        if (sellable)
                        {
                            if (bs2.equals("01"))
                            {
                                mark_b = false;
                            }
                            else
                            {
                                mark_a = false;
                            }
                        }
                        else if (bs1.equals("01"))
                        {
                            mark_b = false;
                        }
                        else
                        {
                            mark_a = false;
                        }

                        if ((sellable ? cp2 : cp1).equals("01"))
                        {
                            continue;
                        }

                        int index_mark = orderInfo.indexOf(leg.code);

                        if ((r_date.equals("01") && !leg.code.equals(state.buyTag.code)) ||
                                (r_date.equals("02") && leg.code.equals(state.buyTag.code)) ||
                                (r_date.equals("03") && (sellable ?
                                        (index_buy <= index_mark) :
                                        (index_mark <= index_buy))) ||
                                (r_date.equals("04") && (sellable ? index_buy >= index_mark : index_mark >= index_buy)) ||
                                (r_price.equals("01") && !samePrice) ||
                                (r_price.equals("02") && samePrice) ||
                                (r_price.equals("03") && (sellable ?
                                        (samePrice || price_buy.compareTo(price_sim) < 0) :
                                        (samePrice || price_sim.compareTo(price_buy) < 0))) ||
                                (r_price.equals("04") && (sellable ?
                                        (samePrice || price_buy.compareTo(price_sim) > 0) :
                                        (samePrice || price_sim.compareTo(price_buy) > 0))))
                        {
                            continue;
                        }

                        if (mark_a)
                        {
                            markLeft = true;
                        }

                        if (mark_b)
                        {
                            markRight = true;
                        }
                    }

                    if (markLeft)
                    {
                        leg.leftState = 1;
                    }

                    if (markRight)
                    {
                        leg.rightState = 1;
                    }
                }
            }
        }
    }

    /**
     * Trims the states left by resetCellStates to the legs that fit the single strategy
     * state.detail together with the buy leg. Cells already cleared are skipped. The buy cell gets
     * 2 on the side reverseOrder names if that side is still open. Each remaining cell loses the
     * side the partner leg's Bs code excludes. It is cleared when the partner's Cp code belongs to
     * the other column or when the date or strike relation fails.
     */
    private void markFilteredCells(boolean reverseOrder)
    {
        String bs1 = state.detail.getBs1();
        String bs2 = state.detail.getBs2();
        String cp1 = state.detail.getCp1();
        String cp2 = state.detail.getCp2();
        String dateRel = state.detail.getDateRel();
        String stprRel = state.detail.getStprRel();

        // Here the buy leg's Bs code comes from reverseOrder, not from its left state.
        String bs = reverseOrder ? "01" : "02";
        String cp = state.buyTag.isCall ? "01" : "02";

        boolean samePrice;
        BigDecimal index_main = new BigDecimal(state.buyTag.price);
        BigDecimal index_mark;

        int index_date_main = orderInfo.indexOf(state.buyTag.code);
        int index_date_mark;

        // 0: the selected leg is the first leg of the strategy, 1: the second
        int primaryOperator = (bs.equals(bs1) && cp.equals(cp1)) ? 0 : 1;

        for (StrikeRow strikeRow : state.rows)
        {
            samePrice = strikeRow.strikeLabel.equals(state.buyTag.price);
            index_mark = new BigDecimal(strikeRow.strikeLabel);

            for (int i2 = 0; i2 < strikeRow.callLegs.length; i2++)
            {
                OptionLeg leg = strikeRow.callLegs[i2];

                if (leg.leftState == 0 && leg.rightState == 0)
                {
                    continue;
                }

                // If the side reverseOrder names was already 0, neither side of the buy cell
                // changes.
                if (state.buyTag.isCall && (samePrice && leg.code.equals(state.buyTag.code)))
                {
                    if (reverseOrder && leg.leftState != 0)
                    {
                        leg.leftState = 2;
                        leg.rightState = 0;
                    }
                    else if (!reverseOrder && leg.rightState != 0)
                    {
                        leg.rightState = 2;
                        leg.leftState = 0;
                    }

                    continue;
                }

                // The partner is the second leg when primaryOperator is 0, else the first; a
                // partner Bs of "01" keeps the left side.
                if (primaryOperator == 0)
                {
                    if (bs2.equals("01"))
                    {
                        leg.rightState = 0;
                    }
                    else
                    {
                        leg.leftState = 0;
                    }
                }
                else
                {
                    if (bs1.equals("01"))
                    {
                        leg.rightState = 0;
                    }
                    else
                    {
                        leg.leftState = 0;
                    }
                }

                if (primaryOperator == 0)
                {
                    if (cp2.equals("02"))
                    {
                        leg.leftState = 0;
                        leg.rightState = 0;

                        continue;
                    }
                }
                else
                {
                    if (cp1.equals("02"))
                    {
                        leg.leftState = 0;
                        leg.rightState = 0;

                        continue;
                    }
                }

                index_date_mark = orderInfo.indexOf(leg.code);

                // Date relation: "01" keeps legs with the buy leg's code and "02" legs with
                // another code. "03" or "04" keep a strictly lower or higher month position,
                // swapped when primaryOperator is 1.
                if (dateRel.equals("01"))
                {
                    if (!leg.code.equals(state.buyTag.code))
                    {
                        leg.leftState = 0;
                        leg.rightState = 0;

                        continue;
                    }
                }
                else if (dateRel.equals("02"))
                {
                    if (leg.code.equals(state.buyTag.code))
                    {
                        leg.leftState = 0;
                        leg.rightState = 0;

                        continue;
                    }
                }
                else if (dateRel.equals("03"))
                {
                    if (primaryOperator == 0)
                    {
                        if (index_date_main <= index_date_mark)
                        {
                            leg.leftState = 0;
                            leg.rightState = 0;

                            continue;
                        }
                    }
                    else
                    {
                        if (index_date_mark <= index_date_main)
                        {
                            leg.leftState = 0;
                            leg.rightState = 0;

                            continue;
                        }
                    }
                }
                else if (dateRel.equals("04"))
                {
                    if (primaryOperator == 0)
                    {
                        if (index_date_main >= index_date_mark)
                        {
                            leg.leftState = 0;
                            leg.rightState = 0;

                            continue;
                        }
                    }
                    else
                    {
                        if (index_date_mark >= index_date_main)
                        {
                            leg.leftState = 0;
                            leg.rightState = 0;

                            continue;
                        }
                    }
                }

                // Strike relation: "01" keeps the buy strike and "02" the others. With
                // primaryOperator 0, "03" keeps strikes strictly below the buy strike and "04"
                // strictly above, reversed for 1. Example: buy 100 with "04" and operator 0 keeps
                // 105 and clears 95 and 100.
                if (stprRel.equals("01"))
                {
                    if (!samePrice)
                    {
                        leg.leftState = 0;
                        leg.rightState = 0;
                    }
                }
                else if (stprRel.equals("02"))
                {
                    if (samePrice)
                    {
                        leg.leftState = 0;
                        leg.rightState = 0;
                    }
                }
                else if (stprRel.equals("03"))
                {
                    if (primaryOperator == 0)
                    {
                        if (samePrice || index_main.compareTo(index_mark) < 0)
                        {
                            leg.leftState = 0;
                            leg.rightState = 0;
                        }
                    }
                    else
                    {
                        if (samePrice || index_mark.compareTo(index_main) < 0)
                        {
                            leg.leftState = 0;
                            leg.rightState = 0;
                        }
                    }
                }
                else if (stprRel.equals("04"))
                {
                    if (primaryOperator == 0)
                    {
                        if (samePrice || index_main.compareTo(index_mark) > 0)
                        {
                            leg.leftState = 0;
                            leg.rightState = 0;
                        }
                    }
                    else
                    {
                        if (samePrice || index_mark.compareTo(index_main) > 0)
                        {
                            leg.leftState = 0;
                            leg.rightState = 0;
                        }
                    }
                }
            }

            // The put column repeats the call rules with the Cp test reversed; its "01" and "02"
            // strike checks are merged into one condition with the same result.
            for (int i2 = 0; i2 < strikeRow.putLegs.length; i2++)
            {
                OptionLeg leg = strikeRow.putLegs[i2];

                if (leg.leftState == 0 && leg.rightState == 0)
                {
                    continue;
                }

                if (!state.buyTag.isCall && (samePrice && leg.code.equals(state.buyTag.code)))
                {
                    if (reverseOrder && leg.leftState != 0)
                    {
                        leg.leftState = 2;
                        leg.rightState = 0;
                    }
                    else if (!reverseOrder && leg.rightState != 0)
                    {
                        leg.rightState = 2;
                        leg.leftState = 0;
                    }

                    continue;
                }

                if (primaryOperator == 0)
                {
                    if (bs2.equals("01"))
                    {
                        leg.rightState = 0;
                    }
                    else
                    {
                        leg.leftState = 0;
                    }
                }
                else
                {
                    if (bs1.equals("01"))
                    {
                        leg.rightState = 0;
                    }
                    else
                    {
                        leg.leftState = 0;
                    }
                }

                if (primaryOperator == 0)
                {
                    if (cp2.equals("01"))
                    {
                        leg.leftState = 0;
                        leg.rightState = 0;

                        continue;
                    }
                }
                else
                {
                    if (cp1.equals("01"))
                    {
                        leg.leftState = 0;
                        leg.rightState = 0;

                        continue;
                    }
                }

                index_date_mark = orderInfo.indexOf(leg.code);

                if (dateRel.equals("01"))
                {
                    if (!leg.code.equals(state.buyTag.code))
                    {
                        leg.leftState = 0;
                        leg.rightState = 0;

                        continue;
                    }
                }
                else if (dateRel.equals("02"))
                {
                    if (leg.code.equals(state.buyTag.code))
                    {
                        leg.leftState = 0;
                        leg.rightState = 0;

                        continue;
                    }
                }
                else if (dateRel.equals("03"))
                {
                    if (primaryOperator == 0)
                    {
                        if (index_date_main <= index_date_mark)
                        {
                            leg.leftState = 0;
                            leg.rightState = 0;

                            continue;
                        }
                    }
                    else
                    {
                        if (index_date_mark <= index_date_main)
                        {
                            leg.leftState = 0;
                            leg.rightState = 0;

                            continue;
                        }
                    }
                }
                else if (dateRel.equals("04"))
                {
                    if (primaryOperator == 0)
                    {
                        if (index_date_main >= index_date_mark)
                        {
                            leg.leftState = 0;
                            leg.rightState = 0;

                            continue;
                        }
                    }
                    else
                    {
                        if (index_date_mark >= index_date_main)
                        {
                            leg.leftState = 0;
                            leg.rightState = 0;

                            continue;
                        }
                    }
                }

                if ((stprRel.equals("01") && !samePrice) || (stprRel.equals("02") && samePrice))
                {
                    leg.leftState = 0;
                    leg.rightState = 0;
                }
                else if (stprRel.equals("03"))
                {
                    if (primaryOperator == 0)
                    {
                        if (samePrice || index_main.compareTo(index_mark) < 0)
                        {
                            leg.leftState = 0;
                            leg.rightState = 0;
                        }
                    }
                    else
                    {
                        if (samePrice || index_mark.compareTo(index_main) < 0)
                        {
                            leg.leftState = 0;
                            leg.rightState = 0;
                        }
                    }
                }
                else if (stprRel.equals("04"))
                {
                    if (primaryOperator == 0)
                    {
                        if (samePrice || index_main.compareTo(index_mark) > 0)
                        {
                            leg.leftState = 0;
                            leg.rightState = 0;
                        }
                    }
                    else
                    {
                        if (samePrice || index_mark.compareTo(index_main) > 0)
                        {
                            leg.leftState = 0;
                            leg.rightState = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the strategy that fits the chosen legs. Single returns the first grid entry, row by
     * row, whose first leg has the buy leg's Bs and Cp codes; "00" types are not skipped there.
     * Multi needs sellTag and tests each non-"00" strategy in turn, returning the first that
     * passes, or null.
     */
    private StrategyDetailInfo findMatchingStrategy()
    {
        if (styleType == StyleType.Single)
        {
            String cp = (state.buyTag.isCall) ? "01" : "02";
            String bs = (state.buyTag.leftState == 2) ? "01" : "02";

            for (StrategyDetailInfo[] detailRow : state.detailGrid)
            {
                for (StrategyDetailInfo detail : detailRow)
                {
                    if ((bs.equals(detail.getBs1()) && cp.equals(detail.getCp1())))
                    {
                        return detail;
                    }
                }
            }
        }
        else
        {
            if (state.sellTag == null)
            {
                return null;
            }

            // A left state of 2 gives Bs "01", anything else "02"; a call gives Cp "01".
            String bs_by = (state.buyTag.leftState == 2) ? "01" : "02";
            String bs_sl = (state.sellTag.leftState == 2) ? "01" : "02";

            String cp_by = (state.buyTag.isCall) ? "01" : "02";
            String cp_sl = (state.sellTag.isCall) ? "01" : "02";

            int index_by = orderInfo.indexOf(state.buyTag.code);
            int index_sl = orderInfo.indexOf(state.sellTag.code);

            boolean samePrice = (state.buyTag.price.equals(state.sellTag.price));

            BigDecimal price_by = new BigDecimal(state.buyTag.price);
            BigDecimal price_sl = new BigDecimal(state.sellTag.price);

            boolean useBuy;

            boolean cp1_exists;
            boolean cp2_exists;
            boolean bs1_exists;
            boolean bs2_exists;

            ArrayList<StrategyDetailInfo> mainRuleList = new ArrayList<StrategyDetailInfo>();

            for (StrategyDetailInfo[] detailRow : state.detailGrid)
            {
                for (StrategyDetailInfo detail : detailRow)
                {
                    // useBuy is true when the buy leg fits the strategy's first leg; the date and
                    // price relations are then read with the buy leg as leg 1.
                    useBuy = (bs_by.equals(detail.getBs1()) && cp_by.equals(detail.getCp1()));

                    if (detail.getType().equals("00"))
                    {
                        continue;
                    }

                    cp1_exists = (detail.getCp1().equals("01") || detail.getCp2().equals("01"));
                    cp2_exists = (detail.getCp1().equals("02") || detail.getCp2().equals("02"));
                    bs1_exists = (detail.getBs1().equals("01") || detail.getBs2().equals("01"));
                    bs2_exists = (detail.getBs1().equals("02") || detail.getBs2().equals("02"));

                    // If a strategy uses both Cp codes, the two legs must differ in Cp; if it uses
                    // one, both legs must carry it. The Bs test below works the same way.
                    if (cp1_exists && cp2_exists)
                    {
                        if (cp_by.equals(cp_sl))
                        {
                            continue;
                        }
                    }
                    else if (cp1_exists)
                    {
                        if (cp_by.equals("02") || cp_sl.equals("02"))
                        {
                            continue;
                        }
                    }
                    else if (cp2_exists)
                    {
                        if (cp_by.equals("01") || cp_sl.equals("01"))
                        {
                            continue;
                        }
                    }

                    if (bs1_exists && bs2_exists)
                    {
                        if (bs_by.equals(bs_sl))
                        {
                            continue;
                        }
                    }
                    else if (bs1_exists)
                    {
                        if (bs_by.equals("02") || bs_sl.equals("02"))
                        {
                            continue;
                        }
                    }
                    else if (bs2_exists)
                    {
                        if (bs_by.equals("01") || bs_sl.equals("01"))
                        {
                            continue;
                        }
                    }

                    // Date: "01" needs the same month position and "02" different ones. "03" needs
                    // the first leg's position strictly greater than the second's, and "04"
                    // strictly smaller.
                    String dateRel = detail.getDateRel();

                    if (dateRel.equals("01"))
                    {
                        if ((index_by != index_sl))
                        {
                            continue;
                        }
                    }
                    else if (dateRel.equals("02"))
                    {
                        if (!(index_by != index_sl))
                        {
                            continue;
                        }
                    }
                    else if (dateRel.equals("03"))
                    {
                        if (useBuy)
                        {
                            if (!(index_by > index_sl))
                            {
                                continue;
                            }
                        }
                        else
                        {
                            if (!(index_sl > index_by))
                            {
                                continue;
                            }
                        }
                    }
                    else if (dateRel.equals("04"))
                    {
                        if (useBuy)
                        {
                            if (!(index_by < index_sl))
                            {
                                continue;
                            }
                        }
                        else
                        {
                            if (!(index_sl < index_by))
                            {
                                continue;
                            }
                        }
                    }

                    // Strike: "01" needs equal labels and "02" different ones. "03" needs the
                    // first leg's strike strictly above the second's, and "04" strictly below.
                    String priceRel = detail.getStprRel();

                    if (priceRel.equals("01"))
                    {
                        if (!samePrice)
                        {
                            continue;
                        }
                    }
                    else if (priceRel.equals("02"))
                    {
                        if (samePrice)
                        {
                            continue;
                        }
                    }
                    else if (priceRel.equals("03"))
                    {
                        if (useBuy)
                        {
                            if (samePrice || (price_by.compareTo(price_sl) < 0))
                            {
                                continue;
                            }
                        }
                        else
                        {
                            if (samePrice || (price_sl.compareTo(price_by) < 0))
                            {
                                continue;
                            }
                        }
                    }
                    else if (priceRel.equals("04"))
                    {
                        if (useBuy)
                        {
                            if (samePrice || (price_by.compareTo(price_sl) > 0))
                            {
                                continue;
                            }
                        }
                        else
                        {
                            if (samePrice || (price_sl.compareTo(price_by) > 0))
                            {
                                continue;
                            }
                        }
                    }

                    // Last check: the legs must map exactly onto leg 1 and leg 2 in that order.
                    if (useBuy == true)
                    {
                        if (bs_by.equals(detail.getBs1()))
                        {
                            if (cp_by.equals(detail.getCp1()))
                            {
                                if (bs_sl.equals(detail.getBs2()))
                                {
                                    if (cp_sl.equals(detail.getCp2()))
                                    {
                                        mainRuleList.add(detail);

                                        continue;
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        if (bs_sl.equals(detail.getBs1()))
                        {
                            if (cp_sl.equals(detail.getCp1()))
                            {
                                if (bs_by.equals(detail.getBs2()))
                                {
                                    if (cp_by.equals(detail.getCp2()))
                                    {
                                        mainRuleList.add(detail);

                                        continue;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Later matches are collected, but only the first is returned. Example: buy a left
            // call at 100 and sell a right call at 105 in the same month. A strategy with Bs1
            // "01", Cp1 "01", Bs2 "02", Cp2 "01", date "01" and strike "04" passes every test and
            // is returned.
            if (mainRuleList.size() > 0)
            {
                return mainRuleList.get(0);
            }
        }

        return null;
    }

    /**
     * Builds the outgoing order from the tags. primaryEnabled and altEnabled record whether the
     * left side was chosen, and secondaryEnabled and altFlag whether the leg is a call. The second
     * leg is added only when orderInfo's style equals this popup's and sellTag is set. hint is
     * then resolved by StrategyState, and adjustOrder may swap the legs.
     */
    final SwappableOptionData buildOrder()
    {
        SwappableOptionData targetData = new SwappableOptionData();
        targetData.styleType = orderInfo.styleType;
        targetData.title = orderInfo.code;

        if (state.buyTag != null)
        {
            targetData.primaryEnabled = state.buyTag.leftState == 2;
            targetData.setPrimary(state.buyTag.code);
            targetData.setRange(state.buyTag.price, state.buyTag.symbol);
            targetData.secondaryEnabled = state.buyTag.isCall;
            targetData.hint = "";
        }

        if (targetData.styleType == styleType)
        {
            if (state.sellTag != null)
            {
                targetData.altEnabled = state.sellTag.leftState == 2;
                targetData.setSecondary(state.sellTag.code);
                targetData.setAltRange(state.sellTag.price, state.sellTag.symbol);
                targetData.altFlag = state.sellTag.isCall;
                targetData.hint = StrategyState.getInstance().resolveStrategyType(targetData);

                // adjustOrder returns the same object it is given.
                targetData = adjustOrder(targetData);
            }
        }

        return targetData;
    }

    /**
     * Decides whether to call swapValues from the two legs' side flags, codes, range lows and call
     * flags. When both side flags are equal, it swaps only a same-code pair whose first leg is a
     * put and second a call. When they differ and the codes match, it swaps that put-call pair at
     * equal range lows; otherwise it swaps two calls whose rangeLow is below altLow and two puts
     * whose rangeLow is above it. Different codes swap only at equal range lows with matching call
     * flags, and only when compareStrikes is true.
     */
    private SwappableOptionData adjustOrder(SwappableOptionData data)
    {

        if (data.primaryEnabled == true && data.altEnabled == true)
        {
            if (data.primary.equals(data.secondary))
            {
                if (data.rangeLow.equals(data.altLow))
                {
                    if (data.secondaryEnabled == false && data.altFlag == true)
                    {
                        data.swapValues();
                    }
                }
                else
                {
                    if (data.secondaryEnabled == false && data.altFlag == true)
                    {
                        data.swapValues();
                    }
                }
            }
        }
        else if (data.primaryEnabled == false && data.altEnabled == false)
        {
            if (data.primary.equals(data.secondary))
            {
                if (data.rangeLow.equals(data.altLow))
                {
                    if (data.secondaryEnabled == false && data.altFlag == true)
                    {
                        data.swapValues();
                    }
                }
                else
                {
                    if (data.secondaryEnabled == false && data.altFlag == true)
                    {
                        data.swapValues();
                    }
                }
            }
        }
        else if ((data.primaryEnabled == false && data.altEnabled == true) || (data.primaryEnabled == true && data.altEnabled == false))
        {
            if (data.primary.equals(data.secondary))
            {
                if (data.rangeLow.equals(data.altLow))
                {
                    if (data.secondaryEnabled == false && data.altFlag == true)
                    {
                        data.swapValues();
                    }
                }
                else
                {
                    if (data.secondaryEnabled == true && data.altFlag == true)
                    {
                        // Example: two calls with rangeLow "100" and altLow "105" swap, while
                        // "105" and "100" do not. The values are parsed as doubles, so "100" and
                        // "100.0" tie here even though the equals check above treats them as
                        // different.
                        if (Double.parseDouble(data.rangeLow) < Double.parseDouble(data.altLow))
                        {
                            data.swapValues();
                        }
                    }
                    else if (data.secondaryEnabled == false && data.altFlag == false)
                    {
                        if (Double.parseDouble(data.rangeLow) > Double.parseDouble(data.altLow))
                        {
                            data.swapValues();
                        }
                    }
                }
            }
            else
            {
                if (data.rangeLow.equals(data.altLow))
                {
                    if (data.secondaryEnabled == true && data.altFlag == true)
                    {
                        if (compareStrikes(data))
                        {
                            data.swapValues();
                        }
                    }
                    else if (data.secondaryEnabled == false && data.altFlag == false)
                    {
                        if (compareStrikes(data))
                        {
                            data.swapValues();
                        }
                    }
                }
            }
        }

        return data;
    }

    /**
     * Turns each code into an int: a code containing W has every W replaced by 0, and any other
     * code gets "03" appended. Example: "12W4" gives 1204 and "1234" gives 123403, so comparing
     * them returns false. Non-digit characters, or results above Integer.MAX_VALUE such as an
     * eight-digit code plus "03", throw NumberFormatException.
     */
    private boolean compareStrikes(SwappableOptionData data)
    {
        int begin = data.primary.indexOf("W") > -1 ? Integer.parseInt(data.primary.replace("W", "0"))
                : Integer.parseInt((data.primary + "03"));
        int stop = data.secondary.indexOf("W") > -1 ? Integer.parseInt(data.secondary.replace("W", "0"))
                : Integer.parseInt((data.secondary + "03"));

        return (begin > stop);
    }

    /**
     * Sets both sides of every enabled leg to 1 and drops both tags; disabled legs keep their
     * states. refreshCells runs this before resetCellStates narrows the sides.
     */
    private void clearSelection()
    {
        for (StrikeRow strikeRow : state.rows)
        {
            for (OptionLeg leg : strikeRow.callLegs)
            {
                if (leg.enabled)
                {
                    leg.leftState = 1;
                    leg.rightState = 1;
                }
            }

            for (OptionLeg leg : strikeRow.putLegs)
            {
                if (leg.enabled)
                {
                    leg.leftState = 1;
                    leg.rightState = 1;
                }
            }
        }

        state.buyTag = null;
        state.sellTag = null;
    }

    /**
     * Creates one StrikeRow per distinct strike across all months and tells each row which months
     * list that strike. Within a month, the count-th price is paired with the count-th code, so
     * the month's code array must be at least as long as its prices. A strike seen again in a
     * later month reuses the cached row, which keeps the code from the first month the map yields.
     * Rows are then sorted with PriceComparator.
     */
    private void buildPriceRows()
    {
        state.rows.clear();

        // Each StrikeRow gets one slot per entry of orderInfo.items, or per month when items is
        // null.
        final int end = (orderInfo.items == null) ? months.length : orderInfo.items.length;

        StrikeRow strikeRow;
        Hashtable<String, StrikeRow> cache = new Hashtable<String, StrikeRow>();

        Map<String, BigDecimal[]> callItems = orderInfo.priceMap;
        Map<String, String[]> callCodes = orderInfo.codeMap;

        String[] codes;
        String strikePrice;

        int monthIndex;
        int count = 0;

        for (Map.Entry<String, BigDecimal[]> pairs : callItems.entrySet())
        {
            // Month position among orderInfo.items, or -1 when the key is not listed there.
            monthIndex = indexOfMonth(pairs.getKey());
            BigDecimal[] prices = pairs.getValue();
            codes = callCodes.get(pairs.getKey());

            for (BigDecimal price : prices)
            {
                // Cache keys are BigDecimal.toString values, so 100 and 100.0 end up as separate
                // rows.
                strikePrice = price.toString().trim();

                if (!cache.containsKey(strikePrice))
                {
                    strikeRow = new StrikeRow(this, strikePrice, codes[count], end);
                    strikeRow.markSelected(monthIndex);

                    state.rows.add(strikeRow);
                    cache.put(strikePrice, strikeRow);
                }
                else
                {
                    strikeRow = cache.get(strikePrice);
                    strikeRow.markSelected(monthIndex);
                }

                count++;
            }

            count = 0;
        }

        // Rows are added in map iteration order, so this sort fixes the order that the price list
        // and findStrikeIndex walk.
        Collections.sort(state.rows, new PriceComparator(this));

        logPriceList();
    }

    /**
     * Debug dump with one line per row: call cells as [left|right], or ddddd when disabled, then
     * the strike label, then the put cells.
     */
    private void logPriceList()
    {
        DratetoLog.log("dumpPriceList:");
        DratetoLog.log("-----------------------------");

        StringBuffer seq;

        for (StrikeRow strikeRow : state.rows)
        {
            seq = new StringBuffer();

            for (int i = 0; i < strikeRow.callLegs.length; i++)
            {
                OptionLeg leg = strikeRow.callLegs[i];

                if (leg.enabled == true)
                    seq.append("[").append(leg.leftState).append("|").append(leg.rightState).append("] ");
                else
                    seq.append("ddddd ");
            }

            seq.append(strikeRow.strikeLabel).append(" ");

            for (int i = 0; i < strikeRow.putLegs.length; i++)
            {
                OptionLeg leg = strikeRow.putLegs[i];

                if (leg.enabled == true)
                    seq.append("[").append(leg.leftState).append("|").append(leg.rightState).append("] ");
                else
                    seq.append("ddddd ");
            }

            DratetoLog.log(seq.toString());
        }

        DratetoLog.log("-----------------------------");
    }

    /**
     * Linear search of orderInfo.items by equals; returns -1 when the name is absent.
     */
    private int indexOfMonth(String name)
    {
        int end = orderInfo.items.length;

        for (int i = 0; i < end; i++)
        {
            if (orderInfo.items[i].equals(name))
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * Recomputes cell states from scratch. clearSelection must come first so that resetCellStates
     * starts with every enabled side at 1, and the month columns redraw last.
     */
    final void refreshCells()
    {
        clearSelection();
        resetCellStates();

        for (MonthColumn list : changeListeners)
        {
            list.refresh();
        }

        for (MonthColumn list : secondaryChangeListeners)
        {
            list.refresh();
        }
    }
}
