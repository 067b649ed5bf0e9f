package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.object.AppState;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.config.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.network.NetworkManager;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.EnumSet.ObserverType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.BestFiveView;

/**
 * Shows the best-five quote panel for one STKItem. View updates are posted to handler, whose
 * BestFiveMessageCallback2 switches on the raw numbers 0 to 5, so the MSG_ values below must stay
 * in step with its case labels.
 */
public class BestFiveFragment2 extends BaseFragment implements ObserverListener {

    STKItem stockItem;
    private View rootView;
    BestFiveView bestFiveView;
    RelativeLayout notSupportView;
    private final boolean isVirtual = false;

    private final String fragmentTag = "BestFive";

    /**
     * QuoteRequestCallback also sends 0 directly, so MSG_REFRESH_ALL must stay 0.
     */
    private final int MSG_REFRESH_ALL = 0;
    private final int MSG_SET_TEXT_SIZE = 1;
    private final int MSG_SET_ITEM = 2;
    private final int MSG_SHOW_REQUEST = 3;
    private final int MSG_LOAD_DATA = 4;
    private final int MSG_SHOW_MESSAGE = 5;

    private int windowState = 0;

    Handler handler = new Handler(new BestFiveMessageCallback2(this));


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When savedInstanceState is present, stockItem is always taken from it, so the item saved
        // in onSaveInstanceState wins over config.
        if (com.drateto.variable.object.AppState.showMode != 0) {
            if(savedInstanceState == null){
                // set query parameters from config
                stockItem = new STKItem();
                stockItem = config.getParcelable("stkItem");
            }else{
                // set query parameters from savedInstanceState
                stockItem = savedInstanceState.getParcelable("stkItem");
            }
        }else {
            if(savedInstanceState == null){
                // set query parameters from config
                if (composite) {
                    // Composite fragments in mode 0 read their item from the bundle on top of the
                    // back stack under compositeItemData, not from config.
                    stockItem = AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.compositeItemData);
                }else {
                    stockItem = config.getParcelable("stkItem");
                }
            }else{
                // set query parameters from savedInstanceState
                stockItem = savedInstanceState.getParcelable("stkItem");
            }
        }
    }

    /**
     * Only non-composite fragments call this, and needRefresh is set before the base view creation
     * runs.
     */
    protected void onCreateViewInternal(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onResponse(StatusEvent event) {
        // State 0 on the server from the true suffix refreshes only when windowsStatus is 2. On
        // the server from the false suffix it resubscribes the code instead. Any other state only
        // closes the progress dialog.
        if (event.state == 0) {
            if (stockItem == null)
                return;
            PublishTelegram pt = PublishTelegram.getInstance();
            if (event.serverName.equals(pt.getSuffixMarketCode(stockItem.code, true))) {
                if (AppState.stateBundle.getInt(ConfigKeys.windowsStatus) == 2)
                    refresh();
            } else if (event.serverName.equals(pt.getSuffixMarketCode(stockItem.code, false))) {
                pt.subscribe(pt.getSuffixMarketCode(stockItem.code, false), stockItem.code);
            }
        } else {
            host.clearData();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!composite) {
            onCreateViewInternal(inflater, container, savedInstanceState);
        }
        // Registration here and removal in onDestroyView use the same condition, so the bus never
        // holds a fragment whose view is gone.
        if (composite && com.drateto.variable.object.AppState.showMode == 2) {
            windowState = config.getInt(ConfigKeys.windowsStatus);
            AppState.ObserverBus.addObserver(this, ObserverType.WINDOW_CHANGE);
        }
        props = ConfigLoader.loadMessageProperties(activity);
        rootView = inflater.inflate(LayoutIds.fragment_best_five, container, false);

        if (ConfigLoader.isLayoutDebugEnabled(activity)) {
            ConfigLoader.addLayoutListener(fragmentTag, rootView);
        }

        if (com.drateto.variable.object.AppState.showMode == 3 || com.drateto.variable.object.AppState.showMode == 2) {
            rootView.setBackgroundResource(DrawableRes.shape_black);
        }

        // The layout must contain the "ViewNotSupport" and "Text" tags, or the casts below get
        // null.
        notSupportView = (RelativeLayout) rootView.findViewWithTag("ViewNotSupport");
        TextView temp = (TextView) notSupportView.findViewWithTag("Text");
        temp.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));

        if (com.drateto.variable.object.AppState.showMode == 0) {
            notSupportView.setBackgroundColor(Color.BLACK);
            notSupportView.findViewWithTag("Text").setBackgroundColor(Color.BLACK);
        }

        /** 設定最佳五檔的 View */
        bestFiveView = (BestFiveView) rootView.findViewById(ViewIds.best_five_view);
        // Starts non-virtual. Message 0 later switches the mode from the item's marketType.
        bestFiveView.setVirtual(false);
        bestFiveView.setNewStockDetail(newStockDetail);

        if (com.drateto.variable.object.AppState.showMode == 3)
            bestFiveView.setStageMode(com.drateto.variable.object.AppState.showMode);

        if (com.drateto.variable.object.AppState.showMode == 0 && !newStockDetail) {
            rootView.setBackgroundResource(0);
            rootView.setBackgroundColor(Color.BLACK);
            bestFiveView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
            bestFiveView.setShowTradeTip(com.drateto.variable.object.AppState.productType == 100001);
        } else {
            bestFiveView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
            bestFiveView.setVirtualTextSize(DimensionTextUtility.scaleDp(activity, 16));
        }
        bestFiveView.setTopTextSize(DimensionTextUtility.scaleDp(activity, 18));
        bestFiveView.setTopHeight(DimensionTextUtility.scaleDp(activity, 20));
        bestFiveView.invalidate();

        // Double tap is wired only for composite fragments with showMode 2 or above, and it goes
        // to notifyParentWindow.
        if(composite && com.drateto.variable.object.AppState.showMode >= 2)
            bestFiveView.setOnDoubleClick(new DoubleClickListener(this));

        bestFiveView.setOnBuySellClick(new BuySellClickListener(this));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only mode 0 reloads on resume. Other modes load through onResponse or
        // onItemPairSelected.
        if (com.drateto.variable.object.AppState.showMode == 0) {
            refresh();
        }
    }

    /**
     * Chooses between the quote panel and the not-supported panel, and queries the quote when the
     * panel is shown. Null items, null marketType and marketType "05" fall to the final else.
     */
    void loadStockData(){

        if (stockItem != null && stockItem.marketType != null && !stockItem.marketType.equals("05")) {
            notSupportView.setVisibility(View.INVISIBLE);
            boolean isFiveStockGroup = false;
            // In the new stock detail layout, the panel is shown only when the item's menu codes
            // include "100026". Otherwise FUNCTION_NOT_SUPPORT_2 is shown.
            String[] asset = ConfigLoader.getMenuCodes(activity, stockItem.type, stockItem.marketType, stockItem.code);
            if (newStockDetail && asset != null) {
                for (int i = 0; i < asset.length; i++) {
                    if (asset[i].equals("100026")) {
                        isFiveStockGroup = true;
                    }
                }
            }
            String type = null, noSupportMarketType;
            if (stockItem.marketType != null)
                noSupportMarketType = stockItem.marketType;
            else noSupportMarketType = "";
            if (stockItem.type != null)
                type = stockItem.type;
            else type = "";

            // Type "ZZ" is not supported. Null type and marketType were mapped to "" above, so
            // equals cannot throw.
            if (type.equals("ZZ") || noSupportMarketType.equals("05") || (newStockDetail && !isFiveStockGroup)) {
                if (!newStockDetail) {
                    TextView textView = (TextView) notSupportView.findViewWithTag("Text");
                    String notSupportFormat = props.getProperty("FUNCTION_NOT_SUPPORT_1");
                    textView.setText(String.format(notSupportFormat, props.getProperty("BEST_FIVE")));
                } else {
                    TextView textView = (TextView) notSupportView.findViewWithTag("Text");
                    String notSupportFormat = props.getProperty("FUNCTION_NOT_SUPPORT_2");
                    textView.setText(notSupportFormat);
                }
                if (com.drateto.variable.object.AppState.showMode == 0) {
                    notSupportView.setBackgroundColor(Color.BLACK);
                    notSupportView.findViewWithTag("Text").setBackgroundColor(Color.BLACK);
                }
                notSupportView.setVisibility(View.VISIBLE);
                bestFiveView.setVisibility(View.GONE);
            } else {
                notSupportView.setVisibility(View.GONE);
                bestFiveView.setVisibility(View.VISIBLE);
                // Composite fragments do not query: they redraw the stockItem the parent already
                // set.
                if(composite) {
                    handler.sendEmptyMessage(MSG_REFRESH_ALL);
                    return;
                }
                int result;
                PublishTelegram pt = PublishTelegram.getInstance();
                // The reply goes to QuoteRequestCallback, which posts message 0. A negative result
                // means the query was not sent, so show that code's text and close the dialog.
                result = pt.query(pt.getSuffixMarketCode(stockItem.code, true), TelegramRequestBuilder.getInstance().buildStockQuery(stockItem.code, "cdehirsC"),
                        new QuoteRequestCallback(this));
                if (result < 0) {
                    ToastUtility.showToast(activity, getResString(result));
                    host.clearData();
                }
            }
        } else {
            // This can run before onCreateView, so both views are null-checked. Any failure is
            // printed rather than thrown.
            try {
                if (notSupportView != null) {
                    if (!newStockDetail) {
                        TextView textView = (TextView) notSupportView.findViewWithTag("Text");
                        String notSupportFormat = props.getProperty("FUNCTION_NOT_SUPPORT_1");
                        textView.setText(String.format(notSupportFormat, props.getProperty("BEST_FIVE")));
                    } else {
                        TextView textView = (TextView) notSupportView.findViewWithTag("Text");
                        String notSupportFormat = props.getProperty("FUNCTION_NOT_SUPPORT_2");
                        textView.setText(notSupportFormat);
                    }
                    if (com.drateto.variable.object.AppState.showMode == 0) {
                        notSupportView.setBackgroundColor(Color.BLACK);
                        notSupportView.findViewWithTag("Text").setBackgroundColor(Color.BLACK);
                    }
                    notSupportView.setVisibility(View.VISIBLE);
                }
                if (bestFiveView != null) {
                    bestFiveView.setVisibility(View.GONE);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (composite && com.drateto.variable.object.AppState.showMode == 2) {
            AppState.ObserverBus.removeObserver(this, ObserverType.WINDOW_CHANGE);
        }
    }

    /**
     * The new status is recorded and the text size reset is applied through the handler, not from
     * the notifying thread.
     */
    @Override
    public void onNotify(ObserverType id, Bundle data, Bundle extra) {
        if (id == ObserverType.WINDOW_CHANGE) {
            windowState = data.getInt("AFTER_STATUS");
            handler.sendEmptyMessage(MSG_SET_TEXT_SIZE);
        }
    }

    @Override
    public void onSaveInstanceState (Bundle outState){
        super.onSaveInstanceState(outState);
        // This is read back in onCreate when the fragment is recreated.
        outState.putParcelable("stkItem", stockItem);
    }

    /**
     * 將此頁面的資訊傳給父母視窗
     */
    void notifyParentWindow() {
        // Mode 3 reports to the parent with request code 100 and the saved Area in the simple
        // layout, or 101 otherwise. Other modes broadcast only when a FRAME name is configured.
        if (com.drateto.variable.object.AppState.showMode == 3) {
            boolean isSimpleLayout;
            isSimpleLayout = config.getBoolean("Simple");
            if (isSimpleLayout) {
                int orgWindowStatus;
                orgWindowStatus = config.getInt("Area");
                getParentFragment().onActivityResult(100, orgWindowStatus, null);
            } else {
                getParentFragment().onActivityResult(101, 0, null);
            }

        } else {
            String frameName;
            frameName = config.getString("FRAME");
            if (frameName != null) {
                Bundle data = new Bundle();
                data.putString("FRAME", frameName);
                AppState.ObserverBus.notifyObservers(ObserverType.NOTIFICATION_WINDOW_CHANGE, data, null);
            }
        }
    }

    @Override
    public void onItemSelected(STKItem item) {
        stockItem = item;
    }

    @Override
    public void onDismiss() {
        // Drops every pending message and runnable so none touches the views after dismiss.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void refresh() {
        // A non-null category2 takes priority and shows that text instead of loading. Otherwise
        // data loads only while the true-suffix server is connected, and onResponse refreshes
        // later if it is not.
        if(stockItem != null && stockItem.category2 != null){
            handler.sendEmptyMessage(MSG_SHOW_MESSAGE);
        }else if(stockItem != null && NetworkManager.getInstance().isConnected(PublishTelegram.getInstance().getSuffixMarketCode(stockItem.code, true))) {
            handler.sendEmptyMessage(MSG_LOAD_DATA);
        }
    }

    @Override
    public void onItemPairSelected (STKItem currentStock, STKItem newStock) {
        // Only the current item is kept; newStock is not used.
        stockItem = currentStock;
        if (com.drateto.variable.object.AppState.showMode == 0)
            handler.sendEmptyMessage(MSG_SHOW_REQUEST);
        else handler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (com.drateto.variable.object.AppState.showMode == 0)
            getActionBar().hide();
        // Composite, non-simple fragments in mode 3 report to the parent with request code 1 once
        // the activity exists.
        if (composite && com.drateto.variable.object.AppState.showMode == 3) {
            if (!config.getBoolean("Simple")) {
                getParentFragment().onActivityResult(
                        1, 0, null);
            }
        }
    }


}
