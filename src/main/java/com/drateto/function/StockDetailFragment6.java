/*
 * Shows a detail quote screen for one stock out of a list. It takes the list, the selected index
 * and a code-to-index table from a shared back-stack bundle or from saved state, draws a header
 * with code, name and a five-part info line, and hosts two child fragments built from the same
 * list. Each resume sends a query for the selected code; StockQueryCallback2 merges the reply,
 * refreshes header and children, and registers pushListener, whose updates reach the views through
 * uiHandler. When the view is destroyed, queued handler messages and the push listener are
 * removed.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drateto.finance.chart.messages.MessageProperties;
import com.drateto.function.object.AppState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

public class StockDetailFragment6 extends BaseFragment {
    private static String TAG = StockDetailFragment6.class.getSimpleName();
    
    /**
     * With debug false, every Log call below is skipped.
     */
    private static boolean debug = false;
    
    /**
     * The message handler and StockUpdateRunnable read these two children, so onActivityCreated
     * must set them before a query reply or push arrives.
     */
    BaseFragment upFragment;
    BaseFragment centerFragment;
    
    private View rootView;
    
    private TextView codeView;
    private TextView nameView;
    TextView timeView;
    
    /**
     * itemSet holds all items and itemPosition indexes the shown one. itemTable maps an item code
     * to its index in itemSet, and query and push data are merged at that index.
     */
    protected ArrayList<STKItem> itemSet;
    protected int itemPosition;
    protected ArrayList<STKItem> pendingItems = new ArrayList<>();
    protected Bundle itemTable;
    
    /**
     * These match the what values 0 (error dialog) and 1 (push update) in
     * StockDetailMessageHandler2.
     */
    private final int msgError = 0;
    private final int msgUpdate = 1;
    
    /**
     * A single listener instance lets NetworkManager test for, add and remove the same object.
     */
    DataListener pushListener = new StockPushListener(this);
    
    /**
     * A Handler built with only a callback binds to the Looper of the thread that constructs the
     * fragment, so messages posted from other threads are handled there.
     */
    Handler uiHandler = new Handler(new StockDetailMessageHandler2(this));
    
    public StockDetailFragment6() { }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        MessageProperties.loadMessages(activity);
        
        // For the best-five event the config bundle is pushed onto the shared back stack here.
        // onAttach runs before onCreate, so onCreate can then peek the same bundle.
        int eventType = this.config.getInt("EventType");
        if (eventType == EnumSet.EventType.TV_BEST_FIVE.ordinal()) {
            AppHelper.pushBackStackBundle(this.config);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Only a fresh start reads the stacked bundle; for any other event type nothing is loaded
        // here. After recreation, the values saved in onSaveInstanceState are used instead.
        if (savedInstanceState == null) {
            int eventType = this.config.getInt("EventType");
            if (eventType == EnumSet.EventType.TV_BEST_FIVE.ordinal()) {
                if (debug) Log.d(TAG, "     from inside");
                
                Bundle stackedBundle = AppHelper.peekBackStackBundle();
                itemSet = stackedBundle.getParcelableArrayList(ConfigKeys.compositeItemList);
                itemPosition = stackedBundle.getInt(ConfigKeys.compositeItemPosition);
                itemTable = stackedBundle.getBundle(ConfigKeys.compositeItemTable);
            }
        }
        else {
            itemSet = savedInstanceState.getParcelableArrayList("ItemSet");
            itemPosition = savedInstanceState.getInt("ItemPosition");
            itemTable = savedInstanceState.getBundle("ItemTable");
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        // These keys must match the ones onCreate reads on recreation, or the list, table and
        // position come back null or 0.
        outState.putParcelableArrayList("ItemSet", itemSet);
        outState.putBundle("ItemTable", itemTable);
        outState.putInt("ItemPosition", itemPosition);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppState.stateBundle.putInt(ConfigKeys.windowsStatus, 0);
        
        props = ConfigLoader.loadMessageProperties((Context) activity);
        configProps = ConfigLoader.loadConfigProperties((Context) activity);
        
        getActionBar().hide();
        
        rootView = inflater.inflate(LayoutIds.tv_detail_quotes_price, container, false);
        rootView.setBackgroundColor(0xFF202020);
        
        codeView = (TextView) rootView.findViewById(ViewIds.tv_item_code);
        nameView = (TextView) rootView.findViewById(ViewIds.tv_item_name);
        timeView = (TextView) rootView.findViewById(ViewIds.tv_item_time);
        
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 10));
        
        // The header is drawn from the stored list before any reply arrives; if an item is
        // missing, it falls back to dashes.
        refreshHeaderText();
        
        return rootView;
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        getActionBar().hide();
        
        // Both children are given this one args bundle with the full list and the selected index.
        Bundle args = new Bundle();
        
        args.putSerializable("stkItem", itemSet);
        args.putInt("currentPosition", itemPosition);
        
        // Children are looked up by class-name tag first, so fragments restored by the child
        // manager are reused rather than added a second time.
        upFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(QuotesUpFragment.class.getName());
        centerFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(InOutFragment.class.getName());
        
        if (upFragment == null) {
            upFragment = new QuotesUpFragment();
            upFragment.setArguments(args);
            // commitAllowingStateLoss lets the add go through even after state was saved, at the
            // cost of the change not being kept in that saved state.
            getChildFragmentManager().beginTransaction().add(ViewIds.quotes_up_frame, upFragment, upFragment.getClass().getName()).commitAllowingStateLoss();
        }
        else {
            Fragment.instantiate(activity, upFragment.getClass().getName(), args);
        }
        
        if (centerFragment == null) {
            args.putBoolean("Composite", true);
            centerFragment = new InOutFragment();
            centerFragment.setArguments(args);
            getChildFragmentManager().beginTransaction().add(ViewIds.quotes_center_frame, centerFragment, centerFragment.getClass().getName()).commitAllowingStateLoss();
        }
        else {
            Fragment.instantiate(activity, centerFragment.getClass().getName(), args);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // The query is sent on every resume, so coming back to the screen fetches fresh data.
        sendDetailQuery();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        // Queued messages are dropped so that a pending update cannot touch views that are gone.
        // Removing the listener stops further pushes.
        uiHandler.removeCallbacksAndMessages(null);
        NetworkManager.getInstance().removePushListener(pushListener);
    }
    
    private void sendDetailQuery() {
        // With an empty list nothing is sent, and the host's progress is never started.
        if (itemSet.size() > 0) {
            String itemCode = itemSet.get(itemPosition).code;
            
            String br = TelegramRequestBuilder.getInstance().buildStockQuery(itemCode);
            
            // Every path through StockQueryCallback2, and the error branch below, ends with
            // clearData on the host after this refreshContent.
            this.host.refreshContent();
            
            PublishTelegram p = PublishTelegram.getInstance();
            int r = p.query(p.getSuffixMarketCode(itemCode, true), br, new StockQueryCallback2(this));
            // A negative result means the query was not sent. The code is shown through
            // getResString, and the host's progress is cleared at once.
            if (r < 0) {
                ToastUtility.showToast(activity, getResString(r));
                this.host.clearData();
            }
        }
    }
    
    /**
     * Fits code, name and info line into 1/5, 3/10 and 1/2 of the screen width; on a 1080-pixel
     * screen that is 216, 324 and 540. Any exception, such as a null list or an index out of
     * range, sets all three views to dash placeholders.
     */
    final void refreshHeaderText() {
        try {
            if (debug) Log.d(TAG, "    in setCodeAndTime");
            
            DimensionTextUtility.setFittedTextColor(codeView, itemSet.get(itemPosition).code, (int)(DimensionTextUtility.getScreenWidth(activity) / 5.0f), (int)DimensionTextUtility.scaleDp(activity, 10), Color.YELLOW);
            DimensionTextUtility.setFittedTextColor(nameView, itemSet.get(itemPosition).name, (int)(DimensionTextUtility.getScreenWidth(activity) * 3.0f / 10.0f), (int)DimensionTextUtility.scaleDp(activity, 10), Color.YELLOW);
            STKItem item = itemSet.get(itemPosition);
            // Each null part prints as "--". For example, exchange "X" with every other part null
            // gives "X/-- --:--:--".
            DimensionTextUtility.setFittedText(timeView, String.format("%s/%s %s:%s:%s", (item.exchange == null) ? "--" : item.exchange, (item.currency == null) ? "--" : item.currency, (item.prefix == null) ? "--" : item.prefix, (item.category == null) ? "--" : item.category, (item.tradeUnit == null) ? "--" : item.tradeUnit), (int)(DimensionTextUtility.getScreenWidth(activity) / 2.0f), DimensionTextUtility.scaleDp(activity, 10));
        }
        catch (Exception ex) {
            if (debug) Log.d(TAG, "    in catch");
            
            DimensionTextUtility.setFittedTextColor(codeView, "-", (int)(DimensionTextUtility.getScreenWidth(activity) / 5.0f), (int)DimensionTextUtility.scaleDp(activity, 10), Color.YELLOW);
            DimensionTextUtility.setFittedTextColor(nameView, "--", (int)(DimensionTextUtility.getScreenWidth(activity) * 3.0f / 10.0f), (int)DimensionTextUtility.scaleDp(activity, 10), Color.YELLOW);
            DimensionTextUtility.setFittedText(timeView, "--/-- --:--:--", (int)(DimensionTextUtility.getScreenWidth(activity) / 2.0f), DimensionTextUtility.scaleDp(activity, 10));
        }
    }
    
}
