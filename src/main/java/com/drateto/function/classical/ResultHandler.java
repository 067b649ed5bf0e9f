/*
 * Completes a group change on the handler's thread. msg.obj is a String array, and the data bundle
 * holds "GSN". Both handled cases update the stored group, save its content under the current
 * product and unique ids, and reload the custom lists. When an app widget exists, they also drop a
 * cached name list and republish the watchlist. What 101 also updates the list's count title and
 * shows a toast, and what 102 resets subscriptions in custom mode.
 */
package com.drateto.function.classical;

import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.drateto.function.DrawableRes;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.SqliteCacheUtility;

class ResultHandler extends Handler {
    ResultHandler(ClassicalFinanceListFragment host) {
        this.host = host;
    }

    final ClassicalFinanceListFragment host;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Index 0 is the first format argument of the toast and index 1 is the group content to
        // save. Index 2 is a 1-based list number as text, so "3" selects titleViews[2].
        String[] message = (String[]) msg.obj;

        switch (msg.what) {
            case 101:
                CustomStockUtility.updateGroup(host.activity, msg.getData().getString("GSN"), message[1],
                        null);
                CustomListManager.saveGroupContent(host.activity, AppState.prodId, AppState.uniqueId,
                        message[1], host.groupId);
                CustomListManager.loadCustomLists(host.activity);
                host.titleViews[Integer.valueOf(message[2]) - 1].setText(String.valueOf
                        (CustomStockUtility.countItems(message[2])));
                Toast.makeText(
                        host.activity,
                        String.format(
                                host.getProps(host.activity).getProperty("ADD_PRODUCT_TO_GROUP_COMPLETE"),
                                message[0],
                                CustomListManager.getListName(host.activity, message[2])
                        ),
                        Toast.LENGTH_SHORT
                ).show();
                // When the list's count is exactly 30, its title's parent frame gets a different
                // background.
                if (CustomStockUtility.countItems(message[2]) == 30) {
                    ((FrameLayout) host.titleViews[Integer.valueOf(message[2]) - 1]
                            .getParent()).setBackgroundResource(DrawableRes.phone_alarm_d);
                }

                if (true == AppState.hasAppWidget) {
                    SqliteCacheUtility.remove(host.activity, "LIST_STK_NAME_" + AppState.prodId + "_" + AppState.uniqueId);
                    CustomListManager.publishWatchlist(host.activity);
                }

                break;
            case 102:
                CustomStockUtility.updateGroup(host.activity, msg.getData().getString("GSN"), message[1],
                        null);
                CustomListManager.saveGroupContent(host.activity, AppState.prodId, AppState.uniqueId,
                        message[1], host.groupId);
                CustomListManager.loadCustomLists(host.activity);
                if (true == AppState.hasAppWidget) {
                    SqliteCacheUtility.remove(host.activity, "LIST_STK_NAME_" + AppState.prodId + "_" + AppState.uniqueId);
                    CustomListManager.publishWatchlist(host.activity);
                }
                // In custom mode, every subscription row's third column is set to "NO", and then
                // message 15 goes to mainHandler.
                if (host.config.getBoolean("Custom", false) && null == host.myStocks) {
                    if (host.subscriptions != null) {
                        for (int k = 0; k < host.subscriptions.length; k++) {
                            host.subscriptions[k][2] = "NO";
                        }
                    }
                    host.mainHandler.sendEmptyMessage(15);
                }
                break;
        }
        // This sits after the switch, so it also runs for what values other than 101 and 102.
        host.host.clearData();
    }
}
