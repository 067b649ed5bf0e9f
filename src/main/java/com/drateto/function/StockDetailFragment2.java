/*
 * Hosts a swipeable set of stock detail pages under a header that shows the current item's name,
 * time, deal, change and range, plus a popup list for jumping between items. onCreateView reads
 * the item list and position from the back-stack Bundle, or a single item from config or saved
 * state. It then builds the header, the pager and the popup and wires the listener classes, which
 * all work on this fragment's package-private fields. Deferred work goes through handler, whose
 * HandlerCallback calls back into setupViews, updateNameText and updateValues. onActivityResult
 * relays request codes to neighboring pages, and onDestroyView resets shared AppState values
 * unless a page asked to keep them.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.classical.StockColorHelper;
import com.drateto.function.object.AppState;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.StockStatusViews;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.DratetoViewPager;

import java.util.ArrayList;

public class StockDetailFragment2 extends BaseFragment implements ObserverListener {
    private final String tag = "NewStockDetailFrame";

    private Button settingButton;
    /**
     * Built in onCreateView; MenuClickListener2 opens it, and ItemClickListener2 and
     * PopupDismissListener react to its row taps and its dismissal.
     */
    ListPopupWindow itemPopup;

    View rootView;
    /**
     * The same list is handed to both adapters; onItemSelected replaces entries in place so every
     * holder sees the updated item.
     */
    ArrayList<STKItem> stkItems;
    STKItem currentItem;
    /**
     * Position in stkItems of the visible page, kept in step by PageChangeListener,
     * ItemClickListener2 and resetToFirst.
     */
    int currentIndex;
    /**
     * Only its deal and extraB are used: updateValues compares them with the current item to
     * decide which fields to animate, and each setupViews call replaces it with a new item.
     */
    private STKItem lastItem;
    DratetoViewPager viewPager;

    private ImageView daytradeIcon;
    TextView stockNameText;
    ImageView menuButton;
    private LinearLayout firstView;
    private View timeUnderline;
    private View dealUnderline;
    private View updnUnderline;
    private DratetoTextView timeText, dealText, updnText, rangeText;

    /**
     * Message codes for handler. HandlerCallback acts on 2 and 5 from this set, and on 8, which is
     * posted as a literal.
     */
    private final int MSG_NONE = 0,
            MSG_WINDOW_TOUCH = 1,
            MSG_SCROLL_SWITCH = 2,
            MSG_WINDOW_TOUCH_END = 3,
            MSG_REFRESH_NAME = 5,
            MSG_TIMER = 7,
            MSG_RESERVED = 9;

    private final int DEFAULT_TEXT_SIZE = 16;
    private int timeTextSize = DEFAULT_TEXT_SIZE, dealTextSize = DEFAULT_TEXT_SIZE;
    /**
     * Created in the constructor so listeners can post to it before any view exists; it runs on
     * the looper of the thread that constructs the fragment.
     */
    Handler handler;

    private int unusedCounter = 0;
    /**
     * Last state reported by onPageScrollStateChanged; 0 equals ViewPager.SCROLL_STATE_IDLE.
     */
    int scrollState = 0;
    /**
     * Set when a page is selected and cleared when its delayed refresh notifies the parent, so a
     * scroll that settles again without a new selection posts no refresh.
     */
    boolean pageSelected = false;
    /**
     * True while a queued code 8 should still notify the parent; PageChangeListener clears it as
     * soon as a new drag or settle begins.
     */
    boolean refreshPending = false;

    private boolean keepAlive = true;
    private boolean enableScroll = true;

    private StockPagerAdapter pagerAdapter;
    protected StockPopupAdapter popupAdapter;

    private boolean zoomChanged = false;
    private int rtZoom = 0;
    /**
     * Key built by updateValues from prefix, category and tradeUnit; String.format always puts two
     * colons in it, so the first call with an item never matches this starting value.
     */
    private String lastKey = "";

    private int screenWidth, screenHeight;
    private int nameCodeHeight, titleMargin;

    /**
     * Whether the item popup is meant to be open; MenuClickListener2 flips it and
     * PopupDismissListener clears it.
     */
    boolean menuOpen = false;
    private final int highlightColor = 0xFFFF23FF;
    private int underlineHeight = 5;

    /**
     * Saved and restored under "First", so across recreation HandlerCallback skips the parent
     * notification only on this fragment's very first delayed refresh.
     */
    boolean firstLoad = true;

    /**
     * Request codes 102 and 103 clear these so that the next onDestroyView keeps the stored scroll
     * or tab value once; the flags are then set again.
     */
    private boolean restoreTimeFlag = true;
    private boolean restoreDealFlag = true;

    private ViewPager.OnPageChangeListener pageListener = new PageChangeListener(this);

    public StockDetailFragment2() {
        handler = new Handler(new HandlerCallback(this));
    }

    @Override
    public void onNotify(EnumSet.ObserverType type, Bundle extra, Bundle target) {
        // WINDOW_CHANGE and NOTIFICATION_WINDOW_CHANGE are accepted but start no work.
        if (type == EnumSet.ObserverType.WINDOW_CHANGE) {
        } else if (type == EnumSet.ObserverType.WINDOW_TOUCH) {
            Message message = new Message();
            message.what = MSG_WINDOW_TOUCH_END;
            message.setData(target);
            handler.sendMessage(message);
        } else if (type == EnumSet.ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL) {
            // Only bundles that name a frame are forwarded; HandlerCallback then reads "IsScroll"
            // from the same Bundle through msg.obj.
            String frame = extra.getString("FRAME");
            if (frame != null) {
                Message message = new Message();
                message.what = MSG_SCROLL_SWITCH;
                message.obj = extra;
                handler.sendMessage(message);
            }
        } else if (type == EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 100, 1003 and 1006 are relayed to the pages on either side of the current one as
        // 101, 1004 and 1005 with the caller's result code. findPageFragment returns null for
        // pages not attached, so a missing neighbor at either end is skipped.
        if (requestCode == 100) {
            BaseFragment previousFragment = pagerAdapter.findPageFragment(getChildFragmentManager(), currentIndex - 1);
            if (previousFragment != null) {
                previousFragment.onActivityResult(101, resultCode, null);
            }

            BaseFragment nextFragment = pagerAdapter.findPageFragment(getChildFragmentManager(), currentIndex + 1);
            if (nextFragment != null) {
                nextFragment.onActivityResult(101, resultCode, null);
            }
        } else if (requestCode == 101) {
            // A 101 arriving at this fragment stores its result code as the chart zoom value.
            rtZoom = resultCode;
        } else if (requestCode == 102) {
            restoreTimeFlag = false;
        } else if (requestCode == 103) {
            restoreDealFlag = false;
        } else if (requestCode == 1003) {
            BaseFragment previousFragment = pagerAdapter.findPageFragment(getChildFragmentManager(), currentIndex - 1);
            if (previousFragment != null) {
                previousFragment.onActivityResult(1004, resultCode, null);
            }

            BaseFragment nextFragment = pagerAdapter.findPageFragment(getChildFragmentManager(), currentIndex + 1);
            if (nextFragment != null) {
                nextFragment.onActivityResult(1004, resultCode, null);
            }
        } else if (requestCode == 1006) {
            BaseFragment previousFragment = pagerAdapter.findPageFragment(getChildFragmentManager(), currentIndex - 1);
            if (previousFragment != null) {
                previousFragment.onActivityResult(1005, resultCode, null);
            }

            BaseFragment nextFragment = pagerAdapter.findPageFragment(getChildFragmentManager(), currentIndex + 1);
            if (nextFragment != null) {
                nextFragment.onActivityResult(1005, resultCode, null);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActionBar() != null) {
            getActionBar().hide();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag belongs to the AppState in the variable package, not to the function-package
        // AppState used elsewhere in this class.
        com.drateto.variable.object.AppState.isTestMode = true;

        if (savedInstanceState != null) {
            // Restoring firstLoad keeps a recreated fragment from treating its next refresh as the
            // first one.
            firstLoad = savedInstanceState.getBoolean("First", true);
        }

        // Reads the saved zoom value, 0 when absent, and publishes it under ConfigKeys.rtdStatus
        // in the shared state bundle.
        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.openDefault();
        rtZoom = prefs.getInt("NewStockDetail_RTDigram_Zoom", 0);
        AppState.stateBundle.putInt(ConfigKeys.rtdStatus, rtZoom);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // In composite mode the item comes back from the back-stack Bundle, so only a standalone
        // fragment saves it here.
        if (!composite) {
            outState.putParcelable("stkItem", currentItem);
        }

        outState.putBoolean("First", firstLoad);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        needRefresh = true;

        super.onCreateView(inflater, container, savedInstanceState);

        // Composite mode reads the list, position and item from the top back-stack Bundle that the
        // listeners keep updated. If reading throws, stkItems or currentIndex keep whatever they
        // held before, which is null and 0 on first creation.
        if (composite) {
            Bundle backStackBundle = AppHelper.peekBackStackBundle();
            currentItem = backStackBundle.getParcelable(ConfigKeys.KEY_STK_ITEM);
            try {
                stkItems = backStackBundle.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
                currentIndex = backStackBundle.getInt(ConfigKeys.KEY_POSITION);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Standalone mode loads a single item and no list, so the pager adapter reports a
            // count of 0.
            if (savedInstanceState == null) {
                currentItem = config.getParcelable("stkItem");
            } else {
                currentItem = savedInstanceState.getParcelable("stkItem");
            }
        }

        AppState.observerBus.register(this, EnumSet.ObserverType.STOCK_CHANGE);
        AppState.observerBus.register(this, EnumSet.ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL);

        rootView = inflater.inflate(LayoutIds.fragment_new_stock_detail_frame, container, false);
        rootView.setBackgroundColor(Color.BLACK);

        screenWidth = (int) DimensionTextUtility.getScreenWidth(activity);
        screenHeight = (int) DimensionTextUtility.getScreenHeight(activity);
        // Header sizes come from screen height: on a 1920 px screen nameCodeHeight is 80 px,
        // titleMargin is 96 px, and the name row is set to 120 px tall.
        nameCodeHeight = (int) (screenHeight * 0.042f);
        titleMargin = (int) (screenHeight * 0.05f);

        View stockNameRoot = rootView.findViewById(ViewIds.stock_detail_name_code_root);
        stockNameRoot.getLayoutParams().height = (int) (nameCodeHeight * 1.5f);

        menuButton = (ImageView) rootView.findViewById(ViewIds.stock_detail_name_code_menu);
        menuButton.setContentDescription("詳細商品列表按鈕");

        settingButton = (Button) rootView.findViewById(ViewIds.btn_setting);
        settingButton.setContentDescription("詳細編輯");
        settingButton.setOnClickListener(new SettingClickListener2(this));

        // These calls run before viewPager is assigned, so setupViews and updateNameText must not
        // depend on it.
        setupViews();
        updateNameText();

        viewPager = (DratetoViewPager) rootView.findViewById(ViewIds.viewpager);
        // With state saving turned off, the pager does not restore its own page; currentIndex from
        // the back-stack Bundle decides the page.
        viewPager.setSaveEnabled(false);
        pagerAdapter = new StockPagerAdapter(this, getChildFragmentManager());
        pagerAdapter.setItems(stkItems);
        viewPager.setAdapter(pagerAdapter);
        // The listener is added before setCurrentItem, so a restored nonzero index goes through
        // onPageSelected. For index 0 the pager sees no change and dispatches nothing, so on a
        // fresh start resetToFirst does the same bookkeeping itself.
        viewPager.addOnPageChangeListener(pageListener);
        viewPager.setCurrentItem(currentIndex);
        if (currentIndex == 0 && savedInstanceState == null && stkItems != null) {
            resetToFirst();
        }

        // The popup adapter survives view rebuilds, so its list is set only when it is first
        // created.
        if (popupAdapter == null) {
            popupAdapter = new StockPopupAdapter(this);
            popupAdapter.setItems(stkItems);
        }

        itemPopup = new ListPopupWindow(activity);
        itemPopup.setAdapter(popupAdapter);
        itemPopup.setModal(true);
        itemPopup.setOnItemClickListener(new ItemClickListener2(this));

        ColorDrawable drawable = new ColorDrawable(0xF0505050);
        itemPopup.setBackgroundDrawable(drawable);

        menuButton.setOnClickListener(new MenuClickListener2(this));

        itemPopup.setOnDismissListener(new PopupDismissListener(this));

        return rootView;
    }

    /**
     * Called when the popup closes and whenever views are rebuilt. The name color comes from
     * StockColorHelper for the current item, and with no item the header is blanked in white.
     */
    final void refreshNameColor() {
        if (currentItem != null) {
            updateNameText();
            stockNameText.setTextColor(StockColorHelper.switchItem(currentItem));
        } else {
            stockNameText.setText("");
            stockNameText.setTextColor(Color.WHITE);
        }
    }

    /**
     * Does by hand what PageChangeListener does for other pages. refreshPending is left unchanged
     * here, so the queued code 8 notifies the parent only if an earlier page change had already
     * set it.
     */
    private void resetToFirst() {
        pageSelected = false;
        currentIndex = 0;
        currentItem = stkItems.get(currentIndex);
        Bundle backStackBundle = AppHelper.peekBackStackBundle();
        backStackBundle.putInt(ConfigKeys.KEY_POSITION, currentIndex);
        STKItem item = stkItems.get(currentIndex);
        backStackBundle.putParcelable(ConfigKeys.KEY_STK_ITEM, item);
        handler.sendEmptyMessageDelayed(8, 500L);
        // The first page fragment may not be attached yet at this point; if so it gets neither the
        // item nor request code 100 from here.
        BaseFragment fragment = pagerAdapter.findPageFragment(getChildFragmentManager(), currentIndex);
        if (fragment != null) {
            fragment.onItemSelected(stkItems.get(currentIndex));
            fragment.onActivityResult(100, currentIndex, null);
        }
    }

    /**
     * Runs from onCreateView, refresh and each code 8 message, so it restyles the same rootView
     * each time and must stay repeatable. It ends by replacing lastItem, which resets the change
     * tracking in updateValues.
     */
    final void setupViews() {
        // The message properties are loaded once and then reused on later rebuilds.
        if (props == null) {
            props = ConfigLoader.loadMessageProperties(activity);
        }

        daytradeIcon = (ImageView) rootView.findViewById(ViewIds.daytrade_icon);
        RelativeLayout.LayoutParams lparam = (RelativeLayout.LayoutParams) daytradeIcon.getLayoutParams();
        lparam.width = (int) DimensionTextUtility.scaleDp(activity, 10);
        lparam.height = (int) DimensionTextUtility.scaleDp(activity, 10);
        StockStatusViews.updateDescriptionTag(currentItem, daytradeIcon);

        stockNameText = (TextView) rootView.findViewById(ViewIds.stock_detail_name_code);
        stockNameText.setSingleLine(true);
        stockNameText.setMovementMethod(new ScrollingMovementMethod());
        stockNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        refreshNameColor();

        firstView = (LinearLayout) rootView.findViewById(ViewIds.layout_firstview);
        LinearLayout.LayoutParams llparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) DimensionTextUtility.scaleDp(activity, 25));
        firstView.setBackgroundResource(DrawableRes.shape_first_view_classic);
        firstView.setLayoutParams(llparam);
        firstView.invalidate();

        // Both titles are fitted to 1/12 of the screen width, which is 90 px on a 1080 px screen.
        DimensionTextUtility.setFittedText((TextView) rootView.findViewById(ViewIds.tv_time_title), props.getProperty("OPTION_TIME", "時:"), (int) DimensionTextUtility.getScreenWidth(activity) / 12, DimensionTextUtility.scaleDp(activity, 16));
        DimensionTextUtility.setFittedText((TextView) rootView.findViewById(ViewIds.tv_deal_title), props.getProperty("OPTION_PRICE", "價:"), (int) DimensionTextUtility.getScreenWidth(activity) / 12, DimensionTextUtility.scaleDp(activity, 16));

        timeText = (DratetoTextView) rootView.findViewById(ViewIds.tv_time);
        timeText.setGravity(Gravity.CENTER_VERTICAL);
        timeText.setTextSize(DimensionTextUtility.scaleDp(activity, 16));
        timeText.setStkItemKey("DATE");

        timeText.setSTKItem(currentItem);

        timeText.setTextColor(0xFF9CA6AA);

        dealText = (DratetoTextView) rootView.findViewById(ViewIds.tv_deal);
        dealText.setGravity(Gravity.CENTER);
        dealText.setTextSize(DimensionTextUtility.scaleDp(activity, 16));
        dealText.setStkItemKey("DEAL");
        dealText.setSTKItem(currentItem);

        updnText = (DratetoTextView) rootView.findViewById(ViewIds.tv_updn);
        updnText.setGravity(Gravity.RIGHT);
        updnText.setTextSize(DimensionTextUtility.scaleDp(activity, 16));
        updnText.setStkItemKey("UPDN_PRICE");
        updnText.setSTKItem(currentItem);

        rangeText = (DratetoTextView) rootView.findViewById(ViewIds.tv_range);
        rangeText.setGravity(Gravity.RIGHT);
        rangeText.setTextSize(DimensionTextUtility.scaleDp(activity, 16));
        rangeText.setStkItemKey("RANGE");
        rangeText.setSTKItem(currentItem);
        rangeText.setIsShowLeftRightRect(true);

        timeText.invalidate();
        dealText.invalidate();
        updnText.invalidate();
        rangeText.invalidate();

        timeUnderline = firstView.findViewById(ViewIds.transaction_detail_title_time_val_under_line);
        // Each underline starts hidden at 1/4 of the screen width and underlineHeight pixels tall;
        // updateValues fades it in when its value changes.
        timeUnderline.setVisibility(View.INVISIBLE);
        timeUnderline.setBackgroundColor(highlightColor);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) DimensionTextUtility.getScreenWidth(activity) / 4, underlineHeight);
        // -1 is RelativeLayout.TRUE, the value these verb rules take.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        lp.addRule(RelativeLayout.RIGHT_OF, ViewIds.tv_time_title);
        timeUnderline.setLayoutParams(lp);
        timeUnderline.invalidate();

        dealUnderline = firstView.findViewById(ViewIds.transaction_detail_title_deal_val_under_line);
        dealUnderline.setVisibility(View.INVISIBLE);
        dealUnderline.setBackgroundColor(highlightColor);
        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams((int) DimensionTextUtility.getScreenWidth(activity) / 4, underlineHeight);
        llp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        llp.addRule(RelativeLayout.ALIGN_RIGHT, ViewIds.tv_deal);
        dealUnderline.setLayoutParams(llp);
        dealUnderline.invalidate();

        updnUnderline = firstView.findViewById(ViewIds.transaction_detail_title_updnl_val_under_line);
        updnUnderline.setVisibility(View.INVISIBLE);
        updnUnderline.setBackgroundColor(highlightColor);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams((int) DimensionTextUtility.getScreenWidth(activity) / 4, underlineHeight);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        rlp.addRule(RelativeLayout.ALIGN_RIGHT, ViewIds.updn_layout);
        updnUnderline.setLayoutParams(rlp);
        updnUnderline.invalidate();

        lastItem = new STKItem();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The shared scroll value is reset to 0 unless a 102 request asked to keep it; otherwise
        // the flag is set again so the skip applies to one destroy only.
        if (restoreTimeFlag) {
            AppState.stateBundle.putInt(ConfigKeys.scrollValue, 0);
        } else {
            restoreTimeFlag = true;
        }

        // The range index is reset on every destroy, and the stock info tab follows the same
        // one-time skip rule as the scroll value, armed by code 103.
        AppState.stateBundle.putInt(ConfigKeys.rtDiagramRangeIndex, 0);
        if (restoreDealFlag) {
            AppState.stateBundle.putInt(ConfigKeys.stockInfoTab, 0);
        } else {
            restoreDealFlag = true;
        }
    }

    @Override
    public void onItemSelected(STKItem stkItem) {
        try {
            // Replaces the first entry with the same code in the shared list. A null list, item or
            // code is swallowed by the catch, and currentItem is still assigned afterward.
            for (int i = 0; i < stkItems.size(); i++) {
                if (stkItem.code.equals(stkItems.get(i).code)) {
                    stkItems.set(i, stkItem);
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        currentItem = stkItem;
        if (pagerAdapter != null) {
            // Only the visible page is told directly, and only once the pager adapter exists.
            BaseFragment fragment = pagerAdapter.findPageFragment(getChildFragmentManager(), currentIndex);
            if (fragment != null) {
                fragment.onItemSelected(currentItem);
            }
        }
    }

    @Override
    public void onDismiss() {
        // With no current item, updateNameText and updateValues return without changes, and
        // refreshNameColor blanks the header.
        currentItem = null;
    }

    @Override
    public void refresh() {
        // The order matters: fields are cleared, then setupViews rebuilds them and resets lastItem
        // before updateValues compares values, and the visible page refreshes last.
        clearValues();
        updateNameText();
        setupViews();
        updateValues();
        BaseFragment fragment = pagerAdapter.findPageFragment(getChildFragmentManager(), currentIndex);
        if (fragment != null) {
            fragment.refresh();
        }
    }

    @Override
    public void onItemPairSelected(STKItem stk29Item, STKItem stk42Item) {
        currentItem = stk29Item;
        // Code 5 makes HandlerCallback run updateValues on the handler's thread.
        handler.sendEmptyMessage(MSG_REFRESH_NAME);
        pagerAdapter.findPageFragment(getChildFragmentManager(), currentIndex).onItemPairSelected(stk29Item, stk42Item);
    }

    final void updateNameText() {
        // Returns without changes before setupViews has run or when no item is selected.
        if (stockNameText == null || currentItem == null) {
            return;
        }
        try {
            // Shows "name(code)", or only the code when name is null; a name "Alpha" with code
            // "1234" gives "Alpha(1234)".
            if (currentItem.name == null) {
                stockNameText.setText(currentItem.code);
            } else {
                stockNameText.setText(currentItem.name + "(" + currentItem.code + ")");
            }
        } catch (Exception ex) {
            stockNameText.setText(currentItem.code);
        }

        stockNameText.invalidate();
    }

    final void updateValues() {
        if (currentItem != null) {
            // The time field is redrawn only when this key changes; moving from an item keyed
            // "A:1:1000" to one keyed "A:2:1000" animates the time underline.
            String key = String.format("%s:%s:%s", currentItem.prefix, currentItem.category, currentItem.tradeUnit);
            if (!lastKey.equals(key)) {
                AppHelper.animateViewIn(activity, timeUnderline, AnimRes.push_fade_in_out);
                timeText.setSTKItem(currentItem);
                timeText.invalidate();
            }

            // A null stored deal skips the animation, and so does an unchanged one; deal is
            // redrawn only when a previously seen value differs.
            if (lastItem.deal != null && !lastItem.deal.equals(currentItem.deal)) {
                AppHelper.animateViewIn(activity, dealUnderline, AnimRes.push_fade_in_out);
                dealText.setSTKItem(currentItem);
                dealText.invalidate();
            }

            // A change in extraB redraws both the change and range fields.
            if (lastItem.extraB != null && !lastItem.extraB.equals(currentItem.extraB)) {
                AppHelper.animateViewIn(activity, updnUnderline, AnimRes.push_fade_in_out);
                updnText.setSTKItem(currentItem);
                updnText.invalidate();

                rangeText.setSTKItem(currentItem);
                rangeText.invalidate();
            }

            // These values are stored after the comparisons, so the next call compares against
            // this call's values.
            lastKey = key;
            lastItem.deal = currentItem.deal;
            lastItem.extraB = currentItem.extraB;
        }
    }

    /**
     * Each field may still be null before the first setupViews; detaching the item lets the
     * rebuild in refresh start blank.
     */
    private void clearValues() {
        if (timeText != null) {
            timeText.setSTKItem(null);
        }
        if (dealText != null) {
            dealText.setSTKItem(null);
        }
        if (updnText != null) {
            updnText.setSTKItem(null);
        }
        if (rangeText != null) {
            rangeText.setSTKItem(null);
        }
    }
}
