/*
 * Shows the detail quote screen for one item of a list. The item list, the selected index and a
 * code-to-index table are restored either from a back-stack bundle or from saved state. The
 * fragment fills a three-line header and hosts two child fragments in frames. On each resume it
 * sends a query for the selected code. QuoteQueryCallback merges the reply into stkItems,
 * refreshes the header and children on the UI thread, and registers pushListener, which merges
 * later pushes the same way. stkItems, position and itemTable are shared with those listeners, and
 * onDestroyView drops queued handler messages and the push listener.
 */
package com.drateto.function;

import android.app.Activity;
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
import com.drateto.function.object.constant.ConfigKeys;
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

public class DetailQuotesFragment extends BaseFragment {

    public DetailQuotesFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        MessageProperties.loadMessages(activity);
        // Only the TV_MINUTES_PRICE event pushes its config bundle, and onCreate reads it back
        // with peekBackStackBundle.
        if (config.getInt("EventType") == EnumSet.EventType.TV_MINUTES_PRICE.ordinal()) {
            AppHelper.pushBackStackBundle(config);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh creation the list, index and table come from the back-stack bundle only for
        // TV_MINUTES_PRICE. For any other event type they keep their defaults: a null list, index
        // 0 and a null table.
        if (savedInstanceState == null) {
            if (config.getInt("EventType") == EnumSet.EventType.TV_MINUTES_PRICE.ordinal()) {
                if (debug) Log.d(TAG, "     from inside");

                Bundle bundle = AppHelper.peekBackStackBundle();
                stkItems = bundle.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
                position = bundle.getInt(ConfigKeys.KEY_POSITION);
                itemTable = bundle.getBundle(ConfigKeys.compositeItemTable);
            }
        } else {
            // These keys must match the ones written in onSaveInstanceState.
            stkItems = savedInstanceState.getParcelableArrayList("ItemSet");
            position = savedInstanceState.getInt("ItemPosition");
            itemTable = savedInstanceState.getBundle("ItemTable");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keep these three keys in step with the restore branch of onCreate.
        outState.putParcelableArrayList("ItemSet", stkItems);
        outState.putBundle("ItemTable", itemTable);
        outState.putInt("ItemPosition", position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resets the shared item position in AppState to 0 each time this view is built.
        AppState.stateBundle.putInt(ConfigKeys.KEY_ITEM_POSITION, 0);

        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        getActionBar().hide();

        rootView = inflater.inflate(LayoutIds.tv_detail_quotes_price, container, false);
        rootView.setBackgroundColor(0xFF202020);

        codeView = (TextView) rootView.findViewById(ViewIds.tv_item_code);
        nameView = (TextView) rootView.findViewById(ViewIds.tv_item_name);
        timeView = (TextView) rootView.findViewById(ViewIds.tv_item_time);

        // The size is given in raw pixels, using the value DimensionTextUtility.scaleDp returns
        // for 10.
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 10));

        // The header is filled from the restored list before any quote arrives. showCodeAndTime
        // falls back to dashes if the list or index cannot be used.
        showCodeAndTime();

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActionBar().hide();

        // Both children receive the whole list as a Serializable under "stkItem" and the index
        // under "currentPosition". Composite=true is added only when the center child is created.
        Bundle args = new Bundle();
        args.putSerializable("stkItem", stkItems);
        args.putInt("currentPosition", position);

        // Children are looked up by their class-name tag first, so after re-creation the children
        // the FragmentManager restored are reused rather than added a second time.
        upFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(QuotesUpFragment.class.getName());
        centerFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(DealVolumeFragment2.class.getName());

        if (upFragment == null) {
            upFragment = new QuotesUpFragment();
            upFragment.setArguments(args);
            // commitAllowingStateLoss lets the add go through even after state has been saved, but
            // then this add may not survive a restore.
            getChildFragmentManager().beginTransaction().add(ViewIds.quotes_up_frame, upFragment,
                    upFragment.getClass().getName()).commitAllowingStateLoss();
        } else {
            Fragment.instantiate(activity, upFragment.getClass().getName(), args);
        }

        if (centerFragment == null) {
            args.putBoolean("Composite", true);
            centerFragment = new DealVolumeFragment2();
            centerFragment.setArguments(args);
            getChildFragmentManager().beginTransaction().add(ViewIds.quotes_center_frame, centerFragment,
                    centerFragment.getClass().getName()).commitAllowingStateLoss();
        } else {
            Fragment.instantiate(activity, centerFragment.getClass().getName(), args);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A quote is requested on every resume, not only when the screen is first shown.
        requestQuote();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing queued messages and the push listener keeps late replies and pushes away from
        // views that are gone. QuoteQueryCallback adds the listener again after the next
        // successful query.
        handler.removeCallbacksAndMessages(null);
        NetworkManager.getInstance().removePushListener(pushListener);
    }

    private void requestQuote() {
        // An empty list sends nothing. Otherwise position must be a valid index into stkItems.
        if (stkItems.size() > 0) {
            String code = stkItems.get(position).code;

            String telegram = TelegramRequestBuilder.getInstance().buildStockQuery(code);

            // refreshContent is called before sending. The error path here and every
            // QuoteQueryCallback outcome end with host.clearData.
            host.refreshContent();
            PublishTelegram publish = PublishTelegram.getInstance();
            // The market code comes from getSuffixMarketCode with true. A negative return means
            // the query failed, and getResString maps that code to the toast text.
            int errorCode = publish.query(publish.getSuffixMarketCode(code, true), telegram, new QuoteQueryCallback(this));
            if (errorCode < 0) {
                ToastUtility.showToast(activity, getResString(errorCode));
                host.clearData();
            }
        }
    }

    private static String TAG = DetailQuotesFragment.class.getSimpleName();
    private boolean debug = false;

    /**
     * Message what values: QuoteQueryCallback sends 0 for a failed reply, and PushQuoteListener3
     * sends 1 for a push on the shown item. Both go to handler, which is built on
     * PriceMessageCallback.
     */
    private final int ERROR_MSG = 0;
    private final int UPDATE_MSG = 1;

    private View rootView;
    private TextView codeView, nameView;
    TextView timeView;

    BaseFragment upFragment;
    BaseFragment centerFragment;

    /**
     * The list being shown. position is the index of the shown item in it.
     */
    protected ArrayList<STKItem> stkItems;
    protected ArrayList<STKItem> itemList = new ArrayList<>();
    /**
     * Maps an item code to its index in stkItems. Both listeners use it to find the entry to merge
     * into.
     */
    protected Bundle itemTable;
    protected int position;

    /**
     * One instance per fragment, so the add, contains and remove calls in NetworkManager all refer
     * to the same object.
     */
    DataListener pushListener = new PushQuoteListener3(this);

    Handler handler = new Handler(new PriceMessageCallback(this));

    /**
     * Fills the code, name and info views, bounded by one fifth, three tenths and one half of the
     * screen width. UpdateItemTask also calls it on the UI thread after each query. Any exception,
     * such as a null list or an out-of-range position, puts dashes in all three views.
     */
    final void showCodeAndTime() {
        try {
            if (debug) Log.d(TAG, "    in setCodeAndTime");

            // 股票代號
            DimensionTextUtility.setFittedTextColor(codeView, stkItems.get(position).code,
                    (int) (DimensionTextUtility.getScreenWidth(activity) / 5f),
                    (int) DimensionTextUtility.scaleDp(activity, 10), Color.YELLOW);

            // 股票名稱
            DimensionTextUtility.setFittedTextColor(nameView, stkItems.get(position).name,
                    (int) (3 * DimensionTextUtility.getScreenWidth(activity) / 10f),
                    (int) DimensionTextUtility.scaleDp(activity, 10), Color.YELLOW);

            // 日期與時間
            STKItem item = stkItems.get(position);
            // A null field shows as "--". If all five fields are null the text is "--/--
            // --:--:--", the same placeholder the catch branch uses.
            String content = String.format("%s/%s %s:%s:%s",
                    item.exchange == null ? "--" : item.exchange,
                    item.currency == null ? "--" : item.currency,
                    item.prefix == null ? "--" : item.prefix,
                    item.category == null ? "--" : item.category,
                    item.tradeUnit == null ? "--" : item.tradeUnit);
            DimensionTextUtility.setFittedText(timeView, content,
                    (int) (DimensionTextUtility.getScreenWidth(activity) / 2f),
                    DimensionTextUtility.scaleDp(activity, 10));


        } catch (Exception e) {
            // The fallback widths match the normal branch, so the layout does not shift.
            if (debug) Log.d(TAG, "    in catch");

            DimensionTextUtility.setFittedTextColor(codeView, "-",
                    (int) (DimensionTextUtility.getScreenWidth(activity) / 5f),
                    (int) DimensionTextUtility.scaleDp(activity, 10), Color.YELLOW);

            DimensionTextUtility.setFittedTextColor(nameView, "--",
                    (int) (3 * DimensionTextUtility.getScreenWidth(activity) / 10f),
                    (int) DimensionTextUtility.scaleDp(activity, 10), Color.YELLOW);

            DimensionTextUtility.setFittedText(timeView, "--/-- --:--:--",
                    (int) (DimensionTextUtility.getScreenWidth(activity) / 2f),
                    DimensionTextUtility.scaleDp(activity, 10));
        }
    }
}
