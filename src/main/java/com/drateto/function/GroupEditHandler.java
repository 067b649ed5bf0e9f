/*
 * Applies the result of adding stocks to a custom group, received as Handler messages. Each
 * message carries a String array: values[0] is used in the toast, values[1] is the list passed to
 * storage, and values[2] is the group key; a GSN string comes in the data bundle. Messages 101 and
 * 102 both store the group and, when an app widget exists, drop a cached entry and republish the
 * watchlist. Message 101 also updates the tab counter, shows a toast and starts a sync. Message
 * 102 refreshes the custom tab unless a sync was started.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.trade.CloudStockSync;
import com.drateto.variable.object.trade.ICloudSyncListener;
import com.drateto.variable.utility.SqliteCacheUtility;

import java.util.ArrayList;

class GroupEditHandler extends Handler {
    final FinanceListManagerFragment2 fragment;

    GroupEditHandler(FinanceListManagerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        String[] values = (String[]) message.obj;
        // values is read before the switch, so every message, including unknown what codes, needs
        // an obj String array of at least three entries.
        int iconType = CustomListManager.getGroupIconType(values[2]);
        switch (message.what) {
            case 101:
                CustomStockUtility.updateGroup(this.fragment.activity, message.getData().getString("GSN"), values[1], null);
                AppHelper.saveGsnAndList(this.fragment.activity, message.getData().getString("GSN"), values[1]);
                // values[2] must parse to an integer from 1 up to tabViews.length; group "1"
                // updates tabViews[0].
                this.fragment.tabViews[Integer.valueOf(values[2]) - 1].setText(String.valueOf(CustomStockUtility.countItems(values[2])));
                Toast.makeText(this.fragment.activity, String.format(this.fragment.props.getProperty("ADD_PRODUCT_TO_GROUP_COMPLETE"), values[0], CustomListManager.getListName(this.fragment.activity, values[2])), Toast.LENGTH_SHORT).show();
                // When the group's item count equals the value getGroupIconType returns for it,
                // the tab's parent frame gets the phone_alarm_d background.
                if (CustomStockUtility.countItems(values[2]) == iconType) {
                    ((FrameLayout) this.fragment.tabViews[Integer.valueOf(values[2]) - 1].getParent()).setBackgroundResource(DrawableIds.phone_alarm_d);
                }

                // The removed cache key uses the same prodId and uniqueId suffix as the saved
                // group id key in ChildClickListener.
                if (true == AppState.hasAppWidget) {
                    SqliteCacheUtility.remove(this.fragment.activity, "LIST_STK_NAME_" + AppState.prodId + "_" + AppState.uniqueId);
                    CustomListManager.publishWatchlist(this.fragment.activity);
                }

                CustomListManager.saveItemsToAllGroups(this.fragment.activity, this.fragment.parser.stocks);
                // Case 101 never refreshes the tab directly; only CloudSyncCallback posts a
                // refresh once the sync finishes, so an activity that is not CloudStockSync gets
                // none.
                if (this.fragment.activity instanceof CloudStockSync) {
                    ((CloudStockSync) this.fragment.activity).syncAction(values[2], ICloudSyncListener.ActionType.Edit, new CloudSyncCallback(this));
                }
                break;
            case 102:
                CustomStockUtility.updateGroup(this.fragment.activity, message.getData().getString("GSN"), values[1], null);
                AppHelper.saveGsnAndList(this.fragment.activity, message.getData().getString("GSN"), values[1]);
                if (true == AppState.hasAppWidget) {
                    SqliteCacheUtility.remove(this.fragment.activity, "LIST_STK_NAME_" + AppState.prodId + "_" + AppState.uniqueId);
                    CustomListManager.publishWatchlist(this.fragment.activity);
                }

                // GroupCloudSyncCallback does nothing when the sync finishes, so once a sync
                // starts, this message causes no tab refresh at all.
                String groupKey = values[2];
                // refresh right away unless a cloud sync was started for the group
                if (this.fragment.activity instanceof CloudStockSync
                        ? !((CloudStockSync) this.fragment.activity).syncAction(values[2], ICloudSyncListener.ActionType.Edit, new GroupCloudSyncCallback(this, groupKey))
                        : true) {
                    this.refreshCustomTab(groupKey);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing unless the config's Custom flag is set. The "NO" marks in column 2 of
     * telegramHashTable are written before message 15 is posted, and items are saved to all groups
     * before the label is rebuilt.
     */
    private void refreshCustomTab(String groupKey) {
        if (this.fragment.config.getBoolean("Custom", false)) {
            int iconType = CustomListManager.getGroupIconType(groupKey);
            // telegramHashTable may be null; the remaining steps still run.
            if (this.fragment.telegramHashTable != null) {
                for (int i = 0; i < this.fragment.telegramHashTable.length; i++) {
                    this.fragment.telegramHashTable[i][2] = "NO";
                }
            }

            this.fragment.refreshHandler.sendEmptyMessage(15);
            CustomListManager.saveItemsToAllGroups(this.fragment.activity, this.fragment.parser.stocks);
            // The label is rewritten only when the edited group is the one shown at
            // currentGroupIndex; other tabs keep their text.
            if (this.fragment.config.getBoolean("Custom", false) && groupKey.equals(this.fragment.customGroupIds[this.fragment.currentGroupIndex])) {
                // The label reads name(count/iconType): a group named "A" holding 5 items with an
                // icon type of 20 shows "A(5/20)". The count comes from the ALL list codes at
                // currentGroupIndex, not from groupKey.
                ArrayList listCodes = CustomListManager.getListCodes(this.fragment.activity, EnumSet.CustomListType.ALL);
                ((TextView) this.fragment.rootView.findViewWithTag("Custom" + this.fragment.currentGroupIndex))
                        .setText(this.fragment.customListNames.getString(this.fragment.customGroupIds[this.fragment.currentGroupIndex]) + "("
                        + String.valueOf(CustomStockUtility.countItems((String) listCodes.get(this.fragment.currentGroupIndex))) + "/" + iconType + ")");
            }
        }
    }
}
