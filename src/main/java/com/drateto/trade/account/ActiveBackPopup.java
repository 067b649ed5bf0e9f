/*
 * Shows a full-width popup at the bottom of the screen with two stacked panels of notification
 * cards: one for entries whose orderSort is ORDER and one for DEAL. Each panel keeps every pending
 * entry in a list but shows at most the two newest as cards. Each card has a badge counting all
 * pending entries of its kind. addOrderEntry and addDealEntry show or move the popup, reveal the
 * panel and pass the entry to showRecord, which builds the card with createItemView and
 * bindItemText, slides it in and trims the oldest card. removeRecordsOfLastType launches an
 * account command for the newest entry's type, drops every entry and card of that type, then
 * refills the panel from what remains. The helper listener classes hold this popup and work
 * directly on its lists, views and window.
 */
package com.drateto.trade.account;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.trade.DrawableRes;
import com.drateto.trade.LayoutRes;
import com.drateto.trade.StyleRes;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.accountdialog.AccountDialog;
import com.drateto.trade.view.MyActiveMessageView;
import com.drateto.trade.view.ParamsHolder;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;
import java.util.HashMap;

public class ActiveBackPopup {
	/**
	 * Set by the two-argument constructor or by getInstance; getInstance hands out whichever
	 * instance was stored last.
	 */
	private static ActiveBackPopup instance = null;
	public Activity activity = null;

    PopupWindow popupWindow;

    View contentView;

    /**
     * Screen width in pixels from the default display. Cards slide in from and out to this
     * distance, and settleSwipe uses one third of it as the swipe threshold.
     */
    int displayWidth;


    /**
     * Every pending entry per category in arrival order, newest last. Each badge shows the size of
     * its category's list, not the number of cards.
     */
    ArrayList<HashMap> orderEntries = new ArrayList<HashMap>();
    ArrayList<HashMap> dealEntries = new ArrayList<HashMap>();

    /**
     * Cards currently in each panel, in the same order as the panel layout's children. After an
     * append there are at most two, with the oldest at index 0. Each card's activeMessage holds
     * the entry map it shows.
     */
    ArrayList orderViews = new ArrayList();
    ArrayList dealViews = new ArrayList();

    /**
     * Category that removeRecordsOfLastType works on. When that method runs, this must be ORDER or
     * DEAL and that category's entry list must be non-empty.
     */
    String orderType;
    private int popupWidth = 0;
    VelocityTracker velocityTracker;

    int reservedCountO = 0;
    int reservedCountP = 0;
    int reservedCountQ = 0;

    boolean orderPanelVisible = true;
    boolean dealPanelFlag = true;

    public ActiveBackPopup()
    {

    }
    /**
     * Builds the popup this class shows and registers it as the shared instance. Both panels start
     * hidden and are revealed by the first entry of their kind. Field initializers such as
     * touchInterceptor run before this body, so the listener passed on the last line is already
     * set.
     */
    public ActiveBackPopup(Activity activity, Bundle bundle) {
        instance = this;
        this.activity = activity;
        WindowManager wm=(WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        displayWidth = wm.getDefaultDisplay().getWidth();
		contentView = LayoutInflater.from(activity).inflate(LayoutRes.active_back_view, null);
        ((RelativeLayout)contentView.findViewById(TradeViewIds.layout_entrust_main)).setVisibility(View.GONE);
        ((RelativeLayout)contentView.findViewById(TradeViewIds.layout_deal_main)).setVisibility(View.GONE);

        popupWindow= new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置动画效果
        popupWindow.setAnimationStyle(StyleRes.PopupAnimation_bottom);
        // The popup is made as wide as the display metrics report, replacing the WRAP_CONTENT
        // width given above.
        popupWidth = (activity.getResources().getDisplayMetrics().widthPixels);
        popupWindow.setWidth(popupWidth);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchInterceptor(touchInterceptor);
    }

    /**
     * Needs the two-argument constructor to have run; after the no-argument one, popupWindow is
     * null.
     */
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Shows the popup with its bottom edge y pixels above the bottom of the anchor's window, or
     * moves it there if it is already visible. The popup never takes focus. Touches outside it
     * arrive as ACTION_OUTSIDE, which touchInterceptor consumes.
     */
    private void showAt(View anchor, int y)
    {
        if (popupWindow == null) {
            if(contentView != null) {
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(touchInterceptor);
        // showAtLocation returns without effect while the window is already showing, so a visible
        // popup is repositioned through update. The -1 width and height keep its current size.
        if(popupWindow.isShowing()) {
            popupWindow.update(-1, y, -1, -1, true);
        }
        else
        {
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, y);
        }
    }

    View.OnTouchListener touchInterceptor = new OutsideTouchListener(this);

    /**
     * Shows the popup at y, reveals the order panel and appends the entry. showRecord then picks
     * the panel from the entry's own orderSort value, so the map is expected to carry ORDER.
     */
    public void addOrderEntry(View anchor, HashMap activeEntry, final String orderSort, int y) {
        {
            showAt(anchor, y);
            ((RelativeLayout)contentView.findViewById(TradeViewIds.layout_entrust_main)).setVisibility(View.VISIBLE);
            // The entry joins the list before showRecord runs, so the new card's badge already
            // counts it.
            orderEntries.add(activeEntry);
            showRecord(activeEntry, false);
        }
    }

    /**
     * Deal counterpart of addOrderEntry: the same steps on the deal panel and list, with the entry
     * expected to carry DEAL.
     */
    public void addDealEntry(View anchor, HashMap activeEntry, final String orderSort, int y) {
        {
            showAt(anchor, y);

            ((RelativeLayout)contentView.findViewById(TradeViewIds.layout_deal_main)).setVisibility(View.VISIBLE);
            dealEntries.add(activeEntry);
            showRecord(activeEntry, false);
        }
    }

    /**
     * Adds a card for activeEntry to its panel and refreshes every badge in that panel. With
     * isPushAtTop false, the card is appended and slid in from the left. With true, it is inserted
     * at index 0 without animation, which removeRecordsOfLastType uses to refill. The entry must
     * already be in its category list, because the badges count that list. activeEntry must hold
     * an orderSort string; a value other than ORDER or DEAL changes nothing.
     */
    public void showRecord(HashMap activeEntry, boolean isPushAtTop) {
        final String orderSort = (String)activeEntry.get("orderSort");
        if (orderSort.equals("ORDER")) {

            // refilling from the top only adds a view while at least two entries remain
            if (!isPushAtTop || orderEntries.size() >= 2) {
                final MyActiveMessageView itemView = createItemView(activeEntry);
                ((ImageView) itemView.findViewById(TradeViewIds.iv_back_inside_view)).setImageResource(DrawableRes.active_back_entrust);
                ((TextView) itemView.findViewById(TradeViewIds.tv_back_inside_unread)).setText("" + orderEntries.size());

                final RelativeLayout layout_entrust_main = (RelativeLayout)contentView.findViewById(TradeViewIds.layout_entrust_main);
                if (isPushAtTop) {
                    // Index 0 is used for both the list and the layout, so the list order keeps
                    // matching the panel's child order.
                    orderViews.add(0, itemView);
                    layout_entrust_main.addView((MyActiveMessageView)orderViews.get(0), 0);
                } else {
                    orderViews.add(itemView);
                    layout_entrust_main.addView((MyActiveMessageView)orderViews.get(orderViews.size() - 1));
                    // ObjectAnimator calls SwipeTarget's setX setter on each frame, moving the new
                    // card from one display width off the left edge to its resting place in 360
                    // ms.
                    SwipeTarget swipeTarget = new SwipeTarget(this, contentView);
                    swipeTarget.setTarget(itemView);

                    final ObjectAnimator swipeAnim = ObjectAnimator.ofInt(swipeTarget, "X", -displayWidth, 0);
                    swipeAnim.setDuration(360);
                    swipeAnim.start();
                    // Keeps at most two cards. With [A, B] showing, appending C gives [A, B, C]; A
                    // is then removed from both layout and list, leaving [B, C]. A's entry stays
                    // in orderEntries.
                    if(orderViews.size() > 2) {
                        layout_entrust_main.removeView((MyActiveMessageView) orderViews.get(0));
                        orderViews.remove(0);
                    }
                }
            }
            // Every card shows the same number, the category's pending-entry count, so the older
            // card is refreshed after each add.
            for (int i = 0; i < orderViews.size(); i++) {
                final MyActiveMessageView view = (MyActiveMessageView)orderViews.get(i);
                ((TextView)view.findViewById(TradeViewIds.tv_back_inside_unread)).setText("" + orderEntries.size());
                view.invalidate();
            }

        } else if (orderSort.equals("DEAL")) {

            // Same rules as the order branch, applied to the deal panel and lists.
            if (!isPushAtTop || dealEntries.size() >= 2) {
                final MyActiveMessageView itemView = createItemView(activeEntry);

                ((ImageView)itemView.findViewById(TradeViewIds.iv_back_inside_view)).setImageResource(DrawableRes.active_back_deal);
                ((TextView) itemView.findViewById(TradeViewIds.tv_back_inside_unread)).setText(""+ (dealEntries.size()));

                final RelativeLayout layout_deal_main = (RelativeLayout)contentView.findViewById(TradeViewIds.layout_deal_main);
                if (isPushAtTop) {
                    dealViews.add(0, itemView);
                    layout_deal_main.addView((MyActiveMessageView)dealViews.get(0), 0);
                } else {
                    dealViews.add(itemView);
                    layout_deal_main.addView((MyActiveMessageView)dealViews.get(dealViews.size() - 1));


                        SwipeTarget swipeTarget = new SwipeTarget(this, contentView);
                        swipeTarget.setTarget(itemView);

                        final ObjectAnimator swipeAnim = ObjectAnimator.ofInt(swipeTarget, "X", -displayWidth, 0);
                        swipeAnim.setDuration(360);
                        swipeAnim.start();
                        if(dealViews.size() > 2) {
                            layout_deal_main.removeView((MyActiveMessageView) dealViews.get(0));
                            dealViews.remove(0);
                        }
                }
            }
            for (int i = 0; i < dealViews.size(); i++) {
                MyActiveMessageView view = (MyActiveMessageView)dealViews.get(i);
                ((TextView) (view.findViewById(TradeViewIds.tv_back_inside_unread))).setText("" + dealEntries.size());
                view.invalidate();
            }
        }
    }

    /**
     * Inflates one card for map and sizes it from the screen. The row height is an eleventh of the
     * screen height and the date row a quarter of that. The icon and delete button each take a
     * seventh of the width and the text five sevenths; on a 1080 px wide screen that is 154 + 771
     * + 154 = 1079 px. The card keeps map in a ParamsHolder, which removeRecordsOfLastType reads
     * to match types.
     */
    public MyActiveMessageView createItemView(HashMap map) {
		MyActiveMessageView activeMessageView = (MyActiveMessageView)LayoutInflater.from(activity).inflate(LayoutRes.active_back_inside_view, null);
        activeMessageView.activeMessage = new ParamsHolder(map);
        ((RelativeLayout)activeMessageView.findViewById(TradeViewIds.relative_layout_back_inside)).getLayoutParams().height = (int) DimensionTextUtility.getScreenHeight(activity) / 11 ;
        ((LinearLayout)activeMessageView.findViewById(TradeViewIds.layout_back_inside)).getLayoutParams().height = (int) DimensionTextUtility.getScreenHeight(activity) / 11 ;
        ((LinearLayout)activeMessageView.findViewById(TradeViewIds.layout_back_inside_date)).getLayoutParams().height = (int) DimensionTextUtility.getScreenHeight(activity) / 11 / 4  ;
        ImageView iv_back_inside_view = ((ImageView)activeMessageView.findViewById(TradeViewIds.iv_back_inside_view));
        iv_back_inside_view.getLayoutParams().width = (int) DimensionTextUtility.getScreenWidth(activity) / 7 ;

        // Default icon; showRecord replaces it with the deal icon for DEAL entries.
        iv_back_inside_view.setImageResource(DrawableRes.active_back_entrust);

        ((LinearLayout)activeMessageView.findViewById(TradeViewIds.layout_back_inside_text)).getLayoutParams().width = (int) DimensionTextUtility.getScreenWidth(activity) * 5 / 7  ;
        ImageView iv_back_inside_del = ((ImageView)activeMessageView.findViewById(TradeViewIds.iv_back_inside_del));
        iv_back_inside_del.getLayoutParams().width = (int) DimensionTextUtility.getScreenWidth(activity) / 7 ;
        String orderSort = (String)map.get("orderSort");
        // Any orderSort other than ORDER, not only DEAL, gets the deal close handler.
        if (orderSort.equals("ORDER")) {
            iv_back_inside_del.setOnClickListener(orderCloseListener);
        } else {
            iv_back_inside_del.setOnClickListener(dealCloseListener);
        }

        ((LinearLayout)activeMessageView.findViewById(TradeViewIds.layout_back_inside_text_bottom)).setVisibility(View.GONE);

        ((TextView)activeMessageView.findViewById(TradeViewIds.tv_back_inside_account)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
        ((TextView)activeMessageView.findViewById(TradeViewIds.tv_back_inside_amount)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
        ((TextView)activeMessageView.findViewById(TradeViewIds.tv_back_inside_BS)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
        ((TextView)activeMessageView.findViewById(TradeViewIds.tv_back_inside_commodity)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
        ((TextView)activeMessageView.findViewById(TradeViewIds.tv_back_inside_price)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
        ((TextView)activeMessageView.findViewById(TradeViewIds.tv_back_inside_status)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
        ((TextView)activeMessageView.findViewById(TradeViewIds.tv_back_inside_date)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 9));

        TextView tv_back_inside_unread = ((TextView)activeMessageView.findViewById(TradeViewIds.tv_back_inside_unread));
        tv_back_inside_unread.setText(""+orderEntries.size());

        if (orderSort.equals("ORDER")) {
            tv_back_inside_unread.setText("" + orderEntries.size());
        } else {
            tv_back_inside_unread.setText("" + dealEntries.size());
        }

        // The badge is a square three sevenths of the icon width. On a 1080 px screen, 1080 / 7 =
        // 154, 154 / 7 = 22, times 3 gives 66 px, with integer division truncating at each step.
        // It sits 7/11 of the icon width from the left, about 98 px there, and a thirtieth of the
        // card height from the top.
        tv_back_inside_unread.getLayoutParams().height = (int) DimensionTextUtility.getScreenWidth(activity) / 7 / 7 * 3  ;
        tv_back_inside_unread.getLayoutParams().width = (int) DimensionTextUtility.getScreenWidth(activity) / 7 / 7 * 3  ;
        tv_back_inside_unread.setX(DimensionTextUtility.getScreenWidth(activity) / 7f / 11f * 7f);
        tv_back_inside_unread.setY(DimensionTextUtility.getScreenHeight(activity) / 11f / 30);

        tv_back_inside_unread.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));

        activeMessageView.setOnTouchListener(itemTouchListener);
        bindItemText(activeMessageView, map);
        // typeBS sets the row colour: a red tint for B, a green tint for S, and white for anything
        // else, including null or empty.
        String typeBS = (String)map.get("typeBS");
        if(!TextUtils.isEmpty(typeBS) && typeBS.equals("B"))
        {
            ((LinearLayout)activeMessageView.findViewById(TradeViewIds.layout_back_inside)).setBackgroundColor(Color.rgb(255, 204, 204));
        }
        else if(!TextUtils.isEmpty(typeBS) && typeBS.equals("S"))
        {
            ((LinearLayout)activeMessageView.findViewById(TradeViewIds.layout_back_inside)).setBackgroundColor(Color.rgb(152, 248, 152));
        }
        else
            ((LinearLayout)activeMessageView.findViewById(TradeViewIds.layout_back_inside)).setBackgroundColor(Color.WHITE);
        return activeMessageView;
    }

    /**
     * Fills the card's text fields straight from the entry's keys. setFittedText2 fits the account
     * text to screen width * 17 / 14, starting from 14 dp. If the size it returns is below 9 dp,
     * the account text is raised to 9 dp.
     */
    public void bindItemText(MyActiveMessageView activeMessageView, HashMap activeEntry) {
        if(DimensionTextUtility.setFittedText2((TextView)activeMessageView.findViewById(TradeViewIds.tv_back_inside_account), (String)activeEntry.get("account"), (int)DimensionTextUtility.getScreenWidth(activity)*17/14, DimensionTextUtility.scaleDp(activity, 14)) < DimensionTextUtility.scaleDp(activity, 9))
            ((TextView)activeMessageView.findViewById(TradeViewIds.tv_back_inside_account)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 9));
        ((TextView)activeMessageView.findViewById(TradeViewIds.tv_back_inside_commodity)).setText((String)activeEntry.get("commodity"));
        ((TextView)activeMessageView.findViewById(TradeViewIds.tv_back_inside_BS)).setText((String)activeEntry.get("BS"));
        ((TextView)activeMessageView.findViewById(TradeViewIds.tv_back_inside_price)).setText((String)activeEntry.get("price"));
        ((TextView)activeMessageView.findViewById(TradeViewIds.tv_back_inside_amount)).setText((String)activeEntry.get("amount"));
        ((TextView)activeMessageView.findViewById(TradeViewIds.tv_back_inside_status)).setText((String)activeEntry.get("status"));
        ((TextView)activeMessageView.findViewById(TradeViewIds.tv_back_inside_date)).setText((String)activeEntry.get("date"));

    }

    private View.OnClickListener orderCloseListener = new EntrustCloseClickListener(this);
    private View.OnClickListener dealCloseListener = new DealCloseClickListener(this);

    private int lastY;

    /**
     * Fades the whole popup content to 20 % opacity and animates SwipeTarget's Y from lastY to toY
     * in 270 ms; AlphaResetListener restores full opacity at the end. lastY is updated at once, so
     * the next call starts from this call's target. Before any call, lastY is 0.
     */
    public void animateY(int fromY, int toY, int toIdx, int step) {
        contentView.setAlpha(0.2F);
        SwipeTarget swipeTarget = new SwipeTarget(this, contentView);
        ObjectAnimator stretchAnim = ObjectAnimator.ofInt(swipeTarget, "Y", lastY, toY);
        stretchAnim.addListener(new AlphaResetListener(this));
        stretchAnim.setDuration(270);
        stretchAnim.start();
        lastY = toY;
    }

    /**
     * Runs only when the login helper holds an ACTIVE_BACK_NEW value. Takes the newest entry of
     * the orderType category and launches the account command that matches its type. It then
     * removes every entry and card of that type, refills or hides the panel, and dismisses the
     * popup once both categories are empty.
     */
    public void removeRecordsOfLastType() {
        if(true == AccountLoginAdapter.getInstance().loginHelper.hasValue("ACTIVE_BACK_NEW")) {
            // index into the ACTIVE_BACK_NEW command list, chosen by category and type
            int indexOfMenuCMD = 0;
            String lastTypeInThisCategory = "";
            // Order types map to even indexes and deal types to the next odd one: S 0/1, F 2/3, G
            // 4/5, E 6/7. For example, a DEAL entry of type G picks index 5. A non-empty type
            // outside these four keeps index 0.
            if (orderType.equals("ORDER")) {
                lastTypeInThisCategory = (String) orderEntries.get(orderEntries.size() - 1).get("type");
                if(!TextUtils.isEmpty(lastTypeInThisCategory))
                {
                    if(lastTypeInThisCategory.equals("S"))
                    {
                        indexOfMenuCMD = 0;
                    }
                    else if(lastTypeInThisCategory.equals("F"))
                    {
                        indexOfMenuCMD = 2;
                    }
                    else if(lastTypeInThisCategory.equals("G"))
                    {
                        indexOfMenuCMD = 4;
                    }
                    else if(lastTypeInThisCategory.equals("E"))
                    {
                        indexOfMenuCMD = 6;
                    }

                }

            } else if (orderType.equals("DEAL")) {
                lastTypeInThisCategory = (String) dealEntries.get(dealEntries.size() - 1).get("type");
                if(!TextUtils.isEmpty(lastTypeInThisCategory))
                {
                    if(lastTypeInThisCategory.equals("S"))
                    {
                        indexOfMenuCMD = 1;
                    }
                    else if(lastTypeInThisCategory.equals("F"))
                    {
                        indexOfMenuCMD = 3;
                    }
                    else if(lastTypeInThisCategory.equals("G"))
                    {
                        indexOfMenuCMD = 5;
                    }
                    else if(lastTypeInThisCategory.equals("E"))
                    {
                        indexOfMenuCMD = 7;
                    }

                }
            }
            if(!TextUtils.isEmpty(lastTypeInThisCategory))
            {
                // An empty type launches nothing, and neither does an index the ACTIVE_BACK_NEW
                // array is too short for: with 5 commands, index 5 or above is skipped. The
                // removal below still runs in both cases.
                if(((String[]) AccountLoginAdapter.getInstance().loginHelper.lookupValue("ACTIVE_BACK_NEW")).length > indexOfMenuCMD) {
                    String menuCommand = ((String[]) AccountLoginAdapter.getInstance().loginHelper.lookupValue("ACTIVE_BACK_NEW"))[indexOfMenuCMD];
                    // The chosen command and the first tab are stored in AccountsDetail's static
                    // fields before the dialog is created. The activity must be a FragmentPageView
                    // for the cast.
                    AccountsDetail.selectedTab = 0;
                    AccountsDetail.menuCommand = menuCommand;
                    AccountDialog accountDialog = AccountDialog.create((FragmentPageView)activity);
                    accountDialog.handleResultCode(100121, menuCommand);
                }
            }
            if (orderType.equals("ORDER")) {
                String type = (String)orderEntries.get(orderEntries.size() - 1).get("type");
                if (!TextUtils.isEmpty(type)) {
                    // These loops run from the end, so removing at idx does not shift the indexes
                    // still to visit. Every entry map and card map must have a type value for the
                    // equals calls.
                    for (int idx = orderEntries.size() - 1; idx >= 0; idx--)
                        if (orderEntries.get(idx).get("type").equals(type))
                            orderEntries.remove(idx);
                    for (int idx = orderViews.size() - 1; idx >= 0; idx--)
                        if (((MyActiveMessageView)orderViews.get(idx)).activeMessage.map.get("type").equals(type)) {
                            ((RelativeLayout)contentView.findViewById(TradeViewIds.layout_entrust_main)).removeView((MyActiveMessageView) orderViews.get(idx));
                            orderViews.remove(idx);
                        }
                    // Refill after removal. If two views are left, only the badges need updating.
                    // If one view is left and more than one entry remains, the second-newest entry
                    // is pushed in at index 0. If no views are left, entries are pushed newest
                    // first, each at index 0, so the newer one ends up last. A single remaining
                    // entry with no views is appended instead, since showRecord needs at least two
                    // entries to push.
                    if (orderEntries.size() > 0) {
                        if(orderViews.size() == 2)
                        {
                            updateCounts(orderViews, orderEntries);
                        }
                        else if(orderViews.size() > 0 && orderEntries.size() > 1) {
                            showRecord(orderEntries.get(orderEntries.size() - 2), true);
                        }
                        else if(orderViews.size() == 0)
                        {
                            // Example: entries [a F, b F, c S, d S] with cards [c, d]. Removing
                            // type S leaves entries [a, b] and no cards, so b and then a are
                            // pushed at index 0, giving cards [a, b] with badges showing 2.
                            for(int idx=1;idx<=orderEntries.size();idx++) {
                                if(orderViews.size() == 2)
                                    break;
                                showRecord(orderEntries.get(orderEntries.size() - idx), orderEntries.size() > 1);
                            }
                        }
                        else
                        {
                            // Reached when some cards remain and exactly one entry does, so
                            // nothing is added and only the badges change.
                            updateCounts(orderViews, orderEntries);
                        }
                    }

                    else {
                        ((RelativeLayout)contentView.findViewById(TradeViewIds.layout_entrust_main)).setVisibility(View.GONE);
                        // The order panel is empty, so it is hidden; the popup is dismissed only
                        // if the deal list is empty too.
                        if (orderEntries.size() <= 0 && dealEntries.size() <= 0) {
                            popupWindow.dismiss();
                        }
                    }
                }
            }
            else if (orderType.equals("DEAL")) {
                String type = (String)dealEntries.get(dealEntries.size() - 1).get("type");
                if (!TextUtils.isEmpty(type)) {
                    for (int idx = dealEntries.size() - 1; idx >= 0; idx--)
                        if (dealEntries.get(idx).get("type").equals(type))
                            dealEntries.remove(idx);
                    for (int idx = dealViews.size() - 1; idx >= 0; idx--)
                        if (((MyActiveMessageView)dealViews.get(idx)).activeMessage.map.get("type").equals(type)) {
                            ((RelativeLayout)contentView.findViewById(TradeViewIds.layout_deal_main)).removeView((MyActiveMessageView)dealViews.get(idx));
                            dealViews.remove(idx);
                        }

                    // Same refill rules as for orders, applied to the deal panel and lists.
                    if (dealEntries.size() > 0) {
                        if(dealViews.size() == 2)
                        {
                            updateCounts(dealViews, dealEntries);
                        }
                        else if(dealViews.size() > 0 && dealEntries.size() > 1) {
                            showRecord(dealEntries.get(dealEntries.size() - 2), true);
                        }
                        else if(dealViews.size() == 0)
                        {
                            for(int idx=1;idx<=dealEntries.size();idx++) {
                                if(dealViews.size() == 2)
                                    break;
                                showRecord(dealEntries.get(dealEntries.size() - idx), dealEntries.size() > 1);
                            }
                        }
                        else
                        {
                            updateCounts(dealViews, dealEntries);
                        }
                    }

                    else {
                        ((RelativeLayout)contentView.findViewById(TradeViewIds.layout_deal_main)).setVisibility(View.GONE);
                        if (orderEntries.size() <= 0 && dealEntries.size() <= 0) {
                            popupWindow.dismiss();
                        }
                    }
                }

            }
        }
    }

    /**
     * Sets every card's badge to the number of pending entries without adding or removing cards.
     */
    public void updateCounts(ArrayList views, ArrayList entries)
    {
        for (int i = 0; i < views.size(); i++) {
            MyActiveMessageView view = (MyActiveMessageView)views.get(i);
            ((TextView)view.findViewById(TradeViewIds.tv_back_inside_unread)).setText("" + entries.size());
            view.invalidate();
        }
    }

    /**
     * Returns the stored instance, creating one with the no-argument constructor if none exists.
     * An instance made that way has null activity, contentView and popupWindow.
     */
    public static synchronized ActiveBackPopup getInstance() {
        if(instance == null) {
            instance = new ActiveBackPopup();
        }
        return instance;
    }


    private View.OnTouchListener itemTouchListener = new ItemTouchListener(this);

    /**
     * Slides card v from its current scroll offset to one display width to the left over 360 ms;
     * SwipeLeftEndListener receives the end of the animation.
     */
    private void swipeOutLeft(View v) {
        SwipeTarget swipeTarget = new SwipeTarget(this, contentView);
        swipeTarget.setTarget(v);

        ObjectAnimator swipeAnim = ObjectAnimator.ofInt(swipeTarget, "X", v.getScrollX(), -displayWidth);
        swipeAnim.addListener(new SwipeLeftEndListener(this, v));
        swipeAnim.setDuration(360);
        swipeAnim.start();
    }

    /**
     * Mirror of swipeOutLeft, sliding toward one display width to the right and ending in
     * SwipeRightEndListener.
     */
    private void swipeOutRight(View v) {
        int travelX = displayWidth - v.getScrollX();
        SwipeTarget swipeTarget = new SwipeTarget(this, contentView);
        swipeTarget.setTarget(v);

        ObjectAnimator swipeAnim = ObjectAnimator.ofInt(swipeTarget, "X", v.getScrollX(), displayWidth);
        swipeAnim.addListener(new SwipeRightEndListener(this, v));
        swipeAnim.setDuration(360);
        swipeAnim.start();
    }

    /**
     * Decides where a released card goes from how far it is scrolled. At or past a third of the
     * display width one way it slides out right; a third the other way, it slides out left;
     * otherwise it snaps back to 0. On a 1080 px display the cut is 360, so a scroll of 400 slides
     * out right and -200 snaps back.
     */
    final void settleSwipe(View v) {
        if (v.getScrollX() >= displayWidth / 3)
            swipeOutRight(v);
        else if (v.getScrollX() <= -displayWidth / 3)
            swipeOutLeft(v);
        else {
            v.scrollTo(0, 0);
        }
    }
}
