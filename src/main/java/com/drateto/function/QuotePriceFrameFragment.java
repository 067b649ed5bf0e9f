/*
 * Shows one item's detail and five-level price views with an alert icon, all redrawn through
 * handler messages that QuotePriceMessageHandler runs. The host sets the item through
 * onItemSelected or onItemPairSelected; refresh and pair selection then post messages 6 and 4.
 * Message 6 also asks the server for the item's alert conditions when its category2 is null, and
 * the reply callbacks post message 0, which sets alertShown and the icon's visibility. Tapping the
 * icon opens alert settings through the host and queries the alert status again.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drateto.loginflow.PhoneInfo;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.SimpleDetailPriceView;
import com.drateto.widget.SimpleFivePriceView;

public class QuotePriceFrameFragment extends BaseFragment {

    private final int stateIdle = 0;

    private final int stateLoading = 3;
    private final int stateReady = 4;
    private final int stateError = 6;
    private final int stateDone = 8;

    private View rootView;
    /**
     * The handler is created with the fragment, so its messages run on the creating thread's
     * looper in the order they were posted.
     */
    Handler handler = new Handler(new QuotePriceMessageHandler(this));
    SimpleDetailPriceView detailPriceView;
    SimpleFivePriceView fivePriceView;
    private View leftPanel;
    ImageView alertImage;
    /**
     * Mirrors whether the alert icon is shown; message 0 sets it from the server reply, and
     * refreshAlertVisibility applies it to the view.
     */
    boolean alertShown;

    /**
     * The item whose quote and alert state are shown. It must be set before requestQuoteData runs,
     * because that method reads its code.
     */
    STKItem stkItem;
    /**
     * Shared reply handler for the HTTP and plain telegram routes; the futures route creates a new
     * ExchangeDataCallback2 for each request.
     */
    private ResponseHandler exchangeCallback = new ExchangeDataFallbackCallback(this);

    public QuotePriceFrameFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_quote_price_frame_v2, container, false);
        leftPanel = rootView.findViewById(ViewIds.quote_price_left_panel);
        detailPriceView = (SimpleDetailPriceView) rootView.findViewById(ViewIds.quote_price_simple_detail_price_view);
        // Text sizes and the corner radius are given in dp and converted for the current screen
        // through scaleDp.
        detailPriceView.setTopTextSize(DimensionTextUtility.scaleDp(activity, 40));
        detailPriceView.setBottomTextSize(DimensionTextUtility.scaleDp(activity, 30));
        detailPriceView.setRadius(DimensionTextUtility.scaleDp(activity, 8));
        fivePriceView = (SimpleFivePriceView) rootView.findViewById(ViewIds.quote_price_simple_five_price_view);
        fivePriceView.setTextSize(DimensionTextUtility.scaleDp(activity, 18));
        alertImage = (ImageView) rootView.findViewById(ViewIds.img_alert);
        alertImage.setOnClickListener(new AlertButtonClickListener(this));
        // Applies the current alertShown value, which stays false until a reply sets it, so a new
        // fragment starts with the icon hidden.
        refreshAlertVisibility();
        return rootView;
    }

    @Override
    public void refresh() {
        // Message 6 redraws both price views and, for an item with a null category2, queries the
        // alert status again.
        handler.sendEmptyMessage(6);
    }

    @Override
    public void onItemSelected(STKItem item) {
        // Only stores the item; nothing redraws until refresh or a pair selection posts a message.
        stkItem = item;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onItemPairSelected(STKItem item, STKItem item1) {
        // The second item is ignored. Message 4 re-applies alertShown to the icon and redraws both
        // price views without a server query.
        stkItem = item;
        handler.sendEmptyMessage(4);
    }

    final void requestQuoteData() {
        int requestToken;
        PublishTelegram publisher;
        String subscription;
        String message;
        // There are three routes. Futures products FEA, FET and FE1 ask for the futures condition
        // list with a new ExchangeDataCallback2. RDX mode sends an HTTP alert query that includes
        // the phone number, and every other product sends the plain condition list; these two
        // share exchangeCallback, which parses each reply to match its route.
        if (AppState.prodId.equals("FEA") || AppState.prodId.equals("FET") || AppState.prodId.equals("FE1")) {
            publisher = PublishTelegram.getInstance();
            subscription = "S";
            message = TelegramRequestBuilder.getInstance().buildFuturesConditionList(stkItem.code);
            requestToken = publisher.query(subscription, message, new ExchangeDataCallback2(this));
        } else if (AppState.isUseRdx()) {
            publisher = PublishTelegram.getInstance();
            subscription = TelegramRequestBuilder.getInstance().queryAlertHttp(stkItem.code, PhoneInfo.getPhoneNumber());
            requestToken = publisher.queryHttp(subscription, exchangeCallback);
        } else {
            publisher = PublishTelegram.getInstance();
            subscription = "S";
            message = TelegramRequestBuilder.getInstance().buildConditionList(stkItem.code);
            requestToken = publisher.query(subscription, message, exchangeCallback);
        }
        // A negative token means the request failed. Its resource string is shown as a toast and
        // host data is cleared.
        if (requestToken < 0) {
            String warning = getResString(requestToken);
            ToastUtility.showToast(activity, warning);
            host.clearData();
        }
    }

    final void openAlertSettings() {
        // The host receives an event bundle naming the EventManager function and the
        // AlertNotification event, with the current item stored as stkItem inside Config.
        Bundle eventBundle = new Bundle();
        eventBundle.putString("FunctionType", "EventManager");
        eventBundle.putString("FunctionEvent", "AlertNotification");
        Bundle config = new Bundle();
        config.putParcelable("stkItem", stkItem);
        eventBundle.putBundle("Config", config);
        host.restoreState(eventBundle);
    }

    final void refreshAlertVisibility() {
        // Needs alertImage, which onCreateView assigns. It applies alertShown without contacting
        // the server.
        if (!alertShown) {
            alertImage.setVisibility(View.INVISIBLE);
        } else {
            alertImage.setVisibility(View.VISIBLE);
        }
    }
}
