/*
 * Turns a tap in the order-type menu dialog into one of three actions: opening the phone dialer,
 * switching the page to an order screen, or passing the tap to the registry's order handler. It
 * matches the tapped label against labels read from the message properties, checked in a fixed
 * order. For dialer items it reads a cached phone number. For order screens it first checks that
 * `UserGroup` returns a non-empty detail list for the market, then writes the event name into the
 * shared config bundle and hands it to the launcher. The menu dialog stored in
 * `TradeMenuHandler.dialog` is cancelled after every tap.
 */
package com.drateto.trade.menu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.List;

/**
 * Created by `TradeMenuHandler.handleAction` for the MENU_I10 key. It keeps the label array,
 * activity, parameter bundle and page view that the dialog was built with.
 */
class OrderTypeClickListener implements AdapterView.OnItemClickListener {
    final TradeMenuHandler owner;
    /**
     * The same array that the dialog displays, so `position` in `onItemClick` indexes straight
     * into it.
     */
    final String[] items;
    final Activity activity;
    /**
     * The parameter bundle built in `handleAction`. Each order branch writes FunctionType and
     * FunctionEvent into this one object, so a later tap on the same dialog overwrites the keys an
     * earlier tap set.
     */
    final Bundle config;
    /**
     * Receives the config bundle through `restoreState` to switch to the chosen function.
     */
    final FragmentPageView launcher;

    OrderTypeClickListener(TradeMenuHandler owner, String[] items, Activity activity, Bundle config, FragmentPageView launcher) {
        this.owner = owner;
        this.items = items;
        this.activity = activity;
        this.config = config;
        this.launcher = launcher;
    }

    /**
     * Labels are compared with `String.equals` against message-property lookups made on each tap.
     * A property with no default that is missing yields null, `equals(null)` is false, and that
     * branch is skipped, so such an item falls through to the order handler at the end.
     */
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {

        if ((this.items[position]).equals(ConfigLoader.loadMessageProperties(this.activity).getProperty("ORDER_VOICE", "語音下單"))) {

            // A null or empty cached number shows an alert and does not open the dialer.
            String phoneNo = SqliteCacheUtility.getString(this.activity, "OrderTel");
            if (phoneNo != null && !phoneNo.equals("")) {
                if (DateUtil.isPhoneCapable(this.activity)) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call. Devices that fail `isPhoneCapable` get the NO_TEL_MSG toast
                    // instead.
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNo));
                    this.activity.startActivity(intent);
                } else
                    ToastUtility.showToast(this.activity, ConfigLoader.loadMessageProperties(this.activity).getProperty("NO_TEL_MSG", "您目前的裝置無法使用此功能。"));
            } else
                TradeUtility.showAlert(this.activity, ConfigLoader.loadMessageProperties(this.activity).getProperty("ORDER_VOICE_ALERT_MSG", "請輸入電話號碼!!"));
        } else if ((this.items[position]).equals(ConfigLoader.loadMessageProperties(this.activity).getProperty("ORDER_SALES", "營業員電話下單"))) {

            // Same flow as the voice item, but it reads the SaleTel number and shows a separate
            // alert key when that number is empty.
            String phoneNo = SqliteCacheUtility.getString(this.activity, "SaleTel");
            if (phoneNo != null && !phoneNo.equals("")) {
                if (DateUtil.isPhoneCapable(this.activity)) {
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNo));
                    this.activity.startActivity(intent);
                } else
                    ToastUtility.showToast(this.activity, ConfigLoader.loadMessageProperties(this.activity).getProperty("NO_TEL_MSG", "您目前的裝置無法使用此功能。"));
            } else
                TradeUtility.showAlert(this.activity, ConfigLoader.loadMessageProperties(this.activity).getProperty("ORDER_SALES_ALERT_MSG", "請輸入電話號碼!!"));

        } else if ((this.items[position]).equals(ConfigLoader.loadMessageProperties(this.activity).getProperty("SO_ORDER"))) {

            // Stock orders query market index 0. A null or empty list shows the ERR_SOULIST_NULL
            // toast and leaves the current page unchanged.
            List<UserDetailInfo> userDetailList = UserGroup.getInstance().collectDetailInfos(this.activity, 0);
            if (userDetailList != null && !userDetailList.isEmpty()) {
                this.config.putString("FunctionType", "EventManager");
                this.config.putString("FunctionEvent", "SO_Order");

                // The launcher switches using the event name just written into the shared bundle.
                this.launcher.restoreState(this.config);
            } else {
                ToastUtility.showToast(this.activity, ACCInfo.getInstance().getMessage("ERR_SOULIST_NULL"));
            }

        } else if ((this.items[position]).equals(ConfigLoader.loadMessageProperties(this.activity).getProperty("FO_ORDER_FUTURE"))) {

            // The futures, option, stop and touch items all query index 1 and differ only in the
            // event name and error key. The stop and touch items reuse the ERR_FULIST_NULL message
            // of the futures item.
            List<UserDetailInfo> userDetailList = UserGroup.getInstance().collectDetailInfos(this.activity, 1);
            if (userDetailList != null && !userDetailList.isEmpty()) {
                this.config.putString("FunctionType", "EventManager");
                this.config.putString("FunctionEvent", "FO_Order_Future");

                this.launcher.restoreState(this.config);
            } else {
                ToastUtility.showToast(this.activity, ACCInfo.getInstance().getMessage("ERR_FULIST_NULL"));
            }

        } else if ((this.items[position]).equals(ConfigLoader.loadMessageProperties(this.activity).getProperty("FO_ORDER_OPTION"))) {

            List<UserDetailInfo> userDetailList = UserGroup.getInstance().collectDetailInfos(this.activity, 1);
            if (userDetailList != null && !userDetailList.isEmpty()) {
                this.config.putString("FunctionType", "EventManager");
                this.config.putString("FunctionEvent", "FO_Order_Option");
                this.launcher.restoreState(this.config);
            } else {
                ToastUtility.showToast(this.activity, ACCInfo.getInstance().getMessage("ERR_OULIST_NULL"));
            }
        } else if ((this.items[position]).equals(ConfigLoader.loadMessageProperties(this.activity).getProperty("FO_ORDER_STOP"))) {

            List<UserDetailInfo> userDetailList = UserGroup.getInstance().collectDetailInfos(this.activity, 1);
            if (userDetailList != null && !userDetailList.isEmpty()) {
                this.config.putString("FunctionType", "EventManager");
                this.config.putString("FunctionEvent", "FO_Order_Stop");
                this.launcher.restoreState(this.config);
            } else {
                ToastUtility.showToast(this.activity, ACCInfo.getInstance().getMessage("ERR_FULIST_NULL"));
            }
        } else if ((this.items[position]).equals(ConfigLoader.loadMessageProperties(this.activity).getProperty("FO_ORDER_TOUCH"))) {

            List<UserDetailInfo> userDetailList = UserGroup.getInstance().collectDetailInfos(this.activity, 1);
            if (userDetailList != null && !userDetailList.isEmpty()) {
                this.config.putString("FunctionType", "EventManager");
                this.config.putString("FunctionEvent", "FO_Order_Touch");
                this.launcher.restoreState(this.config);
            } else {
                ToastUtility.showToast(this.activity, ACCInfo.getInstance().getMessage("ERR_FULIST_NULL"));
            }
        } else if ((this.items[position]).equals(ConfigLoader.loadMessageProperties(this.activity).getProperty("GO_ORDER"))) {

            // Index 2 is queried for this item.
            List<UserDetailInfo> userDetailList = UserGroup.getInstance().collectDetailInfos(this.activity, 2);
            if (userDetailList != null && !userDetailList.isEmpty()) {
                this.config.putString("FunctionType", "EventManager");
                this.config.putString("FunctionEvent", "GO_Order");
                this.launcher.restoreState(this.config);
            } else {
                ToastUtility.showToast(this.activity, ACCInfo.getInstance().getMessage("ERR_GULIST_NULL"));
            }

        } else if ((this.items[position]).equals(ConfigLoader.loadMessageProperties(this.activity).getProperty("OVERSEAS_FUTURES_NAME") + "下單")) {
            // The label is built by appending the suffix 下單 to OVERSEAS_FUTURES_NAME, so the menu
            // label must match that concatenation exactly. Both overseas items query index 3.
            List<UserDetailInfo> userDetailList = UserGroup.getInstance().collectDetailInfos(this.activity, 3);
            if (userDetailList != null && !userDetailList.isEmpty()) {
                this.config.putString("FunctionType", "EventManager");
                // With `AppState.isLocked` set, the futures-specific event is sent; otherwise the
                // general EO_Order event is sent.
                if (AppState.isLocked) {
                    this.config.putString("FunctionEvent", "EO_Order_Future");
                } else {
                    this.config.putString("FunctionEvent", "EO_Order");
                }
                this.launcher.restoreState(this.config);
            } else {
                ToastUtility.showToast(this.activity, ACCInfo.getInstance().getMessage("ERR_EULIST_NULL"));
            }
        } else if ((this.items[position]).equals(ConfigLoader.loadMessageProperties(this.activity).getProperty("OVERSEAS_OPTION_NAME") + "下單")) {
            // Shares index 3 and the ERR_EULIST_NULL message with the overseas futures item.
            List<UserDetailInfo> userDetailList = UserGroup.getInstance().collectDetailInfos(this.activity, 3);
            if (userDetailList != null && !userDetailList.isEmpty()) {
                this.config.putString("FunctionType", "EventManager");
                this.config.putString("FunctionEvent", "EO_Order_Option");
                this.launcher.restoreState(this.config);
            } else {
                ToastUtility.showToast(this.activity, ACCInfo.getInstance().getMessage("ERR_EULIST_NULL"));
            }
        } else {
            // Any label not matched above is handed over with its raw position, which indexes the
            // array built by `TradeUtility.buildOrderMenu`.
            TradeRegistry.orderHandler.showOrderDialog(this.launcher, this.activity, position);
        }
        // Runs after every branch, including failed checks and the dialer launch. It depends on
        // `handleAction` having stored the dialog in the static field before showing it.
        TradeMenuHandler.dialog.cancel();
    }
}
