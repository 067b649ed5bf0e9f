/*
 * Hosts a composite quote screen made of child fragments, one per container: a trade-list pane, a
 * best-five order book pane and, in full-screen or classic mode, a detail-quote pane.
 * AppState.showMode picks the layout and the pane sizing: 0 inflates a scrolling classic layout
 * with a title header, and other values inflate a percent layout with an inside/outside volume
 * bar. The current item lives in stkItem23. Lifecycle callbacks, the selection callbacks and
 * network responses update it, then pass it to the children through PageCallbacks. Observer events
 * and several refreshes are posted to a Handler so PageMessageCallback runs them on the handler's
 * thread. updateFragments runs once the activity exists and picks the trade-list fragment from the
 * item's market type and type.
 */
package com.drateto.function;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentLayoutHelper;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.SharedState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.PageCallbacks;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Child panes are found either by container id or by the class name used as the tag when they were
 * added, so each pane's tag equals its fragment's class name.
 */
public class BestFiveFragment3 extends BaseFragment implements ObserverListener {

    /**
     * Message codes that PageMessageCallback handles through handler; the values only need to be
     * distinct from one another.
     */
    private static final int MSG_WINDOW_CHANGE           = 0;
    private static final int MSG_RESULT_REFRESH          = 1;
    private static final int MSG_WINDOW_TOUCH            = 3;
    private static final int MSG_LAYOUT_REFRESH          = 5;
    private static final int MSG_RESET_VIEWS             = 9;

    /**
     * References to the attached children. The update methods replace them whenever they swap a
     * child, and a null reference makes the forwarding callbacks skip that child.
     */
    private Fragment transactionDetailFragment, bestFiveFragment, detailQuoteFragment;
    View transactionDetailView;
    private View bestFiveView, detailQuoteView;
    /**
     * Only assigned when showMode is non-zero, where the percent layout is inflated; classic mode
     * leaves it null.
     */
    View inOutBar;
    private View stockInfoView;
    private View firstView;

    private TextView inOutText;
    private TextView inText;
    private TextView outText;
    private ProgressBar inOutProgressBar;

    private LinearLayout firstViewLayout;
    private DratetoTextView timeText, dealText, updnText;
    private View timeUnderline, dealUnderline, updnUnderline;
    /**
     * Baseline for updateQuoteFields: its deal and extraB hold the last values seen, so a change
     * can be detected. Every initTitleViews call replaces it with an empty item.
     */
    private STKItem prevStkItem;
    /**
     * Starts empty, so the first updateQuoteFields call always sees a changed key, because a
     * formatted key always contains two colons.
     */
    private String lastKey = "";
    private TextView stockIdText;

    /**
     * Current item. It is null after onDismiss and can be null before the first selection, which
     * is why most methods check it.
     */
    private STKItem stkItem23;
    /**
     * Base for classic-mode pane heights. As an int field it stays 0 until assigned, and 0 would
     * give every pane a height of 0.
     */
    int baseHeight;
    private final String frameTag = "BestFiveFrame";

    private Handler handler;
    View rootView;

    /**
     * Counts request-code 1 results in showMode 3. It is never reset here, so every such result
     * from the second onward is forwarded.
     */
    private int resultCount;
    /**
     * Window position read from shared preferences and passed to children as STATUS; in showMode 2
     * the value 2 hides the trade-list pane.
     */
    int windowStatus;

    private String defaultBidRatio = "35";
    private String defaultAskRatio = "65";

    private boolean headerReady = false;

    private final int titleTextSize = 16;
    /**
     * Raw pixel height for the title underlines; unlike the text sizes, it is not passed through
     * scaleDp.
     */
    private int underlineHeight = 5;
    /**
     * Opaque ARGB colour; the leading FF is full alpha.
     */
    private final int underlineColor = 0xFFFF23FF;

    ScrollView scrollView;
    
    public BestFiveFragment3() {
        super();

        // Handler(Callback) binds to the Looper of the constructing thread, so the fragment must
        // be built on a looper thread, normally the main one, for messages to reach
        // PageMessageCallback.
        handler = new Handler(new PageMessageCallback(this));
    }

    @Override
    public void onNotify(EnumSet.ObserverType type, Bundle bundle, Bundle data) {
        // windowStatus is stored before the message is posted, so the handler sees the new
        // position when it runs.
        if (type == EnumSet.ObserverType.WINDOW_CHANGE) {
            windowStatus = SharedState.Preferences.getInt(ConfigKeys.KEY_ITEM_POSITION);
            handler.sendEmptyMessage(MSG_WINDOW_CHANGE);
        } else if (type == EnumSet.ObserverType.WINDOW_TOUCH) {
            // The touch payload travels in the message's data bundle rather than in a field, so
            // each queued touch keeps its own values.
            Message msg = new Message();
            msg.what = MSG_WINDOW_TOUCH;
            msg.setData(data);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Same condition as the registration in onCreateView, so only listeners that were
        // registered get removed.
        if (composite && AppState.showMode == 2) {
            // 移除訂閱視窗變更
            SharedState.ObserverBus.unregister(this, EnumSet.ObserverType.WINDOW_CHANGE);
            // 移除訂閱視窗點選
            SharedState.ObserverBus.unregister(this, EnumSet.ObserverType.WINDOW_TOUCH);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Composite children take the item from the top back-stack bundle. Standalone ones use the
        // arguments on first creation and the saved state after recreation, which matches what
        // onSaveInstanceState writes.
        if (composite) {
            // 子框架沒給的話 抓 main 給
            stkItem23 = AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.KEY_STK_ITEM);
        } else if (savedInstanceState == null) {
            stkItem23 = config.getParcelable("stkItem");
        } else {
            stkItem23 = savedInstanceState.getParcelable("stkItem");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only standalone instances mark themselves for refresh and run the base view setup;
        // composite children skip both.
        if (!composite) {
            needRefresh = true;

            super.onCreateView(inflater, container, savedInstanceState);
        }

        if (composite && AppState.showMode == 2) {
            // Composite mode 2 reads the current window position before subscribing, so the
            // visibility chosen below already matches it.
            windowStatus = SharedState.Preferences.getInt(ConfigKeys.KEY_ITEM_POSITION);
            SharedState.ObserverBus.register(this, EnumSet.ObserverType.WINDOW_CHANGE);
            SharedState.ObserverBus.register(this, EnumSet.ObserverType.WINDOW_TOUCH);
        }

        // props supplies the labels read by updateProgress and initTitleViews. initTitleViews
        // reads it without a null check, so it must be loaded here first.
        props = ConfigLoader.getMessageProperties((Context) activity);
        
        // Classic mode inflates a scrolling layout and listens for global layout passes on its
        // scroll view; every other mode inflates the percent layout with the volume bar.
        if (AppState.showMode == 0) {
            rootView = inflater.inflate(LayoutIds.fragment_best_five_frame_classic, container, false);
            stockInfoView = rootView.findViewById(ViewIds.view_stock_info);
            firstView = rootView.findViewById(ViewIds.layout_firstview);
            scrollView = (ScrollView) rootView.findViewById(ViewIds.scrollView1);
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } else {
            rootView = inflater.inflate(LayoutIds.fragment_best_five_frame_view, container, false);
            inOutBar = rootView.findViewById(ViewIds.best_five_frame_view_inout_bar);
            inText = (TextView) rootView.findViewById(ViewIds.best_five_frame_view_text_in);
            outText = (TextView) rootView.findViewById(ViewIds.best_five_frame_view_text_out);
            inOutText = (TextView) rootView.findViewById(ViewIds.best_five_frame_view_text_in_out);

            // Sizes and margins are given in pixels, converted from dp values by scaleDp.
            inText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));
            outText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 14));

            LinearLayout.LayoutParams inTextLp = (LinearLayout.LayoutParams) inText.getLayoutParams();
            inTextLp.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
            inText.setLayoutParams(inTextLp);

            LinearLayout.LayoutParams outTextLp = (LinearLayout.LayoutParams) outText.getLayoutParams();
            outTextLp.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
            outText.setLayoutParams(outTextLp);

            inOutProgressBar = (ProgressBar) rootView.findViewById(ViewIds.best_five_frame_view_progress_bar_in_out);

            // Runs before the bar margins below are applied. With no item yet, it only zeroes the
            // bar and leaves the labels as inflated.
            updateProgress();

            // The params object is changed in place without setLayoutParams, so the margins take
            // effect at the next layout pass.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) inOutProgressBar.getLayoutParams();

            layoutParams.topMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
            layoutParams.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
            layoutParams.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 10);
            layoutParams.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 10);
        }

        // Debug aid: dumps the inflated hierarchy under frameTag when layout debugging is on.
        if (ConfigLoader.isLayoutDebugEnabled(activity)) {
            ConfigLoader.dumpViewTree(frameTag, rootView);
        }

        // These container lookups run for both layouts, so both layout files must define these
        // ids.
        transactionDetailView = rootView.findViewById(ViewIds.best_five_frame_view_transaction_detail);
        detailQuoteView = rootView.findViewById(ViewIds.best_five_frame_view_detail_quote);

        inOutText = (TextView) rootView.findViewById(ViewIds.best_five_frame_view_text_in_out);

        bestFiveView = rootView.findViewById(ViewIds.best_five_frame_view_best_five);

        // Visibility by mode: 1 shows the bar and the trade list; 2 hides the bar, and hides the
        // trade list when windowStatus is 2; 0 shows the trade list; any other mode hides the bar.
        if (AppState.showMode == 1) {
            inOutBar.setVisibility(View.VISIBLE);
            transactionDetailView.setVisibility(View.VISIBLE);
        }
        else if (AppState.showMode == 2) {
            // 內外盤隱藏
            inOutBar.setVisibility(View.GONE);
            // 成交明細框隱藏
            transactionDetailView.setVisibility((windowStatus == 2) ? View.GONE : View.VISIBLE);
        }
        else if (AppState.showMode == 0) {
            transactionDetailView.setVisibility(View.VISIBLE);
        } else {
            inOutBar.setVisibility(View.GONE);
            transactionDetailView.setVisibility(View.VISIBLE);
        }

        host.clearData();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Children are attached only once the activity exists, because the arguments built for
        // them read the screen height through activity.
        updateFragments();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        // Composite children restore from the back stack instead, so only standalone instances
        // save the item.
        if (!composite) {
            bundle.putParcelable("stkItem", stkItem23);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // In classic mode, views are reset on resume unless newStockDetail is set. A classic
        // composite child also reports request code 105 to its parent.
        if (AppState.showMode == 0 && !newStockDetail) {
            handler.sendEmptyMessage(MSG_RESET_VIEWS);
        }

        if (AppState.showMode == 0 && composite) {
            this.getParentFragment().onActivityResult(105, 0, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Computes the inside share of inside plus outside volume, floored to a whole percent, and
     * shows it on the bar and on the two percent labels. Example: inside "300" and outside "700"
     * give a total of 1000 and 300/1000 = 0.30, so 30% in, 70% out and progress 3000. Inside 1 and
     * outside 2 give 0.33 after FLOOR, so 33% and 67%.
     */
    final void updateProgress() {
        BigDecimal bigDecimalIn, bigDecimalOut;

        // Missing, empty or non-numeric volumes, and a null item, all fall back to 0 through the
        // catch.
        try {
            bigDecimalIn = new BigDecimal(stkItem23.insideVolume);
        } catch (Exception e) {
            bigDecimalIn = new BigDecimal("0");
        }

        try {
            bigDecimalOut = new BigDecimal(stkItem23.outsideVolume);
        } catch (Exception e) {
            bigDecimalOut = new BigDecimal("0");
        }

        BigDecimal total = bigDecimalIn.add(bigDecimalOut);

        BigDecimal percentFronDigit;

        // Division uses scale 2 with FLOOR. A zero total throws ArithmeticException and the share
        // becomes 0, which makes the outside share 100.
        try {
            percentFronDigit = bigDecimalIn.divide(total, 2, RoundingMode.FLOOR).multiply(new BigDecimal("100"));
        } catch (Exception e) {
            percentFronDigit = new BigDecimal("0");
        }

        // 外盤比例
        BigDecimal percent = new BigDecimal("100").subtract(percentFronDigit);

        // Progress is in hundredths of a percent: 30.00 times 100 gives 3000. Secondary progress
        // is 10000 whenever any volume exists and 0 otherwise.
        inOutProgressBar.setProgress(percentFronDigit.multiply(new BigDecimal("100")).intValue());
        inOutProgressBar.setSecondaryProgress(total.intValue() == 0 ? 0 : 10000);

        if (stkItem23 != null) {
            String marketType = stkItem23.marketType == null ? "" : stkItem23.marketType;
            String type = stkItem23.type == null ? "" : stkItem23.type;

            // Market type 01 or 02 with type ZZ, and market type 05, always show "--%". Otherwise
            // each label shows "--%" only when its own volume string is null or empty.
            if (((marketType.equals("01") || marketType.equals("02")) && type.equals("ZZ")) || marketType.equals("05")) {
                inText.setText(String.format("%s%%", "--"));
                outText.setText(String.format("%s%%", "--"));
            } else {
                inText.setText(String.format("%s%%", (stkItem23.insideVolume == null || stkItem23.insideVolume.equals("")) ? "--" : String.valueOf(percentFronDigit.intValue())));
                outText.setText(String.format("%s%%", (stkItem23.outsideVolume == null || stkItem23.outsideVolume.equals("")) ? "--" : String.valueOf(percent.intValue())));
            }

            // The caption uses the BEST_FIVE_INOUT property, or an empty string when the key is
            // missing.
            if (props != null) {
                inOutText.setText(props.getProperty("BEST_FIVE_INOUT", ""));
                inOutText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 12));
            }
        }
    }

    /**
     * Attaches or swaps the trade-list child for the current item. Market types 01–04, 06 and 10
     * get a TransactionDetailFragment in showMode 1 and a MinutePriceStage3Fragment otherwise.
     * Types 07–09 and 11–13 get a TransactionDetailFragment. Type ZZ gets no new child.
     */
    private void updateTransactionFragment() {
        // Arguments for the new child; updateFragments builds the same keys.
        Bundle args = new Bundle();
        args.putBoolean("Composite", true);
        args.putBoolean("CompositeChild", true);
        args.putInt("STATUS", windowStatus);
        args.putParcelable("stkItem", stkItem23);
        args.putBoolean("Medium", config.getBoolean("Medium"));
        args.putString("FRAME", config.getString("FRAME"));

        int detailViewId = ViewIds.best_five_frame_view_transaction_detail;

        // 當前 fragment
        transactionDetailFragment  = getChildFragmentManager().findFragmentById(detailViewId);

        // 取最新一筆資料做判斷
        if (transactionDetailFragment == null) {
            if (stkItem23 != null && stkItem23.marketType != null && stkItem23.type != null) {
                if (stkItem23.marketType.equals("01") || stkItem23.marketType.equals("02") || stkItem23.marketType.equals("03") || stkItem23.marketType.equals("04") || stkItem23.marketType.equals("06") || stkItem23.marketType.equals("10")) {
                    if (!stkItem23.type.equals("ZZ")) {
                        if (AppState.showMode == 1) {
                            transactionDetailFragment = new TransactionDetailFragment();
                        } else {
                            transactionDetailFragment = new MinutePriceStage3Fragment();
                        }

                        transactionDetailFragment.setArguments(args);

                        getChildFragmentManager().beginTransaction().add(detailViewId, transactionDetailFragment, transactionDetailFragment.getClass().getName()).commitAllowingStateLoss();
                    }
                }
                else if (stkItem23.marketType.equals("07") || stkItem23.marketType.equals("08") || stkItem23.marketType.equals("09") || stkItem23.marketType.equals("11") || stkItem23.marketType.equals("12") || stkItem23.marketType.equals("13")) {
                    if (!stkItem23.type.equals("ZZ")) {
                        transactionDetailFragment = new TransactionDetailFragment();

                        transactionDetailFragment.setArguments(args);

                        getChildFragmentManager().beginTransaction().add(detailViewId, transactionDetailFragment, transactionDetailFragment.getClass().getName()).commitAllowingStateLoss();
                    }
                }
            }
            // 無法判斷使用預設 成交明細
            else {
                transactionDetailFragment = new TransactionDetailFragment();
                transactionDetailFragment.setArguments(args);

                getChildFragmentManager().beginTransaction().add(detailViewId, transactionDetailFragment, transactionDetailFragment.getClass().getName()).commitAllowingStateLoss();
            }
        }
        // 若切換市場 fragment 也需變更
        else {
            // An existing child is swapped only when its class differs from the target. For 01–04,
            // 06 and 10 the test is against MinutePriceStage3Fragment. Only 07–09 force the plain
            // list, so 11–13 keep whatever is attached.
            if (stkItem23 != null && stkItem23.marketType != null && stkItem23.type != null) {
                if (stkItem23.marketType.equals("01") || stkItem23.marketType.equals("02") || stkItem23.marketType.equals("03") || stkItem23.marketType.equals("04") || stkItem23.marketType.equals("06") || stkItem23.marketType.equals("10")) {
                    if (!stkItem23.type.equals("ZZ")) {
                        if (!transactionDetailFragment.getClass().getName().equals(MinutePriceStage3Fragment.class.getName())) {

                            Fragment fragment;
                            if (AppState.showMode == 1) {
                                fragment = new TransactionDetailFragment();
                            } else {
                                fragment = new MinutePriceStage3Fragment();

                                // Besides the Composite argument, the composite field is copied
                                // straight onto the new child.
                                if (composite) {
                                    ((MinutePriceStage3Fragment) fragment).composite = composite;
                                }
                            }

                            fragment.setArguments(args);

                            // Remove and add are committed in one transaction.
                            // commitAllowingStateLoss lets this run even after state is saved, at
                            // the cost of the change possibly not being restored.
                            getChildFragmentManager().beginTransaction().remove(transactionDetailFragment).add(detailViewId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();

                            // 變更當前指標
                            transactionDetailFragment = fragment;
                        }
                    }
                }
                else if (stkItem23.marketType.equals("07") || stkItem23.marketType.equals("08") || stkItem23.marketType.equals("09")) {
                    if (!stkItem23.type.equals("ZZ")) {
                        if (!transactionDetailFragment.getClass().getName().equals(TransactionDetailFragment.class.getName())) {

                            Fragment fragment = new TransactionDetailFragment();
                            fragment.setArguments(args);

                            getChildFragmentManager().beginTransaction().remove(transactionDetailFragment).add(detailViewId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();

                            // 變更當前指標
                            transactionDetailFragment = fragment;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds every child pane for the current item: the trade list, the best-five book and, in
     * full-screen or classic mode, the detail quote. Existing best-five and detail-quote children,
     * and the full-screen trade list, are always replaced by new instances, so each call rebinds
     * them to stkItem23.
     */
    private void updateFragments() {
        Bundle args = new Bundle();
        args.putBoolean("Composite", true);
        args.putBoolean("CompositeChild", true);
        args.putInt("STATUS", windowStatus);
        args.putParcelable("stkItem", stkItem23);
        args.putBoolean("Medium", config.getBoolean("Medium"));
        args.putString("FRAME", config.getString("FRAME"));

        int detailViewId = ViewIds.best_five_frame_view_transaction_detail;

        // Full-screen and classic modes always use TransactionDetailFragment3, with LimitCount 3
        // when the screen height is below 1334 and 5 otherwise; a height of 1280, for example,
        // gives 3.
        if (isFullScreenMode() || AppState.showMode == 0) {
            int height = (int) DimensionTextUtility.getScreenHeight(activity);

            if (height < 1334) {
                args.putInt("LimitCount", 3);
            } else {
                args.putInt("LimitCount", 5);
            }

            // Looked up by its class-name tag, so only a TransactionDetailFragment3 is replaced
            // here.
            transactionDetailFragment  = getChildFragmentManager().findFragmentByTag(TransactionDetailFragment3.class.getName());

            if (transactionDetailFragment == null) {
                transactionDetailFragment = new TransactionDetailFragment3();
                transactionDetailFragment.setArguments(args);

                getChildFragmentManager().beginTransaction().add(detailViewId, transactionDetailFragment, transactionDetailFragment.getClass().getName()).commitAllowingStateLoss();
            } else {
                Fragment fragment = new TransactionDetailFragment3();
                fragment.setArguments(args);

                getChildFragmentManager().beginTransaction().remove(transactionDetailFragment).add(detailViewId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();

                // 變更當前指標
                transactionDetailFragment = fragment;
            }
        }
        else {
            // 當前 fragment
            transactionDetailFragment  = getChildFragmentManager().findFragmentById(detailViewId);
            // 取最新一筆資料做判斷
            if (transactionDetailFragment == null) {
                if (stkItem23 != null && stkItem23.marketType != null && stkItem23.type != null) {
                    if (stkItem23.marketType.equals("01") || stkItem23.marketType.equals("02") || stkItem23.marketType.equals("03") || stkItem23.marketType.equals("04") || stkItem23.marketType.equals("06") || stkItem23.marketType.equals("10")) {
                        if (!stkItem23.type.equals("ZZ")) {
                            if (AppState.showMode == 1) {
                                transactionDetailFragment = new TransactionDetailFragment();
                            } else {
                                transactionDetailFragment = new MinutePriceStage3Fragment();
                            }

                            transactionDetailFragment.setArguments(args);

                            getChildFragmentManager().beginTransaction().add(detailViewId, transactionDetailFragment, transactionDetailFragment.getClass().getName()).commitAllowingStateLoss();
                        }
                    }
                    else if (stkItem23.marketType.equals("07") || stkItem23.marketType.equals("08") || stkItem23.marketType.equals("09") || stkItem23.marketType.equals("11") || stkItem23.marketType.equals("12") || stkItem23.marketType.equals("13")) {
                        if (!stkItem23.type.equals("ZZ")) {
                            transactionDetailFragment = new TransactionDetailFragment();

                            transactionDetailFragment.setArguments(args);

                            getChildFragmentManager().beginTransaction().add(detailViewId, transactionDetailFragment, transactionDetailFragment.getClass().getName()).commitAllowingStateLoss();
                        }
                    }
                }
                // 無法判斷使用預設 成交明細
                else {
                    transactionDetailFragment = new TransactionDetailFragment();
                    transactionDetailFragment.setArguments(args);

                    getChildFragmentManager().beginTransaction().add(detailViewId, transactionDetailFragment, transactionDetailFragment.getClass().getName()).commitAllowingStateLoss();
                }
            }
            // 若切換市場 fragment 也需變更
            else {
                if (stkItem23 != null && stkItem23.marketType != null && stkItem23.type != null) {
                    if (stkItem23.marketType.equals("01") || stkItem23.marketType.equals("02") || stkItem23.marketType.equals("03") || stkItem23.marketType.equals("04") || stkItem23.marketType.equals("06") || stkItem23.marketType.equals("10")) {
                        if (!stkItem23.type.equals("ZZ")) {
                            if (!transactionDetailFragment.getClass().getName().equals(MinutePriceStage3Fragment.class.getName())) {
                                Fragment fragment;

                                if (AppState.showMode == 1) {
                                    fragment = new TransactionDetailFragment();
                                } else {
                                    fragment = new MinutePriceStage3Fragment();
                                }

                                fragment.setArguments(args);

                                getChildFragmentManager().beginTransaction().remove(transactionDetailFragment).add(detailViewId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();

                                // 變更當前指標
                                transactionDetailFragment = fragment;
                            }
                        }
                    }
                    else if (stkItem23.marketType.equals("07") || stkItem23.marketType.equals("08") || stkItem23.marketType.equals("09")) {
                        if (!stkItem23.type.equals("ZZ")) {
                            if (!transactionDetailFragment.getClass().getName().equals(TransactionDetailFragment.class.getName())) {
                                Fragment fragment = new TransactionDetailFragment();
                                fragment.setArguments(args);

                                getChildFragmentManager().beginTransaction().remove(transactionDetailFragment).add(detailViewId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();

                                // 變更當前指標
                                transactionDetailFragment = fragment;
                            }
                        }
                    }
                }
            }
        }

        int bestFiveViewId = ViewIds.best_five_frame_view_best_five;

        // A fresh Bundle for each child, so the children never share one arguments object.
        args = new Bundle();
        args.putBoolean("Composite", true);
        args.putBoolean("CompositeChild", true);
        args.putInt("STATUS", windowStatus);
        args.putParcelable("stkItem", stkItem23);
        args.putBoolean("Medium", config.getBoolean("Medium"));
        args.putString("FRAME", config.getString("FRAME"));

        // 當前 fragment
        bestFiveFragment  = getChildFragmentManager().findFragmentByTag(BestFiveFragment.class.getName());
        // 第一次需要建立
        if (bestFiveFragment == null) {
            // 建立委買委賣Fragment
            bestFiveFragment = new BestFiveFragment();
            bestFiveFragment.setArguments(args);

            getChildFragmentManager().beginTransaction().add(bestFiveViewId, bestFiveFragment, bestFiveFragment.getClass().getName()).commitAllowingStateLoss();
        }
        // 建立後換商品需更新
        else {
            Fragment fragment = new BestFiveFragment();
            fragment.setArguments(args);

            getChildFragmentManager().beginTransaction().remove(bestFiveFragment).add(bestFiveViewId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();

            // 變更當前指標
            bestFiveFragment = fragment;
        }

        int detailQuoteViewId = ViewIds.best_five_frame_view_detail_quote;

        // The detail-quote pane is filled only in full-screen or classic mode; other modes leave
        // its container as it is.
        if (isFullScreenMode() || AppState.showMode == 0) {
            args = new Bundle();
            args.putBoolean("Composite", true);
            args.putBoolean("CompositeChild", true);
            args.putInt("STATUS", windowStatus);
            args.putParcelable("stkItem", stkItem23);
            args.putBoolean("Medium", config.getBoolean("Medium"));
            args.putString("FRAME", config.getString("FRAME"));

            // 當前 fragment
            detailQuoteFragment  = getChildFragmentManager().findFragmentByTag(DetailQuoteFragment.class.getName());
            // 第一次需要建立
            if (detailQuoteFragment == null) {
                detailQuoteFragment = new DetailQuoteFragment();
                detailQuoteFragment.setArguments(args);

                getChildFragmentManager().beginTransaction().add(detailQuoteViewId, detailQuoteFragment, detailQuoteFragment.getClass().getName()).commitAllowingStateLoss();
            }
            // 建立後換商品需更新
            else {
                Fragment fragment = new DetailQuoteFragment();
                fragment.setArguments(args);

                getChildFragmentManager().beginTransaction().remove(detailQuoteFragment).add(detailQuoteViewId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();

                // 變更當前指標
                detailQuoteFragment = fragment;
            }
        }
    }

    /**
     * Posts MSG_RESET_VIEWS so the reset runs on the handler's thread rather than the caller's.
     */
    public void requestRefresh() {
        handler.sendEmptyMessage(MSG_RESET_VIEWS);
    }

    @Override
    public void onItemSelected(STKItem stkItem) {
        // Stored first so that updateTransactionFragment sees the new item's market type.
        stkItem23 = stkItem;

        // Only showMode 2 re-selects the trade-list child when the item changes.
        if (AppState.showMode == 2) {
            updateTransactionFragment();
        }

        // Each child is cast to PageCallbacks, so every child class attached here must implement
        // it.
        if (transactionDetailFragment != null) {
            ((PageCallbacks) transactionDetailFragment).onItemSelected(stkItem);
        }

        if (bestFiveFragment != null) {
            ((PageCallbacks) bestFiveFragment).onItemSelected(stkItem);
        }

        if (detailQuoteFragment != null) {
            ((PageCallbacks) detailQuoteFragment).onItemSelected(stkItem);
        }

        // In classic mode the heights depend on the new item, because ten-price codes get a taller
        // book.
        updateLayoutHeights();
    }

    @Override
    public void refresh() {
        // The volume bar exists only outside classic mode, so updateProgress is skipped there.
        if (AppState.showMode != 0) {
            updateProgress();
        }

        if (transactionDetailFragment != null) {
            ((PageCallbacks) transactionDetailFragment).refresh();
        }

        if (bestFiveFragment != null) {
            ((PageCallbacks) bestFiveFragment).refresh();
        }

        if (detailQuoteFragment != null) {
            ((PageCallbacks) detailQuoteFragment).refresh();
        }

        // Classic mode rebuilds the header on every refresh, which also resets prevStkItem to an
        // empty item.
        if (AppState.showMode == 0) {
            initTitleViews();

            updateStockTitle();
        }
    }

    @Override
    public void onItemPairSelected(STKItem stkItem, STKItem stkItem1) {
        // Quote views are cleared only when the code actually changes, so a repeat of the same
        // item keeps the header values.
        if (AppState.showMode == 0 && stkItem23 != null && stkItem != null) {
            if (!stkItem.code.equals(stkItem23.code)) {
                clearQuoteViews();
            }
        }

        // Replaced before the runnable is posted, so the runnable reads the new item.
        this.stkItem23 = stkItem;

        if (AppState.showMode != 0) {
            activity.runOnUiThread(new RefreshRunnable5(this));
        }

        // refresh frame
        if (transactionDetailFragment != null) {
            ((PageCallbacks) transactionDetailFragment).onItemPairSelected(stkItem, stkItem1);
        }

        if (bestFiveFragment != null) {
            ((PageCallbacks) bestFiveFragment).onItemPairSelected(stkItem, stkItem1);
        }

        if (detailQuoteFragment != null) {
            ((PageCallbacks) detailQuoteFragment).onItemPairSelected(stkItem, stkItem1);
        }

        // Classic mode posts a layout refresh after the children have received the new item.
        if (AppState.showMode == 0) {
            handler.sendEmptyMessage(MSG_LAYOUT_REFRESH);
        }
    }

    @Override
    public void onDismiss() {
        // 手動清空商品
        stkItem23 = null;

        // stkItem23 is cleared before the children are told, so later refreshes here see no item.
        if (transactionDetailFragment != null) {
            ((PageCallbacks) transactionDetailFragment).onDismiss();
        }

        if (bestFiveFragment != null) {
            ((PageCallbacks) bestFiveFragment).onDismiss();
        }

        if (detailQuoteFragment != null) {
            ((PageCallbacks) detailQuoteFragment).onDismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // showMode 3 relays results to the parent. Code 100 sends the config Area as the result
        // code and 101 sends 0. Code 1 is counted and forwarded only from its second arrival, when
        // composite and Medium is set. Any other code passes through unchanged.
        if (AppState.showMode == 3) {
            if (requestCode == 100) {
                getParentFragment().onActivityResult(100, config.getInt("Area"), null);
            } else if (requestCode == 101) {
                getParentFragment().onActivityResult(101, 0, null);
            } else if (requestCode == 1) {
                resultCount += 1;

                if (resultCount >= 2) {
                    if (composite && AppState.showMode == 3) {
                        if (config.getBoolean("Medium")) {
                            Intent intent = new Intent();
                            intent.putExtra("FunctionCode", config.getString("FunctionCode"));
                            getParentFragment().onActivityResult(1, 0, intent);
                        }
                    }
                }
            } else {
                getParentFragment().onActivityResult(requestCode, resultCode, data);
            }
        } else {
            // In other modes only the version-tag request is handled, by logging a behaviour event
            // under frameTag.
            if (requestCode == BehaviorUtility.versionTag) {
                BehaviorUtility.getInstance().addEventWithSuffix(activity, frameTag, BehaviorUtility.versionTag);
            }
        }
    }

    /**
     * Initialised with the field, before the constructor body runs, so it exists when onCreateView
     * registers it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutListener2(this);

    @Override
    protected void onResponse(StatusEvent event) {
        // 成功
        if (event.state == 0) {
            try {
                PublishTelegram publish = PublishTelegram.getInstance();

                // A server name matching the true suffix refreshes the views. One matching the
                // false suffix makes a standalone instance subscribe the item under that name. A
                // null item or server name throws, and the catch only prints it.
                if (event.serverName.equals(publish.getSuffixMarketCode(stkItem23.code, true))) {
                    refresh();
                } else if (event.serverName.equals(publish.getSuffixMarketCode(stkItem23.code, false))) {
                    if (!composite) {
                        publish.subscribe(publish.getSuffixMarketCode(stkItem23.code, false), stkItem23.code);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            host.clearData();
        }
    }

    /**
     * Animates the header underline of each field whose value changed since the last call and
     * rebinds that view. It does nothing until initTitleViews has created prevStkItem. Example: a
     * stored deal of "10.5" and a new deal of "10.6" animate the deal underline. The stored deal
     * then becomes "10.6", so a repeat does not animate.
     */
    final void updateQuoteFields() {
        if (stkItem23 == null || prevStkItem == null) {
            return;
        }

        // The key joins prefix, category and tradeUnit. String.format writes null fields as
        // "null", so the key is never empty and always differs from the initial lastKey.
        String key = String.format("%s:%s:%s", stkItem23.prefix, stkItem23.category, stkItem23.tradeUnit);
        if (!lastKey.equals(key)) {
            if (timeText != null && timeUnderline != null) {
                // 漸層 out
                AppHelper.animateViewIn(activity, timeUnderline, AnimRes.push_fade_in_out);
                // 重設屬性值
                timeText.setSTKItem(stkItem23);
                timeText.invalidate();
            }
        }

        try {
            // A null stored deal, as right after initTitleViews, skips the animation; the stored
            // value is filled in at the end.
            if (prevStkItem.deal != null && !prevStkItem.deal.equals(stkItem23.deal)) {
                // 漸層 out
                AppHelper.animateViewIn(activity, dealUnderline, AnimRes.push_fade_in_out);
                // 重設屬性值
                dealText.setSTKItem(stkItem23);
                dealText.invalidate();
            }
        } catch (Exception e) {

        }

        // extraB follows the same rule. Exceptions in either block are swallowed, so one failing
        // field stops neither the other nor the baseline update.
        try {
            if (prevStkItem.extraB != null && !prevStkItem.extraB.equals(stkItem23.extraB)) {
                // 漸層 out
                AppHelper.animateViewIn(activity, updnUnderline, AnimRes.push_fade_in_out);
                // 重設屬性值
                updnText.setSTKItem(stkItem23);
                updnText.invalidate();
            }
        } catch (Exception e) {

        }

        // The baseline is updated even when nothing changed, so the next call compares against the
        // latest values.
        lastKey = key;
        prevStkItem.deal = stkItem23.deal;
        prevStkItem.extraB = stkItem23.extraB;
    }

    /**
     * Index, overseas and futures items show only the name. Other items show name(code), for
     * example name and 1234 give "name(1234)", and the text is left unchanged if either is null.
     */
    private void updateStockTitle() {
        if (stockIdText != null && stkItem23 != null) {
            // 這些商品只顯示名稱，其他顯示 名稱(代碼)
            if (STKItem.isIndex(stkItem23) || STKItem.isOverseas(stkItem23) || STKItem.isFutures(stkItem23)) {
                stockIdText.setText(stkItem23.name);
            } else {
                if (stkItem23.name != null && stkItem23.code != null) {
                    stockIdText.setText(stkItem23.name + "(" + stkItem23.code + ")");
                }
            }
        }
    }

    /**
     * Unbinds the three header values so the old item is not shown after a code change.
     */
    private void clearQuoteViews() {
        if (timeText != null)
            timeText.setSTKItem(null);
        if (dealText != null)
            dealText.setSTKItem(null);
        if (updnText != null)
            updnText.setSTKItem(null);
    }

    /**
     * Builds the classic-mode header: the title labels, the time, deal and change views bound to
     * stkItem23, and three hidden underlines a quarter of the screen wide. It needs the classic
     * layout and props. It ends by creating an empty prevStkItem, which enables updateQuoteFields.
     */
    private void initTitleViews() {
        stockInfoView = rootView.findViewById(ViewIds.view_stock_info);
        stockInfoView.setVisibility(View.VISIBLE);
        stockIdText = (TextView) stockInfoView.findViewWithTag("TextStockID");
        stockIdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, titleTextSize));

        firstViewLayout = (LinearLayout) rootView.findViewById(ViewIds.layout_firstview);
        firstViewLayout.setBackgroundResource(DrawableIds.shape_first_view_classic);
        firstViewLayout.invalidate();

        TextView timeTitle = (TextView) rootView.findViewById(ViewIds.tv_time_title);
        // Labels come from props, with fallback text when a key is missing.
        timeTitle.setText(props.getProperty("OPTION_TIME", "時:"));
        TextView dealTitle = (TextView) rootView.findViewById(ViewIds.tv_deal_title);
        dealTitle.setText(props.getProperty("OPTION_PRICE", "價:"));

        timeText = (DratetoTextView) rootView.findViewById(ViewIds.tv_time);
        timeText.setGravity(Gravity.CENTER_VERTICAL);
        timeText.setTextSize(DimensionTextUtility.scaleDp(activity, titleTextSize));
        // Each value view reads its field from the bound item by key: DATE, DEAL and UPDN_PRICE.
        timeText.setStkItemKey("DATE");
        timeText.setSTKItem(stkItem23);
        timeText.setTextColor(Color.WHITE);

        dealText = (DratetoTextView) rootView.findViewById(ViewIds.tv_deal);
        dealText.setGravity(Gravity.RIGHT);
        dealText.setTextSize(DimensionTextUtility.scaleDp(activity, titleTextSize));
        dealText.setStkItemKey("DEAL");
        dealText.setSTKItem(stkItem23);

        updnText = (DratetoTextView) rootView.findViewById(ViewIds.tv_updn);
        updnText.setGravity(Gravity.RIGHT);
        updnText.setTextSize(DimensionTextUtility.scaleDp(activity, titleTextSize));
        updnText.setStkItemKey("UPDN_PRICE");
        updnText.setSTKItem(stkItem23);

        timeText.invalidate();
        dealText.invalidate();
        updnText.invalidate();

        timeUnderline = firstViewLayout.findViewById(ViewIds.transaction_detail_title_time_val_under_line);
        // Underlines start invisible, aligned to the bottom of the row under their value views;
        // updateQuoteFields animates them when a value changes.
        timeUnderline.setVisibility(View.INVISIBLE);
        timeUnderline.setBackgroundColor(underlineColor);
        // Width is a quarter of the screen width, so 1080 px gives 270; the height is
        // underlineHeight.
        RelativeLayout.LayoutParams timerLp = new RelativeLayout.LayoutParams((int) DimensionTextUtility.getScreenWidth(activity) / 4, underlineHeight);
        timerLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        timerLp.addRule(RelativeLayout.RIGHT_OF, ViewIds.tv_time_title);
        timeUnderline.setLayoutParams(timerLp);
        timeUnderline.invalidate();

        dealUnderline = firstViewLayout.findViewById(ViewIds.transaction_detail_title_deal_val_under_line);
        dealUnderline.setVisibility(View.INVISIBLE);
        dealUnderline.setBackgroundColor(underlineColor);
        RelativeLayout.LayoutParams dealLp = new RelativeLayout.LayoutParams((int) DimensionTextUtility.getScreenWidth(activity) / 4, underlineHeight);
        dealLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        dealLp.addRule(RelativeLayout.ALIGN_RIGHT, ViewIds.tv_deal);
        dealUnderline.setLayoutParams(dealLp);
        dealUnderline.invalidate();

        updnUnderline = firstViewLayout.findViewById(ViewIds.transaction_detail_title_updnl_val_under_line);
        updnUnderline.setVisibility(View.INVISIBLE);
        updnUnderline.setBackgroundColor(underlineColor);
        RelativeLayout.LayoutParams updnLp = new RelativeLayout.LayoutParams((int) DimensionTextUtility.getScreenWidth(activity) / 4, underlineHeight);
        updnLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        updnLp.addRule(RelativeLayout.ALIGN_RIGHT, ViewIds.tv_updn);
        updnUnderline.setLayoutParams(updnLp);
        updnUnderline.invalidate();

        prevStkItem = new STKItem();

        headerReady = true;
    }

    /**
     * Applies pane heights. Classic mode sets pixel heights from baseHeight: trade list 0.45, book
     * 1.3 for ten-price codes and 0.7 otherwise, detail quote 0.5. With baseHeight 1000 that gives
     * 450, then 1300 or 700, then 500. Other modes set percent heights instead.
     */
    final void updateLayoutHeights() {
        if (AppState.showMode == 0) {
            ViewGroup.LayoutParams lp = transactionDetailView.getLayoutParams();
            lp.height = (int) (baseHeight * 0.45);
            transactionDetailView.setLayoutParams(lp);

            lp = bestFiveView.getLayoutParams();
            if (stkItem23 != null) {
                if (ConfigLoader.isTenPriceCode(getContext(), stkItem23.marketType, stkItem23.type)) {
                    lp.height = (int) (baseHeight * 1.3);
                } else {
                    lp.height = (int) (baseHeight * 0.7);
                }
            } else {
                lp.height = (int) (baseHeight * 0.7);
            }
            
            bestFiveView.setLayoutParams(lp);

            lp = detailQuoteView.getLayoutParams();
            lp.height = (int) (baseHeight * 0.5);
            detailQuoteView.setLayoutParams(lp);

            // The scroll view's root is asked to lay out again so the new heights apply.
            rootView.findViewById(ViewIds.best_five_frame_view_scrollview_root).requestLayout();
        } else {
            // Mode 1 splits 8% bar, 45% trade list and 47% book, which sums to 100%.
            if (AppState.showMode == 1) {
                PercentRelativeLayout.LayoutParams pLp = (PercentRelativeLayout.LayoutParams) inOutBar.getLayoutParams();
                PercentLayoutHelper.PercentLayoutInfo info = pLp.getPercentLayoutInfo();
                // The percent info is changed in place; setLayoutParams then triggers a new layout
                // that uses it.
                info.heightPercent = 0.08f;
                inOutBar.setLayoutParams(pLp);

                PercentRelativeLayout.LayoutParams detailParams = (PercentRelativeLayout.LayoutParams) transactionDetailView.getLayoutParams();
                PercentLayoutHelper.PercentLayoutInfo detailInfo = detailParams.getPercentLayoutInfo();
                detailInfo.heightPercent = 0.45f;
                transactionDetailView.setLayoutParams(detailParams);

                PercentRelativeLayout.LayoutParams bestFiveParams = (PercentRelativeLayout.LayoutParams) bestFiveView.getLayoutParams();
                PercentLayoutHelper.PercentLayoutInfo bestFiveInfo = bestFiveParams.getPercentLayoutInfo();
                bestFiveInfo.heightPercent = 0.47f;
                bestFiveView.setLayoutParams(bestFiveParams);
            } else if (AppState.showMode == 2) {
                // Reads the position from preferences rather than from windowStatus. Positions 0
                // and 1 give two halves, and 2 gives the book the whole height. Any other value
                // leaves the sizes as they are. The bar is 0 in each handled case.
                int status = SharedState.Preferences.getInt(ConfigKeys.KEY_ITEM_POSITION);

                if (status == 1) {
                    PercentRelativeLayout.LayoutParams pLp = (PercentRelativeLayout.LayoutParams) inOutBar.getLayoutParams();
                    PercentLayoutHelper.PercentLayoutInfo info = pLp.getPercentLayoutInfo();
                    info.heightPercent = 0f;
                    inOutBar.setLayoutParams(pLp);

                    PercentRelativeLayout.LayoutParams detailParams = (PercentRelativeLayout.LayoutParams) transactionDetailView.getLayoutParams();
                    PercentLayoutHelper.PercentLayoutInfo detailInfo = detailParams.getPercentLayoutInfo();
                    detailInfo.heightPercent = 0.5f;
                    transactionDetailView.setLayoutParams(detailParams);

                    PercentRelativeLayout.LayoutParams bestFiveParams = (PercentRelativeLayout.LayoutParams) bestFiveView.getLayoutParams();
                    PercentLayoutHelper.PercentLayoutInfo bestFiveInfo = bestFiveParams.getPercentLayoutInfo();
                    bestFiveInfo.heightPercent = 0.5f;
                    bestFiveView.setLayoutParams(bestFiveParams);
                }
                else if (status == 2) {
                    PercentRelativeLayout.LayoutParams pLp = (PercentRelativeLayout.LayoutParams) inOutBar.getLayoutParams();
                    PercentLayoutHelper.PercentLayoutInfo info = pLp.getPercentLayoutInfo();
                    info.heightPercent = 0f;
                    inOutBar.setLayoutParams(pLp);

                    PercentRelativeLayout.LayoutParams detailParams = (PercentRelativeLayout.LayoutParams) transactionDetailView.getLayoutParams();
                    PercentLayoutHelper.PercentLayoutInfo detailInfo = detailParams.getPercentLayoutInfo();
                    detailInfo.heightPercent = 0f;
                    transactionDetailView.setLayoutParams(detailParams);

                    PercentRelativeLayout.LayoutParams bestFiveParams = (PercentRelativeLayout.LayoutParams) bestFiveView.getLayoutParams();
                    PercentLayoutHelper.PercentLayoutInfo bestFiveInfo = bestFiveParams.getPercentLayoutInfo();
                    bestFiveInfo.heightPercent = 1f;
                    bestFiveView.setLayoutParams(bestFiveParams);
                }
                else if (status == 0) {
                    PercentRelativeLayout.LayoutParams pLp = (PercentRelativeLayout.LayoutParams) inOutBar.getLayoutParams();
                    PercentLayoutHelper.PercentLayoutInfo info = pLp.getPercentLayoutInfo();
                    info.heightPercent = 0f;
                    inOutBar.setLayoutParams(pLp);

                    PercentRelativeLayout.LayoutParams detailParams = (PercentRelativeLayout.LayoutParams) transactionDetailView.getLayoutParams();
                    PercentLayoutHelper.PercentLayoutInfo detailInfo = detailParams.getPercentLayoutInfo();
                    detailInfo.heightPercent = 0.5f;
                    transactionDetailView.setLayoutParams(detailParams);

                    PercentRelativeLayout.LayoutParams bestFiveParams = (PercentRelativeLayout.LayoutParams) bestFiveView.getLayoutParams();
                    PercentLayoutHelper.PercentLayoutInfo bestFiveInfo = bestFiveParams.getPercentLayoutInfo();
                    bestFiveInfo.heightPercent = 0.5f;
                    bestFiveView.setLayoutParams(bestFiveParams);
                }
            }
        }
    }
}
