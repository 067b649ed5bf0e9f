/*
 * Finishes group actions for the finance list fragment. Message 101 records that a product was
 * added to a custom group. It updates the stored group and GSN, refreshes that group's count in
 * its title, shows a toast and marks a full group. It then refreshes widget data when an app
 * widget exists and asks a CloudStockSync activity to sync the edit. Message 102 resets market
 * requests and asks the fragment to reload a custom list, and every message ends with
 * host.clearData.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.trade.CloudStockSync;
import com.drateto.variable.object.trade.ICloudSyncListener;
import com.drateto.variable.utility.SqliteCacheUtility;

class GroupActionHandler extends Handler {
    final FinanceListFragment owner;

    GroupActionHandler(FinanceListFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // obj is cast before the switch, so every message sent here must carry a String array or
        // null. For 101 it holds the product name, the list name and the group number as text.
        String[] itemName = (String[]) msg.obj;
        switch (msg.what) {
            case 101:
                String gsn = msg.getData().getString("GSN");
                String listName = itemName[1];
                String item = itemName[2];
                CustomStockUtility.updateGroup(this.owner.activity, msg.getData().getString("GSN"),
                        itemName[1], null);
                AppHelper.saveGsnAndList(this.owner.activity, gsn, listName);
                // The group number is 1-based, so item 3 updates titleViews[2] with that group's
                // item count.
                this.owner.titleViews[Integer.valueOf(item).intValue() - 1].setText(String.valueOf
                        (CustomStockUtility.countItems(item)));
                // ADD_PRODUCT_TO_GROUP_COMPLETE is a format string filled with the product name
                // and the display name of group itemName[2].
                Toast.makeText(this.owner.activity, String.format(this.owner.props.getProperty
                        ("ADD_PRODUCT_TO_GROUP_COMPLETE"), new Object[]{itemName[0], CustomListManager.getListName
                        (this.owner.activity, itemName[2])}), Toast.LENGTH_SHORT).show();
                // The value from getGroupValue is used as the group capacity. A group that reaches
                // it gets the alarm background on its title.
                int groupCapacity = this.owner.getGroupValue();
                if (CustomStockUtility.countItems(item) == groupCapacity) {
                    ((FrameLayout) this.owner.titleViews[Integer.valueOf(item).intValue() - 1].getParent
                            ()).setBackgroundResource(
                            DrawableRes.phone_alarm_d);
                }
                // Only with an app widget is the cached list-name entry removed and the watchlist
                // published again.
                boolean b = AppState.hasAppWidget;
                if (true == b) {
                    SqliteCacheUtility.remove(this.owner.activity, "LIST_STK_NAME_" + AppState.prodId +
                            "_" + AppState.uniqueId);
                    CustomListManager.publishWatchlist(this.owner.activity);
                }
                // Only an activity implementing CloudStockSync gets the Edit sync for this group.
                if (this.owner.activity instanceof CloudStockSync) {
                    ((CloudStockSync) this.owner.activity).syncAction(item, ICloudSyncListener.ActionType.Edit,
                            new CloudSyncAdapter
                                    (this));
                    break;
                }
                break;
            case 102:
                // Outside custom-list mode, 102 does nothing but the clearData below. Inside it,
                // each market request row gets its third column set to NO before message 15 is
                // posted.
                if (this.owner.listManager.isCustomList()) {
                    if (this.owner.marketRequests != null) {
                        int i = 0;
                        while (i < this.owner.marketRequests.length) {
                            this.owner.marketRequests[i][2] = "NO";
                            i++;
                        }
                    }
                    this.owner.mainHandler.sendEmptyMessage(15);
                    break;
                }
                break;
        }
        // Runs after every message, including unmatched ones.
        this.owner.host.clearData();
    }
}
