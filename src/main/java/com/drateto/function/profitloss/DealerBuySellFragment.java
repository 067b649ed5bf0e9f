/*
 * Shows the net-buy and net-sell broker lists of the current stock. onCreate restores the stock
 * id, and onCreateView builds the column headers and one adapter for each list. onResume (only in
 * see-more mode) and refresh then request data. On the RDX path a stock is first checked against a
 * code list before the HTTP query; otherwise the query goes out directly. Either callback stores
 * the parsed JSON in responseJson and posts what=0 to messageHandler, and DealerMessageHandler2
 * then fills both lists on the UI thread.
 */
package com.drateto.function.profitloss;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

import org.json.JSONObject;

public class DealerBuySellFragment extends NativeAfterBaseFragment {
    /**
     * TAG and DEBUG are also read by both callbacks when logging response content.
     */
    static String TAG = DealerBuySellFragment.class.getSimpleName();
    static boolean DEBUG = false;

    LinearLayout contentLayout;
    private String stkId;

    private View rootView;
    /**
     * These date headers are package-visible so the message handler can rewrite them with the
     * response date.
     */
    TextView netBuyDateText;
    TextView netSellDateText;
    private ListView netBuyListView;
    private ListView netSellListView;
    /**
     * Both lists use the same adapter class; the message handler passes "1" to the buy adapter and
     * "2" to the sell adapter.
     */
    DealerListAdapter2 netBuyAdapter;
    DealerListAdapter2 netSellAdapter;
    private View notSupportView;

    private final int headerColor = 0xffa3aeb2;
    private final int textColor = 0xffe1e1e1;
    private final int accentColor = 0xff777e81;
    /**
     * Set in onCreateView to one fifth of the screen width, for example 1080 / 5 = 216px.
     */
    private int columnWidth = 0;
    private int[] rowColors = new int[]{0xff0c8bcf, 0xffe44736, 0xffffaf00};
    private final int selectedTab = 0;

    /**
     * Shared by both callbacks and the message handler; null means there is nothing to show.
     */
    JSONObject responseJson;
    /**
     * 12dp converted to pixels; used for the headers and the date lines.
     */
    int textSize2;

    /**
     * dealerCallback handles the HTTP (RDX) query and reads JSON from packet.symbol;
     * dealerJsonCallback handles the direct query and reads JSON from packet.payload.
     */
    private ResponseHandler dealerCallback = new DealerDataCallback(this);

    private ResponseHandler dealerJsonCallback = new DealerJsonDataCallback(this);

    /**
     * The Handler is created during construction and so uses that thread's Looper. The callbacks
     * post to it, and the view updates run on that thread.
     */
    Handler messageHandler = new Handler(new DealerMessageHandler2(this));


    public DealerBuySellFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the id comes from the arguments, with "" as the default; after
        // recreation it comes from the saved state.
        if (savedInstanceState == null)
            stkId = getArguments().getString("stkID", "");
        else
            stkId = savedInstanceState.getString("stkID");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Outside see-more mode nothing is requested here; refresh starts the query instead.
        if (seeMore) {
            // On the RDX path the stock must pass the code-list check. If it fails, the
            // not-supported view replaces the content and no request is sent.
            if (AppState.isUseRdx()) {
                if (AppHelper.isCodeInList(activity, stockItem, "100054")) {
                    contentLayout.setVisibility(View.VISIBLE);
                    notSupportView.setVisibility(View.GONE);
                    requestDealerData();
                } else {
                    contentLayout.setVisibility(View.GONE);
                    notSupportView.setVisibility(View.VISIBLE);
                }
            } else {
                // The direct path sends the query without changing which view is visible.
                requestDealerDataDirect();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving stkId lets onCreate restore it after the fragment is recreated.
        outState.putString("stkID", stkId);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The callbacks read props for the timeout text, so onCreateView must run before a
        // response can arrive.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        columnWidth = (int) DimensionTextUtility.getScreenWidth(activity) / 5;

        textSize2 = (int) DimensionTextUtility.scaleDp(getContext(), 12);
        rootView = inflater.inflate(LayoutIds.native_sp_new_w_dealer, container, false);
        rootView.setBackgroundColor(0xff111416);

        netBuyDateText = (TextView) rootView.findViewById(ViewIds.net_buy_date_tv);
        netBuyDateText.setBackgroundColor(0xff090a0b);
        // The header is filled first without a date; the message handler appends the date once
        // data arrives.
        DimensionTextUtility.setFittedTextColor(netBuyDateText, "當日買超 ", (int)DimensionTextUtility.getScreenWidth(getContext()) , textSize2, 0xffffaf00);
        ((LinearLayout) rootView.findViewById(ViewIds.net_buy_layout)).setBackgroundColor(0xff090a0b);
        DimensionTextUtility.setFittedTextColor((TextView) rootView.findViewById(ViewIds.net_buy_holder), "買超券商", columnWidth , textSize2, 0xffa3aeb2);
        DimensionTextUtility.setFittedTextColor((TextView) rootView.findViewById(ViewIds.net_buy_buy), "買進", columnWidth , textSize2, 0xffa3aeb2);
        DimensionTextUtility.setFittedTextColor((TextView) rootView.findViewById(ViewIds.net_buy_sell), "賣出", columnWidth ,  textSize2, 0xffa3aeb2);
        DimensionTextUtility.setFittedTextColor((TextView) rootView.findViewById(ViewIds.net_buy_net), "買超", columnWidth , textSize2, 0xffa3aeb2);

        netBuyListView = (ListView) rootView.findViewById(ViewIds.net_buy_listview);
        netBuyAdapter = new DealerListAdapter2(this);
        netBuyListView.setAdapter(netBuyAdapter);

        netSellDateText = (TextView) rootView.findViewById(ViewIds.net_sell_date_tv);
        netSellDateText.setBackgroundColor(0xff090a0b);
        DimensionTextUtility.setFittedTextColor(netSellDateText, "當日賣超 ", (int)DimensionTextUtility.getScreenWidth(getContext()) , textSize2, 0xffffaf00);
        ((LinearLayout) rootView.findViewById(ViewIds.net_sell_layout)).setBackgroundColor(0xff090a0b);
        DimensionTextUtility.setFittedTextColor((TextView) rootView.findViewById(ViewIds.net_sell_holder), "賣超券商", columnWidth , textSize2, 0xffa3aeb2);
        DimensionTextUtility.setFittedTextColor((TextView) rootView.findViewById(ViewIds.net_sell_buy), "買進", columnWidth , textSize2, 0xffa3aeb2);
        DimensionTextUtility.setFittedTextColor((TextView) rootView.findViewById(ViewIds.net_sell_sell), "賣出", columnWidth ,  textSize2, 0xffa3aeb2);
        DimensionTextUtility.setFittedTextColor((TextView) rootView.findViewById(ViewIds.net_sell_net), "賣超", columnWidth , textSize2, 0xffa3aeb2);

        netSellListView = (ListView) rootView.findViewById(ViewIds.net_sell_listview);
        netSellAdapter = new DealerListAdapter2(this);
        netSellListView.setAdapter(netSellAdapter);

        contentLayout = (LinearLayout) rootView.findViewById(ViewIds.content_layout);
        // noDataLabel is an inherited field, and the message handlers toggle it against
        // contentLayout.
        noDataLabel = (TextView) rootView.findViewById(ViewIds.no_data_text);

        noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
        noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        notSupportView = rootView.findViewById(ViewIds.view_not_support);
        notSupportView.setBackgroundColor(Color.BLACK);
        ((TextView)notSupportView.findViewById(ViewIds.text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        ((TextView)notSupportView.findViewById(ViewIds.text)).setText(props.getProperty("FUNCTION_NOT_SUPPORT_2"));
        return rootView;
    }

    @Override
    public void refresh() {
        super.refresh();
        // refresh repeats the onResume logic without the see-more condition.
        if (AppState.isUseRdx()) {
            if (AppHelper.isCodeInList(activity, stockItem, "100054")) {
                contentLayout.setVisibility(View.VISIBLE);
                notSupportView.setVisibility(View.GONE);
                requestDealerData();
            } else {
                contentLayout.setVisibility(View.GONE);
                notSupportView.setVisibility(View.VISIBLE);
            }
        } else {
            requestDealerDataDirect();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops messages already queued, so the handler does not update views after they are
        // destroyed.
        messageHandler.removeCallbacksAndMessages(null);
    }

    private void requestDealerData() {
        // A negative rc means the request was not sent; the toast shows the matching message and
        // the host's data is cleared.
        String packet = TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewWDealer", stkId);
        int rc = PublishTelegram.getInstance().queryHttp(packet, dealerCallback);
        if (rc < 0) {
            ToastUtility.showToast(activity, getResString(rc));
            host.clearData();
        }
    }

    private void requestDealerDataDirect() {
        String packet = TelegramRequestBuilder.getInstance().buildQuery("SpNewWDealer", stkId);
        // This direct query goes through the "S" channel. A negative rc shows a toast only,
        // without clearing the host's data.
        int rc = PublishTelegram.getInstance().query("S", packet, dealerJsonCallback);
        if (rc < 0) {
            ToastUtility.showToast(activity, getResString(rc));
        }
    }

    @Override
    public void onItemSelected(STKItem item) {
        super.onItemSelected(item);
        if (DEBUG)
            Log.d(TAG, "setSTKItem");
        // A stock with a null code gets an empty id. responseJson is cleared so the previous
        // stock's data is not redrawn; the new query is left to refresh or onResume.
        if (item.code != null)
            stkId = item.code;
        else
            stkId = "";
        responseJson = null;
    }
}
