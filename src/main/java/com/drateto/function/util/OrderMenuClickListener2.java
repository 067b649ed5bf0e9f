/*
 * Handles taps in the order menu by matching the tapped item's text against labels from the app
 * properties. The two phone entries open the dialer with a number cached in SQLite. They show a
 * toast instead when dialing is unavailable, or an alert when no number is stored. The trade
 * entries first check that an account exists for a category index, then pass a Bundle naming an
 * EventManager event to the page view through restoreState. Unmatched items go to the order
 * handler by position, and the menu dialog is dismissed after every tap.
 */
package com.drateto.function.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.object.FeatureFlags;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

final class OrderMenuClickListener2 implements AdapterView.OnItemClickListener {
    OrderMenuClickListener2(final String[] items, final Activity activity, final FragmentPageView handler, final Bundle bundle) {
        this.items = items;
        this.activity = activity;
        this.handler = handler;
        this.bundle = bundle;
    }

    private final Activity activity;
    /**
     * Supplied at construction. Only the overseas option branch writes into it; every other trade
     * branch builds its own local Bundle.
     */
    private final Bundle bundle;
    private final FragmentPageView handler;
    private final String[] items;

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Labels come from the app properties with built-in defaults, so the match follows
        // whatever text the properties set. If two labels are equal, the earlier check in this
        // chain wins.
        if (items[position].equals(ConfigLoader.getAppProperties(activity).getProperty("ORDER_VOICE", "語音下單"))) {
            String orderTel = SqliteCacheUtility.getString(activity, "OrderTel");
            // A null or empty number shows an alert asking for one instead of dialing.
            if ((orderTel != null) && (!orderTel.equals(""))) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                if (DateUtil.isDialAvailable(activity)) {
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + orderTel));
                    activity.startActivity(intent);
                }
                else {
                    ToastUtility.showToast(activity, ConfigLoader.getAppProperties(activity).getProperty("NO_TEL_MSG", "您目前的裝置無法使用此功能。"));
                }
            }
            else {
                AppHelper.showAlertDialog(activity, ConfigLoader.getAppProperties(activity).getProperty("ORDER_VOICE_ALERT_MSG", "請輸入電話號碼!!"));
            }
        }
        else if (items[position].equals(ConfigLoader.getAppProperties(activity).getProperty("ORDER_SALES", "營業員電話下單"))) {
            String saleTel = SqliteCacheUtility.getString(activity, "SaleTel");
            // Same flow as the voice entry, but using the stored SaleTel number and its own alert
            // text.
            if ((saleTel != null) && (!saleTel.equals(""))) {
                if (DateUtil.isDialAvailable(activity)) {
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + saleTel));
                    activity.startActivity(intent);
                }
                else {
                    ToastUtility.showToast(activity, ConfigLoader.getAppProperties(activity).getProperty("NO_TEL_MSG", "您目前的裝置無法使用此功能。"));
                }
            }
            else {
                AppHelper.showAlertDialog(activity, ConfigLoader.getAppProperties(activity).getProperty("ORDER_SALES_ALERT_MSG", "請輸入電話號碼!!"));
            }
        }
        else if (items[position].equals(ConfigLoader.getAppProperties(activity).getProperty("SO_ORDER"))) {
            // The account count for index 0 must be positive; otherwise the no-account message is
            // shown and nothing opens.
            if (!(TradeRegistry.plugin.getDetailInfoCount(0) > 0)) {
                AppHelper.showAlertDialog(activity, TradeRegistry.settings.getSetting("NO_ACCOUNT_ERROR_MESSAGE"));
            }
            else {
                // A fresh local Bundle per tap, so only these two keys reach restoreState.
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", "SO_Order");
                handler.restoreState(bundle);
            }
        }
        else if (items[position].equals(ConfigLoader.getAppProperties(activity).getProperty("FO_ORDER_FUTURE"))) {
            // The futures, options, stop and touch entries all check count index 1.
            if (!(TradeRegistry.plugin.getDetailInfoCount(1) > 0)) {
                AppHelper.showAlertDialog(activity, TradeRegistry.settings.getSetting("NO_ACCOUNT_ERROR_MESSAGE"));
            }
            else {
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", "FO_Order_Future");
                handler.restoreState(bundle);
            }
        }
        else if (items[position].equals(ConfigLoader.getAppProperties(activity).getProperty("FO_ORDER_OPTION"))) {
            if (!(TradeRegistry.plugin.getDetailInfoCount(1) > 0)) {
                AppHelper.showAlertDialog(activity, TradeRegistry.settings.getSetting("NO_ACCOUNT_ERROR_MESSAGE"));
            }
            else {
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", "FO_Order_Option");
                handler.restoreState(bundle);
            }
        }
        else if (items[position].equals(ConfigLoader.getAppProperties(activity).getProperty("FO_ORDER_STOP"))) {
            if (!(TradeRegistry.plugin.getDetailInfoCount(1) > 0)) {
                AppHelper.showAlertDialog(activity, TradeRegistry.settings.getSetting("NO_ACCOUNT_ERROR_MESSAGE"));
            }
            else {
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", "FO_Order_Stop");
                handler.restoreState(bundle);
            }
        }
        else if (items[position].equals(ConfigLoader.getAppProperties(activity).getProperty("FO_ORDER_TOUCH"))) {
            if (!(TradeRegistry.plugin.getDetailInfoCount(1) > 0)) {
                AppHelper.showAlertDialog(activity, TradeRegistry.settings.getSetting("NO_ACCOUNT_ERROR_MESSAGE"));
            }
            else {
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", "FO_Order_Touch");
                handler.restoreState(bundle);
            }
        }
        else if (items[position].equals(ConfigLoader.getAppProperties(activity).getProperty("GO_ORDER"))) {
            // This entry checks count index 2.
            if (!(TradeRegistry.plugin.getDetailInfoCount(2) > 0)) {
                AppHelper.showAlertDialog(activity, TradeRegistry.settings.getSetting("NO_ACCOUNT_ERROR_MESSAGE"));
            }
            else {
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", "GO_Order");
                handler.restoreState(bundle);
            }
        }
        else if (items[position].equals(ConfigLoader.getAppProperties(activity).getProperty("OVERSEAS_FUTURES_NAME") + "下單")) {
            if (!(TradeRegistry.plugin.getDetailInfoCount(3) > 0)) {
                AppHelper.showAlertDialog(activity, TradeRegistry.settings.getSetting("NO_ACCOUNT_ERROR_MESSAGE"));
            }
            else {
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                // FeatureFlags.useEoFutureOrder chooses between two event names for the same menu
                // entry.
                if (FeatureFlags.useEoFutureOrder) {
                    bundle.putString("FunctionEvent", "EO_Order_Future");
                }
                else {
                    bundle.putString("FunctionEvent", "EO_Order");
                }
                handler.restoreState(bundle);
            }
        }
        else if (items[position].equals(ConfigLoader.getAppProperties(activity).getProperty("OVERSEAS_OPTION_NAME") + "下單")) {
            if (!(TradeRegistry.plugin.getDetailInfoCount(3) > 0)) {
                AppHelper.showAlertDialog(activity, TradeRegistry.settings.getSetting("NO_ACCOUNT_ERROR_MESSAGE"));
            }
            else {
                // Writes into the constructor's bundle rather than a new one, so any keys it
                // already holds go to restoreState as well.
                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", "EO_Order_Option");
                handler.restoreState(bundle);
            }
        }
        else {
            // Unmatched items fall through to the order handler with the raw list position.
            TradeRegistry.orderHandler.showOrderDialog(handler, activity, position);
        }

        // Reached after every branch, including alerts and toasts, so the menu closes even when no
        // screen opened.
        MainMenuHelper.orderDialog.dismiss();
    }
}
