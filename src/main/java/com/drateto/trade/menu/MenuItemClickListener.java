/*
 * Dispatches a tap on the trade-function list in TradeMenuHandler's dialog. The tapped label,
 * functions[position], is compared in turn with labels loaded from the message properties. The two
 * phone-order labels open the dialer with a cached number. The order labels open an order page
 * through the FragmentPageView when getDetailInfoCount for the needed kind is above zero. Any
 * other label goes to the registered order handler, and the menu dialog is cancelled after every
 * branch.
 */
package com.drateto.trade.menu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.trade.setup.TradeUtility;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final TradeMenuHandler menuHandler;
    final Bundle bundle;
    final FragmentPageView callback;
    final Activity context;
    final String[] functions;

    MenuItemClickListener(TradeMenuHandler menuHandler, String[] functions, Activity activity, Bundle bundle, FragmentPageView callback) {
        this.menuHandler = menuHandler;
        this.functions = functions;
        this.context = activity;
        this.bundle = bundle;
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Labels are reloaded from the properties for each comparison. Where no default is given
        // and the key is missing, getProperty returns null and equals(null) is false, so that
        // branch is skipped and the tap can fall through to the order handler.
        if (this.functions[position].equals(ConfigLoader.loadMessageProperties(this.context).getProperty("ORDER_VOICE", "語音下單"))) {
            String orderPhoneNum = SqliteCacheUtility.getString(this.context, "OrderTel");
            // A missing or empty cached number shows an alert instead of dialing.
            if (orderPhoneNum == null || orderPhoneNum.equals("")) {
                TradeUtility.showAlert(this.context, ConfigLoader.loadMessageProperties(this.context).getProperty("ORDER_VOICE_ALERT_MSG", "請輸入電話號碼!!"));
            } else if (DateUtil.isTelephonyAvailable(this.context)) {
                this.context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + orderPhoneNum)));
            } else {
                ToastUtility.showToast(this.context, ConfigLoader.loadMessageProperties(this.context).getProperty("NO_TEL_MSG", "您目前的裝置無法使用此功能。"));
            }
        } else if (this.functions[position].equals(ConfigLoader.loadMessageProperties(this.context).getProperty("ORDER_SALES", "營業員電話下單"))) {
            String staffTel = SqliteCacheUtility.getString(this.context, "SaleTel");
            if (staffTel == null || staffTel.equals("")) {
                TradeUtility.showAlert(this.context, ConfigLoader.loadMessageProperties(this.context).getProperty("ORDER_SALES_ALERT_MSG", "請輸入電話號碼!!"));
            } else if (DateUtil.isTelephonyAvailable(this.context)) {
                this.context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + staffTel)));
            } else {
                ToastUtility.showToast(this.context, ConfigLoader.loadMessageProperties(this.context).getProperty("NO_TEL_MSG", "您目前的裝置無法使用此功能。"));
            }
        } else if (this.functions[position].equals(ConfigLoader.loadMessageProperties(this.context).getProperty("SO_ORDER"))) {
            // getDetailInfoCount takes a kind: 0 for this order, 1 for the three futures/options
            // orders and the touch order, 2 for GO, and 3 for both overseas orders. A count of
            // zero shows the no-account alert.
            if (TradeRegistry.plugin.getDetailInfoCount(0) > 0) {
                // The shared bundle is written in place, so FunctionType and FunctionEvent
                // overwrite any earlier values, and any other entries in it travel with the
                // request.
                this.bundle.putString("FunctionType", "EventManager");
                this.bundle.putString("FunctionEvent", "SO_Order");
                this.callback.restoreState(this.bundle);
            } else {
                TradeUtility.showAlert(this.context, TradeRegistry.settings.getSetting("NO_ACCOUNT_ERROR_MESSAGE"));
            }
        } else if (this.functions[position].equals(ConfigLoader.loadMessageProperties(this.context).getProperty("FO_ORDER_FUTURE"))) {
            if (TradeRegistry.plugin.getDetailInfoCount(1) > 0) {
                this.bundle.putString("FunctionType", "EventManager");
                this.bundle.putString("FunctionEvent", "FO_Order_Future");
                this.callback.restoreState(this.bundle);
            } else {
                TradeUtility.showAlert(this.context, TradeRegistry.settings.getSetting("NO_ACCOUNT_ERROR_MESSAGE"));
            }
        } else if (this.functions[position].equals(ConfigLoader.loadMessageProperties(this.context).getProperty("FO_ORDER_OPTION"))) {
            if (TradeRegistry.plugin.getDetailInfoCount(1) > 0) {
                this.bundle.putString("FunctionType", "EventManager");
                this.bundle.putString("FunctionEvent", "FO_Order_Option");
                this.callback.restoreState(this.bundle);
            } else {
                TradeUtility.showAlert(this.context, TradeRegistry.settings.getSetting("NO_ACCOUNT_ERROR_MESSAGE"));
            }
        } else if (this.functions[position].equals(ConfigLoader.loadMessageProperties(this.context).getProperty("FO_ORDER_STOP"))) {
            if (TradeRegistry.plugin.getDetailInfoCount(1) > 0) {
                this.bundle.putString("FunctionType", "EventManager");
                this.bundle.putString("FunctionEvent", "FO_Order_Stop");
                this.callback.restoreState(this.bundle);
            } else {
                TradeUtility.showAlert(this.context, TradeRegistry.settings.getSetting("NO_ACCOUNT_ERROR_MESSAGE"));
            }
        } else if (this.functions[position].equals(ConfigLoader.loadMessageProperties(this.context).getProperty("FO_ORDER_TOUCH", "期權條件下單"))) {
            if (TradeRegistry.plugin.getDetailInfoCount(1) > 0) {
                // This branch builds a fresh Bundle, so none of the entries in the shared bundle
                // reach the touch-order page.
                Bundle touchBd = new Bundle();
                touchBd.putString("FunctionType", "EventManager");
                touchBd.putString("FunctionEvent", "FO_Order_Touch");
                this.callback.restoreState(touchBd);
            } else {
                TradeUtility.showAlert(this.context, TradeRegistry.settings.getSetting("NO_ACCOUNT_ERROR_MESSAGE"));
            }
        } else if (this.functions[position].equals(ConfigLoader.loadMessageProperties(this.context).getProperty("GO_ORDER"))) {
            if (TradeRegistry.plugin.getDetailInfoCount(2) > 0) {
                this.bundle.putString("FunctionType", "EventManager");
                this.bundle.putString("FunctionEvent", "GO_Order");
                this.callback.restoreState(this.bundle);
            } else {
                TradeUtility.showAlert(this.context, TradeRegistry.settings.getSetting("NO_ACCOUNT_ERROR_MESSAGE"));
            }
        } else if (this.functions[position].equals(ConfigLoader.loadMessageProperties(this.context).getProperty("OVERSEAS_FUTURES_NAME") + "下單")) {
            if (TradeRegistry.plugin.getDetailInfoCount(3) > 0) {
                this.bundle.putString("FunctionType", "EventManager");
                // When AppState.isLocked is set, the futures-only event is used; otherwise the
                // general overseas event is used.
                if (AppState.isLocked) {
                    this.bundle.putString("FunctionEvent", "EO_Order_Future");
                } else {
                    this.bundle.putString("FunctionEvent", "EO_Order");
                }
                this.callback.restoreState(this.bundle);
            } else {
                TradeUtility.showAlert(this.context, TradeRegistry.settings.getSetting("NO_ACCOUNT_ERROR_MESSAGE"));
            }
        } else if (this.functions[position].equals(ConfigLoader.loadMessageProperties(this.context).getProperty("OVERSEAS_OPTION_NAME") + "下單")) {
            if (TradeRegistry.plugin.getDetailInfoCount(3) > 0) {
                this.bundle.putString("FunctionType", "EventManager");
                this.bundle.putString("FunctionEvent", "EO_Order_Option");
                this.callback.restoreState(this.bundle);
            } else {
                TradeUtility.showAlert(this.context, TradeRegistry.settings.getSetting("NO_ACCOUNT_ERROR_MESSAGE"));
            }
        } else {
            // The raw position is passed on as is. TradeAccountHelper.showOrderDialog uses it to
            // index TradeUtility.buildOrderMenu, so it only picks the right entry when functions
            // follows that menu's order.
            TradeRegistry.orderHandler.showOrderDialog(this.callback, this.context, position);
        }
        // This runs after every branch, including alerts and toasts, and relies on the static
        // TradeMenuHandler.dialog being set while the list is showing.
        TradeMenuHandler.dialog.cancel();
    }
}
