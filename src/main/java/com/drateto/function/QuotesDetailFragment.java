/*
 * Fragment that shows the detail screen for one stock chosen from a list: a header with code, name
 * and time, an upper child fragment, and a TransactionDetailFragment in the center. The stock
 * list, selected position and code-to-index table come from the back-stack bundle on first
 * creation and from saved state afterwards. They are shared with the push listener, message
 * handler and query callback through package fields. Each resume sends a stock query whose
 * callback merges the result, refreshes the header and children, and starts push updates; later
 * pushes reach the children through the message handler.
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
import com.drateto.function.object.FunctionState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.EnumSet.EventType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

public class QuotesDetailFragment extends BaseFragment {
    private static String TAG = QuotesDetailFragment.class.getSimpleName();
    private static boolean DEBUG = false;
    private final int modeDetail = 1;
    private final int modeQuote = 0;
    private TextView codeView;
    private TextView nameView;
    private View rootView;
    /**
     * Created with the fragment so that the same instance can be checked, added and removed by the
     * query callback and onDestroyView.
     */
    DataListener pushListener = new DetailPushListener(this);
    protected ArrayList<STKItem> stockItems;
    protected int itemPosition;
    /**
     * Maps a stock code to its index in stockItems. The callback and push listener read it with
     * getInt, which returns 0 for a code that is not present.
     */
    protected Bundle itemTable;
    /**
     * Bound to the looper of the thread that creates the fragment, so the messages it handles can
     * update views from that thread.
     */
    Handler messageHandler = new Handler(new QuoteMessageHandler(this));
    TextView timeView;
    BaseFragment quotesUpFragment;
    BaseFragment quotesCenterFragment;

    public QuotesDetailFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        MessageProperties.loadMessages(activity);
        // Only the transaction-detail event type pushes the config onto the back stack, and
        // onCreate then peeks that stack to restore the list.
        if (this.config.getInt("EventType") == EventType.TV_TRANSACTION_DERTAIL.ordinal()) {
            AppHelper.pushBackStackBundle(this.config);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start reads the list, position and table from the top back-stack bundle. A
        // recreation instead uses the keys written by onSaveInstanceState.
        if (savedInstanceState == null) {
            Bundle stateBundle = AppHelper.peekBackStackBundle();
            this.stockItems = stateBundle.getParcelableArrayList(ConfigKeys.compositeItemList);
            this.itemPosition = stateBundle.getInt(ConfigKeys.compositeItemPosition);
            this.itemTable = stateBundle.getBundle(ConfigKeys.compositeItemTable);
            return;
        }
        this.stockItems = savedInstanceState.getParcelableArrayList("ItemSet");
        this.itemPosition = savedInstanceState.getInt("ItemPosition");
        this.itemTable = savedInstanceState.getBundle("ItemTable");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("ItemSet", this.stockItems);
        outState.putBundle("ItemTable", this.itemTable);
        outState.putInt("ItemPosition", this.itemPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FunctionState.stateBundle.putInt(ConfigKeys.windowsStatus, 1);
        this.props = ConfigLoader.loadMessageProperties((Context) this.activity);
        this.configProps = ConfigLoader.loadConfigProperties((Context) this.activity);
        getActionBar().hide();
        this.rootView = inflater.inflate(LayoutIds.tv_detail_quotes_price, container, false);
        this.rootView.setBackgroundColor(-14671840);
        this.codeView = (TextView) this.rootView.findViewById(ViewIds.tv_item_code);
        this.nameView = (TextView) this.rootView.findViewById(ViewIds.tv_item_name);
        this.timeView = (TextView) this.rootView.findViewById(ViewIds.tv_item_time);
        // The size is given in pixels, using the dp value scaled for this activity.
        this.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 10));
        // Called here so the header shows placeholders or current values before the query
        // completes.
        setCodeAndTime();
        return this.rootView;
    }

    /**
     * Header widths are fractions of the screen width: the code gets one fifth, the name three
     * tenths and the time one half. On a 1080px screen that is 216, 324 and 540 px.
     */
    final void setCodeAndTime() {
        try {
            if (DEBUG) {
                Log.d(TAG, "    in setCodeAndTime");
            }
            DimensionTextUtility.setFittedTextColor(this.codeView, this.stockItems.get(this.itemPosition).code, (int) (DimensionTextUtility.getScreenWidth(this.activity) / 5.0f), (int) DimensionTextUtility.scaleDp(this.activity, 10), Color.YELLOW);
            DimensionTextUtility.setFittedTextColor(this.nameView, this.stockItems.get(this.itemPosition).name, (int) ((3.0f * DimensionTextUtility.getScreenWidth(this.activity)) / 10.0f), (int) DimensionTextUtility.scaleDp(this.activity, 10), Color.YELLOW);
            STKItem stkItem = this.stockItems.get(this.itemPosition);
            String month = stkItem.exchange == null ? "--" : stkItem.exchange;
            String day = stkItem.currency == null ? "--" : stkItem.currency;
            String min = stkItem.category == null ? "--" : stkItem.category;
            String sec = stkItem.tradeUnit == null ? "--" : stkItem.tradeUnit;
            String milSec = stkItem.milliSecond == null ? "--" : stkItem.milliSecond;
            DimensionTextUtility.setFittedText(this.timeView, String.format("%s/%s %s:%s:%s", new Object[]{month, day, min, sec, milSec}), (int) (DimensionTextUtility.getScreenWidth(this.activity) / 2.0f), DimensionTextUtility.scaleDp(this.activity, 10));
        } catch (Exception e) {
            if (DEBUG) {
                Log.d(TAG, "    in catch");
            }
            DimensionTextUtility.setFittedTextColor(this.codeView, "-", (int) (DimensionTextUtility.getScreenWidth(this.activity) / 5.0f), (int) DimensionTextUtility.scaleDp(this.activity, 10), Color.YELLOW);
            DimensionTextUtility.setFittedTextColor(this.nameView, "--", (int) ((3.0f * DimensionTextUtility.getScreenWidth(this.activity)) / 10.0f), (int) DimensionTextUtility.scaleDp(this.activity, 10), Color.YELLOW);
            DimensionTextUtility.setFittedText(this.timeView, "--/-- --:--:--", (int) (DimensionTextUtility.getScreenWidth(this.activity) / 2.0f), DimensionTextUtility.scaleDp(this.activity, 10));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActionBar().hide();
        Bundle args = new Bundle();
        // Both children get the same arguments. The center one also gets Composite true and
        // ItemCount 11, but only when it is created here.
        args.putSerializable("stkItem", this.stockItems);
        args.putInt("currentPosition", this.itemPosition);
        this.quotesUpFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(QuotesUpFragment.class.getName());
        this.quotesCenterFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(TransactionDetailFragment.class.getName());
        // Children are looked up by class-name tag, so a restored fragment reuses its existing
        // children instead of adding duplicates.
        if (this.quotesUpFragment == null) {
            this.quotesUpFragment = new QuotesUpFragment();
            this.quotesUpFragment.setArguments(args);
            getChildFragmentManager().beginTransaction().add(ViewIds.quotes_up_frame, this.quotesUpFragment, this.quotesUpFragment.getClass().getName()).commitAllowingStateLoss();
        } else {
            Fragment.instantiate(this.activity, this.quotesUpFragment.getClass().getName(), args);
        }
        if (this.quotesCenterFragment == null) {
            args.putBoolean("Composite", true);
            args.putInt("ItemCount", 11);
            this.quotesCenterFragment = new TransactionDetailFragment();
            this.quotesCenterFragment.setArguments(args);
            getChildFragmentManager().beginTransaction().add(ViewIds.quotes_center_frame, this.quotesCenterFragment, this.quotesCenterFragment.getClass().getName()).commitAllowingStateLoss();
            return;
        }
        Fragment.instantiate(this.activity, this.quotesCenterFragment.getClass().getName(), args);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The query is resent on every resume, so returning to the screen fetches the selected
        // stock again.
        subscribeQuote();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending messages are dropped and the push listener removed so that no handler touches
        // views after they are destroyed.
        this.messageHandler.removeCallbacksAndMessages(null);
        NetworkManager.getInstance().removePushListener(this.pushListener);
    }

    private void subscribeQuote() {
        String code = this.stockItems.get(this.itemPosition).code;
        String telegram = TelegramRequestBuilder.getInstance().buildStockQuery(code);
        // refreshContent is called before the query. clearData follows later in the callback, or
        // right here when the request id is negative.
        this.host.refreshContent();
        PublishTelegram publisher = PublishTelegram.getInstance();
        int requestId = publisher.query(publisher.getSuffixMarketCode(code, true), telegram, new QuoteResponseCallback(this));
        // A negative id means the query was not sent; the id is turned into a resource message for
        // the toast.
        if (requestId < 0) {
            ToastUtility.showToast(this.activity, getResString(requestId));
            this.host.clearData();
        }
    }
}
