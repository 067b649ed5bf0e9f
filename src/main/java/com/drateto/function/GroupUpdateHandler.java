/*
 * Main-thread handler that applies a group change to local storage and the UI. Message 101 adds an
 * item to a numbered group: it saves the content, reloads the lists, updates that group's tab
 * count and shows a toast. Message 102 saves a group edit. Both cases clear and republish the
 * widget's watchlist when an app widget exists, and they ask the activity for a cloud sync if it
 * implements CloudStockSync. Case 102 then refreshes the custom group counter.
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

class GroupUpdateHandler extends Handler {
    final FinanceListFragment2 host;

    GroupUpdateHandler(FinanceListFragment2 host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The cast runs before the switch, so every message sent here must carry a String[] or
        // null in obj. Case 101 uses args[0] as the name in the toast, args[1] as the content to
        // store and args[2] as the group number.
        String[] args = (String[]) msg.obj;

        switch (msg.what) {
            case 101:
                CustomStockUtility.updateGroup(host.activity,
                        msg.getData().getString("GSN"), args[1], null);
                CustomListManager.saveGroupContent(host.activity,
                        AppState.prodId, AppState.uniqueId, args[1], args[2]);
                CustomListManager.loadCustomLists(host.activity);

                // args[2] is a 1-based group number; for example "3" updates titleTabs[2].
                int groupIdx = Integer.valueOf(args[2]);
                host.titleTabs[groupIdx - 1]
                        .setText(String.valueOf(CustomStockUtility.countItems(args[2])));

                Toast.makeText(host.activity,
                        String.format(host.props.getProperty("ADD_PRODUCT_TO_GROUP_COMPLETE"),
                                args[0],
                                CustomListManager.getListName(host.activity, args[2])),
                        Toast.LENGTH_SHORT).show();

                // When the group holds exactly 30 items, its tab's parent frame gets the
                // phone_alarm_d background.
                if (CustomStockUtility.countItems(args[2]) == 30) {
                    ((FrameLayout) host.titleTabs[Integer.valueOf(args[2]) - 1].getParent())
                            .setBackgroundResource(DrawableRes.phone_alarm_d);
                }

                // The cached list name key is removed before publishing, so the widget gets a
                // fresh watchlist.
                if (true == AppState.hasAppWidget) {
                    SqliteCacheUtility.remove(host.activity,
                            "LIST_STK_NAME_" + AppState.prodId + "_" + AppState.uniqueId);
                    CustomListManager.publishWatchlist(host.activity);
                }

                // Both cases sync the current groupId with ActionType.Edit and differ only in the
                // listener they pass.
                if (host.activity instanceof CloudStockSync) {
                    ((CloudStockSync) host.activity).syncAction(host.groupId,
                            ICloudSyncListener.ActionType.Edit, new GroupSyncAddListener(this));
                }
                break;
            // Case 102 stores the GSN and list together through AppHelper, not through
            // saveGroupContent.
            case 102:
                CustomStockUtility.updateGroup(host.activity,
                        msg.getData().getString("GSN"), args[1], null);
                AppHelper.saveGsnAndList(host.activity,
                        msg.getData().getString("GSN"), args[1]);

                if (true == AppState.hasAppWidget) {
                    SqliteCacheUtility.remove(host.activity,
                            "LIST_STK_NAME_" + AppState.prodId + "_" + AppState.uniqueId);
                    CustomListManager.publishWatchlist(host.activity);
                }

                if (host.activity instanceof CloudStockSync) {
                    ((CloudStockSync) host.activity).syncAction(host.groupId,
                            ICloudSyncListener.ActionType.Edit, new GroupSyncEditListener(this));
                }

                updateCustomGroupCount();
                break;
        }
    }

    /**
     * Runs only in Custom mode. It resets the telegram rows, signals mainHandler, and then redraws
     * the counter only when the current group is the one at currentGroupIndex.
     */
    private void updateCustomGroupCount() {
        if (host.config.getBoolean("Custom", false)) {
            // Reset the third column of every telegram row to "NO"
            if (host.telegramRows != null) {
                for (int i = 0; i < host.telegramRows.length; i++) {
                    // Column 2 of each row is reset to "NO"; a null telegramRows is skipped.
                    host.telegramRows[i][2] = "NO";
                }
            }

            // mainHandler is sent message 15 before the current-group check, so it is sent even
            // when the counter is not redrawn.
            host.mainHandler.sendEmptyMessage(15);

            // The counter is redrawn only when the current group is the one at currentGroupIndex.
            if (!host.config.getBoolean("Custom", false)
                    || !host.groupId.equals(host.groupNames[host.currentGroupIndex])) {
                return;
            }

            // The total shown after the slash comes from getGroupIconType for the current group.
            int totalSlots = CustomListManager.getGroupIconType(host.groupId);
            ArrayList<String> listNames =
                    CustomListManager.getListCodes(host.activity, EnumSet.CustomListType.ALL);

            // The counter view is found by the tag "Custom" plus the index, so index 2 finds
            // "Custom2", and its text becomes name(count/total), for example "Name(12/50)".
            TextView counter = (TextView) host.rootView.findViewWithTag("Custom" + host.currentGroupIndex);
            counter.setText(host.customNames.getString(host.groupNames[host.currentGroupIndex])
                    + "(" + String.valueOf(
                            CustomStockUtility.countItems(listNames.get(host.currentGroupIndex)))
                    + "/" + totalSlots + ")");
        }
    }
}
