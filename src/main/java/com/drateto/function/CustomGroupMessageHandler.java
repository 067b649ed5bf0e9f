/*
 * Applies the results of adding to and editing watchlist groups on the handler's thread. Each
 * message carries a String array in obj and a GSN string in its data. Both cases write the new
 * group contents through CustomStockUtility and AppHelper. When AppState.hasAppWidget is set they
 * also republish the watchlist, and when the activity is a CloudStockSync they ask it to sync an
 * edit. Case 101 also updates a tab's count and shows a toast. Case 102 also refreshes the custom
 * group title.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.function.object.CustomListConfig;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.CustomListType;
import com.drateto.variable.object.trade.CloudStockSync;
import com.drateto.variable.object.trade.ICloudSyncListener.ActionType;
import com.drateto.variable.utility.SqliteCacheUtility;

import java.util.ArrayList;

class CustomGroupMessageHandler extends Handler {
    final FinanceListManagerFragment owner;

    CustomGroupMessageHandler(FinanceListManagerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Array layout used here: index 0 goes into the toast text, index 1 is the group's code
        // list, and index 2 is the one-based group number as text.
        String[] stockData = (String[]) msg.obj;
        switch (msg.what) {
            case 101:
                CustomStockUtility.updateGroup(this.owner.activity, msg.getData().getString("GSN"), stockData[1], null);
                AppHelper.saveGsnAndList(this.owner.activity, msg.getData().getString("GSN"), stockData[1]);
                // The one-based number picks the tab, so group "3" updates tabViews[2] with that
                // group's item count.
                this.owner.tabViews[Integer.valueOf(stockData[2]).intValue() - 1].setText(String.valueOf(CustomStockUtility.countItems(stockData[2])));
                Toast.makeText(this.owner.activity, String.format(this.owner.props.getProperty("ADD_PRODUCT_TO_GROUP_COMPLETE"), stockData[0], CustomListManager.getListName(this.owner.activity, stockData[2])), Toast.LENGTH_SHORT).show();
                // A full group (30 items) gets the alarm background
                if (CustomStockUtility.countItems(stockData[2]) == 30) {
                    ((FrameLayout) this.owner.tabViews[Integer.valueOf(stockData[2]).intValue() - 1].getParent()).setBackgroundResource(DrawableRes.phone_alarm_d);
                }

                // The removed name-cache key uses the same product and unique-id suffix as the
                // saved group id key.
                if (true == AppState.hasAppWidget) {
                    SqliteCacheUtility.remove(this.owner.activity, "LIST_STK_NAME_" + AppState.prodId + "_" + AppState.uniqueId);
                    CustomListManager.publishWatchlist(this.owner.activity);
                }

                // Two sync calls follow, each with its own listener; both use the fragment's
                // current groupId, not the GSN from the message.
                if (this.owner.activity instanceof CloudStockSync) {
                    ((CloudStockSync) this.owner.activity).syncAction(this.owner.groupId, ActionType.Edit, new GroupEditSyncListenerOne(this));
                }

                if (this.owner.activity instanceof CloudStockSync) {
                    ((CloudStockSync) this.owner.activity).syncAction(this.owner.groupId, ActionType.Edit, new GroupEditSyncListenerTwo(this));
                }
                break;
            case 102:
                String GSN = msg.getData().getString("GSN");
                String key = stockData[1];
                CustomStockUtility.updateGroup(this.owner.activity, GSN, key, null);
                AppHelper.saveGsnAndList(this.owner.activity, GSN, key);
                if (true == AppState.hasAppWidget) {
                    SqliteCacheUtility.remove(this.owner.activity, "LIST_STK_NAME_" + AppState.prodId + "_" + AppState.uniqueId);
                    CustomListManager.publishWatchlist(this.owner.activity);
                }

                if (this.owner.activity instanceof CloudStockSync) {
                    ((CloudStockSync) this.owner.activity).syncAction(this.owner.groupId, ActionType.Edit, new GroupEditSyncListenerThree(this));
                }

                // Only case 102 resets item status and rewrites the custom group title.
                this.updateCustomGroupCount();
        }

    }

    /**
     * Acts only when the config flag "Custom" is set. It marks column 2 of every itemStatus row as
     * "NO" and sends message 15 to the main handler. If the current group is the one at
     * groupIndex, it rewrites that group's tagged title as name(count/limit).
     */
    private void updateCustomGroupCount() {
        if (this.owner.config.getBoolean("Custom", false)) {
            if (this.owner.itemStatus != null) {
                for (int i = 0; i < this.owner.itemStatus.length; ++i) {
                    this.owner.itemStatus[i][2] = "NO";
                }
            }

            this.owner.mainHandler.sendEmptyMessage(15);
            if (this.owner.config.getBoolean("Custom", false)) {
                // For example, name A with 12 codes and a customerListCount of 30 gives the text
                // "A(12/30)".
                if (this.owner.groupId.equals(this.owner.customGroupIds[this.owner.groupIndex])) {
                    ArrayList<String> customListCodes = CustomListManager.getListCodes(this.owner.activity, CustomListType.ALL);
                    TextView customTextView = (TextView) this.owner.rootView.findViewWithTag("Custom" + this.owner.groupIndex);
                    customTextView.setText(this.owner.customGroupNames.getString(this.owner.customGroupIds[this.owner.groupIndex]) + "(" + String.valueOf(CustomStockUtility.countItems(customListCodes.get(this.owner.groupIndex))) + "/" + CustomListConfig.customerListCount + ")");
                }
            }
        }

    }
}
