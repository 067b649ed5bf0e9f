/*
 * Acts on the entry picked from a stock row's long-click menu. For a delete it rebuilds the
 * group's code list without the pressed stock and sends a custom-list update, and any other action
 * goes to a shared event handler. All of its state comes through the long-click listener that
 * created it, which holds the row's item, image view, position and owning fragment. It also writes
 * a fresh gsn value back to that listener. The server's reply goes to a PublishResultCallback.
 */
package com.drateto.function;

import com.drateto.function.object.ValueCallback;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.trade.TradeRegistry;

class CustomActionListener implements ValueCallback {
    final CustomItemLongClickListener parent;

    CustomActionListener(CustomItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onValue(String action, int index) {
        // Only the exact string "CUSTOM_DELETE" takes the delete path, and a null action would
        // throw here.
        if (action.equals("CUSTOM_DELETE")) {
            String[] stocks = CustomStockUtility.getGroupStocks(parent.owner.activity, parent.owner.groupId);
            StringBuilder sb = new StringBuilder("");
            // Each code except the pressed item's code is kept, with a trailing comma. Removing B
            // from A, B, C gives "A,C,", and every copy of the pressed code is dropped.
            for (String stock : stocks) {
                if (!stock.equals(parent.item.code)) {
                    sb.append(stock).append(",");
                }
            }

            String value = CustomStockUtility.buildFullString(parent.owner.activity, parent.owner.groupId, sb.toString());
            parent.owner.host.refreshContent();
            long delta = NetworkManager.getInstance().serverTimeOffset;
            // The timestamp is formatted with the network manager's server time offset. It is
            // stored on the parent so that the request and the reply callback carry the same gsn.
            parent.gsn = AppHelper.formatDateTimeStamp(delta);
            StringBuilder groupNames = new StringBuilder();
            if (CustomStockUtility.shouldEditGroupName(parent.owner.activity)) {
                // With group-name editing on, every cached label is put back with "@" after it, so
                // "a@b" becomes "a@b@". Trailing empty pieces vanish in split.
                String[] labels = CustomStockUtility.getCachedData(parent.owner.activity).getData(false).split("@");
                int labelCount = labels.length;

                for(int i = 0; i < labelCount; ++i) {
                    String groupName = labels[i];
                    groupNames.append(groupName).append("@");
                }
            } else {
                groupNames.append("");
            }
            
            // A boolean resource decides whether the group-name text is joined to the rebuilt list
            // string. The result becomes the fragment's searchText, which is what gets sent.
            parent.owner.searchText = AppHelper.concatIfTrue(
                    parent.owner.activity.getResources().getBoolean(BoolRes.IsOpenEditGroupName),
                    value, groupNames.toString());
            // If the host formatter returns text, it replaces searchText and is passed to the
            // callback. If it returns null, the callback gets the unformatted list string instead.
            String encryptedCount = TradeRegistry.hostCallbacks.formatHostText(parent.owner.searchText);
            if (encryptedCount != null) {
                parent.owner.searchText = encryptedCount;
            } else {
                encryptedCount = value;
            }

            PublishTelegram.getInstance().query("S",
                    TelegramRequestBuilder.getInstance()
                            .buildCustomListUpdate(parent.owner.activity, AppState.prodId, parent.gsn, parent.owner.searchText,
                                    CustomStockUtility.findUnusedCodes(parent.owner.activity,
                                            parent.owner.groupId, parent.item.code)),
                    new PublishResultCallback(parent.owner, encryptedCount, parent.gsn, parent.item));
            
        } else {
            // Every action other than a delete is handed on with the row's and fragment's state,
            // unchanged.
            AppHelper.handleFunctionEvent(parent.owner.activity, parent.owner.groupId, action, parent.position,
                    parent.owner.config, parent.owner.stockCodes, parent.owner.customItemData, parent.owner.itemSet,
                    parent.owner.host, parent.item, parent.imageView);
        }
    }
}
